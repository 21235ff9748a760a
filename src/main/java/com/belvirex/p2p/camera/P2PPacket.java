package com.belvirex.p2p.camera;

/**
 * The byte helpers under the name the older player code uses; they are those of
 * com.belvirex.androidmysdk.tutk.camera.P2PPacket.
 */
public class P2PPacket extends com.belvirex.androidmysdk.tutk.camera.P2PPacket {
}

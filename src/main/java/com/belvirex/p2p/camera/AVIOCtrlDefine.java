package com.belvirex.p2p.camera;

/**
 * The request structs under the name the older player code uses; they are those of
 * com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine.
 */
public class AVIOCtrlDefine extends com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine {
}

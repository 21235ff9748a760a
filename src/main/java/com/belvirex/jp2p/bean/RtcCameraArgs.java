package com.belvirex.jp2p.bean;

/**
 * The phone camera to open for a video call: its guid and capture size.
 */
public class RtcCameraArgs {
    public String guid;
    public int width = 640;
    public int height = 480;
    public int max_fps = 15;
}

package com.belvirex.jp2p.bean;

/**
 * One decoded picture from the RTC stream: its size, the Y/U/V planes and the device timestamp.
 */
public class RtcVideoFrame {
    public int picture_width;
    public int picture_height;
    public byte[] data_y;
    public byte[] data_u;
    public byte[] data_v;
    public int timestamp;
}

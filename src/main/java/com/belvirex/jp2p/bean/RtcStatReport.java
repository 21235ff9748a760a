package com.belvirex.jp2p.bean;

/**
 * Transfer statistics of an RTC session.
 */
public class RtcStatReport {
    public int rtt;
    public int recv_bitrate;
    public int send_bitrate;
    public int lost_rate;
    public int fps;
}

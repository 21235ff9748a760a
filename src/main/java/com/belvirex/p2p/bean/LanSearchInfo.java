package com.belvirex.p2p.bean;

/**
 * One device found by the LAN search.
 */
public class LanSearchInfo {
    public String UID;
    public String IP;
    public int port;
}

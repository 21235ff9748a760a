/*
 * Mutable initialisation settings with public fields and defaults for log level, console and file
 * logging, the CA certificate path, forward error correction and a debug receive dump.
 */
package com.belvirex.jp2p.bean;

/**
 * 系统初始化参数
 */
public class RtcInitArgs {

    public int log_level = 0;

    public boolean log_enable_console = true;

    /**
     * 日志路径
     */
    public String log_path;

    /**
     * SSL CA 证书路径
     */
    public String ssl_ca_filepath;

    public boolean enable_ulpfec = true;

    public int fec_rate = 80;

    public int max_fec_frames = 4;

    public boolean enable_video_recv_dump = false;//用于调试


}

package com.belvirex.qiaoanzhilian.ali.diagnosis.tcp

/**
 * 诊断模式下手机上的TCP代理：设备按下发的authserverip和authserverport连到手机，由手机转发到服务器。
 */
object TcpProxyServer {
    /** 代理在手机上监听的端口 */
    const val NATIVE_SERVER_PORT = 18900
}

/*
 * Network constants, where the certificate endpoint is built at compile time by prefixing URL.
 */
package com.belvirex.androidmysdk.bean

/**
 * 网络请求常量配置
 */
object NetWorkConstant {
    // 是否测试环境
    const val testEnvironment = true

    const val URL = "https://api-test.example/"

    /**
     * 获取证书
     */
    const val getCertificateList = "${URL}openapi/sdk/mqtt/getCertificateList"
}

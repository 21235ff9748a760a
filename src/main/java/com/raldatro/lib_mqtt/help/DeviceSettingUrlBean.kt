package com.raldatro.lib_mqtt.help

import javax.net.ssl.SSLSocketFactory

/**
 * One MQTT cluster: broker address, its TLS factory (null for a plain tcp:// address), the topics
 * to subscribe on it and the cluster id that picks its backup hosts.
 */
class DeviceSettingUrlBean(
    var serverUri: String,
    var sslSocketFactory: SSLSocketFactory?,
    var subscriptionTopics: List<String>,
    var mongoClusterId: String?
)

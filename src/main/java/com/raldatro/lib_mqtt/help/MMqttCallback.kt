package com.raldatro.lib_mqtt.help

import com.raldatro.lib_mqtt.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Callback of one app MQTT client: the SDK's setting replies go on to the SDK listeners, and every
 * device reply is turned into its EventBus event by MqttClient.
 */
class MMqttCallback : com.valradex.MMqttCallback() {
    private var clientIdentifier: String = ""

    /** serverUri_clientId of the client this callback belongs to */
    fun setClientIdentifier(identifier: String) {
        clientIdentifier = identifier
    }

    override fun connectComplete(reconnect: Boolean, serverURI: String) {
        super.connectComplete(reconnect, serverURI)
        MqttClient.getInstance().onConnected(serverURI, reconnect)
    }

    override fun connectionLost(cause: Throwable?) {
        super.connectionLost(cause)
        MqttClient.getInstance().onConnectionLost(clientIdentifier)
    }

    override fun messageArrived(topic: String, message: MqttMessage) {
        super.messageArrived(topic, message)
        MqttClient.getInstance().onMessage(topic, message.toString())
    }
}

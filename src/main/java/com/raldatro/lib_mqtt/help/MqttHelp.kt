/*
 * Wraps the Paho MqttAndroidClient calls so that each step, from building options to
 * disconnecting, catches its own exceptions. mqttInit builds the options that mqttConnect passes
 * to the client, and success or failure comes back through MqttConnectListener or a lambda. Once
 * connected, the subscribe helpers register QoS 1 subscriptions and publishMessage sends QoS 1
 * messages. Exceptions from connect are passed to the listener; exceptions from subscribe, publish
 * and disconnect are only printed.
 */
package com.raldatro.lib_mqtt.help

import android.content.Context
import android.util.Log
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import javax.net.ssl.SSLSocketFactory

/**
 * Paho helpers: connect options, connect, subscribe, publish and disconnect. The app publishes to
 * qaiot/mqtt/<deviceId> and hears the device on qaiot/mqtt/user/<deviceId>.
 */
object MqttHelp {
    private const val TAG = "mqtt_connect_MqttHelp"

    /** 设备回复的主题前缀 */
    const val subscriptionTopic = "qaiot/mqtt/user/"

    /** 发往设备的主题前缀 */
    const val publishTopic = "qaiot/mqtt/"

    /**
     * connectFail gets a null token when connect threw before Paho could start the attempt.
     */
    interface MqttConnectListener {
        fun connectFail(token: IMqttToken?, exception: Throwable?)
        fun connectSuccess()
    }

    /** 连接参数: 用户名与 token, TLS 地址才用 socketFactory */
    @JvmStatic
    fun mqttInit(userName: String?, password: String?, socketFactory: SSLSocketFactory?): MqttConnectOptions? {
        // A null or empty user name gives no options at all; the other overload and mqttConnect
        // then fall back to default MqttConnectOptions.
        if (userName.isNullOrEmpty()) {
            return null
        }
        val options = MqttConnectOptions()
        // A clean session means the broker keeps no subscriptions between connects, so topics must
        // be subscribed again after each connect.
        options.isCleanSession = true
        // Both values are in seconds: give up a connect after 10, and send a ping after 20 idle
        // seconds.
        options.connectionTimeout = 10
        options.keepAliveInterval = 20
        options.isAutomaticReconnect = true
        options.userName = userName
        // A null password is sent as an empty one.
        options.password = (password ?: "").toCharArray()
        if (socketFactory != null) {
            options.socketFactory = socketFactory
        }
        return options
    }

    @JvmStatic
    fun mqttInit(context: Context?, userName: String, password: String, socketFactory: SSLSocketFactory?): MqttConnectOptions {
        // Never returns null, unlike the overload it calls.
        return mqttInit(userName, password, socketFactory) ?: MqttConnectOptions()
    }

    @JvmStatic
    fun mqttConnect(client: MqttAndroidClient, options: MqttConnectOptions?, listener: MqttConnectListener) {
        try {
            // Connect runs asynchronously; the listener is called later from Paho's callback.
            client.connect(options ?: MqttConnectOptions(), null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i(TAG, "connect success ${client.serverURI}")
                    listener.connectSuccess()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "connect fail ${client.serverURI} $exception")
                    listener.connectFail(asyncActionToken, exception)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // A synchronous failure is reported like an asynchronous one, with no token.
            listener.connectFail(null, e)
        }
    }

    @JvmStatic
    fun mqttConnect(client: MqttAndroidClient, options: MqttConnectOptions?, onSuccess: () -> Unit) {
        mqttConnect(client, options, object : MqttConnectListener {
            // Failures are dropped here, so onSuccess simply never runs.
            override fun connectFail(token: IMqttToken?, exception: Throwable?) {}
            override fun connectSuccess() = onSuccess()
        })
    }

    /** 一次订阅全部主题, 成功后回调 */
    @JvmStatic
    fun subscribeToTopic(topics: List<String>, client: MqttAndroidClient, onSuccess: () -> Unit) {
        // An empty list returns without calling onSuccess.
        if (topics.isEmpty()) return
        try {
            // Each topic gets QoS 1; for three topics the array is [1, 1, 1].
            client.subscribe(topics.toTypedArray(), IntArray(topics.size) { 1 }, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) = onSuccess()
                // A failed subscribe is only logged and onSuccess is not called.
                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "subscribe fail $topics $exception")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun subscribeToTopic(topics: Array<String>, client: MqttAndroidClient, onSuccess: () -> Unit) {
        subscribeToTopic(topics.toList(), client, onSuccess)
    }

    /** 逐个订阅, 全部成功后回调一次 */
    @JvmStatic
    fun subscribeToTopicIndividually(topics: List<String>, client: MqttAndroidClient, onSuccess: () -> Unit) {
        // Counts down one per successful subscribe; with three topics left goes 3, 2, 1, 0 and
        // onSuccess fires on the third. If any topic fails, or the list is empty, it never fires.
        var left = topics.size
        for (topic in topics) {
            subscribeToTopic(listOf(topic), client) {
                left--
                if (left == 0) onSuccess()
            }
        }
    }

    @JvmStatic
    fun publishMessage(client: MqttAndroidClient, msg: String, topic: String) {
        try {
            // Kotlin's toByteArray encodes the text as UTF-8.
            val message = MqttMessage(msg.toByteArray())
            message.qos = 1
            client.publish(topic, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun disconnect(client: MqttAndroidClient) {
        try {
            client.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Handles events from a Paho MQTT client. Connection, connection-loss and delivery-complete events
 * are only logged. Each arriving message has its payload text passed to the inherited
 * tranSettingResponseEvent, which makes that method the single route from the broker into the
 * settings handling.
 */
package com.valradex;

import com.belvirex.androidmysdk.setting.MMqttCallbackBase;
import com.belvirex.androidmysdk.util.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MMqttCallback extends MMqttCallbackBase implements MqttCallbackExtended{

    private String TAG = LogUtils.getTAGName(MMqttCallback.class.getSimpleName());

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        LogUtils.i(TAG,"MqttAndroidClient 回调， 是否是自动连接成功 = "+reconnect+" , serverURI = "+ serverURI);

    }

    @Override
    public void connectionLost(Throwable throwable) {
        LogUtils.i(TAG,"connectionLost");
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        LogUtils.i(TAG,"MQTT 消息发送完成");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {

        LogUtils.i(TAG,"收到MQTT 回调消息，"+"message = "+message.toString()+" ,topic = "+topic);
        // MqttMessage.toString renders the payload bytes as a string, so the same text that is
        // logged above is what gets forwarded.
        tranSettingResponseEvent(message.toString());
    }
}

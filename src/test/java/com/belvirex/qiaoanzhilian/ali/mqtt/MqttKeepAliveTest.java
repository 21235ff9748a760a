package com.belvirex.qiaoanzhilian.ali.mqtt;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The main page's MQTT connection outlives the broker's keep-alive limit (one and a half times the
 * app's 20 s): its keep-alive pings go out, so a settings command sent later finds it connected.
 */
@RunWith(StartChainRunner.class)
public class MqttKeepAliveTest {

    @Test
    public void connectionOutlivesKeepAliveLimit() throws Exception {
        MainPageWalk.mainPage();
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService() != null && MqttManager.getMqttService().isConnected(), 10000));
        MqttAndroidClient client = MYSettingHelperImpl.INSTANCE.getMqttAndroidClientList$qiaoanzhilian().get(0);
        Screens.settle(35000);
        assertSame(client, MYSettingHelperImpl.INSTANCE.getMqttAndroidClientList$qiaoanzhilian().get(0));
        assertTrue(client.isConnected());
    }
}

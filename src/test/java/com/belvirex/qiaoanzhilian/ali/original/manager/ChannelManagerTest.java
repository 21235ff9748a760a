/*
 * A single lambda listener records each delivery as "topic message", so the list's size counts
 * deliveries. The test uses the shared singleton: it registers that listener twice, sends one
 * downstream message, unregisters it and sends another.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

/**
 * Downstream messages from the Ali channel reach each registered screen once, and none after it
 * unregisters.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class ChannelManagerTest {

    @Test
    public void downstreamReachesRegisteredListenersOnlyOnce() {
        List<String> received = new ArrayList<>();
        ChannelManager.IMobileMsgListener listener = (topic, msg) -> received.add(topic + " " + msg);
        ChannelManager manager = ChannelManager.getInstance();
        manager.registerListener(listener);
        // Registering the same listener a second time must not double delivery, because the first
        // message is expected exactly once.
        manager.registerListener(listener);

        manager.onDownstream("/thing/properties", "{\"iotId\":\"d1\"}");
        assertEquals(1, received.size());
        assertEquals("/thing/properties {\"iotId\":\"d1\"}", received.get(0));

        // After one unregister call the listener is gone entirely, even though it was registered
        // twice, so the second message leaves the count at one.
        manager.unRegisterListener(listener);
        manager.onDownstream("/thing/events", "{}");
        assertEquals(1, received.size());
    }
}

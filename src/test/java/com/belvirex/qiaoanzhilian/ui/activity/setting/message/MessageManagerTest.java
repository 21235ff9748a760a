/*
 * Checks MessageManager's per-device unread status, which lives in static state shared across
 * tests. setUp registers this object on the default EventBus to collect MessageArriveEvents, and
 * tearDown resets "cam1" and unregisters. The test marks the device unread, passes
 * checkIfAllHadRead a list that is first partly and then wholly read, and after each call checks
 * both the status and the posted events.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.common.bean.base.MessageArriveEvent;
import com.raldatro.lib_common_data.bean.MessageData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre's unread marks: a device stays unread until every message of a list it
 * shows is read, and clearing it tells the pages through a MessageArriveEvent.
 */
public class MessageManagerTest {

    private final List<MessageArriveEvent> events = new ArrayList<>();

    /**
     * EventBus delivers by parameter type, so only MessageArriveEvent posts land in events.
     */
    @Subscribe
    public void onEvent(MessageArriveEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The manager's state outlives this test instance, so cam1 is reset for whatever runs
        // next.
        MessageManager.clearDeviceMessage("cam1");
        EventBus.getDefault().unregister(this);
    }

    private static MessageData message(int status) {
        MessageData data = new MessageData();
        data.setStatus(status);
        return data;
    }

    @Test
    public void deviceStaysUnreadUntilAllItsMessagesAreRead() {
        MessageManager.updateUnreadStatus("cam1", true);
        assertTrue(MessageManager.hasUnread());
        assertEquals(MessageManager.STATUS_UNREAD, MessageManager.getUnreadStatus("cam1"));

        List<MessageData> partlyRead = new ArrayList<>();
        partlyRead.add(message(MessageManager.STATUS_READ));
        partlyRead.add(message(MessageManager.STATUS_UNREAD));
        // One message still has STATUS_UNREAD, so the device keeps its mark and no event is
        // posted.
        MessageManager.checkIfAllHadRead("cam1", partlyRead);
        assertEquals(MessageManager.STATUS_UNREAD, MessageManager.getUnreadStatus("cam1"));
        assertTrue(events.isEmpty());

        // Setting that same message to read makes the whole list read. The second call then clears
        // the device: hasUnread turns false, and exactly one event, for cam1 with isRemove true,
        // is posted.
        partlyRead.get(1).setStatus(MessageManager.STATUS_READ);
        MessageManager.checkIfAllHadRead("cam1", partlyRead);
        assertFalse(MessageManager.hasUnread());
        assertEquals(MessageManager.STATUS_READ, MessageManager.getUnreadStatus("cam1"));
        assertEquals(1, events.size());
        assertEquals("cam1", events.get(0).getDeviceUid());
        assertTrue(events.get(0).isRemove());
        // unknown or empty ids count as read
        assertEquals(MessageManager.STATUS_READ, MessageManager.getUnreadStatus(""));
    }
}

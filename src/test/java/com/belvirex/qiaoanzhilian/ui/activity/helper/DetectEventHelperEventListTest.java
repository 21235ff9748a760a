package com.belvirex.qiaoanzhilian.ui.activity.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The SD playback's event list is built from the day's detection recordings: filtering by a type
 * lists that type's events under their hour, and "all events" lists every recording.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class DetectEventHelperEventListTest {

    @Test
    public void eventListFollowsTheSelectedType() {
        Context context = RuntimeEnvironment.getApplication();
        NewTimeRuleView port = new NewTimeRuleView(context);
        NewTimeRuleView land = new NewTimeRuleView(context);
        DetectEventHelper helper = new DetectEventHelper();
        // Two human-form events at 01:00 and 02:00, one sound event at 01:30 (seconds of the day).
        helper.setBackDetectEventBg(1, GetEventType.allEventsCode, new ArrayList<>(Arrays.asList(
                new AlarmRecordTimeBean(3600, 3630, (byte) 1), new AlarmRecordTimeBean(7200, 7260, (byte) 1))), port, land);
        helper.setBackDetectEventBg(8, GetEventType.allEventsCode, new ArrayList<>(Arrays.asList(
                new AlarmRecordTimeBean(5400, 5410, (byte) 8))), port, land);

        EventListRecycleAdapter adapter = new EventListRecycleAdapter(context);
        EventListMode mode = new EventListMode(adapter);

        helper.filterEventByType(1, true, mode, port, land);
        // 01:00 title, event, 02:00 title, event
        assertEquals(4, adapter.getItemCount());
        assertEquals(EventListInfo.TYPE_TITLE, adapter.getItemViewType(0));
        assertEquals(3600, adapter.getList().get(1).startTime);
        assertEquals(7200, adapter.getList().get(3).startTime);

        helper.filterEventByType(GetEventType.allEventsCode, true, mode, port, land);
        // 01:00 title with two events (01:00, 01:30), 02:00 title with one
        assertEquals(5, adapter.getItemCount());
        assertEquals(5400, adapter.getList().get(2).startTime);
        assertEquals(1, helper.getCurrentSelectedEventList(8).size());
    }

    /** Back to "all events" on the time rules, the cry, pet and gesture events are drawn again. */
    @Test
    public void allEventsRepaintsCryPetAndGesture() {
        Context context = RuntimeEnvironment.getApplication();
        NewTimeRuleView port = new NewTimeRuleView(context);
        NewTimeRuleView land = new NewTimeRuleView(context);
        DetectEventHelper helper = new DetectEventHelper();
        // a cry (pink), a pet (purple) and a human-form event
        helper.setBackDetectEventBg(4, GetEventType.allEventsCode, new ArrayList<>(Arrays.asList(
                new AlarmRecordTimeBean(3600, 3630, (byte) 4))), port, land);
        helper.setBackDetectEventBg(14, GetEventType.allEventsCode, new ArrayList<>(Arrays.asList(
                new AlarmRecordTimeBean(5400, 5430, (byte) 14))), port, land);
        helper.setBackDetectEventBg(1, GetEventType.allEventsCode, new ArrayList<>(Arrays.asList(
                new AlarmRecordTimeBean(7200, 7230, (byte) 1))), port, land);
        int pink = Color.parseColor("#FF7EB6");
        assertEquals(1, port.getEventList(pink).size());

        helper.filterEventByType(1, false, null, port, land);
        assertEquals(0, port.getEventList(pink).size());
        helper.filterEventByType(GetEventType.allEventsCode, false, null, port, land);
        assertEquals(1, port.getEventList(pink).size());
        assertEquals(1, land.getEventList(pink).size());
    }
}

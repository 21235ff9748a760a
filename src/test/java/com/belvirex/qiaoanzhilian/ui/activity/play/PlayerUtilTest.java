package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * SD-card detection replies become timeline parts: each event is kept only inside the searched
 * day, gets the device's end time when the device sends one and the fixed length otherwise, and
 * packets of one query add to the same list.
 */
public class PlayerUtilTest {

    private static byte[] reply(int eventType, int step, long zero, int... times) {
        byte[] data = new byte[20 + step * (times.length / (step / 4))];
        data[10] = (byte) (times.length / (step / 4));
        data[16] = (byte) eventType;
        for (int i = 0; i < times.length; i++) {
            long t = zero + times[i];
            int at = 20 + 4 * i;
            data[at] = (byte) t;
            data[at + 1] = (byte) (t >> 8);
            data[at + 2] = (byte) (t >> 16);
            data[at + 3] = (byte) (t >> 24);
        }
        return data;
    }

    @Test
    public void detectEventsAreParsedIntoTheDayAndBecomeTimelineParts() {
        long zero = 1_700_000_000L;
        List<AlarmRecordTimeBean> list = new ArrayList<>();
        // with end times: 100..160 kept, 86390..86500 runs past the day and is dropped
        list = PlayerUtil.getDetectEventsList(list, reply(6, 8, zero, 100, 160, 86390, 86500), zero, "2024-01-01", 90, true);
        // a second packet without end times adds 300..306 (low-power length 6)
        list = PlayerUtil.getDetectEventsList(list, reply(6, 4, zero, 300), zero, "2024-01-01", 6, false);
        assertEquals(2, list.size());
        assertEquals(160, list.get(0).endTime);
        assertEquals(6, list.get(1).eventType);

        List<NewTimeRuleView.TimePart> parts = PlayerUtil.getTimePartListRedByAlarmRecordListNew(list);
        assertEquals(300, parts.get(1).startTime);
        assertEquals(306, parts.get(1).endTime);
    }
}

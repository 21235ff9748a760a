package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The peephole (MA2) lock's detection jobs from the lock owner's main page: its detail → detection alarm (push
 * switches, picture or video, sensitivity, push frequency) and smart algorithms. Each setting goes to the lock's
 * stand-in over MQTT and the screen shows the lock's answer.
 */
@RunWith(StartChainRunner.class)
public class LockDetectionJobsTest {

    private static final String MA2 = "STANDINLOCKMA2000007";

    /** Detection alarm opens with the push rate the lock keeps; a push switch and the recording mode are set on the lock. */
    @Test
    public void detectionAlarmSetsTheLock() throws Exception {
        Activity alarm = detectionAlarm();
        assertTrue(text(alarm, R.id.tv_push_frequency).length() > 0);
        String success = alarm.getString(R.string.set_success);

        View push = alarm.findViewById(R.id.v_alarm_type);
        Object before = push.getBackground().getConstantState();
        MBQLockDetailActivityTest.answered(push::performClick, success);
        assertNotEquals(before, push.getBackground().getConstantState());

        boolean video = alarm.findViewById(R.id.v_record_mode).getVisibility() == View.VISIBLE;
        MBQLockDetailActivityTest.answered(() -> alarm.findViewById(video ? R.id.rl_capture_mode : R.id.rl_record_mode).performClick(), success);
        assertEquals(View.VISIBLE, alarm.findViewById(video ? R.id.v_capture_mode : R.id.v_record_mode).getVisibility());
    }

    /** Sensitivity High, then Low: the lock answers under the numbers the screens read, and the row shows Low. */
    @Test
    public void sensitivityIsSetOnTheLock() throws Exception {
        Activity alarm = detectionAlarm();
        alarm.findViewById(R.id.rl_detection_sensitivity).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(LockMotionDetectSenseActivity.class.getName(), next.getComponent().getClassName());
        Activity sense = Robolectric.buildActivity(LockMotionDetectSenseActivity.class, next).setup().get();
        String high = sense.getString(R.string.high);
        String low = sense.getString(R.string.low);
        for (String level : Screens.withText(sense.findViewById(R.id.ll_lock_choose_items), high).isSelected()
                ? new String[]{low} : new String[]{high, low}) {
            MBQLockDetailActivityTest.answered(() -> Screens.withText(sense.findViewById(R.id.ll_lock_choose_items), level).performClick(), sense.getString(R.string.set_success));
        }
        sense.finish();
        shadowOf(alarm).receiveResult(next, Activity.RESULT_OK, shadowOf(sense).getResultIntent());
        assertEquals(low, text(alarm, R.id.tv_detection_sensitivity));
    }

    /** Push frequency: the rate chosen reaches the lock, and the detection alarm shows the lock's answer. */
    @Test
    public void pushFrequencyReachesTheLock() throws Exception {
        Activity alarm = detectionAlarm();
        alarm.findViewById(R.id.rl_push_frequency).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(LockPushAlarmFrequencyActivity.class.getName(), next.getComponent().getClassName());
        Activity frequency = Robolectric.buildActivity(LockPushAlarmFrequencyActivity.class, next).setup().get();
        ViewGroup items = frequency.findViewById(R.id.ll_lock_choose_items);
        TextView other = (TextView) items.getChildAt(items.getChildAt(1).isSelected() ? 2 : 1);
        String chosen = other.getText().toString();
        MBQLockDetailActivityTest.answered(other::performClick, frequency.getString(R.string.set_success));
        assertTrue(Screens.withText(items, chosen).isSelected());
        frequency.finish();
        shadowOf(alarm).receiveResult(next, Activity.RESULT_OK, shadowOf(frequency).getResultIntent());
        assertEquals(chosen, text(alarm, R.id.tv_push_frequency));
    }

    /** Push period: the days and times chosen reach the lock as its push plan, which it confirms. */
    @Test
    public void pushPeriodIsSetOnTheLock() throws Exception {
        Activity alarm = detectionAlarm();
        alarm.findViewById(R.id.rl_push_time_period).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(TimePeriodPlanSetActivity.class.getName(), next.getComponent().getClassName());
        Activity period = Robolectric.buildActivity(TimePeriodPlanSetActivity.class, next).setup().get();
        ((android.widget.CheckBox) period.findViewById(R.id.week1_cb)).setChecked(true);
        MBQLockDetailActivityTest.answered(() -> period.findViewById(R.id.save_tv).performClick(), period.getString(R.string.set_success));
        assertTrue(period.isFinishing());
    }

    /** Smart algorithms: the child switch is set on the lock and shows the lock's answer. */
    @Test
    public void smartAlgorithmSwitchIsSetOnTheLock() throws Exception {
        Activity detail = detail();
        detail.findViewById(R.id.tv_lock_intelligent).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(LockIntelligentAlgorithmActivity.class.getName(), next.getComponent().getClassName());
        Activity smart = Robolectric.buildActivity(LockIntelligentAlgorithmActivity.class, next).setup().get();
        View child = smart.findViewById(R.id.v_child_detection);
        Object before = child.getBackground().getConstantState();
        MBQLockDetailActivityTest.answered(child::performClick, smart.getString(R.string.set_success));
        assertNotEquals(before, child.getBackground().getConstantState());
    }

    /** The lock owner's main page → the MA2 lock's detail, once the lock has told it its push rate (the lock answers). */
    static Activity detail() throws Exception {
        Activity detail = MBQLockDetailActivityTest.tapInList("Front door lock", LockDetailActivity.class);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(MA2).getPushRate() != null, 10000));
        return detail;
    }

    /** The detection alarm screen the detail's row opens. */
    private static Activity detectionAlarm() throws Exception {
        detail().findViewById(R.id.tv_lock_detection_alarm).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(LockDetectionAlarmSettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LockDetectionAlarmSettingsActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

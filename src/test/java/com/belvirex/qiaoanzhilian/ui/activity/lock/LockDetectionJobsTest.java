package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;


import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragmentJobsTest;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

    /**
     * Push frequency: the rate chosen reaches the lock, and the detection alarm shows the lock's answer. The screen
     * ends with the test (left, it took later tests' push-rate answers for sets and showed their success).
     */
    @Test
    public void pushFrequencyReachesTheLock() throws Exception {
        Activity alarm = detectionAlarm();
        alarm.findViewById(R.id.rl_push_frequency).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(LockPushAlarmFrequencyActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LockPushAlarmFrequencyActivity> screen = Robolectric.buildActivity(LockPushAlarmFrequencyActivity.class, next).setup();
        try {
            Activity frequency = screen.get();
            ViewGroup items = frequency.findViewById(R.id.ll_lock_choose_items);
            TextView other = (TextView) items.getChildAt(items.getChildAt(1).isSelected() ? 2 : 1);
            String chosen = other.getText().toString();
            other.performClick();
            // the lock's answer to the set, with the rate chosen
            assertTrue(SignedIn.waitFor(() -> Screens.withText(items, chosen).isSelected(), 5000));
            frequency.finish();
            shadowOf(alarm).receiveResult(next, Activity.RESULT_OK, shadowOf(frequency).getResultIntent());
            assertEquals(chosen, text(alarm, R.id.tv_push_frequency));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** Push period: the days and times chosen reach the lock as its push plan, which it confirms. */
    @Test
    public void pushPeriodIsSetOnTheLock() throws Exception {
        Activity period = MBQLockDetailActivityTest.open(detectionAlarm(), R.id.rl_push_time_period, TimePeriodPlanSetActivity.class);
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

    /** Smart algorithms: setting the child switch leaves the lock's other alarm pushes (motion) on. */
    @Test
    public void smartAlgorithmSwitchKeepsOtherPushes() throws Exception {
        Object lock = HomeFragmentJobsTest.cloudDevice(MA2);
        lock.getClass().getMethod("addProperty", String.class, Number.class).invoke(lock, "pushAlarmType", 64);
        Activity smart = MBQLockDetailActivityTest.open(detail(), R.id.tv_lock_intelligent, LockIntelligentAlgorithmActivity.class);
        MBQLockDetailActivityTest.answered(smart.findViewById(R.id.v_child_detection)::performClick, smart.getString(R.string.set_success));
        // what the lock answered, as its cloud keeps it
        assertTrue(SignedIn.waitFor(() -> cloudPushAlarmType(lock) != 64, 5000));
        assertEquals(64, cloudPushAlarmType(lock) & 64);
    }

    private static int cloudPushAlarmType(Object lock) {
        try {
            Object value = lock.getClass().getMethod("get", String.class).invoke(lock, "pushAlarmType");
            return (int) value.getClass().getMethod("getAsInt").invoke(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the lock holds comes back with the device list after a new login (Mine, log out, log in):
     * the detection alarm's push switch and recording mode, the smart algorithms' child switch and the
     * outdoor reminder and the push period, as the lock answered them; the detection alarm, opened before the lock has
     * answered the detail again, shows the push rate the list gives. The reminder is set back at the end.
     */
    @Test
    public void lockSettingsComeBackAfterANewLogin() throws Exception {
        noPushRateInTheList();
        Activity main = MainPageWalk.mainPage("13800000003", "Front door lock");
        Activity detail = MBQLockDetailActivityTest.tapInList(main, "Front door lock", LockDetailActivity.class);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(MA2).getPushRate() != null, 10000));
        Activity alarm = MBQLockDetailActivityTest.open(detail, R.id.tv_lock_detection_alarm, LockDetectionAlarmSettingsActivity.class);
        String success = alarm.getString(R.string.set_success);
        MBQLockDetailActivityTest.answered(alarm.findViewById(R.id.v_alarm_type)::performClick, success);
        boolean video = alarm.findViewById(R.id.v_record_mode).getVisibility() == View.VISIBLE;
        MBQLockDetailActivityTest.answered(() -> alarm.findViewById(video ? R.id.rl_capture_mode : R.id.rl_record_mode).performClick(), success);
        Activity smart = MBQLockDetailActivityTest.open(detail, R.id.tv_lock_intelligent, LockIntelligentAlgorithmActivity.class);
        MBQLockDetailActivityTest.answered(smart.findViewById(R.id.v_child_detection)::performClick, success);
        Activity remind = reminder(detail);
        MBQLockDetailActivityTest.answered(remind.findViewById(R.id.v_out_door_remind)::performClick, success);
        boolean reminding = remind.findViewById(R.id.tv_record_duration).isSelected();
        int pushShown = background(alarm, R.id.v_alarm_type);
        int childShown = background(smart, R.id.v_child_detection);
        // the push period: Thursday and Friday, 06:45-21:15
        Activity period = MBQLockDetailActivityTest.open(alarm, R.id.rl_push_time_period, TimePeriodPlanSetActivity.class);
        for (int day = 1; day <= 7; day++) {
            ((CheckBox) period.findViewById(WEEK[day - 1])).setChecked(day == 4 || day == 5);
        }
        ((TextView) period.findViewById(R.id.start_time_et)).setText("06:45");
        ((TextView) period.findViewById(R.id.end_time_et)).setText("21:15");
        MBQLockDetailActivityTest.answered(() -> period.findViewById(R.id.save_tv).performClick(), success);

        Activity again = MBQLockDetailActivityTest.tapInList(MainPageWalk.newLogin(main, "13800000003", "Front door lock"),
                "Front door lock", LockDetailActivity.class);
        Activity alarmAgain = MBQLockDetailActivityTest.open(again, R.id.tv_lock_detection_alarm, LockDetectionAlarmSettingsActivity.class);
        assertEquals(text(alarm, R.id.tv_push_frequency), text(alarmAgain, R.id.tv_push_frequency));
        assertEquals(pushShown, background(alarmAgain, R.id.v_alarm_type));
        assertEquals(View.VISIBLE, alarmAgain.findViewById(video ? R.id.v_capture_mode : R.id.v_record_mode).getVisibility());
        assertEquals(childShown, background(MBQLockDetailActivityTest.open(again, R.id.tv_lock_intelligent, LockIntelligentAlgorithmActivity.class), R.id.v_child_detection));
        Activity periodAgain = MBQLockDetailActivityTest.open(alarmAgain, R.id.rl_push_time_period, TimePeriodPlanSetActivity.class);
        for (int day = 1; day <= 7; day++) {
            assertEquals(day == 4 || day == 5, ((CheckBox) periodAgain.findViewById(WEEK[day - 1])).isChecked());
        }
        assertEquals("06:45", text(periodAgain, R.id.start_time_et));
        assertEquals("21:15", text(periodAgain, R.id.end_time_et));
        Activity remindAgain = reminder(again);
        assertEquals(reminding, remindAgain.findViewById(R.id.tv_record_duration).isSelected());
        MBQLockDetailActivityTest.answered(remindAgain.findViewById(R.id.v_out_door_remind)::performClick, success);
    }

    /** The outdoor reminder, once it has the cloud's voices (their loading closes the waiting a lock setting keeps open). */
    static Activity reminder(Activity detail) throws Exception {
        Activity remind = MBQLockDetailActivityTest.open(detail, R.id.tv_lock_out_door_remind, LockOutDoorRemindActivity.class);
        assertTrue(SignedIn.waitFor(() -> !NormalDialog.getInstance().isShowWaitingDialog(), 5000));
        return remind;
    }

    private static final int[] WEEK = {R.id.week1_cb, R.id.week2_cb, R.id.week3_cb, R.id.week4_cb, R.id.week5_cb, R.id.week6_cb, R.id.week7_cb};

    private static int background(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The lock owner's main page → the MA2 lock's detail, once the lock has told it its push rate (the lock answers). */
    static Activity detail() throws Exception {
        noPushRateInTheList();
        Activity detail = MBQLockDetailActivityTest.tapInList("Front door lock", LockDetailActivity.class);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(MA2).getPushRate() != null, 10000));
        return detail;
    }

    /**
     * The cloud's list gives no push rate of the lock until the lock answers the detail's read (the cloud keeps what
     * it answers): a detail waits for that answer, which, come later, the screens of the next steps took for theirs.
     */
    private static void noPushRateInTheList() throws Exception {
        Object lock = HomeFragmentJobsTest.cloudDevice(MA2);
        lock.getClass().getMethod("remove", String.class).invoke(lock, "pushRate");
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

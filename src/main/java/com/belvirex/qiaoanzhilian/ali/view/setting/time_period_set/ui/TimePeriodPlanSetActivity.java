/*
 * Edits one weekly time-period plan for a device. onCreate reads DEVICE_INFO, type and title_name
 * from the intent, builds a TimePeriodFunctionSetAdapter with this activity as the callback, and
 * prefills the form from the plan kept on the device. save turns the checked days and the two time
 * fields into a ScheduleBean for the adapter, and the device answers through the success or fail
 * callbacks. Video, push and shutdown successes first store the new plan on mDevice, so the device
 * returned with RESULT_OK carries it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodFunctionSetAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodSetCallBack;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 时间段计划页：从设备现有的计划开始，选星期和每天的时间段，按 "type"（TimePeriodFunctionSetAdapter 的类型）交给对应
 * 的 wrapper 发给设备；设备确认后带着设备 "DEVICE_INFO" 返回。
 */
public class TimePeriodPlanSetActivity extends BelvirexBaseActivity implements TimePeriodSetCallBack {

    /**
     * Index i holds the box for day i + 1, and showPlan and buildSchedule both convert through
     * this order.
     */
    private static final int[] WEEK_IDS = {R.id.week1_cb, R.id.week2_cb, R.id.week3_cb, R.id.week4_cb,
            R.id.week5_cb, R.id.week6_cb, R.id.week7_cb};

    private NewDeviceInfo mDevice;
    private int mType;
    private TimePeriodFunctionSetAdapter mAdapter;
    private EditText mStartTimeEt;
    private EditText mEndTimeEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_period_plan_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mType = getIntent().getIntExtra("type", TimePeriodFunctionSetAdapter.VIDEO_TIME_PERIOD_SET);
        ((TextView) findViewById(R.id.title_tv)).setText(titleOf(getIntent().getIntExtra("title_name", 0)));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mStartTimeEt = findViewById(R.id.start_time_et);
        mEndTimeEt = findViewById(R.id.end_time_et);
        findViewById(R.id.save_tv).setOnClickListener(v -> save());
        // Without a device the page closes before the adapter exists, which is why onDestroy
        // checks mAdapter for null.
        if (mDevice == null) {
            finish();
            return;
        }
        mAdapter = new TimePeriodFunctionSetAdapter(mDevice, mType, this);
        // Registered here, before the user can save, so the reply has a listener.
        mAdapter.onCreate();
        showPlan();
    }

    /**
     * 从调用方记在设备上的设备计划开始：勾上它的星期，时间段用它的第一个时段
     * （录像计划只有一个时段，例如 "08:00:00" 到 "18:00:00"）。
     */
    private void showPlan() {
        // Shutdown and push plans are kept on the device as ScheduleBean and converted with
        // recordPlan. The video plan is already a CommonScheduleBean, and other types get no
        // prefill.
        CommonScheduleBean plan = mType == TimePeriodFunctionSetAdapter.CAMERA_TIME_PERIOD_SHUTDOWN ? recordPlan(mDevice.getVideoOnOffSchedule())
                : mType == TimePeriodFunctionSetAdapter.PUSH_ALARM_TIME_PERIOD_SET ? recordPlan(mDevice.getNewMsgPushSchedule())
                : mType == TimePeriodFunctionSetAdapter.VIDEO_TIME_PERIOD_SET ? mDevice.getRecordSchedule() : null;
        if (plan == null || plan.getWeek() == null) {
            return;
        }
        for (int day : plan.getWeek()) {
            // Days outside 1..7 are skipped. For example, a week of [1, 3] checks the first and
            // third boxes.
            if (day >= 1 && day <= WEEK_IDS.length) {
                ((CheckBox) findViewById(WEEK_IDS[day - 1])).setChecked(true);
            }
        }
        mStartTimeEt.setText(hourMinute(plan.getStart_time()));
        mEndTimeEt.setText(hourMinute(plan.getStop_time()));
    }

    /**
     * 设备回复的周计划记成一个时段的计划（CommonScheduleBean，设备的录像计划也是这样记的）：
     * 它的星期和第一个星期的第一个时段；没有星期或时段时为 null。
     */
    public static CommonScheduleBean recordPlan(ScheduleBean plan) {
        if (plan == null || plan.getWeek() == null || plan.getWeek().isEmpty()) {
            return null;
        }
        int first = plan.getWeek().get(0);
        // A first day outside 1..7, or an empty list for that day, yields no times and so returns
        // null.
        List<String> day = first >= 1 && first <= 7 ? Arrays.asList(plan.getWeek1(), plan.getWeek2(), plan.getWeek3(),
                plan.getWeek4(), plan.getWeek5(), plan.getWeek6(), plan.getWeek7()).get(first - 1) : null;
        // Only the first period of that day is used. For example, week [2, 5] with week2
        // ["09:30-17:00", "20:00-22:00"] gives 09:30 to 17:00 for days 2 and 5. A period such as
        // "08:00-" splits into one part and returns null.
        String[] times = day == null || day.isEmpty() ? new String[0] : day.get(0).split("-");
        if (times.length != 2) {
            return null;
        }
        CommonScheduleBean record = new CommonScheduleBean();
        record.setWeek(plan.getWeek());
        record.setStart_time(times[0]);
        record.setStop_time(times[1]);
        return record;
    }

    private static String hourMinute(String time) {
        // "08:00:00" becomes "08:00", and null becomes an empty string. Text of five characters or
        // fewer comes back only trimmed.
        String t = time == null ? "" : time.trim();
        return t.length() > 5 ? t.substring(0, 5) : t;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    private int titleOf(int titleName) {
        // Code 8 gives the record plan title and 11 the timed on/off title. Any other code,
        // including the default 0 when the extra is missing, gives the general title.
        switch (titleName) {
            case 8:
                return R.string.record_plan_set2;
            case 11:
                return R.string.timed_on_off_set2;
            default:
                return R.string.time_period_set2;
        }
    }

    /**
     * 选中的星期（1 周一 .. 7 周日）各用同一个时间段，例如 "08:00-18:00"。
     */
    ScheduleBean buildSchedule() {
        String start = mStartTimeEt.getText().toString().trim();
        String end = mEndTimeEt.getText().toString().trim();
        // A blank start or end returns null, which save reports as set_fail. The time text itself
        // isn't checked.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return null;
        }
        List<String> period = Collections.singletonList(start + "-" + end);
        List<Integer> week = new ArrayList<>();
        ScheduleBean bean = new ScheduleBean();
        for (int i = 0; i < WEEK_IDS.length; i++) {
            if (((CheckBox) findViewById(WEEK_IDS[i])).isChecked()) {
                week.add(i + 1);
            }
        }
        // With no day checked, the week list and all seven day lists are empty and the bean is
        // still sent. Checking days 1 and 5 with 08:00 and 18:00 gives week [1, 5], week1 and
        // week5 ["08:00-18:00"], and the rest empty, all checked days sharing one immutable list.
        bean.setWeek(week);
        bean.setWeek1(week.contains(1) ? period : new ArrayList<>());
        bean.setWeek2(week.contains(2) ? period : new ArrayList<>());
        bean.setWeek3(week.contains(3) ? period : new ArrayList<>());
        bean.setWeek4(week.contains(4) ? period : new ArrayList<>());
        bean.setWeek5(week.contains(5) ? period : new ArrayList<>());
        bean.setWeek6(week.contains(6) ? period : new ArrayList<>());
        bean.setWeek7(week.contains(7) ? period : new ArrayList<>());
        return bean;
    }

    private void save() {
        ScheduleBean bean = buildSchedule();
        if (bean == null) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        // The waiting dialog stays up until the adapter answers through a success or fail
        // callback.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        mAdapter.setTimePeriod(bean);
    }

    private void onSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.set_success);
        Intent intent = new Intent();
        // mDevice already holds any plan the success callback stored, so the caller gets the
        // updated device.
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The page stays open with the form as entered, so the user can retry.
        ToastUtil.showShort(R.string.set_fail);
    }

    @Override
    public void setAlarmSoundTimePeriodSuccess(ScheduleBean scheduleBean) {
        // Sound, flash alarm and light successes store nothing on the device; only video, push and
        // shutdown do.
        onSuccess();
    }

    @Override
    public void setAlarmSoundTimePeriodFail() {
        onFail();
    }

    @Override
    public void setVideoTimePeriodSuccess(ScheduleBean scheduleBean) {
        // Stored in the single-period form. If the reply has no usable period, recordPlan gives
        // null and that null is stored.
        mDevice.setRecordSchedule(recordPlan(scheduleBean));
        onSuccess();
    }

    @Override
    public void setVideoTimePeriodFail() {
        onFail();
    }

    @Override
    public void setAlarmPushTimePeriodSuccess(ScheduleBean scheduleBean) {
        // Stored as the device reported it; the next showPlan reads it back through recordPlan.
        mDevice.setNewMsgPushSchedule(scheduleBean);
        onSuccess();
    }

    @Override
    public void setAlarmPushTimePeriodFail() {
        onFail();
    }

    @Override
    public void setFlashAlarmTimePeriodSuccess(ScheduleBean scheduleBean) {
        onSuccess();
    }

    @Override
    public void setFlashAlarmTimePeriodFail() {
        onFail();
    }

    @Override
    public void setNewLightTimePeriodSuccess(ScheduleBean scheduleBean) {
        onSuccess();
    }

    @Override
    public void setNewLightTimePeriodFail() {
        onFail();
    }

    @Override
    public void setTimePeriodShutdowSuccess(ScheduleBean scheduleBean) {
        // Kept as a ScheduleBean, which showPlan converts through recordPlan for the shutdown
        // type.
        mDevice.setVideoOnOffSchedule(scheduleBean);
        onSuccess();
    }

    @Override
    public void setTimePeriodShutdowFail() {
        onFail();
    }
}

/*
 * Edits up to MAX_PERIODS start–stop pairs and sends them to a camera through CommandFactory as
 * one schedule repeated for all seven days. onCreate points CameraStatus at the device, shows a
 * default 00:00–23:59 row and queries the device's plan; the "get" reply can replace the rows.
 * save sends the schedule with the device's record type and shows a waiting dialog. The set reply
 * closes that dialog and, on status 0, returns DEVICE_INFO with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 多时段录像计划：从设备回复的计划开始，每天相同的若干时段（HH:mm-HH:mm，最多 MAX_PERIODS 个），以录像计划指令
 * (66450) 发给设备，设备回复后带着设备信息（DEVICE_INFO）返回。
 */
public class TimePlanSetActivity extends BelvirexBaseActivity {
    /**
     * Both the query reply and the set reply carry this cmd; onResponse tells them apart by their
     * action.
     */
    static final int CMD_VIDEO_PLAN = 66450;
    /**
     * Caps both the add button and the rows taken from the device's existing plan.
     */
    static final int MAX_PERIODS = 3;

    private NewDeviceInfo mDeviceInfo;
    /**
     * Each entry is a two-element array {start, stop} of HH:mm strings, which pick edits in place.
     * The delete button never removes the last row.
     */
    private final List<String[]> mPeriods = new ArrayList<>();
    private LinearLayout llPeriods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_plan_set;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without device info there is no UID or MQTT address to send to, so the page closes at
        // once.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.record_plan);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        llPeriods = findViewById(R.id.ll_periods);
        findViewById(R.id.tv_add_period).setOnClickListener(v -> {
            if (mPeriods.size() >= MAX_PERIODS) {
                ToastUtil.showShort(R.string.time_period_max);
                return;
            }
            // A new row starts as the whole day.
            mPeriods.add(new String[]{"00:00", "23:59"});
            showPeriods();
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        // Shown as the default until the device's plan arrives.
        mPeriods.add(new String[]{"00:00", "23:59"});
        showPeriods();
        // The reply is handled in the "get" branch of onResponse.
        CommandFactory.queryVideoPlanTimePeriod().execute();
    }

    /**
     * 设备现有的计划：第一个有时段的那天的各个时段（每天相同）
     */
    private void showPlan(ScheduleBean plan) {
        if (plan == null) {
            return;
        }
        // Days are scanned from week1 to week7 and only the first non-empty one is used, because
        // buildSchedule writes the same list to every day.
        for (List<String> day : Arrays.asList(plan.getWeek1(), plan.getWeek2(), plan.getWeek3(), plan.getWeek4(),
                plan.getWeek5(), plan.getWeek6(), plan.getWeek7())) {
            if (day != null && !day.isEmpty()) {
                mPeriods.clear();
                for (String period : day) {
                    // "08:00-18:30" splits into {"08:00","18:30"}. Entries without exactly one
                    // dash are skipped, and entries past MAX_PERIODS are ignored.
                    String[] times = period.split("-");
                    if (times.length == 2 && mPeriods.size() < MAX_PERIODS) {
                        mPeriods.add(times);
                    }
                }
                showPeriods();
                return;
            }
        }
    }

    private void showPeriods() {
        // The whole list is rebuilt after each change, so each row's captured index always matches
        // its position.
        llPeriods.removeAllViews();
        for (int i = 0; i < mPeriods.size(); i++) {
            final int index = i;
            View row = LayoutInflater.from(this).inflate(R.layout.item_time_period, llPeriods, false);
            TextView start = row.findViewById(R.id.tv_start_time);
            TextView stop = row.findViewById(R.id.tv_stop_time);
            start.setText(mPeriods.get(i)[0]);
            stop.setText(mPeriods.get(i)[1]);
            start.setOnClickListener(v -> pick(index, 0));
            stop.setOnClickListener(v -> pick(index, 1));
            row.findViewById(R.id.iv_delete).setOnClickListener(v -> {
                // A tap on delete is ignored while only one row remains.
                if (mPeriods.size() > 1) {
                    mPeriods.remove(index);
                    showPeriods();
                }
            });
            llPeriods.addView(row);
        }
    }

    private void pick(int index, int which) {
        // Opens the picker at that end's current value; which is 0 for the start and 1 for the
        // stop.
        String[] hm = mPeriods.get(index)[which].split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Writes into the same array that mPeriods holds, so no list update is needed before
            // redrawing.
            mPeriods.get(index)[which] = String.format(Locale.US, "%02d:%02d", hour, minute);
            showPeriods();
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    /**
     * 每天（week 1-7）用同样的时段
     */
    static ScheduleBean buildSchedule(List<String[]> periods) {
        // Rows {08:00,12:00} and {14:00,18:00} give the day list ["08:00-12:00","14:00-18:00"].
        List<String> day = new ArrayList<>();
        for (String[] period : periods) {
            day.add(period[0] + "-" + period[1]);
        }
        ScheduleBean schedule = new ScheduleBean();
        // All seven days are listed as enabled.
        schedule.setWeek(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)));
        // Each day gets its own copy, so the seven lists share no instance.
        schedule.setWeek1(new ArrayList<>(day));
        schedule.setWeek2(new ArrayList<>(day));
        schedule.setWeek3(new ArrayList<>(day));
        schedule.setWeek4(new ArrayList<>(day));
        schedule.setWeek5(new ArrayList<>(day));
        schedule.setWeek6(new ArrayList<>(day));
        schedule.setWeek7(new ArrayList<>(day));
        return schedule;
    }

    private void save() {
        // Stays 0 when the device info has no record type or it isn't a number.
        int recordType = 0;
        if (!TextUtils.isEmpty(mDeviceInfo.getRecordType())) {
            try {
                recordType = Integer.parseInt(mDeviceInfo.getRecordType());
            } catch (NumberFormatException ignored) {
            }
        }
        // Dismissed in onResponse when the set reply comes back.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        CommandFactory.getVideoPlanTimePeriod(recordType, buildSchedule(mPeriods)).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewVideoParamResponseEvent event) {
        // Events for other commands on the same bus are ignored.
        if (event == null || event.getCmd() != CMD_VIDEO_PLAN) {
            return;
        }
        // 查询的回复：设备现有的计划
        if ("get".equals(event.getAction())) {
            // A failed query keeps whatever rows are shown.
            if (event.getStatus() == 0) {
                showPlan(event.getNewrecord_schedule());
            }
            return;
        }
        // Any reply for this cmd that isn't "get" is treated as the answer to save.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        ToastUtil.showShort(R.string.set_success);
        Intent intent = new Intent();
        // The same device info object is returned; this page doesn't change it.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}

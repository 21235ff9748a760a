/*
 * Shows and edits a door-lock viewer's detection and alarm settings: the three push switches, push
 * frequency and period, capture versus record mode, record duration, and motion detection
 * sensitivity and duration. Start-up copies the NewDeviceInfo extra into local fields. initView
 * then finds views and wires listeners, and initData fills the option lists and draws every row. A
 * tap either opens another settings activity or sends a lock command through
 * DeviceListUtil.dispatchLock. Local fields and mInfo change only when the matching EventBus
 * response reports success, and the updated mInfo is then posted on the bus and returned to the
 * caller by finish.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockAlarmTimeSetDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.child_detection.LockPushSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.det_settings.LockDetectionSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.mode_settings.LockRecordModeSettingsResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 猫眼检测报警设置页面
 */
public class LockDetectionAlarmSettingsActivity extends LockBaseActivity {

    /**
     * These rows and labels are looked up by id in initView rather than bound by annotation, and
     * initOnClick dereferences them, so the lookups must come first.
     */
    private LinearLayout mPushFrequencyLL,mPushPeriodLL,mRecordDurationLL,mDetectionSensitivityLL,mDetectionDurationLL;
    private ConstraintLayout mCaptureModeLL, mRecordModeLL;
    private AppCompatImageView mCaptureModeIcon, mRecordModeIcon;
    private AppCompatTextView mPushFrequencyTv;

    @BindView(R.id.v_open_door_type)
    public View mOpenDoorView;

    @BindView(R.id.v_alarm_type)
    public View mAlarmView;

    @BindView(R.id.v_remand_type)
    public View mRemindView;

    @BindView(R.id.tv_detection_sensitivity)
    public AppCompatTextView mDetSensitivityTv;
    @BindView(R.id.tv_detection_duration)
    public AppCompatTextView mDetDurationTv;
    /**
     * The record duration label, value and arrow are greyed out in capture mode and given normal
     * colours in record mode by setRecordModeUI.
     */
    @BindView(R.id.record_duration_tv_name)
    public AppCompatTextView recordDurationNameTv;
    @BindView(R.id.tv_record_duration)
    public AppCompatTextView recordDurationTv;
    @BindView(R.id.v_record_duration_arrow)
    public View recordDurationArrow;

    private String TAG = "xsh";

    /**
     * Device snapshot shared by every handler. Responses write confirmed values into it, it is
     * posted on EventBus after each success, and finish returns it to the caller. Results from the
     * period, mode and frequency screens can replace it wholesale.
     */
    private NewDeviceInfo mInfo;

    /**
     * 检测时长s
     */
    private int detect_duration = 10;

    /**
     * 检测灵敏度 1低2中3高
     */
    private int detect_sensitivity = 2;

    /**
     * Stays -1 until the device info supplies a value; while it is neither 0 nor 1,
     * setRecordModeUI changes neither mode icon.
     */
    private int recordType = -1; //录像模式 0:抓拍模式 1:录像模式
    private int recordDuration = 10;//录像时长（秒）
    private int openDoorSwitch = 0;//门铃开门报警推送开关
    private int alarmSwitch = 0;//移动侦测报警推送开关
    private int remindSwitch = 0;//门铃提醒推送开关

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_detection_alarm_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mInfo != null) {
            // The lock's MQTT URI and UID go into the static CameraStatus fields here, before any
            // command can be dispatched from this screen.
            CameraStatus.mMqttUri = mInfo.getMqttUrl();
            CameraStatus.UID = mInfo.getUId();
            detect_duration = mInfo.getDetect_duration();
            detect_sensitivity = mInfo.getDetect_sensitivity();
            recordType = mInfo.getDl_record_type();
            recordDuration = mInfo.getDl_record_duration();
            openDoorSwitch = mInfo.getDl_opendoor_switch();
            alarmSwitch = mInfo.getDl_alarm_switch();
            remindSwitch = mInfo.getDl_remind_switch();
        }
        // initView must come first, because initData's UI setters write to mPushFrequencyTv and
        // the mode icons, which initView looks up.
        initView();
        initData();
    }

    /**
     * Fixed choices for the two duration dialogs: 10, 15 or 20 seconds of recording and 5, 10 or
     * 15 seconds of detection. The lists are created here, so neither dialog may open before
     * initData has run.
     */
    private void initData() {
        mRecordList = new ArrayList<>();
        mRDetList = new ArrayList<>();
        mRecordList.add(10);
        mRecordList.add(15);
        mRecordList.add(20);
        mRDetList.add(5);
        mRDetList.add(10);
        mRDetList.add(15);
        setPushSwitchUI();
        setPushFrequency(mInfo);
        setRecordModeUI();
        setDetSensitivityUI();
        setDetectDurationUI();

    }

    private void initOnClick() {
        /*警报频率*/
        mPushFrequencyLL.setOnClickListener(view -> {
            // Every network-dependent action returns early with a toast when NetworkUtil reports
            // no network; the two duration rows make the same check inside their dialog methods.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            IntentUtil.enterPushAlarmFrequencyActivity(this,mInfo);
        });
        /*推送时段*/
        mPushPeriodLL.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            IntentUtil.enterTimePeriodPlanSetActivity(this,mInfo);
        });



        /*录像时长*/
        mRecordDurationLL.setOnClickListener(view -> {
            showRecordDialog();
        });
        /*抓拍模式*/
        mCaptureModeLL.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            //0:抓拍模式 1:录像模式，已是抓拍模式时再次点击无反应
            if (recordType == 0) {
                return;
            }
            // Switches to capture mode while keeping the current recordDuration. recordType itself
            // changes only when LockRecordModeSettingsResponseEvent confirms it, and unlike the
            // duration dialog, no waiting dialog is shown before sending.
            DeviceListUtil.getInstance().dispatchLock(CommandFactory.setLockDoorRecordMode(0, recordDuration), this);
        });
        /*录像模式*/
        mRecordModeLL.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Same rule as capture mode: a tap on the mode already in force sends nothing.
            if (recordType == 1) {
                return;
            }
            DeviceListUtil.getInstance().dispatchLock(CommandFactory.setLockDoorRecordMode(1, recordDuration), this);
        });
        /*运动检测灵敏度*/
        mDetectionSensitivityLL.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            IntentUtil.enterNewMotionDetectSenseActivity(this, mInfo);
        });
        /*检测时长*/
        mDetectionDurationLL.setOnClickListener(view -> {
            showDetDialog();
        });



    }

    @OnClick(R.id.v_open_door_type)
    public void openDoorClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // The local switch fields are left untouched here. The command carries the tapped switch's
        // value from switchValues and the other two as they are, in the order remind, alarm,
        // open-door, and the fields change only when the response arrives.
        int switchValues = DeviceListUtil.getInstance().switchValues(openDoorSwitch);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setLockPushSwitch(remindSwitch, alarmSwitch, switchValues),this);
    }

    @OnClick(R.id.v_alarm_type)
    public void alarmClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // Same pattern as openDoorClick, with the alarm switch in the middle argument.
        int switchValues = DeviceListUtil.getInstance().switchValues(alarmSwitch);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setLockPushSwitch(remindSwitch, switchValues, openDoorSwitch),this);
    }

    @OnClick(R.id.v_remand_type)
    public void remindClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // Same pattern, with the remind switch as the first argument.
        int switchValues = DeviceListUtil.getInstance().switchValues(remindSwitch);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setLockPushSwitch(switchValues, alarmSwitch, openDoorSwitch),this);
    }

    private void initView() {
        // The back arrow goes through finish, so the current mInfo is returned as the result here
        // too.
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        TextView topTitle = findViewById(R.id.title_tv);
        topTitle.setText(getString(R.string.lock_detection_alarm_settings_title));
        mPushFrequencyLL = findViewById(R.id.rl_push_frequency);
        mPushPeriodLL = findViewById(R.id.rl_push_time_period);
        mCaptureModeLL = findViewById(R.id.rl_capture_mode);
        mRecordModeLL = findViewById(R.id.rl_record_mode);
        mRecordDurationLL = findViewById(R.id.rl_record_duration);
        mDetectionSensitivityLL = findViewById(R.id.rl_detection_sensitivity);
        mDetectionDurationLL = findViewById(R.id.rl_detection_duration);


        mCaptureModeIcon = findViewById(R.id.v_capture_mode);
        mRecordModeIcon = findViewById(R.id.v_record_mode);
        mPushFrequencyTv = findViewById(R.id.tv_push_frequency);
        initOnClick();
    }

    /**
     * The parameter shadows the field, so callers choose which info is shown. For example, "-1"
     * shows the always label, "60" shows the one-hour label, and "30" becomes "30" followed by the
     * minutes unit.
     */
    private void setPushFrequency(NewDeviceInfo mInfo) {
        String pushRate = mInfo.getPushRate();
        if (pushRate.equals("-1")) {
            mPushFrequencyTv.setText(getString(R.string.always));
        } else if (pushRate.equals("60")) {
            mPushFrequencyTv.setText(getString(R.string.push_1_hour));
        } else {
            mPushFrequencyTv.setText(pushRate + getString(R.string.lock_minutes_unit));
        }
    }


    /**
     * Each switch view's background is drawn from its current int value by
     * DeviceListUtil.setCheckBoxBg3.
     */
    private void setPushSwitchUI() {
        DeviceListUtil.getInstance().setCheckBoxBg3(openDoorSwitch, mOpenDoorView);
        DeviceListUtil.getInstance().setCheckBoxBg3(alarmSwitch, mAlarmView);
        DeviceListUtil.getInstance().setCheckBoxBg3(remindSwitch, mRemindView);
    }

    /**
     * In capture mode (0) the duration row is drawn grey with a grey arrow, matching
     * showRecordDialog refusing to open then; in record mode (1) it gets normal colours. The
     * duration text, for example 15 plus the seconds unit, is written for any recordType.
     */
    private void setRecordModeUI() {
        if (recordType == 0) {
            mCaptureModeIcon.setVisibility(View.VISIBLE);
            mRecordModeIcon.setVisibility(View.GONE);

            recordDurationNameTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            recordDurationTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            recordDurationArrow.setBackgroundResource(R.mipmap.lock_gray_arrow);
        } else if (recordType == 1) {
            mCaptureModeIcon.setVisibility(View.GONE);
            mRecordModeIcon.setVisibility(View.VISIBLE);

            recordDurationNameTv.setTextColor(getResources().getColor(R.color.black_title1));
            recordDurationTv.setTextColor(getResources().getColor(R.color.color_7A7A7A));
            recordDurationArrow.setBackgroundResource(R.drawable.device_set_right_arrow);
        }
        recordDurationTv.setText(recordDuration + getString(R.string.lock_second_unit));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored entirely; only code 103 also requires RESULT_OK.
        if (data != null) {
            switch (requestCode) {
                case 123://运动检测灵敏度
                    // The sensitivity screen returns the value under "lock-detection". If that
                    // extra is missing, -1 is stored, and setDetSensitivityUI, having no case for
                    // it, keeps the previous label.
                    detect_sensitivity = data.getIntExtra("lock-detection", -1);
                    mInfo.setDetect_sensitivity(detect_sensitivity);
                    Log.i(TAG, "detect_sensitivity=" + detect_sensitivity);
                    setDetSensitivityUI();
                    break;
                case 103://警报频率
                    // Only a successful result replaces mInfo, and the frequency label shows the
                    // rate the lock answered.
                    if(resultCode == RESULT_OK){
                        mInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        setPushFrequency(mInfo);
                    }

                    break;
                case 102://推送时段
                case 113://抓拍模式
                case 115://录像模式
                    // The period and mode screens return a full NewDeviceInfo that replaces mInfo.
                    // The frequency label is redrawn only when the returned info has a non-empty
                    // push rate, since setPushFrequency calls equals on it.
                    mInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if(mInfo!=null){
                        if(!TextUtils.isEmpty(mInfo.getPushRate())){
                            setPushFrequency(mInfo);
                        }
                    }
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockPushSwitchResponseEvent event) {
        // The waiting dialog is closed for every response, even a failed one. State changes only
        // on status 0 with this handler's command code.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (null != event) {
            Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
            if (event.getStatus() == 0 && 66574 == event.getCmd()) {
                openDoorSwitch = event.getDl_opendoor_switch();
                alarmSwitch = event.getDl_alarm_switch();
                remindSwitch = event.getDl_remind_switch();
                mInfo.setDl_opendoor_switch(openDoorSwitch);
                mInfo.setDl_alarm_switch(alarmSwitch);
                mInfo.setDl_remind_switch(remindSwitch);
                setPushSwitchUI();
                ToastUtil.showToast(getString(R.string.set_success));
                // Posting the updated mInfo lets other subscribers see the confirmed switch
                // values.
                EventBus.getDefault().post(mInfo);
            }
        }
    }

    //检测时长弹出框
    private LockAlarmTimeSetDialog mDetDialog;
    private List<Integer> mRDetList;
    private void showDetDialog() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // A second tap while the dialog is up is ignored. A new dialog is built each time, so it
        // starts from the current detect_duration.
        if (mDetDialog != null && mDetDialog.isShowing()) return;
        mDetDialog = new LockAlarmTimeSetDialog(this, detect_duration,getString(R.string.lock_choose_detection_duration),mRDetList,data -> {
            // The chosen duration is sent with the unchanged sensitivity. Unlike the record
            // dialog, choosing the current value still sends a command, and no waiting dialog is
            // shown.
            DeviceListUtil.getInstance().dispatchLock(CommandFactory.setDetSettingsSensitive(detect_sensitivity, data), this);
        });
        mDetDialog.show();
    }

    /**
     * 检测灵敏度
     */
    private void setDetSensitivityUI() {
        // A value of 0 is shown as medium, like 2; any value outside 0..3 leaves the previous
        // text.
        switch (detect_sensitivity) {
            case 1:
                mDetSensitivityTv.setText(getString(R.string.low));
                break;
            case 0:
            case 2:
                mDetSensitivityTv.setText(getString(R.string.medium));
                break;
            case 3:
                mDetSensitivityTv.setText(getString(R.string.high));
                break;
        }
    }

    /**
     * 检测时长
     */
    private void setDetectDurationUI() {
        mDetDurationTv.setText(detect_duration + getString(R.string.lock_second_unit));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDetectionSettingsResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (null != event) {
            Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
            // Both values come from the lock's reply, so the fields hold what the lock accepted
            // rather than what was requested.
            if (event.getStatus() == 0 && 66579 == event.getCmd()) {
                detect_duration = event.getDetect_duration();
                detect_sensitivity = event.getDetect_sensitivity();
                mInfo.setDetect_duration(detect_duration);
                mInfo.setDetect_sensitivity(detect_sensitivity);
                setDetectDurationUI();
                ToastUtil.showToast(getString(R.string.set_success));
                EventBus.getDefault().post(mInfo);
            }
        }
    }

    /**
     * 录像模式 0:抓拍模式 1:录像模式
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockRecordModeSettingsResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (null != event) {
            Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
            // recordType and recordDuration are updated together, so a mode change also refreshes
            // the duration text from the reply.
            if (event.getStatus() == 0 && 66578 == event.getCmd()) {
                recordType = event.getDl_record_type();
                recordDuration = event.getDl_record_duration();
                mInfo.setDl_record_type(recordType);
                mInfo.setDl_record_duration(recordDuration);
                setRecordModeUI();
                ToastUtil.showToast(getString(R.string.set_success));
                EventBus.getDefault().post(mInfo);
            }
        }
    }



    private LockAlarmTimeSetDialog mRecordDialog;
    private List<Integer> mRecordList;
    /**
     * 录像时长
     */
    private void showRecordDialog() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // Duration is editable only outside capture mode: with recordType 0 the tap does nothing,
        // matching the greyed row.
        if (recordType == 0) return;
        if (mRecordDialog != null && mRecordDialog.isShowing()) return;
        mRecordDialog = new LockAlarmTimeSetDialog(this, recordDuration, getString(R.string.lock_choose_record_duration), mRecordList, data -> {
            // Picking the value already set sends nothing. Otherwise a waiting dialog stays up
            // until a response handler dismisses it, and the current recordType is sent along so
            // the mode stays as it is.
            if (recordDuration == data) return;
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
            DeviceListUtil.getInstance().dispatchLock(CommandFactory.setLockDoorRecordMode(recordType, data), this);
        });
        mRecordDialog.show();
    }


    @Override
    public void finish() {
        // Every finish path, including the back arrow, returns RESULT_OK with the current mInfo,
        // so the caller can read the latest confirmed settings.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO",mInfo);
        setResult(RESULT_OK,intent);
        super.finish();
    }

}

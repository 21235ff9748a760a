/*
 * Shows the detail screen for the lock named by the DEVICE_ID extra. The lock's NewDeviceInfo is
 * looked up through MainPageHelper. onCreate builds the view, loads today's message count, and
 * asks the lock over MQTT for its push rate. The reply arrives as a LockPushSwitchResponseEvent
 * and is written into mDeviceInfo. Every settings screen is started with that same object as
 * DEVICE_INFO. A screen that returns DEVICE_INFO replaces mDeviceInfo in onActivityResult, so
 * later screens start from the latest values.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.MqttSettingBase;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.child_detection.LockPushSwitchResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 猫眼门锁（MA2）详情：当天的告警消息条数，进入实时画面、消息列表和各项门锁设置。
 * 由首页以 DEVICE_ID、isBindDevice 打开；打开时向门锁要它的警报推送频率。
 */
public class LockDetailActivity extends BelvirexBaseActivity {
    private String mDevUID;
    private boolean isBindDevice;
    /**
     * Null when MainPageHelper knows no device with this id. The push-rate query and every
     * settings entry then do nothing.
     */
    private NewDeviceInfo mDeviceInfo;
    private TextView mTodayMsgTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_detail;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevUID = getIntent().getStringExtra("DEVICE_ID");
        isBindDevice = getIntent().getBooleanExtra("isBindDevice", false);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        initView();
        loadTodayMessages();
        queryPushRate();
    }

    /**
     * 警报推送频率保存在门锁上：进详情时问门锁，检测报警页显示它
     */
    private void queryPushRate() {
        if (mDeviceInfo == null) {
            return;
        }
        // The shared static CameraStatus fields are overwritten with this lock's MQTT URI and UID
        // right before the query. The settings screens do the same when they open.
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        MqttSettingBase.getInstance().dispatch(CommandFactory.getLockPushRate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockPushSwitchResponseEvent event) {
        // LockPushAlarmFrequencyActivity subscribes to the same event type. Only a successful
        // push-rate reply (status 0) sent from this device id updates the rate. Replies from other
        // locks and failed replies leave it unchanged.
        if (mDeviceInfo != null && event.getCmd() == CommandFactory.CMD_LOCK_PUSH_RATE && event.getStatus() == 0
                && TextUtils.equals(mDevUID, event.getFrom_id())) {
            // The updated value lives on the object that toSetting passes to each settings screen.
            mDeviceInfo.setPushRate(event.getPush_rate());
        }
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        // The title falls back to the device id when the device is unknown or has an empty
        // nickname.
        titleTv.setText(mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName()) ? mDeviceInfo.getNickName() : mDevUID);
        mTodayMsgTv = findViewById(R.id.tv_lock_today_msg);
        // The layout is shared with MBQLockDetailActivity. This screen hides the user list, the
        // Bluetooth status and the generic setting entry, which only the Bluetooth lock uses.
        findViewById(R.id.ll_lock_users).setVisibility(View.GONE);
        findViewById(R.id.tv_lock_ble_status).setVisibility(View.GONE);
        findViewById(R.id.tv_lock_live).setOnClickListener(v -> {
            Intent intent = new Intent(this, LockDoorPlayerActivity.class);
            intent.putExtra("DEVICE_ID", mDevUID);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("isBindDevice", isBindDevice);
            startActivity(intent);
        });
        findViewById(R.id.tv_lock_message).setOnClickListener(v -> {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDevUID);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        findViewById(R.id.tv_lock_temp_pwd).setOnClickListener(v -> toSetting(LockInputTempPwdActivity.class));
        findViewById(R.id.tv_lock_detection_alarm).setOnClickListener(v -> toSetting(LockDetectionAlarmSettingsActivity.class));
        findViewById(R.id.tv_lock_intelligent).setOnClickListener(v -> toSetting(LockIntelligentAlgorithmActivity.class));
        findViewById(R.id.tv_lock_out_door_remind).setOnClickListener(v -> toSetting(LockOutDoorRemindActivity.class));
        findViewById(R.id.tv_lock_power).setOnClickListener(v -> toSetting(LockPowerManagerActivity.class));
        findViewById(R.id.tv_lock_screen).setOnClickListener(v -> toSetting(LockScreenSettingsActivity.class));
        findViewById(R.id.tv_lock_volume).setOnClickListener(v -> toSetting(LockVolumeSettingActivity.class));
        findViewById(R.id.tv_lock_setting).setVisibility(View.GONE);
    }

    /**
     * Every settings screen is started with request code 1. onActivityResult does not check the
     * code.
     */
    private void toSetting(Class<?> cls) {
        if (mDeviceInfo == null) {
            return;
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置页返回时带回门锁的最新设置
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("DEVICE_INFO") != null) {
            // A result without DEVICE_INFO leaves mDeviceInfo as is, even when it is RESULT_OK and
            // carries other extras.
            mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        }
    }

    /**
     * 当天的告警消息（第一页）
     */
    private void loadTodayMessages() {
        // Today's date is formatted as eight digits (year, month, day) in the default locale,
        // which is the date key for the query.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // The count shown is msgList.size(), so it reflects only the single page this one call
        // returns.
        LockDoorModelImpl.getInstance().getTodayMessageList(mDevUID, today, 1, 20, 0, new LockToadyMsgListener() {
            @Override
            public void dataSuccess(List<DeviceWarnMsg> msgList) {
                // The callback can arrive after the screen has closed. The check skips touching
                // views in that case.
                if (isFinishing()) {
                    return;
                }
                mTodayMsgTv.setText(getString(R.string.lock_today_msg_count, msgList == null ? 0 : msgList.size()));
            }

            @Override
            public void dataFailed() {
                // On failure, the count text is replaced by a failure message instead of being
                // left blank.
                if (isFinishing()) {
                    return;
                }
                mTodayMsgTv.setText(R.string.lock_today_msg_failed);
            }
        });
    }
}

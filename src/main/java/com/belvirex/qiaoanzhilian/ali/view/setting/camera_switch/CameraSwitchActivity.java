/*
 * Screen for a camera's two power settings: a direct camera on/off switch, and a switch for
 * shutdown during scheduled time periods whose plan is edited in TimePeriodPlanSetActivity. The
 * device arrives as a DeviceSettingEntity in the intent. Each tap derives a new value, shows a
 * waiting dialog and sends the value: as a dispatched command on the Belvirex platform, or as a
 * property update through SettingsCtrl on the Ali platform. Replies come back through EventBus
 * events or through a ChannelManager listener registered only while resumed; they redraw the
 * switches, update the device object and close the waiting dialog. On exit the possibly changed
 * device is returned to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSwitchBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄像头开关
 */

/** @noinspection FieldCanBeLocal*/
public class CameraSwitchActivity extends BelvirexBaseActivity {

    private String TAG = CameraSwitchActivity.this.getClass().getSimpleName();

    private ActivityCameraSwitchBinding binding;

    /**
     * Kept so that a second tap while the warning is open does not open another one; see
     * showCameraTurnedOffDialog.
     */
    public CameraTurnedOffDialog cameraTurnedOffDialog;

    private Handler handler;

    /**
     * Holds the device being edited; every handler reads and updates mEntity.mDevice, and quit
     * returns it, so it must be non-null once parseIntent has run.
     */
    private DeviceSettingEntity mEntity;//设备相关的实体对象

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // The layout is set in onCreate through DataBindingUtil instead.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_switch);

        // parseIntent must run first because initView and initData read mEntity.mDevice, and
        // initView also creates the handler that showToDismissDialog uses.
        parseIntent();
        initView();
        initData();

    }

    private void parseIntent() {
        Intent intent = getIntent();
        mEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        // In the shown code, showToDismissDialog is the only one to post through this handler;
        // handleMessage also closes the waiting dialog for any message sent to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        };
        binding.title.titleTv.setText(R.string.timed_shutdown);

        // Initial switch states come from the device passed in; reply handlers later redraw them
        // with the same setCheckBoxBg4 and setCheckBoxBg3 calls.
        DeviceListUtil.getInstance().setCheckBoxBg4(mEntity.mDevice.getVideoOnOffEnable(), binding.vCameraSwitch);

        DeviceListUtil.getInstance().setCheckBoxBg3(mEntity.mDevice.getVideoOnOffSwitch(), binding.vTimePeriodShutdown);

        upDatd();

    }

    private void upDatd() {
        // The time-set row is shown only when the time-period switch is 1; any other value, 0
        // included, hides it. Called again whenever a reply changes that switch.
        if (mEntity.mDevice.getVideoOnOffSwitch() == 1) {
            binding.rlTimeSet.setVisibility(View.VISIBLE);
        } else {
            binding.rlTimeSet.setVisibility(View.GONE);

        }
    }

    private void initData() {

        binding.title.returnBack.setOnClickListener(v -> quit());

        // Turning the camera off (enable value 0, on) first shows a warning, unless the
        // "cameraTurnedOff" preference is set. Only the dialog's cancel callback then sends the
        // change.
        binding.vCameraSwitch.setOnClickListener(v -> {
            if (mEntity.mDevice.getVideoOnOffEnable() == 0) {
                boolean cameraTurnedOff = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
                if (!cameraTurnedOff) {
                    showCameraTurnedOffDialog(2);
                } else {
                    setCameraSwitch();
                }
            } else {
                setCameraSwitch();
            }
        });

        binding.vTimePeriodShutdown.setOnClickListener(v -> {
            setTimePeriodShutdown();
        });

        binding.rlTimeSet.setOnClickListener(v -> {
            // Request code 123 is matched in onActivityResult, which takes back the device edited
            // by the plan screen; type 6 and title_name 11 are passed through unchanged.
            Intent intent = new Intent();
            intent.setClass(CameraSwitchActivity.this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            intent.putExtra("type", 6);
            intent.putExtra("title_name", 11);
            startActivityForResult(intent, 123);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying data replaces the device; a cancelled or empty result
        // keeps the current one. The stored device then feeds later taps and the result sent back
        // by quit.
        if (data != null && requestCode == 123 && resultCode == RESULT_OK) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setTimePeriodShutdown() {
        // The value to send comes from switchValues applied to the current switch; the device
        // object itself changes only when a reply confirms the new value.
        int videoOnOff = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getVideoOnOffSwitch());
        showToDismissDialog(getString(R.string.modification));

        if (mEntity.mDevice.isPlatformBelvirex()) {
            ScheduleBean schedule = mEntity.mDevice.getVideoOnOffSchedule();
            // With no schedule yet (none is known before the device's first plan answer), the
            // switch goes alone and the device keeps the plan it holds; its answer brings it.
            // The shared CameraStatus.UID is set just before each dispatch, so it holds this
            // device's id when the command goes out.
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPushPlanTimePeriod(videoOnOff, schedule));
        } else if (mEntity.mDevice.isPlatformAli()) {
            Map<String, Object> modelValues = new HashMap<>();
            modelValues.put("video_on_off_switch", videoOnOff);
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), modelValues);
        }

    }

    private void setCameraSwitch() {
        // Same pattern as setTimePeriodShutdown but for the enable value; this is also the path
        // taken from the warning dialog's cancel button.
        int videoOnOffEnable = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        if (mEntity.mDevice.isPlatformBelvirex()) {
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(videoOnOffEnable));
        } else if (mEntity.mDevice.isPlatformAli()) {
            Map<String, Object> modelValues = new HashMap<>();
            modelValues.put("video_on_off_enable", videoOnOffEnable);
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), modelValues);
        }
    }

    private void showCameraTurnedOffDialog(int type) {
        // Returns early while a warning is already showing, so repeated taps open at most one
        // dialog. The type (2 from the click handler) is passed straight to DialogHelper.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }

        }, type);
    }

    private void showToDismissDialog(String message) {
        // Schedules dismissal 5000 ms later, so the dialog closes even if no reply arrives; a
        // reply handler may close it sooner. The handler is null only before initView has run.
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        if (handler != null) {
            handler.postDelayed(() -> NormalDialog.getInstance().dismissWaitingDialog(), 5000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The Ali listener exists only between onResume and onPause, so Ali replies that arrive
        // while this screen is paused, for instance under the plan screen, are not handled here.
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void quit() {
        // Both the back button and the title's return button end here, so the caller always gets
        // RESULT_OK with the current device under DEVICE_INFO, whether or not anything changed.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        finish();
    }

    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String iotId, String msg) {

            // Parsing and view updates all run inside runOnUiThread, since they touch the binding
            // views.
            CameraSwitchActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Only "/thing/properties" messages are read, and only their items object. If
                    // both keys are present, only video_on_off_enable is handled because of the
                    // else-if. A key with a null entry shows the failure toast; in either case the
                    // waiting dialog closes.
                    if ("/thing/properties".equals(iotId)) {
                        JSONObject parseObject = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) parseObject.get("items");
                        if (items != null) {
                            if (items.containsKey("video_on_off_enable")) {
                                JSONObject video_on_off_enable = (JSONObject) items.get("video_on_off_enable");
                                if (video_on_off_enable != null) {
                                    int value = (int) video_on_off_enable.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e(TAG, "摄像头关机提示回调");
                                    DeviceListUtil.getInstance().setCheckBoxBg4(value, binding.vCameraSwitch);

                                    // Storing the confirmed value means the next tap derives its
                                    // value from it.
                                    mEntity.mDevice.setVideoOnOffEnable(value);

                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (items.containsKey("video_on_off_switch")) {
                                JSONObject video_on_off_switch = (JSONObject) items.get("video_on_off_switch");

                                if (video_on_off_switch != null) {
                                    int value = (int) video_on_off_switch.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e(TAG, "特定时间段关机回调");
                                    DeviceListUtil.getInstance().setCheckBoxBg3(value, binding.vTimePeriodShutdown);

                                    mEntity.mDevice.setVideoOnOffSwitch(value);
                                    // Shows or hides the time-set row for the new switch value.
                                    upDatd();
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Belvirex 部分消息处理
     * @param event 设备返回值
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        // Events are ignored while AppUtil.isTopActivity reports another screen on top, and also
        // when from_id differs from this device's id.
        if (!AppUtil.isTopActivity(this)){
            return;
        }

        if (event != null) {
            if (!event.getFrom_id().equals(mEntity.mDevice.getDeviceid())) {
                return;
            }
            // Only command 0x104A1 with status 0 updates the camera switch; any other event from
            // this device still closes the waiting dialog, with no toast.
            if (0x104A1 == event.getCmd() && event.getStatus() == 0) {
                DeviceListUtil.getInstance().setCheckBoxBg4(event.getValue(), binding.vCameraSwitch);
                mEntity.mDevice.setVideoOnOffEnable(event.getValue());
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        if (!AppUtil.isTopActivity(this)){
            return;
        }

        if (event != null) {
            if (!event.getFrom_id().equals(mEntity.mDevice.getDeviceid())) {
                return;
            }
            // The waiting dialog closes for any event from this device before the command is
            // checked. For command 0x104A2, status 0 with a schedule updates the switch, the row
            // and the stored schedule, which setTimePeriodShutdown sends with the next toggle.
            // Status 0 without a schedule, or any other status, shows the failure toast.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (0x104A2 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    if (event.getVideo_on_off_schedule() != null) {
                        if (mEntity.mDevice != null) {
                            Log.e(TAG, "设备开关计划回调");
                            ToastUtil.showShort(R.string.ipc_plan_set_success);

                            DeviceListUtil.getInstance().setCheckBoxBg3(event.getVideo_on_off_switch(), binding.vTimePeriodShutdown);

                            mEntity.mDevice.setVideoOnOffSwitch(event.getVideo_on_off_switch());
                            mEntity.mDevice.setVideoOnOffSchedule(event.getVideo_on_off_schedule());

                            upDatd();
                        }

                    } else {
                        ToastUtil.showShort(R.string.set_fail);
                    }

                } else {
                    ToastUtil.showShort(R.string.set_fail);

                }
            }
        }
    }

}

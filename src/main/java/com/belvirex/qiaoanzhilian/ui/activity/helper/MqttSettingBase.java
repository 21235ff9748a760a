/*
 * Routes MQTT command executors, waking a door lock first when it needs it. One shared instance
 * registers itself with the default EventBus, and onResponse fills a map of device id to online
 * flag from StatusManagerEvent replies. dispatch simply runs an executor. dispatchLock shows a
 * waiting dialog first. For a lock whose power_saving_mode is 7, missing or empty, it sends a
 * wake-up and a device-info request, then polls that map on each countdown tick, running the
 * executor once the device reports online or showing a failure toast when the countdown ends.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.help.P2pCameraManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MqttSettingBase {
    private final String TAG = "MqttSettingHelp";
    /**
     * Built eagerly, so the constructor's EventBus registration happens once, on first use of the
     * class.
     */
    private static final MqttSettingBase INSTANCE = new MqttSettingBase();
    private Executor mExecutor;
    private MYCamera p2pCamera = null;
    /**
     * Last device_status taken from an accepted event; stays -1 until one arrives.
     */
    public int status = -1;
    /**
     * Device id to online flag, written by onResponse and read by getDeviceState; cleared before
     * each wake-up so only replies that arrive after it count.
     */
    private Map<String, Boolean> mDeviceMap = new HashMap<>();

    private MqttSettingBase() {
        EventBus.getDefault().register(this);
    }

    public static MqttSettingBase getInstance() {
        return INSTANCE;
    }

    public void clearDeviceState(){
        mDeviceMap.clear();
    }

    /**
     * 指令调度执行
     *
     * @param executor 执行者
     */
    public void dispatch(Executor executor) {
        // A null executor is ignored without logging.
        if (executor != null) {
            LogUtil.i(TAG, "dispatch~~~" + executor.getSendCmdData());
            executor.execute();
        }
    }

    /**
     * 指令调度执行，门锁处于省电模式时先唤醒再执行
     *
     * @param executor 执行者
     * @param activity 用于显示等待框和提示
     */
    public void dispatchLock(Executor executor, Activity activity) {
        // The dialog also acts as a cancel signal, because the tick callback stops the countdown
        // once it is gone; in this method only onTimeFinish dismisses it.
        NormalDialog.getInstance().showWaitingDialog(activity,
                activity.getResources().getString(R.string.setting), true);
        // The lock check applies only to the camera registered under the current CameraStatus.UID;
        // with no such camera, or a device that is not a lock, the executor runs straight away at
        // the end.
        MYCamera p2pCamera = P2pCameraManager.INSTANCE.getCameraById(CameraStatus.UID);
        if (p2pCamera != null) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceInfoById(p2pCamera.getDeviceId());
            if (newDeviceInfo != null && DeviceConfig.isLockDoor(newDeviceInfo)) {
                String powerSavingMode = newDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
                // A value other than 7 means no wake-up, so the command runs at once; a null or
                // empty value falls through to the wake-up path, and a non-numeric one makes
                // parseInt throw NumberFormatException.
                if (powerSavingMode != null && !TextUtils.isEmpty(powerSavingMode)) {
                    int powerSavingModeInt = Integer.parseInt(powerSavingMode);
                    LogUtil.d(TAG, "powerSavingModeInt = " + powerSavingModeInt);
                    if (powerSavingModeInt != 7) {
                        if (executor != null) {
                            executor.execute();
                        }
                        return;
                    }
                }
                LogUtil.d(TAG, "门锁进行唤醒!");
                CommandFactory.wakeUpLockDoor().execute();
                // Clearing before asking for device info keeps an earlier online reply from ending
                // the wait too soon.
                clearDeviceState();
                CommandFactory.getDeviceInfo().execute();
                // The countdown starts from 15 with a step of 1; each tick rechecks the map and
                // either runs the executor or asks for device info again.
                int time = 15;
                TimeDownUtil.getInstance().onTimeStart(time, 1, new TimeDownUtil.TimeListenerCallBack() {
                    @Override
                    public void onTimeTick(long time) {
                        boolean isOnline = getDeviceState(newDeviceInfo.getDeviceid());
                        LogUtil.d(TAG, "isOnline = " + isOnline);
                        // A dismissed dialog stops the countdown, yet this tick still checks the
                        // state and may still run the executor.
                        if (!NormalDialog.getInstance().isShowWaitingDialog()) {
                            TimeDownUtil.getInstance().onTimeDestroy();
                        }
                        if (isOnline) {
                            TimeDownUtil.getInstance().onTimeDestroy();
                            if (executor != null) {
                                executor.execute();
                            }
                        } else {
                            CommandFactory.getDeviceInfo().execute();
                        }
                    }

                    @Override
                    public void onTimeFinish() {
                        LogUtil.i(TAG, "mqtt-onTimeFinish()");
                        // Reached when the countdown runs out; it reports failure and closes the
                        // dialog.
                        ToastUtil.showToast(activity.getString(R.string.set_fail_try_again_later));
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });
                return;
            }
        }
        if (executor != null) {
            LogUtil.i(TAG, "dispatch~~~" + executor.getSendCmdData());
            executor.execute();
        }
    }

    public boolean getDeviceState(String deviceId) {
        // Unknown ids and a stored false both give false; each id has one entry, replaced by every
        // newer reply.
        return Boolean.TRUE.equals(mDeviceMap.get(deviceId));
    }

    @Subscribe
    public void onResponse(StatusManagerEvent event) {
        // Only events with status 0 are recorded; a device_status of 1 counts as online and any
        // other value as offline.
        if (event != null && event.getStatus() == 0) {
            status = event.getDevice_status();
            LogUtil.d(TAG, "deviceId = " + event.getFrom_id() + " , status = " + status);
            mDeviceMap.put(event.getFrom_id(),(status == 1));
        }
    }

}

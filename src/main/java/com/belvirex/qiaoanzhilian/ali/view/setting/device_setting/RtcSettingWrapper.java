/*
 * Connects a device-settings screen to one camera. The camera is found in RtcCameraManager by the
 * device UID, and a Handler-backed event listener is attached to it. A setting change goes one of
 * two ways: straight to the camera through an RtcCommander (local mode or old firmware), or as a
 * command passed to DeviceListUtil.dispatch after the shared CameraStatus.UID is set. Replies come
 * back as EventBus events on the main thread. They are matched by command number and status 0 and
 * forwarded to the SettingWrapperCallback. Firmware checks run on a worker thread and leave their
 * result in the static NewDeviceSettingActivity.fwUpdateInfo, which the upgrade methods read
 * later.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateXmlParser;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.StringUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.jp2p.RtcCommander;
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.UtilsKt;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.RtcEasyCameraEventListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.cloud_storage.CouldPlayRspEvent;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtcSettingWrapper extends BaseWrapper implements SettingAdapterInterface {

    private static final String TAG = "RtcSettingWrapper";
    /**
     * Public and shared with the screen. Its mDevice is replaced when doUpgrade or
     * p2pSendInstruction reloads the device bean.
     */
    public DeviceSettingEntity mEntity;
    private SettingWrapperCallback mActionCallback;
    private Activity mActivity;
    private DetailWrapperCallback mCallback;
    private Handler mHandler;
    /**
     * Null when the manager had no camera for the UID. Every use in this class is guarded by a
     * null check.
     */
    private RtcCamera mCamera;
    /**
     * Built only together with a non-null mCamera. When it is null, every direct camera query or
     * setting in this class is skipped.
     */
    private RtcCommander mRtcCommander;
    /**
     * Stays null when no Handler was passed to the constructor, and that null is what gets
     * registered with the camera.
     */
    private SimpleRtcCameraEventListener listener;

    public RtcSettingWrapper(DeviceSettingEntity entity, Handler handler, SettingWrapperCallback settingWrapperCallback, Activity activity, DetailWrapperCallback callback) {
        this.mEntity = entity;
        this.mHandler = handler;
        // The manager may have no camera for this UID. Then mRtcCommander stays null, and every
        // commander call in this class is skipped, until doUpgrade finds a camera.
        this.mCamera = RtcCameraManager.getCamera(entity.mDevice.getUId());
        this.mActionCallback = settingWrapperCallback;
        this.mActivity = activity;
        this.mCallback = callback;

        if (null != mHandler) {
            listener = new RtcEasyCameraEventListener(mHandler);
        }
        if (mCamera != null) {
            mCamera.registerCameraEventListener(listener);
            mRtcCommander = new RtcCommander(mCamera);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when this instance is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPause so that camera events reach the listener only while the screen is in
        // the foreground.
        if (mCamera != null) {
            mCamera.registerCameraEventListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mCamera != null) {
            mCamera.unRegisterCameraEventListener(listener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCamera != null) {
            mCamera.unRegisterCameraEventListener(listener);
        }

        if (null != mHandler) {
            // Passing null removes every pending callback and message on the handler. Nulling the
            // field afterwards keeps later code from posting to a torn-down screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void syncPhoneTime() {
        if (mRtcCommander != null) {
            mRtcCommander.syncPhoneTime();
        }
    }

    /**
     * Parses a device-info reply. Bytes 0 to 15 hold the model string, and the int read at offset
     * 32 is the firmware number. The guard only rejects arrays of 3 bytes or fewer; a shorter
     * array makes the copy or the read throw, and the catch swallows that.
     */
    private void checkNewFirmware(byte[] data){
        if(null != data && data.length > 3){
                try {
                    //解析出设备型号
                    byte [] temp = new byte[16];
                    System.arraycopy(data, 0, temp, 0 , temp.length);
                    // The model is stored on the entity first, because the firmware lookup below
                    // reads it back from there.
                    mEntity.deviceModel = MainUtil.getString(temp);
                    LogUtil.i("设备信息：设备型号："+mEntity.deviceModel);

                    //解析出固件版本号
                    int firmwareVersionNum = Packet.byteArrayToInt_Little(data, 32);
                    String firmwareVersion = String.valueOf(firmwareVersionNum);
                    firmwareVersion = VersionCompareUtil.versionFormat(firmwareVersion);
                    mEntity.deviceFirmwareVersion = firmwareVersion;
                    Log.i("---", "222");
                    //检查是否有最新固件
                    checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
                    mCallback.updateFirmwareInfo(MainUtil.getString(temp));
                }catch (Exception e){
                    e.printStackTrace();
                }
        }
    }

    /**
     * Parses a network-config reply: a 16-byte P2P id from offset 16 and a 20-byte server string
     * from offset 64. An array shorter than 84 bytes throws inside the try, and no callback is
     * made.
     */
    private void getNetworkCallback(byte[] data){
        if (data != null && data.length > 3) {
            try {
                byte[] p2pId = new byte[16];
                System.arraycopy(data, 16, p2pId, 0, p2pId.length);

                byte[] rdtServer = new byte[20];
                System.arraycopy(data, 64, rdtServer, 0, rdtServer.length);

                String p2pString = MainUtil.getString(p2pId);
                String rdtString = MainUtil.getString(rdtServer);
                mCallback.updateNetworkInfo(p2pString, rdtString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries the full set of settings straight from the camera. Each call only sends a request;
     * this method reads nothing back.
     */
    private void initDeviceStatusByP2P() {
        if (null != mRtcCommander) {
            //通过APK命令获取设备信息(包括型号、固件版本、ssid等等信息)
            mRtcCommander.getDeviceInfo();
            //获取录像模式。
            mRtcCommander.getRecordMode();
            //获取移动侦测状态
            mRtcCommander.getMotionDetect();
            //获取翻转镜像状态
            mRtcCommander.getFlip();
            //获取录像特效
            mRtcCommander.getRecordEffect();

            //获取蜂鸣器状态
            mRtcCommander.getBuzzerStatus();
            //获取自动跟踪状态
            mRtcCommander.getAutoTrackStatus();
            //获取指示灯状态
            mRtcCommander.getLedStatus();
            //获取移动侦测区域功能
            mRtcCommander.getMotionArea();

            //获取网络配置
            mRtcCommander.getNetworkConfig();

            //获取时区
            UtilsKt.getTimeZone(mRtcCommander, mEntity.mDevice);

            mRtcCommander.getPirStatus();
        }
    }

    /**
     * Local mode asks only for device info, flip state and motion area. This matches the reduced
     * item set that initDeviceStatus shows in local mode.
     */
    private void localInitDeviceStatusByP2P() {
        if (null != mRtcCommander) {
            //通过APK命令获取设备信息(包括型号、固件版本、ssid等等信息)
            mRtcCommander.getDeviceInfo();
            //获取翻转镜像状态
            mRtcCommander.getFlip();
            //获取移动侦测区域功能
            mRtcCommander.getMotionArea();
        }
    }

    private void upgradeRequest(byte[] data){
        // The waiting dialog is closed before the data is checked, so it also closes when the
        // reply is empty.
        NormalDialog.getInstance().dismissWaitingDialog();
        if(null != data && data.length > 3){
            try {
                // Any status other than 0, 1 or -1 is logged and then ignored, with no toast.
                int status = Packet.byteArrayToInt_Little(data, 0);
                LogUtil.i("升级请求结果："+status);
                //0：一切正常，下载固件并开始在线升级
                //1：当前已经是最新版本，不需要升级
                //-1：未知错误
                if(status == 0){
                    mCallback.openProgressDialog();
                }else if(status == 1){
                    ToastUtil.showToast(R.string.current_latest_version_no_need_upgrade, 0);
                }else if(status == -1){
                    ToastUtil.showToast(R.string.unknown_error, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
    }

    @Override
    public void getNasAddedList() {

    }

    @Override
    public void querySdCard() {

    }

    /**
     * A connected camera gets the upgrade at once, using the firmware info left in the static
     * field by checkNewFirmware. Otherwise the camera is only connected and started, so the
     * upgrade must be requested again once it is connected.
     */
    @Override
    public void doUpgrade() {
        if (null != mCamera) {
            if (mCamera.getConnected()) {
                FirmwareUpdateUtil.doFirmwareUpgrade(mCamera, NewDeviceSettingActivity.fwUpdateInfo);
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {
            // This reloads the device bean and looks the camera up again. mRtcCommander is
            // rebuilt when a camera is found.
            mEntity.mDevice = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = RtcCameraManager.getCamera(mEntity.mDevice.getUId());
            if (mCamera != null) {
                mCamera.registerCameraEventListener(listener);
                mRtcCommander = new RtcCommander(mCamera);
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        }
    }

    @Override
    public void automaticTrack(int value, DeviceSettingAdapter.AutomaticTrackCallback callback) {
        // The value is converted before the -1 check below, so switchValues also runs on -1.
        int mirror = DeviceListUtil.getInstance().switchValues(value);
        // Auto tracking cannot be turned on while the buzzer is on (for devices without the
        // voice-alarm option) or while an alarm sound is selected (for devices with it). The one
        // exception is a device whose getSoftwareFramework is true.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getBuzzer() == 1 && mirror == 1) {
            if (!mEntity.mDevice.getSoftwareFramework()) {
                callback.cannotSetError();
                return;
            }
        }
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getAlarmSoundSelect() != 0 && mirror == 1) {
            if (!mEntity.mDevice.getSoftwareFramework()) {
                callback.cannotSetError();
                return;
            }
        }
        if (value != -1) {
            int autoTrackValue = DeviceListUtil.getInstance().switchValues(value);
            // Old firmware gets the direct camera command as well as the dispatched one, so both
            // paths carry the same value.
            if (FirmwareUtil.isOldVersion()) {
                //发送p2p命令
                if (mRtcCommander != null) {
                    mRtcCommander.setAutoTrack(autoTrackValue);
                }
            }

            // CameraStatus.UID is a shared static. Every dispatch in this class sets it to this
            // device's UID immediately before dispatching.
            CameraStatus.UID = mEntity.mDevice.getUId();
            // The command number here is the one the FifthCommandResponseEvents handler matches to
            // call updateAutoTrack.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getFlipMirroCommand(autoTrackValue, 66402));

        } else {
            callback.deviceParamFail();
        }

    }

    @Override
    public void personTrack(int value, DeviceSettingAdapter.PersonTrackCallback callback) {
        int personTrack = DeviceListUtil.getInstance().switchValues(value);
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getBuzzer() == 1 && personTrack == 1) {
            if (!mEntity.mDevice.getSoftwareFramework()) {
                callback.cannotSetError();
                return;
            }
        }
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getAlarmSoundSelect() != 0 && personTrack == 1) {
            if (!mEntity.mDevice.getSoftwareFramework()) {
                callback.cannotSetError();
                return;
            }
        }
        if (DeviceConfig.supportCruiseSet(mEntity.mDevice) && mEntity.mDevice.getCruise_switch() == 1 && personTrack == 1) {
            callback.cruiseOpenCannotSetError();
            return;
        }
        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setPersonTrack(personTrack);
        } else {
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPersonTrack(personTrack));
        }
        callback.dismissDialog();
    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity entity, GetFirmwareCallback callback) {
        // Any earlier waiting dialog is closed before a fresh one opens, so only one is ever
        // shown.
        NormalDialog.getInstance().dismissWaitingDialog();
        NormalDialog.getInstance().showWaitingDialog(activity,
                activity.getString(R.string.data_loading_please_wait), true);
        if (mEntity.mLocalMode) {
            // Local mode needs both the camera and the commander. If either is missing, the dialog
            // is closed and nothing is queried.
            if (mRtcCommander == null || mCamera == null) {
                NormalDialog.getInstance().dismissWaitingDialog();
                return;
            }
            //通过APK命令获取设备信息(包括型号、固件版本、ssid等等信息)
            mRtcCommander.getDeviceInfo();
            //获取网络配置
            mRtcCommander.getNetworkConfig();
        } else {
            // This uses the overload that takes the device's own version string, while the other
            // methods call isOldVersion with no argument.
            if (FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion())) {
                if (mRtcCommander == null) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    return;
                }
                //通过APK命令获取设备信息(包括型号、固件版本、ssid等等信息)
                mRtcCommander.getDeviceInfo();
                //获取网络配置
                mRtcCommander.getNetworkConfig();
            } else if (this.mEntity.mDevice.getDeviceVersion() != null) {
                //检查是否有最新固件
                if (mEntity.newUpdate) {
                    ArrayList<String> devList = new ArrayList<>();
                    devList.add(mEntity.mDevice.getUId());
                    NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(devList, VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()));
                } else {
                    // Uses the model and version cached on the entity. If no model has been parsed
                    // yet, the check returns without doing anything.
                    checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
                }
                NormalDialog.getInstance().dismissWaitingDialog();
            }else{
                NormalDialog.getInstance().dismissWaitingDialog();
            }

        }

    }

    @Override
    public void imgFlip(boolean isFlip, boolean isLocal, DeviceSettingAdapter.ImgFlipCallback callback) {
        boolean isChangeTo;
        if (isLocal) {
            isChangeTo = !isFlip;
            if (mRtcCommander != null) {
                mRtcCommander.setFlip(isChangeTo);
            }
        } else {
            int mirror;
            isChangeTo = !isFlip;
            if (isChangeTo) {
                mirror = 3;
            } else {
                mirror = 0;
            }
            CameraStatus.UID = mEntity.mDevice.getUId();
            // The reply comes back under this same command number in the
            // FifthCommandResponseEvents handler, which treats any non-zero value as flipped.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getFlipMirroCommand(mirror, 66352));

        }

    }

    @Override
    public void lightSwitch(int value, DeviceSettingAdapter.LightSwitchCallback callback) {
        if (value != -1) {

            // The dialog closes before the command is sent. A later failure is not shown here,
            // only the final state through updateLightSwitch.
            callback.dismissDialog();

            int switchValue = DeviceListUtil.getInstance().switchValues(value);
            // Local mode goes through AliLocalModeSettingsCtrl alone. Otherwise old firmware gets
            // the direct command as well as the dispatched one.
            if (mEntity.mDevice.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().setIndicatorSwitch(switchValue);
            } else {

                if (FirmwareUtil.isOldVersion()) {
                    //发送p2p命令
                    if (mRtcCommander != null) {
                        mRtcCommander.setLedStatus(switchValue);
                    }
                }

                CameraStatus.UID = mEntity.mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getFlipMirroCommand(switchValue, 66390));
            }
        } else {
            callback.deviceParamFail();
        }
    }


    @Override
    public void release() {
        // Releases the camera and removes it from the manager. This is separate from onDestroy,
        // which only unregisters the listener.
        if (mCamera != null) {
            mCamera.release();
            RtcCameraManager.removeCamera(mCamera);
        }

    }

    @Override
    public void supportHdrMode(boolean isHdr, boolean isLocal, DeviceSettingAdapter.HdrModeCallback callback) {
        int hdrMode;
        // Inverts the current state: isHdr true gives 0 (open HDR false), and isHdr false gives 1
        // (open HDR true).
        hdrMode = !isHdr ? 1 : 0;
        if (isLocal) {
            if (mRtcCommander != null) {
                mRtcCommander.openHdr(hdrMode == 1);
            }
        } else {
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getSupportHdrMode(hdrMode));
        }
    }

    @Override
    public void supportLcdRotation(boolean isLcdRotation, boolean isLocal, DeviceSettingAdapter.LcdRotationCallback callback) {
        boolean isChangeTo;
        if (isLocal) {
            isChangeTo = !isLcdRotation;
            if (mRtcCommander != null) {
                mRtcCommander.setLcdRotation(isChangeTo);
            }
        } else {
            int lcdRotation;
            isChangeTo = !isLcdRotation;
            if (isChangeTo) {
                lcdRotation = 3;
            } else {
                lcdRotation = 0;
            }
            Log.e("TAG", "isLocalMonitor:" + isLocal + "  lcdRotation:" + lcdRotation);
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setScreenFlipping(lcdRotation));
        }
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
        if (mEntity.mDevice != null) {
            // An empty stored relay state sends nothing and leaves the dialog open.
            if (!TextUtils.isEmpty(mEntity.mDevice.getRelay1Switch())) {

                callback.dismissDialog();
                CameraStatus.UID = mEntity.mDevice.getUId();

                try {
                    // Toggles from the stored string: "1" sends 0, and any other number sends 1. A
                    // non-numeric string throws here after the dialog has already closed, so
                    // nothing is sent. The stored value only changes when the
                    // CustomSwitchSetResponseEvent reply arrives.
                    if (1 == Integer.parseInt(mEntity.mDevice.getRelay1Switch())) {
                        //现在是打开，那么就需要设置关闭
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 0));
                    } else {
                        //反之亦然
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
        if (mEntity.mDevice != null) {
            if (!TextUtils.isEmpty(mEntity.mDevice.getRelay2Switch())) {

                callback.dismissDialog();
                CameraStatus.UID = mEntity.mDevice.getUId();

                try {
                    if (1 == Integer.parseInt(mEntity.mDevice.getRelay2Switch())) {
                        //现在是打开，那么就需要设置关闭
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 0));
                    } else {
                        //反之亦然
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean checked) {
        boolean isOpen = checked;
        int cloudOpen;

        // Sends 1 when the switch is checked and 0 when it is not.
        if (!isOpen) {
            cloudOpen = 0;
        } else {
            cloudOpen = 1;
        }

        callback.dismissDialog();
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setCloudPlayState(cloudOpen));
    }

    @Override
    public void buzzerAlarmClick(int value, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
        if (mRtcCommander != null && value != -1) {
            callback.dismissDialog();
            int switchValue = DeviceListUtil.getInstance().switchValues(value);
            mRtcCommander.setBuzzerStatus(switchValue);
        } else {
            callback.paramFail();
        }
    }

    @Override
    public void lockChildLock(int lockValue, DeviceSettingAdapter.LockChildModeCallback callback) {
        LogUtil.d(TAG, " lockChildLock dispatch");
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getChildLockMode(lockValue));
    }

    @Override
    public void initGetNetWorkWiFi() {
        if (mRtcCommander != null) {
            LogUtil.d(TAG,"get wifi ");
            mRtcCommander.getWifi();
        }
    }


    @Override
    public void initDeviceStatus(Activity activity, boolean isLocalMonitor, TUTKSettingWrapper.InitCallback callback) {
        //本地模式下
        if (isLocalMonitor) {
            callback.hideSomeItems();
            callback.initUIStatus();
            NormalDialog.getInstance().showWaitingDialog(activity,
                    activity.getString(R.string.data_getting), true);
            localInitDeviceStatusByP2P();
            return;
        }

        if (FirmwareUtil.isOldVersion()) {
            //通过APP直连查询
            NormalDialog.getInstance().showWaitingDialog(activity,
                    activity.getString(R.string.data_getting), true);

            initDeviceStatusByP2P();
        } else {
            callback.initUIStatus();

            if (StringUtil.isNotNone(mEntity.mDevice.getDeviceModel())) {
                callback.hideSomeItems();
            }
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData fwUpdateInfo) {
        if (null != mCamera) {
            if (mCamera.getConnected()) {
                FirmwareUpdateUtil.doFirmwareUpgradeByP2P(mCamera, fwUpdateInfo);
                LogUtil.i("Drew","p2p固件升级");
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {
            mEntity.mDevice = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = RtcCameraManager.getCamera(mEntity.mDevice.getUId());
            if (mCamera != null) {
                mCamera.registerCameraEventListener(listener);
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CouldPlayRspEvent event) {
        LogUtil.i("CouldPlayRspEvent.getStatus() = " + event.getStatus() + ", getCmd() = " + event.getCmd());
        // Acts only on command 66440 with status 0. A value of 0 is reported as opened, and any
        // other value as closed.
        if (66440 == event.getCmd()) {
            if (event.getStatus() == 0) {
                boolean isOpened = event.getValue() == 0 ? true : false;
                mActionCallback.updateCloudStorage(isOpened);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomSwitchSetResponseEvent event) {
        // The stored relay string is updated from the reply, and the relaySwitch methods decide
        // their next toggle from it. The UI refresh below runs for every such event, whatever its
        // command number.
        if (mEntity.mDevice != null) {
            if (66472 == event.getCmd()) {
                mEntity.mDevice.setRelay1Switch(String.valueOf(event.getValue()));
            }

            if (66473 == event.getCmd()) {
                mEntity.mDevice.setRelay2Switch(String.valueOf(event.getValue()));
            }
        }

        mActionCallback.updateRelaySwitchUI();
    }

    /**
     * Exits when the model is empty. Otherwise the firmware XML for the model is fetched and
     * parsed on a single-thread pool, away from the main thread.
     */
    private void checkNewFirmware(String version, String model) {
        if (TextUtils.isEmpty(model))
            return;
        //在线程池中接收新固件的解析任务
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String xmlUrl = FirmwareUpdateUtil.getFwXmlUrlByModel(model);
                    // The parse result overwrites the static field even when it is null, so a
                    // failed parse clears any earlier info that doUpgrade would use.
                    NewDeviceSettingActivity.fwUpdateInfo = new FirmwareUpdateXmlParser().getFwUpdateInfo(
                            xmlUrl, version, model);
                    if (null != NewDeviceSettingActivity.fwUpdateInfo) {
                        // Called on the pool thread, not the main thread, and only when update
                        // info was found.
                        mCallback.updateFirmwareStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        Log.e("TAG", "设置LCD屏幕图像翻转--回调");
        if (66554 == event.getCmd()) {
            if (event.getStatus() == 0) {
                mActionCallback.updateLcdRotation(event.getValue());
            }
        }
        // The dialog closes for every event of this type, whether or not the command and status
        // matched.
        NormalDialog.getInstance().dismissWaitingDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        LogUtil.i("FifthCommandResponseEvent.getStatus() = " + event.getStatus() + ", cmd = " + event.getCmd());
        if (66352 == event.getCmd()) {
            if (event.getStatus() == 0) {
                boolean isFlip = event.getValue() != 0;
                mActionCallback.updateImageFlipUI(isFlip);
            }
        }

        if (66402 == event.getCmd()) {
            if (event.getStatus() == 0) {
                mActionCallback.updateAutoTrack(event.getValue());
            }
        }

        if (66390 == event.getCmd()) {
            if (event.getStatus() == 0) {
                mActionCallback.updateLightSwitch(event.getValue());
            }
        }

        if (66479 == event.getCmd()) {
            if (event.getStatus() == 0) {
                mActionCallback.updatePersonTrackSwitchUI(event.getValue());
            }
        }

        if (66401 == event.getCmd()) {
            if (event.getStatus() == 0) {
                Log.i("upgrade", "MQTT 查询升级进度回调 status = " + event.getStatus());
            }
        }

        if (66540 == event.getCmd()) {
            if (event.getStatus() == 0) {
                mActionCallback.updateHdrMode(event.getValue());
            }
        }
        // Always runs, so any reply of this event type closes the waiting dialog opened by a
        // setting change or query.
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        // Only this one command number closes the dialog. Other events of this type are ignored.
        if (event != null && 66371 == event.getCmd()) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }
}

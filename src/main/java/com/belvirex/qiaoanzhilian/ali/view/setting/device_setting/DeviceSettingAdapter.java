/*
 * Routes every setting request from the settings page to one platform wrapper picked when the
 * adapter is built. initWrapper creates an RtcSettingWrapper or a TUTKSettingWrapper from the
 * entity's device, and passes along the handler, the activity and both page callbacks. Each
 * SettingAdapterInterface method forwards only while that wrapper exists, so for a device without
 * one the call returns silently and no callback fires. Results come back through the callbacks
 * passed per call or through the two page callbacks held by the wrapper. Deleting a device does
 * not use the wrapper.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 设置页的平台适配：自有平台按是否RTC设备选TUTK或RTC包装类，之后所有设置都转给它。
 * 阿里设备没有包装类，这些设置对它不生效。删除设备由这里按设备归属走解绑或退出分享。
 */
public class DeviceSettingAdapter extends BasePlatformAdapter implements SettingAdapterInterface {

    /**
     * The same entity reference is handed to the wrapper, so both work on one settings state.
     */
    private final DeviceSettingEntity mEntity;
    private final Handler mHandler;
    private final SettingWrapperCallback mSettingCallback;
    private final Activity mActivity;
    private final DetailWrapperCallback mDetailCallback;
    /**
     * Only initWrapper sets this. It stays null for devices outside the own platform, which makes
     * every forwarding method a no-op.
     */
    private SettingAdapterInterface mInterface;

    /**
     * The wrapper reports a light switch request through these methods, and updateStatus receives
     * the state value to show.
     */
    public interface LightSwitchCallback {
        void dismissDialog();

        void deviceParamFail();

        void updateStatus(int op);
    }

    /**
     * This callback separates two cases in which tracking cannot be set, and updatePersonTrack
     * receives the resulting value.
     */
    public interface PersonTrackCallback {
        void dismissDialog();

        void cannotSetError();

        void cruiseOpenCannotSetError();

        void updatePersonTrack(int op);
    }

    /**
     * updateAutoTrack receives the resulting state, and deviceParamFail covers a failed parameter
     * request.
     */
    public interface AutomaticTrackCallback {
        void dismissDialog();

        void cannotSetError();

        void deviceParamFail();

        void updateAutoTrack(int op);
    }

    public interface BuzzerAlarmCallback {
        void dismissDialog();

        void paramFail();
    }

    public interface SwitchCloudCallback {
        void dismissDialog();
    }

    public interface RelaySwitchCallback {
        void dismissDialog();
    }

    /**
     * This receives the screen flipping value reported back for the LCD rotation request.
     */
    public interface LcdRotationCallback {
        void lcdRotationCallback(int screenFlipping);
    }

    //结果由SettingWrapperCallback.updateHdrMode回到页面
    public interface HdrModeCallback {
    }

    //结果由SettingWrapperCallback.updateImageFlipUI回到页面
    public interface ImgFlipCallback {
    }

    //结果由SettingWrapperCallback.updateChildMode回到页面
    public interface LockChildModeCallback {
    }

    /**
     * Each branch of taskDeleteDevice maps its own success and failure onto these two methods.
     */
    public interface DeleteDeviceCallback {
        void success();

        void fail();
    }

    /**
     * All fields are assigned before the base class getWrapper is called, because initWrapper
     * reads mEntity and passes the rest on to the wrapper.
     */
    public DeviceSettingAdapter(DeviceSettingEntity entity, Handler handler, SettingWrapperCallback settingCallback,
                                Activity activity, DetailWrapperCallback detailCallback) {
        mEntity = entity;
        mHandler = handler;
        mSettingCallback = settingCallback;
        mActivity = activity;
        mDetailCallback = detailCallback;
        getWrapper();
    }

    @Override
    public BaseWrapper initWrapper() {
        // RTC capability picks the RTC wrapper, and every other own-platform device gets the TUTK
        // one.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.mDevice.isRtcDevice()) {
                mInterface = new RtcSettingWrapper(mEntity, mHandler, mSettingCallback, mActivity, mDetailCallback);
            } else {
                mInterface = new TUTKSettingWrapper(mEntity, mHandler, mSettingCallback, mActivity, mDetailCallback);
            }
        }
        // For other platforms this returns null. The cast needs both wrapper classes to extend
        // BaseWrapper as well as implement SettingAdapterInterface.
        return (BaseWrapper) mInterface;
    }

    /**
     * 自己的设备解绑（阿里设备找阿里解绑），别人分享的设备退出分享。
     */
    public void taskDeleteDevice(Activity activity, NewDeviceInfo device, int deviceIndex, DeleteDeviceCallback callback) {
        // A new presenter is made for each call, and the adapter keeps no reference to it.
        DeviceBindOrUnbindPresenter presenter = new DeviceBindOrUnbindPresenter();
        // Platform is checked before ownership, so an Ali device always goes to Ali unbind, even
        // when it is shared.
        if (device.isPlatformAli()) {
            presenter.ali_unbindDevice(device.getUId(), new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
                @Override
                public void aliUnbindDeviceSuccess(String device_id) {
                    callback.success();
                }

                @Override
                public void aliUnbindDeviceFail() {
                    callback.fail();
                }
            });
        } else if (device.selfDevice()) {
            presenter.belvirexUnBindDevice(device.getUId(), new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
                @Override
                public void belvirexUnbindDeviceSuccess(String unbindDeviceId) {
                    callback.success();
                }

                @Override
                public void belvirexUnbindDeviceFail() {
                    callback.fail();
                }
            });
        } else {
            // Leaving a share removes the logged-in phone number from AccountManager. Only
            // shareSuccess and shareError reach the callback, and the other two view methods do
            // nothing.
            new ShareDevicePresenter(new IShareView() {
                @Override
                public void shareSuccess(String deviceId, String shareUser, String operation, String permissions, int rowKey, boolean isSelf) {
                    callback.success();
                }

                @Override
                public void shareError(String msg, String code) {
                    callback.fail();
                }

                @Override
                public void shareOperationCallback(boolean success, boolean accept, String msg) {
                }

                @Override
                public void cancelShareMsgInvalid(String msgId, SystemMessageListResponse.DataBean.RowsBean dataBean) {
                }
            }).cancelShareDeviceV4(device.getUId(), AccountManager.getPhone());
        }
    }

    /**
     * Every forwarding method checks this, so a device without a wrapper gets no answer at all,
     * not even a failure callback.
     */
    private boolean hasWrapper() {
        return mInterface != null;
    }

    @Override
    public void querySdCard() {
        if (hasWrapper()) mInterface.querySdCard();
    }

    @Override
    public void lightSwitch(int lightSwitch, LightSwitchCallback lightSwitchCallback) {
        if (hasWrapper()) mInterface.lightSwitch(lightSwitch, lightSwitchCallback);
    }

    @Override
    public void personTrack(int personTrack, PersonTrackCallback personTrackCallback) {
        if (hasWrapper()) mInterface.personTrack(personTrack, personTrackCallback);
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData firmwareUpdateData) {
        if (hasWrapper()) mInterface.p2pSendInstruction(firmwareUpdateData);
    }

    /**
     * The support flag is passed through unchanged, so the wrapper decides what to do when HDR is
     * unsupported.
     */
    @Override
    public void supportHdrMode(boolean supportHdrMode, boolean close, HdrModeCallback hdrModeCallback) {
        if (hasWrapper()) mInterface.supportHdrMode(supportHdrMode, close, hdrModeCallback);
    }

    @Override
    public void supportLcdRotation(boolean supportLcdRotation, boolean reverse, LcdRotationCallback lcdRotationCallback) {
        if (hasWrapper()) mInterface.supportLcdRotation(supportLcdRotation, reverse, lcdRotationCallback);
    }

    @Override
    public void automaticTrack(int state, AutomaticTrackCallback automaticTrackCallback) {
        if (hasWrapper()) mInterface.automaticTrack(state, automaticTrackCallback);
    }

    @Override
    public void lockChildLock(int state, LockChildModeCallback lockChildModeCallback) {
        if (hasWrapper()) mInterface.lockChildLock(state, lockChildModeCallback);
    }

    @Override
    public void imgFlip(boolean isImgVReverse, boolean isImgHReverse, ImgFlipCallback imgFlipCallback) {
        if (hasWrapper()) mInterface.imgFlip(isImgVReverse, isImgHReverse, imgFlipCallback);
    }

    @Override
    public void buzzerAlarmClick(int buzzerAlarm, BuzzerAlarmCallback buzzerAlarmCallback) {
        if (hasWrapper()) mInterface.buzzerAlarmClick(buzzerAlarm, buzzerAlarmCallback);
    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback getFirmwareCallback) {
        if (hasWrapper()) mInterface.getFirmwareStates(activity, deviceSettingEntity, getFirmwareCallback);
    }

    @Override
    public void doUpgrade() {
        if (hasWrapper()) mInterface.doUpgrade();
    }

    @Override
    public void syncPhoneTime() {
        if (hasWrapper()) mInterface.syncPhoneTime();
    }

    @Override
    public void switchCloudStorageState(SwitchCloudCallback switchCloudCallback, boolean isOpen) {
        if (hasWrapper()) mInterface.switchCloudStorageState(switchCloudCallback, isOpen);
    }

    @Override
    public void getNasAddedList() {
        if (hasWrapper()) mInterface.getNasAddedList();
    }

    @Override
    public void setDeviceId(String deviceId) {
        if (hasWrapper()) mInterface.setDeviceId(deviceId);
    }

    @Override
    public void initGetNetWorkWiFi() {
        if (hasWrapper()) mInterface.initGetNetWorkWiFi();
    }

    @Override
    public void relaySwitch1(RelaySwitchCallback relaySwitchCallback) {
        if (hasWrapper()) mInterface.relaySwitch1(relaySwitchCallback);
    }

    @Override
    public void relaySwitch2(RelaySwitchCallback relaySwitchCallback) {
        if (hasWrapper()) mInterface.relaySwitch2(relaySwitchCallback);
    }

    /**
     * When no wrapper was built there is nothing to release, and the call returns.
     */
    @Override
    public void release() {
        if (hasWrapper()) mInterface.release();
    }

    /**
     * The callback type is declared on TUTKSettingWrapper but is passed to whichever wrapper was
     * built, including the RTC one.
     */
    @Override
    public void initDeviceStatus(Activity activity, boolean netWorkState, TUTKSettingWrapper.InitCallback initCallback) {
        if (hasWrapper()) mInterface.initDeviceStatus(activity, netWorkState, initCallback);
    }
}

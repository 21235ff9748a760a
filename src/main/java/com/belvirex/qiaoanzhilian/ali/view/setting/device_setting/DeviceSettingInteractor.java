/*
 * Runs the device settings screen. It decides which setting rows are visible from the device's
 * capabilities, mode and online flag, fills labels and toggle icons from the shared
 * DeviceSettingEntity and its NewDeviceInfo, and turns row taps into device commands. Toggles go
 * through DeviceSettingAdapter; results come back through the SettingWrapperCallback built in
 * initSettingAdapter, as Handler messages decoded in handleMsg, or as EventBus events handled by
 * the onResponse overloads. Offline devices take the L2OnclickHelper path, which uploads a command
 * JSON and changes local state only after the upload succeeds. Firmware checks and upgrades share
 * static state on NewDeviceSettingActivity (updateData, fwUpdateInfo, firmwarePresenter) and drive
 * a countdown-based progress dialog; initSettingAdapter must run before onCreate and the other
 * methods that use mAdapter.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.Global;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz_dm.bean.SettingBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.TransferDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.battery.BatteryStatusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasStorageConfigActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sensor.Sensor433ListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.device_update_real_progress.DeviceUpgradeRealProgressResponseEvent;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Interactor for the settings screen, FirmwareUpdateView for the FirmwarePresenterImpl created in
 * initData, and an object passed to DeviceSettingAdapter as its last constructor argument. The
 * SettingAdapterInterface overrides near the end of the class have empty bodies, so the real
 * adapter work is always reached through mAdapter.
 */
public class DeviceSettingInteractor extends BaseInteractor implements SettingAdapterInterface, FirmwareUpdateView, DetailWrapperCallback {

    private String TAG = "DeviceSettingInteractor";
    /**
     * View holder for the screen; the constructor casts the supplied BaseUserInterface to this
     * type, so passing any other implementation fails at once with ClassCastException.
     */
    private SettingUserInterface mInterface;
    private Activity mActivity;
    public L2OnclickHelper mL2OnclickHelper;
    /**
     * Shared with DeviceSettingAdapter, which receives the same entity object in
     * initSettingAdapter. setDeviceSettingEntity swaps only this reference, while onActivityResult
     * replaces mEntity.mDevice inside the shared entity, so both sides then see the new device.
     */
    private DeviceSettingEntity mEntity;
    private DeviceSettingAdapter mAdapter;
    /**
     * Set in the constructor and refreshed by setDeviceIsOnline; it gates the gimbal, algorithm,
     * two-way call and doorbell rows, and showFirmwareDialog refuses to upgrade while it is false.
     */
    private boolean deviceIsOnline;
    /**
     * Both flags are computed once from the device given to the constructor and are not recomputed
     * when onActivityResult later swaps mEntity.mDevice.
     */
    private boolean isDoorbell;
    private boolean mIsDoorLock = false;
    public SettingAliFirmwareUpgradeImpl aliFirmwareUpgrade;
    /**
     * Child-lock value sent by imgChildModeClick: 1 when the current status is not open, otherwise
     * 0.
     */
    private int mLockSwitch = 0;
    public AlgorithmInstallResponse mAlgorithmInstallResponse;
    public ConfirmDialog noSdConfirmDialog;
    /**
     * True while an upgrade countdown is ticking; onNoFirmware reads it to treat "no newer
     * firmware" as a finished upgrade instead of "already up to date".
     */
    private boolean isUpdateVersion;
    private NormalDialog upgradePromptDialog;

    /**
     * Bound to the looper of the thread that builds this object and forwards each message to
     * handleMsg, mapping its two callbacks onto the adapter. onDestroy nulls this field, so code
     * that posts later, as removeCamera does, has to null-check it first.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(mActivity, msg, new HandleMsgCallback() {
                @Override
                public void initGetNetWorkWiFi() {
                    mAdapter.initGetNetWorkWiFi();
                }

                @Override
                public void release() {
                    mAdapter.release();
                }
            });
        }
    };

    /**
     * Stores the collaborators and derives the doorbell and door-lock flags, so entity.mDevice
     * must be non-null here. mAdapter is not created yet; initSettingAdapter has to run before
     * onCreate, initDeviceStatus or any click handler.
     */
    public DeviceSettingInteractor(Activity activity, DeviceSettingEntity entity, BaseUserInterface userInterface, boolean deviceIsOnline) {
        mInterface = (SettingUserInterface) userInterface;
        mActivity = activity;
        mEntity = entity;
        this.deviceIsOnline = deviceIsOnline;
        isDoorbell = DeviceConfig.isLing(entity.mDevice);
        mIsDoorLock = DeviceConfig.isLockDoor(mEntity.mDevice);
        mL2OnclickHelper = new L2OnclickHelper(mEntity.mDevice, mActivity, null);
    }

    private void initIndicatorStatus() {
        openIndicator(mEntity.mDevice.getLed());
    }

    /**
     * Only a value of exactly 1 draws the switch on; 0, unset or any other value draws it off.
     */
    private void setPersonTrackSwitch() {
        switchOn(mInterface.personTrackingSwitch, mEntity.mDevice.getPerson_track_enable() == 1);
    }

    /**
     * HDR counts as on only for the value 1, the same value updateHdrMode and the 805306410 reply
     * store.
     */
    private void initHdrMode() {
        boolean isHdrOn = mEntity.mDevice.getSupportHdrMode() == 1;
        switchOn(mInterface.hdrTv, isHdrOn);
    }

    /**
     * Rotation counts as on only for 3, matching the 3/0 values setLcdRotation() sends and the 0/3
     * values accepted by the 805306443 reply.
     */
    private void initLcdRotation() {
        boolean isLcdRotation = mEntity.mDevice.getLcdRotation() == 3;
        switchOn(mInterface.equipment_tv, isLcdRotation);
    }

    /**
     * Copies device fields into the entity and paints the main toggles. The null check covers only
     * the time-zone copy; every later line reads mDevice directly, so a device must be set before
     * this runs.
     */
    public void initUIStatusA() {
        if (mEntity.mDevice != null) {
            mEntity.timeZone = mEntity.mDevice.getTimeZone();
        }
        mInterface.timeZoneTv.setText(mEntity.timeZone);
        mEntity.wifiSSID = mEntity.mDevice.getSSID();
        mInterface.networkWifiSetTv.setText(mEntity.mDevice.getSSID());
        // Any nonzero flip value counts as flipped, so both 1 and 3, the two "on" encodings
        // written by updateImageFlipUI, read back as on.
        mEntity.isFlip = mEntity.mDevice.getFlipMirror() != 0;
        switchOn(mInterface.rotationTv, mEntity.isFlip);
        initHdrMode();
        initLcdRotation();
        setAutoTrackBg(mEntity.mDevice.getAutoTrack());
        initIndicatorStatus();
        setPersonTrackSwitch();
        setChildMode(mEntity.mDevice.getChild_lock_status());
    }

    /**
     * -1 marks an unknown LED state and leaves the switch untouched; 1 draws on and any other
     * value off. setP2PIndicatorLightSwitch maps P2P replies the other way round, with 0 as on.
     */
    public void openIndicator(int led) {
        if (led != -1) {
            switchOn(mInterface.indicatorLightSwitch, led == 1);
        }
    }

    private void showIndicator(boolean show) {
        if (mInterface != null && mInterface.indicatorLightRl != null) {
            mInterface.indicatorLightRl.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The layout must contain automatic_tracking_view, because its visibility is set without a
     * null check. Unsupported devices hide both the flip row and that view; door locks keep the
     * view but hide the flip row.
     */
    public void initImageFlip() {
        View findViewById = mActivity.findViewById(R.id.automatic_tracking_view);
        if (DeviceConfig.notSupportImageFlip(mEntity.mDevice)) {
            mInterface.imgFlip.setVisibility(View.GONE);
            findViewById.setVisibility(View.GONE);
        } else {
            if (mIsDoorLock) {
                mInterface.imgFlip.setVisibility(View.GONE);
            } else {
                mInterface.imgFlip.setVisibility(View.VISIBLE);
            }
            findViewById.setVisibility(View.VISIBLE);
        }

    }

    /**
     * In local mode the firmware row is made unclickable; firmwareUpdateClick also returns at once
     * in that mode.
     */
    public void initView() {
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        if (mEntity.mLocalMode) {
            mInterface.rlFwUpdate.setClickable(false);
        }
    }

    @Override
    public BasePlatformAdapter initAdapter() {
        return mAdapter;
    }

    /**
     * Fills model, update style and firmware version. In local mode on the isPlatformBelvirex()
     * platform the version is read from the launching intent's extras, which must then be present;
     * otherwise it is formatted from the reported device version. The static firmwarePresenter
     * created here is what requestVersionUpdate calls later.
     */
    public void initData(Intent intent) {
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        // 上报版本的固件由服务器下发升级任务，老固件查型号的固件描述
        mEntity.newUpdate = !FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion());
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            Bundle bundle = intent.getExtras();
            String deviceFirmwareVersion = bundle.getString("deviceFirmwareVersion");
            mEntity.deviceFirmwareVersion = deviceFirmwareVersion;
        } else {
            mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion());
        }
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        NewDeviceSettingActivity.firmwarePresenter = new FirmwarePresenterImpl(this);
    }

    /**
     * Vas types "3" and "5" pass "0" as the fourth bundle argument; every other value, null
     * included, passes "1". The rest of the bundle is the same on all three paths.
     */
    public void trafficRecharge() {
        LogUtil.d(TAG, "getFlowCardVasType = " + mEntity.mDevice.getFlowCardVasType());
        if ("3".equals(mEntity.mDevice.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge), "0", mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else if ("5".equals(mEntity.mDevice.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge), "0", mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge), "1", mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        }
    }

    /**
     * The result returns to onActivityResult under REQUEST_CODE_SCREEN_SETTING, where a returned
     * DEVICE_INFO replaces mEntity.mDevice.
     */
    public void toScreenSettingActivity() {
        Intent intent = new Intent(mActivity, ScreenSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, NewDeviceSettingConstant.REQUEST_CODE_SCREEN_SETTING);

    }

    /**
     * The result returns under REQUEST_CODE_VIDEO_CALL and is handled in the same onActivityResult
     * branch as the screen settings.
     */
    public void toVideoCallActivity() {
        Intent intent = new Intent(mActivity, VideoCallActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, NewDeviceSettingConstant.REQUEST_CODE_VIDEO_CALL);

    }

    /**
     * Maps 0, 1 and 2 to the close, open and automatic labels; any other value leaves opString
     * empty and clears the row text. Example: a result of 2 from the light screen shows the
     * automatic label.
     */
    public void initSetLightControlUI(int op) {
        String opString = "";
        switch (op) {
            case 0:
                opString = mActivity.getString(R.string.close);
                break;
            case 1:
                opString = mActivity.getString(R.string.open);
                break;
            case 2:
                opString = mActivity.getString(R.string.automatic);
                break;
            default:
                break;
        }
        mInterface.tvLightControl.setText(opString);
    }

    /**
     * A null vasType leaves the label untouched. A pause state that parses to 1 wins over the vas
     * type; otherwise the vas type picks the text, and an unlisted type writes empty text.
     */
    public void setDeviceSetCloudVideoText(String vasType) {
        if (vasType == null) {
            return;
        }
        boolean isPause = 1 == DeviceListUtil.getInstance().parseToInteger(mEntity.mDevice.getCloudStoragePauseState());
        String cloudStatusStr = "";
        if (isPause) {
            cloudStatusStr = mActivity.getResources().getString(R.string.cloud_storage_onpause);
        } else {
            switch (vasType) {
                case "NOT_SUPPORT":
                    cloudStatusStr = mActivity.getResources().getString(R.string.cloud_storage_exception);
                    break;
                case "UN_OPEN":
                    cloudStatusStr = mActivity.getResources().getString(R.string.cloud_storage_buy);
                    break;
                case "EXPIRE_SOON":
                    cloudStatusStr = mActivity.getResources().getString(R.string.cloud_storage_almost_expired);
                    break;
                case "OPEN":
                    cloudStatusStr = mActivity.getResources().getString(R.string.cloud_storage_using);
                    break;
                case "EXPIRED":
                    cloudStatusStr = mActivity.getResources().getString(R.string.cloud_storage_expired_);
                    break;
            }
        }

        mInterface.tvDeviceSettingBuyCloud.setText(cloudStatusStr);
    }

    /**
     * The offline purchase hint is shown only while CSDisplay reports cloud storage as not opened.
     */
    public void cloudStatusUI() {
        if (CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())) {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.GONE);
        } else {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only 1 means child lock on; any other status draws the off icon.
     */
    private void setChildMode(int childLockStrus) {
        if (childLockStrus == 1) {
            mInterface.child_lock_switch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            mInterface.child_lock_switch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * Shows a cancelable waiting dialog and, when a handler is given, schedules a dismissal 5000
     * ms later so a lost device reply does not leave it up. With a null handler, for example after
     * onDestroy, only another dismiss call closes it.
     */
    public void showToDismissDialog(Handler handler, String str) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, str, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000L);
        }
    }

    /**
     * Builds the adapter once; later calls return at the null check, so the callbacks below stay
     * bound to the entity and handler present on the first call.
     */
    public void initSettingAdapter() {
        if (mAdapter != null) {
            return;
        }
        mAdapter = new DeviceSettingAdapter(mEntity, mHandler, new SettingWrapperCallback() {
            @Override
            public void updateChildMode(int lockSwitch) {
                NormalDialog.getInstance().dismissWaitingDialog();
                setChildMode(lockSwitch);
                mEntity.mDevice.setChild_lock_status(lockSwitch);
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
            }

            @Override
            public void updateCloudStorage(boolean useCloudStorage) {
                mEntity.mUseCloudStorage = useCloudStorage;
                mEntity.mDevice.setCloudStoragePauseState(mEntity.mUseCloudStorage ? 0 : 1);
                setCloudStoragePauseState(mEntity.mUseCloudStorage);
                NormalDialog.getInstance().dismissWaitingDialog();
                if ("OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                    updateBuyCloud(mEntity.mUseCloudStorage);
                }
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
            }

            @Override
            public void updateLightSwitch(int op) {
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                mEntity.mDevice.setLed(op);
                openIndicator(op);
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
            }

            @Override
            public void updateRelaySwitchUI() {
                NormalDialog.getInstance().dismissWaitingDialog();
                updateLocalRelaySwitchUI();
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
            }

            @Override
            public void updatePersonTrackSwitchUI(int op) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mEntity.mDevice.setPerson_track_enable(op);
                        setPersonTrackSwitch();
                        ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                    }
                });
            }

            @Override
            public void updateLcdRotation(int lcdRotation) {
                mActivity.runOnUiThread(() -> {
                    mL2OnclickHelper.removeTimeOut();
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setLcdRotation(lcdRotation);
                    }
                    setLcdRotation(lcdRotation == 3);
                    ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                });
            }

            @Override
            public void updateHdrMode(int isOpen) {
                mActivity.runOnUiThread(() -> {
                    mL2OnclickHelper.removeTimeOut();
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setSupportHdrMode(isOpen);
                    }
                    setHdrMode(isOpen == 1);
                    ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                });
            }

            @Override
            public void updateImageFlipUI(boolean op) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mL2OnclickHelper.removeTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mEntity.isFlip = op;
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            mEntity.mDevice.setFlipMirror(op ? 3 : 0);
                        } else {
                            mEntity.mDevice.setFlipMirror(op ? 1 : 0);
                        }
                        setVideoMode(op);
                        ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                    }
                });
            }

            @Override
            public void updateAutoTrack(int op) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEntity.mDevice.setAutoTrack(op);
                        setAutoTrackBg(op);
                        ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                    }
                });

            }
        }, mActivity, this);
    }

    /**
     * Runs on the UI thread. Both platform branches fill the same name and model fields; a device
     * matching neither keeps the old header text. The snapshot background is loaded at 106 by 60
     * dp from the device's snapshot folder: non-lock devices use the bitmap, or the default
     * drawable when it is null, while door locks load the returned path with Glide using that
     * drawable as placeholder and error image.
     */
    public void initSettingHeaderItem() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEntity.mDevice.isPlatformBelvirex()) {
                    String nickName = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(nickName, deviceModel);
                } else if (mEntity.mDevice.isPlatformAli()) {
                    String nickName = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(nickName, deviceModel);
                }
                MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mEntity.mDevice.getUId()), (int) MainUtil.dip2px(mActivity, 106.0F), (int) MainUtil.dip2px(mActivity, 60.0F), mIsDoorLock, new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        if (!mIsDoorLock) {
                            if (bitmap != null) {
                                mInterface.icLogoGray.setBackground(new BitmapDrawable(bitmap));
                            } else {
                                mInterface.icLogoGray.setBackgroundResource(R.drawable.menu_item_large_bg_set);
                            }
                        }
                    }

                    @Override
                    public void getHeadPath(String headPath) {
                        if (mIsDoorLock) {
                            mInterface.icLogoGray.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.menu_item_large_bg_set);
                            options.error(R.drawable.menu_item_large_bg_set);
                            options.dontAnimate();
                            Glide.with(mActivity).load(headPath).apply(options).into(mInterface.icLogoGray);
                        }
                    }
                });
            }
        });

    }

    /**
     * Null or empty values become empty strings before both labels are set.
     */
    private void updateHeaderItemValue(String nickName, String deviceModel) {
        nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
        deviceModel = TextUtils.isEmpty(deviceModel) ? "" : deviceModel;
        mInterface.nickNameTv.setText(nickName);
        mInterface.tvDeviceType.setText(deviceModel);
    }

    public void setVideoMode(boolean op) {
        switchOn(mInterface.rotationTv, op);
    }

    /**
     * P2P replies use 0 as on, the reverse of openIndicator, and force the indicator row and its
     * divider visible even if hideSomeItem hid them. A value of -1 is ignored.
     */
    public void setP2PIndicatorLightSwitch(int op) {
        if (op != -1) {
            mActivity.findViewById(R.id.indicator_light_rl).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.indicator_light_view).setVisibility(View.VISIBLE);
            switchOn(mInterface.indicatorLightSwitch, op == 0);
        }
    }

    /**
     * Beyond the icon, turning tracking on while the buzzer reads 1 sends a buzzer-off command
     * unless FirmwareUtil.isOldVersion() is true, and shows a ConfirmDialog unless
     * getSoftwareFramework() is true. These side effects run each time a caller repaints with 1
     * while the stored buzzer value is still 1.
     */
    public void setAutoTrackBg(int op) {
        if (op != -1) {
            if (op == 1) {
                mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
                int buzzerIsOn = mEntity.mDevice.getBuzzer();
                // auto tracking turns the buzzer off
                if (buzzerIsOn == 1) {
                    if (!FirmwareUtil.isOldVersion()) {
                        // CameraStatus.UID is set to this device right before dispatch, the same
                        // order used before the other dispatch calls in this class.
                        CameraStatus.UID = mEntity.mDevice.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setBuzzerStatusCommand(0));
                    }
                    if (!mEntity.mDevice.getSoftwareFramework()) {
                        new ConfirmDialog(mActivity).showDialog();
                    }
                }
            } else {
                mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
            }

        }
    }

    /**
     * The adapter reports back through hideSomeItems and initUIStatus, which call hideSomeItem and
     * initUIStatusA here.
     */
    public void initDeviceStatus() {
        mAdapter.initDeviceStatus(mActivity, mEntity.mLocalMode, new TUTKSettingWrapper.InitCallback() {
            @Override
            public void hideSomeItems() {
                hideSomeItem();
            }

            @Override
            public void initUIStatus() {
                initUIStatusA();
            }
        });

    }

    /**
     * 0 shows normal night vision, 1 full-day colour, 2 smart colour; any other value leaves the
     * label as it was.
     */
    public void setLightModelUi(int lightModel) {
        switch (lightModel) {
            case 0:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.normal_night_vision));
                break;
            case 1:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.full_day_full_color));
                break;
            case 2:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.intelligent_full_color));
                break;
            default:
                break;

        }
    }

    /**
     * Mode 0 shows the intelligent label. Mode 1 appends the level and a percent sign to the
     * manual label, e.g. level 60 adds "60%"; without a brightness param it returns with the text
     * unchanged.
     */
    public void setlightingModeUi(int lightModel) {
        switch (lightModel) {
            case 0:
                mInterface.tv_light_intensity.setText(mActivity.getString(R.string.intelligent_lighting));
                break;
            case 1:
                if (mEntity.mDevice.getLightingBrightnessParam() == null) {
                    return;
                }
                mInterface.tv_light_intensity.setText(mActivity.getString(R.string.manual) + mEntity.mDevice.getLightingBrightnessParam().getLighting_level() + "%");
                break;
            default:
                break;
        }
    }

    public void setLcdRotation(boolean op) {
        switchOn(mInterface.equipment_tv, op);
    }

    public void setHdrMode(boolean op) {
        switchOn(mInterface.hdrTv, op);
    }


    /**
     * A null or empty zoom value leaves the label as it was; only "1" shows open, and any other
     * string shows close.
     */
    public void setAutoFocusUi() {
        if (!TextUtils.isEmpty(mEntity.mDevice.getVariableZoom())) {
            if ("1".equals(mEntity.mDevice.getVariableZoom())) {
                mInterface.txAutoFocus.setText(R.string.open);
            } else {
                mInterface.txAutoFocus.setText(R.string.close);
            }
        }
    }

    /**
     * Each relay is drawn only when the device supports it and reports a non-empty value, with "1"
     * as on. A non-numeric relay 1 value throws NumberFormatException, which is caught, so relay 2
     * is then skipped too.
     */
    public void updateLocalRelaySwitchUI() {
        if (mEntity.mDevice == null) {
            return;
        }
        try {
            if (DeviceConfig.supportRelaySwitchOne(mEntity.mDevice)) {
                if (!TextUtils.isEmpty(mEntity.mDevice.getRelay1Switch())) {
                    boolean relay1SwitchState = 1 == Integer.parseInt(mEntity.mDevice.getRelay1Switch());
                    switchOn(mInterface.vRelaySwitch1, relay1SwitchState);
                }
            }
            if (DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice)) {
                if (!TextUtils.isEmpty(mEntity.mDevice.getRelay2Switch())) {
                    boolean relay2SwitchState = 1 == Integer.parseInt(mEntity.mDevice.getRelay2Switch());
                    switchOn(mInterface.vRelaySwitch2, relay2SwitchState);
                }
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The switch row stays only when the pause state is non-empty, CSDisplay reports the service
     * opened, and the state is "0" (on icon) or "1" (off icon); every other combination hides the
     * row. This method never makes the row visible again.
     */
    public void dealCloudSwitch() {
        if (mEntity.mDevice == null) {
            return;
        }
        String pauseState = mEntity.mDevice.getCloudStoragePauseState();
        if (!TextUtils.isEmpty(pauseState)) {
            if (CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())) {
                if ("0".equals(pauseState)) {
                    mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);

                } else if ("1".equals(pauseState)) {
                    mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);

                } else {
                    mInterface.rlCloundSwitch.setVisibility(View.GONE);
                }
            } else {
                mInterface.rlCloundSwitch.setVisibility(View.GONE);
            }
        } else {
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }

    }

    /**
     * Called for S1 devices from initDeviceSettingViews: hides sharing, cloud, time zone, network
     * and delete, and makes the header row unclickable.
     */
    public void hideShowLoadView() {
        mInterface.rlShare.setVisibility(View.GONE);
        mInterface.rlCloundLayout.setVisibility(View.GONE);
        mInterface.rlCloundSwitch.setVisibility(View.GONE);
        mInterface.rlTimeZone.setVisibility(View.GONE);
        mInterface.rlNet.setVisibility(View.GONE);
        mInterface.btDelete.setVisibility(View.GONE);
        mInterface.rlHead.setClickable(false);

    }

    /**
     * Recomputes row visibility from capabilities, mode and deviceIsOnline, and setDeviceIsOnline
     * runs it again. Later blocks override earlier ones: an online doorbell first shows the
     * doorbell rows and hides battery, then an S3, S6 or A6K model hides battery and shows power
     * management only outside local mode, and a lock or AOV device shows power management again.
     */
    public void hideSomeItem() {
        if (DeviceConfig.supportPirAndPowerManage(mEntity.mDevice)) {
            mInterface.llPir.setVisibility(View.VISIBLE);
            mInterface.rlPirSetting.setVisibility(View.VISIBLE);
            mInterface.rlElectricManage.setVisibility(View.VISIBLE);
        } else {
            mInterface.llPir.setVisibility(View.GONE);
            mInterface.rlPirSetting.setVisibility(View.GONE);
            mInterface.rlElectricManage.setVisibility(View.GONE);
        }

        // With cloud storage off for the whole app both cloud rows go away; otherwise only the
        // layout row is decided here and the switch row is left to dealCloudSwitch.
        if (!CommonManager.isOpenCloudStorage()) {
            mInterface.rlCloundLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        } else {
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice)) {
                mInterface.rlCloundLayout.setVisibility(View.GONE);
            } else {
                mInterface.rlCloundLayout.setVisibility(View.VISIBLE);
            }
        }

        if (DeviceConfig.notSupportLight(mEntity.mDevice)) {
            mInterface.indicatorLightRl.setVisibility(View.GONE);
        } else {
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
        }

        mInterface.indicatorImgV.setVisibility(mEntity.mDevice.supportNewIndicator() ? View.VISIBLE : View.GONE);

        if (DeviceConfig.supportAutoTrack(mEntity.mDevice)) {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
        } else {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportPersonTrack(mEntity.mDevice)) {
            mInterface.rlPersonTracking.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlPersonTracking.setVisibility(View.GONE);
        }

        // The phone reminder row appears only when the device info allows telephone calls and the
        // device is not a door lock.
        if (mEntity.mDevice.getDeviceInfo().isShowTelephoneCall()) {
            if (mIsDoorLock) {
                mInterface.rl_phone_reminder.setVisibility(View.GONE);
            } else {
                mInterface.rl_phone_reminder.setVisibility(View.VISIBLE);
            }
        } else {
            mInterface.rl_phone_reminder.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportBatteryPower(mEntity.mDevice)) {
            mInterface.rl_battery.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        // Both doorbell rows are hidden first so that a doorbell that went offline loses them on
        // the next call.
        mInterface.rlDoorbellSetting.setVisibility(View.GONE);
        mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
        if (isDoorbell && (mEntity.mLocalMode || deviceIsOnline)) {
            mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);
            mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            mInterface.sdCardSetLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        // Locks show doorbell settings only while online, unlike the doorbell block above, which
        // also accepts local mode.
        if (mIsDoorLock) {
            if (deviceIsOnline) {
                mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);
            }
            mInterface.sdCardSetLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }

        if (DeviceConfig.isS3(mEntity.mDevice) || DeviceConfig.isS6(mEntity.mDevice) || DeviceConfig.isA6K(mEntity.mDevice)) {
            if (mEntity.mLocalMode) {
                mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
            } else {
                mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            }
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        // setAovMode writes text only for AOV devices, so a lock that is not AOV reaches it with
        // no effect.
        if (DeviceConfig.isLockDoor(mEntity.mDevice) || DeviceConfig.isAov(mEntity.mDevice)) {
            mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            setAovMode();
        }

        // 0: no light intensity setting, 2: manual level only
        if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity.mDevice) == 0) {
            mInterface.rl_light_intensity.setVisibility(View.GONE);
        } else {
            mInterface.rl_light_intensity.setVisibility(View.VISIBLE);
            // A setting of 2 writes the manual level directly; any other nonzero setting lets
            // setlightingModeUi choose the text by mode.
            if (mEntity.mDevice.getLightingBrightnessParam() != null) {
                if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity.mDevice) == 2) {
                    mInterface.tv_light_intensity.setText(mActivity.getString(R.string.manual) + mEntity.mDevice.getLightingBrightnessParam().getLighting_level() + "%");
                } else {
                    setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
                }
            }
        }
        // Video call and screen settings need an A7B model outside local mode; the lock block
        // below hides the screen settings row again.
        if (DeviceConfig.isA7B(mEntity.mDevice) && !mEntity.mLocalMode) {
            mInterface.rl_video_call.setVisibility(View.VISIBLE);
            mInterface.rl_screen_setting.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_video_call.setVisibility(View.GONE);
            mInterface.rl_screen_setting.setVisibility(View.GONE);
        }
        if (DeviceConfig.GetScreenFlipping(mEntity.mDevice)) {
            mInterface.lin_equipment_screen_flipping.setVisibility(View.VISIBLE);
        } else {
            mInterface.lin_equipment_screen_flipping.setVisibility(View.GONE);
        }
        // Lock-only rows. The offline cloud row hidden here can reappear, because
        // setDeviceIsOnline runs offLineUI after this method.
        if (mIsDoorLock) {
            mInterface.rl_child_lock.setVisibility(View.VISIBLE);
            mInterface.rl_lock_night_setting.setVisibility(View.VISIBLE);
            mInterface.rl_screen_setting.setVisibility(View.GONE);
            mInterface.rl_lock_screen_setting.setVisibility(View.VISIBLE);
            mInterface.rlCloundLayoutOffline.setVisibility(View.GONE);
            mInterface.rl_volume_setting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets visibility for rows that depend on capabilities, local mode and the online flag at call
     * time. It returns null both when mActivity is null and at the end.
     */
    public View initViews() {
        if (mActivity == null) {
            return null;
        }
        mInterface.titleTv.setText(mActivity.getString(R.string.device_set));
        NewDeviceInfo mDevice = mEntity.mDevice;
        // S1 models hide tracking, indicator, sense-warm and cloud rows; other devices show them
        // here, though hideSomeItem may hide them again.
        if (mDevice != null && DeviceConfig.isS1Device(mDevice.getDeviceModel())) {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
            mInterface.indicatorLightRl.setVisibility(View.GONE);
            mInterface.rlSenseWarmLayout.setVisibility(View.GONE);
            mInterface.rlCloundLayout.setVisibility(View.GONE);
        } else {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
            mInterface.rlSenseWarmLayout.setVisibility(View.VISIBLE);
            mInterface.rlCloundLayout.setVisibility(View.VISIBLE);
        }
        if (DeviceConfig.supportFlowCardRecharge(mEntity.mDevice)) {
            mInterface.rlTrafficRecharge.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlTrafficRecharge.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportZoom(mEntity.mDevice)) {
            mInterface.rlAutoFocus.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlAutoFocus.setVisibility(View.GONE);
        }

        if (mEntity.mLocalMode) {
            mInterface.rlPrivavyMask.setVisibility(View.GONE);
        } else {
            if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDevice)) {
                mInterface.rlPrivavyMask.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlPrivavyMask.setVisibility(View.GONE);
            }
        }

        if (DeviceConfig.supportRelaySwitchOne(mEntity.mDevice)) {
            mInterface.rlRelaySwitch1.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch1.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice)) {
            mInterface.rlRelaySwitch2.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch2.setVisibility(View.GONE);
        }

        if (!mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mInterface.bt_transfer_device.setVisibility(View.VISIBLE);
        } else {
            mInterface.bt_transfer_device.setVisibility(View.GONE);
        }
        if (DeviceConfig.supportPager433(mEntity.mDevice)) {
            mInterface.rl_add_sensor.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_add_sensor.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportIntelligentLinkage(mEntity.mDevice)) {
            mInterface.rlIntelligentLinkage.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlIntelligentLinkage.setVisibility(View.GONE);
        }

        // One specific application package swaps the recharge wording for query wording on both
        // the online and offline rows; other packages show recharge wording.
        if (mActivity.getPackageName().equals("com.belvirex.smarteye.lenovo")) {
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.traffic_query));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.traffic_query));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.enquire_now));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.enquire_now));
        } else {
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.traffic_recharge));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.traffic_recharge));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.instant_recharge));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.instant_recharge));
        }

        // PIR, power and voice rows start hidden; the PIR rows come back through hideSomeItem or
        // when the 5122 reply arrives in handleMsg.
        mInterface.llPir.setVisibility(View.GONE);
        mInterface.rlPirSetting.setVisibility(View.GONE);
        mInterface.rlElectricManage.setVisibility(View.GONE);
        mInterface.rlVoiceSetting.setVisibility(View.GONE);

        // Outside local mode the call status is read without a null check, so it must be set;
        // statuses other than the three listed leave the label unchanged.
        if (!mEntity.mDevice.isLocalMode()) {
            if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("unopen")) {
                mInterface.tx_phone_reminder.setText(R.string.cloud_storage_buy);
            } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("open")) {
                mInterface.tx_phone_reminder.setText(R.string.use);

            } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("expired")) {
                mInterface.tx_phone_reminder.setText(R.string.renew_now);
            }
        }

        boolean show = DeviceConfig.isSupportHdrMove(mEntity.mDevice);
        mInterface.ll_wide_dynamic_range.setVisibility(show ? View.VISIBLE : View.GONE);

        if (DeviceConfig.supportLenovoPrivateCloud(mEntity.mDevice)) {
            mInterface.rl_nas_network_storage.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_nas_network_storage.setVisibility(View.GONE);
        }

        // Gimbal calibration needs the device online at this moment plus both PTZ capability
        // checks.
        if (deviceIsOnline && NewDeviceConfig.supportPtzCalibrate(mEntity.mDevice) && DeviceConfig.supportWheelControlPtz(mEntity.mDevice)) {
            mInterface.ll_gimbal_calibration.setVisibility(View.VISIBLE);
        } else {
            mInterface.ll_gimbal_calibration.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportVideoOnOff(mEntity.mDevice)) {
            mInterface.rlCameraSwitch.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlCameraSwitch.setVisibility(View.GONE);
        }

        if (deviceIsOnline && mEntity.mDevice.supportIntelligent()) {
            mInterface.algorithm_layout.setVisibility(View.VISIBLE);
        } else {
            mInterface.algorithm_layout.setVisibility(View.GONE);
        }

        if (deviceIsOnline && mEntity.mDevice.supportTweCall() && ControlFunctionsHelp.supportTweCall()) {
            mInterface.ll_twecall.setVisibility(View.VISIBLE);
        } else {
            mInterface.ll_twecall.setVisibility(View.GONE);
        }

        return null;
    }

    /**
     * The intercom row is hidden for S1 models, devices without talk, model "JA-A10" and door
     * locks. getDeviceModel() must be non-null because equals is called on it.
     */
    public void initDeviceSettingViews(boolean isS1Device) {
        if (isS1Device) {
            hideShowLoadView();
        }

        if (DeviceConfig.supportSyncPhoneTime(mEntity.mDevice)) {
            mInterface.rlDeviceTimeSyn.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlDeviceTimeSyn.setVisibility(View.GONE);
        }

        if (isS1Device || DeviceConfig.notSupportTalk(mEntity.mDevice) || mEntity.mDevice.getDeviceModel().equals("JA-A10")) {
            mInterface.rlIntercomSet.setVisibility(View.GONE);
        } else {
            if (mIsDoorLock) {
                mInterface.rlIntercomSet.setVisibility(View.GONE);
            } else {
                mInterface.rlIntercomSet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the cached buzzer_status. The adapter's dismissDialog callback shows a waiting
     * dialog, and that dialog is dismissed by the 262279 reply in handleMsg.
     */
    public void buzzerAlarmClick() {
        mAdapter.buzzerAlarmClick(mEntity.buzzer_status, new DeviceSettingAdapter.BuzzerAlarmCallback() {
            @Override
            public void dismissDialog() {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
            }

            @Override
            public void paramFail() {
                ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), 0);
            }
        });
    }

    /**
     * The screen's toggles are views whose background is swapped between the blue on and off
     * drawables; view must be non-null.
     */
    public void switchOn(View view, boolean on) {
        if (on) {
            view.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            view.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * Called from updateCloudStorage, and only for devices whose CSDisplay is OPEN.
     */
    public void updateBuyCloud(boolean on) {
        if (on) {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.cloud_storage_using));
        } else {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.cloud_storage_onpause));
        }
    }

    public void setCloudStoragePauseState(boolean on) {
        switchOn(mInterface.vCloundSwitch, on);
    }


    /**
     * Sends the current in-use flag; the adapter's dismissDialog callback shows a waiting dialog
     * that closes itself after 5 seconds.
     */
    public void switchCloud() {
        mAdapter.switchCloudStorageState(new DeviceSettingAdapter.SwitchCloudCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        }, mEntity.mUseCloudStorage);
    }

    /**
     * The pause state is re-read before deciding, so an old entity flag is not used: "0" parses to
     * 0, the flag becomes true and the confirm dialog appears, while "1" gives false and the
     * switch is sent at once. A null device keeps the stored flag.
     */
    public void cloudSwitchClick() {
        boolean canOnClick = (mEntity.mLocalMode || NetworkUtil.isAvailable());
        if (!canOnClick) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }

        if (mEntity.mDevice != null) {
            mEntity.mUseCloudStorage = DeviceListUtil.getInstance().parseToInteger(mEntity.mDevice.getCloudStoragePauseState()) == 0;
        }

        // pause state 0 means cloud storage is in use; ask before turning it off
        if (mEntity.mUseCloudStorage) {
            NewConfirmOrCancelDialog confirmDialog = new NewConfirmOrCancelDialog(mActivity, ResourceUtil.getString(R.string.tips),
                    ResourceUtil.getString(R.string.close_cloud_storage_not_upload_video),
                    ResourceUtil.getString(R.string.cancel),
                    ResourceUtil.getString(R.string.confirm_close));
            confirmDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    switchCloud();
                    confirmDialog.dismiss();
                }

                @Override
                public void onKeyBack() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else {
            switchCloud();
        }
    }

    /**
     * The offline JSON asks for 0 when currently flipped and 3 otherwise. Online, requestTimeOut
     * arms a timeout, a waiting dialog opens and the adapter sends the flip, with the result
     * returning through updateImageFlipUI or the 66417 message. Offline, the local flag flips only
     * after the helper reports a successful upload.
     */
    public void imgFlipClick() {
        boolean canOnClick = (mEntity.mLocalMode || NetworkUtil.isAvailable());
        if (!canOnClick) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }

        int mirPlot = mEntity.isFlip ? 0 : 3;
        String mqttJson = CommandFactory.getFlipMirroCommand(mirPlot, 66352).getSendCmdData();
        mL2OnclickHelper.isOnclick(new L2DeviceOnlineListener() {

            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.requestTimeOut();
                    showWaitingDialog(mActivity.getString(R.string.setting), true);
                    mAdapter.imgFlip(mEntity.isFlip, mEntity.mLocalMode, null);
                } else {
                    mL2OnclickHelper.detailDeviceOffline(mqttJson, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            mEntity.isFlip = !mEntity.isFlip;
                            setVideoMode(mEntity.isFlip);
                        }
                    });
                }
            }
        });
    }

    /**
     * Own devices with OPEN or EXPIRE_SOON cloud storage get the alternative delete warning;
     * shared devices always get the plain one. On confirm the adapter deletes the device and its
     * results are posted through mHandler, which is dropped when onDestroy has already nulled it.
     */
    public void removeCamera() {
        String msg = "";
        if (mEntity.mDevice.selfDevice()) {
            if ("OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay()) || "EXPIRE_SOON".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                msg = mActivity.getString(R.string.sure_delete_this_device1);
            } else {
                msg = mActivity.getString(R.string.sure_delete_this_device);
            }
        } else {
            msg = mActivity.getString(R.string.sure_delete_this_device);
        }
        DialogHelper.deleteCommonDialog(mActivity, mActivity.getString(R.string.tips), msg
                , () -> {
                    NormalDialog.getInstance().dismissFunctionDialog();

                    mAdapter.taskDeleteDevice(mActivity, mEntity.mDevice, mEntity.mDeviceIndex, new DeviceSettingAdapter.DeleteDeviceCallback() {
                        @Override
                        public void fail() {
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(mActivity.getString(R.string.vsaas_txtDeleteVideoFail));
                                        NormalDialog.getInstance().dismissWaitingDialog();
                                    }
                                });
                            }
                        }

                        @Override
                        public void success() {
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Door locks also drop their Bluetooth lock connection
                                        // before leaving for the device list.
                                        if (DeviceConfig.isLockDoor(mEntity.mDevice)) {
                                            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                                        }
                                        ToastUtil.showShort(mActivity.getString(R.string.unbind_success));
                                        NormalDialog.getInstance().dismissWaitingDialog();
                                        toMainDeviceListActivity();
                                    }
                                });
                            }
                        }
                    });
                });

    }

    /**
     * The offline command carries the value switchValues derives from the current LED. Online, the
     * adapter gets the current LED and reports the new value through updateStatus, which also
     * stops the timeout; dismissDialog does nothing here. Offline success recomputes the value
     * from the current LED rather than reusing the one sent.
     */
    public void lightSwitchClick() {
        boolean canOnClick = (mEntity.mLocalMode || NetworkUtil.isAvailable());
        if (!canOnClick) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }

        int op = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed());
        String mqttJson = CommandFactory.getFlipMirroCommand(op, 66390).getSendCmdData();
        mL2OnclickHelper.isOnclick(new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.requestTimeOut();
                    mAdapter.lightSwitch(mEntity.mDevice.getLed(), new DeviceSettingAdapter.LightSwitchCallback() {
                        @Override
                        public void updateStatus(int op) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mEntity.mDevice.setLed(op);
                                    openIndicator(op);
                                    mL2OnclickHelper.removeTimeOut();
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                                }
                            });
                        }

                        @Override
                        public void dismissDialog() {

                        }

                        @Override
                        public void deviceParamFail() {
                            ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), 0);
                        }
                    });
                } else {
                    mL2OnclickHelper.detailDeviceOffline(mqttJson, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            int op = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed());
                            mEntity.mDevice.setLed(op);
                            openIndicator(op);
                        }
                    });
                }
            }
        });

    }

    /**
     * The waiting dialog opened by dismissDialog closes itself after 5 seconds, so cannotSetError
     * and cruiseOpenCannotSetError only show a toast and leave it to that timer.
     */
    public void personTrackClick() {
        boolean isAvailable = mEntity.mLocalMode || NetworkUtil.isAvailable();
        if (!isAvailable) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }

        mAdapter.personTrack(mEntity.mDevice.getPerson_track_enable(), new DeviceSettingAdapter.PersonTrackCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }

            @Override
            public void updatePersonTrack(int op) {
                mEntity.mDevice.setPerson_track_enable(op);
                setPersonTrackSwitch();
            }

            @Override
            public void cannotSetError() {
                ToastUtil.showShort(R.string.sound_alarm_open_person_track_cannot_et);
            }

            @Override
            public void cruiseOpenCannotSetError() {
                ToastUtil.showShort(R.string.please_close_cruise_open_person_tracking);
            }
        });

    }

    /**
     * The cruise check blocks only turning tracking on: when auto track is already 1 it can still
     * be turned off while cruise runs. The waiting dialog opens before the request;
     * updateAutoTrack, dismissDialog and cannotSetError close it, and deviceParamFail leaves it to
     * the 5 second timer.
     */
    public void automaticTrackClick() {
        boolean isAvailable = mEntity.mLocalMode || NetworkUtil.isAvailable();
        if (!isAvailable) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }
        // cruise must be off before auto tracking can be turned on
        if (mEntity.mDevice.getCruise_switch() == 1 && mEntity.mDevice.getAutoTrack() != 1) {
            ToastUtil.showShort(R.string.please_close_cruise_open_automatic_tracking);
            return;
        }

        showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
        int currentAutoTrack = mEntity.mDevice.getAutoTrack();
        mAdapter.automaticTrack(currentAutoTrack, new DeviceSettingAdapter.AutomaticTrackCallback() {
            @Override
            public void updateAutoTrack(int op) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEntity.mDevice.setAutoTrack(op);
                        setAutoTrackBg(op);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                    }
                });

            }

            @Override
            public void dismissDialog() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }

            @Override
            public void deviceParamFail() {
                ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), 0);
            }

            @Override
            public void cannotSetError() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.sound_alarm_open_auto_track_not_set);
            }
        });
    }

    /**
     * The offline command is built from mEntity.isLcdRotation (3 when true, 0 when false), while
     * the online request passes whether mDevice's rotation is 3. Online success stores the
     * returned value and repaints; offline success flips isLcdRotation and repaints from mDevice's
     * stored rotation.
     */
    public void setLcdRotation() {
        int screenFlipping = mEntity.isLcdRotation ? 3 : 0;
        String mqttJson = CommandFactory.setScreenFlipping(screenFlipping).getSendCmdData();
        mL2OnclickHelper.isOnclick(new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    LogUtil.e(TAG, "aaaaa");
                    mL2OnclickHelper.requestTimeOut();
                    mAdapter.supportLcdRotation(mEntity.mDevice.getLcdRotation() == 3, mEntity.mLocalMode, new DeviceSettingAdapter.LcdRotationCallback() {
                        @Override
                        public void lcdRotationCallback(int screenFlipping) {
                            boolean isScreenFlipping = screenFlipping == 3;
                            mEntity.mDevice.setLcdRotation(screenFlipping);
                            setLcdRotation(isScreenFlipping);
                            mL2OnclickHelper.removeTimeOut();
                        }
                    });
                } else {
                    mL2OnclickHelper.detailDeviceOffline(mqttJson, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            mEntity.isLcdRotation = !mEntity.isLcdRotation;
                            setLcdRotation(mEntity.mDevice.getLcdRotation() == 3);
                        }
                    });
                }
            }
        });
    }

    /**
     * The offline command is built from mEntity.isSupportHdrMode as 1 or 0. Online, the adapter
     * gets the device's current HDR flag and the result returns through updateHdrMode or the
     * 805306410 message.
     */
    public void setSupportHdrMode() {
        boolean canOnClick = (mEntity.mLocalMode || NetworkUtil.isAvailable());
        if (!canOnClick) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }

        String mqttJson = CommandFactory.getSupportHdrMode(mEntity.isSupportHdrMode ? 1 : 0).getSendCmdData();
        mL2OnclickHelper.isOnclick(new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.requestTimeOut();
                    showWaitingDialog(mActivity.getString(R.string.setting), true);
                    mAdapter.supportHdrMode(mEntity.mDevice.getSupportHdrMode() == 1, mEntity.mLocalMode, null);
                } else {
                    mL2OnclickHelper.detailDeviceOffline(mqttJson, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            mEntity.isSupportHdrMode = !mEntity.isSupportHdrMode;
                            setHdrMode(mEntity.mDevice.getSupportHdrMode() == 1);
                        }
                    });
                }
            }
        });
    }

    /**
     * "0" and "2" show the buy label, any other non-empty status shows the in-use label, and a
     * null or empty status clears the text.
     */
    public void setTweCallStatusText(String status) {
        String statusText;
        if (TextUtils.isEmpty(status)) {
            statusText = "";
        } else if (status.equals("0") || status.equals("2")) {
            statusText = mActivity.getResources().getString(R.string.cloud_storage_buy);
        } else {
            statusText = mActivity.getResources().getString(R.string.cloud_storage_using);
        }
        mInterface.tv_desc_twecall.setText(statusText);
    }

    /**
     * Returns when the activity is finishing or destroyed or no device is loaded. The test URL is
     * used when Global.isTestEnv() is true, and the page gets a one-key JSON object, e.g.
     * {"device_network":"4g"} for a 4G device and "wifi" otherwise.
     */
    public void toIndicatorDescribe() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        if (mEntity == null || mEntity.mDevice == null) {
            return;
        }
        String url = PlatformConstant.INDICATOR_WEB_URL;
        if (Global.isTestEnv()) {
            url = PlatformConstant.INDICATOR_WEB_URL_TEST;
        }

        String title = mActivity.getString(R.string.indicator_describe);
        HashMap<String, String> params = new HashMap<>();
        params.put("device_network", NewDeviceConfig.is4GDevice(mEntity.mDevice) ? "4g": "wifi");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        CommonProblemActvity.startWith(mActivity, url, title, json);
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. An Activity starts
     * it for a result with request code 4, the code onActivityResult reads as a Wi-Fi change
     * carrying connected_WiFi.
     */
    private void toH5DebugPage(Bundle bundle, Context context) {
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 4);
        }
    }

    /**
     * CLEAR_TOP brings an existing device-list activity to the front and finishes the activities
     * above it in the task; the extra passes "OnRefresh" under the same key.
     */
    private void toMainDeviceListActivity() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    /**
     * hideSomeItem runs before offLineUI, so the offline rows set by offLineUI win over the lock
     * block's hiding of the offline cloud row.
     */
    public void setDeviceIsOnline(boolean deviceIsOnline) {
        this.deviceIsOnline = deviceIsOnline;
        hideSomeItem();
        offLineUI();
    }

    /**
     * Local mode counts as online. Offline, the cloud offline row is shown only when the device
     * and its model are known, cloud storage is on for the app and the device supports cloud V2;
     * in the other offline cases that row keeps its previous visibility.
     */
    public void offLineUI() {
        LogUtil.d("ddd", "isOnline = " + deviceIsOnline);
        if (mEntity.mLocalMode || deviceIsOnline) {
            mInterface.llOnlineShow.setVisibility(View.VISIBLE);
            mInterface.tvOfflineNull.setVisibility(View.GONE);
            mInterface.rlCloundLayoutOffline.setVisibility(View.GONE);
            mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
        } else {
            if (mEntity.mDevice != null && mEntity.mDevice.getDeviceModel() != null) {
                if (CommonManager.isOpenCloudStorage()) {
                    if (!DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice))
                        mInterface.rlCloundLayoutOffline.setVisibility(View.VISIBLE);
                }
            }
            if (DeviceConfig.supportFlowCardRecharge(mEntity.mDevice)) {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
            }
            mInterface.llOnlineShow.setVisibility(View.GONE);
            mInterface.tvOfflineNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the activity to the click helper as well, so dialogs and timeouts from both use the
     * same activity.
     */
    public void setmActivity(Activity activity) {
        mActivity = activity;
        mL2OnclickHelper.setmActivity(activity);
    }

    /**
     * "unopen" in any letter case opens the local setup screen for a result; every other status,
     * null included, opens the H5 page.
     */
    public void phoneReminder() {
        if ("unopen".equalsIgnoreCase(mEntity.mDevice.getTelephoneCallInfoStatus())) {
            Intent intent = new Intent(mActivity, PhoneReminderSetActivity.class);
            intent.putExtra("DEVICE_ID", mEntity.mDevice.getDeviceid());
            mActivity.startActivityForResult(intent, NewDeviceSettingConstant.REQUEST_CODE_PHONE_REMINDER);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(mActivity, mEntity.mDevice);
        }
    }

    public void batteryStatusClick() {
        Intent intent = new Intent(mActivity, BatteryStatusActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    /**
     * While the SD-card state is unknown it only asks the adapter to query it; once known,
     * new-style cards are judged by sdcard_status and old ones by storageTotalCapacity.
     */
    public void nasNetworkStorage() {
        if (mEntity.mSDCardIsGet) {
            if (mEntity.mIsNewSDCard) {
                newSDCard();
            } else {
                oldSDCard();
            }
        } else {
            mAdapter.querySdCard();
        }
    }

    /**
     * A positive capacity means a usable card; -1 shows the card-error message and -2 the
     * formatting message; 0 and other negatives show that NAS needs a card. Example: capacity -2
     * shows the formatting message.
     */
    public void oldSDCard() {
        if (mEntity.storageTotalCapacity > 0) {
            jumpNasActivity();
        } else if (mEntity.storageTotalCapacity == -1) {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.sd_error));
        } else if (mEntity.storageTotalCapacity == -2) {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.formatting_memory_card));
        } else {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.nas_network_storage_needs_sd_card));
        }
    }

    /**
     * Status 0 and 3 allow NAS; 1 shows formatting, 2 card error and 4 needs a card; any other
     * status does nothing.
     */
    public void newSDCard() {
        LogUtil.i("sdcard_status:" + mEntity.sdcard_status);
        LogUtil.i("\u6bd4\u4ef7" + (mEntity.sdcard_status == 0f));
        if (mEntity.sdcard_status == 0f) {
            jumpNasActivity();
        } else if (mEntity.sdcard_status == 1f) {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.formatting_memory_card));
        } else if (mEntity.sdcard_status == 2f) {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.sd_error));
        } else if (mEntity.sdcard_status == 3f) {
            jumpNasActivity();
        } else if (mEntity.sdcard_status == 4f) {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.nas_network_storage_needs_sd_card));
        }
    }

    /**
     * Until the NAS list has been fetched it only requests it; afterwards it opens the config
     * screen when a NAS is added and the add screen otherwise.
     */
    private void jumpNasActivity() {
        LogUtil.i("mIsGetNas:" + mEntity.mIsGetNas);
        if (!mEntity.mIsGetNas) {
            mAdapter.getNasAddedList();
        } else {
            if (mEntity.mIsNasAdded) {
                Intent intent = new Intent(mActivity, NasStorageConfigActivity.class);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                mActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, NasAddActivity.class);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Returns while the previous dialog is still showing, so repeated taps do not stack dialogs.
     */
    private void showNoSdNotNasNetworkStorageDialog(String msg) {

        if (noSdConfirmDialog != null && noSdConfirmDialog.isShowing()) {
            return;
        }
        noSdConfirmDialog = new ConfirmDialog(mActivity);
        noSdConfirmDialog.setContent(msg);
        noSdConfirmDialog.setBtnStr(mActivity.getString(R.string.ok));
        noSdConfirmDialog.showDialog();
        noSdConfirmDialog.setCanceledOnTouchOutside(false);
    }

    public void transferDevice() {
        Intent intent = new Intent(mActivity, TransferDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    /**
     * Blocked with a hint while the device is in power-save mode; locks open their own settings
     * screen instead of DoorBellSettingActivity.
     */
    public void doorbellSettingClick() {
        if (mEntity.mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.lock_power_save_model_hint));
            return;
        }

        if (mIsDoorLock) {
            IntentUtil.enterLockDoorLingSettingActivity(mActivity, mEntity.mDevice);
        } else {
            Intent intent = new Intent(mActivity, DoorBellSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            mActivity.startActivity(intent);
        }

    }

    public void sensorClick() {
        Intent intent = new Intent(mActivity, Sensor433ListActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    /**
     * For one specific application package it also refreshes SD-card and NAS state on every
     * resume, so nasNetworkStorage works with current data.
     */
    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        if (mAdapter != null) {
            mAdapter.onResume();
            if (mActivity.getPackageName().equals("com.belvirex.smarteye.lenovo"))  {
                mAdapter.querySdCard();
                mAdapter.getNasAddedList();
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause");
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    /**
     * The calibration screen opens for both online and offline results, with the flag passed
     * along; it is allowed only while the PTZ cover state is 0.
     */
    public void gimbalCalibration() {
        mL2OnclickHelper.isOnclick(new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (mEntity.mDevice.getPtzCoverState() == 0) {
                    PtzCalibrateHelper.startPlayerActivity(mActivity, mEntity.mDevice, isOnline);
                } else {
                    ToastUtil.showToast(mActivity.getString(R.string.privacy_masking_open_function_no_use));
                }
            }
        });
    }

    /**
     * Requires getBelvirexInfo() and its properties to be non-null and a numeric power-saving
     * mode; 5 and 6 set their labels and any other number leaves the text.
     */
    public void setAovMode() {
        if (DeviceConfig.isAov(mEntity.mDevice)) {
            if (mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode() != null && !mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
                int i = Integer.parseInt(mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode());
                switch (i) {
                    case 5:
                        mInterface.tv_v_aov_mode.setText(mActivity.getString(R.string.aov_standby_mode));
                        break;
                    case 6:
                        mInterface.tv_v_aov_mode.setText(mActivity.getString(R.string.aov_full_time_1));
                        break;
                }

            }

        }
    }

    /**
     * OK shows a loading dialog and asks the adapter to sync; the 32778 reply in handleMsg
     * dismisses it and shows a toast when byte 0 is 0.
     */
    public void showDeviceTimeSynDialog() {
        NormalDialog.getInstance().showFunctionDialog(mActivity, mActivity.getResources().getString(R.string.device_time_syn),
                mActivity.getResources().getString(R.string.phone_time_syn_device),
                mActivity.getString(R.string.ok),
                mActivity.getString(R.string.cancel), true);
        NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                mAdapter.syncPhoneTime();
            }
        });


    }

    /**
     * The result returns under REQUEST_CODE_LIGHT_INTENSITY, where the lighting label is redrawn
     * from the returned device.
     */
    public void toLightIntensity() {
        Intent intent = new Intent(mActivity, LightIntensityActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, NewDeviceSettingConstant.REQUEST_CODE_LIGHT_INTENSITY);

    }

    /**
     * Each if tests one request code and is checked on its own. The usual action is replacing
     * mEntity.mDevice with the DEVICE_INFO extra; some branches also need RESULT_OK, others run on
     * any result when data is present.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "requestCode = " + requestCode + " , resultCode = " + resultCode);
        // The nickname is applied to the current device and label before the whole device object
        // is replaced, so an empty nickname keeps the old label.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String nickName = data.getStringExtra("nickName");
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (!TextUtils.isEmpty(nickName)) {
                mEntity.mDevice.setNickName(nickName);
                mInterface.nickNameTv.setText(nickName);
            }
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
        }
        // Request 4 is also the code toH5DebugPage uses; only the SSID and its label change.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String connected_WiFi = data.getStringExtra("connected_WiFi");
                mEntity.mDevice.setSSID(connected_WiFi);
                mInterface.networkWifiSetTv.setText(connected_WiFi);
            }
        }

        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            mEntity.mDevice = deviceInfo;
        }
        // The time-zone label changes only when the returned zone is non-empty.
        if ((requestCode == 7)) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    mEntity.mDevice = deviceInfo;
                    String timeZone = deviceInfo.getTimeZone();
                    if (!TextUtils.isEmpty(timeZone)) {
                        mInterface.timeZoneTv.setText(timeZone);
                    }
                }
            }
        }

        if ((requestCode == 8)) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    mEntity.mDevice = deviceInfo;
                }
            }
        }

        // Runs on any result code; the light value defaults to 0 when the extra is missing, which
        // shows the close label.
        if (requestCode == 153) {
            if (data != null) {
                int op = data.getIntExtra("light", 0);
                mEntity.mDevice.setYellowLight(op);
                initSetLightControlUI(op);
            }
        }

        // The light mode label comes from the lightModel extra, defaulting to 0, even when no
        // device is returned.
        if (requestCode == 137) {
            if (data != null) {
                int lightModel = data.getIntExtra("lightModel", 0);
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                setLightModelUi(lightModel);
            }
        }

        // The auto-focus label is redrawn from the returned device's zoom value.
        if (requestCode == 257) {
            if (resultCode == Activity.RESULT_OK) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                mEntity.mDevice = deviceInfo;
                setAutoFocusUi();
            }
        }

        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mEntity.mDevice = deviceInfo;
                    }
                }
            }
        }

        // After an optional device swap the lighting label is redrawn by mode, and only when a
        // brightness param exists.
        if (requestCode == NewDeviceSettingConstant.REQUEST_CODE_LIGHT_INTENSITY) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                LogUtil.e(TAG, "\u706f\u5149\u5f3a\u5ea6");
                if (mEntity.mDevice.getLightingBrightnessParam() != null) {
                    setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
                }
            }
        }

        // Phone reminder and request 9 both just take the returned device when present.
        if (requestCode == NewDeviceSettingConstant.REQUEST_CODE_PHONE_REMINDER || requestCode == 9) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        }

        // Screen settings, video call and requests 20 and 21 share one branch that only swaps the
        // device.
        if ((requestCode == NewDeviceSettingConstant.REQUEST_CODE_SCREEN_SETTING || requestCode == NewDeviceSettingConstant.REQUEST_CODE_VIDEO_CALL
                || requestCode == 20 || requestCode == 21)) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                LogUtil.e(TAG, "\u5c4f\u5e55\u8bbe\u7f6e\u6216\u89c6\u9891\u547c\u53eb");
            }
        }

        // Request 10000 needs RESULT_OK and takes the returned device.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                LogUtil.d(TAG, "\u667a\u80fd\u8054\u52a8\u66f4\u65b0\u6570\u636e");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        }

        // Request 0 needs RESULT_OK and takes the returned device.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Log.i(TAG, "4G\u914d\u7f6e\u8be6\u60c5\u66f4\u65b0\u6570\u636e");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        }

        // Requests 22, 23, 24 and 35 swap the device only when a non-null one is returned with
        // RESULT_OK.
        if ((requestCode == 23 || requestCode == 22 || requestCode == 24 || requestCode == 35) && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
        }

        // Request 33 swaps the device whenever data carries one, regardless of result code.
        if (requestCode == 33) {
            if (data != null) {
                LogUtil.i(TAG, "\u95e8\u94c3\u8bbe\u7f6e");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        }

        // Request 36 swaps the device and then redraws the AOV mode label from it.
        if (requestCode == 36) {
            if (data != null) {
                LogUtil.i(TAG, "\u7535\u6e90\u7ba1\u7406\uff08aov\uff09");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                setAovMode();
            }
        }
    }

    /**
     * Needs mAdapter, so initSettingAdapter must run first; the check avoids registering twice,
     * which EventBus rejects with an exception.
     */
    @Override
    public void onCreate() {
        mAdapter.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters from EventBus, clears and nulls mHandler so later posts are skipped, releases
     * the adapter and click helper, stops the shared countdown and closes the upgrade and waiting
     * dialogs.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.destroy();
        }

        TimeDownUtil.getInstance().onTimeDestroy();
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * Only turns the new-firmware badge on; hiding it is left to showHasNew and getFirmwareStates.
     */
    @Override
    public void updateFirmwareStatus() {
        mActivity.runOnUiThread(() -> {
            if (NewDeviceSettingActivity.fwUpdateInfo != null && NewDeviceSettingActivity.fwUpdateInfo.isHasNew()) {
                mInterface.ivFwNew.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void syncPhoneTime() {

    }

    /**
     * Starts the progress dialog with the non-isAli countdown when the presenter reports that an
     * upgrade has begun.
     */
    @Override
    public void openProgressDialog() {
        showUpgradeDialog(false);
    }

    @Override
    public void upgradeProgress() {
    }

    /**
     * The waiting dialog shown by dismissDialog closes itself after 5 seconds; success also
     * arrives through updateRelaySwitchUI.
     */
    public void relaySwitch1() {
        mAdapter.relaySwitch1(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        });
    }

    public void relaySwitch2() {
        mAdapter.relaySwitch2(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        });
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {

    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {

    }

    /**
     * 4G devices with details get the 4G config row in place of the network row; locks without it
     * get neither.
     */
    public void init4GConfigUI() {
        if (DeviceConfig.support4GDetail(mEntity.mDevice)) {
            mInterface.config4gItem.setVisibility(View.VISIBLE);
            mInterface.rlNet.setVisibility(View.GONE);
        } else {
            mInterface.config4gItem.setVisibility(View.GONE);
            if (DeviceConfig.isLockDoor(mEntity.mDevice)) {
                mInterface.rlNet.setVisibility(View.GONE);
            } else {
                mInterface.rlNet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initGetNetWorkWiFi() {
    }

    /**
     * The supplied callback is not used; its own callback updates the version label and badge on
     * the UI thread, and a failure leaves both as they were.
     */
    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity entity, GetFirmwareCallback callback) {
        if (mAdapter != null) {
            mAdapter.getFirmwareStates(activity, entity, new GetFirmwareCallback() {
                @Override
                public void getFirmwareSuccess(final FirmwareUpdateData updateData) {
                    LogUtil.d("upgrade", "updateData = " + new Gson().toJson(updateData));
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInterface.firmwareVersionTv.setText(updateData.getCurrentVersion());
                            if (updateData.isHasNew()) {
                                mInterface.ivFwNew.setVisibility(View.VISIBLE);
                            } else {
                                mInterface.ivFwNew.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void getFirmwareFailed() {

                }
            });
        }
    }

    /**
     * Does nothing when the adapter is missing; otherwise it opens a waiting dialog before the
     * adapter starts the upgrade.
     */
    @Override
    public void doUpgrade() {
        if (mAdapter != null) {
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.trying_to_upgrade), true);
            mAdapter.doUpgrade();
        }
    }

    /**
     * The argument is not used; the label is reset from the entity's stored version.
     */
    @Override
    public void updateFirmwareInfo(String firmwareVersion) {
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
    }

    @Override
    public void setDeviceId(String from_id) {

    }

    public void setDeviceSettingEntity(DeviceSettingEntity entity) {
        mEntity = entity;
    }

    /**
     * Any exception from the capability check or label update is swallowed, leaving the row in its
     * previous state.
     */
    public void showYellowLightControl() {
        try {
            if (DeviceConfig.supportYellowLightControl(mEntity.mDevice)) {
                initSetLightControlUI(mEntity.mDevice.getYellowLight());
                mInterface.rlYellowLightControl.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlYellowLightControl.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Locks never get the light model row; an exception is swallowed the same way as in
     * showYellowLightControl.
     */
    public void showF8QUI() {
        try {
            if (DeviceConfig.supportWhiteLightModel(mEntity.mDevice)) {
                if (mIsDoorLock) {
                    mInterface.rlLightModel.setVisibility(View.GONE);
                } else {
                    mInterface.rlLightModel.setVisibility(View.VISIBLE);
                    setLightModelUi(mEntity.mDevice.getLightMode());
                }
            } else {
                mInterface.rlLightModel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 隐私遮蔽：打开设置页时问设备（只在这一行显示时）
     */
    public void getPrivacyMaskStatus() {
        if (mInterface.rlPrivavyMask.getVisibility() == View.VISIBLE) {
            CameraStatus.UID = mEntity.mDevice.getUId();
            // The reply arrives as PrivacyMaskGetResponseEvent and updates the switch through
            // setPrivacyMaskUi.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
    }

    /**
     * 隐私遮蔽开关：遮着时发 1 打开，否则发 2 遮住，与播放页相同
     */
    public void privacyMaskClick() {
        // The waiting dialog has no timer here; it is closed by the PrivacyMaskSetResponseEvent
        // handler.
        int value = mEntity.mDevice.getPtzCoverState() == 1 ? 1 : 2;
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskSet(value, new ScheduleBean()));
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
    }

    /**
     * Hide mode 2 means covered: it stores cover state 1 and draws on; any other mode stores 0 and
     * draws off.
     */
    private void setPrivacyMaskUi(int ptzHideMode) {
        mEntity.mDevice.setPtzCovreStatus(ptzHideMode == 2 ? 1 : 0);
        switchOn(mInterface.vPrivavyMaskSwitch, ptzHideMode == 2);
    }

    /**
     * Failed replies and replies from other devices are ignored, leaving the switch unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        if (event.getStatus() == 0 && mEntity.mDevice.getDeviceid().equals(event.getFrom_id())) {
            setPrivacyMaskUi(event.getPtz_hide_mode());
        }
    }

    /**
     * Replies from other devices are dropped before the dismiss, so they cannot close this
     * screen's waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskSetResponseEvent event) {
        if (!mEntity.mDevice.getDeviceid().equals(event.getFrom_id())) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            setPrivacyMaskUi(event.getPtz_hide_mode());
            ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
        } else {
            ToastUtil.showToast(ResourceUtil.getString(R.string.set_fail));
        }
    }

    /**
     * 灯光模式（66435，0 普通夜视 1 全天全彩 2 智能全彩）和暖光灯（66434，0 关 1 开 2 自动）：
     * 选一项发给设备，设备回复后显示
     */
    public void lightModelClick() {
        chooseAndSend(R.string.setting_rl_light_model, 66435, new int[]{R.string.normal_night_vision,
                R.string.full_day_full_color, R.string.intelligent_full_color});
    }

    public void yellowLightClick() {
        chooseAndSend(R.string.setting_rl_yellow_light_control, 66434, new int[]{R.string.close,
                R.string.open, R.string.automatic});
    }

    /**
     * The tapped row index is sent as the value, so the order of labels defines the command value:
     * choosing the third entry sends 2. The answer returns as FirstCommandResponseEvent.
     */
    private void chooseAndSend(int title, int cmd, int[] labels) {
        String[] items = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            items[i] = mActivity.getString(labels[i]);
        }
        new AlertDialog.Builder(mActivity).setTitle(title).setItems(items, (dialog, which) -> {
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(cmd, which));
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        }).show();
    }

    /**
     * Handles only the two custom commands from this device; a non-zero status shows a failure
     * toast and keeps the previous value on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        if ((event.getCmd() != 66435 && event.getCmd() != 66434) || !mEntity.mDevice.getDeviceid().equals(event.getFrom_id())) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() != 0) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.set_fail));
        } else if (event.getCmd() == 66435) {
            mEntity.mDevice.setLightMode(event.getValue());
            setLightModelUi(event.getValue());
        } else {
            mEntity.mDevice.setYellowLight(event.getValue());
            initSetLightControlUI(event.getValue());
        }
    }

    /**
     * Only command 66585 from this device counts. Progress is clamped to 0..100, e.g. 130 becomes
     * 100 and -5 becomes 0. At 100 it waits 1500 ms, then closes the dialog, stops the countdown
     * and returns to the device list, which requires mHandler to still exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceUpgradeRealProgressResponseEvent event) {
        if (event.getCmd() != 66585) {
            return;
        }
        if (!event.getFrom_id().equals(mEntity.mDevice.getDeviceid())) {
            return;
        }

        int progress = event.getValue();
        if (progress >= 100) {
            progress = 100;
        } else if (progress <= 0) {
            progress = 0;
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.setProgressNum(progress);
        }
        if (progress == 100) {
            mHandler.postDelayed(() -> {
                if (upgradeDialog != null) {
                    upgradeDialog.dismiss();
                }
                TimeDownUtil.getInstance().onTimeDestroy();
                ToastUtil.showToast(ResourceUtil.getString(R.string.lock_upgrade_success));
                toMainDeviceListActivity();
            }, 1500);
        }
    }

    /**
     * For command 66400 from this device: status 0 starts the progress dialog, 1 means up to date,
     * and any other status closes the waiting dialog with an error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceUpgradeResponseEvent mEvent) {
        LogUtil.i("Robin", mEvent.getCmd_type() + "-----------" + mEvent.getStatus());
        if (mEvent.getCmd() == 66400) {
            LogUtil.d("upgrade", "MQTT \u56fa\u4ef6\u5347\u7ea7\u901a\u77e5\u56de\u8c03 status = " + mEvent.getStatus() + "  event.getFrom_id():" + mEvent.getFrom_id());
            if (!mEvent.getFrom_id().equals(mEntity.mDevice.getDeviceid())) {
                return;
            }
            switch (mEvent.getStatus()) {
                case 0:
                    LogUtil.d("upgrade", "\u51c6\u5907\u663e\u793a\u66f4\u65b0\u5f39\u6846\uff01");
                    showUpgradeDialog(false);
                    break;
                case 1:
                    ToastUtil.showToast(mActivity.getString(R.string.current_version_up_to_date));
                    break;
                default:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String message = mActivity.getString(R.string.firmware_upgrade_abnormal);
                    ToastUtil.showToast(message);
                    break;
            }
        }
    }

    /**
     * Created on first use by showUpgradeDialog and reused by later upgrades in this screen.
     */
    public UpgradeDialog upgradeDialog = null;

    /**
     * Used for old-style firmware, where newUpdate is false; it reads fwUpdateInfo rather than
     * updateData.
     */
    public void firmwareOnClick() {
        if (NewDeviceSettingActivity.fwUpdateInfo != null && NewDeviceSettingActivity.fwUpdateInfo.isHasNew()) {
            FirmwareUpdateDialog firmwareUpdateDialog = new FirmwareUpdateDialog(mActivity);
            firmwareUpdateDialog.showUpdateDialog(NewDeviceSettingActivity.fwUpdateInfo);
            firmwareUpdateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    doUpgrade();
                }
            });
        } else {
            ToastUtil.showToast(R.string.good_current_latest_version, Toast.LENGTH_LONG);
        }
    }

    /**
     * Does nothing in local mode. Multi-firmware devices open the component screen, with an empty
     * task bean when no task is known. Otherwise new-style firmware needs updateData to report a
     * newer version, and old-style firmware goes to firmwareOnClick.
     */
    public void firmwareUpdateClick(boolean isMultiFw) {

        if (mEntity.mLocalMode) {
            return;
        }
        if (isMultiFw && DeviceConfig.supportMultiFirmware(mEntity.mDevice)) {
            // no task (up to date): the parts screen shows the versions the device holds
            IntentUtil.enterVersionsUpgradleActivity(mActivity, mEntity.mDevice, mEntity.upgradeTaskBean != null
                    ? mEntity.upgradeTaskBean : new FirmwareUpdateResponse.UpgradeTaskBean());
        } else {
            if (mEntity.newUpdate) {
                if (NewDeviceSettingActivity.updateData.isHasNew()) {
                    // low power devices need at least 15% battery and must be woken up first
                    if (DeviceConfig.isLowPowerDevice(mEntity.mDevice)) {
                        // A missing capacity string skips the battery check; "14" blocks with a
                        // charge hint and "15" passes.
                        String value = "";
                        if (mEntity.mDevice.getBelvirexInfo() != null && mEntity.mDevice.getBelvirexInfo().getProperties() != null) {
                            value = mEntity.mDevice.getBelvirexInfo().getProperties().getCapacity();
                        }
                        if (!TextUtils.isEmpty(value)) {
                            int capacity = Integer.parseInt(value);
                            if (capacity < 15) {
                                ToastUtil.showToast(mActivity.getResources().getString(R.string.please_fully_charge_before_upgrading));
                                return;
                            }
                        }

                        // Only the online result continues to the dialog, so a low-power device
                        // that is not reachable gets no dialog here.
                        mL2OnclickHelper.isOnclick(new L2DeviceOnlineListener() {
                            @Override
                            public void getDeviceOnLine(boolean isOnline) {
                                if (isOnline) {
                                    LogUtil.d("L2OnclickHelper", "online");
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    showFirmwareDialog();
                                }
                            }
                        });

                    } else {
                        showFirmwareDialog();
                    }
                } else {
                    ToastUtil.showToast(mActivity.getString(R.string.current_latest_version_no_need_update));
                }
            } else {
                firmwareOnClick();
            }
        }
    }

    /**
     * Re-checks deviceIsOnline when OK is pressed, since the device can go offline while the
     * dialog is open.
     */
    public void showFirmwareDialog() {
        FirmwareUpdateDialog dialog = new FirmwareUpdateDialog(mActivity);
        dialog.showUpdateDialog(NewDeviceSettingActivity.updateData);
        dialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                if (!deviceIsOnline) {
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.off_line_warming_tips));
                } else {
                    doFirmwareUpdate(NewDeviceSettingActivity.updateData);
                }
            }
        });
    }

    public void showWaitingDialog(String dialogTitle, boolean cancelable) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, dialogTitle, cancelable);
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse firmwareResultBean) {

    }

    @Override
    public void onGetFirmwareFailed() {

    }

    /**
     * During an upgrade countdown, "no newer firmware" means the upgrade finished, so it returns
     * to the list; otherwise it clears the badge.
     */
    @Override
    public void onNoFirmware() {
        if (isUpdateVersion) {
            ToastUtil.showShort(R.string.device_upgrade_success);
            toMainDeviceListActivity();
            return;
        }
        NewDeviceSettingActivity.updateData.setHasNew(false);
        showHasNew();
    }

    /**
     * Marks an update available before parsing, so a parse failure still shows the badge. Only the
     * first upgrade task is used; an empty task list throws inside the try and is caught.
     */
    @Override
    public void onFirmSuccess(FirmwareUpdateResponse response) {
        LogUtil.d("upgrade", "\u68c0\u67e5\u56fa\u4ef6\u5347\u7ea7");
        LogUtil.d("upgrade", "FirmwareResultBean:" + new Gson().toJson(response));
        try {
            NewDeviceSettingActivity.updateData.setHasNew(true);
            showHasNew();

            FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean = response.getUpgrade_task().get(0);

            mEntity.upgradeTaskBean = upgradeTaskBean;
            List<String> updateLogList = new ArrayList<>();
            if (TextUtils.isEmpty(upgradeTaskBean.getMain_version().getRemark())) {
                updateLogList.add(mActivity.getResources().getString(R.string.upgrade_dialog_des));
            } else {
                // Remarks are split on the separator character into one log line per part;
                // Arrays.asList returns a fixed-size list, so this list must not be added to
                // later.
                updateLogList = Arrays.asList(upgradeTaskBean.getMain_version().getRemark().split("\uff1b"));
            }
            FirmwareUpdateData.SubVersion subVersion = null;
            String newVersion;
            String updateUrl;
            if (DeviceConfig.supportMultiFirmware(mEntity.mDevice)) {

                // Server-provided sub-versions are flagged real so getMultiFwSubVersion skips the
                // placeholder entry added below.
                if (upgradeTaskBean.getSub_versions() != null && !upgradeTaskBean.getSub_versions().isEmpty()) {
                    for (FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean subVersionBean : upgradeTaskBean.getSub_versions()) {
                        subVersionBean.setReal_subversion(true);
                    }
                }
                // insert a placeholder entry for the main firmware version
                if (DeviceConfig.isLockDoor(mEntity.mDevice) && upgradeTaskBean.getSub_versions().size() >= 3) {
                    FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean subVersionBean = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean(VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()),
                            "-2", false, upgradeTaskBean.getNeed_update());
                    upgradeTaskBean.getSub_versions().add(3, subVersionBean);
                } else if (!DeviceConfig.isLockDoor(mEntity.mDevice)) {
                    FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean subVersionBean = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean(VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()),
                            "-1", false, upgradeTaskBean.getNeed_update());
                    upgradeTaskBean.getSub_versions().add(0, subVersionBean);
                }


                // Version and URL come from the main version on both branches; only the
                // sub-version differs, staying null for single-firmware devices.
                subVersion = getMultiFwSubVersion(upgradeTaskBean.getSub_versions());
                newVersion = upgradeTaskBean.getMain_version().getDevice_version();
                updateUrl = upgradeTaskBean.getMain_version().getUrl();
            } else {
                newVersion = upgradeTaskBean.getMain_version().getDevice_version();
                updateUrl = upgradeTaskBean.getMain_version().getUrl();
            }

            // Results go into the static updateData that showFirmwareDialog and doFirmwareUpdate
            // read later.
            NewDeviceSettingActivity.updateData.setUpdateLogList(updateLogList);
            NewDeviceSettingActivity.updateData.setUpdateUrl(updateUrl);
            NewDeviceSettingActivity.updateData.setSubversion(subVersion);
            NewDeviceSettingActivity.updateData.setNewVersion(newVersion);
            NewDeviceSettingActivity.updateData.setCurrentVersion(mEntity.mDevice.getDeviceVersion());
            NewDeviceSettingActivity.updateData.setMd5(upgradeTaskBean.getMain_version().getMd5sum());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a non-null object, with fields left unset when the list is null or empty.
     * Only real sub-versions count, an empty version string is stored as null, and a repeated
     * component overwrites the earlier one. Example: component "4" with version "1.2.0" fills the
     * Wi-Fi version.
     */
    private FirmwareUpdateData.SubVersion getMultiFwSubVersion(List<FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean> subVersionList) {
        FirmwareUpdateData.SubVersion subVersion = new FirmwareUpdateData.SubVersion();
        if (subVersionList != null && !subVersionList.isEmpty()) {
            for (FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean subVersionBean : subVersionList) {
                if (subVersionBean.isReal_subversion()) {
                    String version = TextUtils.isEmpty(subVersionBean.getSubversion()) ? null : subVersionBean.getSubversion();
                    // the component id selects which sub-version field is filled
                    switch (subVersionBean.getComponent()) {
                        case "1":
                            subVersion.setMcu_version(version);
                            break;
                        case "2":
                            subVersion.setFrontlock_version(version);
                            break;
                        case "3":
                            subVersion.setRearlock_version(version);
                            break;
                        case "4":
                            subVersion.setWifi_version(version);
                            break;
                        case "5":
                            subVersion.setCamera_version(version);
                            break;
                        case "6":
                            subVersion.setFacepalmvein_version(version);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return subVersion;
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse response) {
        LogUtil.i("TAG", "onFirmSuccessMore");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
    }

    /**
     * Uses INVISIBLE rather than GONE, so the badge keeps its space; getFirmwareStates hides it
     * with GONE.
     */
    private void showHasNew() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NewDeviceSettingActivity.updateData.isHasNew()) {
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                } else {
                    mInterface.ivFwNew.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Decodes P2P replies passed through mHandler: the bundle holds the bytes under "data" and the
     * channel under "avChannel", and msg.what selects the reply type. Integers are read
     * little-endian through Packet.byteArrayToInt_Little. Some cases check the buffer length
     * first; others assume buff is non-null and long enough.
     */
    public void handleMsg(Activity activity, Message msg, HandleMsgCallback callback) {
        Bundle b = msg.getData();
        byte[] buff = b.getByteArray("data");
        int channel = b.getInt("avChannel");
        LogUtil.d(TAG, "what=" + msg.what + ",channel:" + channel + "");
        switch (msg.what) {
            // device time zone
            case 5025:
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.i("\u8bbe\u5907\u65f6\u533a\u56de\u8c03" + buff.length);
                if (buff.length > 0) {
                    try {

                        mEntity.timeZoneData = buff;

                        byte[] valueBuff = new byte[4];
                        System.arraycopy(buff, 0, valueBuff, 0, 4);
                        int cbSize = Packet.byteArrayToInt_Little(valueBuff);
                        System.arraycopy(buff, 4, valueBuff, 0, 4);
                        int nIsSupportTimeZone = Packet.byteArrayToInt_Little(valueBuff);
                        System.arraycopy(buff, 8, valueBuff, 0, 4);
                        int nGMTDiff = Packet.byteArrayToInt_Little(valueBuff);
                        System.arraycopy(buff, 12, mEntity.szTimeZoneString, 0, 256);

                        LogUtil.i("cbSize:" + cbSize + ",nIsSupportTimeZone:" + nIsSupportTimeZone + ",nGMTDiff:" + nGMTDiff
                                + ",\u65f6\u533a\u89e3\u6790:" + MainUtil.getString(mEntity.szTimeZoneString));

                        String timezoneResponseStr = MainUtil.getString(mEntity.szTimeZoneString);
                        if (!TextUtils.isEmpty(timezoneResponseStr)) {
                            List<TimeZoneClass> dateList = OtherUtil.getDateEn();
                            if (dateList != null && !dateList.isEmpty()) {
                                for (int i = 0; i < dateList.size(); i++) {
                                    TimeZoneClass zoneClass = dateList.get(i);
                                    if (timezoneResponseStr.contains(zoneClass.getName())) {
                                        mEntity.timeZone = zoneClass.getTime();
                                        mInterface.timeZoneTv.setText(zoneClass.getTime());
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // PIR value and sensitivity
            case 5122:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff != null && buff.length >= 8) {
                    byte[] pirValueBuff = new byte[4];
                    System.arraycopy(buff, 0, pirValueBuff, 0, 4);
                    int currentPirValue = Packet.byteArrayToInt_Little(pirValueBuff);
                    System.arraycopy(buff, 4, pirValueBuff, 0, 4);
                    int currentPirSensityValue = Packet.byteArrayToInt_Little(pirValueBuff);
                    mEntity.currentPirValue = currentPirValue;
                    mEntity.currentPirSensityValue = currentPirSensityValue;
                    if (mInterface.llPir!= null){
                        mInterface.llPir.setVisibility(View.VISIBLE);
                    }
                    if (mInterface.rlPirSetting!= null){
                        mInterface.rlPirSetting.setVisibility(View.VISIBLE);
                    }
                    if (mInterface.rlElectricManage!= null){
                        mInterface.rlElectricManage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // sync phone time
            case 32778:
                LogUtil.e("miloTest", "IOTYPE_USER_IPCAM_SYNC_PHONE_TIME_RESP=" + Arrays.toString(buff));
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff[0] == 0) {
                    ToastUtil.showToast(R.string.set_success, 0);
                }
                break;
            // device model and firmware version
            case 66353:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff != null && buff.length > 3) {
                    try {
                        byte[] modelNameBuff = new byte[16];
                        System.arraycopy(buff, 0, modelNameBuff, 0, modelNameBuff.length);
                        mEntity.deviceModel = MainUtil.getString(modelNameBuff);

                        mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(String.valueOf(Packet.byteArrayToInt_Little(buff, 32)));
                        LogUtil.i("\u6444\u50cf\u5934\u578b\u53f7" + mEntity.deviceModel + ";\u56fa\u4ef6\u7248\u672c\uff1a" + mEntity.deviceFirmwareVersion);
                        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);

                        if (mEntity.deviceModel.contains("C6")) {
                            mEntity.mDevice.setIsSupportRegionalDetection("false");
                        } else {
                            mEntity.mDevice.setIsSupportRegionalDetection("true");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // WiFi name
            case 66373:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff != null && buff.length > 0) {
                    try {
                        byte[] ssidBuff = new byte[32];
                        System.arraycopy(buff, 0, ssidBuff, 0, ssidBuff.length);
                        LogUtil.e("\u83b7\u53d6WiFi\u540d\u79f0: " + MainUtil.getString(ssidBuff) + ",\u8be6\u7ec6:" + Arrays.toString(ssidBuff));
                        mEntity.wifiSSID = MainUtil.byteToSsid(ssidBuff);
                        mInterface.networkWifiSetTv.setText(mEntity.wifiSSID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // set image flip
            case 66417:
                LogUtil.i("\u8bbe\u7f6e\u7ffb\u8f6c\u56de\u8c03: " + buff[4]);
                NormalDialog.getInstance().dismissWaitingDialog();
                mL2OnclickHelper.removeTimeOut();
                if (buff[4] == 0) {
                    mEntity.isFlip = !mEntity.isFlip;
                    switchOn(mInterface.rotationTv, mEntity.isFlip);
                }
                break;
            // get image flip
            case 66419:
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.i("\u83b7\u53d6\u7ffb\u8f6c\u56de\u8c03:" + buff.length);
                if (OldDeviceConfig.flipStatusIsOpposite(mEntity.deviceModel)) {
                    mEntity.isFlip = buff[4] == 0 ? true : false;
                } else {
                    mEntity.isFlip = buff[4] == 0 ? false : true;
                }

                switchOn(mInterface.rotationTv, mEntity.isFlip);
                break;
            // sound detection
            case 262196:
                LogUtil.i("\u83b7\u53d6\u58f0\u97f3\u4fa6\u6d4b");
                NormalDialog.getInstance().dismissWaitingDialog();
                try {
                    byte[] valueBuff = new byte[4];
                    System.arraycopy(buff, 4, valueBuff, 0, 4);
                    int nAlarmEnable = Packet.byteArrayToInt_Little(valueBuff);

                    if (nAlarmEnable > 0) {
                        String name = activity.getString(R.string.sound);
                        mInterface.noticeSetTv.setText(name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // network type: 0 cable, 1 WiFi
            case 262200:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff != null && buff.length > 0) {
                    try {
                        byte networkType = buff[buff.length - 2];
                        if (networkType == 0) {
                            mInterface.networkWifiSetTv.setText(R.string.network_cable_connection);
                        } else if (networkType == 1) {
                            callback.initGetNetWorkWiFi();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // set indicator light
            case 262275:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff != null && buff.length > 3) {
                    int enableLedFlag = Packet.byteArrayToInt_Little(buff, 0);
                    int enableLedFlagDeviceInfo = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed());

                    if (enableLedFlag == 0) {
                        ToastUtil.showToast(R.string.set_indicator_status_success, 0);

                    } else {
                        enableLedFlagDeviceInfo = enableLedFlagDeviceInfo ^ 1;
                        ToastUtil.showToast(R.string.set_indicator_status_fail, 0);
                    }
                    mEntity.mDevice.setLed(enableLedFlagDeviceInfo);
                    setP2PIndicatorLightSwitch(enableLedFlagDeviceInfo);
                }
                break;
            // get indicator light
            case 262277:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (mEntity.mLocalMode) {
                    return;
                }
                if (buff != null && buff.length > 0) {
                    int ledFlag = Packet.byteArrayToInt_Little(buff, 0);
                    mEntity.mDevice.setLed(ledFlag);
                    LogUtil.e("\u83b7\u53d6LED\u706f\u6307\u793a\u72b6\u6001: " + ledFlag);
                    setP2PIndicatorLightSwitch(ledFlag);
                }
                break;
            // set buzzer
            case 262279:
                LogUtil.i("\u8bbe\u7f6e\u8702\u9e23\u5668\u72b6\u6001:" + mEntity.buzzer_status);
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff == null || buff.length <= 3) {
                    return;
                }
                int result = Packet.byteArrayToInt_Little(buff, 0);
                if (result == 0) {
                    ToastUtil.showToast(R.string.set_buzzer_status_success, 0);
                    mEntity.buzzer_status = DeviceListUtil.getInstance().switchValues(mEntity.buzzer_status);
                } else {
                    ToastUtil.showToast(R.string.set_buzzer_status_fail, 0);
                    mEntity.buzzer_status ^= 0;
                }
                switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                break;
            // get buzzer
            case 262281:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (buff == null || buff.length <= 3) {
                    return;
                }
                mEntity.buzzer_status = Packet.byteArrayToInt_Little(buff, 0);
                LogUtil.e("\u83b7\u53d6\u8702\u9e23\u5668\u72b6\u6001: " + mEntity.buzzer_status);
                switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                break;
            // set auto tracking
            case 327682:
                NormalDialog.getInstance().dismissWaitingDialog();
                int autoTrack = mEntity.mDevice.getAutoTrack();
                LogUtil.e("\u8bbe\u7f6e\u81ea\u52a8\u8ffd\u8e2a: " + autoTrack);
                if (buff == null || buff.length <= 3) {
                    return;
                }
                int code = Packet.byteArrayToInt_Little(buff, 0);
                if (code == 0) {
                    ToastUtil.showToast(R.string.set_automatic_tracking_success, 0);
                    if (autoTrack == 1) {
                        mEntity.buzzer_status = 0;
                        switchOn(mInterface.buzzerAlarmSwitch, false);
                    }
                } else {
                    ToastUtil.showToast(R.string.set_automatic_tracking_failure, 0);
                    if (autoTrack == 0) {
                        mEntity.mDevice.setAutoTrack(1);
                    } else {
                        mEntity.mDevice.setAutoTrack(0);
                    }
                }
                int automaticTrack = mEntity.mDevice.getAutoTrack();
                setAutoTrackBg(automaticTrack);

                break;
            // get auto tracking
            case 327684:
                NormalDialog.getInstance().dismissWaitingDialog();
                if (mEntity.mLocalMode) {
                    return;
                }
                if (buff != null && buff.length > 3) {
                    mEntity.mDevice.setAutoTrack(Packet.byteArrayToInt_Little(buff, 0));
                    LogUtil.e("\u83b7\u53d6\u81ea\u52a8\u8ffd\u8e2a: " + mEntity.mDevice.getAutoTrack());
                    int autoTrackStatus = mEntity.mDevice.getAutoTrack();
                    setAutoTrackBg(autoTrackStatus);
                    if (autoTrackStatus == 1) {
                        mEntity.buzzer_status = 0;
                        switchOn(mInterface.buzzerAlarmSwitch, false);
                    }
                }
                break;
            // record quality
            case 327686:
                LogUtil.e("\u83b7\u53d6\u5f55\u50cf\u8d28\u91cf: " + (int) buff[0]);
                NormalDialog.getInstance().dismissWaitingDialog();
                mEntity.mDevice.setRecordQuality(buff[0]);
                if (mEntity.mDevice.getRecordQuality() == 0) {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.hd));
                } else {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.sd));
                }
                break;
            // camera removed
            case 327695:
                NormalDialog.getInstance().dismissWaitingDialog();
                callback.release();
                String snapshotPath = PathConfig.getMainSnapshotDevicePath(mEntity.mDevice.getUId());
                MyFileUtil.deleteFile(new File(snapshotPath));
                P2PManager.mDeviceInfoList.remove(mEntity.mDevice);
                ToastUtil.showToast(activity.getResources().getString(R.string.vsaas_tips_remove_camera_ok), 0);
                Intent intent = new Intent("deviceSetting");
                intent.putExtra("position", mEntity.mDeviceIndex);
                intent.putExtra("type", 1);
                intent.putExtra("dev_uid", mEntity.mDevice.getUId());
                activity.sendBroadcast(intent);
                activity.setResult(0);
                activity.finish();
                break;
            // HDR
            case 805306410:
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("helloTAG", "hdr\u5355\u673a\u8fd4\u56de");
                int hdrFlag = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getSupportHdrMode());
                if (buff != null && buff.length > 3) {
                    if (Packet.byteArrayToInt_Little(buff, 0) == 0) {
                        LogUtil.d("helloTAG", "hdr\u6210\u529f:" + hdrFlag);
                        ToastUtil.showToast(R.string.set_success, 0);
                        mEntity.mDevice.setSupportHdrMode(hdrFlag);
                        setHdrMode(hdrFlag == 1);
                    } else {
                        LogUtil.d("helloTAG", "hdr\u672a\u6210\u529f");
                    }
                }
                break;
            // screen flip
            case 805306443:
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("helloTAG", "\u8bbe\u5907\u753b\u9762\u7ffb\u8f6c\u5355\u673a\u8fd4\u56de");
                if (buff != null && buff.length > 3) {
                    int lcdRotation = Packet.byteArrayToInt_Little(buff, 0);
                    if (Packet.byteArrayToInt_Little(buff, 0) == 0 || Packet.byteArrayToInt_Little(buff, 0) == 3) {
                        LogUtil.d("helloTAG", "\u8bbe\u5907\u753b\u9762\u7ffb\u8f6c\u6210\u529f:" + lcdRotation);
                        ToastUtil.showToast(R.string.set_success, 0);
                        mEntity.mDevice.setLcdRotation(lcdRotation);
                        setLcdRotation(lcdRotation == 3);
                    } else {
                        ToastUtil.showToast(R.string.set_fail_try_again_later, 0);
                        LogUtil.d("helloTAG", "\u8bbe\u5907\u753b\u9762\u7ffb\u8f6c\u672a\u6210\u529f");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets handleMsg reach the adapter without holding it: a Wi-Fi name fetch for the 262200 reply
     * and release for the 327695 reply.
     */
    public interface HandleMsgCallback {

        void initGetNetWorkWiFi();

        void release();
    }

    /**
     * Simulated progress shown by the non-lock countdown; each step adds 0 to 4 and it is capped
     * at MAX, so the countdown alone never shows 100.
     */
    public int progressNum = 1;
    public int MAX = 99;
    private Random rand = new Random();
    /**
     * Countdown length given to TimeDownUtil with step 1; the ticks below compare their time value
     * against 110 and 90.
     */
    private final int UPDATE_TOTAL_TIME = 140;

    /**
     * Locks get real progress: on even ticks it dispatches a progress query whose answer arrives
     * as DeviceUpgradeRealProgressResponseEvent. When the countdown ends the dialog closes without
     * the device-list prompt other devices get.
     */
    private void lockQueryDeviceUpdateProgress() {
        TimeDownUtil.getInstance().onTimeStart(UPDATE_TOTAL_TIME, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeFinish() {
                isUpdateVersion = false;
                upgradeDialog.dismiss();
            }

            @Override
            public void onTimeTick(long time) {
                LogUtil.d("upgrade", "time = " + time);
                isUpdateVersion = true;
                int remainder = (int) time;
                // poll the upgrade progress every two seconds
                if (remainder % 2 == 0) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceProgress());
                }
            }
        });
    }

    /**
     * Three routes: new-style firmware on the isPlatformBelvirex() platform dispatches an upgrade
     * command with URL, version, MD5 and sub-versions once the device is reachable; old-style
     * firmware there goes over P2P; the isPlatformAli() platform uses
     * SettingAliFirmwareUpgradeImpl, whose callbacks poll upgrade info and open the countdown
     * dialog.
     */
    private void doFirmwareUpdate(FirmwareUpdateData updateData) {
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.newUpdate) {
                CameraStatus.UID = mEntity.mDevice.getUId();
                final String md5 = updateData.getMd5();
                final String url = updateData.getUpdateUrl();
                final String version = updateData.getNewVersion();
                final FirmwareUpdateData.SubVersion subVersion = updateData.getSubversion();

                mL2OnclickHelper.isOnclick(isOnline -> {
                    if (isOnline) {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareUpdateCommand(url, version, md5, subVersion));
                        LogUtil.d("upgrade", "mqtt\u56fa\u4ef6\u5347\u7ea7\u6307\u4ee4\uff1a" + CommandFactory.getFirmwareUpdateCommand(url, version, md5, subVersion).getSendCmdData());
                    }
                });

                LogUtil.d("upgrade", "MQTT \u53d1\u8d77\u56fa\u4ef6\u5347\u7ea7\u901a\u77e5");
            } else {
                mAdapter.p2pSendInstruction(updateData);
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            aliFirmwareUpgrade = new SettingAliFirmwareUpgradeImpl();
            aliFirmwareUpgrade.confirmUpgrade(mEntity, new SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback() {
                // Sets progressNum to 100, then shows the success toast and returns to the device
                // list on the UI thread.
                @Override
                public void updateSuccess() {
                    LogUtil.d("upgrade", "ali,updateSuccess()");
                    mActivity.runOnUiThread(() -> {
                        progressNum = 100;
                        ToastUtil.showShort(R.string.device_upgrade_success);
                        toMainDeviceListActivity();
                    });
                }

                @Override
                public void updateProgress(AliFirmwareInfo aliFirmwareInfo) {
                    if (aliFirmwareUpgrade != null) {
                        if (upgradeDialog != null && upgradeDialog.isShowing()) {
                            aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());

                        }
                    }
                }

                @Override
                public void updateFail() {
                    LogUtil.d("upgrade", "ali,updateFail()");
                    mActivity.runOnUiThread(() -> {
                        ToastUtil.showShort(R.string.update_fail);
                        isUpdateVersion = false;
                        if (upgradeDialog != null) {
                            upgradeDialog.dismiss();
                        }
                        TimeDownUtil.getInstance().onTimeDestroy();
                    });
                }

                @Override
                public void updateWait() {
                    LogUtil.d("upgrade", "ali,updateWait() ");

                    if (aliFirmwareUpgrade != null) {
                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                    }

                    mActivity.runOnUiThread(() -> showUpgradeDialog(true));
                }
            });
        }
    }

    /**
     * Creates the dialog on first use and otherwise shows it again, then stops any running
     * countdown before a new one starts, so only one countdown is active.
     */
    private void showUpgradeDialog(boolean isAli) {
        LogUtil.d("upgrade", "\u5f00\u59cb\u66f4\u65b0\u5012\u8ba1\u65f6");
        if (upgradeDialog == null) {
            upgradeDialog = DialogHelper.upgradeDialog(mActivity);
        } else {
            upgradeDialog.show();
        }

        LogUtil.d("upgrade", "\u5f00\u59cb\u66f4\u65b0\u5012\u8ba1\u65f6~~~");
        TimeDownUtil.getInstance().onTimeDestroy();

        if (mIsDoorLock) {
            lockQueryDeviceUpdateProgress();
        } else {
            // Non-lock devices get simulated progress: on even ticks the bar shows progressNum and
            // then advances it by 0 to 4, up to 99. Trace: progressNum 1 with a draw of 3 shows 1
            // now and 4 on the next even tick.
            TimeDownUtil.getInstance().onTimeStart(UPDATE_TOTAL_TIME, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeFinish() {
                    isUpdateVersion = false;
                    upgradeDialog.dismiss();
                    showToDevListDialog();
                }

                @Override
                public void onTimeTick(long time) {
                    LogUtil.d("upgrade", "time = " + time);
                    isUpdateVersion = true;
                    int remainder = (int) time;
                    // every two seconds advance the simulated progress and re-check the version
                    if (remainder % 2 == 0) {
                        upgradeDialog.setProgressNum(progressNum);
                        int upgradeTime = rand.nextInt(5);
                        progressNum += upgradeTime;
                        if (progressNum > MAX) {
                            progressNum = MAX;
                        }
                        if (isAli) {
                            // In isAli mode the firmware state is checked on even ticks below 90;
                            // a result with no newer version counts as a finished upgrade.
                            if (time < 90) {
                                mAdapter.getFirmwareStates(mActivity, mEntity, new GetFirmwareCallback() {
                                    @Override
                                    public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                                        if (updateData != null) {
                                            if (!updateData.isHasNew()) {

                                                LogUtil.d("upgrade", "ali\u8bbe\u5907\u65e0\u66f4\u65b0\uff0c\u63d0\u793a\u5347\u7ea7");
                                                ToastUtil.showShort(R.string.device_upgrade_success);
                                                TimeDownUtil.getInstance().onTimeDestroy();
                                                toMainDeviceListActivity();
                                            }
                                        }
                                    }

                                    @Override
                                    public void getFirmwareFailed() {

                                    }
                                });
                            }
                        } else {
                            // Other devices ask the presenter on even ticks below 110; while
                            // isUpdateVersion is true, its onNoFirmware callback treats "no newer
                            // firmware" as success.
                            if (time < 110) {
                                requestVersionUpdate();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Requires initData to have created the static firmwarePresenter; the device's current version
     * is sent in formatted form.
     */
    private void requestVersionUpdate() {
        String did = mEntity.mDevice.getUId();
        ArrayList<String> didList = new ArrayList<>();
        didList.add(did);
        NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(didList, VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()));
    }

    /**
     * Shown when the countdown ends; OK closes the dialog and clears back to the main activity.
     */
    private void showToDevListDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(mActivity);
        dialog.setContent(mActivity.getResources().getString(R.string.upgrade_to_device_list));
        dialog.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
            @Override
            public void okClick() {
                dialog.dismissDialog();
                NewMainBaseActivity.clearTopToMainActivity(mActivity);
            }
        });
        dialog.showDialog();
    }

    /**
     * Outside local mode it needs a network. It sends 1 when CharacteristicUtil says the current
     * status is not open and 0 otherwise, through dispatchLock with the activity.
     */
    public void imgChildModeClick() {
        if (!mEntity.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.no_network_click));
            return;
        }
        mLockSwitch = 0;
        if (!CharacteristicUtil.getInstance().switchIsOpen(mEntity.mDevice.getChild_lock_status())) {
            mLockSwitch = 1;
        }
        Executor childLockMode = CommandFactory.getChildLockMode(mLockSwitch);
        DeviceListUtil.getInstance().dispatchLock(childLockMode, mActivity);
    }

    /**
     * Delegates only when the adapter exists; otherwise the callback is not called at all.
     */
    @Override
    public void lockChildLock(int lockSwitch, DeviceSettingAdapter.LockChildModeCallback callback) {
        if (mAdapter != null) {
            mAdapter.lockChildLock(lockSwitch, callback);
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
        mAdapter.p2pSendInstruction(updateData);
    }

    @Override
    public void updateNetworkInfo(String ssid, String ipAddress) {

    }

    @Override
    public void onInternetFailed() {
    }

    /**
     * Builds a new bean from the entity's current PIR values, firmware version and model; later
     * P2P replies do not change an earlier bean.
     */
    @NonNull
    public SettingBean getSettingBean() {
        SettingBean settingBean = new SettingBean();
        settingBean.setCurrentPirSensityValue(mEntity.currentPirSensityValue);

        settingBean.setCurrentPirValue(mEntity.currentPirValue);
        settingBean.setDeviceFirmwareVersion(mEntity.deviceFirmwareVersion);
        settingBean.setDeviceModel(mEntity.deviceModel);
        return settingBean;
    }

    /**
     * A null response is ignored. The product list, which must be non-null, is sorted in place on
     * the stored response, all three icons are hidden, and up to three are shown again; with four
     * or more products only the first three appear.
     */
    public void setAlgorithmUI(AlgorithmInstallResponse algorithmInstallResponse) {
        if (algorithmInstallResponse == null) {
            return;
        }
        mAlgorithmInstallResponse = algorithmInstallResponse;
        List<AlgorithmInstallResponse.InstallProductBean> installProductBeanList = algorithmInstallResponse.getInstallProduct();
        // latest expiry first
        Collections.sort(installProductBeanList, new Comparator<AlgorithmInstallResponse.InstallProductBean>() {
            @Override
            public int compare(AlgorithmInstallResponse.InstallProductBean bean1, AlgorithmInstallResponse.InstallProductBean bean2) {
                return Long.compare(bean2.getExpire_time(), bean1.getExpire_time());
            }
        });
        mInterface.algorithm_iv1.setVisibility(View.GONE);
        mInterface.algorithm_iv2.setVisibility(View.GONE);
        mInterface.algorithm_iv3.setVisibility(View.GONE);
        if (!installProductBeanList.isEmpty()) {
            if (installProductBeanList.size() == 1) {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(installProductBeanList.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
            } else if (installProductBeanList.size() == 2) {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv2.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(installProductBeanList.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
                Glide.with(mActivity).load(installProductBeanList.get(1).getVas_pkg_icon()).into(mInterface.algorithm_iv2);

            } else {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv2.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv3.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(installProductBeanList.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
                Glide.with(mActivity).load(installProductBeanList.get(1).getVas_pkg_icon()).into(mInterface.algorithm_iv2);
                Glide.with(mActivity).load(installProductBeanList.get(2).getVas_pkg_icon()).into(mInterface.algorithm_iv3);
            }
        }

    }

    /**
     * Opens the algorithm screen for this device's UID with AlgorithmInstallActivity.REQUEST_CODE.
     */
    public void algorithmLayout() {
        AlgorithmInstallActivity.start(mActivity, mEntity.mDevice.getUId(), AlgorithmInstallActivity.REQUEST_CODE);
    }

    /**
     * From here to the end, the SettingAdapterInterface methods have empty bodies; the screen
     * calls the matching methods on mAdapter.
     */
    @Override
    public void automaticTrack(int autoTrack, DeviceSettingAdapter.AutomaticTrackCallback callback) {

    }

    @Override
    public void buzzerAlarmClick(int buzzerStatus, DeviceSettingAdapter.BuzzerAlarmCallback callback) {

    }

    @Override
    public void getNasAddedList() {

    }

    @Override
    public void imgFlip(boolean isFlip, boolean localMode, DeviceSettingAdapter.ImgFlipCallback callback) {

    }

    @Override
    public void initDeviceStatus(Activity activity, boolean localMode, TUTKSettingWrapper.InitCallback callback) {

    }

    @Override
    public void lightSwitch(int led, DeviceSettingAdapter.LightSwitchCallback callback) {

    }

    public void open() {

    }

    @Override
    public void personTrack(int personTrack, DeviceSettingAdapter.PersonTrackCallback callback) {

    }

    @Override
    public void querySdCard() {

    }

    @Override
    public void release() {

    }

    @Override
    public void supportHdrMode(boolean isOpen, boolean localMode, DeviceSettingAdapter.HdrModeCallback callback) {

    }

    @Override
    public void supportLcdRotation(boolean isRotation, boolean localMode, DeviceSettingAdapter.LcdRotationCallback callback) {

    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean useCloudStorage) {

    }
}

/*
 * Hosts the device settings screen and hands nearly all of its work to a DeviceSettingInteractor
 * that it keeps in a static field. toSettingActivity starts the screen with the device, its
 * local-mode flag and its list position. initVariable turns those extras into a
 * DeviceSettingEntity and an online flag, and initInteractor builds the interactor from them.
 * onCreate then makes the interactor's setup calls in a fixed order and wires every row's click.
 * Results from child screens go on to the interactor, and the static interactor is cleared when
 * the screen is destroyed.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockVolumeSettingActivity;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 设备设置页：控件在SettingUserInterface，逻辑在DeviceSettingInteractor，平台操作由
 * DeviceSettingAdapter转给TUTK或RTC包装类。固件信息放在静态字段里，升级页和包装类共用。
 */
public class NewDeviceSettingActivity extends NewBaseActivity implements GetFirmwareCallback {

    //设置页的请求码，播放页和首页据此刷新设备
    public static final int REQUEST_CODE_SETTING = 2;

    /**
     * Static, so it is shared with other classes and outlives any one settings screen.
     */
    public static FirmwarePresenterImpl firmwarePresenter;
    //TUTK/RTC设备从固件描述文件解析出的升级信息
    public static FirmwareUpdateInfoBean fwUpdateInfo;
    //服务器返回的升级任务
    public static FirmwareUpdateData updateData = new FirmwareUpdateData();
    //升级页（VersionsUpgradleActivity）借用设置页的逻辑
    public static DeviceSettingInteractor mInteractor;

    /**
     * Holds the device, the local-mode flag and the list index; toEntityActivity passes it whole
     * to child screens.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Computed once in initVariable and pushed to the interactor in onCreate.
     */
    private boolean deviceIsOnline;

    /**
     * deviceInfo must not be null, because it is dereferenced at once. The position comes from
     * MainPageHelper so the caller can find the row to refresh when REQUEST_CODE_SETTING comes
     * back.
     */
    public static void toSettingActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        bundle.putBoolean("isLocalMonitor", deviceInfo.isLocalMode());
        bundle.putInt("position", MainPageHelper.getDevicePosition(deviceInfo.getUId()));
        Intent intent = new Intent(activity, NewDeviceSettingActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_SETTING);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_device_setting;
    }

    /**
     * A missing device leaves mEntity.mDevice null; onCreate then closes the screen.
     */
    @Override
    public boolean initVariable(Intent intent) {
        NewDeviceInfo device = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mEntity = new DeviceSettingEntity(device);
        mEntity.mLocalMode = intent.getBooleanExtra("isLocalMonitor", false);
        mEntity.mDeviceIndex = intent.getIntExtra("position", 0);
        // Local mode counts as online whatever the device reports. For example, mLocalMode true
        // with isDeviceOnline false gives true, and a null device gives false.
        deviceIsOnline = device != null && (mEntity.mLocalMode || device.isDeviceOnline());
        return device != null;
    }

    @Override
    public BaseUserInterface initUI() {
        return new SettingUserInterface();
    }

    /**
     * The adapter is set up here because the interactor's onCreate, run right after, uses it.
     */
    @Override
    public BaseInteractor initInteractor() {
        // With no device, no interactor is built and mInteractor keeps its previous value.
        if (mEntity.mDevice == null) {
            return null;
        }
        mInteractor = new DeviceSettingInteractor(this, mEntity, mInterface, deviceIsOnline);
        // Must come before the interactor's own setup calls in onCreate.
        mInteractor.initSettingAdapter();
        return mInteractor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any mInteractor call, because no interactor was created for a missing
        // device.
        if (mEntity.mDevice == null) {
            finish();
            return;
        }
        // Keeps the display on while the settings screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Goes through onBackPressedSupport so the device is still returned as the result.
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressedSupport());
        mInteractor.initViews();
        mInteractor.initView();
        mInteractor.initData(getIntent());
        mInteractor.initSettingHeaderItem();
        // The S1 flag is taken from the device model and decides which group of setting rows is
        // laid out.
        mInteractor.initDeviceSettingViews(DeviceConfig.isS1Device(mEntity.mDevice.getDeviceModel()));
        mInteractor.initImageFlip();
        // Called after the views and header are built and before the cloud, status and firmware
        // calls that follow.
        mInteractor.setDeviceIsOnline(deviceIsOnline);
        mInteractor.cloudStatusUI();
        mInteractor.dealCloudSwitch();
        mInteractor.initDeviceStatus();
        mInteractor.showF8QUI();
        mInteractor.showYellowLightControl();
        mInteractor.getPrivacyMaskStatus();
        // Passes this activity as the GetFirmwareCallback, whose two methods here do nothing.
        mInteractor.getFirmwareStates(this, mEntity, this);
        // Runs last, after the interactor has built the views the listeners attach to.
        initClick();
    }

    /**
     * Skips ids that the inflated layout lacks, so a row missing from a layout variant does not
     * throw.
     */
    private void onClick(int id, Runnable action) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }

    //每一行交给设置逻辑，或打开对应的子页面
    private void initClick() {
        onClick(R.id.rl_fw_update, () -> mInteractor.firmwareUpdateClick(true));
        onClick(R.id.bt_delete, () -> mInteractor.removeCamera());
        onClick(R.id.bt_transfer_device, () -> mInteractor.transferDevice());
        onClick(R.id.rotation_tv, () -> mInteractor.imgFlipClick());
        onClick(R.id.equipment_tv, () -> mInteractor.setLcdRotation());
        onClick(R.id.hdr_tv, () -> mInteractor.setSupportHdrMode());
        onClick(R.id.buzzer_alarm_switch, () -> mInteractor.buzzerAlarmClick());
        onClick(R.id.automatic_tracking_switch, () -> mInteractor.automaticTrackClick());
        onClick(R.id.person_tracking_switch, () -> mInteractor.personTrackClick());
        onClick(R.id.child_lock_switch, () -> mInteractor.imgChildModeClick());
        onClick(R.id.indicator_light_switch, () -> mInteractor.lightSwitchClick());
        onClick(R.id.indicator_img_v, () -> mInteractor.toIndicatorDescribe());
        onClick(R.id.v_clound_switch, () -> mInteractor.cloudSwitchClick());
        onClick(R.id.v_relay_switch1, () -> mInteractor.relaySwitch1());
        onClick(R.id.v_relay_switch2, () -> mInteractor.relaySwitch2());
        onClick(R.id.rl_traffic_recharge, () -> mInteractor.trafficRecharge());
        // The online and offline versions of a row start the same action; the cloud rows below do
        // the same.
        onClick(R.id.rl_traffic_recharge_offline, () -> mInteractor.trafficRecharge());
        onClick(R.id.rl_screen_setting, () -> mInteractor.toScreenSettingActivity());
        onClick(R.id.rl_video_call, () -> mInteractor.toVideoCallActivity());
        onClick(R.id.rl_phone_reminder, () -> mInteractor.phoneReminder());
        onClick(R.id.rl_battery, () -> mInteractor.batteryStatusClick());
        onClick(R.id.rl_nas_network_storage, () -> mInteractor.nasNetworkStorage());
        onClick(R.id.rl_doorbell_setting, () -> mInteractor.doorbellSettingClick());
        onClick(R.id.rl_add_sensor, () -> mInteractor.sensorClick());
        onClick(R.id.ll_gimbal_calibration, () -> mInteractor.gimbalCalibration());
        onClick(R.id.rl_device_time_syn, () -> mInteractor.showDeviceTimeSynDialog());
        onClick(R.id.rl_light_intensity, () -> mInteractor.toLightIntensity());
        onClick(R.id.algorithm_layout, () -> mInteractor.algorithmLayout());
        onClick(R.id.rl_clound_layout, () -> Router.toCloudStorageActivity(this, mEntity.mDevice));
        onClick(R.id.rl_clound_layout_offline, () -> Router.toCloudStorageActivity(this, mEntity.mDevice));
        // Screens that need the full settings state use request code 5; device-only screens use 3.
        onClick(R.id.sd_card_set_layout, () -> toEntityActivity(NewSDCardActivity.class, 5));
        onClick(R.id.rl_camera_switch, () -> toEntityActivity(CameraSwitchActivity.class, 5));
        onClick(R.id.rl_privavy_mask, () -> mInteractor.privacyMaskClick());
        onClick(R.id.rl_light_model, () -> mInteractor.lightModelClick());
        onClick(R.id.rl_yellow_light_control, () -> mInteractor.yellowLightClick());
        onClick(R.id.rl_doorbell_electric_manage, () -> toDeviceActivity(L2ElectricManagerActivity.class));
        onClick(R.id.rl_lock_screen_setting, () -> toDeviceActivity(LockScreenSettingsActivity.class));
        onClick(R.id.rl_volume_setting, () -> toDeviceActivity(LockVolumeSettingActivity.class));
        // The detail screen also gets the firmware version already stored on the entity.
        onClick(R.id.rl_head, () -> {
            Intent intent = new Intent(this, NewCameraDetailActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
            intent.putExtra("deviceFirmwareVersion", mEntity.deviceFirmwareVersion);
            startActivityForResult(intent, 3);
        });
    }

    //子页面带着整个设置状态打开，返回的设备在onActivityResult里更新
    private void toEntityActivity(Class<?> target, int requestCode) {
        Intent intent = new Intent(this, target);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, requestCode);
    }

    //设备的子页面带着设备打开，返回的设备同设备详情一样（请求码 3）更新
    private void toDeviceActivity(Class<?> target) {
        Intent intent = new Intent(this, target);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code, whether 3, 5 or any other, is handed to the interactor unfiltered.
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null after onDestroy, or when no device was given.
        if (mInteractor != null) {
            // Rebinds the interactor to this instance on every resume, before its onResume runs.
            mInteractor.setmActivity(this);
            mInteractor.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInteractor != null) {
            mInteractor.onDestroy();
            // Clearing the static field keeps a destroyed screen's interactor from being reached
            // through NewDeviceSettingActivity.mInteractor.
            mInteractor = null;
        }
    }

    /**
     * Back returns the current device so the caller refreshes its row.
     */
    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // RESULT_OK is set whether or not any setting changed.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Closes the settings (returning the device) once another screen, e.g. the calibrating
     * player, has been opened in its place.
     */
    public void exitActivity() {
        onBackPressedSupport();
    }

    /**
     * The interactor shows the firmware state itself; updateData is filled by the wrappers.
     */
    @Override
    public void getFirmwareSuccess(FirmwareUpdateData firmwareUpdateData) {
    }

    /**
     * A failed firmware query has no effect on this screen.
     */
    @Override
    public void getFirmwareFailed() {
    }
}

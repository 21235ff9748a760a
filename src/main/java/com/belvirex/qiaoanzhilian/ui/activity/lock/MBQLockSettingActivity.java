/*
 * Settings screen for a Bluetooth door lock. It shows the device id, MAC address and nickname
 * passed in the launching intent, and lets the user rename or unbind the device or run a firmware
 * upgrade over BLE. On resume it asks the lock for its firmware version. The lock's reply arrives
 * through EventBus as a SendBleDeviceBean, and the screen then queries the server through
 * FirmwareModelImpl to learn whether a newer version exists. An upgrade runs in a fixed order: the
 * user confirms in a dialog, BleFirmwareUpdate downloads the file, the lock is sent an OTA start
 * command with the file's CRC32 and size, and packets are then pushed as the lock acknowledges
 * each step, guarded by a 3-second timeout. Fields such as isUpgrading, syncingDevData,
 * firmwareIsNew and versionBean carry state between these callbacks.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareModelImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateModel;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonGrayTipDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleFirmwareUpdate;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockFirmwareUpdateListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.FileUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for unbind results, view clicks, BLE firmware transfer progress
 * and server firmware lookups, so every callback below reads and writes the same fields.
 */
public class MBQLockSettingActivity extends BelvirexBaseActivity implements LockDoorModel.LockUnbindDeviceListener, View.OnClickListener, LockFirmwareUpdateListener, FirmwareUpdateModel.OnFirmwareCallback {

    private static final String TAG = "MBQLockSettingActivity";
    /**
     * Battery level taken from the launching intent; it is -1 when the extra is absent.
     */
    private int electric;
    public AppCompatTextView tvTitle;
    public AppCompatImageView ivBack;
    public TextView tvId;
    public TextView tvMac;
    public TextView tvDelDevice;
    public RelativeLayout rlFwUpdate;
    public TextView tvFwNew;
    public AppCompatTextView tvName;
    public AppCompatTextView tvFwVersion;
    /**
     * Built with this activity as its listener, so download results and transfer progress come
     * back through downloadFwSuccess, downloadFwFail and updateProgress.
     */
    private BleFirmwareUpdate bleFirmwareUpdate = new BleFirmwareUpdate(this);
    /**
     * Schedules the OTA timeout; every pending callback is removed in onDestroy and before each
     * new timeout is armed.
     */
    private Handler handler = new Handler();
    /**
     * Raw version string reported by the lock. It stays null until response "12" arrives, and the
     * update row ignores clicks while it is empty.
     */
    private String devFwVer;
    private String mCurMacAddress;
    /**
     * Copied from IntentUtil.SYNC_DEV_DATA at startup. While it is true, version queries are held
     * back until the ACTION_SYNC_DEV_DATA_FINISH event clears it.
     */
    private boolean syncingDevData;
    /**
     * Local firmware file path, built in the upgrade confirmation as the firmware directory plus
     * the server's device_version. It is used both as the download target and as the source for
     * sendFirmware.
     */
    private String saveFwPath;
    private CommonGrayTipDialog verDesDialog;
    private LoadingDialog loadingDialog;
    /**
     * Main version of the first upgrade task returned by the server. While it is null,
     * showUpgradeDialog does nothing.
     */
    private FirmwareUpdateResponse.UpgradeTaskBean.MainVersionBean versionBean;
    private boolean stop;

    private FirmwareModelImpl firmwareModel;
    private UpgradeAlgorithmDialog upgradeDialog;
    /**
     * Last progress value pushed to the dialog. Starting at -1 means the first report, even 0,
     * always updates it.
     */
    private int tempProgress = -1;
    private NewDeviceInfo mDeviceInfo;

    /**
     * Set once the lock accepts an OTA start or acknowledges a packet, and cleared on failure or
     * at 100%. While it is true, onResume skips the version query.
     */
    private boolean isUpgrading;

    /**
     * True when the server reports no upgrade task or no firmware; tapping the update row then
     * only shows an up-to-date toast.
     */
    private boolean firmwareIsNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_setting_layout;
    }

    /**
     * Binds views and click listeners. onCreate calls it before initData, which writes device
     * fields into these views.
     */
    private void initView() {
        ivBack = findViewById(R.id.return_back);
        tvTitle = findViewById(R.id.title_tv);
        tvId = findViewById(R.id.camera_id_tv);
        tvMac = findViewById(R.id.mac_address_tv);
        tvName = findViewById(R.id.device_name_tv);
        tvFwVersion = findViewById(R.id.firmware_version_tv);
        tvDelDevice = findViewById(R.id.btn_del_device);
        tvFwNew = findViewById(R.id.iv_fw_new);
        rlFwUpdate = findViewById(R.id.rl_fw_update);
        tvTitle.setText(getResources().getString(R.string.Setting));
        ivBack.setOnClickListener(this);
        rlFwUpdate.setOnClickListener(this);

    }

    private void initData() {
        // If the extra is missing, the method returns before the delete listener is set and before
        // firmwareModel is created.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            return;
        }
        electric = getIntent().getIntExtra(LockConstant.INTENT_ELECTRIC, -1);
        syncingDevData = IntentUtil.SYNC_DEV_DATA;
        LogUtil.d(TAG, "syncingDevData:" + syncingDevData);
        tvId.setText(mDeviceInfo.getDeviceid());
        mCurMacAddress = mDeviceInfo.getMacAddress();
        tvMac.setText(mCurMacAddress);
        tvName.setText(mDeviceInfo.getNickName());

        // After the user confirms, the network is checked first, and only then does
        // taskDeleteDevice ask the server to unbind.
        tvDelDevice.setOnClickListener(view -> DialogHelper.deleteCommonDialog(MBQLockSettingActivity.this, getString(R.string.tips), getString(R.string.sure_delete_this_device), () -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                return;
            }
            taskDeleteDevice(mDeviceInfo);
        }));

        firmwareModel = new FirmwareModelImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Registration lets the @Subscribe methods receive BLE responses; onDestroy unregisters.
        EventBusHelper.registerEventBus(this);
    }

    /**
     * Takes a View so it can act as a click handler. It opens the rename screen with request code
     * 2, which onActivityResult matches.
     */
    public void deviceNameSetting(View view) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(MBQLockSettingActivity.this, SetNickNameActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful rename, dev_uid and the new nickName go back to the caller and
        // MainPageHelper's copy is updated, then this screen closes. When data is null the result
        // is still OK but carries only dev_uid.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            if (data != null) {
                String nickName = data.getStringExtra("nickName");
                intent.putExtra("nickName", nickName);
                MainPageHelper.setDeviceNameById(mDeviceInfo.getUId(), nickName);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.return_back) {
            finish();
        } else if (id == R.id.rl_fw_update) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                return;
            }
            if (!LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
                ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
                return;
            }
            if (TextUtils.isEmpty(devFwVer)) {
                return;
            }
            if (firmwareIsNew) {
                ToastUtil.showShort(getResources().getString(R.string.current_version_up_to_date));
                return;
            }
            showUpgradeDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the version each time the screen comes to the front, except while an upgrade
        // is running.
        if (!isUpgrading) {
            sendGetFwVersionMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending OTA timeout so it cannot fire after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unRegisterEventBus(this);
    }

    @Override
    public void unbindDeviceSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Forces the device list to reload. CLEAR_TOP brings the existing list activity forward,
        // and finish closes this screen either way.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);

        finish();
    }

    @Override
    public void unbindDeviceFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * 向硬件查询固件版本信息
     */
    private void sendGetFwVersionMsg() {
        // When connected and not syncing, shows loading and sends get_version. The reply comes
        // back as response "12", which hides the loading. While syncing it returns silently,
        // because the sync-finish event calls it again.
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
            if (syncingDevData) {
                return;
            }
            showLoading();
            // A zero delay still queues the BLE write on the main thread's message queue instead
            // of sending it inline.
            ivBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=12\rget_version\r");
                }
            }, 0);
        } else {
            ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean actionBean) {
        if (actionBean == null) {
            return;
        }
        switch (actionBean.getAction()) {
            case LockConstant.ACTION_SYNC_DEV_DATA_FINISH:
                // Acts only if still marked as syncing. It clears the flag so later triggers are
                // not blocked, then queries the version.
                if (syncingDevData) {
                    LogUtil.d(TAG, "onResponse and sendGetFwVersionMsg");
                    syncingDevData = false;
                    sendGetFwVersionMsg();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean bleStatusBean) {
        if (bleStatusBean == null) {
            return;
        }
        // Reacts only to disconnect events while this screen is on top. If the version dialog is
        // open it toasts and closes it; if the progress dialog is open it counts as a failed
        // upgrade; otherwise it toasts only if an upgrade dialog was ever created.
        if (bleStatusBean.getType() == LockConstant.BLE_STATUS && !bleStatusBean.isBleStatus() && AppUtil.isTopActivity(this)) {
            if (verDesDialog != null && verDesDialog.isShowing()) {
                ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
                verDesDialog.dismiss();
            } else if (upgradeDialog != null && upgradeDialog.isShowing()) {
                enterFwUpdateFail();
            } else {
                if (upgradeDialog == null) {
                    return;
                }
                ToastUtil.showToast(getResources().getString(R.string.lock_upgrade_tip));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SendBleDeviceBean sendBleDeviceBean) {
        String code;
        if (sendBleDeviceBean == null) {
            return;
        }
        code = sendBleDeviceBean.getStatus_code();
        // Dispatches on the lock's response type: "1" re-queries the version, "3" is a delete
        // reply, "12" the version reply, "15" the OTA start reply, "16" a packet acknowledgement,
        // and "17" is ignored.
        switch (sendBleDeviceBean.getResponse()) {
            case "1":
                if (syncingDevData) {
                    return;
                }
                sendGetFwVersionMsg();
                break;
            case "3":
                // A status of "0" from the lock lets the server-side unbind proceed; any other
                // status only shows a failure toast.
                if ("0".equals(code)) {
                    taskDeleteDevice(mDeviceInfo);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.lock_delete_failed));
                }
                break;
            case "12":
                disMissLoading();
                devFwVer = sendBleDeviceBean.getFirmware_ver();
                // The formatted version is both displayed and sent to the server to look up
                // upgrades.
                String localVer = VersionCompareUtil.versionFormat(devFwVer);
                tvFwVersion.setText(localVer);
                getFirmwareData(localVer);
                break;
            case "15":
                LogUtil.w(TAG, "收到LockConstant.CMD_OTA_START：" + sendBleDeviceBean.toString());
                if ("0".equals(code)) {
                    // The lock accepted the OTA start. Earlier callbacks are cleared, streaming
                    // starts with the MTU from the reply, and a 3000 ms timeout is armed.
                    // Integer.parseInt throws if the MTU is not numeric.
                    isUpgrading = true;
                    handler.removeCallbacksAndMessages(null);
                    bleFirmwareUpdate.sendFirmware(saveFwPath, Integer.parseInt(sendBleDeviceBean.getMtu()));
                    handler.postDelayed(otaTimeOutRunnable, 3000);
                } else if ("1".equals(code)) {//电量不足
                    ToastUtil.showShort(getResources().getString(R.string.lock_low_power));
                    enterFwUpdateFail();
                } else if ("2".equals(code)) {//固件文件过大
                    ToastUtil.showShort(getResources().getString(R.string.lock_fw_to_large));
                    enterFwUpdateFail();
                }
                break;
            case "16":
                // Each acknowledgement cancels the running timeout first. Status "0" sends the
                // next packet and re-arms 3000 ms. Status "1" closes the progress dialog without
                // re-arming. Status "2" is handled as a failure.
                handler.removeCallbacksAndMessages(null);
                if ("0".equals(sendBleDeviceBean.getStatus_code())) {
                    isUpgrading = true;
                    bleFirmwareUpdate.continueSendFwPack();
                    handler.postDelayed(otaTimeOutRunnable, 3000);
                } else if ("1".equals(sendBleDeviceBean.getStatus_code())) {
                    if (null != upgradeDialog) {
                        upgradeDialog.dismiss();
                    }
                } else if ("2".equals(sendBleDeviceBean.getStatus_code())) {
                    LogUtil.e(TAG, "升级失败！！！");
                    enterFwUpdateFail();
                }
                break;
            case "17":
                break;
        }
    }

    /**
     * Returns when no server version is known. Cancel does nothing.
     */
    private void showUpgradeDialog() {
        if (versionBean == null) {
            return;
        }
        verDesDialog = DialogHelper.upgradeMBQDialog(this, versionBean, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {
            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // Creates the firmware directory if needed and deletes any file already at the
                // target path, so the download writes a fresh copy. The network check comes only
                // after this file handling.
                File directory = new File(PathConfig.PATH_FIRMWARE);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                saveFwPath = directory.getPath() + File.separator + versionBean.getDevice_version();
                File fwFile = new File(saveFwPath);
                if (fwFile.exists()) {
                    fwFile.delete();
                }

                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                showUpgradeProgressDialog();
            }
        });
    }

    /**
     * Builds a new LoadingDialog only when none is showing, so repeated calls do not stack
     * dialogs.
     */
    private void showLoadingDialog(String titleText) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new LoadingDialog(this, titleText);
        loadingDialog.show();
    }

    private void showUpgradeProgressDialog() {
        // Skips if the progress dialog is already showing, so a second confirm cannot start a
        // second download.
        if (null != upgradeDialog && upgradeDialog.isShowing()) {
            return;
        }
        upgradeDialog = DialogHelper.upgradeAlgorithmDialog(this);
        LogUtil.d("upgrade", "开始更新倒计时");
        // The download checks against the server's md5sum. Its outcome arrives in
        // downloadFwSuccess or downloadFwFail.
        bleFirmwareUpdate.startDownloadFw(versionBean.getUrl(), versionBean.getMd5sum(), saveFwPath);
    }

    /**
     * Runs when the lock sends no "16" acknowledgement within 3000 ms of the last OTA step: it
     * tells the lock to leave OTA mode, then fails the upgrade.
     */
    private Runnable otaTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            sendExitOTA();
            enterFwUpdateFail();
        }
    };

    /**
     * Clears the upgrading flag and closes whichever dialog is showing, checking the version
     * dialog first, so only one is dismissed. It stops the packet transfer and opens the failure
     * screen only if this activity is on top.
     */
    private void enterFwUpdateFail() {
        isUpgrading = false;
        if (verDesDialog != null && verDesDialog.isShowing()) {
            verDesDialog.dismiss();
        } else if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        bleFirmwareUpdate.stopSendFwTask();
        if (AppUtil.isTopActivity(this)) {
            IntentUtil.enterAddUserInfoFailedActivity(this, getString(R.string.firmware_update), getString(R.string.lock_mbq_fw_update_fail), false, -1, mDeviceInfo, false, mDeviceInfo.getUId(), true, false);
        }
    }

    /**
     * Sends a one-element list holding this device's id. The answer comes back through
     * onFirmSuccess, onNoFirmware or onFirmFailed.
     */
    private void getFirmwareData(String ver) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(mDeviceInfo.getDeviceid());
        firmwareModel.getFirmwareData(strings, ver, this);
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse firmwareResultBean) {
        LogUtil.d("upgrade", "检查固件升级");
        LogUtil.d("upgrade", "FirmwareResultBean:" + new Gson().toJson(firmwareResultBean));
        // A null response leaves the state unchanged. Otherwise only the first task's main version
        // is kept, and the "new" marker shows whenever at least one task exists.
        if (firmwareResultBean != null) {
            List<FirmwareUpdateResponse.UpgradeTaskBean> upgrade_task = firmwareResultBean.getUpgrade_task();
            if (upgrade_task != null && upgrade_task.size() > 0) {
                versionBean = upgrade_task.get(0).getMain_version();
                tvFwNew.setVisibility(View.VISIBLE);
                firmwareIsNew = false;
            } else {
                tvFwNew.setVisibility(View.GONE);
                firmwareIsNew = true;
            }
        }
    }

    @Override
    public void onFirmFailed() {
        // A failed lookup only logs, so firmwareIsNew and the marker keep their previous values.
        LogUtil.e("upgrade", "onFirmFailed");
    }

    @Override
    public void onNoFirmware() {
        LogUtil.d("upgrade", "onNoFirmware");
        tvFwNew.setVisibility(View.GONE);
        firmwareIsNew = true;
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse firmwareUpdateResponse) {
        LogUtil.d("upgrade", "onFirmSuccessMore:" + new Gson().toJson(firmwareUpdateResponse));

    }

    @Override
    public void downloadFwSuccess(String saveFwPath) {
        File file = new File(saveFwPath);
        sendOTAStart(file);
    }

    @Override
    public void downloadFwFail() {
        enterFwUpdateFail();
    }

    /**
     * Called both from the delete confirmation and from a "3" reply with status "0". An empty
     * token sends the user to login. Only devices owned by this account are unbound; others get an
     * error toast.
     */
    private void taskDeleteDevice(NewDeviceInfo mDeviceInfo) {
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
            return;
        }
        if (mDeviceInfo.selfDevice()) {
            LockDoorModelImpl.getInstance().unBindDevice(this.mDeviceInfo.getDeviceid(), this);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
            disMissLoading();
        }
    }

    /**
     * May be called off the main thread, so dialog updates go through runOnUiThread. The dialog
     * updates only when the value changes; for example, reports of 42, 42, 43 cause two updates.
     */
    @Override
    public void updateProgress(final int progress) {
        if (tempProgress != progress) {
            tempProgress = progress;
            if (upgradeDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upgradeDialog.setProgressNum(progress);
                    }
                });
            }
        }

        // At 100 the dialog is set once more, a success toast is shown, and isUpgrading is
        // cleared, so the next resume queries the version again.
        if (progress == 100) {

            stop = true;
            LogUtil.i(TAG, "stop == 100");
            if (upgradeDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upgradeDialog.setProgressNum(progress);
                    }
                });
            }

            LogUtil.d(TAG, "升级成功！！！");
            ToastUtil.showMsgOnUi(this, getResources().getString(R.string.upgrade_success));
            isUpgrading = false;
        }
    }

    /**
     * Sends exit_ota to the lock if it is still connected; otherwise it only shows a not-connected
     * toast, since the lock cannot be reached.
     */
    private void sendExitOTA() {
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
            ivBack.post(new Runnable() {
                @Override
                public void run() {
                    LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=23\rexit_ota=0\r");
                }
            });
        } else {
            ToastUtil.showMsgOnUi(this, getResources().getString(R.string.lock_ble_not_connected2));
        }
    }

    /**
     * The start command carries the CRC32 of the downloaded file and its length in bytes. The lock
     * answers with response "15", which holds a status and the MTU to use for packets.
     */
    private void sendOTAStart(final File file) {
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
            //启动ota
            ivBack.post(new Runnable() {
                @Override
                public void run() {

                    LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=15\rcrc32=" + FileUtil.crc32(file.getPath())
                            + "\rsize=" + file.length());
                }
            });
        } else {
            ToastUtil.showMsgOnUi(this, getResources().getString(R.string.lock_ble_not_connected2));
        }
    }

    /**
     * Per-packet write reports are ignored here; progress on screen comes only from
     * updateProgress.
     */
    @Override
    public void sendFirmwarePackCallback(long bytesWritten, boolean isWriteComplete) {

    }
}

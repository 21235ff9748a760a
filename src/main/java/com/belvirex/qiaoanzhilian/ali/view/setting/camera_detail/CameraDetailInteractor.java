/*
 * Runs a camera settings screen. It fills the views held by a CameraDetailInterface from the
 * CameraDetailEntity's device, reboots the device right away or opens the reboot-schedule screen,
 * and checks for and runs firmware upgrades. The platform picks the upgrade path. Belvirex devices
 * get an MQTT command or a P2P instruction through CameraDetailAdapter, and the results come back
 * through EventBus and adapter callbacks. Ali devices are driven by AliFirmwareUpgradeImpl
 * callbacks that request upgrade info again on each report. The entity and the interface's
 * mProgressDialog are the state every path reads and writes. onCreate registers with EventBus,
 * onDestroy unregisters, and initAdapter sets mAdapter for the adapter-based calls.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.restart.DeviceRebootSetActivity;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraDetailInteractor extends BaseInteractor implements FirmwareUpdateView, DetailAdapterInterface, DetailWrapperCallback {

    private static final String TAG = "CameraDetailInteractor";

    private CameraDetailInterface mInterface;
    private Activity mActivity;
    private CameraDetailEntity mEntity;
    private CameraDetailAdapter mAdapter;
    private NormalDialog upgradePromptDialog;
    private AliFirmwareUpgradeImpl mUpgradePresenter;
    /**
     * Created anew for each Ali upgrade in doFirmwareUpdate. The upgrade callbacks null-check it
     * before asking for more upgrade info.
     */
    public AliFirmwareUpgradeImpl aliFirmwareUpgrade;

    /**
     * new Handler() binds to the Looper of the thread that builds the interactor. It runs the
     * 5-second upgrade timeout, the 5-second wait-dialog auto-dismiss and upgradeRunnable.
     * onDestroy removes only upgradeRunnable from it.
     */
    private Handler upgradeHandler = new Handler();
    /**
     * Set by aliFalseProgress so its countdown starts once. Nothing in this class clears it, so
     * the simulated progress runs at most once per interactor.
     */
    public boolean isAliFalseProgree = false;

    public CameraDetailInteractor(Activity activity, CameraDetailInterface anInterface, CameraDetailEntity mEntity) {
        mInterface = anInterface;
        mActivity = activity;
        this.mEntity = mEntity;
    }
    /**
     * Fills the second half of the Ali progress bar. Real Ali steps cover only 0 to 50, so once a
     * step reaches 100 a TimeDownUtil countdown advances mEntity.mTimeIndex and shows it. The bar
     * is held at 99, so only updateSuccess can show 100.
     */
    private void aliFalseProgress(){
        if (!isAliFalseProgree) {
            isAliFalseProgree = true;
            TimeDownUtil.getInstance().onTimeStart(100, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeTick(long millisUntilFinished) {
                    // Only ticks whose remaining value is even advance the index, so the bar moves
                    // on every other tick value.
                    if (millisUntilFinished % 2 == 0){
                        mEntity.mTimeIndex++;
                        // Cap: when the index is 98 the next step shows 99, and when it is 99 the
                        // next step makes it 100 but the bar stays at 99.
                        if (mEntity.mTimeIndex >= 100) {
                            if (mInterface.mProgressDialog != null) {
                                mInterface.mProgressDialog.setProgress(99);
                            }
                        } else {
                            if (mInterface.mProgressDialog != null) {
                                mInterface.mProgressDialog.setProgress(mEntity.mTimeIndex);
                            }
                        }
                    }

                }
                @Override
                public void onTimeFinish() {
                    // Resets the index to 50, the same value the Ali path shows for step 100 (100
                    // / 2).
                    mEntity.mTimeIndex = 50;
                }
            });
        }
    }

    /**
     * 固件升级
     *
     * @param
     */
    private void doFirmwareUpdate(FirmwareUpdateData firmwareUpdateData) {
        // Belvirex devices go through MQTT only when both newUpdate and mqtt are set. Every other
        // case uses the P2P instruction.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            // This waiting dialog has no timeout attached, unlike the Ali path, which goes through
            // showUpdateWaitDialog.
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.trying_to_upgrade), true);
            if (mEntity.newUpdate) {
                if (mEntity.mqtt) {//MQTT
                    // CameraStatus.UID is set to this device before the command is dispatched. The
                    // reboot dispatch in rebootDevice does the same.
                    CameraStatus.UID = mEntity.mDevice.getUId();
                    String md5 = firmwareUpdateData.getMd5();
                    String updateUrl = firmwareUpdateData.getUpdateUrl();
                    String newVersion = firmwareUpdateData.getNewVersion();
                    FirmwareUpdateData.SubVersion subversion = firmwareUpdateData.getSubversion();
                    // The command carries the URL, version, MD5 and subversion from updateData.
                    // onResponse handles the DeviceUpgradeResponseEvent that reports whether an
                    // upgrade started.
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareUpdateCommand(updateUrl, newVersion, md5, subversion));
                    LogUtil.i("Drew", "MQTT固件升级");
                } else {
                    mAdapter.p2pSendInstruction(firmwareUpdateData);
                }
            } else {
                mAdapter.p2pSendInstruction(firmwareUpdateData);
            }

        } else if (mEntity.mDevice.isPlatformAli()) {
            // Arms a 5-second timeout. It dismisses the waiting dialog with a toast unless
            // updateWait or a dismissal removes it first.
            showUpdateWaitDialog(mActivity.getString(R.string.trying_to_upgrade));
            aliFirmwareUpgrade = new AliFirmwareUpgradeImpl();
            aliFirmwareUpgrade.confirmUpgrade(mEntity, new AliFirmwareUpgradeImpl.ConfirmUpgradeCallback() {
                @Override
                public void updateWait() {
                    // Acts only while the waiting dialog is still up. If the timeout or the user
                    // already closed it, nothing happens. Otherwise it cancels the timeout and
                    // requests upgrade info for this UID and the target version.
                    if (NormalDialog.getInstance().isShowWaitingDialog()) {
                        if (upgradeHandler != null) {
                            upgradeHandler.removeCallbacks(upgradeTimeOutRunnable);
                        }
                        if (aliFirmwareUpgrade != null) {
                            aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), mEntity.updateData.getNewVersion());
                        }
                    }
                }

                @Override
                public void updateProgress(AliFirmwareInfo step) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ali steps map to half of the bar with integer division. Step 60
                            // gives 30 and step 45 gives 22, so real steps fill at most 50.
                            mEntity.mProgressValue = step.getStep().intValue() / 2;
                            if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
                                // At step 100 (shown as 50) the bar switches to the simulated fill
                                // from aliFalseProgress instead of setting a value.
                                if (step.getStep().intValue() >= 100) {
                                    aliFalseProgress();
                                } else {
                                    mInterface.mProgressDialog.setProgress(mEntity.mProgressValue);
                                }
                                // Each progress report while the bar is open triggers another
                                // getFirmwareUpgradeInfo request for the same UID and version.
                                if (aliFirmwareUpgrade != null) {
                                    aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), mEntity.updateData.getNewVersion());
                                }
                            } else {
                                // The first progress report after the waiting phase swaps the
                                // waiting dialog for the progress bar. The bar opens at the halved
                                // step just stored.
                                if (NormalDialog.getInstance().isShowWaitingDialog()) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    mEntity.mProgressValue = step.getStep().intValue() / 2;
                                    openProgressDialog(mActivity.getString(R.string.firmware_upgrade), mActivity.getString(R.string.download_progress));
                                    if (aliFirmwareUpgrade != null) {
                                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), mEntity.updateData.getNewVersion());
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void updateFail() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure is reported only if a waiting or progress dialog is still
                            // visible. Once both are closed, a later failure shows nothing.
                            if (NormalDialog.getInstance().isShowWaitingDialog() || (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing())) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                dismissDialog();
                                ToastUtil.showShort(R.string.update_fail);
                            }
                        }
                    });
                }

                @Override
                public void updateSuccess() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success counts only while the progress bar is showing. The device
                            // then stores the formatted version, the text view shows the raw new
                            // version, and showHasNew hides the badge because hasNew is now false.
                            if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
                                mInterface.mProgressDialog.setProgress(100);
                                dismissDialog();
                                mEntity.newUpdate = false;
                                mEntity.updateData.setHasNew(false);
                                mEntity.mDevice.setDeviceVersion(VersionCompareUtil.versionFormat(mEntity.updateData.getNewVersion()));
                                mInterface.firmwareVersionTv.setText(mEntity.updateData.getNewVersion());
                                showHasNew();
                                ToastUtil.showShort(R.string.device_upgrade_success);
                            }
                        }
                    });
                }

            });


        }

    }

    /**
     * Posted by showUpdateWaitDialog for 5 seconds. updateWait removes it, and so does the dismiss
     * listener set on the waiting dialog.
     */
    public Runnable upgradeTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.update_time_out);
        }
    };

    /**
     * Posted by upgradeProgress 5 seconds after progress reaches 92. If the bar is still showing
     * below 100, it closes the bar and opens the confirm/cancel prompt from showUpgradeDialog.
     */
    public Runnable upgradeRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mInterface.mProgressDialog && mInterface.mProgressDialog.isShowing() && mEntity.mProgressValue < 100) {
                dismissDialog();
                showUpgradeDialog();
            }
        }
    };


    private void toMainDeviceListActivity() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        // CLEAR_TOP brings an existing list activity back to the top and finishes the screens
        // above it. The OnRefresh extra goes along with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    @Override
    public void doUpgrade() {
        if (mAdapter != null) {
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.trying_to_upgrade), true);
            mAdapter.doUpgrade();
        }
    }

    public void firmwareOnClick() {
        // This flow reads fwUpdateInfo, not updateData. A null value or no new version both end in
        // the 'latest version' toast.
        if (null != mEntity.fwUpdateInfo && mEntity.fwUpdateInfo.isHasNew()) {
            FirmwareUpdateDialog dialog = new FirmwareUpdateDialog(mActivity);
            dialog.showUpdateDialog(mEntity.fwUpdateInfo);
            dialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    doUpgrade();
                }
            });
        } else {
            ToastUtil.showToast(R.string.good_current_latest_version, Toast.LENGTH_LONG);
        }
    }

    public void firmwareUpdateClick() {
        // newUpdate, set in initData from the device version, picks the flow. True uses
        // updateData, filled by onFirmSuccess. False uses fwUpdateInfo through firmwareOnClick.
        if (mEntity.newUpdate) {
            if (mEntity.updateData.isHasNew()) {
                showFirmwareDialog();
            } else {
                ToastUtil.showToast(mActivity.getString(R.string.current_latest_version_no_need_update));
            }
        } else {
            firmwareOnClick();
        }
    }

    @Override
    public void getFirmwareStates(Activity mActivity, CameraDetailEntity mEntity, GetFirmwareCallback callback) {
        if (mAdapter != null) {
            mAdapter.getFirmwareStates(mActivity, mEntity, new GetFirmwareCallback() {
                @Override
                public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                    // The qualified field is needed here because the mActivity parameter shadows
                    // it.
                    CameraDetailInteractor.this.mActivity.runOnUiThread(new Runnable() {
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

    public void initView() {
        // Wires three rows: the update row, the reboot button and the scheduled-restart row. For
        // local monitors the update row is later made unclickable.
        mInterface.rlFwUpdate.setOnClickListener(v -> firmwareUpdateClick());
        mInterface.btnRebootDevice.setOnClickListener(v -> rebootDevice());
        mInterface.rl_restart_device.setOnClickListener(v -> timeRestartDevice());

        mInterface.titleTv.setText(R.string.camera_parameter);
        mInterface.cameraIdTv.setText(mEntity.mDevice.getUId());

        mInterface.deviceNameTv.setText(mEntity.mDevice.getNickName());
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        //本地设备，隐藏
        if (mEntity.isLocalMonitor) {
            mInterface.rlName.setClickable(false);
            mInterface.rlFwUpdate.setClickable(false);
            if ("Y".equals(DeviceConstant.getRtspAuth())) {
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.VISIBLE);
            } else {
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.GONE);
            }
        } else {
            if (DeviceConfig.supportSecurityEnhance(mEntity.mDevice)) {
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.VISIBLE);
            } else {
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.GONE);
            }
        }

        // The same row gets a password label in local mode and a security-settings label
        // otherwise.
        if (mEntity.mDevice.isLocalMode()) {
            mInterface.tv_changepwd_the.setText(R.string.change_the_device_password);
        } else {
            mInterface.tv_changepwd_the.setText(R.string.security_settings);
        }
    }

    public void initData(Intent intent) {
        mInterface.deviceNameTv.setText(mEntity.mDevice.getNickName());
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        mInterface.cameraModelTv.setText(mEntity.mDevice.getDeviceModel());
        // 上报版本的固件由服务器下发升级任务，老固件查型号的固件描述
        mEntity.newUpdate = !FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion());

        if (mEntity.isLocalMonitor) {

        } else {
            // For Belvirex devices the version comes from the intent extra "deviceFirmwareVersion",
            // so the caller must supply extras. Other platforms format the stored integer version.
            // Local monitors keep the existing value.
            if (mEntity.mDevice.isPlatformBelvirex()) {
                Bundle bundle = intent.getExtras();
                mEntity.deviceFirmwareVersion = bundle.getString("deviceFirmwareVersion");
            } else {
                mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion());
            }
        }
        // Shows the version chosen above. For local monitors this is whatever
        // deviceFirmwareVersion already held.
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);


        mInterface.ipAddressTv.setText(mEntity.mDevice.getIPAddress());
        mInterface.macAddressTv.setText(mEntity.mDevice.getMacAddress());
        // Passes this as the FirmwareUpdateView, so presenter results arrive in onFirmSuccess,
        // onNoFirmware and the other view methods below.
        mEntity.firmwarePresenter = new FirmwarePresenterImpl(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needed for onResponse to receive upgrade events. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public BasePlatformAdapter initAdapter() {
        // The adapter gets the entity, this interactor as its callback target, and the activity.
        mAdapter = new CameraDetailAdapter(mEntity,this,mActivity);
        return mAdapter;
    }


    private void rebootSuccess() {
        // Stores the reboot time under the device id, then restarts the device list as the root of
        // a new task. CLEAR_TASK removes this screen and everything else in the task.
        ToastUtil.showShort(mActivity.getResources().getString(R.string.ipc_setting_reboot_success));
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("OnRefresh", "OnRefresh");
        AccountManager.saveDeviceRebootTime(mEntity.mDevice.getDeviceid(), System.currentTimeMillis());
        mActivity.startActivity(intent);
    }

    public void rebootDevice() {
        // Devices in lock power-save mode are refused before the confirmation dialog is even
        // shown.
        if (mEntity.mDevice.isLuckSavePowerMode()){
            ToastUtil.showToast(mActivity.getString(R.string.lock_power_save_model_hint));
            return;
        }
        CommonOptionDialog optionDialog = new CommonOptionDialog(mActivity);
        optionDialog.setTitle(mActivity.getResources().getString(R.string.reboot_device_tips));
        optionDialog.setContent(mActivity.getResources().getString(R.string.reboot_device_content));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                CameraStatus.UID = mEntity.mDevice.getUId();
                // Door-lock devices use dispatchLock with the activity and get no waiting dialog.
                // All other devices show a 'please wait' dialog that closes itself after 5
                // seconds.
                if (DeviceConfig.isLockDoor(mEntity.mDevice)){
                    DeviceListUtil.getInstance().dispatchLock(CommandFactory.getFirmwareReboot(),mActivity);
                }else {
                    showToDismissDialog(mActivity.getString(R.string.please_wait));
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        // Ling devices are first checked through getL2DeviceOnLine. errno 0 sends
                        // the reboot command, and any other value shows a retry toast and closes
                        // the waiting dialog.
                        if (DeviceConfig.isLing(mEntity.mDevice)){
                            MainPageHelper.getL2DeviceOnLine(mEntity.mDevice,errno -> {mActivity.runOnUiThread(() -> {
                                if (errno == 0){
                                    DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareReboot());
                                }else {
                                    ToastUtil.showToast(mActivity.getString(R.string.set_fail_try_again_later));
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                }
                            });});
                        }else {
                            DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareReboot());
                        }

                    }else if (mEntity.mDevice.isPlatformAli()) {
                        // Ali reboot goes through the device panel. Only a successful callback
                        // reaches rebootSuccess. On failure, the waiting dialog is left to its
                        // 5-second auto-dismiss.
                        IPCManager.getInstance().getDevice(mEntity.mDevice.getUId()).reboot(new IPanelCallback() {
                            @Override
                            public void onComplete(boolean success, Object data) {
                                // The panel may return null data, so it is logged as the text
                                // "null".
                                String msg = data != null ? String.valueOf(data) : "null";
                                LogUtil.d(TAG, "reboot: " + success + " o:" + msg);
                                if (success) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            NormalDialog.getInstance().dismissWaitingDialog();
                                            rebootSuccess();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });
        optionDialog.showDialog();
    }


    /**
     * 查询固件升级信息
     */
    @Override
    public void onFirmSuccess(FirmwareUpdateResponse firmwareResultBean) {
        LogUtil.i("luoxi", "FirmwareResultBean:" + new Gson().toJson(firmwareResultBean));
        // hasNew is set and shown before parsing. If the parsing below throws, it is reset to
        // false and the exception is printed.
        try {
            // Any exception below, such as an empty task list at get(0) or a null version field,
            // falls to the catch. The catch resets hasNew and hides the badge again.
            mEntity.updateData.setHasNew(true);
            showHasNew();
            List<FirmwareUpdateResponse.UpgradeTaskBean> upgradeTaskBeanList = firmwareResultBean.getUpgrade_task();
            FirmwareUpdateResponse.UpgradeTaskBean fwUpdateInfo = upgradeTaskBeanList.get(0);
            // Release notes are split on the full-width semicolon '；' into one entry per line of
            // the update log.
            List<String> updateLogList = Arrays.asList(fwUpdateInfo.getMain_version().getRemark().split("；"));
            String newVersion = "";
            String updateUrl = "";
            // With sub-versions, their formatted versions and URLs are joined with '|'. For two
            // subs formatted A and B the loop builds "|A|B", and substring(1) leaves "A|B".
            if (fwUpdateInfo.getSub_versions().size() > 0) {

                String versionArr = "";
                String urlArr = "";
                for (int i = 0; i < fwUpdateInfo.getSub_versions().size(); i++) {
                    versionArr = versionArr + "|" + VersionCompareUtil.versionFormat(fwUpdateInfo.getSub_versions().get(i).getSubversion());
                    urlArr = urlArr + "|" + fwUpdateInfo.getSub_versions().get(i).getUrl();
                }
                newVersion = versionArr.substring(1, versionArr.length());
                updateUrl = urlArr.substring(1, urlArr.length());
            } else {
                newVersion = fwUpdateInfo.getMain_version().getDevice_version();
                updateUrl = fwUpdateInfo.getMain_version().getUrl();//版本地址
            }
            mEntity.updateData.setUpdateLogList(updateLogList);
            mEntity.updateData.setUpdateUrl(updateUrl);
            mEntity.updateData.setNewVersion(newVersion);
            mEntity.updateData.setCurrentVersion(mEntity.mDevice.getDeviceVersion());
            // The MD5 comes from the main version even when sub-version URLs were chosen above.
            mEntity.updateData.setMd5(fwUpdateInfo.getMain_version().getMd5sum());
            // When mGuardFirmwareUpdate is set, the update dialog opens by itself once the data is
            // filled in.
            if (mEntity.mGuardFirmwareUpdate) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFirmwareDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            mEntity.updateData.setHasNew(false);
            showHasNew();
        }
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse firmwareResultBeanMore) {
        LogUtil.i(TAG, "onFirmSuccessMore");
    }

    @Override
    public void onNoFirmware() {
        // No firmware task: clears the flag so the badge is hidden.
        mEntity.updateData.setHasNew(false);
        showHasNew();
    }

    @Override
    public void onInternetFailed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onGetFirmwareFailed() {

    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse firmwareResultBean) {

    }

    private void showHasNew() {
        // Posts to the UI thread so presenter callbacks can call it from any thread. INVISIBLE
        // keeps the badge's layout space, unlike the GONE used in getFirmwareStates.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEntity.updateData.isHasNew()) {
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                } else {
                    mInterface.ivFwNew.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * MAIN mode delivers on the UI thread, so dialogs and toasts can be shown directly. Only
     * command 66400 is handled. Any other command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceUpgradeResponseEvent event) {
        LogUtil.i("Drew", event.getCmd_type() + "-----------" + event.getStatus());
        switch (event.getCmd()) {
            case 66400: // device firmware update
                switch (event.getStatus()) {
                    case 0: // upgrade started
                        // Asks the device for upgrade progress, then opens the progress bar at the
                        // current mProgressValue.
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareProgress());
                        openProgressDialog(
                                mActivity.getString(R.string.firmware_upgrade),
                                mActivity.getString(R.string.download_progress)
                        );
                        break;
                    case 1: // already the newest version
                        ToastUtil.showToast(mActivity.getString(R.string.current_version_up_to_date));
                        break;
                    default:
                        ToastUtil.showToast(mActivity.getString(R.string.firmware_upgrade_abnormal));
                        break;
                }
                break;

        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
        // Uses mAdapter with no null check, so initAdapter must already have run.
        mAdapter.p2pSendInstruction(updateData);
    }

    public void showFirmwareDialog() {
        FirmwareUpdateDialog dialog = new FirmwareUpdateDialog(mActivity);
        dialog.showUpdateDialog(mEntity.updateData);
        dialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                // The online state is checked when OK is pressed, not when the dialog opens.
                if (!mEntity.mDevice.isDeviceOnline()) {
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.off_line_warming_tips));
                } else {
                    doFirmwareUpdate(mEntity.updateData);
                }
            }
        });
    }


    @Override
    public void updateFirmwareStatus() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(new Gson().toJson(mEntity.fwUpdateInfo));
                // Can only show the badge, never hide it. fwUpdateInfo must be non-null by the
                // time this runs.
                if (mEntity.fwUpdateInfo.isHasNew()) {
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void openProgressDialog() {
        openProgressDialog(mActivity.getString(R.string.firmware_upgrade),mActivity.getString(R.string.download_progress));
    }

    @Override
    public void updateFirmwareInfo(String model) {
        // The model comes from the argument. The version is re-read from the entity.
        mInterface.cameraModelTv.setText(model);
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
    }

    @Override
    public void updateNetworkInfo(String ip, String mac) {
        //设备网络
        mInterface.ipAddressTv.setText(ip);
        mInterface.macAddressTv.setText(mac);
    }

    public void timeRestartDevice() {
        if (mEntity.mDevice.isLuckSavePowerMode()){
            ToastUtil.showToast(mActivity.getString(R.string.lock_power_save_model_hint));
            return;
        }
        Intent intent = new Intent(mActivity, DeviceRebootSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // Request code 9 lets the scheduling screen's result be matched when it returns.
        mActivity.startActivityForResult(intent, 9);
    }
    private void showUpdateWaitDialog(String msg) {
        // The dismiss listener is set before showing. This way, closing the dialog by touch,
        // timeout or updateFail removes the pending timeout too.
        NormalDialog.getInstance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (upgradeHandler != null) {
                    upgradeHandler.removeCallbacks(upgradeTimeOutRunnable);
                }
            }
        });
        NormalDialog.getInstance().showWaitingDialog(mActivity, msg, true/*可以点击白色区域取消*/);
        if (upgradeHandler != null) {
            upgradeHandler.postDelayed(upgradeTimeOutRunnable, 5 * 1000);
        }
    }

    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, msg, true/*可以点击白色区域取消*/);
        if (upgradeHandler != null) {
            // This runnable is anonymous and cannot be removed. It dismisses the shared waiting
            // dialog 5 seconds later, whatever that dialog is showing then.
            upgradeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5 * 1000);
        }
    }

    private void showUpgradeDialog() {
        // upgradePromptDialog is the NormalDialog singleton, the same instance as the waiting
        // dialog.
        upgradePromptDialog = NormalDialog.getInstance();
        upgradePromptDialog.showFunctionDialog(mActivity, mActivity.getResources().getString(R.string.device_upgrade),
                mActivity.getResources().getString(R.string.device_upgrade_prompt),
                mActivity.getString(R.string.confirm), mActivity.getString(R.string.cancel), true);

        upgradePromptDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // Confirm clears the new-version flag, shows the success toast and returns to the
                // device list. Cancel only shows the failure toast.
                mEntity.updateData.setHasNew(false);
                ToastUtil.showToast(R.string.device_upgrade_success, Toast.LENGTH_SHORT);
                toMainDeviceListActivity();
            }
        });

        upgradePromptDialog.setOnButtonCancelListener(new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {
                ToastUtil.showToast(R.string.device_upgrade_fail, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only upgradeRunnable is removed. The upgrade timeout and the wait-dialog auto-dismiss
        // are left on the handler.
        EventBus.getDefault().unregister(this);
        if (upgradeHandler!=null){
            upgradeHandler.removeCallbacks(upgradeRunnable);
        }
    }

    @Override
    public void upgradeProgress() {
        if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
            // isUpgradeErrorHandler latches, so upgradeRunnable is posted once, the first time
            // progress reaches 92 or more.
            if (mEntity.mProgressValue < 92 || mEntity.isUpgradeErrorHandler) {
            } else {
                mEntity.isUpgradeErrorHandler = true;
                upgradeHandler.postDelayed(upgradeRunnable, 5000);
            }

            // The bar shows half of mProgressValue, so 92 shows as 46. A value of 0 is shown as 1
            // so the bar is not empty.
            mInterface.mProgressDialog.setProgress(mEntity.mProgressValue / 2);
            if (mEntity.mProgressValue == 0) {
                mInterface.mProgressDialog.setProgress(1);
            }
        }
    }

    public void openProgressDialog(String title, String msg) {
        // An open bar is closed and replaced, so only one progress dialog exists and
        // mProgressDialog always points to it.
        if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
            mInterface.mProgressDialog.dismiss();
            mInterface.mProgressDialog = null;
        }

        mInterface.mProgressDialog = new ProgressDialog(mActivity);
        mInterface.mProgressDialog.setIcon(R.mipmap.ic_launcher);
        mInterface.mProgressDialog.setTitle(title);
        mInterface.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar cannot be cancelled by back or by an outside touch. It closes only through
        // dismissDialog or by being replaced.
        mInterface.mProgressDialog.setCancelable(false);
        mInterface.mProgressDialog.setCanceledOnTouchOutside(false);
        mInterface.mProgressDialog.setMax(100);
        mInterface.mProgressDialog.show();
        // Progress is set after show(). A negative value is clamped to 0.
        mInterface.mProgressDialog.setProgress(mEntity.mProgressValue > 0 ? mEntity.mProgressValue : 0);
    }

    private void dismissDialog() {
        if (mInterface.mProgressDialog != null) {
            if (mInterface.mProgressDialog.isShowing()) {
                mInterface.mProgressDialog.dismiss();
            }
            // Nulling the reference makes later isShowing checks treat the bar as gone.
            mInterface.mProgressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NewDeviceInfo deviceInfo = mEntity.mDevice;
        // An online, non-local device shows either the schedule row or the reboot button,
        // depending on timed-reboot support.
        if (deviceInfo != null && deviceInfo.isDeviceOnline() && !mEntity.mDevice.isLocalMode()) {
            if (DeviceConfig.supportTimingReboot(mEntity.mDevice)) {
                mInterface.tx_restart_device.setVisibility(View.GONE);
                mInterface.rl_restart_device.setVisibility(View.VISIBLE);
                mInterface.btnRebootDevice.setVisibility(View.GONE);
            } else {
                mInterface.tx_restart_device.setVisibility(View.GONE);
                mInterface.rl_restart_device.setVisibility(View.GONE);
                mInterface.btnRebootDevice.setVisibility(View.VISIBLE);
            }
        } else {
            // Otherwise only a Ling device in local mode keeps the reboot button.
            // tx_restart_device is hidden in every branch.
            if (DeviceConfig.isLing(mEntity.mDevice)){
                if (mEntity.mDevice.isLocalMode()){
                    mInterface.btnRebootDevice.setVisibility(View.VISIBLE);
                }else {
                    mInterface.btnRebootDevice.setVisibility(View.GONE);
                }

            }else {
                mInterface.btnRebootDevice.setVisibility(View.GONE);
            }
            mInterface.tx_restart_device.setVisibility(View.GONE);
            mInterface.rl_restart_device.setVisibility(View.GONE);
        }
    }

}

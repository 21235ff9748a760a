package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.DoorbellOneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.OneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, AppUpdateView, FirmwareUpdateView, GetBannerViewListener,
        ClaimFlowPkgView, AnnouncementPresenter {
    RecyclerView mDeviceListRecyclerView;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private GetAuthCodeLoginPresenter getAuthCodeLoginPresenter;
    RelativeLayout notificationLayout;
    ConstraintLayout homePage;
    private BluBase bluBase;

    private String bindDeviceId;
    private P2PCamera mCamera;
    private NewDeviceInfo mDeviceInfo;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    private Intent mIntent;
    private IMainPagePresenter mMainPagePresenter;
    private P2PCamera mP2PCamera;
    private int mPosition;
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private List<String> mUidList;

    private int mCount = 0;
    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private boolean isFirmUpdate = false;
    private boolean mForceUpdateC9CFirmware = false;
    private boolean isPause = false;

    private FirmwarePresenterImpl mFirmwarePresenter;
    private int DeviceListRequestTimeout = 0;

    boolean closeNotification = false;

    /**
     * 将消息转交给 dispatchMsg 处理的 handler
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NewMainDeviceListActivity.this.dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    /**
     * Runs when the pending device comes online. Nothing happens while paused. Playback and
     * settings are each opened only when the other flag is clear, and each flag is reset before
     * navigating, so one online event opens at most one screen.
     */
    private void handlerDeviceOnline() {
        if (isPause) return;
        if (isStartPlay && !isSettingOpen) {
            isStartPlay = false;
            if (mDeviceInfo != null) {
                toPlayerActivity(mDeviceInfo, false);
            }
        }
        if (isSettingOpen && !isStartPlay) {
            isSettingOpen = false;
            NewDeviceSettingActivity.toSettingActivity(NewMainDeviceListActivity.this, mDeviceInfo);
        }
        showFirmwareUpdate();
    }

    /**
     * Clears every pending callback and message on mP2PHandler from a single-use worker thread.
     */
    private void toOnlinePlayer(Message message) {
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                mP2PHandler.removeCallbacksAndMessages(null);
                if (wakeupRunnable != null) {
                    mP2PHandler.removeCallbacks(wakeupRunnable);
                }
            }
        });
    }

    /**
     * Reused as the payload of every progress query sent on channel 0.
     */
    private byte[] bytesNull = new byte[8];

    /**
     * Polls device-side upgrade progress. The first 4 bytes are read little-endian as a
     * percentage, so replies of 3 bytes or fewer are ignored. While the percentage is below 100,
     * it waits 500 ms and queries again, blocking the thread that delivered the reply.
     */
    private void handleUpgradeProgress(byte[] bytes) {
        if (bytes != null && bytes.length > 3) {
            try {
                progressValue = P2PPacket.byteArrayToInt_Little(bytes, 0);
                LogUtil.i("进度查询回调" + progressValue + ",长度:" + bytes.length);
                if (progressDialog != null && progressDialog.isShowing()) {
                    // The download fills only the first half of the bar. For example, 60 shows as
                    // 30, and 100 reaches 50. The second half is driven by the countdown below.
                    progressDialog.setProgress(progressValue / 2);
                    if (progressValue == 0) {
                        // A reported 0 is drawn as 1 so the bar visibly starts.
                        progressDialog.setProgress(1);
                    }
                }
                if (progressValue < 100) {
                    SystemClock.sleep(500);
                    // 继续查询升级进度
                    mCamera.TK_sendIOCtrlToChannel(0, 262288, bytesNull);
                } else {
                    mCamera.TK_disconnect();
                    // After the download completes, the camera is disconnected, and every even
                    // tick value of the countdown advances timeIndex by one from 50. Both tick and
                    // finish callbacks touch views, so they hop to the UI thread.
                    TimeDownUtil.getInstance().onTimeStart(100, 1, new TimeDownUtil.TimeListenerCallBack() {
                        @Override
                        public void onTimeTick(long length) {
                            NewMainDeviceListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (length % 2 == 0) {
                                        timeIndex++;
                                        if (progressDialog != null) {
                                            progressDialog.setProgress(timeIndex);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onTimeFinish() {
                            NewMainDeviceListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Resets the second-half start to 50 so the next upgrade
                                    // begins there, then closes the dialog and reloads the device
                                    // list.
                                    timeIndex = 50;
                                    dismissDialog();
                                    getAllDevice();
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int timeIndex = 50;
    private boolean initLoad = true;


    /**
     * Handles the reply to an upgrade request. Only 0 starts progress polling and opens the
     * dialog. 1 and -1 are only logged, and any other value is ignored.
     */
    private void handleDeviceUpgrade(byte[] bytes) {
        if (bytes != null && bytes.length > 3) {
            try {
                int upgrade = P2PPacket.byteArrayToInt_Little(bytes, 0);
                LogUtil.i("升级请求结果：" + upgrade);
                if (upgrade == 0) { // 升级请求成功
                    // 发送进度查询指令
                    mCamera.TK_sendIOCtrlToChannel(0, 262288, bytesNull);
                    openProgressDialog(getString(R.string.firmware_upgrade), getString(R.string.download_progress));
                } else if (upgrade == 1) {
                    LogUtil.i("当前已经是最新版本，无需升级");
                } else if (upgrade == -1) {
                    LogUtil.i("未知错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int progressValue = 0;
    private ProgressDialog progressDialog;

    /**
     * When a forced firmware update is pending, the connection is retried once with a built-in
     * password. The flag is cleared first, so a second wrong-password reply shows the error toast
     * instead of looping. Requires mDeviceInfo to be non-null.
     */
    private void handleWrongPassword() {
        if (mForceUpdateC9CFirmware) {
            mForceUpdateC9CFirmware = false;
            DeviceUtil.conAndStart(mCamera, mDeviceInfo.getUId(), "admin123");
        } else {
            ToastUtil.showToast(getString(R.string.device_status_error));
        }
    }


    /**
     * One-shot: the flag is cleared before message 103 is queued to dispatchMsg and the dialog is
     * shown.
     */
    private void showFirmwareUpdate() {
        if (isFirmUpdate) {
            isFirmUpdate = false;
            mUIHandler.sendEmptyMessage(103);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
        }
    }


    /**
     * Replaces any dialog that is already showing. Back cancels it but an outside touch does not,
     * and a negative stored progress starts at 0.
     */
    private void openProgressDialog(String title, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setProgress(progressValue > 0 ? progressValue : 0);
    }

    /**
     * Nulls the reference so later progress replies skip dialog updates.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Clearing isPause lets online callbacks navigate again. MQTT is started only when it is not
     * connected and no start is pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FusionUtil.getInstance().onResume(this);
        isPause = false;
        mSwipeRefreshLayout.setEnabled(true);
        mDeviceListRecyclerView.setEnabled(true);
        CommonConstant.lan_scan_success = true;
        requestNotificationPermission();
        if (MqttManager.getMqttService() == null || !MqttManager.getMqttService().isConnected()) {
            //已经请求时候不再走
            if (!ComponentManager.isStartMqttList) {
                MqttHelper.getInstance().initMqtt();
            }
        }

        if (!LoginBusiness.isLogin()) {
            getAuthCodeLoginPresenter.getAuthCodeAliLogin(getPackageName());
        }
        // Closes a leftover BLE device dialog and stops its scan when returning to this screen.
        if (bluBase.showBleDeviceDialog != null && !isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }

        // One-shot: a Bluetooth search is restarted only once after the adapter was enabled.
        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }
        if (APUtil.targetSdkVersion30()) {
            WifiUtils.getInstance().disconnectWife();
        }
        // The first resume skips the banner check, because ali_GetDeviceListSuccess runs it once
        // the list arrives.
        if (!initLoad) {
            getNotification();
        }

        initLoad = false;
    }


    /**
     * The banner is shown only while the home page is visible, and never after closeNotification
     * is set.
     */
    private void getNotification() {

        if (!closeNotification) {
            MainPageHelper.getNotification(NewMainDeviceListActivity.this, MainPageHelper.getDeviceListData(), false, (isOpen) -> {
                Log.e("NewMainDeviceListActivi", "open = " + isOpen);
                if (notificationLayout != null) {
                    if (isOpen) {
                        notificationLayout.setVisibility(View.GONE);
                    } else {
                        if (homePage.getVisibility() == View.VISIBLE) {
                            notificationLayout.setVisibility(View.VISIBLE);
                            notificationLayout.bringToFront();
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears the forced-refresh flag and wakes devices again when returning from another screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
        Log.e("NewMainDeviceListActivi", "wakeUpDevice22");
        mMainPagePresenter.wakeUpDevice();

    }

    /**
     * Clearing the pending play and settings flags, and marking the activity paused, stops a late
     * online event from opening a screen after the user has left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        isStartPlay = false;
        isSettingOpen = false;
        removeCallbacks();
        mMainPagePresenter.cancelWakeUpDevice();
        stopPlayVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FusionUtil.getInstance().onStop(this);
    }

    private void removeCallbacks() {
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null && wakeupRunnable != null) {
            mP2PHandler.removeCallbacks(wakeupRunnable);
        }

    }

    /**
     * Back consumes the first press with a toast. The second press finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelAction();
            return tryToExitApp();
        }
        return false;
    }

    private void cancelAction() {
        isStartPlay = false;
        isSettingOpen = false;
        if (mP2PCamera != null) {
            DeviceUtil.disconnect(mP2PCamera, mSimpleIRegisterIOTCListener);
        }
    }

    private boolean tryToExitApp() {
        ++mCount;
        if (mCount == 1) {
            ToastUtil.showShort(R.string.press_again_to_exit_app);
            return true;
        } else if (mCount == 2) {
            exitApp();
        }
        return false;
    }

    /**
     * Empties the shared device list before finishing so stale entries are not reused.
     */
    private void exitApp() {
        if (MainPageHelper.getDeviceListData() != null) {
            MainPageHelper.getDeviceListData().clear();
        }
        finish();
    }

    /**
     * getRunningTasks(5) returning no tasks is treated as a normal exit, and all P2P cameras are
     * disconnected. Otherwise the streams are left connected. MQTT is closed and uninitialised in
     * either case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NormalDialog.getInstance().dismissLoadingDialog();
        if (mDeviceListRecyclerView != null)
            mDeviceListRecyclerView.clearOnScrollListeners();
        isStartPlay = false;
        isSettingOpen = false;
        DeviceListUtil.getInstance().closeAllNotification(NewMainDeviceListActivity.this);
        EventBus.getDefault().unregister(this);
        if (MqttManager.getMqttService() != null) {
            MqttManager.getMqttService().disconnect();
            MqttManager.getMqttService().close();
        }
        MqttManager.uninitMqtt();
        MainPageHelper.getDeviceListData();
        int count = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(5).size();
        Log.e("NewMainDeviceListActivi", "栈内 activity 数量 = " + count);
        if (count == 0) {
            Log.e("NewMainDeviceListActivi", "正常退出app");
            DeviceListUtil.getInstance().disconnectAll(P2PManager.mP2PCameraList);
        } else {
            Log.e("NewMainDeviceListActivi", "异常回收退出app ，不断开流");
        }

        if (mMainReceiver != null)
            unregisterReceiver(mMainReceiver);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        if (bluBase != null) {
            bluBase.unregisterBluetoothReceiver();
        }

    }


    @Override
    public void onSuccess(String uid, boolean isCsContinuousRecord) {
        String csDisplay = isCsContinuousRecord ? "OPEN" : "UN_OPEN";
        MainPageHelper.getNewDeviceBeanById(uid).setCSDisplay(csDisplay);
        notifyDataSetChanged();
    }

    /**
     * 请求通知权限
     */
    private void requestNotificationPermission() {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.ACCESS_NOTIFICATION_POLICY)) {
            ActivityCompat.requestPermissions(this,
                    PermissionConstant.ACCESS_NOTIFICATION_POLICY,
                    10086);
        }
    }

    /**
     * Request 257 re-runs the click on the item at mPosition saved before the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1024 && requestCode == 257) {
            handleItemClick(mPosition, false, false);
        }

    }


    /**
     * An empty uid opens nothing.
     */
    private void tryToMsgListActivity(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            Router.toMsgListActivity(this, uid);
        }
    }

    /**
     * Type "2" and S3 devices use the doorbell call screen. NEW_TASK with CLEAR_TOP reuses an
     * existing instance of that screen in the stack.
     */
    private void onTouchCallActivity(String uid) {
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        if (deviceInfo != null) {
            Intent intent;
            if (DeviceConfig.supportEquipmentType(deviceInfo).equals("2") || DeviceConfig.isS3(deviceInfo))
                intent = new Intent(this, DoorbellOneTouchCallActivity.class);
            else
                intent = new Intent(this, OneTouchCallActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * A7B and Ling devices use the doorbell call screen, and all others use the regular call
     * screen.
     */
    private void onTouchVideoCallActivity(String uid) {
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        if (deviceInfo != null) {
            Intent intent;
            if (DeviceConfig.isA7B(deviceInfo) || DeviceConfig.isLing(deviceInfo))
                intent = new Intent(this, DoorbellOneTouchCallActivity.class);
            else
                intent = new Intent(this, OneTouchCallActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


    /**
     * Unknown devices are skipped.
     */
    private void toTrafficPacketActivity(String uid) {
        NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(uid);
        if (info != null) {
            Bundle bundle = VasProvisionModelImpl.getBundle(info, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), info.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        }
    }

    /**
     * Handles a loaded device list. Version "v3" turns paging off, any other non-null version
     * turns it on, and a null version leaves the flag unchanged.
     */
    @Override
    public void ali_GetDeviceListSuccess(GetDeviceListResponse bean, List<UserHabitInfoBean> ls, boolean isReloadBanner) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
        SharedPrefsManager.putString("last_get_device_list_time", TimeUtil.longTimeToStringmdhm(System.currentTimeMillis()));
        if (bean.getDevice_list_version() != null) {
            if (bean.getDevice_list_version().equals("v3"))
                ComponentManager.isDeviceListPag = false;
            else
                ComponentManager.isDeviceListPag = true;
        }

        mMainPagePresenter.updateUserHabitsList(ls); // 更新用户习惯列表


        // 隐藏设备列表相关错误的UI
        hideGetDeviceListErrorUI();
        if (bean != null) {
            //拉取到设备列表，先把云端设备加进去
            if ("0".equals(bean.getError_code())) {
                addDeviceListBean(bean, isReloadBanner);
                //获取固件升级信息
                Log.i("NewMainDeviceListActivi", "mUidList " + mUidList.size());
                if (mUidList != null && mUidList.size() > 0)
                    mFirmwarePresenter.getFirmwareV2Data(mUidList);
            }
            showDeviceResult();

            getAliDeviceStatusAndProperties();
            getNotification();

        }
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        // Reuses an already connected MQTT session when subscription has started. Otherwise MQTT
        // is initialised, unless a start is already in progress.
        if (MqttManager.getMqttService() != null && MqttManager.getMqttService().isConnected()) {
            if (ComponentManager.isStartMqttList) {
                handleMqttConnectAction(true);
            }
        } else {
            if (!ComponentManager.isStartMqttList) {
                MqttHelper.getInstance().initMqtt();
            }
        }
        Log.e("NewMainDeviceListActivi", "wakeUpDevice00");
        mMainPagePresenter.wakeUpDevice();
        dealIntentFromNotification(mIntent);
        checkValueAddRenewalsRemind();
        syncPhoneTimeZone();
        notifyDataSetChanged();

        Log.i("NewMainDeviceListActivi", "bindDeviceId = " + bindDeviceId);
        if (!TextUtils.isEmpty(bindDeviceId)) {
            subscribeDevice();
            int position = MainPageHelper.getPositionByUid(bindDeviceId);
            Log.i("NewMainDeviceListActivi", "bindDevice,position = " + position);
            // If the bound device is not in the list, the early return keeps bindDeviceId for the
            // next successful load.
            if (position == -1) {
                ToastUtil.showToast(getString(R.string.device_state_binding_fail2));
                return;
            }
            // Opens the freshly bound device, then clears the id so later loads do not open it
            // again.
            handleItemClick(position, true, true);
            clearBindDeviceId();
        }
        // Reached only on success paths that do not return early.
        DeviceListRequestTimeout = 0;

    }
}

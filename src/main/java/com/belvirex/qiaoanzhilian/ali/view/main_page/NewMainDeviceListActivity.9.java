package com.belvirex.qiaoanzhilian.ali.view.main_page;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.core.app.ActivityCompat;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.push.PushManager;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.push.websocket.JWebSocketClientService;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备列表
 */
public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, AppUpdateView, FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter {

    private CommonOptionDialog alarmPushTipDialog;

    private boolean isValueAddPushMsg = false;
    private String device_id;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;
    private NicknameChangedPresenter nicknameChangedPresenter;
    private Intent mIntent;
    private TrafficRedEnvelopDialog redEnvelopDialog;
    private ShowMoreDialog showMoreDialog;
    private int headViewCount = 1;
    // OTA升级相关
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    private int mPosition;
    private AppUpdateResponse appUpdateInfoResponse;
    /**
     * A Handler built without a Looper binds to the creating thread's looper. That is the main
     * thread here, because the activity is constructed there. dispatchMsg runs before the default
     * handling.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };


    /**
     * 输入昵称提示框
     */
    private AlertDialog mAlertDialog = null;
    private EditText mEditText = null;
    private ImageView deleteIv;

    private void showUpCameraNameDialog(NewDeviceInfo itemBean) {
        // Only one rename dialog can be open at a time; a second call returns while one is
        // showing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.input_up_camera_name_dialog, null);
        mEditText = view.findViewById(R.id.input_up_camera_name_et);
        deleteIv = view.findViewById(R.id.delete_iv);
        deleteIv.setOnClickListener(v -> mEditText.setText(""));
        mEditText.setFilters(new InputFilter[]{new EmojiFilter(50)});
        mEditText.setText(itemBean.getNickName());
        // This places the cursor after the prefilled nickname.
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());
        Log.e("NewMainDeviceListActivi", "itemBean.getNickName():" + itemBean.getUId());

        // If showing fails, the method returns before the buttons are wired and before the
        // keyboard is requested.
        try {
            mAlertDialog.setView(view);
            mAlertDialog.show();
            mAlertDialog.setCancelable(true);
            mAlertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // modifyDeviceName uses this field, so it must be assigned before that call. A new
                // presenter is created on every confirm tap.
                nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                String device_name = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(device_name)) {
                    ToastUtil.showToast(R.string.input_name, 0);
                    return;
                } else if (device_name.equals(itemBean.getNickName())) {
                    //不能输入和之前一样的名字
                    ToastUtil.showToast(R.string.same_as_the_original_name, 0);
                } else {
                    modifyDeviceName(itemBean.getUId(), device_name, itemBean);
                }
                // An unchanged name shows a toast and still closes the dialog. Only an empty name
                // returns early and keeps the dialog open for another try.
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }

            }
        });

        showKeyboard(mEditText);
    }

    private void showKeyboard(EditText editText) {
        // The 200 ms delay gives the dialog window time to attach before focus is requested.
        // TimerTask runs on the Timer's own thread, so the view work is posted back to the UI
        // thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // toggleSoftInput flips the keyboard state, so if the keyboard is
                            // already showing, this hides it.
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });

            }
        }, 200);
    }


    /**
     * 修改设备名
     */
    private void modifyDeviceName(String uid, final String device_name, final NewDeviceInfo mDevice) {
        nicknameChangedPresenter.notifyNicknameChanged(uid, device_name, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {
                // Only Belvirex-platform devices have a P2PCamera whose cached name needs updating.
                // The bean and the MainPageHelper cache are updated for every device.
                if (mDevice.isPlatformBelvirex()) {
                    P2PCamera camera = DeviceUtil.getCamera(mDevice.getUId());
                    if (camera != null) {
                        camera.setName(device_name);
                    }
                }
                mDevice.setNickName(device_name);
                MainPageHelper.setDeviceNameById(mDevice.getUId(), device_name);
                Log.i("NewMainDeviceListActivi", "--- mPosition = " + mPosition);
                // The adapter row is the data position plus headViewCount, because header rows
                // come first. With one header, data position 3 is adapter row 4. mPosition must
                // still hold the renamed device's position when this callback runs.
                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }

            @Override
            public void onFailed(String errorCode) {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Error code E_000_003 routes to tokenErrorToLogin. Any other code only shows a
                // failure toast.
                if ("E_000_003".equals(errorCode)) {
                    tokenErrorToLogin();
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }
        });
    }

    private void showTrafficRedEnvelopDialog(NewDeviceInfo deviceBean) {
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(this);
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                redEnvelopDialog.dismiss();
                // The waiting dialog is shown before the claim request starts. Nothing in this
                // method dismisses it.
                NormalDialog.getInstance().showWaitingDialog(NewMainDeviceListActivity.this, getString(R.string.waiting_for_verification), true);
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        // The per-device flag is cleared as soon as the dialog is shown, whether or not OK is
        // tapped. The key is the prefix followed by the device UID.
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), false);
    }


    private void checkPermission() {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
            // The permission result comes back with request code 4113; install permission uses
            // 4114.
            ActivityCompat.requestPermissions(this, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS, 4113);
        }
    }

    private void requestPermission() {
        // canRequestPackageInstalls exists only from API 26, so older versions make no request.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                ActivityCompat.requestPermissions(this, PermissionConstant.INSTALL_PERMISSIONS, 4114);
            }
        }
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse appUpdateInfoResponse) {
        if (appUpdateInfoResponse != null) {
            // The response is stored even when no popup follows.
            this.appUpdateInfoResponse = appUpdateInfoResponse;
            // Message 3 is sent only when both the version compare and isNeedPopUpWindow pass.
            // Message 10 is sent for every non-null response.
            if (VersionCompareUtil.compare(AppUtil.getAppVersionName(), appUpdateInfoResponse.getVersion_upgrade_to())) {
                if (VersionCompareUtil.isNeedPopUpWindow(appUpdateInfoResponse.getVersion_upgrade_to(), appUpdateInfoResponse.getUpgrade_remind_strength(), appUpdateInfoResponse.getNormal_upgrade_remind_interval_type())) {
                    mUIHandler.sendEmptyMessage(3);
                }
            }

            mUIHandler.sendEmptyMessage(10);
        }
    }

    @Override
    public void onAppUpdateFailed(String errorCode) {
        LogUtil.d("onAppUpdateFailed, errorCode = " + errorCode);
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse response) {
        LogUtil.d("onFirmSuccess = ");
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse response) {
        LogUtil.d("onFirmSuccessMore = ");
    }

    @Override
    public void onInternetFailed() {
        LogUtil.d("onInternetFailed = ");
    }

    @Override
    public void onNoFirmware() {
        LogUtil.d("onNoFirmware = ");
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse mFirmwareUpdateResponse) {
        // A null response is ignored, and the previously stored firmware info is kept.
        if (mFirmwareUpdateResponse == null) return;
        this.mFirmwareUpdateResponse = mFirmwareUpdateResponse;
        if (mDeviceAdapter != null)
            mDeviceAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtil.d("onGetFirmwareFailed = ");
    }

    private void dealWithPushMessage(Intent intent) {
        // The intent is kept so the branches below can add extras to it when the device is
        // unknown.
        this.mIntent = intent;
        // If no one is logged in, the push is not processed and the login screen opens instead.
        if (!PushManager.isLogin(BelvirexApplication.getAppContext())) {
            Intent intentLogin;
            intentLogin = new Intent(this, LoginActivity.class);
            startActivity(intentLogin);
        } else {
            device_id = intent.getStringExtra("device_id");
            String pushType = intent.getStringExtra("push_type");
            Log.e("NewMainDeviceListActivi", "push_type = " + pushType);

            // A push without both device_id and push_type is ignored.
            if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(pushType)) {
                return;
            }

            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);
            boolean isL2 = false;
            // Push types "200", "201" and "202" all lead to L2 cloud playback.
            if ("200".equals(pushType) || "201".equals(pushType) || "202".equals(pushType)) {
                isL2 = true;
            }
            // If the device is not in the local list yet, the push cannot be acted on now. The
            // stored intent is tagged with dev_uid and an INTENT_FROM value instead. For "-1", the
            // device list is requested, and the flag set here lets checkValueAddRenewalsRemind
            // finish the job.
            if (deviceInfo == null) {
                LogUtil.i("NewMainDeviceListActivi", "deviceBean is null");
                mIntent.putExtra("dev_uid", device_id);
                if ("-1".equals(pushType)) {
                    isValueAddPushMsg = true;
                    NewMainPagePresenter newMainPagePresenterImpl = new NewMainPagePresenter(this);
                    newMainPagePresenterImpl.getDeviceList(false, getPackageName());
                } else if (PushUtils.isAlarmMessage(pushType)) {
                    mIntent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION");
                } else if ("-3".equals(pushType)) {
                    mIntent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL");
                } else if ("-4".equals(pushType)) {
                    mIntent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL");
                } else if (PushUtils.isLTFlowCardUsageMessage(pushType)) {
                    mIntent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_LT_FLOW_CARD");
                } else if ("101".equals(pushType)) {
                    mIntent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL");
                } else if (isL2) {
                    mIntent.putExtra("INTENT_FROM", "NTENT_FROM_L2_PLAYBACK");
                }
            } else {
                if ("-1".equals(pushType)) {
                    checkValueAdd(this, deviceInfo);
                } else if (PushUtils.isAlarmMessage(pushType)) {
                    Router.toMsgListActivity(this, device_id);
                } else if ("-3".equals(pushType)) {
                    Log.e("NewMainDeviceListActivi", "一键呼叫111");
                    onTouchCallActivity(device_id);
                } else if ("-4".equals(pushType)) {
                    Log.e("NewMainDeviceListActivi", "视频通话111");
                    Log.e("NewMainDeviceListActivi", "分享账号不查询11mqtt");
                    onTouchVideoCallActivity(device_id);
                } else if (PushUtils.isLTFlowCardUsageMessage(pushType)) {
                    toTrafficPacketActivity(device_id);
                } else if ("101".equals(pushType)) {
                    //跳转到紧急呼叫摄像头单独设置页
                    NewDeviceSettingActivity.toSettingActivity(this, deviceInfo);
                } else if (isL2) {
                    toL2PlaybackActivity(deviceInfo);
                }
            }
        }
    }

    private void toL2PlaybackActivity(NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(this, DoorbellCloudPlayBackActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        startActivity(intent);
    }

    private void checkValueAdd(Context activity, NewDeviceInfo deviceBean) {
        VasProvisionModelImpl.getInstance().vasOpenDetail(activity, deviceBean, false, null, false);
    }

    private void checkValueAddRenewalsRemind() {
        // This is one-shot: the flag is cleared whether or not the device was found.
        if (isValueAddPushMsg && !TextUtils.isEmpty(device_id)) {
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);
            if (deviceInfo != null) {
                checkValueAdd(this, deviceInfo);
            }
        }
        isValueAddPushMsg = false;
    }

    private void clickCloudStorage(int position) {
        // The waiting dialog is shown first. The branches that call vasOpenDetail leave it
        // showing, and every other branch below dismisses it itself.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), true);
        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }
        // This position indexes MainPageHelper's data list directly, with no header offset, unlike
        // adapter row numbers.
        NewDeviceInfo vasModel = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        if (vasModel == null) {
            return;
        }

        if (TextUtils.isEmpty(vasModel.getDeviceModel())) {
            NormalDialog.getInstance().dismissWaitingDialog();
            return;
        }

        // The order of checks is NOT_SUPPORT, EXPIRED, opened, UN_OPEN, and then anything else.
        // Matching ignores case, and any unmatched value only dismisses the waiting dialog.
        if ("NOT_SUPPORT".equalsIgnoreCase(vasModel.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            NormalDialog.getInstance().dismissWaitingDialog();

        } else if ("EXPIRED".equalsIgnoreCase(vasModel.getCSDisplay())) {//已过期
            NormalDialog.getInstance().dismissWaitingDialog();
            showExpiredCloudStorageDialog(vasModel);
        } else if (CSDisplay.vasOpened(vasModel.getCSDisplay())) {//已开通
            NormalDialog.getInstance().dismissWaitingDialog();
            Router.toCloudVideoListActivity(this, vasModel, position);
        } else if ("UN_OPEN".equalsIgnoreCase(vasModel.getCSDisplay())) {
            // Devices with the OLD_CS type open the card page with page_type "2" instead of the
            // purchase flow.
            if ("OLD_CS".equalsIgnoreCase(vasModel.getCSType())) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Intent intent1 = new Intent(NewMainDeviceListActivity.this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("dev_uid", vasModel.getUId());
                bundle.putString("page_type", "2");
                bundle.putString("device_model", vasModel.getDeviceModel());
                bundle.putString("nick_name", vasModel.getNickName());
                bundle.putString("cs_type", vasModel.getCSType());
                bundle.putSerializable("DEVICE_INFO", vasModel);
                intent1.putExtras(bundle);
                startActivity(intent1);
            } else {
                if (vasModel.isPlatformAli()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(this, vasModel, false, null, false);
                } else {
                    if (CommonManager.isCowelf(getPackageName())
                            || CommonManager.isRaldaTroApp(getPackageName())) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(this, vasModel, false, null, false);
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // This changes the bean held in the shared device list, not a copy made
                        // here, before routing to the purchase page.
                        vasModel.setCsBuyGuide("OPEN");
                        Router.toBuyCloudActivity(this, vasModel, position, false);
                    }
                }
            }
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * 绑定service
     */
    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 开启webSocket service
     */
    private void startJWebSClientService() {
        LogUtil.e("leleTest", "startJWebSClientService");
        // The static userId and token are set before the service starts, so the service can read
        // them.
        JWebSocketClientService.userId = AccountManager.getUserId();
        JWebSocketClientService.token = AccountManager.getToken();
        try {
            Intent service = new Intent(NewMainDeviceListActivity.this, JWebSocketClientService.class);
            startService(service);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    private void show4GOpenAlarmPushTipDialog(ImageView alarmPushIv, int position) {
        // Only one tip dialog can be open at a time.
        if (null != alarmPushTipDialog && alarmPushTipDialog.isShowing()) {
            return;
        }
        alarmPushTipDialog = new CommonOptionDialog(this);
        alarmPushTipDialog.setContent(getResources().getString(R.string.device4g_open_push_msg_tip));
        alarmPushTipDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                alarmPushTipDialog.dismissDialog();
                // The push switch changes only after OK; dismissing the dialog leaves it
                // unchanged.
                setAlarmPushSwitchStatus(alarmPushIv, position);
            }
        });
        alarmPushTipDialog.showDialog();
    }

}

package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.AdHelper;
import com.belvirex.lib_common_ui.dialog.AnnouncementDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.push.PushManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.SignCheck;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main device-list screen. It receives presenter, MQTT and EventBus callbacks and keeps the list,
 * banner, announcement and dialogs in step with them.
 */
public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, AppUpdateView, FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter {
    private ImageView mBuzzerView;
    private String bindDeviceId;

    AnnouncementDialog announcementDialog;
    NewDeviceInfo playNewDeviceInfo;
    private FrameLayout bannerLayout;
    Button mTxClickRetry;
    private ConfirmDialog downAppDialog;
    private IMainPagePresenter mMainPagePresenter;
    private BluBase bluBase;
    LinearLayoutCompat linDeviceList;
    //设备列表没数据提示网络错误
    ImageView mIvNetworkError;
    TextView mTxNetworkError;
    LoadingDialog loadingDialog;
    ConfirmOrCancelDialog expiredPhoneDialog;
    ConfirmOrCancelDialog cloudStorageDialog;
    private NewDeviceInfo setNewDeviceInfo;
    // 警报推送状态
    private int warmPushState = 0;
    /**
     * Number of header rows ahead of the devices in the adapter. Device index i is adapter item i
     * + headViewCount.
     */
    private int headViewCount = 1;
    /**
     * Checked against 5 in acDialog's cancel handler, where it is reset to 0.
     */
    private int DeviceListRequestTimeout = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_device_list_layout;
    }

    /**
     * Created during field initialisation, so it binds to the creating thread's looper. Every
     * message goes to dispatchMsg first. Code 102 is sent after a share removes a device, and code
     * 6 when an announcement is inside its time window.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    @Override
    public void getFirmwareSuccess(NewDeviceInfo newDeviceInfo) {

    }

    /**
     * 设置消息预警推送开关状态
     *
     * @param buzzerView
     */
    private void setAlarmPushSwitchStatus(ImageView buzzerView, int device_position) {
        try {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(device_position);

            if (deviceInfo.getMsgPushEnable() == 1)
                warmPushState = 0;
            else
                warmPushState = 1;

            mBuzzerView = buzzerView;

            showWaitingDialog(getString(R.string.alarm_setting));
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5 * 1000);

            if (deviceInfo.isPlatformBelvirex()) {
                // 极路克
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo)) {
                    //增加版本判断
                    ScheduleBean planBeanNew = deviceInfo.getNewMsgPushSchedule();
                    if (planBeanNew != null) {
                        // These globals are shared. They are set just before the dispatch, so the
                        // command goes out with this device's UID and MQTT address, and they stay
                        // set afterwards.
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, planBeanNew));
                    }
                } else {
                    // 极路客 没有设置时间段
                    CommonScheduleBean planBean = new CommonScheduleBean();
                    if (deviceInfo != null) {
                        CommonScheduleBean scheduleBean = deviceInfo.getOldMsgPushSchedule();
                        if (scheduleBean != null) {
                            if (scheduleBean.getStart_time() != null) {
                                planBean.setStart_time(scheduleBean.getStart_time());
                            }
                            if (scheduleBean.getStop_time() != null) {
                                planBean.setStop_time(scheduleBean.getStop_time());
                            }
                            if (scheduleBean.getWeek() != null) {
                                planBean.setWeek(scheduleBean.getWeek());
                            }
                        }
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                    }
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(warmPushState, planBean));
                }
            } else if (deviceInfo.isPlatformAli()) {
                //阿里云
                Map<String, Object> items = new HashMap<>();
                items.put("MsgPushSwitch", DeviceListUtil.getInstance().switchValues(deviceInfo.getMsgPushEnable()));
                SettingsCtrl.getInstance().updateSettings(deviceInfo.getUId(), items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 领取成功
     */
    @Override
    public void claimSuccess(NewDeviceInfo success) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.claim_traffic_success);
        if (success != null) {
            success.setIsExistUnclaimedPkg("N");
            success.setLeftUsage("1024");
            notifyDataSetChanged();
        }
    }

    /**
     * 领取失败
     */
    @Override
    public void claimFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(R.string.net_error_try_again_later);
        } else if ("E_000_003".equals(msg)) {
            //token失效，重新登录
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.claim_traffic_fail) + msg);
        }
    }

    //监听mqtt的networkStatus通信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NetworkStatusResponseEvent response) {
        if (response != null && !TextUtils.isEmpty(response.getFrom_id()) && !TextUtils.isEmpty(response.getNetwork_type())) {
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(response.getFrom_id());
            if (deviceInfo != null) {
                //此时的UID必须是3.0平台的UID
                deviceInfo.setNetworkType(response.getNetwork_type());
            }
        }
    }


    /**
     * 服务器下发推送
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ServerPushEvent event) {
        Log.e("NewMainDeviceListActivi", "服务器下发推送  event:" + event.getFrom_type());
        if (event != null && event.getFrom_type().equals("server") && event.getCmd() == -1000) {//服务器的主动推送
            String userId = SharedPrefsManager.getString("login_userid", "");// 当前用户的ID
            ServerPushEvent.PushMes p = new Gson().fromJson(event.getPush_mes(), ServerPushEvent.PushMes.class);
            Log.e("NewMainDeviceListActivi", "userId:" + userId + "   pushMes:" + p.getUser_id());
            if (userId.equals(p.getUser_id())) {
                if ("oppo".equalsIgnoreCase(android.os.Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND) || "oneplus".equalsIgnoreCase(Build.BRAND)) {  //oppo
                    if (!BelvirexApplication.appInForeground) {
                        Log.e("NewMainDeviceListActivi", "应用处于前台");
                        onTouchVideoCallActivity(event.getFrom_id());
                    } else {
                        startPlayVoice();
                    }
                } else if (("vivo".equalsIgnoreCase(android.os.Build.BRAND) || "iqoo".equalsIgnoreCase(android.os.Build.BRAND))
                        && PushManager.isSupportVivoPush(BelvirexApplication.getAppContext())) {
                    //都是属于vivo，且支持vivo推送
                    if (BelvirexApplication.appInForeground) {
                        Log.e("NewMainDeviceListActivi", "应用处于后台");
                        startPlayVoice();
                    }
                } else if ("huawei".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.BRAND) || "Redmi".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND)) {
                    //华为、小米、荣耀调第三方
                } else {
                    //其他手机方式
                    if (BelvirexApplication.appInForeground) {
                        Log.e("NewMainDeviceListActivi", "应用处于后台");
                        startPlayVoice();
                    }
                }
            }
        }
    }

    /**
     * 播放语音通知
     */
    private void startPlayVoice() {
        // The sound is addressed by numeric resource ID in an android.resource URI, so the number
        // must match an entry in this APK's generated resources.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131755018");
        MediaPlayUtils.getInstance().playVoice(this, uri);
    }

    /**
     * 停止播放语音通知
     */
    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }


    @Override
    public void shareError(String deviceId, String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(msg)) {
            //token失效，重新登录
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(deviceId);
        }
    }

    @Override
    public void shareSuccess(String deviceId, String email, String sharePermission, String shareId) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("3".equals(sharePermission)) {
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
            if (deviceInfo != null) {
                MainPageHelper.getDeviceListData().remove(deviceInfo);
            }
            mUIHandler.sendEmptyMessage(102);
        }
    }

    /**
     * Returns UIDs in list order with duplicates kept. A null list gives an empty list, never
     * null.
     */
    public static List<String> getNewSelfDevice(List<NewDeviceInfo> mDeviceList) {
        List<String> mSelfDevice = new ArrayList<>();
        if (mDeviceList == null) {
            return mSelfDevice;
        }
        for (int i = 0; i < mDeviceList.size(); i++) {
            mSelfDevice.add(mDeviceList.get(i).getUId());
        }
        return mSelfDevice;
    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo newDeviceInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int position = MainPageHelper.getDevicePosition(newDeviceInfo.getUId());
                if (position != -1 && mDeviceAdapter != null) {
                    mDeviceAdapter.notifyItemChanged(position + headViewCount);
                }
            }
        });
    }


    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo newDeviceInfo, boolean createPlayer) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (createPlayer) {
            toAliCameraPlayerActivity(newDeviceInfo, true);
        }
    }


    @Override
    public void aliGetDevicePropertiesFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 通用
     * 跳转回首页并刷新
     *
     * @param activity
     */
    public static void clearTopToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }

    //通用
    public static void bindSuccessClearTopToPlayer(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("bind_device_id", deviceId);
        activity.startActivity(intent);
    }

    private void clearBindDeviceId() {
        bindDeviceId = "";
    }

    /**
     * Empty msg shows the generic network hint. Otherwise the server text follows the error
     * prefix.
     */
    private void showGetDeviceListErrorUI(String msg) {
        if (mTxClickRetry != null) {
            mTxClickRetry.setVisibility(View.VISIBLE);
        }
        if (linDeviceList != null) {
            linDeviceList.setVisibility(View.GONE);
        }
        if (mIvNetworkError != null) {
            mIvNetworkError.setVisibility(View.VISIBLE);
        }
        if (mTxNetworkError != null) {
            mTxNetworkError.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(msg)) {
                mTxNetworkError.setText(getString(R.string.check_phone_network_and_try_again));
            } else {
                mTxNetworkError.setText(getString(R.string.error_str_other) + msg);
            }
        }
    }

    private void hideGetDeviceListErrorUI() {
        if (mIvNetworkError != null) {
            mIvNetworkError.setVisibility(View.GONE);
            mTxNetworkError.setVisibility(View.GONE);
        }
        if (mTxClickRetry != null) {
            mTxClickRetry.setVisibility(View.GONE);
        }
        if (linDeviceList != null) {
            linDeviceList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示加载Dialog提示框
     */
    public void showLoadingDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        } else {
            return;
        }
        //对话框关闭时清除待处理的设备
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setNewDeviceInfo = null;
                playNewDeviceInfo = null;
            }
        });
        loadingDialog.show();
    }

    /**
     * At most one dialog at a time. The back key is ignored by the listener. Confirm opens the
     * value-added service detail for this device.
     */
    private void showExpiredCloudStorageDialog(final NewDeviceInfo newDeviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(NewMainDeviceListActivity.this, newDeviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }

    /**
     * 验证app签名
     */
    private boolean signCheck() {
        SignCheck signCheck = new SignCheck(this, "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81");
        if (signCheck.check()) {
            return true;
        } else {
            showDownAppDialog();
            return false;
        }
    }


    /**
     * Shown once at a time and cannot be closed by touching outside.
     */
    public void showDownAppDialog() {
        if (downAppDialog != null && downAppDialog.isShowing()) {
            return;
        }
        downAppDialog = new ConfirmDialog(this);
        downAppDialog.setContent(getString(R.string.download_the_genuine_app));
        downAppDialog.showDialog();
        downAppDialog.setCanceledOnTouchOutside(false);
    }

    private void showExpiredPhoneReminderDialog(final NewDeviceInfo newDeviceInfo) {
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) return;
        expiredPhoneDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.phone_reminder_has_expired), getString(R.string.cancel), getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(NewMainDeviceListActivity.this, newDeviceInfo);
            }

            @Override
            public void onKeyBack() {

            }
        });
        expiredPhoneDialog.show();
    }

    /**
     * Event of defined Banner(status) is open or close
     *
     * @param isOpen
     */
    @Override
    public void getBannerSwitchSuccess(boolean isOpen) {
        if (isOpen) {
            mMainPagePresenter.getBannerDetails(this);
        }
    }

    /**
     * @param getBannerDetailResponses Event of defined Objec Banner(Information)
     */
    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse getBannerDetailResponses) {
        if (getBannerDetailResponses.getData().size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            initBanner(getBannerDetailResponses.getData());
        }
    }

    AnnouncementResponse mAnnouncementResponse;

    @Override
    public void GetDeviceMqttAddressError(GetDeviceMqttAddressResponse getDeviceMqttAddressResponses) {

    }

    @Override
    public void announcementSuccess(AnnouncementResponse announcementResponse) {
        mAnnouncementResponse = announcementResponse;
        if (announcementResponse.getState().equals("open")) {
            try {
                Date currentDate = new Date();
                // 设置时区为东亚地区（使用Asia/Shanghai作为示例）
                TimeZone eastAsiaTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(eastAsiaTimeZone);
                String currentTime1 = sdf.format(currentDate).toString();
                System.out.println("Current time in East Asia (GMT+8): " + currentTime1);

                long startTime = AdHelper.stringToLong(announcementResponse.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                long endTime = AdHelper.stringToLong(announcementResponse.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                long currentTime = AdHelper.stringToLong(currentTime1, "yyyy-MM-dd HH:mm:ss");
                Log.e("TAG", "startTime:" + startTime+"   endTime:" + endTime + "  Current time in East Asia (GMT+8):"+currentTime1+"  currentTime1:" + currentTime);
                if (startTime < currentTime && currentTime < endTime) {
                    if (mUIHandler != null)
                        mUIHandler.sendEmptyMessage(6);
                }
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * The notice flag is set before the early return, so it is set even when a dialog is already
     * open. The dialog instance is reused. Cancel clears the flag, and once the timeout counter
     * reaches 5 it resets it and stores the DeviceListRequestTimeout preference.
     */
    private void acDialog() {

        bluBase.isShowingNotice = true;
        if (announcementDialog != null && announcementDialog.isShowing()) return;
        if (announcementDialog == null)
            announcementDialog = new AnnouncementDialog(this);
        announcementDialog.setListener(new AnnouncementDialog.OnClickListener() {

            @Override
            public void onClickCanel() {//cancel
                bluBase.isShowingNotice = false;
                if (DeviceListRequestTimeout >= 5) {
                    DeviceListRequestTimeout = 0;
                    SharedPrefsManager.putBoolean("DeviceListRequestTimeout", true);
                }

            }

        });

        announcementDialog.showDialog(mAnnouncementResponse.getShow_url(), true);
    }

}

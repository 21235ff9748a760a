package com.belvirex.qiaoanzhilian.ali.view.main_page;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmWareEvent;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.logout.PersonalInformationViewImpl;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.event.ReconnectCompleteEvent;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, AppUpdateView, FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter {

    //处理请求超时次数触发公告
    private int DeviceListRequestTimeout = 0;

    private AppUpdateResponse appUpdateInfoResponse;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reconnectComplete(ReconnectCompleteEvent event) {
        boolean status = event.isReconnect();
        LogUtil.i("--yj--reconnectComplete, status = " + status);
        handleMqttConnectAction(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        boolean status = event.getStatus();
        LogUtil.i("--yj--onConnectAction, status = " + status);
        handleMqttConnectAction(status);
    }

    /**
     * 打印mqtt连接状态 连接成功订阅所有设备
     *
     * @param isConnect mqtt连接状态
     */
    private void handleMqttConnectAction(boolean isConnect) {
        if (isConnect) {
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo info = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                String uId = info.getUId();
                if (uId != null) {
                    if (info.isPlatformBelvirex()) {
                        if (!ComponentManager.isStartMqttList) {
                            MqttHelper.getInstance().subscribeToServer(uId, null);
                        } else {
                            MqttHelper.getInstance().subscribeToServer(uId, info.getMqttUrl());
                        }
                    }

                }
            }
        } else {
            LogUtil.i("Mqtt Connection Failed!!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        // Only a reply with cmd 66406 and status 0 changes the push state. Any other non-null
        // reply still closes the waiting dialog, so a failed reply doesn't leave it open.
        if (event != null) {
            if (66406 == event.getCmd() && event.getStatus() == 0) {
                warmPushState = event.getMsgpush_enable();
                mDeviceInfo.setMsgPushEnable(event.getMsgpush_enable());
                MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                setWarmPush(mBuzzerView, event.getMsgpush_enable());
                // mPosition must still point at the device whose menu was opened, or the wrong row
                // is redrawn.
                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent event) {
        if (event != null) {
            // A successful reply with no schedule counts as a failure and shows the same toast as
            // status -1. Other statuses leave the waiting dialog open until its timeout.
            if (66454 == event.getCmd() && event.getStatus() == 0) {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (event.getNewmsg_push_schedule() != null) {
                    warmPushState = event.getMsgpush_enable();
                    NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(event.getFrom_id());
                    if (newDeviceBeanById != null) {
                        Log.i("ddd", "getMsgpush_enable = " + event.getMsgpush_enable());
                        newDeviceBeanById.setMsgPushEnable(event.getMsgpush_enable());
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                        setWarmPush(mBuzzerView, event.getMsgpush_enable());
                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                    }
                } else {
                    ToastUtil.showShort(R.string.alarm_push_time_set_fail);
                }
            }else if (66454 == event.getCmd() && event.getStatus() == -1) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.alarm_push_time_set_fail);
            }
        }
    }

    /**
     * 检测固件升级信息的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckFirmWareResponse(FirmWareEvent event) {
        // Both branches send 103 first, which closes the waiting dialog before leaving for the
        // player or the forced-upgrade flow.
        if (event != null && event.getSuccess() == 0) {
            mUIHandler.sendEmptyMessage(103);
            toPlayerActivity(event.getDeviceInfo(), event.getmCamera(), event.getPosition(), false);
        } else {
            mUIHandler.sendEmptyMessage(103);
            forceUpgradeFirmware(event);
        }
    }

    //强制升级固件
    private void forceUpgradeFirmware(FirmWareEvent event) {
        mFirmwareUpdateInfo = event.getFwUpdateInfo();
        mCamera = event.getmCamera();
        // A forced upgrade starts only when the stored device version is "-1". Any other value is
        // treated as a data error and closes the waiting dialog.
        if ("-1".equals(mDeviceInfo.getDeviceVersion())) {
            // If the session or channel 0 is down, the flag is set and a connection is started
            // instead of showing the dialog. The flag marks that the upgrade is still pending for
            // when the connection comes up.
            if (!mCamera.TK_isSessionConnected() || !mCamera.TK_isChannelConnected(0)) {
                mForceUpdateC9CFirmware = true;
                // An empty password or the literal "None" falls back to a fixed default password.
                if (TextUtils.isEmpty(event.getDeviceInfo().getDevicePasswd()) || "None".equalsIgnoreCase(event.getDeviceInfo().getDevicePasswd())) {
                    DeviceUtil.conAndStart(mCamera, event.getDeviceInfo().getUId(), "admin123");
                } else {
                    DeviceUtil.conAndStart(mCamera, event.getDeviceInfo().getUId(), event.getDeviceInfo().getDevicePasswd());
                }
            } else {
                showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
            }
        } else {
            ToastUtil.showShort(R.string.data_error);
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * 创建header view
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(mSwipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        mHeaderProgressBar = view.findViewById(R.id.pb_view);
        mHeaderTextView = view.findViewById(R.id.text_view);
        mHeaderTxTime = view.findViewById(R.id.tx_time);
        mHeaderTextView.setText(getString(R.string.pull_down_refresh));
        mHeaderImageView = view.findViewById(R.id.image_view);

        mHeaderImageView.setVisibility(View.VISIBLE);
        mHeaderProgressBar.setVisibility(View.GONE);

        return view;
    }

    /**
     * 创建footer view
     */
    private View createFooterView() {
        View view = LayoutInflater.from(mSwipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);

        mFooterProgressBar = view.findViewById(R.id.pb_view);
        mFooterTextView = view.findViewById(R.id.text_view);
        mFooterTxTime = view.findViewById(R.id.tx_time);
        mFooterTextView.setText(getString(R.string.pull_down_refresh));
        mFooterImageView = view.findViewById(R.id.image_view);

        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterProgressBar.setVisibility(View.GONE);

        return view;
    }

    /**
     * 消息处理UI
     */
    private void dispatchMsg(Message msg) {
        switch (msg.what) {

            case 1: {
                handleNoDevices(msg);
                break;
            }

            case 2: {
                deleteDevices();
                break;
            }

            case 3: {
                checkPermission();
                requestPermission();
                new AppUpdateManager(this).showUpdateDialog(appUpdateInfoResponse);
                break;
            }

            case 4: { // 主设备列表返回失败
                String res = (String) msg.obj;
                if (linNoDevice != null) {
                    // A failed refresh keeps whatever list is already loaded. The error UI is
                    // shown only when the list is empty.
                    if (MainPageHelper.getDeviceListData().size() > 0) {
                        linNoDevice.setVisibility(View.GONE);
                        hideGetDeviceListErrorUI();
                        notifyDataSetChanged();
                    } else {
                        showGetDeviceListErrorUI(res);
                    }
                }

                // Once the "DeviceListRequestTimeout" preference is true, failures are no longer
                // counted. Otherwise the announcement is requested on the sixth failure and on
                // every failure after it, because the counter is only increased here.
                if (!SharedPrefsManager.getBoolean("DeviceListRequestTimeout", false)) {
                    DeviceListRequestTimeout++;
                    if (DeviceListRequestTimeout > 5) {
                        announcement.getAnnouncement(PayConstant.getAnnouncementJson());
                    }
                }
                break;
            }

            case 10: {
                // appUpdateInfoResponse must be set before messages 3 or 10 are sent, since both
                // read it without a null check.
                boolean versionUpdate = VersionCompareUtil.compare(AppUtil.getAppVersionName(), appUpdateInfoResponse.getVersion_upgrade_to());
                aboutUsDot.setVisibility(versionUpdate ? View.VISIBLE : View.GONE);
                break;
            }
            case 51: {
                hideItemPopup();
                break;
            }
            case 52: {
                hideItemPopups();
                break;
            }
            case 100: {
                // mPosition may be stale after the list changes, so it is checked before indexing
                // the data list.
                if (validPosition(mPosition)) {
                    NewDeviceInfo newDeviceBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(mPosition);
                    wakeupS1Device(newDeviceBean);
                }
                break;
            }
            case 102: {
                deleteDevices();
                break;
            }
            case 103: {
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
            }
            case 106: {// 显示加载动画
                // Any open loading dialog is dismissed first, so repeated 106 messages leave only
                // one on screen.
                NormalDialog.getInstance().dismissLoadingDialog();
                NormalDialog.getInstance().showLoadingDialog(this, true);
                break;
            }
            case 108: {
                ToastUtil.showShort(R.string.device_status_error);
                break;
            }
            case 109: {
                ToastUtil.showShort(R.string.device_offline);
                break;
            }
            case 112: {
                DeviceUtil.conAndStart(mP2PCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
                break;
            }
            default:
                break;
        }
    }

    private void deleteDevices() {
        // Posted to the UI thread because this can be reached from non-UI callers. The head view
        // is rebuilt after notifying so the device count matches the list.
        runOnUiThread(() -> {
            notifyDataSetChanged();
            initHeadView(MainPageHelper.getDeviceListData().size());
        });
    }

    private void hideItemPopup() {
        notifyDataSetChanged();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
        // Undoes the frozen layout and disabled refresh from an open item popup. Without this the
        // list would stay unscrollable.
        mDeviceListRecyclerView.setLayoutFrozen(false);
        mDeviceListRecyclerView.setEnabled(true);
    }

    private void hideItemPopups() {
        if (mDeviceAdapter != null) {
            mDeviceListRecyclerView.setLayoutFrozen(false);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Also ends any refresh in progress, so the next pull can start a new one.
        mOnRefresh = false;
        mDeviceListRecyclerView.setEnabled(true);
    }

    private void handleNoDevices(Message msg) {
        if (linNoDevice == null) {
            return;
        }
        String res = (String) msg.obj;
        // "NO_DEVICE" can hide or show the empty view. "SERVER_FAILED" only shows it when the list
        // is empty and never hides it.
        if ("NO_DEVICE".equals(res)) {
            if (MainPageHelper.getDeviceListData().size() > 0) {
                linNoDevice.setVisibility(View.GONE);
            } else {
                linNoDevice.setVisibility(View.VISIBLE);
                FusionUtil.getInstance().loadAd(false, this, container);
            }
        } else if ("SERVER_FAILED".equals(res)) {
            if (MainPageHelper.getDeviceListData().size() <= 0) {
                linNoDevice.setVisibility(View.VISIBLE);
                FusionUtil.getInstance().loadAd(false, this, container);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
    }

    /**
     * 初始化列表
     */
    private void initMainDeviceRecycleView() {

        mDeviceAdapter = new DeviceListRecyclerAdapter(this, MainPageHelper.getDeviceListData(), 0);

        if (mDeviceListRecyclerView != null) {
            // The pool is cleared before a new adapter is attached, so views bound by an earlier
            // adapter are not reused.
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            int space = getResources().getDimensionPixelSize(R.dimen.dp_48);
            mDeviceListRecyclerView.addItemDecoration(new BottomSpaceItemDecoration(space));
            mSwipeRefreshLayout.setHeaderView(createHeaderView());
            mSwipeRefreshLayout.setTargetScrollWithLayout(true);
            mSwipeRefreshLayout.setOnPullRefreshListener(mOnRefreshListener);
            // The load-more listener and footer exist only when ComponentManager.isDeviceListPag
            // is true.
            if (ComponentManager.isDeviceListPag) {
                mSwipeRefreshLayout.setOnPushLoadMoreListener(onPushLoadMoreListener);
                mSwipeRefreshLayout.setFooterView(createFooterView());
            }
            mDeviceListRecyclerView.setAdapter(mDeviceAdapter);
            mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        mDeviceAdapter.setOnListener(this);

        View headView = LayoutInflater.from(this).inflate(R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = headView.findViewById(R.id.tv_device_count);
        linNoDevice = headView.findViewById(R.id.lin_no_device);
        linAddDevice = headView.findViewById(R.id.lin_add_device);
        linTeachingVideo = headView.findViewById(R.id.lin_teaching_video);

        bannerLayout = headView.findViewById(R.id.banner_layout);
        banner = headView.findViewById(R.id.banner);
        ImageView close = headView.findViewById(R.id.close_iv);

        // The banner starts hidden, and the close button only hides it again.
        bannerLayout.setVisibility(View.GONE);
        // This must stay the only header, to match headViewCount.
        mDeviceAdapter.addHeaderView(headView);

        View footView = LayoutInflater.from(this).inflate(R.layout.item_main_foot, mDeviceListRecyclerView, false);
        container = footView.findViewById(R.id.native_express_container);
        mDeviceAdapter.addFooterView(footView);


        linAddDevice.setOnClickListener(v -> toAddDeviceActivity());
        linTeachingVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuideVideo();
            }
        });
        close.setOnClickListener(view -> bannerLayout.setVisibility(View.GONE));


    }

    @Override
    public void onShowMoreClick(View view, int position) {
        // mPosition is stored first because the firmware check and later event handlers use it to
        // find the device and its row.
        mPosition = position;
        boolean update = mFirmwarePresenter.firmwareForceUpdate(MainPageHelper.getDeviceListData(), position);
        if (update) {
            try {
                // If the firmware check does not answer in time, the timeout runnable closes the
                // dialog and shows a toast.
                DialogHelper.showToTimeoutDialog(this, getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                mDeviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(mPosition);
                tryForceFirmwareUpdate(mPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMoreDialog(mPosition);
        }
    }

    private ShowMoreDialog showMoreDialog;

    private int mPosition;
    /**
     * The adapter gets exactly one header view in initMainDeviceRecycleView. Adapter positions are
     * therefore data index + 1, e.g. device 0 is item 1. Every notifyItemChanged(mPosition +
     * headViewCount) depends on this.
     */
    private int headViewCount = 1;
    private boolean mForceUpdateC9CFirmware = false;

    private int warmPushState = 0; // 0表示关闭  1表示打开

    private void updateDeviceStatus(View view, TextView tip, NewDeviceInfo deviceInfo, TextView onlineStatusTV) {
        onlineStatusTV.setVisibility(View.VISIBLE);
        onlineStatusTV.setText(getString(R.string.offline_help));
        onlineStatusTV.setBackgroundResource(R.drawable.bg_button_white_frame);
        onlineStatusTV.setOnClickListener(view1 -> DialogHelper.showOfflineHelpDialog(NewMainDeviceListActivity.this));
        // The offline time is parsed as a long. If parsing or formatting fails, the same
        // disconnect text is shown as when no time is stored.
        if (!TextUtils.isEmpty(deviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String textView = TimeUtil.longTimeToStringymdhm(Long.parseLong(deviceInfo.getDeviceInfo().getMqtt_offline_time()));
                tip.setText(getString(R.string.offline_time) + ": " + textView);
            } catch (Exception e) {
                e.printStackTrace();
                tip.setText(getString(R.string.connstus_disconnect));
            }
        } else {
            tip.setText(getString(R.string.connstus_disconnect));
        }
    }

    private P2PCamera registerIOTCListener() {
        P2PCamera camera = DeviceUtil.getCamera(mDeviceInfo.getUId());
        if (camera != null) {
            // Unregistering before registering keeps the listener from being attached twice when
            // this is called more than once for the same camera.
            camera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            camera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        }
        return camera;
    }

    private FirmwarePresenterImpl mFirmwarePresenter;
    private NewDeviceInfo mDeviceInfo;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;

    private P2PCamera mCamera;
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private ImageView mBuzzerView;

    private ImageView mHeaderImageView;
    private TextView mHeaderTextView;
    private TextView mHeaderTxTime;
    private ProgressBar mHeaderProgressBar;

    private ImageView mFooterImageView;
    private TextView mFooterTextView;
    private TextView mFooterTxTime;
    private ProgressBar mFooterProgressBar;

    private QMUILinearLayout linTeachingVideo;

    private AnnouncementImpl announcement;

    private TextView tvDeviceCount;
    private LinearLayout linNoDevice;
    private QMUILinearLayout linAddDevice;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mDeviceListRecyclerView;
    ImageView aboutUsDot;
    FusionAdView container;
    private P2PCamera mP2PCamera;

    private FrameLayout bannerLayout;
    private Banner banner;

    /**
     * Logs out using the current user id and token from AccountManager.
     */
    private void logoutBelvirex() {
        PersonalInformationPresenter personalPresenter = new PersonalInformationPresenter(new PersonalInformationViewImpl());
        personalPresenter.logout(AccountManager.getUserId(), AccountManager.getToken());
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        // These action strings must match the broadcasts that mMainReceiver handles. An action
        // left out here is never delivered.
        filter.addAction("pushReceiver");
        filter.addAction("IpcLiveViewReceiver");
        filter.addAction("deviceSetting");
        filter.addAction("changeNetWork");
        filter.addAction("changeMainBitmap");
        filter.addAction("deleteDevice");
        filter.addAction("sensewarm");
        filter.addAction("formatsdcard");
        filter.addAction("alipush");
        filter.addAction("Backstage");
        filter.addAction("foreground");
        filter.addAction("disconnectAllDevice");
        registerReceiver(mMainReceiver, filter);
    }

    /**
     * Created during field initialization, so it uses the looper of the thread that builds the
     * activity. Every message is routed to dispatchMsg.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };
    /**
     * Posted by the firmware-check timeout dialog. It closes the waiting dialog and asks the user
     * to check that the device is online.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };

}

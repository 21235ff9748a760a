package com.belvirex.qiaoanzhilian.ali.view.main_page;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.about_us.CommonProblemActvity;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.dialog.AnnouncementDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.lib_common_ui.view.SwipeRefreshLayoutOnPullImpl;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushHelper;
import com.belvirex.push.websocket.JWebSocketClientService;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.AboutUsActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageActivity;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;

/**
 * Main device list screen. It also receives callbacks for cloud binding, app and firmware updates,
 * banners, flow-package claims and announcements, so results from those presenters arrive here.
 */
public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList,
        IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,
        AppUpdateView,
        FirmwareUpdateView,
        GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter {

    private static final String TAG = "NewMainDeviceListActivi";

    public static boolean isRunSoft = true;
    ImageView aboutUsDot;
    private CommonOptionDialog alarmPushTipDialog;
    private AnnouncementImpl announcement;
    AnnouncementDialog announcementDialog;
    private AppUpdatePresenterImpl appUpdateIPresenter;
    private AppUpdateResponse appUpdateInfoResponse;
    private Banner banner;
    private FrameLayout bannerLayout;
    private String bindDeviceId;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private BluBase bluBase;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;
    ConfirmOrCancelDialog cloudStorageDialog;
    ConstraintLayout con_mine_title;
    ConstraintLayout con_title;
    FusionAdView container;
    private int count;
    private ImageView deleteIv;
    DeviceFunctionDialog deviceFunctionDialog;
    List<GetDeviceMqttAddressResponse.device_mqtt_address> deviceMqttAddressList;
    private String device_id;
    private ConfirmDialog downAppDialog;
    ConfirmOrCancelDialog expiredPhoneDialog;
    private GetAuthCodeLoginPresenter getAuthCodeLoginPresenter;
    ConstraintLayout homePage;
    private boolean isSleep;
    private boolean isSuccess;
    private JWebSocketClientService jWebSClientService;
    private QMUILinearLayout linAddDevice;
    LinearLayoutCompat linDeviceList;
    LinearLayoutCompat linMine;
    QMUILinearLayout linMineMenu;
    QMUILinearLayout linMineMenu1;
    private LinearLayout linNoDevice;
    private QMUILinearLayout linTeachingVideo;
    View lin_title;
    private IVasProvisionModel.OnVasProvisionListener listener;
    LoadingDialog loadingDialog;
    AnnouncementResponse mAnnouncementResponse;
    private ImageView mBuzzerView;
    private P2PCamera mCamera;
    private NewDeviceInfo mDeviceInfo;
    RecyclerView mDeviceListRecyclerView;
    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    private ImageView mFooterImageView;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterTextView;
    private TextView mFooterTxTime;
    private ImageView mHeaderImageView;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderTextView;
    private TextView mHeaderTxTime;
    private Intent mIntent;
    ImageView mIvNetworkError;
    private IMainPagePresenter mMainPagePresenter;
    LinearLayout mMoreLayout;
    private List<String> mMqttUidList;
    private P2PCamera mP2PCamera;
    private int mPosition;
    LinearLayout mSearchLayout;
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    Button mTxClickRetry;
    TextView mTxNetworkError;
    private List<String> mUidList;
    private FirmwareUpdateMainDialog mUpdateDialog;
    private ZALIVEIngenicHandler mZAliveHandler;
    private NicknameChangedPresenter nicknameChangedPresenter;
    RelativeLayout notificationLayout;
    TextView onlineMessageCount;
    NewDeviceInfo playNewDeviceInfo;
    private ProgressDialog progressDialog;
    RadioButton radio_button_home;
    RadioButton radio_button_mine;
    private TrafficRedEnvelopDialog redEnvelopDialog;
    private NewDeviceInfo setNewDeviceInfo;
    private ShowMoreDialog showMoreDialog;
    private TextView tvDeviceCount;
    TextView tv_account_name;
    View view_bg;
    View view_mine_bg;
    private boolean isValueAddPushMsg = false;
    private byte[] bytesNull = new byte[8];
    private long firstClickTime = 0L;
    private int warmPushState = 0;
    private int mCount = 0;
    private int progressValue = 0;
    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private boolean isFirmUpdate = false;
    private boolean mForceUpdateC9CFirmware = false;
    private boolean isPause = false;
    private int headViewCount = 1;
    int share_page_from = 0;
    int videocall_status = -1;
    private int DeviceListRequestTimeout = 0;
    boolean closeNotification = false;

    /**
     * Every message goes to dispatchMsg first, then to the default handling. Created while the
     * activity is constructed, so it runs on that thread's looper.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            NewMainDeviceListActivity.this.dispatchMsg(message);
            super.handleMessage(message);
        }
    };

    /**
     * Timeout path for the firmware update check. It closes the shared waiting dialog and tells
     * the user to make sure the device is online.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showLong(NewMainDeviceListActivity.this.getString(R.string.detection_time_out_make_sure_online));
        }
    };

    /**
     * The connect call at the end always runs, whatever the flags say, so mDeviceInfo must be set
     * before this runnable executes.
     */
    private Runnable wakeupRunnable = new Runnable() {
        @Override
        public void run() {
            // removeCallbacksAndMessages(null) drops every pending callback and message on
            // mP2PHandler, not just the wake-up ones. It only happens for a sleeping device that
            // woke successfully within two attempts.
            if (isSleep && isSuccess && count <= 2) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            // The waiting dialog is dismissed on success whatever the count, even when the handler
            // queue above was left untouched.
            if (isSleep && isSuccess) {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
            DeviceUtil.conAndStart(mP2PCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
        }
    };

    /**
     * Load-more is only served while ComponentManager.isDeviceListPag is set. Otherwise the footer
     * is closed at once.
     */
    private SuperSwipeRefreshLayout.OnPushLoadMoreListener onPushLoadMoreListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Log.e(TAG, "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a:onLoadMore");
            if (ComponentManager.isDeviceListPag) {
                // The layout is frozen and the recycled pool is emptied before new items are
                // requested.
                mDeviceListRecyclerView.setLayoutFrozen(true);
                mDeviceListRecyclerView.getRecycledViewPool().clear();
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore repeated load-more requests within one second
                if (currentTimeMillis - firstClickTime > 1000L) {
                    mFooterTextView.setText(R.string.refresh_loading);
                    mFooterImageView.setVisibility(View.GONE);
                    mFooterProgressBar.setVisibility(View.VISIBLE);
                    // Passes the number of devices already held, so the request follows on from
                    // what is loaded. For example, 20 devices in MainPageHelper gives 20.
                    mMainPagePresenter.getDeviceListV4(false,
                            NewMainDeviceListActivity.this.getPackageName(), MainPageHelper.getDeviceListData().size(),
                            share_page_from);
                    // The footer is closed after 1.5 s whether or not the list request has
                    // returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setLoadMore(false);
                            NewMainDeviceListActivity.this.hideItemPopup();
                        }
                    }, 1500L);
                }
                // This is stored even for ignored calls, so the one-second window restarts on each
                // call. Calls at 0 s, 0.8 s and 1.6 s give one load, then two ignored calls,
                // because 1.6 - 0.8 is under one second.
                firstClickTime = currentTimeMillis;
            } else {
                // With paging off, the footer and item popup are cleared without any request.
                mSwipeRefreshLayout.setLoadMore(false);
                NewMainDeviceListActivity.this.hideItemPopup();
            }
        }

        @Override
        public void onPushEnable(boolean enable) {
            Log.e(TAG, "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a:onPushEnable");
            mFooterTextView.setText(NewMainDeviceListActivity.this.getString(R.string.refresh_loading));
            mFooterImageView.setVisibility(View.VISIBLE);
            // The arrow turns 180 degrees once releasing would trigger the load, and stays at 0
            // otherwise.
            mFooterImageView.setRotation(enable ? 180.0F : 0.0F);
            // An empty default means no time has been stored yet, so the time line is left blank
            // instead of showing a bare label.
            String lastTime = SharedPrefsManager.getString("last_get_device_list_time", "");
            if (!TextUtils.isEmpty(lastTime)) {
                mFooterTxTime.setText(NewMainDeviceListActivity.this.getString(R.string.latest_update)
                        + ":" + lastTime);
            } else {
                mFooterTxTime.setText("");
            }
        }

        @Override
        public void onPushDistance(int distance) {
        }
    };

    private SuperSwipeRefreshLayout.OnPullRefreshListener mOnRefreshListener = new SwipeRefreshLayoutOnPullImpl() {
        @Override
        public void onRefresh() {
            Log.e(TAG, "\u4e0b\u62c9\u5237\u65b0:onRefresh");
            // The pending intent and bound device id are cleared before the list reloads, so the
            // refresh starts without them.
            mIntent = null;
            NewMainDeviceListActivity.this.clearBindDeviceId();
            NewMainDeviceListActivity.this.handleDeviceListRefresh();
        }

        @Override
        public void onPullEnable(boolean enable) {
            Log.e(TAG, "\u4e0b\u62c9\u5237\u65b0:onPullEnable");
            // The header text follows the same enable flag as the arrow rotation below, so both
            // always agree.
            mHeaderTextView.setText(NewMainDeviceListActivity.this.getString(enable
                    ? R.string.release_refresh : R.string.pull_down_refresh));
            mHeaderImageView.setVisibility(View.VISIBLE);
            mHeaderImageView.setRotation(enable ? 180.0F : 0.0F);
            String lastTime = SharedPrefsManager.getString("last_get_device_list_time", "");
            if (!TextUtils.isEmpty(lastTime)) {
                mHeaderTxTime.setText(NewMainDeviceListActivity.this.getString(R.string.latest_update)
                        + ":" + lastTime);
            } else {
                mHeaderTxTime.setText("");
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.con_mine_title:
                case R.id.rl_personal_information:
                    // Lenovo builds manage the account through the Lenovo SDK. A logged-out user
                    // is sent to the token-error login flow instead of the personal information
                    // page.
                    if (CommonManager.isLenovoApp(getPackageName())) {
                        if (LenovoSdkHelper.isLogin(NewMainDeviceListActivity.this)) {
                            LenovoSdkHelper.showAccountManage(NewMainDeviceListActivity.this);
                        } else {
                            tokenErrorToLogin();
                        }
                    } else {
                        startActivity(new Intent(NewMainDeviceListActivity.this, PersonalInformationActivity.class));
                    }
                    break;
                case R.id.rl_about_us:
                    startActivity(new Intent(NewMainDeviceListActivity.this, AboutUsActivity.class));
                    break;
                case R.id.rl_cloud_storage: {
                    Intent intent = new Intent(NewMainDeviceListActivity.this, CloudStorageSetActivity.class);
                    // The cast requires getNewSelfDevice to return an ArrayList. Any other List
                    // type throws ClassCastException here.
                    intent.putStringArrayListExtra("device_list",
                            (ArrayList<String>) getNewSelfDevice(MainPageHelper.getDeviceListData()));
                    // Request code 4 identifies the result coming back from cloud storage
                    // settings.
                    startActivityForResult(intent, 4);
                    break;
                }
                case R.id.rl_cloud_storage_favorites: {
                    // Unlike cloud storage, this screen is opened without the device list.
                    Intent intent = new Intent(NewMainDeviceListActivity.this, CloudVideoBackupDeviceListActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.rl_common_problem: {
                    Intent intent = new Intent(NewMainDeviceListActivity.this, CommonProblemActvity.class);
                    // The FAQ screen gets its page address and title through the "url" and "title"
                    // extras.
                    intent.putExtra("url", CommonManager.getCommonProblemUrl());
                    intent.putExtra("title", getResources().getString(R.string.common_problem));
                    startActivity(intent);
                    break;
                }
                case R.id.rl_computer_client:
                    getUrl("1", "-2", "3");
                    break;
                case R.id.rl_local_document:
                    startActivity(new Intent(NewMainDeviceListActivity.this, LocalVideoBelvirexActivity.class));
                    break;
                case R.id.rl_message_list:
                    startActivity(new Intent(NewMainDeviceListActivity.this, MessageActivity.class));
                    break;
                case R.id.rl_repair_service:
                    getUrl("1", "-1", "1");
                    break;
                case R.id.search_layout:
                    startActivity(new Intent(NewMainDeviceListActivity.this, SearchDeviceActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver mMainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "action = " + action);
            if (action.equals("formatsdcard")) {
                NewMainDeviceListActivity.this.notifyDataSetChanged();
            } else if (action.equals("sensewarm")) {
                NewMainDeviceListActivity.this.notifyDataSetChanged();
            } else if (action.equals("deleteDevice")) {
                // Deletion is handled through message 2 on mUIHandler, so it reaches dispatchMsg
                // on the handler's thread.
                mUIHandler.sendEmptyMessage(2);
            } else if (action.equals("changeMainBitmap")) {
                Log.i(TAG, "\u66f4\u65b0\u9996\u9875");
                NewMainDeviceListActivity.this.notifyDataSetChanged();
            } else if (action.equals("IpcLiveViewReceiver")) {
                NewMainDeviceListActivity.this.notifyDataSetChanged();
            } else if (action.equals("deviceSetting")) {
                // Missing extras come back as -1 or null. With type -1, or any type other than 0
                // and 1, nothing is reloaded.
                int position = intent.getIntExtra("position", -1);
                int type = intent.getIntExtra("type", -1);
                String devUid = intent.getStringExtra("dev_uid");
                Log.e(TAG, "\u8bbe\u7f6e\u56de\u6765\uff0cUID:" + devUid + ",position:" + position + ",type:" + type);
                // Type 0 reloads the whole list only when no device uid came back. Type 1 always
                // reloads.
                if (type == 0) {
                    if (TextUtils.isEmpty(devUid)) {
                        NewMainDeviceListActivity.this.getAllDevice();
                    }
                } else if (type == 1) {
                    NewMainDeviceListActivity.this.getAllDevice();
                }
            } else if (action.equals("changeNetWork")) {
                // Only the item matching dev_uid is refreshed, not the whole list.
                NewMainDeviceListActivity.this.updateItemChanged(intent.getStringExtra("dev_uid"));
            } else if (action.equals("alipush")) {
                // The push token from this broadcast is reported under the A_LI channel.
                PushHelper.onReportToken(intent.getStringExtra("push_token"), PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                // Going to the background disconnects every shared P2P camera before pending
                // wake-ups are cancelled. The "foreground" branch starts wake-up again.
                if (P2PManager.mP2PCameraList != null) {
                    LogUtil.i("devTest", "P2PCamera disconnect");
                    // The size is read on each pass, so the loop uses the current length of the
                    // shared P2PManager list.
                    for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                        P2PManager.mP2PCameraList.get(i).TK_disconnect();
                    }
                }
                mMainPagePresenter.cancelWakeUpDevice();
            } else if (action.equals("foreground")) {
                Log.e(TAG, "wakeUpDevice11");
                mMainPagePresenter.wakeUpDevice();
            } else if (action.equals("disconnectAllDevice")) {
                Log.i(TAG, "\u65ad\u5f00\u6240\u6709\u8bbe\u5907");
                if (P2PManager.mP2PCameraList != null) {
                    Log.i(TAG, "mP2PCameraList = " + P2PManager.mP2PCameraList.size());
                    // Each camera is stopped before it is disconnected, unlike the "Backstage"
                    // branch, which only disconnects.
                    for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                        P2PManager.mP2PCameraList.get(i).TK_stop(0);
                        P2PManager.mP2PCameraList.get(i).TK_disconnect();
                    }
                }
            }
        }
    };

    private int timeIndex = 50;
    private boolean initLoad = true;
    List<GetDeviceMqttAddressResponse.device_mqtt_address> releaseDeviceMqttAddressList = new ArrayList<>();
    private AlertDialog mAlertDialog = null;
    private EditText mEditText = null;
}

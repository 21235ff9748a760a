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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MainViewModel;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.IntelligentFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MineFragment;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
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
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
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
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz_am.lenovo.RefreshTokenRunnable;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenterImpl;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.MainUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.presenter.ad.GetAdsPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;
import com.tutk.utils.LogUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import org.greenrobot.eventbus.EventBus;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz.firmware_update.FirmWareEvent;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.logout.PersonalInformationViewImpl;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.event.ReconnectCompleteEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.SystemClock;
import com.ingenic.zalive.MsgEntity;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import java.io.File;
import android.os.Build;
import android.widget.Toast;
import com.google.gson.Gson;
import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.view.KeyEvent;
import androidx.core.app.ActivityCompat;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.DoorbellOneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.OneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.tutk.IOTC.IOTCAPIs;
import android.graphics.Bitmap;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.view.HomeVerticalTextImgView;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import android.text.InputFilter;
import android.text.Selection;
import android.view.inputmethod.InputMethodManager;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.push.PushManager;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import java.util.Timer;
import java.util.TimerTask;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import com.belvirex.common.util.AdHelper;
import com.belvirex.androidmysdk.util.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.SignCheck;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList,
        IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,
        AppUpdateView,
        FirmwareUpdateView,
        GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter {

    private static final String TAG = "NewMainDeviceListActivi";

    /**
     * Public and static, so it outlives this activity. The only write in this class is in
     * onViewCreated, which sets it to true again when MainUtil reports no hardware MediaCodec
     * decoder; nothing here sets it to false.
     */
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
    /**
     * Wake-up attempt counter for the S1 polling loop. wakeupS1Device resets it and raises it on
     * its worker thread, while handleS1Sleep, handleS1Offline and wakeupRunnable read it to tell
     * whether this was the last try.
     */
    private int count;
    private ImageView deleteIv;
    DeviceFunctionDialog deviceFunctionDialog;
    List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList;
    private String device_id;
    private ConfirmDialog downAppDialog;
    ConfirmOrCancelDialog expiredPhoneDialog;
    private GetAuthCodeLoginPresenter getAuthCodeLoginPresenter;
    ConstraintLayout homePage;
    /**
     * Set by handleS1Sleep when a queried device was asleep. wakeupRunnable only dismisses the
     * waiting dialog, and only clears other pending mP2PHandler work, when this is true.
     */
    private boolean isSleep;
    /**
     * True once a wake-up call succeeded. It is reset at the start of each wakeupS1Device run and
     * read by wakeupRunnable together with isSleep.
     */
    private boolean isSuccess;
    private JWebSocketClientService jWebSClientService;
    private QMUILinearLayout linTeachingVideo, linAddDevice;
    LinearLayoutCompat linDeviceList;
    LinearLayoutCompat linMine;
    QMUILinearLayout linMineMenu;
    QMUILinearLayout linMineMenu1;
    private LinearLayout linNoDevice;
    View lin_title;
    private IVasProvisionModel.OnVasProvisionListener listener;
    LoadingDialog loadingDialog;
    AnnouncementResponse mAnnouncementResponse;
    private ImageView mBuzzerView;
    /**
     * Camera used by the firmware paths. forceUpgradeFirmware and tryForceFirmwareUpdate set it,
     * and the upgrade reply and progress handlers send their follow-up queries and the final
     * disconnect through it.
     */
    private P2PCamera mCamera;
    /**
     * The device currently being acted on. Item clicks, the more dialog, the alarm switch and
     * tryForceFirmwareUpdate set it, and the asynchronous steps that follow (camera online
     * messages, wake-up, push-switch replies) read it. A second selection made before those
     * replies arrive therefore changes which device they apply to.
     */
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
    /**
     * Presenter for list, unbind, banner, notice and device-property requests. It is created in
     * onCreateStart, so every method that uses it relies on that step having run.
     */
    private NewMainPagePresenter mMainPagePresenter;
    LinearLayout mMoreLayout;
    /**
     * UIDs collected during one addDeviceListBean pass while cluster MQTT is on. A non-empty list
     * triggers getPhoneMqttParams, and GetDeviceMqttAddressSucces clears it afterwards.
     */
    private List<String> mMqttUidList;
    /**
     * Camera for the S1 wake-and-connect path and for message 112; cancelAction disconnects it on
     * a back press.
     */
    private P2PCamera mP2PCamera;
    /**
     * Data index of the row last touched. Adapter positions are one higher because of the header,
     * so row refreshes use mPosition + headViewCount. showItemBackground, onPlayStatusShow and the
     * other row-binding callbacks also write it whenever a row is bound.
     */
    private int mPosition;
    LinearLayout mSearchLayout;
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    Button mTxClickRetry;
    TextView mTxNetworkError;
    /**
     * UIDs of own devices from the last addDeviceListBean pass; ali_GetDeviceListSuccess uses them
     * to request firmware-upgrade tasks.
     */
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
    // The home, intelligent and mine tabs; the home tab's fragment also opens the players.
    ViewPager2 mainViewPager;
    HomeFragment homeFragment;
    private TrafficRedEnvelopDialog redEnvelopDialog;
    private NewDeviceInfo setNewDeviceInfo;
    private ShowMoreDialog showMoreDialog;
    private TextView tvDeviceCount;
    TextView tv_account_name;
    View view_bg;
    View view_mine_bg;
    /**
     * Set when a "-1" push arrives for a device that is not yet in the list.
     * checkValueAddRenewalsRemind consumes it after the next successful load and clears it either
     * way.
     */
    private boolean isValueAddPushMsg = false;
    /**
     * Eight-byte buffer allocated once and passed as the payload of each upgrade-progress query.
     */
    private byte[] bytesNull = new byte[8];
    /**
     * Timestamp of the last pull-refresh or load-more gesture. Both listeners share it, so a pull
     * within a second of a load-more, or the reverse, is also treated as a repeat.
     */
    private long firstClickTime = 0L;
    /**
     * Push-switch state to request or last reported. setAlarmPushSwitchStatus stores the opposite
     * of the device's current state, and the push responses overwrite it with what the device
     * confirmed.
     */
    private int warmPushState = 0;
    /**
     * Back-press count for the two-press exit. Nothing in this class resets it, so the first press
     * ever made counts as the first of the two.
     */
    private int mCount = 0;
    /**
     * Last upgrade percentage the device reported; openProgressDialog also seeds the bar with it
     * when it is above 0.
     */
    private int progressValue = 0;
    /**
     * isStartPlay and isSettingOpen record what to open once the selected camera reports online.
     * handlerDeviceOnline acts only when exactly one of them is set, and onPause, back and
     * onDestroy clear both.
     */
    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    /**
     * Set when a firmware dialog should follow the camera's next online message;
     * showFirmwareUpdate clears it as it shows the dialog.
     */
    private boolean isFirmUpdate = false;
    /**
     * Set when a forced upgrade had to reconnect the camera. handleWrongPassword uses it once to
     * retry with the built-in default password instead of reporting an error.
     */
    private boolean mForceUpdateC9CFirmware = false;
    private DeviceListRecyclerAdapter mDeviceAdapter;
    private Handler mP2PHandler;
    /**
     * Mirrors the refresh spinner: setRefreshing writes it and hideItemPopups clears it.
     */
    private boolean mOnRefresh;
    /**
     * True between onPause and onResume. mP2PHandler drops every camera message while it is set,
     * and handlerDeviceOnline checks it again.
     */
    private boolean isPause = false;
    /**
     * The adapter carries the one header view added in initMainDeviceRecycleView, so data index i
     * is adapter position i + 1. Every notifyItemChanged here adds this value.
     */
    private int headViewCount = 1;
    /**
     * Paging value copied from the last paged list response.
     */
    int share_page_from = 0;
    int videocall_status = -1;
    /**
     * Consecutive device-list failures. Message 4 raises it and, once it passes 5, reloads the
     * announcement; a successful load resets it to 0. Cancelling the announcement dialog at 5 or
     * more also resets it and sets the pref that stops further counting until the next
     * onCreateStart.
     */
    private int DeviceListRequestTimeout = 0;
    /**
     * Set when the user closes the notification-permission banner. getNotification does nothing
     * afterwards for the life of this activity instance.
     */
    boolean closeNotification = false;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it uses
     * the main looper and every case in dispatchMsg runs on the UI thread. Worker threads send
     * numbered messages here instead of touching views.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            NewMainDeviceListActivity.this.dispatchMsg(message);
            super.handleMessage(message);
        }
    };

    /**
     * Runs when a firmware check or a forced-upgrade connect takes too long.
     * DialogHelper.showToTimeoutDialog schedules it, and tryForceFirmwareUpdate removes it from
     * the main handler when the camera is already connected.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showLong(NewMainDeviceListActivity.this.getString(R.string.detection_time_out_make_sure_online));
        }
    };

    /**
     * Posted to mP2PHandler after a successful wake-up. It connects mP2PCamera with mDeviceInfo's
     * uid and password, so mDeviceInfo must still be the woken device when it runs; toOnlinePlayer
     * and onPause remove it.
     */
    private Runnable wakeupRunnable = new Runnable() {
        @Override
        public void run() {
            // A sleeping device that woke within two attempts: everything else queued on
            // mP2PHandler is dropped so that only the connect below follows.
            if (isSleep && isSuccess && count <= 2) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            if (isSleep && isSuccess) {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
            DeviceUtil.conAndStart(mP2PCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
        }
    };

    /**
     * Registered only when initMainDeviceRecycleView saw a paged list. onLoadMore checks the flag
     * again because ali_GetDeviceListSuccess can switch paging off later.
     */
    private SuperSwipeRefreshLayout.OnPushLoadMoreListener onPushLoadMoreListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Log.e(TAG, "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a:onLoadMore");
            if (ComponentManager.isDeviceListPag) {
                // Freezing the layout and clearing the recycled pool keeps rows from binding
                // against the list while the next page arrives; the delayed hideItemPopup
                // unfreezes it.
                mDeviceListRecyclerView.setLayoutFrozen(true);
                mDeviceListRecyclerView.getRecycledViewPool().clear();
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore repeated load-more requests within one second
                if (currentTimeMillis - firstClickTime > 1000L) {
                    mFooterTextView.setText(R.string.refresh_loading);
                    mFooterImageView.setVisibility(View.GONE);
                    mFooterProgressBar.setVisibility(View.VISIBLE);
                    // The home tab pages its list on from the row key of the last page it loaded.
                    homeFragment.onLoadMore(false);
                    // The footer is closed and the list unfrozen 1.5 s later, whether or not the
                    // page has arrived by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setLoadMore(false);
                            NewMainDeviceListActivity.this.hideItemPopup();
                        }
                    }, 1500L);
                }
                // Written even for ignored gestures, so repeats keep moving the window. Example:
                // gestures at 5000, 5600 and 6400 ms load only at 5000, because 5600−5000 and
                // 6400−5600 are both under 1000.
                firstClickTime = currentTimeMillis;
            } else {
                // With paging off the gesture is cancelled at once and the list is redrawn.
                mSwipeRefreshLayout.setLoadMore(false);
                NewMainDeviceListActivity.this.hideItemPopup();
            }
        }

        // Called as the drag crosses the load threshold; enable turns the arrow 180 degrees. The
        // time shown is the one ali_GetDeviceListSuccess stores after each successful load, and an
        // empty pref clears the line.
        @Override
        public void onPushEnable(boolean enable) {
            Log.e(TAG, "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a:onPushEnable");
            mFooterTextView.setText(NewMainDeviceListActivity.this.getString(R.string.refresh_loading));
            mFooterImageView.setVisibility(View.VISIBLE);
            mFooterImageView.setRotation(enable ? 180.0F : 0.0F);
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
            mIntent = null;
            NewMainDeviceListActivity.this.clearBindDeviceId();
            NewMainDeviceListActivity.this.handleDeviceListRefresh();
        }

        @Override
        public void onPullEnable(boolean enable) {
            Log.e(TAG, "\u4e0b\u62c9\u5237\u65b0:onPullEnable");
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

    /**
     * Click handler for the search bar and the mine-tab rows, all wired in initMineView.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.con_mine_title:
                case R.id.rl_personal_information:
                    // For isLenovoApp builds the personal row opens the SDK account screen, or the
                    // login flow when that SDK reports no login; other builds open
                    // PersonalInformationActivity.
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
                    // getNewSelfDevice builds an ArrayList, so the cast holds. Request code 4
                    // makes onActivityResult reload the list on RESULT_OK.
                    intent.putStringArrayListExtra("device_list",
                            (ArrayList<String>) getNewSelfDevice(MainPageHelper.getDeviceListData()));
                    startActivityForResult(intent, 4);
                    break;
                }
                case R.id.rl_cloud_storage_favorites: {
                    Intent intent = new Intent(NewMainDeviceListActivity.this, CloudVideoBackupDeviceListActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.rl_common_problem: {
                    Intent intent = new Intent(NewMainDeviceListActivity.this, CommonProblemActvity.class);
                    intent.putExtra("url", CommonManager.getCommonProblemUrl());
                    intent.putExtra("title", getResources().getString(R.string.common_problem));
                    startActivity(intent);
                    break;
                }
                case R.id.rl_computer_client:
                    // Asks for a page with the app version; see getUrl for how the three arguments
                    // are used.
                    getUrl("1", "-2", "3");
                    break;
                case R.id.rl_local_document:
                    startActivity(new Intent(NewMainDeviceListActivity.this, LocalVideoActivity.class));
                    break;
                case R.id.rl_message_list:
                    startActivity(new Intent(NewMainDeviceListActivity.this, MessageActivity.class));
                    break;
                case R.id.rl_repair_service:
                    // vasType "-1" adds htmlType "1" to the request, and type "1" takes the
                    // default RepairActivity.startWith call.
                    getUrl("1", "-1", "1");
                    break;
                case R.id.search_layout:
                    // The chosen device comes back in onActivityResult under REQUEST_SEARCH_DEVICE
                    // and is opened as if its row had been tapped.
                    startActivityForResult(new Intent(NewMainDeviceListActivity.this, SearchDeviceActivity.class), SearchDeviceActivity.REQUEST_SEARCH_DEVICE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the actions listed in initReceiver. It is registered in onViewCreated and
     * unregistered in onDestroy, and most actions only redraw the list.
     */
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
                // Message 2 goes through mUIHandler, which redraws the list and refreshes the
                // header count.
                mUIHandler.sendEmptyMessage(2);
            } else if (action.equals("changeMainBitmap")) {
                Log.i(TAG, "\u66f4\u65b0\u9996\u9875");
                NewMainDeviceListActivity.this.notifyDataSetChanged();
            } else if (action.equals("IpcLiveViewReceiver")) {
                NewMainDeviceListActivity.this.notifyDataSetChanged();
            } else if (action.equals("deviceSetting")) {
                // Returning from settings: type 0 reloads only when no uid came back, type 1
                // always reloads, and any other type, including the -1 default, does nothing.
                int position = intent.getIntExtra("position", -1);
                int type = intent.getIntExtra("type", -1);
                String devUid = intent.getStringExtra("dev_uid");
                Log.e(TAG, "\u8bbe\u7f6e\u56de\u6765\uff0cUID:" + devUid + ",position:" + position + ",type:" + type);
                if (type == 0) {
                    if (TextUtils.isEmpty(devUid)) {
                        NewMainDeviceListActivity.this.getAllDevice();
                    }
                } else if (type == 1) {
                    NewMainDeviceListActivity.this.getAllDevice();
                }
            } else if (action.equals("changeNetWork")) {
                // updateItemChanged reloads the whole list when the uid extra is empty.
                NewMainDeviceListActivity.this.updateItemChanged(intent.getStringExtra("dev_uid"));
            } else if (action.equals("alipush")) {
                PushHelper.onReportToken(intent.getStringExtra("push_token"), PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                // App went to the background: every P2P camera is disconnected and visible-device
                // wake-ups are cancelled; "foreground" restarts the wake-ups.
                if (P2PManager.mP2PCameraList != null) {
                    LogUtil.i("devTest", "P2PCamera disconnect");
                    for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                        P2PManager.mP2PCameraList.get(i).TK_disconnect();
                    }
                }
                CameraSessionPool.getInstance().cancelWakeUpVisibleDevices();
            } else if (action.equals("foreground")) {
                Log.e(TAG, "wakeUpDevice11");
                CameraSessionPool.getInstance().startWakeUpVisibleDevices();
            } else if (action.equals("disconnectAllDevice")) {
                // Stops channel 0 on each camera before disconnecting it, where "Backstage" only
                // disconnects.
                Log.i(TAG, "\u65ad\u5f00\u6240\u6709\u8bbe\u5907");
                if (P2PManager.mP2PCameraList != null) {
                    Log.i(TAG, "mP2PCameraList = " + P2PManager.mP2PCameraList.size());
                    for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                        P2PManager.mP2PCameraList.get(i).TK_stop(0);
                        P2PManager.mP2PCameraList.get(i).TK_disconnect();
                    }
                }
            }
        }
    };

    /**
     * Second-half progress value used after the device reports 100 percent. The countdown raises
     * it from 50, and onTimeFinish puts it back to 50 for the next upgrade.
     */
    private int timeIndex = 50;
    /**
     * Makes the first onResume skip getNotification; later resumes refresh the banner.
     */
    private boolean initLoad = true;
    /**
     * The cluster addresses with duplicate urls removed. Its size is compared with the MQTT client
     * count to decide whether MQTT must be started again.
     */
    List<GetDeviceMqttAddressResponse.DeviceMqttAddress> releaseDeviceMqttAddressList = new ArrayList<>();
    /**
     * Rename dialog, kept so that a second request while it shows does nothing.
     */
    private AlertDialog mAlertDialog = null;
    private EditText mEditText = null;

    /**
     * Keeps the service and binder handed back once the socket service is bound.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.e("socketTest", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e("socketTest", "服务与活动成功断开");
        }
    };

    // 处理设备上报的属性和事件
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        // Registered with ChannelManager from onCreateStart to onDestroy. Parsing moves to the UI
        // thread because the branches update views and the adapter.
        @Override
        public void onCommand(String topic, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A MsgPushSwitch property applies to mDeviceInfo, the device last selected
                    // here, then repaints its switch and row. The waiting dialog is dismissed even
                    // when the value is missing.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject msgObject = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) msgObject.get("items");
                        if (items != null) {
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject msgPushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (msgPushSwitch != null) {
                                    int pushValue = (Integer) msgPushSwitch.get("value");
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setMsgPushEnable(pushValue);
                                        warmPushState = pushValue;
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, pushValue);
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (items.containsKey("TimeZoneInfo")) {
                                // A TimeZoneInfo report marks the device as set, which keeps
                                // syncPhoneTimeZone from sending the phone's zone to it.
                                String iotId = msgObject.getString("iotId");
                                if ((JSONObject) items.get("TimeZoneInfo") != null) {
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Network changes are patched in place, while a new carrier or ICCID needs
                        // a full reload. The try block covers reports that lack fields, where
                        // unboxing a missing NetworkType throws.
                        try {
                            JSONObject msgObject = JSON.parseObject(msg);
                            if ("NetworkTypeChange".equals(msgObject.getString("identifier"))) {
                                JSONObject value = msgObject.getJSONObject("value");
                                String iotId = msgObject.getString("iotId");
                                int networkType = value.getInteger("NetworkType");
                                String networkCarrier = value.getString("network_carrier");
                                String iccid = value.getString("iccid");
                                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(iotId);
                                if (deviceInfo != null) {
                                    if (!deviceInfo.getNetworkType().equals(String.valueOf(networkType))) {
                                        deviceInfo.setNetworkType(String.valueOf(networkType));
                                    }
                                    if (!deviceInfo.getNetworkCarrier().equals(networkCarrier)
                                            || !deviceInfo.getICCID().equals(iccid)) {
                                        getAllDevice();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * Looks up the views and builds the tab pager. The order home, intelligent, mine must match
     * the indexes 0, 1 and 2 used by the select*OnClick methods.
     */
    private void initViewFindView() {
        mSwipeRefreshLayout = findViewById(R.id.swip_refresh_device_list);
        mDeviceListRecyclerView = findViewById(R.id.recycler_view_device_list);
        mMoreLayout = findViewById(R.id.more_layout);
        mSearchLayout = findViewById(R.id.search_layout);
        mIvNetworkError = findViewById(R.id.iv_network_error);
        mTxNetworkError = findViewById(R.id.tx_network_error);
        mTxClickRetry = findViewById(R.id.tx_click_retry);
        view_bg = findViewById(R.id.view_bg);
        view_mine_bg = findViewById(R.id.view_mine_bg);
        lin_title = findViewById(R.id.lin_title);
        homePage = findViewById(R.id.home_page);
        linMineMenu = findViewById(R.id.lin_mine_menu);
        linMineMenu1 = findViewById(R.id.lin_mine_menu1);
        linMine = findViewById(R.id.linMine);
        linDeviceList = findViewById(R.id.lin_device_list);
        onlineMessageCount = findViewById(R.id.online_message_count);
        notificationLayout = findViewById(R.id.notification_layout);
        aboutUsDot = findViewById(R.id.about_us_dot);
        con_title = findViewById(R.id.con_title);
        con_mine_title = findViewById(R.id.con_mine_title);
        tv_account_name = findViewById(R.id.tv_account_name);
        radio_button_home = findViewById(R.id.radio_button_home);
        radio_button_mine = findViewById(R.id.radio_button_mine);
        mainViewPager = findViewById(R.id.main_view_pager);
        // Created here, so code that runs earlier sees null; dealWithPushMessage checks for null
        // before using it.
        homeFragment = new HomeFragment();
        List<Fragment> tabs = new ArrayList<>();
        tabs.add(homeFragment);
        tabs.add(new IntelligentFragment());
        tabs.add(new MineFragment());
        // Swiping is off, so only the radio buttons change tabs. An offscreen limit of 2 keeps all
        // three fragments alive, which keeps homeFragment added for the many calls forwarded to
        // it.
        mainViewPager.setUserInputEnabled(false);
        mainViewPager.setOffscreenPageLimit(2);
        mainViewPager.setAdapter(new MainPagerAdapter(this, new String[]{"home", "intelligent", "mine"}, tabs));
        radio_button_home.setOnClickListener(v -> selectHomeOnClick());
        radio_button_mine.setOnClickListener(v -> selectMineOnClick());
        findViewById(R.id.radio_button_intelligent).setOnClickListener(v -> selectIntelligentOnClick());
        findViewById(R.id.add_device_iv).setOnClickListener(v -> addDeviceOnclick());
        mTxClickRetry.setOnClickListener(v -> refreshDeviceList());
    }

    /**
     * Without an accepted privacy policy it goes straight to login and returns before any
     * presenter, handler or listener is created. Otherwise it sets up presenters, push aliases and
     * the P2P SDK, stops a leftover MQTT service process, handles the launch intent, queries the
     * notice and ads, registers the channel listener and checks the app signature.
     */
    @Override
    protected void onCreateStart() {
        setStatusBarImage();
        if (!ComponentManager.isAreePrivacyPolicy()) {
            tokenErrorToLogin();
            return;
        }
        // Keeps the screen on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mMainPagePresenter = new NewMainPagePresenter(this);
        getAuthCodeLoginPresenter = new GetAuthCodeLoginPresenterImpl();

        mZAliveHandler = new ZALIVEIngenicHandler();
        //绑定推送服务
        PushHelper.setupPushAlias(BelvirexApplication.getAppContext());
        P2PManager.getInstance().initSDK(getApplication(), "com.lieju.lws.escanu");
        MainPageHelper.setRegion();

        bluBase = BluBase.getInstance();

        // Cleared on each launch, so failed loads are counted again toward reloading the
        // announcement.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);

        //判断MqttService是否还在运行
        ActivityManager activityManager = (ActivityManager) this.getSystemService(this.ACTIVITY_SERVICE);
        // Any running service with this class name has its package's background processes killed
        // through ActivityManager.killBackgroundProcesses, which needs the
        // KILL_BACKGROUND_PROCESSES permission.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if ("com.belvirex.qiaoanzhilian.mqtt.MqttService".equals(info.service.getClassName())) {
                activityManager.killBackgroundProcesses(info.service.getPackageName());
            }
        }

        // The launch intent is kept so ali_GetDeviceListSuccess can replay it once the list is
        // known; dealWithPushMessage stores it again itself.
        mIntent = getIntent();
        dealWithPushMessage(mIntent);

        mMainPagePresenter.queryNotice();

        getAds();

        ChannelManager.getInstance().registerListener(iMobileMsgListener);

        signCheck();

        LogUtils.setDebugMode(false);
    }

    /**
     * Public with a View parameter, the shape a layout onClick attribute needs; opens the system
     * notification settings.
     */
    public void startNotificationSettingClick(View view) {
        MainPageHelper.startNotificationSetting(this);
    }

    /**
     * Hides the notification banner and stops getNotification from showing it again in this
     * instance.
     */
    public void closeNotificationSettingClick(View view) {
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the package name, the screen size as "width:height" in pixels (for example
     * "1080:2340") and the device models saved by saveDeiveModelList, so the models are those from
     * the previous list load.
     */
    private void getAds() {
        WindowManager wm = this.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        List<String> deviceModelList = SharedPrefsManager.
                getDataList("device_model_list", String.class);
        new GetAdsPresenterImpl().getAds(this.getPackageName(), width + ":" + height, deviceModelList);
    }

    /**
     * The order matters. Views come first, then the adapter and header (initMineView reads the
     * adapter count and initView the header cards), then presenters, then mP2PHandler, which
     * getAllDevice and modifyNickName post to.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initViewFindView();
        initMainDeviceRecycleView();
        appUpdateIPresenter = new AppUpdatePresenterImpl(this);
        mFirmwarePresenter = new FirmwarePresenterImpl(this);
        claimFlowPkgPresenter = new ClaimFlowPkgPresenterImpl(this);
        announcement = new AnnouncementImpl(this);
        announcement.getAnnouncement(PayConstant.getAnnouncementJson());
        bluBase.showBleDevice(this);
        initReceiver();
        initP2PHandler();
        if (!MainUtil.isSupportMediaCodecHardDecoder()) {
            isRunSoft = true;
        }

        // Without a token no list is requested; a 261 message goes to mP2PHandler instead.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            //token 走丢，需要重新获取
            mP2PHandler.sendEmptyMessageDelayed(261, 100);
        } else {
            getAllDevice();//获取设备列表
            if (ComponentManager.isDeviceListPag) {
                // Posted on mP2PHandler, so an onPause within the 2 s clears it with the rest of
                // that handler's queue and the update check is skipped for this start.
                mP2PHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAppUpdate(NewMainDeviceListActivity.this);//app更新
                    }
                }, 2000);
            }
        }

        // An "isRefresh" extra on the launch intent requests the list a second time.
        if (mIntent != null && mIntent.getBooleanExtra("isRefresh", false)) {
            getAllDevice();
        }

        // From here the @Subscribe methods receive MQTT and device events on the main thread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Flutter pages report finished downloads while the main page lives.
        MixStacksManager.initInMainActivity(this);
        //注册退出登录接口
        if (CommonManager.isLenovoApp(this.getPackageName())) {
            lenovoLogoutListenerAndRefreshToken();
        }
        Log.e("NewMainDeviceListActivi", "onViewCreated");
        bluBase.startSearchBtDevice();

        // selectHomeOnClick returns early when the home page is already visible, so this only
        // switches when the layout starts on another page.
        selectHomeOnClick();

        initMineView();

        initView();

        getBannerSwitch();

        radio_button_home.setChecked(true);
    }

    /**
     * Gives the two header cards 12 dp corners, an 8 dp shadow and 0.15 shadow alpha; the header
     * must exist, so this runs after initMainDeviceRecycleView.
     */
    private void initView() {
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 12), QMUIDisplayHelper.dp2px(this, 8), 0.15f);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 12), QMUIDisplayHelper.dp2px(this, 8), 0.15f);
    }

    /**
     * Wires the mine-tab rows. The online service, repair and computer client rows are always
     * hidden, the common problem row is hidden for isLenovoApp builds, and the cloud rows are
     * hidden when cloud storage is off.
     */
    private void initMineView() {
        mSearchLayout.setOnClickListener(onClickListener);
        con_mine_title.setOnClickListener(onClickListener);
        findViewById(R.id.rl_personal_information).setOnClickListener(onClickListener);
        findViewById(R.id.rl_local_document).setOnClickListener(onClickListener);
        findViewById(R.id.rl_message_list).setOnClickListener(onClickListener);
        LinearLayout rl_cloud_storage = findViewById(R.id.rl_cloud_storage);
        rl_cloud_storage.setOnClickListener(onClickListener);
        LinearLayout rl_repair_service = findViewById(R.id.rl_repair_service);
        View view_repair_service = findViewById(R.id.view_repair_service);
        View view_computer_client = findViewById(R.id.view_computer_client);
        rl_repair_service.setOnClickListener(onClickListener);
        LinearLayout rl_online_customer_service = findViewById(R.id.rl_online_customer_service);
        View view_online_customer = findViewById(R.id.view_online_customer);
        rl_online_customer_service.setOnClickListener(onClickListener);
        findViewById(R.id.rl_about_us).setOnClickListener(onClickListener);
        LinearLayout rl_computer_client = findViewById(R.id.rl_computer_client);
        rl_computer_client.setOnClickListener(onClickListener);
        LinearLayout rl_common_problem = findViewById(R.id.rl_common_problem);
        View view_common_problem = findViewById(R.id.view_common_problem);
        rl_common_problem.setOnClickListener(onClickListener);
        //联想APP不显示常见问题菜单
        if (CommonManager.isLenovoApp(getPackageName())) {
            rl_common_problem.setVisibility(View.GONE);
            view_common_problem.setVisibility(View.GONE);
        } else {
            rl_common_problem.setVisibility(View.VISIBLE);
            view_common_problem.setVisibility(View.VISIBLE);
        }
        String accountName = SharedPrefsManager.getString("login_username", "");
        tv_account_name.setText("Hi~" + accountName);
        rl_online_customer_service.setVisibility(View.GONE);
        view_online_customer.setVisibility(View.GONE);
        rl_repair_service.setVisibility(View.GONE);
        view_repair_service.setVisibility(View.GONE);
        rl_computer_client.setVisibility(View.GONE);
        view_computer_client.setVisibility(View.GONE);

        //收藏和云存储
        LinearLayout rl_cloud_storage_favorites = findViewById(R.id.rl_cloud_storage_favorites);
        rl_cloud_storage_favorites.setOnClickListener(onClickListener);
        if (!CommonManager.isOpenCloudStorage()) {
            rl_cloud_storage.setVisibility(View.GONE);
            rl_cloud_storage_favorites.setVisibility(View.GONE);
        }

        // Uses the adapter's item count, while selectHomeOnClick and addDeviceListBean use the
        // list size for the same more-than-5 rule.
        if (mDeviceAdapter.getItemCount() > 5) {
            mSearchLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchLayout.setVisibility(View.GONE);
        }
    }

    private void getBannerSwitch() {
        mMainPagePresenter.getBannerSwitch(this);
    }

    /**
     * Each banner image is bound with 12 dp rounded corners and falls back to banner_default_icon
     * when loading fails; addBannerLifecycleObserver ties the banner to this activity's lifecycle.
     */
    private void initBanner(List<GetBannerDetailResponse.DataBean> images) {
        banner.setAdapter(new BannerImageAdapter<GetBannerDetailResponse.DataBean>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBannerDetailResponse.DataBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImage_link())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(NewMainDeviceListActivity.this, 12))))
                        .error(R.drawable.banner_default_icon)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicatorSelectedColor(Color.parseColor("#85FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#651A1A1A"))
                .setBannerRound(QMUIDisplayHelper.dp2px(this, 12))
                .setOnBannerListener((data, position) -> {
                    // Each of two pairs of fixed links maps to type "2" or "3", and any other link
                    // keeps an empty type. The page is opened for the first device in the list, so
                    // with no devices a tap does nothing.
                    GetBannerDetailResponse.DataBean bannerData = (GetBannerDetailResponse.DataBean) data;
                    String type = "";
                    if (bannerData.getH5_link().equals("https://pay-test.cloud.example/cs_public/bannerPage.html") ||
                            bannerData.getH5_link().equals("https://pay.cloud.example/cs_public/bannerPage.html")) {
                        type = "2";
                    } else if (bannerData.getH5_link().equals("https://pay-test.cloud.example/cs_public/index.html") ||
                            bannerData.getH5_link().equals("https://pay.cloud.example/cs_public/index.html")) {
                        type = "3";
                    }
                    LogUtil.i("NewMainDeviceListActivi", "h5Link = " + bannerData.getH5_link() + " , position = " + position);
                    NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().isEmpty() ? null : MainPageHelper.getDeviceListData().get(0);
                    if (deviceInfo != null) {
                        Bundle bundle = VasProvisionModelImpl.getBundleBanner(bannerData.getName(), type, deviceInfo, bannerData.getH5_link());
                        Intent cloudToH5Intent = new Intent(this, CloudToH5Activity.class);
                        cloudToH5Intent.putExtras(bundle);
                        startActivity(cloudToH5Intent);
                    }
                }).setIndicator(new CircleIndicator(this));
    }

    /**
     * On logout from the account SDK it logs out here too, clears the saved token and user id,
     * opens the SDK login screen and finishes every activity. A RefreshTokenRunnable is posted to
     * mUIHandler at once.
     */
    private void lenovoLogoutListenerAndRefreshToken() {
        LenovoSdkHelper.logoutListener(new OnLogoutFinishListener() {
            @Override
            public void onLogoutFinish() {
                // logoutBelvirex runs before the prefs are cleared, so it still sends the current
                // user id and token.
                logoutBelvirex();
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(NewMainDeviceListActivity.this, LenovoLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                com.belvirex.basic.component.ActivityManager.getInstance().finishAllActivity();

            }
        });
        RefreshTokenRunnable refreshToken = new RefreshTokenRunnable(NewMainDeviceListActivity.this, mUIHandler);
        mUIHandler.postDelayed(refreshToken, 0);
    }

    /**
     * Reconnect and connect events both lead to handleMqttConnectAction, so subscriptions are
     * restored after every reconnect.
     */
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
        // Also called from ali_GetDeviceListSuccess and GetDeviceMqttAddressSucces. Devices
        // without a uid or not isPlatformBelvirex are skipped; cluster mode passes each device's
        // own mqttUrl, otherwise null selects the main server.
        if (isConnect) {
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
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

    /**
     * Command 66406 with status 0 applies the reported switch to mDeviceInfo and repaints its icon
     * and row. Any non-null event dismisses the waiting dialog, whatever its command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        if (event != null) {
            if (66406 == event.getCmd() && event.getStatus() == 0) {
                warmPushState = event.getMsgpush_enable();
                mDeviceInfo.setMsgPushEnable(event.getMsgpush_enable());
                MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                setWarmPush(mBuzzerView, event.getMsgpush_enable());
                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * Command 66454 success with a schedule updates the device named by from_id, stores
     * mDeviceInfo in the MainPageHelper cache and repaints mBuzzerView and row mPosition + 1.
     * Success without a schedule and status -1 both toast a failure; other statuses leave the
     * waiting dialog to the 5 s timer set in setAlarmPushSwitchStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent event) {
        if (event != null) {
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
        // Reply to FirmwareUpdateUtil.checkNewFirmware, which handleItemClick starts for version
        // "-1". Success 0 closes the waiting dialog and opens the player; anything else goes to
        // forceUpgradeFirmware.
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
        // Works only when mDeviceInfo's version is "-1". When the camera's session or channel 0 is
        // down it reconnects with the stored password, or the built-in default when that is empty
        // or "None", and the dialog follows the next online message because handleItemClick set
        // isFirmUpdate; when connected it shows the dialog now.
        mFirmwareUpdateInfo = event.getFwUpdateInfo();
        mCamera = event.getmCamera();
        if ("-1".equals(mDeviceInfo.getDeviceVersion())) {
            if (!mCamera.TK_isSessionConnected() || !mCamera.TK_isChannelConnected(0)) {
                // Lets handleWrongPassword retry once with the default password if this reconnect
                // is refused.
                mForceUpdateC9CFirmware = true;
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
        // Inflated without a parent. The fields set here are the ones the pull listener writes to,
        // so this must run before that listener can fire.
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
        // Starts with the pull-down text; onPushEnable replaces it with the loading text on the
        // first drag.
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
        // Every case runs on the main thread. Codes 2 and 102 both redraw and update the header,
        // 51 and 52 end a refresh, 103 closes the waiting dialog, and 108 and 109 toast device
        // errors sent from the wake-up thread.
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
                // Reached only when onAppUpdateSuccess found a newer version whose settings call
                // for a pop-up; storage and install permissions are requested before the update
                // dialog shows.
                checkPermission();
                requestPermission();
                new AppUpdateManager(this).showUpdateDialog(appUpdateInfoResponse);
                break;
            }

            case 4: { // 主设备列表返回失败
                // The obj is the error code, or "" for a plain failure. When earlier devices are
                // still in the list they stay on screen and the error UI is hidden; only an empty
                // list shows the error view with the code.
                String res = (String) msg.obj;
                if (linNoDevice != null) {
                    if (MainPageHelper.getDeviceListData().size() > 0) {
                        linNoDevice.setVisibility(View.GONE);
                        hideGetDeviceListErrorUI();
                        notifyDataSetChanged();
                    } else {
                        showGetDeviceListErrorUI(res);
                    }
                }

                // Example: with the pref false and the counter at 0, the sixth straight failure
                // makes it 6, over 5, and reloads the announcement. Each further failure reloads
                // it again until a successful load resets the counter.
                if (!SharedPrefsManager.getBoolean("DeviceListRequestTimeout", false)) {
                    DeviceListRequestTimeout++;
                    if (DeviceListRequestTimeout > 5) {
                        announcement.getAnnouncement(PayConstant.getAnnouncementJson());
                    }
                }
                break;
            }

            case 6: {
                acDialog();
                break;
            }
            case 10: {
                // onAppUpdateSuccess stores the response before sending this message, so it is set
                // here; the about-us dot shows when the installed version is older.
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
                // validPosition guards against mPosition pointing past a list that changed since
                // it was set.
                if (validPosition(mPosition)) {
                    NewDeviceInfo newDeviceBean = MainPageHelper.getDeviceListData().get(mPosition);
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
                // Dismissing first keeps a single loading dialog when loads overlap.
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
                // Reconnects mP2PCamera with mDeviceInfo's credentials, so both must belong to the
                // same device.
                DeviceUtil.conAndStart(mP2PCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Redraws and recounts through runOnUiThread, so callers on any thread can use it.
     */
    private void deleteDevices() {
        runOnUiThread(() -> {
            notifyDataSetChanged();
            initHeadView(MainPageHelper.getDeviceListData().size());
        });
    }

    /**
     * Redraws the list and re-enables the swipe layout and the recycler that a refresh or
     * load-more froze.
     */
    private void hideItemPopup() {
        notifyDataSetChanged();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
        mDeviceListRecyclerView.setLayoutFrozen(false);
        mDeviceListRecyclerView.setEnabled(true);
    }

    /**
     * Ends a refresh without redrawing: it unfreezes the list, stops the spinner and clears
     * mOnRefresh.
     */
    private void hideItemPopups() {
        if (mDeviceAdapter != null) {
            mDeviceListRecyclerView.setLayoutFrozen(false);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mOnRefresh = false;
        mDeviceListRecyclerView.setEnabled(true);
    }

    /**
     * Before the header is inflated linNoDevice is null and the message is dropped. "NO_DEVICE"
     * shows or hides the empty view by list size, "SERVER_FAILED" only ever shows it, and both
     * load the footer ad when they show it.
     */
    private void handleNoDevices(Message msg) {
        if (linNoDevice == null) {
            return;
        }
        String res = (String) msg.obj;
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

        // The adapter is given the list from MainPageHelper.getDeviceListData(). This class only
        // clears, adds to and removes from that list and then notifies, so the adapter keeps
        // seeing the current data.
        mDeviceAdapter = new DeviceListRecyclerAdapter(this, MainPageHelper.getDeviceListData(), 0);

        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            int space = getResources().getDimensionPixelSize(R.dimen.dp_48);
            // 48 dp bottom spacing per item. createHeaderView runs before the pull listener is
            // set, since that listener writes to the header fields.
            mDeviceListRecyclerView.addItemDecoration(new BottomSpaceItemDecoration(space));
            mSwipeRefreshLayout.setHeaderView(createHeaderView());
            mSwipeRefreshLayout.setTargetScrollWithLayout(true);
            mSwipeRefreshLayout.setOnPullRefreshListener(mOnRefreshListener);
            // Load-more and its footer are attached only if paging is on at this moment; a later
            // switch to paging doesn't add them.
            if (ComponentManager.isDeviceListPag) {
                mSwipeRefreshLayout.setOnPushLoadMoreListener(onPushLoadMoreListener);
                mSwipeRefreshLayout.setFooterView(createFooterView());
            }
            mDeviceListRecyclerView.setAdapter(mDeviceAdapter);
            mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        mDeviceAdapter.setOnListener(this);

        // Inflated against the recycler for its layout params but not attached. This single header
        // is why headViewCount is 1, and its views are used by initHeadView, handleNoDevices and
        // initView.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = headView.findViewById(R.id.tv_device_count);
        linNoDevice = headView.findViewById(R.id.lin_no_device);
        linAddDevice = headView.findViewById(R.id.lin_add_device);
        linTeachingVideo = headView.findViewById(R.id.lin_teaching_video);

        bannerLayout = headView.findViewById(R.id.banner_layout);
        banner = headView.findViewById(R.id.banner);
        ImageView close = headView.findViewById(R.id.close_iv);

        // Hidden until getBannerDetailSuccess receives at least one banner; the close button hides
        // it again.
        bannerLayout.setVisibility(View.GONE);
        mDeviceAdapter.addHeaderView(headView);

        View footView = LayoutInflater.from(this).inflate(R.layout.item_main_foot, mDeviceListRecyclerView, false);
        // The footer's container is where FusionUtil loads the ad, both when the list is empty and
        // when it has devices.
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

    /**
     * A device that needs a forced firmware upgrade gets the upgrade flow, with a timeout dialog,
     * instead of the more dialog. The try block catches a position that no longer exists.
     */
    @Override
    public void onShowMoreClick(View view, int position) {
        mPosition = position;
        boolean update = mFirmwarePresenter.firmwareForceUpdate(MainPageHelper.getDeviceListData(), position);
        if (update) {
            try {
                DialogHelper.showToTimeoutDialog(this, getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                mDeviceInfo = MainPageHelper.getDeviceListData().get(mPosition);
                tryForceFirmwareUpdate(mPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMoreDialog(mPosition);
        }
    }
 // 0表示关闭  1表示打开

    private void updateDeviceStatus(View view, TextView tip, NewDeviceInfo deviceInfo, TextView onlineStatusTV) {
        // Offline rows get an offline-help button for this device and a tip with the MQTT offline
        // time. A stored time of 0 shows the plain disconnected text.
        onlineStatusTV.setVisibility(View.VISIBLE);
        onlineStatusTV.setText(getString(R.string.offline_help));
        onlineStatusTV.setBackgroundResource(R.drawable.bg_button_white_frame);
        onlineStatusTV.setOnClickListener(view1 -> DialogHelper.showOfflineHelpDialog(NewMainDeviceListActivity.this, deviceInfo));
        // If formatting the offline time fails, the same disconnect text is shown as when no
        // time is stored.
        if (deviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offTime = TimeUtil.longTimeToStringymdhm(deviceInfo.getDeviceInfo().getMqtt_offline_time());
                tip.setText(getString(R.string.offline_time) + ": " + offTime);
            } catch (Exception e) {
                e.printStackTrace();
                tip.setText(getString(R.string.connstus_disconnect));
            }
        } else {
            tip.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Unregistering first keeps the listener from being attached twice to the same camera. Returns
     * null when mDeviceInfo has no camera, so callers must check before using it.
     */
    private P2PCamera registerIOTCListener() {
        P2PCamera camera = DeviceUtil.getCamera(mDeviceInfo.getUId());
        if (camera != null) {
            camera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            camera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        }
        return camera;
    }

    /**
     * Logs out on the server with the current user id and token through a fresh presenter.
     */
    private void logoutBelvirex() {
        PersonalInformationPresenter personalPresenter = new PersonalInformationPresenter(new PersonalInformationViewImpl());
        personalPresenter.logout(AccountManager.getUserId(), AccountManager.getToken());
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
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
        // Not exported, as in HomeFragment: RECEIVER_NOT_EXPORTED from API 33, the app's own
        // signature permission before it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mMainReceiver, filter, 4);
        } else {
            registerReceiver(mMainReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }



    /**
     * A null camera ends the attempt and closes the waiting dialog. S1 models go through
     * playS1Device, which may wake the device first; all others go straight to the player.
     */
    private void toPlayerActivity(NewDeviceInfo mDeviceInfo, P2PCamera mCamera, int position, boolean is4G) {
        if(mCamera == null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            return;
        }
        //碉堡鏡頭要走特殊處理
        if (mDeviceInfo != null && DeviceConfig.isS1Device(mDeviceInfo.getDeviceModel())) {
            playS1Device(mDeviceInfo, mCamera, position);
        } else {
            playOtherDevice(mDeviceInfo, mCamera, position, is4G);
        }
    }

    /**
     * The camera and position are not needed on this path; the two-argument toPlayerActivity
     * forwards to homeFragment.
     */
    private void playOtherDevice(NewDeviceInfo mDeviceInfo, P2PCamera mCamera, int position, boolean is4G) {
        toPlayerActivity(mDeviceInfo, is4G);
    }



    /**
     * Opens the player when the session is connected. Otherwise a single-use worker runs the
     * wake-and-connect path, whose online message later leads handlerDeviceOnline to open the
     * player if isStartPlay is still set.
     */
    private void playS1Device(NewDeviceInfo mDeviceInfo, P2PCamera mCamera, int position) {
        mP2PCamera = mCamera;
        boolean connected = mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0);

        if (mCamera.TK_isSessionConnected() | connected) {
            toPlayerActivity(mDeviceInfo, false);
        } else {
            /**
             * 如果当前设备未连接需要去做喚醒操作
             */
            ThreadPool.Builder builder = ThreadPool.Builder.single();
            builder.setImmediatelyShutdown(true).builder().execute(new Runnable() {
                @Override
                public void run() {
                    playS1Device(mDeviceInfo);
                }
            });
        }
    }


    /**
     * Also false for a null list; used before indexing the list by a stored or passed position.
     */
    private boolean validPosition(int position) {
        return MainPageHelper.getDeviceListData() != null && position >= 0 && position < MainPageHelper.getDeviceListData().size();
    }

    /**
     * 显示更多对话框
     */
    private void showMoreDialog(final int position) {

        if(ComponentManager.isStartMqttList) {
            /**
             * mqtt集群时，在设置、共享、云存储、moreDialog、删除时，需要设备的mqttUrl，一并传递
             */
            if (validPosition(position)) {

                NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
                //设置设备的MqttUrl
                setDeviceMqttUrl(deviceInfo.getUId(), deviceInfo);

            }
        }

        // Each action checks the position again because the list can be reloaded while the dialog
        // is open. onCloud leaves the dismissal to clickCloudStorage.
        ShowMoreDialog.DialogOnClick listener = new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onShare() {
                showMoreDialog.dismiss();

                if (validPosition(position)) {
                    toShareDeviceActivity(MainPageHelper.getDeviceListData().get(position));
                }

            }

            @Override
            public void onSetting() {
                showMoreDialog.dismiss();

                if (validPosition(position)) {
                    mDeviceInfo = MainPageHelper.getDeviceListData().get(position);

                    isStartPlay = false;

                    isSettingOpen = true;
                    NewDeviceSettingActivity.toSettingActivity(NewMainDeviceListActivity.this, mDeviceInfo);
                }


            }

            @Override
            public void onCloud() {
                if (validPosition(position)) {
                    clickCloudStorage(position);
                }

            }

            @Override
            public void onWarmInfoList() {
                showMoreDialog.dismiss();

                if (validPosition(position)) {
                    toMsgListActivity(MainPageHelper.getDeviceListData().get(position));
                }

            }

            // Rebooting and offline devices are refused with a toast, and S1 devices are
            // unsupported. A 4G device whose push is off must confirm before it is turned on;
            // turning it off, or any other device, goes straight to setAlarmPushSwitchStatus.
            @Override
            public void onWarmPush(ImageView iv) {

                try {
                    mDeviceInfo = MainPageHelper.getDeviceListData().get(position);
                    if (mDeviceInfo != null) {
                        if (isRebooting(mDeviceInfo)) {
                            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                            return;
                        }
                        if (!mDeviceInfo.isDeviceOnline()) {
                            ToastUtil.showShort(getResources().getString(R.string.off_line_warming_tips));
                            return;
                        }

                        // S1设备 暂时不支持告警推送
                        if (DeviceConfig.isS1Device(mDeviceInfo.getDeviceModel())) {
                            ToastUtil.showShort(R.string.not_support_alarm_push_temporarily);

                        } else {
                            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                                if (mDeviceInfo.getMsgPushEnable()) {
                                    setAlarmPushSwitchStatus(iv, position);
                                } else {
                                    /**
                                     * 弹窗提示开启4G摄像机报警推送
                                     */
                                    show4GOpenAlarmPushTipDialog(iv, position);
                                }

                            } else {
                             setAlarmPushSwitchStatus(iv, position);
                            }


                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        };

        // The third ShowMoreDialog argument is false for devices that
        // supportElevatorCallAlarmSwitch and true otherwise. An isPlatformAli device with a
        // non-zero status gets a toast instead; the dialog was built but is not shown.
        if (validPosition(position)) {

            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
            //是否显示推送开关
            if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
                showMoreDialog = new ShowMoreDialog(this, listener, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
            }else {
                showMoreDialog = new ShowMoreDialog(this, listener, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
            }

            showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            if (deviceInfo != null) {
                Log.e("NewMainDeviceListActivi","mDeviceInfo.getStatus():"+deviceInfo.getStatus());
                if (deviceInfo.isPlatformAli()&&deviceInfo.getStatus() != 0) {
                    ToastUtil.showToast(getResources().getString(R.string.error_str_503));
                    return;
                }
            }
            showMoreDialog.show();
        }

    }

    /**
     * Belvirex devices match upgrade tasks by device id (case-insensitive) and, on a match, also set
     * hasNew on the device. Ali devices return the stored flag. All other platforms return false.
     */
    private boolean getFirmwareUpdateStatus(NewDeviceInfo deviceInfo) {
        if (deviceInfo.isPlatformBelvirex()) {
            // mFirmwareUpdateResponse stays null until onGetFirmwareSuccess runs, which counts as
            // no update. Example: a task with device_id "abc123" matches the uid "ABC123" because
            // the comparison ignores case.
            if (mFirmwareUpdateResponse != null && mFirmwareUpdateResponse.getUpgrade_task().size() > 0) {
                for (int i = 0; i < mFirmwareUpdateResponse.getUpgrade_task().size(); i++) {
                    if (mFirmwareUpdateResponse.getUpgrade_task().get(i).getDevice_id().equalsIgnoreCase(deviceInfo.getUId())) {
                        deviceInfo.setHasNew(true);
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }

        } else if (deviceInfo.isPlatformAli()) {
            return deviceInfo.getHasNew();
        }

        return false;
    }


    /**
     * Only 1 counts as on; any other value shows the off icon. A null view skips both the icon and
     * the notification refresh.
     */
    public void setWarmPush(ImageView iv, int onOff) {
        if (iv != null) {
            if (onOff == 1) {
                // 开
                iv.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                // 关
                iv.setImageResource(R.drawable.icon_turn_off_blue);
            }

            getNotification();
        }
    }


    /**
     * 删除设备
     *
     * @param deviceInfo
     */
    private void showDeleteDialog(final NewDeviceInfo deviceInfo) {
        // Own devices whose cloud storage is OPEN or EXPIRE_SOON get the stronger warning text;
        // shared devices always get the plain one. Confirming runs taskDeleteDevice.
        if (deviceInfo != null) {

            String string;
            if (deviceInfo.selfDevice()) {
                if ("OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay()) || "EXPIRE_SOON".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                    string = getString(R.string.sure_delete_this_device1);
                }else {
                    string = getString(R.string.sure_delete_this_device);
                }
            } else {
                string = getString(R.string.sure_delete_this_device);
            }
            DialogHelper.deleteCommonDialog(NewMainDeviceListActivity.this, getString(R.string.tips), string, () -> {
                taskDeleteDevice(deviceInfo);
            });
        }

    }

    /**
     * 删除设备
     *
     * @param deviceInfo
     */
    private void taskDeleteDevice(NewDeviceInfo deviceInfo) {

        // Routes the unbind by device kind. "ALILV" 4G devices first call addManualUnbindDevice,
        // whose success calls ali_unbindDevice; other "ALILV" devices unbind directly; own devices
        // use unBindDevice; shared ones use deleteShareDevice with their sharing flag. The unbind
        // successes then call deleteDevice for the local cleanup.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
        } else {

            showWaitingDialog(getString(R.string.deleting_please_wait));


            if ("ALILV".equals(deviceInfo.getSolution())) {
                if (DeviceConfig.is4GDevice(deviceInfo)){
                    mMainPagePresenter.addManualUnbindDevice(deviceInfo.getUId());
                }else {
                    mMainPagePresenter.ali_unbindDevice(deviceInfo.getUId());
                }
            } else if (deviceInfo.selfDevice()) {
                mMainPagePresenter.unBindDevice(deviceInfo.getUId());
            } else if (DeviceUtil.sharedDevice(deviceInfo)) {
                mMainPagePresenter.deleteShareDevice(deviceInfo.getUId(), deviceInfo.getDeviceInfo().isSharing());
            } else {
                ToastUtil.showShort(R.string.data_error_not_delete);
                NormalDialog.getInstance().dismissWaitingDialog();
            }

        }
    }


    /**
     * Local cleanup after the server unbind. It drops the camera's channel entry for own devices,
     * disconnects the camera and sleeps 200 ms on the calling thread, counts cluster peers,
     * deletes the snapshot, removes the device from the list and the MQTT subscriptions, stops and
     * removes matching P2P cameras, and finally closes the dialog and sends message 2 to redraw.
     */
    private void deleteDevice(final String device_id) {
        Log.i("NewMainDeviceListActivi", "device_id = " + device_id);
        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);

        if (deviceInfo != null) {
            P2PCamera camera = DeviceUtil.getCamera(deviceInfo.getUId());

            if (camera != null && deviceInfo.selfDevice()) {
                for (int i = 0; i < P2PManager.mAllChannelArrayList.size(); i++) {
                    if (camera.getUID().equals(P2PManager.mAllChannelArrayList.get(i).devUid)) {
                        P2PManager.mAllChannelArrayList.remove(i);
                        break;
                    }
                }
            }

            if (camera != null) {
                DeviceUtil.disconnect(camera, mSimpleIRegisterIOTCListener);
                SystemClock.sleep(200);
            }



            /**
             * mqtt集群
             */
            int clusterDeviceCount = 0;
            // Example: with three devices of which two share cluster url U, deleting one of the
            // two counts 2 and keeps U's client; deleting the remaining one later counts 1 and
            // removes it. The url comparison ignores case.
            if(ComponentManager.isStartMqttList&&!TextUtils.isEmpty(deviceInfo.getMqttUrl()))
            {
                Log.e("NewMainDeviceListActivi","deviceInfo.getMqttUrl():"+deviceInfo.getMqttUrl()+"   MainPageHelper.getDeviceListData().size():"+MainPageHelper.getDeviceListData().size());
                //获取设备列表中与当前设备集群url相同的设备个数
                for (int i=0;i<MainPageHelper.getDeviceListData().size();i++){
                    NewDeviceInfo currentDeviceInfo=MainPageHelper.getDeviceListData().get(i);
                    if(deviceInfo.getMqttUrl().equalsIgnoreCase(currentDeviceInfo.getMqttUrl())){
                        clusterDeviceCount++;
                        Log.e("NewMainDeviceListActivi","count:"+clusterDeviceCount);
                    }
                }
            }

            //删除本地保存的快照文件
            MyFileUtil.deleteFile(new File(PathConfig.getMainSnapshotDevicePath(deviceInfo.getUId())));

            // This removal must come after the count above. Otherwise clusterDeviceCount would be one
            // lower and the cluster client check would be off by one.
            MainPageHelper.getDeviceListData().remove(deviceInfo);

            //从列表中删除订阅设备
            if (MqttManager.getMqttService() != null) {
                MqttManager.getMqttService().removeSubcribeList(device_id);
            }


            //取消订阅当前设备
            if(ComponentManager.isStartMqttList)
            {
                //mqtt集群
                if(!TextUtils.isEmpty(deviceInfo.getMqttUrl())){
                    MqttHelper.getInstance().unsubscribeToServer(deviceInfo.getUId(),deviceInfo.getMqttUrl());

                    //删除的是设备列表中最后一个使用该集群url的设备时，删除该集群的MQTTClient
                    if(clusterDeviceCount==1) {
                        Log.e("NewMainDeviceListActivi","设备所在集群在设备列表中已没有设备");
                        if(MqttManager.getMqttService()!=null){
                            MqttManager.getMqttService().removeBaseMqttClientList(deviceInfo.getMqttUrl());
                        }
                    }


                }

            }else{
                //mqtt主服务地址
                MqttHelper.getInstance().unsubscribeToServer(deviceInfo.getUId(),null);

            }


            //删除P2PCamera列表中
            for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                if (deviceInfo.getUId().equalsIgnoreCase(P2PManager.mP2PCameraList.get(i).getUID())) {
                    P2PManager.mP2PCameraList.get(i).TK_stop(0);
                    P2PManager.mP2PCameraList.get(i).TK_disconnect();

                    P2PManager.mP2PCameraList.remove(i);
                }
            }


            dismissUIDialog();


            mUIHandler.sendEmptyMessage(2);
        } else {
            //未查询到包换当前设备
            dismissUIDialog();
        }

    }

    /**
     * Posted to mP2PHandler, which was created on the main looper, so the dismissal runs on the UI
     * thread whoever calls this.
     */
    private void dismissUIDialog() {
        mP2PHandler.post(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }



    /**
     * Runs on a worker thread. The wake id is the uid with its last four characters replaced by
     * "115A", e.g. "ABCD12345678" becomes "ABCD1234115A". Success and failure both wait 2 s and
     * then connect mP2PCamera; only the log differs. A null uid disconnects and closes the dialog.
     */
    private void playS1Device(NewDeviceInfo deviceInfo) {
        if (deviceInfo.getUId() != null) {
            String wakeupUid = deviceInfo.getUId().substring(0, deviceInfo.getUId().length() - 4) + "115A";
            LogUtil.i("wakeupUid: "+wakeupUid);
            /**
             *  首先主动喚醒
             */
            boolean isSuccess = mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid);
            if (isSuccess) {
                // 喚醒成功后 進行連接
                LogUtil.i("wakeup success");
                SystemClock.sleep(2000);
                DeviceUtil.conAndStart(mP2PCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());
            } else {
                SystemClock.sleep(2000);
                DeviceUtil.conAndStart(mP2PCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());
                LogUtil.i("wakeup error");
            }
        } else {
            DeviceUtil.disconnect(mP2PCamera, mSimpleIRegisterIOTCListener);
            dismissDialogs();
        }
    }

    /**
     * Polls the wake service from a new thread, and join makes this method return only after the
     * polling loop ends.
     */
    private void wakeupS1Device(NewDeviceInfo deviceInfo) {



        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // These are shared with wakeupRunnable and the handle* methods, so each run starts
                // from a clean state.
                count = 0;
                isSleep = false;
                isSuccess = false;

                if (deviceInfo.getUId() != null) {
                    StringBuffer wakeupUid = new StringBuffer();
                    wakeupUid.append(deviceInfo.getUId().substring(0, deviceInfo.getUId().length() - 4));
                    wakeupUid.append("115A");
                    LogUtil.i("wakeupUid:"+wakeupUid);


                    // Trace: at count 1 and 2 the thread sleeps 3 s and queries again; at count 3
                    // the dialog is closed and the loop breaks, so at most three queries are made
                    // even though the condition would allow a fourth. A sleeping device whose wake
                    // failed falls through to the same retry.
                    while (count <= 3) { // 尝试3次后 放弃
                        count++;

                        MsgEntity.DevState devState = mZAliveHandler.ZALIVE_CLI_Query_Dev_online(wakeupUid.toString());

                        if (devState == MsgEntity.DevState.dev_sleep_time) { // 休眠狀態  嘗試喚醒
                            if (handleS1Sleep(wakeupUid.toString())) {
                                break;
                            }

                        } else if (devState == MsgEntity.DevState.dev_crisis_status) { // 休眠將要失敗
                            // A device that is about to sleep and cannot be woken: toast and stop.
                            mUIHandler.sendEmptyMessage(108);

                            LogUtil.i("dev is will sleep but no send keep alive heart, can not wakeup");
                            break;

                        } else if (devState == MsgEntity.DevState.dev_run_time) { // 正常運行狀態  則去連接
                            toPlayerActivity(deviceInfo, false);
                            LogUtil.i("dev is running");
                            break;
                        } else if (devState == MsgEntity.DevState.dev_offline) {
                            handleS1Offline(wakeupUid.toString());
                            break;
                        }
                        // An interrupted sleep closes the dialog and keeps polling.
                        try {
                            Thread.sleep(3000);
                            if (count != 3) {
                                continue;
                            }
                            // 尝试3次后 放弃
                            dismissDialogs();
                        } catch (InterruptedException e) {
                            dismissDialogs();
                            e.printStackTrace();
                            continue;
                        }
                        break;

                    }

                    if (count == 3) { // 尝试3次后 放弃
                        dismissDialogs();
                    }

                } else {
                    dismissDialogs();
                }
            }
        });

        mThread.start();
        try {
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline device: one wake attempt. Success marks isSuccess and posts wakeupRunnable to
     * connect; failure closes the dialog and toasts device_offline through mUIHandler messages 103
     * and 109.
     */
    private void handleS1Offline(String wakeupUid) {
        if (mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid)) {
            LogUtil.i("wakeup success");
            isSuccess = true;
            mP2PHandler.post(wakeupRunnable);
            return;
        }
        mUIHandler.sendEmptyMessage(103);
        if (count == 3) { // 尝试3次后 放弃
            NormalDialog.getInstance().dismissWaitingDialog();
        }
        isSuccess = false;
        LogUtil.d("wakeup err");
        mUIHandler.sendEmptyMessage(109);
        mUIHandler.sendEmptyMessage(103);
        isSuccess = false;
    }

    /**
     * 休眠狀態下嘗試喚醒，喚醒成功返回true
     */
    private boolean handleS1Sleep(String wakeupUid) {
        // Marks the device as asleep, which tells wakeupRunnable to close the dialog after
        // connecting. Returns true on a successful wake so the poll stops, and false so it
        // retries.
        isSleep = true;
        if (mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid)) { // 喚醒成功
            LogUtil.i("wakeup success");
            isSuccess = true;
            mP2PHandler.post(wakeupRunnable);
            return true;
        }
        if (count == 3) { // 尝试3次后 放弃
            // 喚醒失敗
            NormalDialog.getInstance().dismissWaitingDialog();
        }
        isSuccess = false;
        LogUtil.i("wakeup error");
        return false;
    }



    /**
     * Sends message 103, so worker threads can close the waiting dialog while the dismissal itself
     * happens on the UI thread.
     */
    private void dismissDialogs() {
        mUIHandler.sendEmptyMessage(103);
    }


    /**
     * Pull-to-refresh body. Outside the one-second window it shows the spinner, loads, and redraws
     * now and again through message 51; inside the window it only schedules message 52 to end the
     * spinner after 1.5 s. Local S1 wake-ups are sent in both cases.
     */
    private void handleDeviceListRefresh() {
        try {
            mDeviceListRecyclerView.setLayoutFrozen(true);
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            long time = System.currentTimeMillis();
            if (time - firstClickTime > 1000) {
                mHeaderTextView.setText(R.string.refreshing);
                mHeaderImageView.setVisibility(View.GONE);
                mHeaderProgressBar.setVisibility(View.VISIBLE);
                getAllDevice();
                hideItemPopup();
                mUIHandler.sendEmptyMessage(51);
            } else {
                mUIHandler.sendEmptyMessageDelayed(52, 1500);
            }
            firstClickTime = time;

            wakeupLocalS1Device();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 针对局域网内s1设备做喚醒处理
     */
    private void wakeupLocalS1Device() {
        // Each device that supportWakeup gets its own single-use thread sending one wake call; the
        // results are ignored.
        if(MainPageHelper.getDeviceListData()!=null){
            for (NewDeviceInfo bean : MainPageHelper.getDeviceListData()) {
                if(bean!=null&&bean.getDeviceModel()!=null){
                    if (DeviceConfig.supportWakeup(bean)){
                        if(bean.getUId()!=null){
                            String wakeupUid = bean.getUId().substring(0, bean.getUId().length() - 4) + "115A";
                            ThreadPool.Builder builder = ThreadPool.Builder.single();
                            builder.setImmediatelyShutdown(true).builder().execute(new Runnable() {
                                @Override
                                public void run() {
                                    mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    //首页
    void selectHomeOnClick() {
        if (homePage.getVisibility() == View.VISIBLE) {
            //当前是首页，不响应
            return;
        }

        mainViewPager.setCurrentItem(0, false);
        homePage.setVisibility(View.VISIBLE);
        linMine.setVisibility(View.GONE);
        con_title.setVisibility(View.VISIBLE);
        // Example: 6 devices show the search bar and 5 hide it. getNotification below may then
        // show the banner, since the home page is now visible.
        if (MainPageHelper.getDeviceListData().size() > 5) {
            mSearchLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchLayout.setVisibility(View.GONE);
        }
        mMoreLayout.setVisibility(View.VISIBLE);
        getNotification();
        view_bg.setVisibility(View.VISIBLE);
        view_mine_bg.setVisibility(View.GONE);
    }

    //我的
    //智能标签：首页和我的都收起，之后点回首页或我的才会切换
    void selectIntelligentOnClick() {
        // Unlike the other two tabs there is no already-here check. Hiding both homePage and
        // linMine is what lets the next home or mine tap pass their visibility checks.
        mainViewPager.setCurrentItem(1, false);
        homePage.setVisibility(View.GONE);
        linMine.setVisibility(View.GONE);
        con_title.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        mMoreLayout.setVisibility(View.GONE);
        notificationLayout.setVisibility(View.GONE);
        view_bg.setVisibility(View.GONE);
        view_mine_bg.setVisibility(View.GONE);
    }

    /**
     * Switches to page index 2, hiding the home title, search bar, more menu and notification
     * banner.
     */
    void selectMineOnClick() {
        if (linMine.getVisibility() == View.VISIBLE) {
            //当前是我的，不响应
            return;
        }

        mainViewPager.setCurrentItem(2, false);
        homePage.setVisibility(View.GONE);
        linMine.setVisibility(View.VISIBLE);
        con_title.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        mMoreLayout.setVisibility(View.GONE);
        notificationLayout.setVisibility(View.GONE);
        view_bg.setVisibility(View.GONE);
        view_mine_bg.setVisibility(View.VISIBLE);
    }

    //添加设备入口
    void addDeviceOnclick() {
        // Opens add-device only when CommonUiHelper.interruptOverClick() returns true;
        // dataCardRecharge uses the same gate.
        if (CommonUiHelper.interruptOverClick()) {
            toAddDeviceActivity();
        }
    }

    //设备引导
    void onGuideVideo() {
        ToastUtil.showToast("敬请期待");
    }

    //刷新设备列表
    void refreshDeviceList() {
        // Retry button: the error view is hidden before loading, and message 4 brings it back if
        // the load fails again with an empty list.
        hideGetDeviceListErrorUI();
        getAllDevice();
    }

    /**
     * Asks the server for a value-added page url and opens it in RepairActivity. vasType "-1" adds
     * htmlType and "-2" adds the app version, while the v3 header, phone model, system version and
     * vas_type are always sent.
     */
    private void getUrl(String htmlType, String vasType, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        if (vasType.equals("-1")) {
            map.put("htmlType", htmlType);
        } else if (vasType.equals("-2")) {
            map.put("app_version", AppUtil.getAppVersionName());
        }
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("vas_type", vasType);

        LogUtil.i(map.toString());
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV2.class)
                .checkVasPage(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasPageRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseV2<VasPageRespone> baseResponse) {
                        // Only error code "0" with a non-empty url opens a page. "E_000_003" sends
                        // the user to login, and other codes and network errors are ignored.
                        if ("0".equalsIgnoreCase(baseResponse.getErrorCode())) {
                            String pageUrl = baseResponse.getBody_info().getPage_url();
                            String pageTitle = baseResponse.getBody_info().getTitle();
                            if (!TextUtils.isEmpty(pageUrl)) {
                                if (type.equals("2")) {
                                    // Type "2" keeps the url up to and including the last "com"
                                    // that is followed by a slash (lastIndexOf("com/") + 3) and
                                    // appends the common problem path. A url without "com/" gives
                                    // -1 + 3 = 2, a cut after two characters.
                                    String host = pageUrl.substring(0, pageUrl.lastIndexOf("com/") + 3);
                                    Log.e("NewMainDeviceListActivi","baseUrl:"+host+"  problemUrl:"+""+host+CommonManager.getCommonProblemUrl());
                                    RepairActivity.startWith(NewMainDeviceListActivity.this, ""+host+CommonManager.getCommonProblemUrl(),getString(R.string.common_problem), getToH5Json(), false);
                                } else if (type.equals("3")) {
                                    RepairActivity.startWith(NewMainDeviceListActivity.this, pageUrl, pageTitle, getToH5Json(), false);
                                } else {
                                    RepairActivity.startWith(NewMainDeviceListActivity.this, pageUrl, pageTitle, getToH5Json());
                                }

                            }
                        } else if ("E_000_003".equals(baseResponse.getErrorCode())) {
                            tokenErrorToLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the JSON header handed to the H5 page: sequence number, token, user id, app id, app
     * version, phone model and language.
     */
    private String getToH5Json() {
        PassToJsPayResultBean payResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean headerBean = new PassToJsPayResultBean.HeaderBean();
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());

        payResultBean.setHeader(headerBean);
        String gson = new Gson().toJson(payResultBean);
        LogUtil.i(gson);
        return gson;
    }


    /**
     * Merges one list response into the shared list. ool is true when a page is appended by
     * load-more and false for a fresh load; an empty appended page toasts "no more data", and a
     * null device list leaves everything unchanged.
     */
    private void addDeviceListBean(GetDeviceListResponse deviceListResponse, boolean ool) {

        if (deviceListResponse == null) return;
        List<DeviceInfo> deviceInfoList = deviceListResponse.getDevice_info_list();
        if (ComponentManager.isDeviceListPag && ool) {
            if (deviceInfoList == null || deviceInfoList.size() < 1)
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
        }

        if (deviceInfoList == null) return;
        // With paging on only a fresh load clears the list; with paging off every load replaces
        // it.
        if (ComponentManager.isDeviceListPag) {
            if (!ool) {//上拉加载更多的时候 不清空缓存列表
                if (MainPageHelper.getDeviceListData().size() > 0)
                    MainPageHelper.getDeviceListData().clear();
            }

            share_page_from = deviceListResponse.getShare_page_from();
        } else {
            if (MainPageHelper.getDeviceListData().size() > 0)
                MainPageHelper.getDeviceListData().clear();
        }

        // Both uid lists are rebuilt per call, so after a load-more they hold only that page's
        // devices.
        mUidList = new ArrayList<>();
        mMqttUidList = new ArrayList<>();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo device = deviceInfoList.get(i);

            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(device);

            if (newDeviceInfo.selfDevice()) {
                mUidList.add(newDeviceInfo.getUId());
            }

            if (ComponentManager.isStartMqttList) {
                mMqttUidList.add(newDeviceInfo.getUId());
            }


            // Only an empty list takes the first device directly. Only Belvirex-platform devices go
            // to the camera list, but every device goes to the display list.
            if (MainPageHelper.getDeviceListData().size() == 0) {
                // 第一个设备直接加入到列表
                // 判断是不是jooan的平台的设备,只添加杰安平台的
                if (newDeviceInfo.isPlatformBelvirex()) {
                    mMainPagePresenter.addToCameraList(newDeviceInfo, 0);
                }

                MainPageHelper.getDeviceListData().add(newDeviceInfo);
            }

            // After the first-device case above, index 0 holds this same device with an equal uid,
            // so the loop skips it and the device isn't added twice. A device with a null uid
            // never matches here and is only added when the list was empty.
            for (int j = 0; j < MainPageHelper.getDeviceListData().size(); j++) {
                // 遇到UID不同的设备时, 将newDeviceInfo添加到设备列表
                if (MainPageHelper.getDeviceListData().get(j) != null &&
                        newDeviceInfo.getUId() != null &&
                        !newDeviceInfo.getUId().equals(MainPageHelper.getDeviceListData().get(j).getUId())) {
                    // 判断是不是jooan的平台的设备,只添加杰安平台的
                    if (newDeviceInfo.isPlatformBelvirex()) {
                        mMainPagePresenter.addToCameraList(newDeviceInfo, 0);
                    }

                    MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    break;
                }
            }

        }

        // The first device's uid is saved before deviceListSort runs, so it is the first one in
        // server order.
        if (MainPageHelper.getDeviceListData().size() > 0) {
            AccountManager.saveFirstDeviceId(MainPageHelper.getDeviceListData().get(0).getUId());

        }

        if (MainPageHelper.getDeviceListData().size() > 5 && homePage.getVisibility() == View.VISIBLE) {
            if (mSearchLayout != null) {
                mSearchLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSearchLayout != null) {
                mSearchLayout.setVisibility(View.GONE);
            }
        }

        initHeadView(MainPageHelper.getDeviceListData().size());
        modifyNickName();

        // The sort reports back through addComplete, which redraws the list.
        mMainPagePresenter.deviceListSort(new DeviceListSortCallback() {
            @Override
            public void addComplete() {
                notifyDataSetChanged();
            }
        });
        saveDeiveModelList();

        //查询设备的Mqtt集群
        if (ComponentManager.isStartMqttList && mMqttUidList.size() > 0) {
            mMainPagePresenter.getPhoneMqttParams();
        }
    }

    /**
     * Saves every non-empty model, duplicates included. With no models the previously saved list
     * is kept, and getAds sends these on the next start.
     */
    private void saveDeiveModelList() {
        List<String> saveData = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (!TextUtils.isEmpty(deviceInfo.getDeviceModel()))
                saveData.add(deviceInfo.getDeviceModel());

        }

        if (saveData.size() > 0) {
            SharedPrefsManager.setDataList("device_model_list", saveData);
        }
    }

    /**
     * With devices the empty view is hidden and the footer ad loads with true; without devices
     * message 1 handles the empty view.
     */
    private void showDeviceResult() {

        if (MainPageHelper.getDeviceListData().size() > 0) {
            if (linNoDevice != null)
                linNoDevice.setVisibility(View.GONE);

            FusionUtil.getInstance().loadAd(true, this, container);
        } else {
            mUIHandler.obtainMessage(1, "NO_DEVICE").sendToTarget();
        }
    }

    /**
     * onNewIntent and aliUnbindDeviceSuccess set this pref, and it is cleared again once the
     * refresh is handed to the home tab.
     */
    private void getAllDevice() {
        boolean isForceRefresh = SharedPrefsManager.getBoolean("is_force_refresh_device_list", false);
        Log.i("NewMainDeviceListActivi", "isForceRefresh:" + isForceRefresh);
        getAllDevice(isForceRefresh);
    }

    private void getAllDevice(boolean isForceRefresh) {
        // A missing network only toasts; the request is still attempted. Message 106 shows the
        // loading dialog before either branch.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }

        mUIHandler.sendEmptyMessage(106);

        // The home tab must be added before it can load; if it isn't, nothing is requested but the
        // force pref is still cleared. Without a token the pending bind is dropped and the spinner
        // stopped.
        if (!TextUtils.isEmpty(AccountManager.getToken())) {
            setRefreshing(true);
            if (linNoDevice != null)
                linNoDevice.setVisibility(View.GONE);
            try {
                // The home tab loads and shows the list.
                if (homeFragment.isAdded()) {
                    homeFragment.onRefresh();
                }
                SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
            } catch (Exception e) {
                clearBindDeviceId();
                e.printStackTrace();
            }
        } else {
            clearBindDeviceId();
            setRefreshing(false);
            NormalDialog.getInstance().dismissLoadingDialog();
            ToastUtil.showToast(R.string.token_expires_will_login_again, Toast.LENGTH_SHORT);
        }

    }

    private void toAddDeviceActivity() {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        startActivity(intent);
    }

    /**
     * Goes through runOnUiThread, so callers on worker threads can use it; on the UI thread it
     * runs at once.
     */
    private void notifyDataSetChanged() {
        Log.d("NewMainDeviceListActivi", "notifyDataSetChanged()------------");

        runOnUiThread(() -> {

            if (mDeviceAdapter != null) {
                mDeviceAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 如果device id为空,则进行全部刷新
     *
     * @param devId
     */
    private void updateItemChanged(String devId) {
        try {
            // An empty uid reloads the whole list.
            if (TextUtils.isEmpty(devId)) getAllDevice();
            else {
                LogUtil.i("直播退回UID" + devId);
                for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
                    if (p2PCamera.getUID().equals(devId))
                        break;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAppUpdate(Context context) {
        appUpdateIPresenter.checkAppUpdate(context);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String onRefresh = intent.getStringExtra("OnRefresh");
        Log.e("NewMainDeviceListActivi", "onNewIntent , onRefresh = " + onRefresh);
        // The "OnRefresh" extra comes from clearTopToMainActivity and bindSuccessClearTopToPlayer.
        // The force pref is set before getAllDevice reads it, so this load counts as forced.
        if ("OnRefresh".equals(onRefresh)) {
            //如果是回来再次刷新设备列表 bindSuccess
            bindDeviceId = intent.getStringExtra("bind_device_id");
            notifyDataSetChanged();
            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
            getAllDevice();
            // The home tab opens the bound device once the list has it (set after the refresh,
            // whose onRefresh clears a pending bind).
            new ViewModelProvider(this).get(MainViewModel.class).setBindDeviceId(bindDeviceId);
        }
        // Notification extras and a "play_device_id" are handled on every new intent, whether or
        // not it asked for a refresh.
        dealIntentFromNotification(intent);
        NewDeviceInfo playDevice = MainPageHelper.getNewDeviceBeanById(intent.getStringExtra("play_device_id"));
        if (playDevice != null) {
            toPlayerActivity(playDevice, false);
        }


        //最后处理推送消息url
        dealWithPushMessage(intent);
    }

    /**
     * Runs for each new intent and, with mIntent, at the end of every successful list load; that
     * second call is how notifications for devices missing at push time are served once the list
     * has them. Call intents blank INTENT_FROM after use so a later load doesn't reopen the call
     * screen.
     */
    private void dealIntentFromNotification(Intent intent) {
        if (intent == null) return;
        String intentFrom = intent.getStringExtra("INTENT_FROM");
        String uid = intent.getStringExtra("dev_uid");
        if (TextUtils.isEmpty(intentFrom) || TextUtils.isEmpty(uid)) return;
        if ("INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL".equals(intentFrom)) {
            //一键呼叫
            Log.e("NewMainDeviceListActivi", "一键呼叫222");
            onTouchCallActivity(uid);
            intent.putExtra("INTENT_FROM", "");
        } else if ("INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL".equals(intentFrom)) {
            //一键视频
            if (MainPageHelper.getNewDeviceBeanById(uid) != null) {
                Log.e("NewMainDeviceListActivi", "分享账号不查询22mqtt");
                onTouchVideoCallActivity(uid);
            }
            intent.putExtra("INTENT_FROM", "");
        } else if ("INTENT_FROM_NOTIFICATION".equals(intentFrom)) {
            //从通知栏点击进来的，跳转到我的消息列表
            tryToMsgListActivity(uid);
        } else if ("INTENT_FROM_NOTIFICATION_LT_FLOW_CARD".equals(intentFrom)) {
            //从通知栏点击进来联通流量卡流量不足的消息，跳转到流量套餐页面
            toTrafficPacketActivity(uid);
        } else if ("INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL".equals(intentFrom)) {//从电梯通知栏进来的，进入电梯功能设置界面
            NewDeviceInfo mDeviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
            if (mDeviceInfo != null) {
                NewDeviceSettingActivity.toSettingActivity(this, mDeviceInfo);
            }
        } else if ("INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL".equals(intentFrom)) {//增值服务到期通知过来的，进入增值服务页面
            NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(uid);
            if (info != null) {
                checkValueAdd(this, info);
            }
        }else if ("NTENT_FROM_L2_PLAYBACK".equals(intentFrom)){
            NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(uid);
            if (info != null) {
                toL2PlaybackActivity(info);
            }
        }

        // Cleared once a type was checked, whether or not it matched; the early returns above
        // leave mIntent as it was.
        mIntent = null;//使用完以后干掉
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Code 770 opens the QR scanner only for permission type
     * 2, 16 copies the phone-reminder info into the cached device, 2, 769 and 4 reload on success,
     * and 545 unbinds the returned NVR id through addManualUnbindDevice, which then calls
     * ali_unbindDevice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 770://set QrCode permissions

                if (resultCode == -1) {
                    if (data != null) {
                        int type = data.getIntExtra("permissionType", -1);
                        if (type != 2)
                            return;
                        //扫描二维码
                        Router.toQrCodeCaptureActivity(this);
                    }

                }
                break;

            case 16: {
                if (data != null) {
                    NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (info != null) {
                        NewDeviceInfo oldInfo = MainPageHelper.getNewDeviceBeanById(info.getUId());
                        if (oldInfo != null) {
                            oldInfo.setTelephoneInfo(info.getTelephoneInfo());
                        }
                    }


                }
                break;
            }

            case 2:
                if (data != null && resultCode == -1)
                    getAllDevice();
                break;
            case 769:
                if (resultCode == -1) {
                    if (data != null)
                        getAllDevice();
                }
                break;
            case 4:
                if (resultCode == -1)
                    getAllDevice();
                break;
            case 545:
                if (data != null) {
                    String nvr_iotid = data.getStringExtra("NvrIotid");
                    if (!TextUtils.isEmpty(nvr_iotid))
                        mMainPagePresenter.addManualUnbindDevice(nvr_iotid);
                }
                break;
            case SearchDeviceActivity.REQUEST_SEARCH_DEVICE:
                //搜索里点中的设备：像点设备列表那样打开
                if (data != null && resultCode == -1) {
                    String uid = data.getStringExtra("DEVICE_ID");
                    // The uid's list position is looked up again so the home tab opens it as if
                    // its row had been clicked.
                    homeFragment.onItemClick(MainPageHelper.getNewDeviceBeanById(uid), MainPageHelper.getDevicePosition(uid));
                }
                break;

        }
    }

    /**
     * Built on the main looper. Every camera message is dropped while paused; an online message
     * (2) first cancels a pending wake-up. In the switch, 2 opens what the flags ask for, 5 goes
     * to handleWrongPassword, 262289 carries upgrade progress, IOTYPE_UPGRADE_RESP carries the
     * upgrade reply, and 6 toasts a connect timeout.
     */
    protected void initP2PHandler() {

        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                byte[] data = msg.getData().getByteArray("data");
                if (isPause)
                    return;


                toOnlinePlayer(msg);

                switch (msg.what) {
                    case 2://在线
                        handlerDeviceOnline();
                        break;

                    case 5:
                        handleWrongPassword();
                        break;


                    case 262289:
                        //设备升级进度
                        handleUpgradeProgress(data);
                        break;

                    case FirmwareUpdateUtil.IOTYPE_UPGRADE_RESP:
                        //设备升级
                        handleDeviceUpgrade(data);
                        break;

                    case 6:
                        //设备连接超时
                        ToastUtil.showToast(getString(R.string.device_connect_time_out));
                        break;

                    default:
                        break;
                }
            }
        };

        // This listener, bound to mP2PHandler, is the one registerIOTCListener attaches to
        // cameras, so initP2PHandler must run before any device is clicked.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);

    }

    //通知修改设备名称完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(final NewDeviceInfo newDeviceInfo) {
        // Posted when a device was renamed elsewhere. The entry with the same device id
        // (Objects.equals, so two nulls match) is replaced in place and only its row, i + 1,
        // redraws.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (Objects.equals(newDeviceInfo.getDeviceid(), MainPageHelper.getDeviceListData().get(i).getDeviceid())) {
                MainPageHelper.getDeviceListData().remove(i);
                MainPageHelper.getDeviceListData().add(i, newDeviceInfo);

                if (mDeviceAdapter != null) {
                    mDeviceAdapter.notifyItemChanged(i + headViewCount);
                }
                break;
            }
        }
    }

    /**
     * Called for every online message. Play and settings exclude each other: each needs the other
     * flag off and clears its own. A pending firmware dialog is shown afterwards in either case.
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
     * Once the device reports online, cancels the pending wake-up on mP2PHandler from a
     * single-use worker thread.
     */
    private void toOnlinePlayer(Message message) {
        if (message.what != 2) {
            return;
        }
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                if (wakeupRunnable != null) {
                    mP2PHandler.removeCallbacks(wakeupRunnable);
                }
            }
        });
    }

    /**
     * Polls device-side upgrade progress. The first 4 bytes are read little-endian as a
     * percentage, so replies of 3 bytes or fewer are ignored. While the percentage is below 100,
     * it queries again after 500 ms without blocking the thread that delivered the reply.
     */
    private void handleUpgradeProgress(byte[] bytes) {
        // Example: a reported 40 sets the bar to 20, and 0 sets it to 1 so the bar visibly starts;
        // the device's 100 percent fills only half the bar.
        if (bytes != null && bytes.length > 3) {
            try {
                progressValue = P2PPacket.byteArrayToInt_Little(bytes, 0);
                LogUtil.i("进度查询回调" + progressValue + ",长度:" + bytes.length);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(progressValue / 2);
                    if (progressValue == 0) {
                        progressDialog.setProgress(1);
                    }
                }
                if (progressValue < 100) {
                    // 继续查询升级进度
                    mUIHandler.postDelayed(() -> mCamera.TK_sendIOCtrlToChannel(0, 262288, bytesNull), 500);
                } else {
                    mCamera.TK_disconnect();
                    // After 100 percent the camera is disconnected and a countdown fills the
                    // second half: each tick with an even remaining length adds 1 to timeIndex
                    // from 50, and the finish closes the dialog and reloads the list.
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


    /**
     * Reply 0 starts progress polling and opens the progress dialog; 1 and -1 are only logged.
     * Replies of 3 bytes or fewer are ignored.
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

    /**
     * During a forced-upgrade reconnect it retries once with the built-in default password. The
     * flag is cleared first, so a second refusal toasts a status error.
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
     * The flag is cleared before the dialog opens, so later online messages don't reopen it.
     */
    private void showFirmwareUpdate() {
        if (isFirmUpdate) {
            isFirmUpdate = false;
            mUIHandler.sendEmptyMessage(103);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
        }
    }


    /**
     * A dialog still showing is replaced. Back cancels it but outside taps don't, and the 0 to 100
     * bar starts at the last known progress.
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
     * Clears the field even when the dialog wasn't showing, so handleUpgradeProgress stops
     * updating it.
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
     * Re-enables the list, asks for notification permission, starts MQTT (non-cluster only) when
     * it isn't connected, logs in through getAuthCodeAliLogin when LoginBusiness reports no login,
     * closes a leftover Bluetooth dialog, restarts scanning if Bluetooth was just enabled, and
     * drops the Wi-Fi link when APUtil.targetSdkVersion30() is true.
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
        if (bluBase.showBleDeviceDialog != null && !isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }

        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }
        if (APUtil.targetSdkVersion30()) {
            WifiUtils.getInstance().disconnectWife();
        }
        if (!initLoad) {
            getNotification();
        }

        initLoad = false;
    }


    /**
     * The callback reports whether notifications are on. The banner is shown only when they are
     * off and the home page is visible, and never after the user closed it.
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
     * Coming back from another activity clears the force-refresh pref and restarts visible-device
     * wake-ups.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
        Log.e("NewMainDeviceListActivi", "wakeUpDevice22");
        CameraSessionPool.getInstance().startWakeUpVisibleDevices();

    }

    /**
     * Clears any pending play or settings, empties mP2PHandler's queue (which drops pending update
     * checks, nickname requests and wake-ups), cancels wake-ups and stops the ring sound.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        isStartPlay = false;
        isSettingOpen = false;
        removeCallbacks();
        CameraSessionPool.getInstance().cancelWakeUpVisibleDevices();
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
     * Back cancels a pending play or settings and disconnects the S1 camera before the two-press
     * exit. Other keys return false without calling super.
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

    /**
     * Trace: the first press makes the count 1, toasts and consumes the key; the second makes it 2
     * and exits; later presses return false and do nothing.
     */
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
     * The shared list is cleared before finishing, so a new instance starts empty.
     */
    private void exitApp() {
        if (MainPageHelper.getDeviceListData() != null) {
            MainPageHelper.getDeviceListData().clear();
        }
        finish();
    }

    /**
     * Tears down loading UI, notifications, EventBus, MQTT, receivers and the channel listener.
     * Cameras are disconnected only when getRunningTasks(5) returns no tasks; otherwise streams
     * are left running.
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


    /**
     * Sets the device's cloud display from the continuous-record flag and redraws; the uid must be
     * in the list.
     */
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
        // Runs on every onResume until granted; request code 10086 gets no branch in
        // onRequestPermissionsResult.
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.ACCESS_NOTIFICATION_POLICY)) {
            ActivityCompat.requestPermissions(this,
                    PermissionConstant.ACCESS_NOTIFICATION_POLICY,
                    10086);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 257 retries the last clicked device whatever the grant results are.
        if (requestCode != 1024 && requestCode == 257) {
            handleItemClick(mPosition, false, false);
        }

    }


    private void tryToMsgListActivity(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            Router.toMsgListActivity(this, uid);
        }
    }

    /**
     * Equipment type "2" and S3 devices use the doorbell call screen. The device is looked up with
     * getDeviceInfoById, and nothing opens when it is missing.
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
     * A7B and Ling devices use the doorbell screen; others use the plain call screen.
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
     * Opens the flow recharge page for a device in the list; an unknown uid does nothing.
     */
    private void toTrafficPacketActivity(String uid) {
        NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(uid);
        if (info != null) {
            Bundle bundle = VasProvisionModelImpl.getBundle(info, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), info.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        }
    }

    /**
     * Central success path for a list load. It stores the load time, picks the mode from the
     * version ("v3" is unpaged, any other non-null value paged, null keeps the mode), merges the
     * list on error code "0", requests firmware tasks for own devices, then refreshes device data,
     * notifications, MQTT, wake-ups, pending notifications, renewal reminders and time zones.
     */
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
                // isReloadBanner is passed as ool, so true appends this page to the list instead
                // of replacing it.
                addDeviceListBean(bean, isReloadBanner);
                //获取固件升级信息
                Log.i("NewMainDeviceListActivi", "mUidList " + (mUidList == null ? 0 : mUidList.size()));
                if (mUidList != null && mUidList.size() > 0)
                    mFirmwarePresenter.getFirmwareV2Data(mUidList);
            }
            showDeviceResult();

            getAliDeviceStatusAndProperties();
            getNotification();

        }
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        // Connected cluster mode resubscribes at once; without a connected service, non-cluster
        // mode starts MQTT.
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
        CameraSessionPool.getInstance().startWakeUpVisibleDevices();
        // Replays a notification intent that arrived before its device was in the list.
        dealIntentFromNotification(mIntent);
        checkValueAddRenewalsRemind();
        syncPhoneTimeZone();
        notifyDataSetChanged();

        Log.i("NewMainDeviceListActivi", "bindDeviceId = " + bindDeviceId);
        // A just-bound device is subscribed and opened with handleItemClick(position, true, true),
        // which skips the red-packet prompt and marks it as a bind. When it isn't in the list a
        // failure toast ends this method early.
        if (!TextUtils.isEmpty(bindDeviceId)) {
            subscribeDevice();
            int position = MainPageHelper.getPositionByUid(bindDeviceId);
            Log.i("NewMainDeviceListActivi", "bindDevice,position = " + position);
            if (position == -1) {
                ToastUtil.showToast(getString(R.string.device_state_binding_fail2));
                return;
            }
            handleItemClick(position, true, true);
            clearBindDeviceId();
        }
        DeviceListRequestTimeout = 0;

    }


    /**
     * Example: 3 devices show the device_list text followed by "  (3)" and hide the empty view; 0
     * shows the empty view and loads the footer ad.
     */
    private void initHeadView(int size) {
        tvDeviceCount.setText(getString(R.string.device_list) + "  (" + size + ")");
        if (size > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            linNoDevice.setVisibility(View.VISIBLE);
            FusionUtil.getInstance().loadAd(false, this, container);
        }
    }

    /**
     * Only own isPlatformAli devices whose pref is explicitly false are sent the phone's zone; a
     * missing pref reads as true and sends nothing.
     */
    private void syncPhoneTimeZone() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (newDeviceInfo.isPlatformAli() && newDeviceInfo.selfDevice()) {
                boolean isNeedSetTimezone = SharedPrefsManager.getBoolean("ali_is_set_timezone" + newDeviceInfo.getUId(), true);
                if (!isNeedSetTimezone) {
                    setALiTimezone(newDeviceInfo.getUId());
                }
            }
        }
    }

    /**
     * DST start and end are sent only when exactly two values come back; otherwise both are empty
     * strings.
     */
    private void setALiTimezone(String deviceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        List<String> time = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        if (time.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), time.get(0), time.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        paramsMap.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(deviceId, paramsMap);
    }

    // 判断MQTT是否连接成功且重新订阅指定设备的Topic
    private void subscribeDevice() {
        // Nothing happens without a connected service or when bindDeviceId isn't in the list.
        if (MqttManager.getMqttService() != null) {
            if (MqttManager.getMqttService().isConnected()) {
                NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(bindDeviceId);
                if (deviceInfo != null) {
                    if (ComponentManager.isStartMqttList) {
                        MqttHelper.getInstance().subscribeToServer(bindDeviceId, deviceInfo.getMqttUrl());
                    } else {
                        MqttHelper.getInstance().subscribeToServer(bindDeviceId, null);
                    }
                }
            }
        }
    }

    // 获取阿里设备属性
    private void getAliDeviceStatusAndProperties() {
        // Each isPlatformAli device gets property (without opening a player), status and firmware
        // requests. An NVR ("NVR" or "nvr") with no IPC list or fewer than two IPCs also fetches
        // its subdevices.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (newDeviceInfo.isPlatformAli()) {
                mMainPagePresenter.getAliDeviceProperties(newDeviceInfo, false);
                mMainPagePresenter.getAliDeviceStatus(newDeviceInfo);
                mMainPagePresenter.getFirmware(newDeviceInfo);
                if (newDeviceInfo.getAliInfo().getDevice_type() != null) {
                    if (newDeviceInfo.getAliInfo().getDevice_type().equals("NVR") || newDeviceInfo.getAliInfo().getDevice_type().equals("nvr")) {
                        //获取IPC
                        if (newDeviceInfo.getAliInfo().getIpc() != null) {
                            if (newDeviceInfo.getAliInfo().getIpc().size() < 2) {
                                mMainPagePresenter.getSubdeviceList(newDeviceInfo);
                            }
                            for (int j = 0; j < newDeviceInfo.getAliInfo().getIpc().size(); j++) {
                                Log.e("NewMainDeviceListActivi", "ipcname---:" + newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName());
                                // An IPC name minus its last character is compared with the NVR
                                // name. Example: NVR "ABC" with IPC "ABC1" matches, while "XYZ1"
                                // triggers a fetch; each mismatch sends its own request.
                                if (newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() > 1) {
                                    Log.e("NewMainDeviceListActivi", "---  " + newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().substring(0, newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() - 1));
                                    if (!newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().substring(0, newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() - 1).equals(newDeviceInfo.getAliInfo().getDeviceName())) {
                                        Log.e("NewMainDeviceListActivi", "调用阿里接口");
                                        mMainPagePresenter.getSubdeviceList(newDeviceInfo);
                                    }
                                }
                            }

                        } else {
                            mMainPagePresenter.getSubdeviceList(newDeviceInfo);
                        }

                    }
                }
            }
        }
    }

    /**
     * isPlatformAli devices with no nickname get the camera text plus four random characters at
     * once. The server rename follows 500 ms later on mP2PHandler, so an onPause in between drops
     * it and only the local name remains.
     */
    private void modifyNickName() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (newDeviceInfo.isPlatformAli() && TextUtils.isEmpty(newDeviceInfo.getNickName())) {
                String nickName = getString(R.string.camera) + OtherUtil.getStringRandom(4);
                newDeviceInfo.setNickName(nickName);
                mP2PHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMainPagePresenter.modifyAliDeviceNickName(newDeviceInfo.getUId(), nickName);
                    }
                }, 500);
            }
        }
    }

    /**
     * Message 4 with "" shows the network hint when the list is empty. Non-cluster MQTT is still
     * started, so events can arrive without a list.
     */
    @Override
    public void ali_GetDeviceListFail() {
        clearBindDeviceId();
        Message msg = mUIHandler.obtainMessage(4, "");
        msg.sendToTarget();
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        if (!ComponentManager.isStartMqttList) {
            MqttHelper.getInstance().initMqtt();
        }
    }

    /**
     * "E_000_003" goes to login before the spinner is stopped, and "430" also ends at login. "451"
     * and "460" empty the list, so message 4 shows the error view with that code.
     */
    @Override
    public void ali_GetDeviceListError(String errorCode) {
        clearBindDeviceId();
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        if ("430".equals(errorCode)) {
            handleTokenError();
            return;
        } else if ("451".equals(errorCode) | "460".equals(errorCode)) {
            MainPageHelper.getDeviceListData().clear();
        }
        Message msg = mUIHandler.obtainMessage(4, errorCode);
        msg.sendToTarget();
        if (!ComponentManager.isStartMqttList) {
            MqttHelper.getInstance().initMqtt();
        }
    }

    /**
     * Pairs each address with the same index in the response's device list and sets the url when
     * the uids match. Duplicate urls are then dropped from a copy, and MQTT is started again when
     * there is no service or fewer clients than distinct urls; otherwise all devices are
     * subscribed now.
     */
    public void GetDeviceMqttAddressSucces(GetDeviceMqttAddressResponse getDeviceMqttAddressResponse, GetDeviceListResponse deviceListResponse) {

        List<DeviceInfo> beanList = deviceListResponse.getDevice_info_list();
        deviceMqttAddressList = getDeviceMqttAddressResponse.getDevice_mqtt_address();
        releaseDeviceMqttAddressList = new ArrayList<>(getDeviceMqttAddressResponse.getDevice_mqtt_address());
        for (int i = 0; i < deviceMqttAddressList.size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(beanList.get(i).getUid());
            if (newDeviceInfo != null && newDeviceInfo.getUId().equals(deviceMqttAddressList.get(i).getDevice_id())) {
                newDeviceInfo.setMqttUrl(deviceMqttAddressList.get(i).getUrl() + "");
            }
        }
        // 去除重复的MQTT地址
        for (int i = 0; i < releaseDeviceMqttAddressList.size() - 1; i++) {
            // Example: urls U1, U2, U1, U3, U2 become U1, U2, U3; i = 0 removes the U1 at index 2,
            // then i = 1 removes the trailing U2.
            for (int j = releaseDeviceMqttAddressList.size() - 1; j > i; j--) {
                if (releaseDeviceMqttAddressList.get(j).getUrl().equals(releaseDeviceMqttAddressList.get(i).getUrl())) {
                    releaseDeviceMqttAddressList.remove(releaseDeviceMqttAddressList.get(j));
                }
            }
        }
        Log.e("NewMainDeviceListActivi", "--yj--beanList:" + beanList.toString());
        Log.e("NewMainDeviceListActivi", "--yj--MainPageHelp.getDeviceListData:" + MainPageHelper.getDeviceListData());
        Log.e("NewMainDeviceListActivi", "--yj--GetDeviceMqttAddressSucces:" + releaseDeviceMqttAddressList.size());
        Log.e("NewMainDeviceListActivi", "--yj--MqttManager.getMqttService():" + MqttManager.getMqttService());
        if (MqttManager.getMqttService() != null) {
            Log.e("NewMainDeviceListActivi", "--yj--MqttManager.getMqttService().baseMqttClientList():" + MqttManager.getMqttService().baseMqttClientList());
            if (MqttManager.getMqttService().baseMqttClientList() != null) {
                Log.e("NewMainDeviceListActivi", "--yj--getMqttService().baseMqttClientList:" + MqttManager.getMqttService().baseMqttClientList().size());
            }
        }
        if (MqttManager.getMqttService() == null || (MqttManager.getMqttService().baseMqttClientList() != null && MqttManager.getMqttService().baseMqttClientList().size() < releaseDeviceMqttAddressList.size())) {
            Log.i("mqtt_connect", "main releaseDeviceMqttAddressList = " + releaseDeviceMqttAddressList.size());
            MqttManager.getInstance().setDeviceMqttAddressList(releaseDeviceMqttAddressList, false);
            MqttHelper.getInstance().initMqtt();
        } else {
            handleMqttConnectAction(true);
        }
        mMqttUidList.clear();


    }

    /**
     * The last matching entry wins, and a device with no entry keeps its url.
     */
    public void setDeviceMqttUrl(String uid, NewDeviceInfo newDeviceInfo) {
        if (deviceMqttAddressList != null && deviceMqttAddressList.size() > 0) {
            for (int i = 0; i < deviceMqttAddressList.size(); i++) {
                if (deviceMqttAddressList.get(i).getDevice_id().equals(uid)) {
                    newDeviceInfo.setMqttUrl(deviceMqttAddressList.get(i).getUrl());
                }
            }
        }
    }

    /**
     * Keeps mOnRefresh in step with the spinner.
     */
    private void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
        mOnRefresh = refreshing;
    }

    /**
     * A notice with a body is shown in a SystemNoticeDialog; a null notice or body shows nothing.
     */
    @Override
    public void queryNoticeSuccess(Notice notice) {
        if (notice == null) return;
        Notice.NoticeInfo info = notice.getNotice();
        if (info == null) return;
        SystemNoticeDialog noticeDialog = new SystemNoticeDialog(NewMainDeviceListActivity.this);
        noticeDialog.showDialog(info.getNotice_title(), info.getNotice_content());
    }

    /**
     * The server unbind is done; deleteDevice removes the device locally.
     */
    @Override
    public void unbindDeviceSuccess(String uuid) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showMsgOnUi(this, getString(R.string.unbind_success));
        deleteDevice(uuid);
    }

    @Override
    public void unbindDeviceFail() {
        ToastUtil.showMsgOnUi(this, getString(R.string.vsaas_txtDeleteVideoFail));
        mUIHandler.sendEmptyMessage(103);
    }

    /**
     * Same as unbindDeviceSuccess, but also forces the next list load.
     */
    @Override
    public void aliUnbindDeviceSuccess(String uuid) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showMsgOnUi(this, getString(R.string.unbind_success));
        deleteDevice(uuid);
    }

    @Override
    public void aliUnbindDeviceFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
            }
        });
    }

    /**
     * First step of the 4G "ALILV" unbind; the actual unbind follows here.
     */
    @Override
    public void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader newBaseHeader) {
        mMainPagePresenter.ali_unbindDevice(deviceId);
    }

    @Override
    public void addManualUnbindDeviceError(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    // 判断设备是否在重启
    private boolean isRebooting(NewDeviceInfo info) {
        // Only one rebooting device id is stored, and a device is rebooting when its id equals
        // that one.
        String deviceId = AccountManager.getDeviceRebootInfo(info.getDeviceid());
        return !TextUtils.isEmpty(deviceId) && info.getDeviceid().equals(deviceId);
    }

    /**
     * A row tap. Own devices with an unclaimed flow package, an ICCID and the prompt not yet shown
     * get the claim dialog; everything else plays. mPosition is set only on the play branch.
     */
    @Override
    public void onItemClick(View convertView, int position) {
        final NewDeviceInfo deviceBean = MainPageHelper.getDeviceBeanByPosition(position);
        if (deviceBean == null) return;
        if (isRebooting(deviceBean)) {
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }
        boolean isCostCard = deviceBean.selfDevice() && SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), true) && deviceBean.isExistUnclaimedPkg() && !TextUtils.isEmpty(deviceBean.getICCID());
        if (isCostCard) showTrafficRedEnvelopDialog(deviceBean);
        else {
            this.mPosition = position;
            handleItemClick(position, false, false);
        }
    }

    /**
     * isPlatformBelvirex devices set their cluster url, check firmware, and then run the firmware
     * check, the forced upgrade, the red-packet prompt or playback. isPlatformAli devices load
     * properties first when missing, then wake and play; other platforms do nothing.
     */
    private void handleItemClick(int position, boolean skipRedPkg, boolean isBindDevice) {
        Log.i("NewMainDeviceListActivi", "点击列表播放 ,isBindDevice = " + isBindDevice);
        if (!validPosition(position)) {
            return;
        }
        mDeviceInfo = MainPageHelper.getDeviceListData().get(position);
        if (mDeviceInfo.isPlatformBelvirex()) {
            if (ComponentManager.isStartMqttList) {
                setDeviceMqttUrl(mDeviceInfo.getUId(), mDeviceInfo);
                // A non-empty "bindMqtt" pref overrides the url once and is then removed.
                String bindMqttUrl = SharedPrefsManager.getString("bindMqtt", "");
                Log.e("NewMainDeviceListActivi", "bindMqttUrl:" + bindMqttUrl);
                if (!TextUtils.isEmpty(bindMqttUrl)) {
                    mDeviceInfo.setMqttUrl(bindMqttUrl);
                    SharedPrefsManager.remove("bindMqtt");
                }
            }
            getFirmwareUpdateStatus(mDeviceInfo);
            // A device without a version stops here without a message.
            if (TextUtils.isEmpty(mDeviceInfo.getDeviceVersion())) {
                return;
            }
            showWaitingDialog(getResources().getString(R.string.dialog_loading));
            P2PCamera c = registerIOTCListener();
            // Version "-1": the firmware check answers through onCheckFirmWareResponse, and
            // isFirmUpdate makes the next online message show the upgrade dialog.
            if ("-1".equals(mDeviceInfo.getDeviceVersion())) {
                isFirmUpdate = true;
                isStartPlay = false;
                isSettingOpen = false;
                FirmwareUpdateUtil.checkNewFirmware(mDeviceInfo, c, position);
            } else if (mFirmwarePresenter.firmwareForceUpdate(MainPageHelper.getDeviceListData(), position)) { // 检测是否需要强制升级
                DialogHelper.showToTimeoutDialog(this, getResources().getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                tryForceFirmwareUpdate(position);
            } else {
                boolean showRedPkg = SharedPrefsManager.getBoolean("SHOW_RED_PKG" + mDeviceInfo.getUId(), true);
                boolean raldatro = CommonManager.isCowelf(getPackageName()) || CommonManager.isRaldaTroApp(getPackageName());
                // The red-packet prompt needs an own device, its per-device pref still true, an
                // unclaimed vas, cloud storage on, no skip request and an app that is neither
                // isCowelf nor isRaldaTroApp.
                if (mDeviceInfo.selfDevice() && showRedPkg && showRedPkg(mDeviceInfo) && (CommonManager.isOpenCloudStorage()) && !skipRedPkg && !raldatro) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    CommonDialogManager.showRedPkgDialog(this, mDeviceInfo, position);
                } else { //开始播放
                    isStartPlay = true;
                    isSettingOpen = false;
                    // S3 and S6 wake-up devices turn on automatic wake-up in the IOTC library
                    // before connecting.
                    if (DeviceConfig.supportWakeUp(mDeviceInfo)) {
                        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)) {
                            IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                        }
                    }
                    toPlayerActivity(mDeviceInfo, c, position, isBindDevice);
                }
            }
        } else if (mDeviceInfo.isPlatformAli()) {
            Log.i("NewMainDeviceListActivi", "ali平台 ");
            // Without cached properties they are loaded with createPlayer true, and
            // aliGetDevicePropertiesSuccess then opens the player.
            if (mDeviceInfo.getAliProperties() == null) {
                showLoadingDialog();
                playNewDeviceInfo = mDeviceInfo;
                mMainPagePresenter.getAliDeviceProperties(mDeviceInfo, true);
            } else {
                if (DeviceConfig.supportWakeUp(mDeviceInfo)) {
                    IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).wakeUp();
                }
                Log.i("NewMainDeviceListActivi", "跳转ali播放页");
                toAliCameraPlayerActivity(mDeviceInfo, isBindDevice);
            }
        }
    }

    //阿里设备的播放页由首页标签打开（按设备类型选枪球、三目或普通播放页）
    private void toAliCameraPlayerActivity(final NewDeviceInfo deviceInfo,boolean isPassAuth) {
        homeFragment.toAliCameraPlayerActivity(deviceInfo, isPassAuth);
    }

    /**
     * 弹出等待框
     *
     * @param waitingText
     */
    private void showWaitingDialog(String waitingText) {
        // Exceptions from showing the dialog are caught and printed, so a missing window doesn't
        // stop the caller.
        try {
            NormalDialog.getInstance().showWaitingDialog(this, waitingText, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tryForceFirmwareUpdate(int position) {
        // the home tab's devices come here too: the device and its camera's listener as a click here sets them
        mDeviceInfo = MainPageHelper.getDeviceListData().get(position);
        registerIOTCListener();
        isFirmUpdate = true;
        mFirmwareUpdateInfo = mFirmwarePresenter.getFirmwareUpdateInfo(MainPageHelper.getDeviceListData(), position);
        mCamera = DeviceUtil.getCamera(mDeviceInfo.getUId());
        // A connected camera shows the dialog now and cancels the timeout. Otherwise it connects
        // with the stored password or the built-in default, and the next online message shows the
        // dialog because isFirmUpdate is set.
        if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
            CommonUiManager.getMainHandler().removeCallbacks(mCheckFWUpdateTimeoutRunnable);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
        } else {
            if (!TextUtils.isEmpty(mDeviceInfo.getDevicePasswd()) && !"None".equalsIgnoreCase(mDeviceInfo.getDevicePasswd())) {
                DeviceUtil.conAndStart(mCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
            } else {
                DeviceUtil.conAndStart(mCamera, mDeviceInfo.getUId(), "admin123");
            }
        }
    }

    /**
     * Confirming sends the upgrade command; the device's reply reaches mP2PHandler as
     * IOTYPE_UPGRADE_RESP.
     */
    private void showFirmwareUpdateDialog(P2PCamera camera, FirmwareUpdateInfoBean firmwareUpdateInfoBean) {
        mUpdateDialog = new FirmwareUpdateMainDialog(this);
        mUpdateDialog.setButtonOkListener(new FirmwareUpdateMainDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                FirmwareUpdateUtil.doFirmwareUpgrade(camera, firmwareUpdateInfoBean);
            }
        });
        mUpdateDialog.showUpdateDialog(firmwareUpdateInfoBean);
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void onItemLongClick(View v, int position) {
        if (validPosition(position) == false){
            return;
        }
        mPosition = position;
        NewDeviceInfo itemBean = MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            showDeviceFunctionDialog(itemBean);
        }
    }

    /**
     * 功能列表弹出框
     * @param deviceInfo
     */
    private void showDeviceFunctionDialog(NewDeviceInfo deviceInfo) {

        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()){//防止重复点击
            return;
        }
        // Each action dismisses the dialog first; pin and rename act on the device the dialog was
        // opened for.
        deviceFunctionDialog = new DeviceFunctionDialog(this,deviceInfo);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {
            @Override
            public void onTopDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                toTopDevice(deviceInfo);
            }

            @Override
            public void onModifyDeviceName(NewDeviceInfo info) {//修改设备名字
                deviceFunctionDialog.dismiss();
                showUpCameraNameDialog(deviceInfo);
            }

            @Override
            public void onDeleteDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                showDeleteDialog(info);
            }
        });
        deviceFunctionDialog.show();
    }

    /**
     * 置顶操作
     *
     * @param deviceInfo
     */
    private void toTopDevice(NewDeviceInfo deviceInfo) {
        // Moves the device to the front in place and saves the order as uids joined by "|".
        // Example: pinning B in A, B, C gives "B|A|C". The habit is sent only when it differs from
        // the cached "device_list_sort" value.
        List<NewDeviceInfo> deviceInfoList = new ArrayList<>();
        //先添加要被置顶的
        deviceInfoList.add(deviceInfo);
        //再把其他的设备添加进来
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (!deviceInfo.getUId().equals(MainPageHelper.getDeviceListData().get(i).getUId())) {
                deviceInfoList.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        MainPageHelper.getDeviceListData().clear();
        MainPageHelper.getDeviceListData().addAll(deviceInfoList);
        mDeviceAdapter.notifyDataSetChanged();

        String uIdListStr = "";
        for(int i = 0;i < MainPageHelper.getDeviceListData().size();i++){
            if (i == 0){
                uIdListStr = uIdListStr + MainPageHelper.getDeviceListData().get(i).getUId();
            }else{
                uIdListStr = uIdListStr + "|"+ MainPageHelper.getDeviceListData().get(i).getUId();
            }
        }
        if (!TextUtils.isEmpty(uIdListStr)) {

            UserHabitInfoBean mUserHabitInfo = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
            if(mUserHabitInfo == null || !uIdListStr.equals(mUserHabitInfo.getHabit_value()))
            {
                UserHabitInfoBean userHabitInfoBean = new UserHabitInfoBean("device_list_sort", uIdListStr, "0");
                mMainPagePresenter.setUserHabits(userHabitInfoBean);
            }
        }
    }

    /**
     * The snapshot path comes back asynchronously, so the activity may already be destroyed. An
     * empty path clears the image and shows the default background.
     */
    @Override
    public void showItemBackground(ImageView headImg, int width, int height, int position) {
        if (validPosition(position) == false){
            return;
        }
        mPosition = position;
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
        try {

            MyBitmapUtil.getHeadPath(deviceInfo.getUId(),new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    Log.d("NewMainDeviceListActivi", "name = " + deviceInfo.getNickName() + ""+" , headPath = "+path);
                    if (NewMainDeviceListActivity.this.isDestroyed()){
                        return;
                    }
                    if (!TextUtils.isEmpty(path)) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.menu_item_large_bg);
                        options.error(R.drawable.menu_item_large_bg);
                        options.dontAnimate();
                        Glide.with(NewMainDeviceListActivity.this).load(path).apply(options).into(headImg);
                    }else {
                        Glide.with(NewMainDeviceListActivity.this).clear(headImg);
                        headImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        headImg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online devices, and offline Ling or S3 devices, show the play icon; other offline devices
     * get the offline UI. isPlatformBelvirex rows then switch to the upgrade icon when the version
     * is empty or "-1" or an upgrade is forced.
     */
    @Override
    public void onPlayStatusShow(View playImg, TextView playStatusTv, int position, TextView tv_offline_help) {
        mPosition = position;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainPageHelper.getDeviceListData().get(position) != null) {
                    NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
                    if (deviceInfo.isDeviceOnline()) {
                        playImg.setBackgroundResource(R.drawable.device_play);
                        playStatusTv.setText("");
                        tv_offline_help.setVisibility(View.GONE);
                    }else{
                        if (DeviceConfig.isLing(deviceInfo) || DeviceConfig.isS3(deviceInfo)){

                            playImg.setBackgroundResource(R.drawable.device_play);
                            playStatusTv.setText("");
                            tv_offline_help.setVisibility(View.GONE);
                        }else{

                            updateDeviceStatus(playImg, playStatusTv, deviceInfo, tv_offline_help);
                        }
                    }

                    if (deviceInfo.isPlatformBelvirex()) {//只有JA平台，才有以下情况
                        if (TextUtils.isEmpty(deviceInfo.getDeviceVersion()) || "-1".equals( deviceInfo.getDeviceVersion())) {
                            playImg.setBackgroundResource(R.drawable.update_icon);
                            playStatusTv.setText(R.string.click_upgrade_device);
                        } else {
                            //判断是否需要强制升级,强制升级则设置升级按钮状态
                            boolean result = mFirmwarePresenter.firmwareForceUpdate(MainPageHelper.getDeviceListData(), position);
                            if (result) {
                                LogUtil.i(getString(R.string.force_upgrade_firmware));
                                playImg.setBackgroundResource(R.drawable.update_icon);
                                playStatusTv.setText(R.string.click_upgrade_device);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shown only for own devices or ones with cloud permission. An unclaimed vas shows the red bag
     * on own devices and hides the icon on shared ones; otherwise the icon follows CSDisplay, and
     * unknown values hide it.
     */
    @Override
    public void onCloudShow(HomeVerticalTextImgView cloudImg, int position) {
        mPosition = position;
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
        if (deviceInfo == null || DeviceConfig.notSupportCloudFunctionV2(deviceInfo)){
            cloudImg.setVisibility(View.GONE);
            return;
        }
        if (deviceInfo.selfDevice() || deviceInfo.hasCloudStoragePermission()) {
            cloudImg.setVisibility(View.VISIBLE);
            if (showRedPkg(deviceInfo)){
                if (deviceInfo.selfDevice()){
                    cloudImg.setImageResource(R.drawable.red_bag_icon);
                }else {
                    cloudImg.setVisibility(View.GONE);
                }
            }else {
                if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setVisibility(View.GONE);
                }else if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_will_overdue);
                }else if ("OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_normal);
                }else if ("EXPIRE_SOON".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_expire_soon);
                }else if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_expire);
                }else {
                    cloudImg.setVisibility(View.GONE);
                }
            }

        }else {
            cloudImg.setVisibility(View.GONE);
        }
    }

    /**
     * True only when IsClaimVas is "true" in any case and CSDisplay counts as not opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo){
        if ("true".equalsIgnoreCase(deviceInfo.getIsClaimVas())){
            if (CSDisplay.vasNotOpened(deviceInfo.getCSDisplay())){
                return true;
            }
        }
        return false;
    }

    /**
     * The more icon appears only on own devices. Its up variant marks an available upgrade, taken
     * from the task list for isPlatformBelvirex and from the stored flag for isPlatformAli.
     */
    @Override
    public void showShareDevice(HomeVerticalTextImgView shareDeviceImg, int position) {
        mPosition = position;
        if (validPosition(position) == false){
            return;
        }
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
        if (deviceInfo != null) {
            if (!deviceInfo.selfDevice()) {// 说明不是自己设备
                shareDeviceImg.setVisibility(View.GONE);
            } else {
                shareDeviceImg.setVisibility(View.VISIBLE);
                //分不同平台显示
                if (deviceInfo.isPlatformBelvirex()) {
                    if (getFirmwareUpdateStatus(deviceInfo)) {
                        shareDeviceImg.setImageResource(R.drawable.much_more_up);
                    } else {
                        shareDeviceImg.setImageResource(R.drawable.much_more);
                    }
                } else if (deviceInfo.isPlatformAli()) {
                    if (deviceInfo.getHasNew()) {
                        shareDeviceImg.setImageResource(R.drawable.much_more_up);
                    } else {
                        shareDeviceImg.setImageResource(R.drawable.much_more);
                    }
                }
            }
        }
    }

    /**
     * An unclaimed vas opens its detail page; everything else goes through clickCloudStorage.
     */
    @Override
    public void onCloudImgClick(View v, int position)
    {
        mPosition = position;
        NewDeviceInfo itemBean = MainPageHelper.getDeviceListData().get(position);
        if (showRedPkg(itemBean)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, itemBean,true,null,false);
           return;
        }
        clickCloudStorage(position);
    }

    /**
     * Flow vas types "3" and "5" pass "0" as the third bundle argument and any other type passes
     * "1"; the recharge title is the same in every case.
     */
    @Override
    public void dataCardRecharge(View v, int position) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        mPosition = position;
        NewDeviceInfo itemBean = MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            if ("3".equals(itemBean.getFlowCardVasType())){
                Bundle bundle = VasProvisionModelImpl.getBundle(itemBean, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),itemBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
            }else if ("5".equals(itemBean.getFlowCardVasType())){
                Bundle bundle = VasProvisionModelImpl.getBundle(itemBean, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),itemBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
            }else {
                Bundle bundle = VasProvisionModelImpl.getBundle(itemBean, getString(R.string.traffic_recharge), "1", getString(R.string.traffic_recharge),itemBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
            }
        }
    }

    /**
     * Only own devices that supportPhoneReminder show the icon, and its image follows the reminder
     * status.
     */
    @Override
    public void showPhoneReminder(HomeVerticalTextImgView phoneReminderImg, int position) {
        mPosition = position;
        NewDeviceInfo itemBean = MainPageHelper.getDeviceListData().get(position);
        if (itemBean == null) {
            phoneReminderImg.setVisibility(View.GONE);
            return;
        }
        if (!itemBean.selfDevice()) {
            //不是自己的设备不显示
            phoneReminderImg.setVisibility(View.GONE);
        } else {
            if ("unopen".equalsIgnoreCase(itemBean.getTelephoneCallInfoStatus())){
                phoneReminderImg.setImageResource(R.drawable.icon_call_unopen);
            }else if ("open".equals(itemBean.getTelephoneCallInfoStatus())){
                phoneReminderImg.setImageResource(R.drawable.icon_call_open);
            }else if ("expired".equalsIgnoreCase(itemBean.getTelephoneCallInfoStatus())){
                phoneReminderImg.setImageResource(R.drawable.icon_call_expired);
            }
            if (DeviceConfig.supportPhoneReminder(itemBean) && itemBean.selfDevice()) {
                phoneReminderImg.setVisibility(View.VISIBLE);
            } else {
                phoneReminderImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An expired reminder asks to renew; otherwise the settings page opens with request code 16,
     * whose result updates the cached device.
     */
    @Override
    public void phoneReminder(View v, int position) {
        mPosition = position;
        NewDeviceInfo itemBean = MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            if ("expired".equalsIgnoreCase(itemBean.getTelephoneCallInfoStatus())){
                showExpiredPhoneReminderDialog(itemBean);
            }else {
                Intent intent = new Intent(this, PhoneReminderSetActivity.class);
                intent.putExtra("DEVICE_INFO", itemBean);
                startActivityForResult(intent, 16);
            }
        }
    }

    @Override
    public void upCameraName(int position) {
       Log.i("NewMainDeviceListActivi", "position = " + position);
        mPosition = position;
        NewDeviceInfo itemBean = MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            showUpCameraNameDialog(itemBean);
        }
    }

    @Override
    public void warmingClick(String deviceUid, int position) {
        mPosition = position;
        Router.toMsgListActivity(this,deviceUid);
    }

    /**
     * A row countdown finishing reloads the list.
     */
    @Override
    public void countDownFinish(int position) {
        getAllDevice();
    }

    /**
     * Only one rename dialog at a time. Input is limited by EmojiFilter(50) and the cursor starts
     * at the end. An empty name toasts and keeps the dialog open, the same name toasts and closes
     * it, and a new name is sent before the dialog closes.
     */
    private void showUpCameraNameDialog(NewDeviceInfo itemBean) {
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
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());
        Log.e("NewMainDeviceListActivi", "itemBean.getNickName():" + itemBean.getUId());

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
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }

            }
        });

        showKeyboard(mEditText);
    }

    /**
     * Waits 200 ms on a Timer thread, then focuses the field and toggles the soft keyboard on the
     * UI thread.
     */
    private void showKeyboard(EditText editText) {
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
        // The row is redrawn at mPosition + headViewCount, so mPosition must still be the renamed
        // device's index; upCameraName and onItemLongClick set it.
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
                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }

            @Override
            public void onFailed(String errorCode) {
                NormalDialog.getInstance().dismissWaitingDialog();
                if ("E_000_003".equals(errorCode)) {
                    tokenErrorToLogin();
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }
        });
    }

    /**
     * The per-device pref is cleared as soon as the dialog shows, so each device sees it once.
     * Confirming starts the claim, which answers through claimSuccess or claimFail.
     */
    private void showTrafficRedEnvelopDialog(NewDeviceInfo deviceBean) {
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(this);
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                redEnvelopDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(NewMainDeviceListActivity.this, getString(R.string.waiting_for_verification), true);
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), false);
    }


    /**
     * Request codes 4113 and 4114 get no branch in onRequestPermissionsResult; the update dialog
     * is shown right after either request.
     */
    private void checkPermission() {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS, 4113);
        }
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                ActivityCompat.requestPermissions(this, PermissionConstant.INSTALL_PERMISSIONS, 4114);
            }
        }
    }

    /**
     * Stores the response for message 10. Message 3 is sent only for a newer version whose
     * reminder settings call for a pop-up, while message 10 is sent for any response.
     */
    @Override
    public void onAppUpdateSuccess(AppUpdateResponse appUpdateInfoResponse) {
        if (appUpdateInfoResponse != null) {
            this.appUpdateInfoResponse = appUpdateInfoResponse;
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

    /**
     * Stored for getFirmwareUpdateStatus; all rows redraw so their update icons change.
     */
    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse mFirmwareUpdateResponse) {
        if (mFirmwareUpdateResponse == null) return;
        this.mFirmwareUpdateResponse = mFirmwareUpdateResponse;
        if (mDeviceAdapter != null)
            mDeviceAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtil.d("onGetFirmwareFailed = ");
    }

    /**
     * Stores the intent as mIntent and, when logged out, opens login instead. With device_id and
     * push_type present, a device already in the list is handled now; otherwise the intent is
     * tagged with INTENT_FROM and dev_uid so dealIntentFromNotification opens it after the next
     * successful load.
     */
    private void dealWithPushMessage(Intent intent) {
        this.mIntent = intent;
        if (!PushManager.isLogin(BelvirexApplication.getAppContext())) {
            Intent intentLogin;
            intentLogin = new Intent(this, LoginActivity.class);
            startActivity(intentLogin);
        } else {
            device_id = intent.getStringExtra("device_id");
            String pushType = intent.getStringExtra("push_type");
            Log.e("NewMainDeviceListActivi", "push_type = " + pushType);

            if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(pushType)) {
                return;
            }

            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);
            boolean isL2 = false;
            // Push types "200", "201" and "202" open cloud playback.
            if ("200".equals(pushType) || "201".equals(pushType) || "202".equals(pushType)) {
                isL2 = true;
            }
            if (deviceInfo == null) {
                LogUtil.i("NewMainDeviceListActivi", "deviceBean is null");
                mIntent.putExtra("dev_uid", device_id);
                // A "-1" push for an unknown device sets isValueAddPushMsg and refreshes the home
                // tab; checkValueAddRenewalsRemind finishes it after the load.
                if ("-1".equals(pushType)) {
                    isValueAddPushMsg = true;
                    if (homeFragment != null) {
                        homeFragment.onRefresh();
                    }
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

    /**
     * One-shot: the flag is cleared whether or not the device was found.
     */
    private void checkValueAddRenewalsRemind() {
        if (isValueAddPushMsg && !TextUtils.isEmpty(device_id)) {
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);
            if (deviceInfo != null) {
                checkValueAdd(this, deviceInfo);
            }
        }
        isValueAddPushMsg = false;
    }

    /**
     * The waiting dialog shows first and is closed by each branch that opens a page itself.
     * NOT_SUPPORT toasts and EXPIRED asks to renew. Opened storage opens the video list, and
     * UN_OPEN opens the old card page for "OLD_CS", the vas detail for isPlatformAli devices or
     * isCowelf and isRaldaTroApp apps, or else the buy page with its guide set to "OPEN".
     */
    private void clickCloudStorage(int position) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), true);
        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }
        NewDeviceInfo vasModel = MainPageHelper.getDeviceListData().get(position);
        if (vasModel == null) {
            return;
        }

        if (TextUtils.isEmpty(vasModel.getDeviceModel())) {
            NormalDialog.getInstance().dismissWaitingDialog();
            return;
        }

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
            if ("OLD_CS".equalsIgnoreCase(vasModel.getCSType())) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Intent intent = new Intent(NewMainDeviceListActivity.this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("dev_uid", vasModel.getUId());
                bundle.putString("page_type", "2");
                bundle.putString("device_model", vasModel.getDeviceModel());
                bundle.putString("nick_name", vasModel.getNickName());
                bundle.putString("cs_type", vasModel.getCSType());
                bundle.putSerializable("DEVICE_INFO", vasModel);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                if (vasModel.isPlatformAli()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(this, vasModel, false, null, false);
                } else {
                    if (CommonManager.isCowelf(getPackageName())
                            || CommonManager.isRaldaTroApp(getPackageName())) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(this, vasModel, false, null, false);
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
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
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 开启webSocket service
     */
    private void startJWebSClientService() {
        LogUtil.e("leleTest", "startJWebSClientService");
        JWebSocketClientService.userId = AccountManager.getUserId();
        JWebSocketClientService.token = AccountManager.getToken();
        try {
            Intent service = new Intent(NewMainDeviceListActivity.this, JWebSocketClientService.class);
            startService(service);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * One tip dialog at a time; confirming toggles the switch for the same view and position.
     */
    private void show4GOpenAlarmPushTipDialog(ImageView alarmPushIv, int position) {
        if (null != alarmPushTipDialog && alarmPushTipDialog.isShowing()) {
            return;
        }
        alarmPushTipDialog = new CommonOptionDialog(this);
        alarmPushTipDialog.setContent(getResources().getString(R.string.device4g_open_push_msg_tip));
        alarmPushTipDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                alarmPushTipDialog.dismissDialog();
                setAlarmPushSwitchStatus(alarmPushIv, position);
            }
        });
        alarmPushTipDialog.showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_device_list_layout;
    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo newDeviceInfo) {

    }

    /**
     * 设置消息预警推送开关状态
     *
     * @param buzzerView
     */
    private void setAlarmPushSwitchStatus(ImageView buzzerView, int device_position) {
        // Requests the opposite of the current state: push on gives 0 and off gives 1. The icon is
        // kept in mBuzzerView for the reply handlers, and the waiting dialog closes after 5 s at
        // the latest.
        try {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(device_position);

            if (deviceInfo.getMsgPushEnable())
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

            // Devices with multi-period support resend their new schedule with the new state, and
            // nothing is sent when that schedule is missing. Other devices send the old single
            // schedule, copying only the fields that are set.
            if (deviceInfo.isPlatformBelvirex()) {
                // 极路克
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo)) {
                    //增加版本判断
                    ScheduleBean planBeanNew = deviceInfo.getNewMsgPushSchedule();
                    if (planBeanNew != null) {
                        // CameraStatus.UID and mMqttUri are static and set just before each
                        // dispatch.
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
                // isPlatformAli devices get the MsgPushSwitch property, computed by switchValues
                // from the current value; the reply arrives on the "/thing/properties" topic in
                // iMobileMsgListener.
                items.put("MsgPushSwitch", DeviceListUtil.getInstance().switchValues(deviceInfo.getMsgPushEnableValue()));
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
        // Marks the package as claimed and sets left usage to "1024" locally, then redraws.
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
        // An empty message means a network error and "E_000_003" goes to login; any other text is
        // appended to the failure toast.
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
        // Updates the network type in place, without a redraw.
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
        // Handles only server-sent events with command -1000 for the logged-in user id. What
        // follows depends on Build.BRAND: the first group opens the video call screen in the
        // foreground and rings in the background, the second rings in the background only when its
        // vendor push is supported, the third does nothing here, and any other brand rings in the
        // background.
        Log.e("NewMainDeviceListActivi", "服务器下发推送  event:" + event.getFrom_type());
        if (event != null && event.getFrom_type().equals("server") && event.getCmd() == -1000) {//服务器的主动推送
            String userId = SharedPrefsManager.getString("login_userid", "");// 当前用户的ID
            ServerPushEvent.PushMes p = new Gson().fromJson(event.getPush_mes(), ServerPushEvent.PushMes.class);
            Log.e("NewMainDeviceListActivi", "userId:" + userId + "   pushMes:" + p.getUser_id());
            if (userId.equals(p.getUser_id())) {
                if ("oppo".equalsIgnoreCase(android.os.Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND) || "oneplus".equalsIgnoreCase(Build.BRAND)) {  //oppo
                    if (BelvirexApplication.appInForeground) {
                        Log.e("NewMainDeviceListActivi", "应用处于前台");
                        onTouchVideoCallActivity(event.getFrom_id());
                    } else {
                        startPlayVoice();
                    }
                } else if (("vivo".equalsIgnoreCase(android.os.Build.BRAND) || "iqoo".equalsIgnoreCase(android.os.Build.BRAND))
                        && PushManager.isSupportVivoPush(BelvirexApplication.getAppContext())) {
                    //都是属于vivo，且支持vivo推送
                    if (!BelvirexApplication.appInForeground) {
                        Log.e("NewMainDeviceListActivi", "应用处于后台");
                        startPlayVoice();
                    }
                } else if ("huawei".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.BRAND) || "Redmi".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND)) {
                    //华为、小米、荣耀调第三方
                } else {
                    //其他手机方式
                    if (!BelvirexApplication.appInForeground) {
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
        // Plays the raw doorbell_ring resource; onPause stops it.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.doorbell_ring);
        MediaPlayUtils.getInstance().playVoice(this, uri);
    }

    /**
     * 停止播放语音通知
     */
    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }


    /**
     * "E_000_003" goes to login; any other error toasts the deviceId argument.
     */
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

    /**
     * Share permission "3" removes the device locally and redraws through message 102.
     */
    @Override
    public void shareSuccess(String deviceId, String email, String sharePermission, String shareId, int rowkey, boolean isSelf) {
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
     * Collects the uid of every entry in order, with no ownership filter; null gives an empty
     * ArrayList, which the cloud storage click casts to.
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

    /**
     * May be called off the UI thread; redraws that device's row at position + headViewCount when
     * it is still listed.
     */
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


    /**
     * createPlayer is true only for the click path in handleItemClick, which then opens the player
     * with isPassAuth true.
     */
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
    //主页的成员在首页标签里：打开播放页、分享、消息列表、设备列表回调都交给它
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        homeFragment.toPlayerActivity(deviceInfo, isBindDevice);
    }

    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isFromBaby, boolean isFromCalibrate) {
        homeFragment.toPlayerActivity(deviceInfo, isFromBaby, isFromCalibrate);
    }

    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isFromBaby, boolean isFromCalibrate) {
        homeFragment.toAliCameraPlayerActivity(deviceInfo, isFromBaby, isFromCalibrate);
    }

    public void toShareDeviceActivity(NewDeviceInfo deviceInfo) {
        homeFragment.toShareDeviceActivity(deviceInfo);
    }

    public void toMsgListActivity(NewDeviceInfo deviceInfo) {
        homeFragment.toMsgListActivity(deviceInfo);
    }

    private void handleTokenError() {
        tokenErrorToLogin();
    }

    /**
     * 首页删除分享设备后刷新本页列表和未读状态。
     */
    public void getUnreadMsgStatusSuccess() {
        mUIHandler.sendEmptyMessage(102);
        getNotification();
    }

    /**
     * The home tab hands each page it loaded to its host (it shows the page itself): the host
     * finishes a value-added push that waited for the device list.
     */
    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse deviceListBean, int groupingId) {
        checkValueAddRenewalsRemind();
        // the upgrade tasks of the listed devices, which tryForceFirmwareUpdate reads: those listed
        // so far and this page's, which the home tab lists after this call
        List<String> uids = new ArrayList<>();
        for (NewDeviceInfo info : MainPageHelper.getDeviceListData()) {
            uids.add(info.getUId());
        }
        // Example: with A and B listed and a page holding B and C, tasks are requested for A, B
        // and C.
        if (deviceListBean.getDevice_info_list() != null) {
            for (DeviceInfo info : deviceListBean.getDevice_info_list()) {
                if (!uids.contains(info.getUid())) {
                    uids.add(info.getUid());
                }
            }
        }
        if (!uids.isEmpty()) {
            mFirmwarePresenter.getFirmwareV2Data(uids);
        }
    }

    /**
     * This and the callbacks below are forwarded unchanged to homeFragment.
     */
    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> response) {
        homeFragment.getV5DeviceListByGroupSuccess(response);
    }

    @Override
    public void getPhoneMqttParamsSuccess(UserMqttInfoResponse response) {
        homeFragment.getPhoneMqttParamsSuccess(response);
    }

    @Override
    public void aliGetDevicePropertiesFail(String code) {
        homeFragment.aliGetDevicePropertiesFail(code);
    }

    @Override
    public void queryCallInfoSuccess() {
        homeFragment.queryCallInfoSuccess();
    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> lists) {
        homeFragment.queryGroupingListSuccess(lists);
    }

    @Override
    public void judgeToken(String errorCode) {
        homeFragment.judgeToken(errorCode);
    }

    @Override
    public void showErrMessage(Throwable e) {
        homeFragment.showErrMessage(e);
    }

    @Override
    public void disMissLoading() {
        homeFragment.disMissLoading();
    }

    @Override
    public void shareOperationCallback(boolean isSuccess, boolean isAccept, String msg) {
        homeFragment.shareOperationCallback(isSuccess, isAccept, msg);
    }

    @Override
    public void cancelShareMsgInvalid(String msgId, SystemMessageListResponse.DataBean.RowsBean dataBean) {
        homeFragment.cancelShareMsgInvalid(msgId, dataBean);
    }

    /**
     * Adds the "OnRefresh" extra that onNewIntent turns into a forced reload.
     */
    public static void clearTopToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }

    //通用
    public static void bindSuccessClearTopToPlayer(Activity activity, String deviceId) {
        // Also passes the bound device id, which the reload then opens.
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
     * An empty message shows the network hint, otherwise the generic error text followed by the
     * code; the device list is hidden.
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

    /**
     * mTxNetworkError is taken to exist whenever mIvNetworkError does.
     */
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
        // A dialog that is showing is kept; a dismissal clears both pending-device fields.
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
     * One renewal dialog at a time; OK opens the vas detail page.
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
        // The installed signature is checked against the constant passed to SignCheck, and a
        // mismatch shows the download dialog.
        SignCheck signCheck = new SignCheck(this, "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81");
        if (signCheck.check()) {
            return true;
        } else {
            showDownAppDialog();
            return false;
        }
    }


    /**
     * One dialog at a time, and it can't be closed by tapping outside.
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

    /**
     * One dialog at a time; OK opens the phone reminder H5 page.
     */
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
        // Details are requested only when the switch is open.
        if (isOpen) {
            mMainPagePresenter.getBannerDetails(this);
        }
    }

    /**
     * @param getBannerDetailResponses Event of defined Objec Banner(Information)
     */
    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse getBannerDetailResponses) {
        // An empty list leaves the banner hidden.
        if (getBannerDetailResponses.getData().size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            initBanner(getBannerDetailResponses.getData());
        }
    }

    public void GetDeviceMqttAddressError(GetDeviceMqttAddressResponse getDeviceMqttAddressResponses) {

    }

    /**
     * Shows only when the state is "open" and the current UTC+8 time is strictly inside start and
     * end; the current time is formatted and parsed with the same pattern as both bounds. Example:
     * start 10:00:00 and end 12:00:00 on the same day show it at 11:30:00 but not at exactly
     * 10:00:00. A parse error is rethrown.
     */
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
                String currentTimeText = sdf.format(currentDate).toString();
                System.out.println("Current time in East Asia (GMT+8): " + currentTimeText);

                long startTime = AdHelper.stringToLong(announcementResponse.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                long endTime = AdHelper.stringToLong(announcementResponse.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                long currentTime = AdHelper.stringToLong(currentTimeText, "yyyy-MM-dd HH:mm:ss");
                Log.e("TAG", "startTime:" + startTime+"   endTime:" + endTime + "  Current time in East Asia (GMT+8):"+currentTimeText+"  currentTime1:" + currentTime);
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
     * Marks the notice as showing on bluBase even when it returns early. The dialog is reused;
     * cancel clears that mark and, after 5 or more failures, resets the counter and sets the pref
     * that stops counting.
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

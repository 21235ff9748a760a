/*
 * Runs the home device list: it pages device data per group through the main-page presenter,
 * merges each page into the shared list held by MainPageHelper, and shows it in
 * DeviceListRecyclerAdapter below one header view. A load goes from getAllDevice through
 * requestDeviceList and an optional forced refresh to getDeviceListV5, whose success callback
 * merges the page, asks for the saved order, sets up MQTT topics and redraws the selected group
 * tab. Taps and menu actions store the chosen device in mDeviceInfo and its row in mPosition, then
 * fetch fresh details before opening player, setting, cloud or share screens. Replies arrive
 * through presenter callbacks, a broadcast receiver, an MQTT listener and EventBus subscribers.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.anythink.nativead.api.ATNativeAdView;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.ui.preconnect.PreConnectService;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.P2PManager;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupingSettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockCloudyRemindActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.PlayUtil;
import java.io.File;
import java.util.Collections;
import javax.net.ssl.SSLSocketFactory;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.tutk.IOTC.IOTCAPIs;
import org.greenrobot.eventbus.EventBus;
import com.anythink.core.api.ATSDK;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.launcher.EscanuAdDisplayUtil;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddDeviceToGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionUtil;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.LastestMsgResponse;
import com.raldatro.lib_common_data.OtherUtil;
import kotlin.Unit;
import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.Timer;
import java.util.TimerTask;
import android.bluetooth.BluetoothDevice;
import android.text.InputFilter;
import android.text.Selection;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.OfflineBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.belvirex.basic.util.Check;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_mqtt.help.MqttHelp;
import android.view.ViewGroup;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.qiaoanzhilian.ali.view.main_page.GuideVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.DialogInterface;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupUpdateEvent;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;

/**
 * Acts as the view for several presenters at once. List, firmware, traffic-claim, app-update,
 * system-message and banner callbacks all land on this instance, as do the adapter's row events
 * and the pull-to-refresh events from RefreshUtil.
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView,
        ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener,
        ISystemMessageDetailView,
        AppUpdateView, GetBannerViewListener {
    /**
     * Whether ads may be shown. initAd loads it from AccountManager, the requestAd query result
     * replaces it, showDeviceResult forces it to false for an empty list, and onResume compares it
     * with AccountManager again to detect a change.
     */
    private boolean adDisplay;
    /**
     * Kept so that a second tap while the 4G alarm-push tip is still showing returns early instead
     * of stacking another dialog.
     */
    private CommonOptionDialog alarmPushTipDialog;
    private AppUpdatePresenterImpl appUpdateIPresenter;
    private AppUpdateResponse appUpdateInfoResponse;
    private View bannerLayout;
    /**
     * Shared Bluetooth helper from BluBase.getInstance. initView attaches this fragment's
     * listeners to it, and onDestroy stops discovery and unregisters its receiver.
     */
    private BluBase bluBase;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;
    /**
     * Held so that a second request while this dialog is showing returns early; the phone reminder
     * dialog below follows the same pattern.
     */
    public ConfirmOrCancelDialog cloudStorageDialog;
    private CloudViewModel cloudViewModel;
    public ConstraintLayout con_title;
    private int count;
    private ImageView deleteIv;
    public DeviceFunctionDialog deviceFunctionDialog;
//设备管理弹窗
    public List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList;
    private String device_id;
    public ConfirmOrCancelDialog expiredPhoneDialog;
    public AppCompatImageView img_more_groups;
    private boolean isSleep;
    private boolean isSuccess;
    private QMUILinearLayout linAddDevice;
    private LinearLayout linNoDevice;
    private QMUILinearLayout linTeachingVideo;
    private IVasProvisionModel.OnVasProvisionListener listener;
    /**
     * Set by showLoadingDialog and closed by the property callbacks for devices whose
     * isPlatformAli is true.
     */
    public LoadingDialog loadingDialog;
//加载弹窗
    private ATNativeAdView mATNativeAdView;
    private FusionAdView mATNativeAdViewEscan;
    private Banner mBanner;
    private ImageView mBuzzerView;
    /**
     * Camera handed to the latest playS1Device call.
     */
    private MYCamera mCamera;
    private int mClickType;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    /**
     * Device total for the all-devices tab. It comes from the response count of a group-0 page and
     * drops by one for each local delete. The header shows it only while tab 0 is selected.
     */
    private int mDeviceCount;
    /**
     * Device of the most recent tap or menu action. Several later callbacks read this field
     * instead of taking a device argument, among them rtcDevice, enterCloudyPhone,
     * queryCallInfoSuccess and the MsgPushResponseEvent handler. It must therefore be assigned
     * before those run.
     */
    private NewDeviceInfo mDeviceInfo;
    public RecyclerView mDeviceListRecyclerView;
    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    /**
     * Latest firmware task list from onGetFirmwareSuccess. getFirmwareUpdateStatus looks up device
     * ids in it, so until it arrives each such device reports no update.
     */
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    public GroupsListRecyclerAdapter mGroupsAdapter;
    private IMainPagePresenter mMainPagePresenter;
    /**
     * Row of mDeviceInfo in the data list, without the header offset. Calls that redraw that row
     * add headViewCount.
     */
    private int mPosition;
    /**
     * Pre-connects rows near the viewport and wakes visible devices from onResume until onPause
     * cancels it.
     */
    private PreConnectService mPreConnectService;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public Button mTxClickRetry;
    public TextView mTxNetworkError;
    /**
     * Rebuilt by each dealDeviceInfoData call. It holds the UIDs of the user's own devices only,
     * for the firmware query.
     */
    private List<String> mUidList;
    private FirmwareUpdateMainDialog mUpdateDialog;
    /**
     * Used by wakeupLocalS1Device for the wake-up call.
     */
    private ZALIVEIngenicHandler mZAliveHandler;
    public LinearLayout networkErrorLayout;
    /**
     * Created by the rename dialog's confirm button right before modifyDeviceName uses it.
     */
    private NicknameChangedPresenter nicknameChangedPresenter;
    public RelativeLayout notificationLayout;
    private ProgressDialog progressDialog;
    private TrafficRedEnvelopDialog redEnvelopDialog;
//流量红包弹框
    public RelativeLayout rlGroups;
    public RecyclerView rv_groups;
    /**
     * Most recent more menu. Its own actions and clickCloudStorage dismiss it.
     */
    private ShowMoreDialog showMoreDialog;
    private AppCompatTextView tvAddContent;
    private TextView tvDeviceCount;
    private String TAG = "HomeFragment";
    public int SYSTEM_MESSAGE_REQUEST_CODE = 153;
    /**
     * Last scroll delta beyond five pixels. Its sign decides whether attaching rows pre-connect
     * the items above or the items below.
     */
    private int scroll_dy = 0;
    private boolean isValueAddPushMsg = false;
    private byte[] bytesNull = new byte[8];
    /**
     * Target alarm-push value, 1 for on and 0 for off. setAlarmPushSwitchStatus sets it to the
     * opposite of the device's current flag. The reply handlers then overwrite it with the value
     * the device reports back.
     */
    private int warmPushState = 0;
    private int mCount = 0;
    private int progressValue = 0;
    /**
     * Play and setting flags written by handleItemClick and the setting menu action, and reset in
     * onPause and onDestroy.
     */
    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private boolean isFirmUpdate = false;
    private boolean mForceUpdateC9CFirmware = false;
    /**
     * True between onPause and the next onResume.
     */
    private boolean isPause = false;
    /**
     * Adapter positions run one ahead of data positions because initHeadView adds exactly one
     * header view. Every notifyItemChanged here adds this offset, so data row 2 is adapter row 3.
     */
    private int headViewCount = 1;
 // 添加头部
    public int videocall_status = -1;
    /**
     * Counts failed list loads handled by message 4 while the DeviceListRequestTimeout preference
     * is false, which initView stores. From the sixth failure on, the view model is asked to show
     * the announcement. The bind flow in getV5DeviceListSuccess resets the count to 0.
     */
    private int DeviceListRequestTimeout = 0;
    /**
     * Group tabs in display order. Index 0 is treated as the all-devices tab throughout: requests
     * for tab 0 use groupingId 0, and its header count comes from mDeviceCount.
     * initMainDeviceRecycleView seeds one local entry, and queryGroupingListSuccess replaces the
     * whole list with the server's.
     */
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    /**
     * True while the all-devices tab is selected. It decides whether the add card opens device
     * setup or the add-to-group screen, and how offline-BLE updates are redrawn.
     */
    private boolean isAllDevice = true;
    /**
     * Index into mGroupingList of the selected tab. getAllDevice resets it to 0, and
     * queryGroupingListSuccess pulls it back to the last index when the list shrinks.
     */
    private int mGropingPosition = 0;
    /**
     * Set just before a reload so that addDeviceListBean first drops the cached entries of the
     * reloaded group. addDeviceListBean clears it again after merging.
     */
    private boolean isRefreshingState = false;
    /**
     * Set once Bluetooth is switched on or the BLE prompt is dismissed through getClickIgnore.
     * While it is true, each successful list load starts a quiet BLE search. Switching Bluetooth
     * off clears it.
     */
    private boolean firstStartSearchBle = false;
    /**
     * While false, the first grouping list result loads every group's devices. Once a
     * grouping-page return or a type-2 GroupUpdateEvent sets it, later results only reselect the
     * current tab.
     */
    private boolean updateGroupData = false;
    /**
     * Set by the close icon. From then on getNotification no longer checks the notification
     * permission for this fragment instance.
     */
    public boolean closeNotification = false;
    /**
     * Handler built without a Looper, so it runs on the looper of the thread that constructs the
     * fragment. Numeric messages go to dispatchMsg, and onDestroy drops every pending message and
     * delayed runnable.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            dispatchMsg(message);
            super.handleMessage(message);
        }
    };
    /**
     * Guards paging. It is set true before a next-page request and back to false on success or
     * failure, so scroll and push events don't fire overlapping page requests.
     */
    private boolean mIsLoading = false;
    /**
     * Handed to the timeout dialog shown while a forced firmware update is checked. Running it
     * closes the loading state and tells the user to make sure the device is online.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disMissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };
    /**
     * Only img_more_groups gets this listener, in initView. Both screens are started through the
     * host activity, so their results go to the activity and not to this fragment. The
     * add-to-group screen uses the same request code, 773.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.img_more_groups) {
                if (id == R.id.img_search) {
                    getmActivity().startActivityForResult(new Intent(getmActivity(), SearchDeviceActivity.class), SearchDeviceActivity.REQUEST_SEARCH_DEVICE);
                }
            } else {
                Intent intent = new Intent(getmActivity(), GroupingSettingsActivity.class);
                getmActivity().startActivityForResult(intent, 773);
            }
        }
    };
    /**
     * Registered in initReceiver and unregistered in onDestroy. onReceive runs on the main thread
     * because no handler is given at registration. Several of the actions only redraw the list
     * from the shared cache.
     */
    private BroadcastReceiver mMainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "action = " + action);
            if (action.equals("formatsdcard")) {
                notifyDataSetChanged();
            } else if (action.equals("sensewarm")) {
                notifyDataSetChanged();
            } else if (action.equals("deleteDevice")) {
                // Deletion broadcasts go through the handler as message 2, which only redraws the
                // list.
                mUIHandler.sendEmptyMessage(2);
            } else if (action.equals("changeMainBitmap")) {
                LogUtil.i(TAG, "\u66f4\u65b0\u9996\u9875");
                notifyDataSetChanged();
            } else if (action.equals("IpcLiveViewReceiver")) {
                notifyDataSetChanged();
            } else if (action.equals("deviceSetting")) {
                // A settings screen reports back with the device UID, a position and a type. Only
                // type 1 removes that device locally, through deleteDevice, which also adjusts the
                // counts.
                int position = intent.getIntExtra("position", -1);
                int type = intent.getIntExtra("type", -1);
                String devUid = intent.getStringExtra("dev_uid");
                LogUtil.e(TAG,
                        "\u8bbe\u7f6e\u56de\u6765\uff0cUID:" + devUid + ",position:" + position + ",type:" + type);
                if (type != 0 && type == 1) {
                    deleteDevice(devUid);
                }
            } else if (action.equals("changeNetWork")) {
                // A network change triggers a full reload, including a reset to the all-devices
                // tab.
                getAllDevice();
            } else if (action.equals("alipush")) {
                // Passes the received push token to the push helper under the A_LI channel.
                PushHelper.onReportToken(intent.getStringExtra("push_token"), PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                // Going to the background closes every P2P connection.
                P2PManager.getInstance().disConnectAllDisconnect();
            } else if (!action.equals("foreground") && action.equals("disconnectAllDevice")) {
                LogUtil.i(TAG, "\u65ad\u5f00\u6240\u6709\u8bbe\u5907");
            }
        }
    };
    private boolean initLoad = true;
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();
    private Dialog mAlertDialog = null;
    private EditText mEditText = null;
    /**
     * Receives device MQTT messages for the whole list. It is registered in onResume and removed
     * in onDestroy, and it moves the work onto the UI thread because that work touches views and
     * the adapter. Parsing uses fastjson, and in a properties message only the first matching item
     * key is handled.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Property replies: a MsgPushSwitch item carries the key that
                    // setAlarmPushSwitchStatus sends for devices whose isPlatformAli is true, and
                    // video_on_off_enable carries the key that setCameraSwitch sends.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject root = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) root.get("items");
                        if (items != null) {
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject pushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (pushSwitch != null) {
                                    // A value of 1 means enabled.
                                    int value = (Integer) pushSwitch.get("value");
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setMsgPushEnable(value == 1);
                                        warmPushState = value;
                                        // The change is written back to the shared cache so that
                                        // readers of MainPageHelper see it. The row at mPosition
                                        // is then redrawn.
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, value);
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                // The time-out started in setAlarmPushSwitchStatus is cancelled
                                // and the waiting dialog closed on every MsgPushSwitch reply, even
                                // one without a usable value.
                                removeTimeOut();
                                disMissLoading();
                            } else if (items.containsKey("TimeZoneInfo")) {
                                // A TimeZoneInfo reply is stored as a per-device preference keyed
                                // by the iotId, marking that the time zone has been set.
                                String iotId = root.getString("iotId");
                                if ((JSONObject) items.get("TimeZoneInfo") != null) {
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            } else if (items.containsKey("video_on_off_enable")) {
                                // The whole list is redrawn, and the new value goes into
                                // mDeviceInfo, which setCameraSwitch assigned to the device being
                                // switched.
                                JSONObject videoSwitch = (JSONObject) items.get("video_on_off_enable");
                                if (videoSwitch != null) {
                                    int value = (Integer) videoSwitch.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e("TAG", "\u6444\u50cf\u5934\u5173\u673a\u63d0\u793a\u56de\u8c03");
                                    if (mDeviceAdapter != null) {
                                        mDeviceAdapter.notifyDataSetChanged();
                                    }
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setVideo_on_off_enable(value);
                                    }
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                // The waiting dialog closes whether or not the reply carried the
                                // switch item.
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Any parse error or missing field in an event message is caught and only
                        // printed, so a bad payload leaves the list unchanged.
                        try {
                            JSONObject root = JSON.parseObject(msg);
                            // Only NetworkTypeChange events are acted on. The device is looked up
                            // by iotId in the shared cache, and nothing happens when it isn't
                            // there.
                            if ("NetworkTypeChange".equals(root.getString("identifier"))) {
                                JSONObject value = root.getJSONObject("value");
                                String iotId = root.getString("iotId");
                                int networkType = value.getInteger("NetworkType");
                                String networkCarrier = value.getString("network_carrier");
                                String iccid = value.getString("iccid");
                                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(iotId);
                                if (deviceBean != null) {
                                    // The stored type is a string, so the reported integer is
                                    // compared as text.
                                    if (!deviceBean.getNetworkType().equals(String.valueOf(networkType))) {
                                        deviceBean.setNetworkType(networkType);
                                    }
                                    // carrier or SIM card changed: reload the whole list
                                    if (!deviceBean.getNetworkCarrier().equals(networkCarrier)
                                            || !deviceBean.getICCID().equals(iccid)) {
                                        getAllDevice();
                                    }
                                    Log.i(TAG, "iccid = " + iccid + " , getICCID = " + deviceBean.getICCID());
                                    // A new ICCID on a device that was in the middle of a
                                    // data-card switch means the switch has finished. Both stored
                                    // markers are removed, and isDataCardSwitchDevice returns
                                    // false from then on.
                                    if (!deviceBean.getICCID().equals(iccid) && isDataCardSwitchDevice(deviceBean)) {
                                        AccountManager.removeDoubleFlowCardSoftSwitch(deviceBean.getDeviceid());
                                        AccountManager.removeDoubleFlowCardSoftSwitchTime(deviceBean.getDeviceid());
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
     * Turns one page of the response into list entries, merges them into the shared MainPageHelper
     * list and returns only this page's entries. groupingId 0 means the all-devices list. Its
     * entries are flagged allGroupingId, and a device that is both in a group and in the
     * all-devices list keeps one cached entry with the group's id and that flag set. A missing
     * device list returns an empty list without touching the cache or the refresh flag.
     */
    private List<NewDeviceInfo> addDeviceListBean(GetDeviceListResponse response, int groupingId) {
        List<NewDeviceInfo> list = new ArrayList<>();
        List<DeviceInfo> device_info_list = response.getDevice_info_list();
        if (device_info_list == null) {
            return list;
        }
        List<NewDeviceInfo> otherGroupDevices = new ArrayList<>();
        // Refresh trace for tab 0. The cache holds A (group 5, also in all), B (group 0, all) and
        // C (group 5 only). The loop removes B and clears A's flag. A and C are then moved aside
        // and the cache is emptied. A page of A and B adds both with group 0, and the restore step
        // gives A back group 5 and appends C.
        if (isRefreshingState) {
            // on refresh, drop the cached entries that belong to the group being reloaded
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                LogUtil.i(TAG,
                        "\u5237\u65b0\uff0c\u5148\u6e05\u9664\u6570\u636e mGropingPosition = " + mGropingPosition);
                Iterator<NewDeviceInfo> iterator = MainPageHelper.getDeviceListData().iterator();
                while (iterator.hasNext()) {
                    DeviceInfo deviceInfo = iterator.next().getDeviceInfo();
                    if (deviceInfo == null) {
                        continue;
                    }
                    // Reloading all devices: entries that exist only in the all-devices list are
                    // removed. Group entries lose the flag, which the new page sets again for the
                    // devices it still contains.
                    if (groupingId == 0) {
                        if (deviceInfo.isAllGroupingId()) {
                            if (deviceInfo.getGroupingId() == 0) {
                                iterator.remove();
                                continue;
                            }
                            deviceInfo.setAllGroupingId(false);
                        }
                        continue;
                    }
                    // Reloading one group: its entries that are also in the all-devices list fall
                    // back to group 0 under the all-devices name. The rest are removed so the new
                    // page can add them again.
                    if (groupingId == deviceInfo.getGroupingId()) {
                        if (deviceInfo.isAllGroupingId()) {
                            deviceInfo.setGroupingId(0);
                            deviceInfo.setGroupingName(getResources().getString(R.string.all_devices));
                            continue;
                        }
                        iterator.remove();
                    }
                }
            }
            // For a tab-0 reload, everything left in the cache belongs to other groups. It is set
            // aside and the cache emptied so that the page fills it fresh. The set-aside entries
            // are merged back after the loop.
            if (groupingId == 0) {
                otherGroupDevices.addAll(MainPageHelper.getDeviceListData());
                Log.i(TAG, "\u5176\u5b83\u5206\u7ec4\u8bbe\u5907\u5217\u8868size = " + otherGroupDevices.size());
                MainPageHelper.getDeviceListData().clear();
            }
        }
        for (DeviceInfo info : device_info_list) {
            NewDeviceInfo newInfo = new NewDeviceInfo(info);
            // Entries whose isPlatformBelvirex is true are also handed to the presenter's camera
            // list.
            if (newInfo.isPlatformBelvirex()) {
                mMainPagePresenter.addToCameraList(newInfo, 0);
            }
            newInfo.setGroupingId(groupingId);
            if (groupingId == 0) {
                newInfo.getDeviceInfo().setAllGroupingId(true);
                // A UID not yet cached is appended to the end of the shared list and counted in
                // this page's result.
                if (!MainPageHelper.isContainsUid(newInfo.getUId())) {
                    MainPageHelper.getDeviceListData().add(newInfo);
                    list.add(newInfo);
                    continue;
                }
                // already cached: keep its grouping and replace the entry
                for (NewDeviceInfo existing : MainPageHelper.getDeviceListData()) {
                    if (existing.getUId().equals(newInfo.getUId())) {
                        newInfo.getDeviceInfo().setAllGroupingId(true);
                        newInfo.setGroupingId(existing.getGroupingId());
                        newInfo.setGroupingName(existing.getGroupingName());
                        // The replacement is removed and then appended, so a reloaded all-devices
                        // entry moves to the end of the shared list. For tab 0, queryUserHabits
                        // runs afterwards in getV5DeviceListSuccess.
                        MainPageHelper.getDeviceListData().remove(existing);
                        MainPageHelper.getDeviceListData().add(newInfo);
                        list.add(newInfo);
                        break;
                    }
                }
                continue;
            }
            // Group pages take the group's name from the current tab list. With no match, the
            // entry keeps whatever name it came with.
            for (GroupingBean bean : mGroupingList) {
                if (bean.getGroupingId() == groupingId) {
                    newInfo.setGroupingName(bean.getGroupingName());
                    break;
                }
            }
            if (!MainPageHelper.isContainsUid(newInfo.getUId())) {
                MainPageHelper.getDeviceListData().add(newInfo);
                list.add(newInfo);
            } else {
                // Unlike the tab-0 path, a cached entry from a group page is replaced at the same
                // index. It keeps its position and inherits the cached allGroupingId flag.
                for (int index = 0; index < MainPageHelper.getDeviceListData().size(); index++) {
                    NewDeviceInfo existing = MainPageHelper.getDeviceListData().get(index);
                    if (existing.getUId().equals(newInfo.getUId())) {
                        newInfo.getDeviceInfo().setAllGroupingId(existing.getDeviceInfo().isAllGroupingId());
                        newInfo.setGroupingId(groupingId);
                        newInfo.setGroupingName(newInfo.getGroupingName());
                        MainPageHelper.getDeviceListData().remove(existing);
                        MainPageHelper.getDeviceListData().add(index, newInfo);
                        list.add(newInfo);
                        break;
                    }
                }
            }
        }
        // restore the devices of other groups that were cached before the refresh
        if (isRefreshingState && groupingId == 0) {
            for (NewDeviceInfo info : otherGroupDevices) {
                if (!MainPageHelper.isContainsUid(info.getUId())) {
                    MainPageHelper.getDeviceListData().add(info);
                    continue;
                }
                // A device that the new page also returned keeps the new data but gets back the
                // group id and name it had before the refresh.
                NewDeviceInfo deviceInfoById = MainPageHelper.getDeviceInfoById(info.getUId());
                if (deviceInfoById != null) {
                    deviceInfoById.setGroupingId(info.getGroupingId());
                    deviceInfoById.setGroupingName(info.getGroupingName());
                    MainPageHelper.updateNewDeviceInfo(deviceInfoById);
                }
            }
        }
        // Cleared on every path that reaches here, so only the first page after a refresh drops
        // cached entries. A later page of the same group merges normally.
        isRefreshingState = false;
        return list;
    }

    private void checkAppUpdate(String first, String second, String third, boolean flag) {
        appUpdateIPresenter.checkAppUpdate(getActivity(), first, second, third, flag);
    }

    /**
     * Emptying the bind id stops getV5DeviceListSuccess from opening that device again on the next
     * load.
     */
    private void clearBindDeviceId() {
        myViewModel.setBindDeviceId("");
    }

    private void deleteDevices() {
        // Reached through handler message 2. It does nothing once the host activity is gone.
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }
        notifyDataSetChanged();
    }


    /**
     * For each device whose isPlatformAli is true, this requests properties without opening a
     * player, along with status and firmware. An NVR also gets its sub-device list requested when
     * it has no IPC list, has fewer than two IPCs, or has any IPC whose name minus its last
     * character differs from the NVR's name. Several requests can therefore go out for one device.
     */
    private void getAliDeviceStatusAndProperties() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
            if (info.isPlatformAli()) {
                mMainPagePresenter.getAliDeviceProperties(info, false);
                mMainPagePresenter.getAliDeviceStatus(info);
                mMainPagePresenter.getFirmware(info);
                if (info.getAliInfo().getDevice_type() != null && (info.getAliInfo().getDevice_type().equals("NVR") || info.getAliInfo().getDevice_type().equals("nvr"))) {
                    if (info.getAliInfo().getIpc() != null) {
                        if (info.getAliInfo().getIpc().size() < 2) {
                            mMainPagePresenter.getSubdeviceList(info);
                        }
                        for (int j = 0; j < info.getAliInfo().getIpc().size(); j++) {
                            LogUtil.i(TAG, "ipcname---:" + info.getAliInfo().getIpc().get(j).getDeviceName());
                            // Example: an NVR named X with IPCs X1 and X2 strips both names to X.
                            // Both match, so no extra request is made for them.
                            int size = info.getAliInfo().getIpc().get(j).getDeviceName().length();
                            if (size > 1) {
                                String ipc = info.getAliInfo().getIpc().get(j).getDeviceName().substring(0, size - 1);
                                if (!ipc.equals(info.getAliInfo().getDeviceName())) {
                                    LogUtil.e(TAG, "调用阿里接口");
                                    mMainPagePresenter.getSubdeviceList(info);
                                }
                            }
                        }
                    } else {
                        mMainPagePresenter.getSubdeviceList(info);
                    }
                }
            }
        }
    }


    /**
     * Starts a full reload from the first page of the all-devices tab. Without a network it only
     * shows a toast, and the request still goes out. A missing token instead closes the loading
     * dialog, clears the bind id and sends the user to login.
     */
    private void getAllDevice() {
        if (getmActivity() == null || getmActivity().isFinishing()) {
            LogUtil.e(TAG, "getActivity()为空！ mActivity = " + mActivity + " getActivity() = " + getActivity());
            return;
        }

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }
        // Message 106 shows the loading dialog before the token is checked. The no-token branch
        // closes it again.
        mUIHandler.sendEmptyMessage(106);
        if (!TextUtils.isEmpty(AccountManager.getToken())) {
            setRefreshing(true);
            isRefreshingState = true;
            mGropingPosition = 0;
            isAllDevice = true;
            //点击同盟，该分组页码 0
            mPageRowKeyMap.put(0, null);
            // Moves the tab highlight back to all devices and hides the empty placeholder while
            // the load runs.
            mGroupsAdapter.setGroupCheck(0);
            if (linNoDevice != null) {
                linNoDevice.setVisibility(View.GONE);
            }
            requestDeviceList();
        } else {
            clearBindDeviceId();
            setRefreshing(false);
            //token 过期，跳登录页面！
            NormalDialog.getInstance().dismissLoadingDialog();
            ToastUtil.showToast(R.string.token_expires_will_login_again, 0);
            tokenErrorToLogin();
        }
    }

    /**
     * Post-load work over the whole shared list. It collects the UIDs of own devices for a
     * firmware query, leaving shared devices out, starts the queries for devices whose
     * isPlatformAli is true, and fills in missing nicknames. getV5DeviceListSuccess calls it
     * directly for a non-empty page and again two seconds later. getV5DeviceListByGroupSuccess
     * calls it once.
     */
    private void dealDeviceInfoData() {
        mUidList = new ArrayList<>();
        List<NewDeviceInfo> deviceInfoList = MainPageHelper.getDeviceListData();
        for (NewDeviceInfo info : deviceInfoList) {
            if (info.selfDevice()) {
                //过滤掉分享设备
                mUidList.add(info.getUId());
            }
        }
        getAliDeviceStatusAndProperties();
        if (mUidList != null && !mUidList.isEmpty()) {
            mFirmwarePresenter.getFirmwareV2Data(mUidList);
        }

        LogUtil.d(TAG, "设备列表保存设备总数 = " + MainPageHelper.getDeviceListData().size());
        modifyNickName();
    }

    private void delayDealDeviceInfoData() {
        // Runs dealDeviceInfoData again on the handler after two seconds. onDestroy removes it if
        // the fragment goes away first.
        if (mUIHandler != null) {
            mUIHandler.postDelayed(this::dealDeviceInfoData, 2000);
        }
    }

    /**
     * 消息指令处理
     */
    private void dispatchMsg(Message msg) {
        // Handler codes: 109 toasts offline, 103 closes the loading state, 2 redraws after a
        // delete, and 52 stops the refresh animation. 1 shows or hides the empty view, 4 handles a
        // failed load, 108 toasts a status error, and 106 replaces any loading dialog with a fresh
        // one.
        switch (msg.what) {
            case 109:
                ToastUtil.showShort(R.string.device_offline);
                break;
            case 103:
                this.disMissLoading();
                break;
            case 2:
                deleteDevices();
                break;
            case 52:
                hideItemPopups();
                break;
            case 1:
                handleNoDevices(msg);
                break;
            case 4: {
                // Message 4 carries the error code or message, or an empty string. With cached
                // devices, the stale list stays visible and the error view is hidden. Only an
                // empty list shows the error screen.
                String error = (String) msg.obj;
                if (linNoDevice != null) {
                    if (!MainPageHelper.getDeviceListData().isEmpty()) {
                        linNoDevice.setVisibility(View.GONE);
                        hideGetDeviceListErrorUI();
                        notifyDataSetChanged();
                    } else {
                        showGetDeviceListErrorUI(error);
                    }
                }
                if (!SharedPrefsManager.getBoolean("DeviceListRequestTimeout", false)) {
                    DeviceListRequestTimeout += 1;
                    if (DeviceListRequestTimeout > 5) {
                        myViewModel.setShowAnnouncement(true);
                    }
                }
                break;
            }
            case 108: {
                ToastUtil.showShort(R.string.device_status_error);
                break;
            }
            case 106: {
                // The loading dialog needs a live activity window, so this case stops once the
                // host is destroyed.
                if (getmActivity() == null || getmActivity().isDestroyed()) {
                    return;
                }
                NormalDialog.getInstance().dismissLoadingDialog();
                NormalDialog.getInstance().showLoadingDialog(getmActivity(), true);
            }
        }
    }

    private void forceRefresh(NewMainPagePresenter.ForceRefreshCallback callback) {
        mMainPagePresenter.forceRefresh(callback);
    }

    private void dismissUIDialog() {
        // Posts to mUIHandler so that callers on other threads can close the loading state.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                disMissLoading();
            }
        });
    }

    private void deleteDeviceReduceNum(NewDeviceInfo deviceInfo) {
        // Keeps the header counts in step with a local delete. A device in group 3 that is also in
        // the all-devices list lowers both group 3's count and mDeviceCount by one. A device only
        // in group 3 lowers just group 3. A group-0 device lowers just mDeviceCount.
        if (deviceInfo.getGroupingId() != 0) {
            //先找到这个设备所属的分组
            for (GroupingBean grouping : mGroupingList) {
                if (grouping.getGroupingId() == deviceInfo.getGroupingId()) {
                    grouping.setDeviceCount(grouping.getDeviceCount() - 1);
                    break;
                }
            }
            //如果这个设备有同盟分组，则同盟分组人数也要减1
            if (deviceInfo.getDeviceInfo().isAllGroupingId()) {
                mDeviceCount--;
            }
        } else {//无分组的设备
            mDeviceCount--;
        }
    }

    /**
     * 点击查看云存储
     *
     * @param deviceInfo
     */
    private void clickCloudStorage(NewDeviceInfo deviceInfo) {
        // Closes the more menu, then routes by cloud-storage state in a fixed order. A device with
        // no model does nothing. A device whose isInSpiritDevice is true goes straight to the
        // cloud video list. Then NOT_SUPPORT, EXPIRED, opened and UN_OPEN are checked. An unopened
        // device goes to CloudCardActivity when its type is OLD_CS, to the vasOpenDetail flow when
        // isPlatformAli is true, and otherwise to the buy page with the guide set to OPEN.
        String loadStr = getString(R.string.loading_please_wait);// 加载中请稍后...
        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }
        if (deviceInfo != null) {
            if (TextUtils.isEmpty(deviceInfo.getDeviceModel())) {
                disMissLoading();
            } else if (deviceInfo.isInSpiritDevice()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                //设备不支持该功能
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                disMissLoading();
            } else if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                //已过期
                disMissLoading();
                showExpiredCloudStorageDialog(deviceInfo);
            } else if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
                //已开通
                disMissLoading();
                Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
            } else if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                //未开通
                if ("OLD_CS".equalsIgnoreCase(deviceInfo.getCSType())) {
                    //旧云服务-未开通
                    disMissLoading();

                    Intent intent = new Intent(getmActivity(), CloudCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uid", deviceInfo.getUId());
                    bundle.putString("page_type", "2"); //其它情况跳转
                    bundle.putString("device_model", deviceInfo.getDeviceModel());
                    bundle.putString("nick_name", deviceInfo.getNickName());
                    bundle.putString("cs_type", deviceInfo.getCSType());
                    bundle.putSerializable("DEVICE_INFO", deviceInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (deviceInfo.isPlatformAli()) {
                    //阿里云开通相关跳转逻辑
                    VasProvisionModelImpl vasProvisionModel = VasProvisionModelImpl.getInstance();
                    vasProvisionModel.vasOpenDetail(getmActivity(), deviceInfo, false, null, false);
                } else {
                    //新云服务-未开通
                    disMissLoading();

                    deviceInfo.setCsBuyGuide("OPEN");
                    Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
                }
            } else {
                disMissLoading();
            }
        }
    }

    /**
     * 点击了云手机设置配置
     */
    private void enterCloudyPhone() {
        // Reads mDeviceInfo, which phoneReminder assigns before calling. An empty status, expired,
        // unopen and any other value each lead to a different page. The unopen screen is started
        // with request code 16, the same code queryCallInfoSuccess uses.
        if (TextUtils.isEmpty(mDeviceInfo.getTelephoneCallInfoStatus())) {
            //未设置过配置信息
            VasProvisionModelImpl vasProvisionModel = VasProvisionModelImpl.getInstance();
            vasProvisionModel.phoneReminderH5(getActivity(), mDeviceInfo, "1", "18");
        } else if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            //已过期
            showExpiredPhoneReminderDialog(mDeviceInfo);
        } else if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            //未开通
            Intent intent = new Intent(getActivity(), LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent,
                    16);
        } else {
            //已开通
            VasProvisionModelImpl vasProvisionModel = VasProvisionModelImpl.getInstance();
            vasProvisionModel.phoneReminderH5(getActivity(), mDeviceInfo, "1", "17");
        }
    }

    /**
     * 流量卡充值-套餐明细
     *
     * @param deviceInfo
     */
    private void dataCardRechargeDetail(NewDeviceInfo deviceInfo) {
        // Vas types 3 and 5 build the same bundle with 0 as the third argument. Any other type,
        // including null, passes 1.
        if ("3".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0",
                    getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else if ("5".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0",
                    getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "1",
                    getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        }
    }

    /**
     * 删除设备
     */
    private void deleteDevice(String deviceUId) {
        // Removes one device by UID locally: its P2P camera, its saved snapshot file, its list
        // entry and its stored messages. It then adjusts the counts and redraws the selected tab.
        // An unknown UID only closes the loading state.
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(deviceUId);
        if (deviceInfo != null) {
            if (P2PManager.getInstance().getCameraByUid(deviceInfo.getDeviceid()) != null) {
                P2PManager.getInstance().removeCameraByUid(deviceInfo.getDeviceid());
            }

            String snapshotPath = PathConfig.getMainSnapshotDevicePath(deviceInfo.getUId()); //设备截图路径
            File snapshootFile = new File(snapshotPath);
            MyFileUtil.deleteFile(snapshootFile);
            MainPageHelper.getDeviceListData().remove(deviceInfo);
            MessageManager.clearDeviceMessage(deviceInfo.getUId());
            dismissUIDialog();
            deleteDeviceReduceNum(deviceInfo);

            notifyDataSetChangedData();
        } else {
            dismissUIDialog();
        }
    }

    /**
     * 关闭通知设置布局
     */
    private void closeNotificationSettingClick() {
        // Hidden for this fragment instance only; nothing here saves the choice.
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }

    //首页广告查询接口
    private void getBannerSwitch() {
        // The presenter answers through getBannerSwitchSuccess, which asks for the banner details
        // only when the switch is open. The details arrive in getBannerDetailSuccess.
        mMainPagePresenter.getBannerSwitch(this);
    }

    /**
     * Results arrive through the LiveData observed in initBannerView, which shows the banner only
     * for non-empty data.
     */
    private void getBannerData() {
        if (cloudViewModel != null) {
            cloudViewModel.getBannerDetails(2, null, "");
        }
    }

    /**
     * Shows one group tab from the cached list, with no network call. An index past the end, or an
     * empty tab list, does nothing. Tab 0 with devices puts mDeviceCount in the header, and a
     * group with devices puts its server count there. An empty group shows a count of 0, the
     * add-to-group text and an empty list. An empty tab 0 only hides the ad and leaves the list
     * and header as they were.
     */
    private void clickGroupPosition(int position) {
        if (mGroupingList != null && !mGroupingList.isEmpty() && mGroupingList.size() > position) {
            GroupingBean groupingBean = mGroupingList.get(position);
            if (groupingBean == null) {
                return;
            }
            mGropingPosition = position;
            List<NewDeviceInfo> groupDeviceListData = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
            LogUtil.i(TAG, "onItemClick:" + position
                    + " ,getGroupingId:" + groupingBean.getGroupingId()
                    + " ,groupDeviceListData = " + groupDeviceListData.size()
                    + " getDeviceCount = " + groupingBean.getDeviceCount());

            // Jumps back to the top so the new tab's list starts at its first row.
            mDeviceListRecyclerView.scrollToPosition(0);

            if (position == 0) {
                isAllDevice = true;
                tvAddContent.setText(R.string.vsaas_txt_no_device);
                if (!groupDeviceListData.isEmpty()) {
                    initHeadView(mDeviceCount);
                    //有设备显示群组下的设备
                    mDeviceAdapter.setmList(groupDeviceListData);
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.GONE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                isAllDevice = false;
                if (!groupDeviceListData.isEmpty()) {
                    initHeadView(groupingBean.getDeviceCount());
                    //有设备显示群组下的设备
                    mDeviceAdapter.setmList(groupDeviceListData);
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvAddContent.setText(R.string.add_devices_to_this_group);
                    //无设备显示添加到该群的头布局
                    initHeadView(0);
                    mDeviceAdapter.setmList(null);
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.GONE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    //设备共享（用户共享Mqtt）
    private void detailDeviceShareMqtt(UserMqttInfoResponse.DataBean mqttMap) {
        // Tears down the previous user-share MQTT session before building a new one; a null
        // response leaves the current session in place. A non-empty cluster id yields one
        // subscription to this user's topic, using the cluster's SSL factory. A null or empty
        // cluster id initializes the session with no URLs.
        if (mqttMap == null) return;
        LogUtil.i(TAG, "device share mqttMap = " + new Gson().toJson(mqttMap));
        MYSettingHelperImpl.INSTANCE.userShareMqttDestroy();
        String clusterId = mqttMap.getClusterId();
        List<DeviceSettingUrlBean> mqttUrlList = new ArrayList<>();
        if (clusterId != null && !TextUtils.isEmpty(clusterId)) {
            PlayUtil playUtil = PlayUtil.getInstance(getmActivity());
            SSLSocketFactory socketFactory = playUtil.getSSLSocketFactory(Integer.parseInt(clusterId));
            List<String> subscriptionIds = Collections.singletonList("qaiot/mqtt/user/" + AccountManager.getUserId());
            LogUtil.i(TAG, "subscriptionIds = " + new Gson().toJson(subscriptionIds));
            mqttUrlList.add(new DeviceSettingUrlBean(HttpDomainPath.MQTT_SCHEME + mqttMap.getMqttUrl(), socketFactory, subscriptionIds, mqttMap.getClusterId()));
        }
        MYSettingHelperImpl.INSTANCE.initUserShareDeviceSetting(getmActivity(), mqttUrlList);
    }

    //设备列表是否为空
    private boolean deviceIsEmpty() {
        // Judges the selected tab. Tab 0 is judged by the shared list alone. Another tab counts as
        // empty when the shared list is empty or the group's server count is 0. loadHomeAd uses
        // this to decide whether to show the ad.
        if (mGropingPosition == 0) {
            //同盟
            return MainPageHelper.getDeviceListData().isEmpty();
        } else {
            GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
            return MainPageHelper.getDeviceListData().isEmpty() || (groupingBean != null && groupingBean.getDeviceCount() == 0);
        }

    }

    private void dismissDialogs() {
        // Same as message 103: closes the loading state on the handler's thread.
        mUIHandler.sendEmptyMessage(103);
    }

    /**
     * Only a Belvirex-platform device is looked up in the fetched upgrade tasks, matching the device
     * id without regard to case. A match also sets the device's hasNew flag to true, but a miss
     * never clears it. If the response is missing or has no tasks, the result is false. Ali
     * devices return their stored flag, and any other platform returns false.
     */
    private boolean getFirmwareUpdateStatus(NewDeviceInfo mDeviceInfo) {
        if (mDeviceInfo.isPlatformBelvirex()) {
            if (mFirmwareUpdateResponse != null && mFirmwareUpdateResponse.getUpgrade_task().size() > 0) {
                for (int i = 0; i < mFirmwareUpdateResponse.getUpgrade_task().size(); i++) {
                    if (mFirmwareUpdateResponse.getUpgrade_task().get(i).getDevice_id().equalsIgnoreCase(mDeviceInfo.getUId())) {
                        mDeviceInfo.setHasNew(true);
                        return true;
                    }
                }
            }
            return false;
        } else if (mDeviceInfo.isPlatformAli()) {
            return mDeviceInfo.getHasNew();
        }

        return false;
    }

    public static List<String> getNewSelfDevice(List<NewDeviceInfo> deviceInfoList) {
        // Collects the UID of every entry in order, with no filtering. A null list gives an empty
        // one.
        List<String> deviceList = new ArrayList<>();
        if (deviceInfoList == null) {
            return deviceList;
        }
        for (int i = 0; i < deviceInfoList.size(); i++) {
            deviceList.add(deviceInfoList.get(i).getUId());
        }
        return deviceList;
    }

    private String getNextStartRowKey() {
        // Page key of the selected tab's group from mPageRowKeyMap. null covers both a group that
        // hasn't loaded yet and one whose last page said there is no more. setupLoadMore stops
        // paging on null.
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            return mPageRowKeyMap.get(groupingBean.getGroupingId());
        }
        return null;
    }

    private void getNotification() {
        // Asks MainPageHelper whether the notification permission is on, then shows or hides the
        // banner through updateNotificationLayout. It is skipped once the user has closed the
        // banner.
        if (!closeNotification) {
            MainPageHelper.getNotification(getmActivity(), MainPageHelper.getDeviceListData(), false, this::updateNotificationLayout);
        }
    }

    private void hideItemPopups() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initMainDeviceRecycleView() {
        // Builds both lists. The device adapter starts on the shared MainPageHelper list, and
        // notifyDataSetChangedData later swaps in per-tab lists. The tab adapter starts with one
        // local all-devices entry until the server list replaces it. The adapter must exist before
        // initHeadView and initAd add its header and footer.
        if (getmActivity() == null) {
            return;
        }
        if (getmActivity().isDestroyed()) {
            return;
        }
        mDeviceAdapter = new DeviceListRecyclerAdapter(getmActivity(), MainPageHelper.getDeviceListData(), 0);
        mGroupsAdapter = new GroupsListRecyclerAdapter(getmActivity());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        rv_groups.setLayoutManager(linearLayoutManager);
        rv_groups.setAdapter(mGroupsAdapter);

        GroupingBean groupingBean = new GroupingBean();
        groupingBean.setGroupingName(getResources().getString(R.string.all_devices));
        // Marked selected so that the all-devices tab starts highlighted.
        groupingBean.setSelect(true);
        mGroupingList.add(groupingBean);

        mGroupsAdapter.setList(mGroupingList);

        // Tab taps go to clickGroupPosition with the tab index.
        mGroupsAdapter.setOnItemClickListener(this::clickGroupPosition);


        // RefreshUtil supplies the pull-down header, the push-up footer and both listeners. Its
        // callbacks reach onRefresh and onLoadMore on this fragment.
        RefreshUtil refreshUtil = new RefreshUtil(this, getmActivity());
        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Adds 48 dp of empty space below the last item.
            int bottom = getResources().getDimensionPixelSize(R.dimen.dp_48);
            mDeviceListRecyclerView.addItemDecoration(new BottomSpaceItemDecoration(bottom));
            mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
            mSwipeRefreshLayout.setTargetScrollWithLayout(true);
            mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
            mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
            mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
            mDeviceListRecyclerView.setAdapter(mDeviceAdapter);
            mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));

            setupLoadMore(mDeviceListRecyclerView);
            // Pre-connects rows as they appear. Attaching row 10 while scrolling up covers rows 8
            // to 10; otherwise it covers rows 10 to 12. A view without an adapter position,
            // reported as -1, is skipped.
            mDeviceListRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    int curPosition = mDeviceListRecyclerView.getChildAdapterPosition(view);
                    if (curPosition != -1) {
                        if (scroll_dy < 0) {
                            preConnect(curPosition - 2, curPosition);
                        } else {
                            preConnect(curPosition, curPosition + 2);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });

        }
        mDeviceAdapter.setOnListener(this);
        initHeadView();
    }

    // 添加 view到列表
    private void initAd() {
        // Adds one ad footer. When supportHomeAd is true, the native ad layout is used and both
        // native and interstitial ad setup start. Otherwise the alternate layout is used. Only the
        // matching one of the two ad view fields is ever set.
        adDisplay = AccountManager.getAdDisplay();
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            View adView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview, mDeviceListRecyclerView, false);
            mATNativeAdView = adView.findViewById(R.id.native_ad_view);
            mDeviceAdapter.addFooterView(adView);
            HomeAdHelper.getInstance().initNativeAd(getmActivity()); // 主页的原生广告
            HomeAdHelper.getInstance().initInterstitial(getmActivity()); // 插屏广告
        } else {
            View itemAd = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview_escan, mDeviceListRecyclerView, false);
            mATNativeAdViewEscan = itemAd.findViewById(R.id.native_ad_view);
            mDeviceAdapter.addFooterView(itemAd);
        }
    }

    // 隐藏广告view
    private void hideAdView() {
        if (mATNativeAdView != null) {
            mATNativeAdView.setVisibility(View.GONE);
        }
    }

    private void handleNoDevices(Message msg) {
        // Message 1 handler. NO_DEVICE shows the empty view when the cache is empty and hides it
        // otherwise. SERVER_FAILED only ever shows it, and only for an empty cache. Showing it
        // also removes or hides the ad.
        if (linNoDevice == null) {
            return;
        }
        String data = (String) msg.obj;
        if ("NO_DEVICE".equals(data)) {
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                linNoDevice.setVisibility(View.GONE);
            } else {
                linNoDevice.setVisibility(View.VISIBLE);
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    HomeAdHelper.getInstance().destroyAd();
                } else {
                    hideAdView();// 没有设备时隐藏广告
                }
            }
        } else if ("SERVER_FAILED".equals(data)) {
            if (MainPageHelper.getDeviceListData().size() <= 0) {
                linNoDevice.setVisibility(View.VISIBLE);
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    HomeAdHelper.getInstance().destroyAd();
                } else {
                    hideAdView();// 没有设备时隐藏广告
                }
            }
        }
    }

    /**
     * 隐藏获取设备列表失败UI
     */
    private void hideGetDeviceListErrorUI() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Decides how a tapped device opens, after its details were refreshed. A device whose
     * isPlatformBelvirex is true needs a version: none stops here, -1 only marks a firmware
     * update, and a forced update starts through the host activity. Otherwise the traffic package
     * dialog, RTC player, wake-up setup or P2P player follows. A device whose isPlatformAli is
     * true loads missing properties first, and aliGetDevicePropertiesSuccess opens the player once
     * they arrive.
     */
    private void handleItemClick(NewDeviceInfo deviceInfo, boolean clickCamerCover) {
        LogUtil.i(TAG, "点击列表播放 ,isBindDevice = " + clickCamerCover);
        if (deviceInfo == null) {
            return;
        }
        // Usage is reported before any check, so even a tap that stops early is counted.
        uploadRate(deviceInfo.getDeviceid());
        if (deviceInfo.isPlatformBelvirex()) {
            // Called for its side effect: a matching firmware task sets the device's hasNew flag.
            getFirmwareUpdateStatus(deviceInfo);
            String devVersion = deviceInfo.getDeviceVersion();
            Log.i(TAG, "getDeviceVersion = " + devVersion);
            // 没有版本号时不处理
            if (TextUtils.isEmpty(devVersion)) {
                return;
            }
            showWaitingDialog(getResources().getString(R.string.dialog_loading));
            if ("-1".equals(devVersion)) {

                isFirmUpdate = true;
                isStartPlay = false;
                isSettingOpen = false;

            } else {
                if (mFirmwarePresenter.firmwareForceUpdate(deviceInfo.getUId())) {
                    // This path requires the host to be NewMainDeviceListActivity because of the
                    // cast that follows. The timeout dialog is given mCheckFWUpdateTimeoutRunnable
                    // for its time-out.
                    DialogHelper.showToTimeoutDialog(getmActivity(), getResources().getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                    ((NewMainDeviceListActivity) getmActivity()).tryForceFirmwareUpdate(MainPageHelper.getDevicePosition(deviceInfo.getUId()));
                } else {
                    // The package dialog shows only when all of these hold: the per-device
                    // preference still allows it, mDeviceInfo's isInSpiritDevice is false, the
                    // device is the user's own, showRedPkg is true, cloud storage is enabled, and
                    // the tap didn't come from the camera cover.
                    boolean show_pkg = SharedPrefsManager.getBoolean("SHOW_RED_PKG" + deviceInfo.getUId(), true);
                    //共享设备不弹福利包
                    if (!mDeviceInfo.isInSpiritDevice() && deviceInfo.selfDevice() && show_pkg && showRedPkg(deviceInfo) && CommonManager.isOpenCloudStorage() && !clickCamerCover) {
                        disMissLoading();
                        CommonDialogManager.showRedPkgDialog(getmActivity(), deviceInfo);
                        return;
                    }

                    isStartPlay = true;
                    isSettingOpen = false;
                    // RTC devices open the live player directly. rtcDevice reads mDeviceInfo,
                    // which the caller set to this same device.
                    if (deviceInfo.isRtcDevice()) {
                        disMissLoading();
                        rtcDevice(clickCamerCover, false);
                        return;
                    }
                    // Only wake-up-capable devices that pass one of these model checks call the
                    // IOTC auto wake-up setup before the player opens.
                    if (DeviceConfig.supportWakeUp(deviceInfo) && (DeviceConfig.isS3(deviceInfo) || DeviceConfig.isS6(deviceInfo) || DeviceConfig.isA6K(deviceInfo) || DeviceConfig.isAov(deviceInfo))) {
                        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    }
                    // If the device has no P2P camera registered, toPlayerActivity just closes the
                    // loading state.
                    toPlayerActivity(deviceInfo, P2PManager.getInstance().getCameraByUid(deviceInfo.getDeviceid()), clickCamerCover);
                }
            }

        } else if (deviceInfo.isPlatformAli()) {
            LogUtil.i(TAG, "ali平台 ");

            // Missing properties are fetched with clickCamera set to true, so the success callback
            // opens the player.
            if (deviceInfo.getAliProperties() == null) {
                showLoadingDialog();
                mMainPagePresenter.getAliDeviceProperties(deviceInfo, true);
            } else {
                if (DeviceConfig.supportWakeUp(deviceInfo)) {
                    IPCManager.getInstance().getDevice(deviceInfo.getUId()).wakeUp();
                }
                LogUtil.i(TAG, "跳转ali播放页");
                toAliCameraPlayerActivity(deviceInfo, clickCamerCover);
            }

        }
    }


    /**
     * Inflates the single list header and keeps its views in fields that initHeadView(int),
     * handleNoDevices and dispatchMsg use later. initBannerView, which runs after this in
     * initView, assigns bannerLayout and mBanner again from the fragment layout.
     */
    private void initHeadView() {
        View sView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = sView.findViewById(R.id.tv_device_count);
        linNoDevice = sView.findViewById(R.id.lin_no_device);

        linAddDevice = sView.findViewById(R.id.lin_add_device);
        tvAddContent = sView.findViewById(R.id.tv_add_content);

        linTeachingVideo = sView.findViewById(R.id.lin_teaching_video);

        bannerLayout = sView.findViewById(R.id.banner_layout);
        mBanner = sView.findViewById(R.id.banner);
        ImageView closeIv = sView.findViewById(R.id.close_iv);

        // Starts hidden; a banner appears only once data arrives.
        bannerLayout.setVisibility(View.GONE);

        // The header becomes adapter position 0, which is why headViewCount is 1.
        mDeviceAdapter.addHeaderView(sView);

        // For that package the count text starts white. The banner observer and the close handler
        // switch it between colors afterwards.
        if (CommonManager.isEscan(requireActivity().getPackageName())) {
            tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }

        // Both header cards get a 12 dp corner radius and an 8 dp shadow at 15% opacity.
        int shadowElevationDp = 8;
        float shadowAlpha = 0.15f;
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), shadowElevationDp), shadowAlpha);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), shadowElevationDp), shadowAlpha);

        linAddDevice.setOnClickListener(this::onAddDeviceClick);

        linTeachingVideo.setOnClickListener(this::onGuideClick);

        closeIv.setOnClickListener(this::onBannerCloseClick);
    }


    private void initData() {
        // The preference makes the first request go through forceRefresh. The grouping list is
        // requested alongside the device list.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
        queryGroupingList();

        // These observers are bound to the fragment's view lifecycle, so they are removed when the
        // view is destroyed.
        myViewModel.getGroupData().observe(getViewLifecycleOwner(), this::onGroupingPageReturn);
        myViewModel.getRefreshList().observe(getViewLifecycleOwner(), this::onNeedRefreshData);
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
        // RECEIVER_NOT_EXPORTED is understood only from API 33. Before that the receiver takes only
        // broadcasts from holders of the app's own signature permission. Either way these actions
        // don't reach it from other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            // 4: 注册标志位 RECEIVER_NOT_EXPORTED
            getmActivity().registerReceiver(mMainReceiver, filter, 4);
        } else {
            getmActivity().registerReceiver(mMainReceiver, filter, getmActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Setup order matters. The presenter comes first because later steps call it. Views are found
     * before the list is built. The firmware, claim and app-update presenters exist before any row
     * binds. The receiver and EventBus registered here are released in onDestroy.
     */
    private void initView(View view) {
        mMainPagePresenter = new NewMainPagePresenter(this);
        mZAliveHandler = new ZALIVEIngenicHandler();
        mPreConnectService = LiveServiceFactory.INSTANCE.getPreConnectService();
        bluBase = BluBase.getInstance();
        setBlueListener();
        // Resets the stored flags for this session: the switch checked before counting load
        // failures, and the two update-dialog shown flags.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show_Strong", false);

        //获取系统消息
        mMainPagePresenter.queryNotice();
        initViewFindView(view);
        initMainDeviceRecycleView();
        mFirmwarePresenter = new FirmwarePresenterImpl(this);
        claimFlowPkgPresenter = new ClaimFlowPkgPresenterImpl(this);
        appUpdateIPresenter = new AppUpdatePresenterImpl(this);
        bluBase.showBleDevice(getmActivity());
        initReceiver();
        //注册eventbus
        EventBus.getDefault().register(this);

        //搜索蓝牙设备
        bluBase.startSearchBtDevice();

        img_more_groups.setOnClickListener(onClickListener);

        initBannerView(view);

        // The banner is fed either through the presenter's switch-then-details route or through
        // the view-model route. onRefresh makes the same choice.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            getBannerSwitch();
        } else {
            getBannerData();
        }

        // The response arrives in getPhoneMqttParamsSuccess, which sets up the user-share MQTT
        // session.
        requestPhoneMqttParams();
    }

    private void initBannerView(View view) {
        // The observer is tied to the view lifecycle. Non-empty data shows the banner and, for the
        // PKG_NAME_ESCANU check, darkens the count text. The close icon hides the banner and
        // reports the close to the view model.
        bannerLayout = view.findViewById(R.id.banner_layout);
        mBanner = view.findViewById(R.id.banner);
        ImageView closeIv = view.findViewById(R.id.close_iv);
        bannerLayout.setVisibility(View.GONE);

        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getBannerDetailLiveData().observe(getViewLifecycleOwner(), dataBeans -> {
            if (dataBeans != null && !dataBeans.isEmpty()) {
                bannerLayout.setVisibility(View.VISIBLE);
                BannerHelp.initBanner(0, dataBeans, mBanner, getmActivity(), HomeFragment.this);
                if (tvDeviceCount != null && CommonManager.isEscan(PlatformConstant.PKG_NAME_ESCANU)) {
                    tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_3A3A3A));
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerLayout.setVisibility(View.GONE);
                cloudViewModel.closeBanner(2, "");
            }
        });
    }

    private void initViewFindView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swip_refresh_device_list);
        mDeviceListRecyclerView = view.findViewById(R.id.recycler_view_device_list);
        networkErrorLayout = view.findViewById(R.id.network_error_layout);
        mTxNetworkError = view.findViewById(R.id.tx_network_error);
        mTxClickRetry = view.findViewById(R.id.tx_click_retry);
        mTxClickRetry.setOnClickListener(this);
        notificationLayout = view.findViewById(R.id.notification_layout);
        con_title = view.findViewById(R.id.con_title);
        rv_groups = view.findViewById(R.id.rv_groups);
        img_more_groups = view.findViewById(R.id.img_more_groups);

        rlGroups = view.findViewById(R.id.rl_groups);

        view.findViewById(R.id.start_notification_tv).setOnClickListener(this);
        view.findViewById(R.id.close_notification_iv).setOnClickListener(this);
    }

    private boolean isDataCardSwitchDevice(NewDeviceInfo deviceInfo) {
        // True only when the stored soft-switch id for this device equals its device id. An empty
        // or missing entry means no switch is running.
        boolean rs = false;
        String deviceUid = AccountManager.getDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
        if (!TextUtils.isEmpty(deviceUid)) {
            rs = deviceInfo.getDeviceid().equals(deviceUid);
        }
        return rs;
    }


    /**
     * A reboot time stored for the UId less than 60 seconds ago counts as rebooting; none, or an
     * older one, means it is not.
     */
    private boolean isRebooting(NewDeviceInfo deviceInfo) {
        long rebootTimer = AccountManager.getDeviceRebootTime(deviceInfo.getUId());
        return rebootTimer > 0 && System.currentTimeMillis() - rebootTimer < 60 * 1000;
    }

    private void getMessageListIfAttached() {
        if (getmActivity() == null) {
            return;
        }
        MessageManager.getMessageList();
    }

    private void updateNotificationLayout(boolean isPermissionEnabled) {
        LogUtil.d(TAG, "获取通知栏权限是否打开 = " + isPermissionEnabled);
        if (isPermissionEnabled) {
            notificationLayout.setVisibility(View.GONE);
        } else {
            notificationLayout.setVisibility(View.VISIBLE);
        }
    }

    private static void scrollToPositionWithOffsetIfValid(int position, LinearLayoutManager linearLayoutManager, int scrollOffset) {
        // A list with no visible item reports -1, which is skipped.
        if (position >= 0) linearLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
    }

    private void onGroupingPageReturn(Boolean need) {
        // Driven by the shared view model's group-data LiveData. true refetches the tab list and,
        // through updateGroupData, reselects the current tab instead of reloading every group.
        if (need) {
            LogUtil.i(TAG, "分组页面返回设备列表刷新数据");
            updateGroupData = true;
            queryGroupingList();
        }
    }

    private void onNeedRefreshData(Boolean need) {
        // A true value from the shared view model triggers a full reload; unbindDeviceSuccess is
        // one of the places that sets it.
        if (need) {
            Log.i(TAG, "需要刷新数据");
            getAllDevice();
        }
    }

    private void onAddDeviceClick(View view) {
        // In a group tab, the add card adds existing devices to that group. The screen is started
        // through the host activity with request code 773.
        if (isAllDevice) {
            toAddDeviceActivity();
        } else {
            Intent intent = new Intent(getmActivity(), AddDeviceToGroupingActivity.class);
            intent.putExtra("groupingId", mGroupingList.get(mGropingPosition).getGroupingId());
            intent.putExtra("groupingName", mGroupingList.get(mGropingPosition).getGroupingName());
            intent.putExtra("pageJump", "1");
            getmActivity().startActivityForResult(intent, 773);//RequestCode --773
        }
    }

    private void onGuideClick(View view) {
        onGuideVideo();
    }

    private void onBannerCloseClick(View view) {
        // Hides the banner and, for that package, restores the white count text.
        bannerLayout.setVisibility(View.GONE);
        if (CommonManager.isEscan(requireActivity().getPackageName())) {
            tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
    }

    private void onLoadMoreNoMoreData() {
        //更改上拉加载 footerView 的显示为：加载完成
        mSwipeRefreshLayout.setLoadMoreComplete();
        ToastUtil.showToast(getResources().getString(R.string.not_more_data));
    }


    private void onPlayStatusClick(NewDeviceInfo info, View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        toBleConnectSendWifiActivity(info);
    }

    private void homeAdResume() {

        HomeAdHelper.getInstance().onResume(getmActivity());

    }

    private void preConnectVisibleItems() {
        // Called by the pre-connect service through the listener set in onResume. Example: with
        // rows 3 to 6 visible, rows 2 to 6 are pre-connected.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int start = layoutManager.findFirstVisibleItemPosition() - 1;//多预连一个 item
            int end = layoutManager.findLastVisibleItemPosition();
            preConnect(start, end);
        }
    }


    private Unit onShareTipsResponse(LastestMsgResponse response) {
        // Kotlin callback for lastestAgreeMsg, so it returns Unit. A null response opens nothing.
        if (response != null) {

            Intent intent = new Intent(requireActivity(), SystemMessageDetailActivity.class);
            intent.putExtra("msgBean", response.getData());
            intent.putExtra("fromHome", true);
            startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE);
        }
        return Unit.INSTANCE;
    }

    private void onDeleteConfirmed(NewDeviceInfo deviceInfo) {

        taskDeleteDevice(deviceInfo);
    }

    private void onClearNameClick(View view) {
        mEditText.setText("");
    }

    private void onOfflineHelpClick(NewDeviceInfo deviceInfo, View view) {
        // Fetches fresh details so the help dialog shows current data. A failure shows the generic
        // error.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (mMainPagePresenter == null) {
            return;
        }
        if (deviceInfo == null) {
            return;
        }
        mMainPagePresenter.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                DialogHelper.showOfflineHelpDialog(getmActivity(), newDeviceInfo);
            }

            @Override
            public void onGetDeviceDetailError(String error) {
                showErrMessage(null);
            }
        });
    }

    private void loadAd() {
        // When ads are allowed and devices are cached, the matching ad view is shown, and the
        // native path also starts refreshBottomNativeAdByThreeMinuter. Otherwise the view is
        // hidden and requestAd asks again whether ads may show. Its callback calls back into this
        // method when they may.
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            Log.e(TAG, "是否开启广告：" + adDisplay);
            if (adDisplay && !MainPageHelper.getDeviceListData().isEmpty()) {
                HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);
                HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
            } else {
                mATNativeAdView.setVisibility(View.GONE);
                HomeAdHelper.getInstance().cancelDownTimer();
                requestAd();
            }
        } else {
            Log.e(TAG, "是否开启广告：" + adDisplay);
            Log.d(TAG, "加载信息流广告");
            if (adDisplay && !MainPageHelper.getDeviceListData().isEmpty()) {
                FusionUtil.getInstance().loadAd(true, getmActivity(), mATNativeAdViewEscan);
            } else {
                mATNativeAdViewEscan.setVisibility(View.GONE);
                requestAd();
            }
        }
    }

    private void loadHomeAd() {
        // Used on resume, and decides by the selected tab through deviceIsEmpty. cancelDownTimer
        // runs before refreshBottomNativeAdByThreeMinuter, and also in the hidden case.
        Log.i(TAG, "adDisplay = " + adDisplay);
        if (adDisplay && !deviceIsEmpty()) {
            HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);
            HomeAdHelper.getInstance().cancelDownTimer();
            HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
        } else {
            mATNativeAdView.setVisibility(View.GONE);
            HomeAdHelper.getInstance().cancelDownTimer();
        }
    }

    private void loadNextPage() {
        // The page key for the selected tab is read from mPageRowKeyMap inside requestDeviceList2.
        requestDeviceList();
    }

    private void modifyDeviceName(String devId, String origin_name, NewDeviceInfo mDevice) {
        // nicknameChangedPresenter must already exist; the rename dialog's confirm button creates
        // it right before this call. On success, both the entry and the shared cache get the new
        // name and the row at mPosition is redrawn. E_000_003 sends the user to login.
        nicknameChangedPresenter.notifyNicknameChanged(devId, origin_name,
                new NicknameChangedPresenterImpl.NicknameChangedCallback() {
                    @Override
                    public void onFailed(String error) {
                        disMissLoading();
                        if ("E_000_003".equals(error)) {
                            tokenErrorToLogin();
                            return;
                        }
                        ToastUtil.showShort(R.string.set_fail);
                    }

                    @Override
                    public void onSuccess() {
                        mDevice.setNickName(origin_name);
                        //更新本地保存的列表
                        MainPageHelper.setDeviceNameById(mDevice.getUId(), origin_name);
                        LogUtil.i(TAG, "--- mPosition = " + mPosition);

                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);

                    }
                });
    }

    private void modifyNickName() {
        // Each device whose isPlatformAli is true and that has no nickname gets a local name at
        // once: the camera string plus four random characters. The name is sent to the server 500
        // ms later on the handler, with one posted task per device.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (newDeviceInfo.isPlatformAli() && TextUtils.isEmpty(newDeviceInfo.getNickName())) {
                String niceName = getString(R.string.camera) + OtherUtil.getStringRandom(4);
                newDeviceInfo.setNickName(niceName);
                mUIHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mMainPagePresenter.modifyAliDeviceNickName(newDeviceInfo.getUId(), niceName);
                    }
                }, 500);


            }
        }
    }

    private void notifyDataSetChanged() {
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新组数据
     */
    private void notifyDataSetChangedData() {
        // Rebuilds the selected tab's rows from the shared cache on the UI thread, so background
        // callbacks may call it. The header shows mDeviceCount for group 0 and the group's server
        // count otherwise.
        getmActivity().runOnUiThread(() -> {
            GroupingBean bean = mGroupingList.get(mGropingPosition);
            int groupId = 0;
            if (bean != null) {
                groupId = bean.getGroupingId();
            }
            List<NewDeviceInfo> infoList = MainPageHelper.getDeviceListByGroupId(groupId);
            mDeviceAdapter.setmList(infoList);
            if (groupId == 0) {
                initHeadView(mDeviceCount);
            } else {
                initHeadView(bean.getDeviceCount());
            }
        });

    }

    private void playOtherDevice(NewDeviceInfo device, MYCamera iCamare, boolean isShareDevice) {
        toPlayerActivity(device, isShareDevice);
    }


    /**
     * Playback opens whenever the session is connected. Otherwise the same check is run again on
     * mUIHandler 500 ms later, repeating until the session connects or the fragment is destroyed.
     */
    private void playS1Device(NewDeviceInfo deviceInfo, MYCamera camera) {
        mCamera = camera;
        if ((camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0))
                | camera.TK_isSessionConnected()) {
            toPlayerActivity(deviceInfo, false);
        } else {
            mUIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playS1Device(deviceInfo, camera);
                }
            }, 500);

        }
    }

    private void preConnect(int start, int end) {
        // Asks the pre-connect service to check each non-null item from start to end, inclusive.
        if (mDeviceAdapter == null) return;
        for (; start <= end; start++) {
            NewDeviceInfo deviceInfo = mDeviceAdapter.getItem(start);
            if (deviceInfo != null) {
                mPreConnectService.checkAndPreConn(deviceInfo.getDeviceid());
            }
        }
    }

    private void queryCallInfo(String userId) {
        mMainPagePresenter.queryCallInfo(userId);
    }

    private void queryDeviceInfo(String UIDs, NewMainPagePresenter.DeviceDetailCallback callback) {
        // Shows the loading state first. Every callback passed here must close it or show an
        // error.
        showLoading();
        mMainPagePresenter.queryDeviceDetail(UIDs, callback);
    }

    private void queryGroupingList() {
        mMainPagePresenter.queryGroupingList();
    }

    private void queryUserHabits(List<String> ids) {
        // The presenter applies the saved habit data for these UIDs, and notifyDataSetChangedData
        // then redraws.
        mMainPagePresenter.queryUserHabits(ids, this::notifyDataSetChangedData);
    }

    private void requestAd() {
        // Asks whether ads may be displayed and stores the answer in adDisplay. A yes loads ads,
        // and on the fusion path the SDK is initialized first. When neither ad type is supported,
        // nothing is queried.
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            AdDisplayUtil displayUtil = new AdDisplayUtil(getmActivity());
            displayUtil.queryAdIsDisplay(ATSDK.getSDKVersionName(), (success, isDisplay) -> {
                Log.i(TAG, "isDisplay = " + isDisplay);
                adDisplay = isDisplay;
                if (adDisplay) {
                    loadAd();
                }
            });
        } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            EscanuAdDisplayUtil displayUtil = new EscanuAdDisplayUtil(getmActivity());
            displayUtil.queryAdIsDisplay("3.0.79", (success, isDisplay) -> {
                Log.i(TAG, "isDisplay = " + isDisplay);
                adDisplay = isDisplay;
                if (adDisplay) {
                    EscanuAdDisplayUtil.initFusionSdk();
                    loadAd();
                }
            }, false);
        }

    }

    private void requestDeviceList() {
        // The force-refresh preference is set by initData, countDownFinish and both unbind success
        // callbacks. When it is set, the server refresh must succeed before the list request.
        // Token errors E_000_003 and 430 send the user to login, and other failures go through
        // ali_GetDeviceListFail.
        boolean aliRefresh = SharedPrefsManager.getBoolean("is_force_refresh_device_list", false);
        LogUtil.i(TAG, "aliRefresh = " + aliRefresh);
        if (aliRefresh) {
            forceRefresh(new NewMainPagePresenter.ForceRefreshCallback() {
                @Override
                public void getForceRefreshFail(String error) {
                    setRefreshing(false);
                    NormalDialog.getInstance().dismissLoadingDialog();
                    if ("E_000_003".equals(error) || "430".equals(error)) {
                        tokenErrorToLogin();
                    } else {
                        LogUtil.e(TAG, "强制刷新接口失败");
                        ToastUtil.showShort(R.string.net_error_try_again_later);
                        ali_GetDeviceListFail();
                    }
                }

                @Override
                public void getForceRefreshSuccess() {
                    LogUtil.i(TAG, "getForceRefreshSuccess()");
                    requestDeviceList2();
                }
            });
        } else {
            requestDeviceList2();
        }

    }

    private void requestDeviceList2() {
        // Tab 0 always asks with groupingId 0, and another tab asks with its own group id. Both
        // use the stored page key, so a null key fetches the first page.
        if (mGropingPosition == 0) {
            mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), 0);

        } else {
            GroupingBean bean = mGroupingList.get(mGropingPosition);
            if (bean == null) return;
            mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), bean.getGroupingId());
        }
    }

    private void requestGroupDeviceList() {
        // Asks for every group's devices in one call. The answer arrives in
        // getV5DeviceListByGroupSuccess.
        mMainPagePresenter.getGroupDeviceList(mGroupingList);
    }

    private void requestPhoneMqttParams() {
        mMainPagePresenter.getPhoneMqttParams();
    }

    private void rtcDevice(boolean mIsWebcamera, boolean isOldVersion) {
        // Takes the UID from mDeviceInfo, not from an argument.
        CameraLivePlayerActivity.start(getmActivity(), mDeviceInfo.getUId(), false, mIsWebcamera, false, isOldVersion);
    }

    private void saveDeiveModelList() {
        List<String> modellist = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
            if (!TextUtils.isEmpty(info.getDeviceModel())) {
                modellist.add(info.getDeviceModel());
            }
        }
        if (modellist.size() > 0) {
            SharedPrefsManager.setDataList("device_model_list", modellist);
        }
    }


    private void setAlarmPushSwitchStatus(ImageView warmPush, NewDeviceInfo deviceBean) {
        // warmPushState, which the isPlatformBelvirex branch sends, is the opposite of the current
        // flag, so an enabled device is sent 0. Multi-period devices send only the period command,
        // and only when a plan exists. Other devices send the single schedule, copied from the
        // stored one with null fields left out, followed by the period command when a plan exists.
        // isPlatformAli devices instead send MsgPushSwitch with switchValues applied to the
        // current value; that reply arrives through iMobileMsgListener.
        try {
            if (deviceBean.getMsgPushEnable()) {
                warmPushState = 0;
            } else {
                warmPushState = 1;
            }
            mBuzzerView = warmPush;
            showWaitingDialog(getString(R.string.alarm_setting));
            // The waiting dialog and time-out start before the platform branch. They run even when
            // no command is sent, such as a Belvirex device with a null schedule or a device on
            // neither platform.
            requestTimeOut();
            if (deviceBean.isPlatformBelvirex()) {
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceBean)) {
                    ScheduleBean newScheduleBean = deviceBean.getNewMsgPushSchedule();
                    if (newScheduleBean != null) {
                        CameraStatus.UID = deviceBean.getUId();
                        CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newScheduleBean));
                    }
                } else {
                    CommonScheduleBean commonScheduleBean = new CommonScheduleBean();
                    CommonScheduleBean schedule = deviceBean.getOldMsgPushSchedule();
                    if (schedule != null) {
                        if (schedule.getStart_time() != null) {
                            commonScheduleBean.setStart_time(schedule.getStart_time());
                        }
                        if (schedule.getStop_time() != null) {
                            commonScheduleBean.setStop_time(schedule.getStop_time());
                        }
                        if (schedule.getWeek() != null) {
                            commonScheduleBean.setWeek(schedule.getWeek());
                        }
                    }
                    CameraStatus.UID = deviceBean.getUId();
                    CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(warmPushState, commonScheduleBean));

                    //查询多时间段推送计划
                    ScheduleBean newScheduleBean = deviceBean.getNewMsgPushSchedule();
                    if (newScheduleBean != null) {
                        CameraStatus.UID = deviceBean.getUId();
                        CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newScheduleBean));
                    }
                }
            } else if (deviceBean.isPlatformAli()) {
                Map<String, Object> values = new HashMap<>();
                values.put("MsgPushSwitch", DeviceListUtil.getInstance().switchValues(deviceBean.getMsgPushEnableValue()));
                SettingsCtrl.getInstance().updateSettings(deviceBean.getUId(), values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBlueListener() {
        // Wires Bluetooth state into the list. Switching Bluetooth on redraws rows and starts a
        // quiet search. Switching it off clears the lock BLE maps and redraws. Offline BLE reports
        // mark the devices with a matching MAC as able to switch Wi-Fi, and redraw them.
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getBluDeviceIsNull(boolean isNull) {
            }

            @Override
            public void onBluetoothStateON() {
                //蓝牙打开之后刷新列表
                if (mDeviceAdapter != null && MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                    mDeviceAdapter.notifyDataSetChanged();
                }
                firstStartSearchBle = true;
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }

            @Override
            public void onBluetoothStateOFF() {
                LockWifiBleUtil.bleMap.clear();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
                //蓝牙关闭之后刷新列表
                if (mDeviceAdapter != null && MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                    mDeviceAdapter.notifyDataSetChanged();
                }
                firstStartSearchBle = false;
            }


            @Override
            public void getBleDevice(BLEDevice bleDevice) {

            }

            @Override
            public void getClickIgnore() {
                Log.d(TAG, "getClickIgnore");
                firstStartSearchBle = true;
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void getNoPermission() {
            }

        });
        bluBase.setOfflineBle(new BluBase.OfflineBle() {
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                if (bleDevice == null || bleDevice.getCustomData() == null) {
                    return;
                }
                Log.d(TAG, "bleDevice--a:" + bleDevice + "  DeviceId:" + bleDevice.getDeviceId());
                Log.d(TAG, "bleDevice--a:" + "  BleMac:" + bleDevice.getCustomData().getBleMac() + "  " + bleDevice.getCustomData().getBleOffline());
                // Only a report with BLE offline set to 1 changes anything. Each cached device
                // with the same MAC gets the flag. In the all-devices tab its row is redrawn;
                // otherwise the whole group list is rebuilt.
                if (bleDevice.getCustomData().getBleOffline() == 1) {
                    for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                        if (bleDevice.getCustomData().getDeviceMac().equals(MainPageHelper.getDeviceListData().get(i).getMacAddress())) {
                            MainPageHelper.getDeviceListData().get(i).setcanSwitchWifi(true);
                            Log.d(TAG, "支持蓝牙切换");
                            if (isAllDevice) {//全部设备
                                int devicePosition = MainPageHelper.getDevicePosition(MainPageHelper.getDeviceListData().get(i).getDeviceid());
                                if (devicePosition != -1) {
                                    if (mDeviceAdapter != null) {
                                        Log.d(TAG, "支持蓝牙切换 +1");
                                    }
                                    mDeviceAdapter.notifyItemChanged(devicePosition + headViewCount);
                                }
                            } else {//在线在设备
                                notifyDataSetChangedData();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setIsLoading(boolean isLoading) {
        // Keeps this fragment's guard and the refresh layout's load-more state in step.
        this.mIsLoading = isLoading;
        mSwipeRefreshLayout.setIsLoading(isLoading);
    }

    private void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    private void setupLoadMore(@NonNull RecyclerView recyclerView) {
        // Loads the next page when a downward scroll comes within four rows of the end. With 5
        // rows attached, first visible row 12 and 20 items, 5 + 12 + 4 = 21 reaches 20.
        // lastVisibleItem holds the first visible position. Nothing loads while a page is in
        // flight or when the tab has no next key.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves of five pixels or less leave scroll_dy as it is, so small jitter doesn't
                // flip the pre-connect direction.
                if (dy > 5 || dy < -5) {
                    scroll_dy = dy;
                }
                if (dy > 0) {//向下滚才加载
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (!mIsLoading && (visibleItemCount + lastVisibleItem + 4) >= totalItemCount) {
                        String nextRowKey = getNextStartRowKey();
                        if (nextRowKey != null) {
                            setIsLoading(true);
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }

    private void show4GOpenAlarmPushTipDialog(ImageView warmPush, NewDeviceInfo deviceBean) {
        // Shows one tip at a time. Confirming runs the normal push switch for this device.
        if (alarmPushTipDialog != null && alarmPushTipDialog.isShowing()) {
            return;
        }
        alarmPushTipDialog = new CommonOptionDialog(getmActivity());
        alarmPushTipDialog.setContent(getmActivity().getResources().getString(R.string.device4g_open_push_msg_tip));
        alarmPushTipDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                alarmPushTipDialog.dismissDialog();
                setAlarmPushSwitchStatus(warmPush, deviceBean);
            }
        });
        alarmPushTipDialog.showDialog();
    }

    @SuppressLint("SetTextI18n")
    private void showGetDeviceListErrorUI(String errorMsg) {
        // 处理 activity 为空或即将 finish 的情况
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);//网络请求失败隐藏列表，展示无网提示
            networkErrorLayout.setVisibility(View.VISIBLE);
            // An empty message gets the generic network text. Otherwise the message, such as an
            // error code, follows a fixed prefix.
            if (TextUtils.isEmpty(errorMsg)) {
                mTxNetworkError.setText(getString(R.string.check_phone_network_and_try_again));
            } else {
                mTxNetworkError.setText(getString(R.string.error_str_other) + errorMsg);
            }
        }
    }

    private void setCameraSwitch(NewDeviceInfo deviceBean) {
        // Stores the device in mDeviceInfo so that the properties reply can update it. The current
        // value goes through switchValues before it is sent.
        mDeviceInfo = deviceBean;
        int isOpenVideo = DeviceListUtil.getInstance().switchValues(deviceBean.getVideo_on_off_enable());
        // Every non-Belvirex platform takes this branch, while the push switch sends to Ali only when
        // isPlatformAli.
        if (deviceBean.isPlatformBelvirex()) {
            CameraStatus.UID = deviceBean.getUId();
            CameraStatus.mMqttUri = deviceBean.getMqttUrl();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(isOpenVideo));
        } else {
            Map<String, Object> values = new HashMap<>();
            values.put("video_on_off_enable", isOpenVideo);
            SettingsCtrl.getInstance().updateSettings(deviceBean.getUId(), values);
        }
    }

    private void showDeviceResult() {
        // With devices cached, the empty view is hidden only in the all-devices tab, and ads load.
        // An empty cache posts NO_DEVICE and turns ads off.
        if (!MainPageHelper.getDeviceListData().isEmpty()) {
            if (linNoDevice != null && isAllDevice) {
                linNoDevice.setVisibility(View.GONE);
            }
            loadAd();
        } else {
            mUIHandler.obtainMessage(1, "NO_DEVICE").sendToTarget();
            adDisplay = false;
        }
    }
    private void showExpiredPhoneReminderDialog(NewDeviceInfo deviceBean){
        // Shows one dialog at a time. Confirming opens the phone reminder page for renewal.
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.phone_reminder_has_expired),  getString(R.string.cancel),getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(getmActivity(), deviceBean);
            }

            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onKeyBack(){
            }
        });
        expiredPhoneDialog.show();
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceBean){
        // Shows one dialog at a time. Confirming opens the vasOpenDetail flow for renewal.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel),getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(),deviceBean,false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void showDeviceFunctionDialog(NewDeviceInfo deviceBean){
        // Long-press menu, shown one at a time: pin to top, rename or delete. Each action closes
        // the menu first.
        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()) {
            return;
        }
        deviceFunctionDialog=new DeviceFunctionDialog(getmActivity(),deviceBean);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {
            @Override
            public void onTopDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                toTopDevice(deviceBean);
            }
            @Override
            public void onModifyDeviceName(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                showUpCameraNameDialog(deviceBean);
            }
            @Override
            public void onDeleteDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                showDeleteDialog(info);
            }
        });
        deviceFunctionDialog.show();
    }

    private void showDeleteDialog(NewDeviceInfo deviceBean){
        // An own device whose cloud storage is OPEN or EXPIRE_SOON gets the stronger warning text,
        // and every other device gets the standard one. Confirming starts taskDeleteDevice.
        if (deviceBean != null) {
            String content = deviceBean.selfDevice() ?
                    ("OPEN".equalsIgnoreCase(deviceBean.getCSDisplay()) || "EXPIRE_SOON".equalsIgnoreCase(deviceBean.getCSDisplay()) ?
                            getString(R.string.sure_delete_this_device1) : getString(R.string.sure_delete_this_device)) : getString(R.string.sure_delete_this_device);
            DialogHelper.deleteCommonDialog(getmActivity(), getString(R.string.tips), content, () -> onDeleteConfirmed(deviceBean));
        }
    }

    private void showFirmwareUpdateDialog(MYCamera camera, FirmwareUpdateInfoBean updateInfoBean) {
        // Confirming starts the upgrade on the given camera with this update info, and the loading
        // state closes once the dialog is up.
        mUpdateDialog = new FirmwareUpdateMainDialog(getmActivity());
        mUpdateDialog.setButtonOkListener(new FirmwareUpdateMainDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                FirmwareUpdateUtil.doFirmwareUpgrade(camera, updateInfoBean);
            }
        });
        mUpdateDialog.showUpdateDialog(updateInfoBean);
        disMissLoading();
    }
    private void showKeyboard(final EditText editText) {
        // The 200 ms wait runs on a Timer thread. The focus and keyboard work is moved back to the
        // UI thread because views may only be touched there.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 弹出软键盘
                getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager)
                                    getmActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });
            }
        }, 200); // 延迟时间，单位毫秒
    }

    /**
     * 点击更过展示更多dialog
     *
     * @param deviceInfo
     */
    private void showMoreDialog(NewDeviceInfo deviceInfo) {
        // Builds the more menu for one device. Each action fetches fresh details before opening
        // its screen and shows the generic error on failure. The dialog gets false as its flag for
        // devices that support the elevator call alarm switch. A device whose isPlatformAli is
        // true and whose status isn't 0 gets an error toast instead of the menu.
        ShowMoreDialog.DialogOnClick dialogOnClick = new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onCloud() {
                if (DeviceConfig.isLockDoor(deviceInfo)) {
                    IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
                } else {
                    // Cached cloud info is used directly; without it, the details are fetched
                    // first.
                    if (deviceInfo.getCsInfo() != null) {
                        clickCloudStorage(deviceInfo);
                    } else {
                        queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                            @Override
                            public void getDeviceDetailSuccess(NewDeviceInfo info) {
                                disMissLoading();
                                clickCloudStorage(info);
                            }

                            @Override
                            public void onGetDeviceDetailError(String errorMessage) {
                                showErrMessage(null);
                            }
                        });
                    }
                }
                EventTracer.typeUmeng().eventId("More_Cloud_click").trace();
            }

            @Override
            public void onSetting() {
                showMoreDialog.dismiss();
                isStartPlay = false;
                isSettingOpen = true;

                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        disMissLoading();
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                        NewDeviceSettingActivity.toSettingActivity(getmActivity(), info);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrMessage(null);
                    }
                });


            }

            @Override
            public void onShare() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        disMissLoading();
                        // The share screen gets the list entry, not the fetched details.
                        toShareDeviceActivity(deviceInfo);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrMessage(null);
                    }
                });
            }

            @Override
            public void onWarmInfoList() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        disMissLoading();
                        toMsgListActivity(info);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrorMsg(null);
                    }
                });
            }

            @Override
            public void onWarmPush(ImageView view) {
                // Checks run before any request: rebooting, data-card switch, offline and S1
                // models each stop here. A 4G device whose push is currently off shows the tip
                // dialog before switching.
                if (isRebooting(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                    return;
                }
                if (isDataCardSwitchDevice(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                    return;
                }
                if (!deviceInfo.isDeviceOnline()) {
                    ToastUtil.showShort(getResources().getString(R.string.off_line_warming_tips));
                    return;
                }
                if (DeviceConfig.isS1Device(deviceInfo.getDeviceModel())) {
                    ToastUtil.showShort(R.string.not_support_alarm_push_temporarily);
                    return;
                }
                mMainPagePresenter.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        if (DeviceConfig.is4GDevice(info) && !info.getMsgPushEnable()) {
                            show4GOpenAlarmPushTipDialog(view, info);
                        } else {
                            setAlarmPushSwitchStatus(view, info);
                        }
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrMessage(null);
                    }
                });


            }
        };

        if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        } else {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        }
        showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        LogUtil.i(TAG, "mDeviceInfo.getStatus():" + deviceInfo.getStatus());
        if (deviceInfo.isPlatformAli() && deviceInfo.getStatus() != 0) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
        } else {
            showMoreDialog.show();
        }
    }


    /**
     * 是否显示红包
     */
    private boolean showRedPkg(NewDeviceInfo deviceBean) {
        // True only for the user's own device when the claim flag is "true" and the cloud service
        // is not yet opened.
        return deviceBean.selfDevice() && "true".equalsIgnoreCase(deviceBean.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceBean.getCSDisplay());
    }

    private void showTrafficRedEnvelopDialog(NewDeviceInfo deviceBean) {
        // Shows one dialog at a time. Showing it clears the per-device preference, so onItemClick
        // won't offer it again for this device. Confirming claims the package, and the result
        // arrives in claimSuccess or claimFail.
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(getmActivity());
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                redEnvelopDialog.dismiss();
                showWaitingDialog(getString(R.string.waiting_for_verification));
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), false);
    }

    private void showUpCameraNameDialog(final NewDeviceInfo itemBean) {
        // Rename dialog. MBQ locks are limited to 20 characters and the emoji filter; other
        // devices only filter emoji. The cursor starts after the current name. An empty name keeps
        // the dialog open. A name equal to the current one only toasts and closes. A new name goes
        // to modifyDeviceName, which redraws the row at mPosition.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        View dialogViews;
        mAlertDialog = new Dialog(getmActivity(), R.style.Bottom_Dialog);
        dialogViews = LayoutInflater.from(getmActivity()).inflate(R.layout.input_up_camera_name_dialog, null);
        mEditText = dialogViews.findViewById(R.id.input_up_camera_name_et);
        deleteIv = dialogViews.findViewById(R.id.delete_iv);
        deleteIv.setOnClickListener(this::onClearNameClick);
        if (DeviceConfig.isLockDoorMBQ(itemBean)) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiFilter(50)});
        } else {
            /*过滤表情*/
            InputFilter[] filters = {new EmojiFilter(50)};
            mEditText.setFilters(filters);
        }
        mEditText.setText(itemBean.getNickName());
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());

        LogUtil.e(TAG, "itemBean.getNickName():" + itemBean.getUId());
        try {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            // The window is sized after show(), and the content is set last. Any failure here is
            // printed, and then the buttons are never wired and no keyboard appears.
            mAlertDialog.show();
            Window dialogWindow = mAlertDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getDecorView().setPadding(48, 0, 48, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            mAlertDialog.setContentView(dialogViews);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        TextView cancel = dialogViews.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        TextView change = dialogViews.findViewById(R.id.sure_tv);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is made on each confirm, before modifyDeviceName needs it.
                nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                String device_name = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(device_name)) {
                    ToastUtil.showToast(R.string.input_name, Toast.LENGTH_SHORT);
                    return;
                } else if (!device_name.equals(itemBean.getNickName())) {

                    modifyDeviceName(itemBean.getUId(), device_name, itemBean);
                } else {
                    ToastUtil.showToast(R.string.same_as_the_original_name, Toast.LENGTH_SHORT);
                }
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        showKeyboard(mEditText);
    }


    private void startNotificationSettingClick() {
        MainPageHelper.startNotificationSetting(getmActivity());
    }

    /**
     * 删除设备
     */

    private void taskDeleteDevice(NewDeviceInfo deviceBean) {
        // Picks the unbind call by solution and ownership. ALILV 4G devices go through a manual
        // unbind first, and addManualUnbindDeviceSuccess runs the second step. Other ALILV devices
        // unbind directly. Own devices unbind, shared devices are removed from the share, and any
        // other device gets an error.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
        } else {
            showWaitingDialog(getString(R.string.deleting_please_wait));
            if ("ALILV".equals(deviceBean.getSolution())) {
                if (DeviceConfig.is4GDevice(deviceBean)) {
                    mMainPagePresenter.addManualUnbindDevice(deviceBean.getUId());
                } else {
                    mMainPagePresenter.ali_unbindDevice(deviceBean.getUId());
                }
            } else {
                if (deviceBean.selfDevice()) {
                    mMainPagePresenter.unBindDevice(deviceBean.getUId());
                } else if (DeviceUtil.sharedDevice(deviceBean)) {
                    mMainPagePresenter.deleteShareDevice(deviceBean.getUId(), deviceBean.getDeviceInfo().isSharing());
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.error_str_503));
                    disMissLoading();
                }
            }
        }
    }

    /**
     * 跳转到添加设备界面
     */
    private void toAddDeviceActivity() {
        Intent intent = new Intent(getmActivity(), AddDeviceActivity.class);
        startActivity(intent);
    }

    public void addManualUnbindDevice(String uid) {
        // An empty UID is ignored.
        if (!TextUtils.isEmpty(uid)) {
            mMainPagePresenter.addManualUnbindDevice(uid);
        }
    }

    @Override
    public void addManualUnbindDeviceError(String errorMessage) {
        disMissLoading();
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showShort(errorMessage);
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    @Override
    public void addManualUnbindDeviceSuccess(String uid, NewBaseHeader header) {
        // Second step of the 4G unbind that taskDeleteDevice started.
        mMainPagePresenter.ali_unbindDevice(uid);
    }

    @Override
    public void aliUnbindDeviceFail() {
        // Moves to the UI thread before touching the dialog and the toast.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disMissLoading();
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
            }
        });
    }

    @Override
    public void aliUnbindDeviceSuccess(String uid) {
        // Marks the next load to force a server refresh, then removes the device locally.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        disMissLoading();
        String uNBindSuccess = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), uNBindSuccess);
        deleteDevice(uid);
    }

    private void toBleConnectSendWifiActivity(NewDeviceInfo mCurDeviceInfo) {
        // Opens the BLE Wi-Fi switch screen with the current SSID, its 5 GHz flag, the BLE device
        // found under the name derived from the MAC address, and the device UID.
        String mCurMacAddress = mCurDeviceInfo.getMacAddress();
        Log.d(TAG, "mCurMacAddress:" + mCurMacAddress);
        String bleMac2Name = StringsUtil.getBleNameMac(mCurMacAddress);
        BluetoothDevice bluetoothDevice = OfflineBleManager.getInstance().deviceIsConnected(bleMac2Name);

        WifiUtil wifiUtil = new WifiUtil(getActivity());
        String ssid = wifiUtil.getCurrentSSID();
        WifiListBean wifiListBean = new WifiListBean(ssid, CommonUtil.isWifi5G(getActivity()));
        Intent intent = new Intent(getmActivity(), BleConnectSendWifiActivity.class);
        intent.putExtra("ap_ssid", ssid);
        // Wi-Fi info is attached only when the phone is not on the device's own access point, as
        // judged by isBelvirexAp.
        if (!CommonUtil.isBelvirexAp(ssid)) {
            intent.putExtra("connect_wifi_info", wifiListBean);
        }
        intent.putExtra("bluetoothDevice", bluetoothDevice);
        intent.putExtra("deviceId", mCurDeviceInfo.getUId());
        intent.putExtra("canSwitchWifi", true);
        startActivity(intent);
    }

    private void toTopDevice(NewDeviceInfo deviceInfo) {
        // Pins a device: it goes first, the rest keep their order, the tab is redrawn, and the UID
        // order is saved as the device_list_sort habit, joined by |. Example: B, A, C with C
        // pinned becomes C, B, A and is saved as C|B|A.
        List<NewDeviceInfo> mDevices = new ArrayList<>();
        mDevices.add(deviceInfo);
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (!deviceInfo.getUId().equals(MainPageHelper.getDeviceListData().get(i).getUId())) {
                mDevices.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        MainPageHelper.getDeviceListData().clear();
        MainPageHelper.getDeviceListData().addAll(mDevices);
        notifyDataSetChangedData();
        String device_id_list = "";
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            String uID = MainPageHelper.getDeviceListData().get(i).getUId();
            if (i == 0) {
                device_id_list += uID;
            } else {
                device_id_list += "|" + uID;
            }
        }
        LogUtil.i(TAG, "device_id_list = " + new Gson().toJson(device_id_list));
        if (!TextUtils.isEmpty(device_id_list)) {
            // The stored habit entry is read only for logging.
            UserHabitInfoBean userHabitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
            LogUtil.i(TAG, "userHabitInfoBean = " + new Gson().toJson(userHabitInfoBean));
            UserHabitInfoBean device_list_sort = new UserHabitInfoBean("device_list_sort"
                    , device_id_list, "0");

            LogUtil.i(TAG, "执行了更新 ");
            mMainPagePresenter.setUserHabits(device_list_sort);

        }


    }

    private void updateDeviceStatus(View swipeLayout, TextView textView, NewDeviceInfo deviceBean
            , TextView camera_status_help_text) {
        // Offline rows get the help button, which fetches details and opens the help dialog. They
        // show the last MQTT offline time when it is non-zero, and the generic disconnected text
        // otherwise.
        camera_status_help_text.setVisibility(View.VISIBLE);
        camera_status_help_text.setText(getString(R.string.offline_help));
        camera_status_help_text.setBackgroundResource(R.drawable.bg_button_white_frame);

        camera_status_help_text.setOnClickListener(view -> onOfflineHelpClick(deviceBean, view));

        if (deviceBean.getDeviceInfo().getMqtt_offline_time() != 0) {
            String offTime = TimeUtil.longTimeToStringymdhm(deviceBean.getDeviceInfo().getMqtt_offline_time());
            textView.setText(getString(R.string.offline_time) + ": " + offTime);
        } else {
            textView.setText(getString(R.string.connstus_disconnect));
        }


    }


    @Override
    public void aliGetDevicePropertiesFail() {
        // Closes the loading dialog on the UI thread.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceInfo, boolean clickCamera) {
        // clickCamera is true only for the fetch that a tap started, which then opens the player.
        // The background fetches in getAliDeviceStatusAndProperties only close the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (clickCamera) {
            toAliCameraPlayerActivity(deviceInfo, true);
        }
    }


    //判断position的数据是否合法的
    private boolean validPosition(int deletePosition) {
        return (MainPageHelper.getDeviceListData() != null
                && deletePosition >= 0 && deletePosition < MainPageHelper.getDeviceListData().size());
    }

    //唤醒s1的锁
    private void wakeupLocalS1Device() {
        if (MainPageHelper.getDeviceListData() == null) {
            return;
        }
        for (NewDeviceInfo itemBean : MainPageHelper.getDeviceListData()) {
            if (itemBean != null) {
                if (itemBean.getDeviceModel() != null && DeviceConfig.supportWakeup(itemBean) && itemBean.getUId() != null) {

                    //把UID后四位吧替换成115A就是转发的UID了
                    String wakeupUid = itemBean.getUId().substring(0, itemBean.getUId().length() - 4) + "115A";
                    // Each matching device gets its own new single-thread executor, so the wake-up
                    // call runs off the caller's thread.
                    ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
                        @Override
                        public void run() {
                            mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void ali_GetDeviceListError(String errorCode) {
        // E_000_003 and 430 both go to login, but E_000_003 returns before the loading and refresh
        // flags are reset. 451 and 460 empty the cached list, so message 4 then shows the error
        // screen instead of stale rows.
        clearBindDeviceId();
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        setIsLoading(false);
        setRefreshing(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        //控制 loadMore 事件
        NormalDialog.getInstance().dismissLoadingDialog();
        if ("430".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        } else if ("451".equals(errorCode) | "460".equals(errorCode)) {
            MainPageHelper.getDeviceListData().clear();
        }
        mUIHandler.obtainMessage(4, errorCode).sendToTarget();
    }

    @Override
    public void ali_GetDeviceListFail() {
        // Failure without a code. Message 4 gets an empty string, which shows the generic network
        // text when nothing is cached.
        clearBindDeviceId();
        mUIHandler.obtainMessage(4, "").sendToTarget();
        setRefreshing(false);
        setIsLoading(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        //控制 loadMore 事件
        NormalDialog.getInstance().dismissLoadingDialog();
    }

    @Override
    public void claimFail(String errorMsg) {
        // An empty message gets the generic retry toast, and E_000_003 goes to login. Anything
        // else is appended to the claim-failed text.
        disMissLoading();
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(R.string.net_error_try_again_later);
        } else if ("E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.claim_traffic_fail) + errorMsg);
        }
    }

    @Override
    public void claimSuccess(NewDeviceInfo deviceInfo) {
        // The claimed state is set locally, marking the package claimed and setting the left usage
        // to 1024, so the row updates without a reload.
        disMissLoading();
        ToastUtil.showShort(R.string.claim_traffic_success);
        if (deviceInfo != null) {
            deviceInfo.setIsExistUnclaimedPkg("N");
            deviceInfo.setLeftUsage("1024");
            notifyDataSetChanged();
        }
    }

    public void clickRetryClick() {
        // Retry reloads the tab list as well as the devices.
        hideGetDeviceListErrorUI();
        queryGroupingList();
        getAllDevice();
    }

    @Override
    public void clickToPowerOn(NewDeviceInfo mDeviceInfo) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Sends the camera on/off switch for this device.
        setCameraSwitch(mDeviceInfo);
    }

    @Override
    public void countDownDataCardAwitch(NewDeviceInfo mDeviceInfo,final String uId, final int position) {
        // With refreshList false, the row updates only if the ICCID changed while a data-card
        // switch was pending.
        requestDeviceInfo(false, mDeviceInfo,uId, position);
    }

    /**
     * 倒计时结束 调用获取设备列表刷新界面
     */
    @Override
    public void countDownFinish(int position) {
        // Marks the next request to force a server refresh before the full reload.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
    }

    @Override
    public void dataCardRecharge(View imgView, NewDeviceInfo deviceInfo) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // The fetched details aren't passed on. Once the fetch succeeds, the recharge bundle is
        // built from the list entry.
        LogUtil.i(TAG, "getFlowCardVasType = " + deviceInfo.getFlowCardVasType());
        queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                disMissLoading();
                dataCardRechargeDetail(deviceInfo);
            }

            @Override
            public void onGetDeviceDetailError(String errorMsg) {
                showErrorMsg(null);
            }
        });
    }

    public void detailMqtt() {
        // Rebuilds device MQTT subscriptions from the cache. One connection entry is made per
        // distinct MQTT URL, while topics are grouped by mongo cluster id. Example: A and B on URL
        // u1 in cluster m1, and C on u2 in m2, give entries A(u1) and C(u2), with m1 mapped to [A,
        // B] and m2 to [C]. The old sessions are torn down before the new list is initialized.
        List<GetDeviceMqttAddressResponse.DeviceMqttAddress> clusterList = new ArrayList<>();
        Map<String, List<String>> mqttMap = new HashMap<>();
        List<String> urlList = new ArrayList<>();
        HttpDomainPath.clearMqttUrl();
        // Devices on a non-Belvirex platform or with binocular lens type 21 never get an MQTT
        // subscription. Of the rest, only online or low-power devices are kept.
        for (NewDeviceInfo bean : MainPageHelper.getDeviceListData()) {
            if (bean.isPlatformBelvirex() && bean.getDeviceInfo().getBinocularLensType() != 21) {
                if (bean.isDeviceOnline() || DeviceConfig.isLowPowerDevice(bean)) {
                    if (!urlList.contains(bean.getMqttUrl())) {
                        urlList.add(bean.getMqttUrl());
                        // 从缓存中读取mqttUrl
                        String cacheUrl = SharedPrefsManager.getString(bean.getMongoClusterId(), "");
                        long expireTime = SharedPrefsManager.getLong(CommonConstant.KEY_URL_EXPIRE_TIME + bean.getMongoClusterId(), 0L);
                        // A cached URL is used only while its stored expiry lies in the future.
                        // Otherwise the URL from the device entry is registered.
                        if (Check.isNotEmpty(cacheUrl) && expireTime > System.currentTimeMillis()) {
                            HttpDomainPath.addMqttUrl(bean.getMongoClusterId(), cacheUrl);
                            LogUtil.d(TAG, "mqttUrl使用缓存 MongoClusterId= " + bean.getMongoClusterId() + ", url= " + cacheUrl);
                        } else {
                            HttpDomainPath.addMqttUrl(bean.getMongoClusterId(), bean.getMqttUrl());
                        }
                        GetDeviceMqttAddressResponse.DeviceMqttAddress clusterBean = new GetDeviceMqttAddressResponse.DeviceMqttAddress();
                        clusterBean.setDevice_id(bean.getUId());
                        clusterBean.setCluster_id(bean.getClusterId());
                        clusterBean.setMongoClusterId(bean.getMongoClusterId());
                        clusterBean.setUrl(bean.getMqttUrl());
                        LogUtil.d(TAG, "集群id = " + bean.getClusterId() + ", 地址 = " + bean.getMqttUrl());
                        clusterList.add(clusterBean);
                    }
                    // Each kept device adds its own topic under its mongo cluster id, even when
                    // its URL was already seen.
                    List<String> topicList = mqttMap.get(bean.getMongoClusterId());
                    if (topicList == null) {
                        topicList = new ArrayList<>();
                    }
                    topicList.add(MqttHelp.subscriptionTopic + bean.getUId());
                    mqttMap.put(bean.getMongoClusterId(), topicList);
                } else {
                    LogUtil.d(TAG, "排除掉mqtt连接设备 name = " + bean.getNickName());
                }
            }
        }
        LogUtil.i(TAG, "mqttMap = " + new Gson().toJson(mqttMap));
        MYSettingHelperImpl.INSTANCE.mqttDestroy();

        ArrayList<DeviceSettingUrlBean> deviceSettingUrlBeans = new ArrayList<>();
        for (int i = 0; i < clusterList.size(); i++) {
            GetDeviceMqttAddressResponse.DeviceMqttAddress mDeviceMqttAddressBean = clusterList.get(i);
            String clusterId = mDeviceMqttAddressBean.getCluster_id();
            String mongoClusterId = mDeviceMqttAddressBean.getMongoClusterId();
            // Entries without a mongo cluster id are skipped, because topics are keyed by it.
            if (mongoClusterId == null || TextUtils.isEmpty(mongoClusterId)){
                continue;
            }
            // A non-numeric cluster id makes Integer.parseInt throw here.
            SSLSocketFactory factory = PlayUtil.getInstance(getmActivity()).getSSLSocketFactory(Integer.parseInt(clusterId));
            List<String> topicList = mqttMap.get(mongoClusterId);
            if (topicList != null) {
                deviceSettingUrlBeans.add(new DeviceSettingUrlBean(HttpDomainPath.MQTT_SCHEME + mDeviceMqttAddressBean.getUrl(), factory,topicList, mongoClusterId));
            }
        }
        MYSettingHelperImpl.INSTANCE.myInitDeviceSetting(deviceSettingUrlBeans);
    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo deviceInfo) {
        // The row update runs on the UI thread. An unknown device or a missing adapter is ignored.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int position = MainPageHelper.getDevicePosition(deviceInfo.getUId());
                if (position != -1 && mDeviceAdapter != null) {
                    mDeviceAdapter.notifyItemChanged(position+headViewCount);
                }
            }
        });
    }

    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse response) {
        // Empty data leaves the banner hidden.
        if (!response.getData().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerHelp.initBanner(0, response.getData(), mBanner, getmActivity(),this);
        }
    }

    @Override
    public void getBannerSwitchSuccess(boolean isBannerOpen) {
        // Banner details are requested only when the switch is open.
        if (isBannerOpen) {
            mMainPagePresenter.getBannerDetails(this);
        }
    }


    public List<NewDeviceInfo> getDeviceList() {
        // Returns the adapter's current rows, or a new empty list before the adapter exists.
        if (mDeviceAdapter == null) {
            return new ArrayList<>();
        } else {
            return mDeviceAdapter.getList();
        }
    }

    @Override
    public void getPhoneMqttParamsSuccess(UserMqttInfoResponse bean) {
        detailDeviceShareMqtt(bean.getData());
    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> response) {
        // Answer to requestGroupDeviceList. Each group's first page is merged under its own group
        // id, and its next key is stored. MQTT setup and the detail queries then run once for the
        // combined result.
        LogUtil.i(TAG,"获取分组设备列表成功");
        for (GetDeviceListResponse deviceListBean:response) {
            int groupId = deviceListBean.getGroupId();
            LogUtil.i(TAG,"获取分组设备列表成功 , groupId = "+groupId);
            mPageRowKeyMap.put(groupId,deviceListBean.getNextStartRowKey());
            addDeviceListBean(deviceListBean, groupId);
        }

        detailMqtt();
        dealDeviceInfoData();
    }
    
    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse deviceListBean, int instanceId) {
        // Main list callback. The scroll position is saved before the merge and restored after the
        // redraw. Only a group-0 page sets mDeviceCount and asks for the saved order. After
        // merging, it closes dialogs, runs detail queries and rebuilds MQTT. It then updates ads,
        // the notification banner, the first-device records and the search icon, and redraws the
        // tab. Last, it opens a just-bound device or starts a BLE search.
        LogUtil.i(TAG,"获取设备列表成功");
        if (getmActivity() == null || getmActivity().isFinishing())return;
        //分组中的返回数据重新定制
        if (getmActivity() instanceof IDeviceListV3) {
            ((IDeviceListV3) getmActivity()).getV5DeviceListSuccess(deviceListBean, instanceId);
        }
        mSwipeRefreshLayout.setLoadMoreComplete();
        setIsLoading(false);
        mPageRowKeyMap.put(instanceId,deviceListBean.getNextStartRowKey());
        if (instanceId == 0) {
            mDeviceCount = deviceListBean.getCount();
        }
        hideGetDeviceListErrorUI();

        //记录列表滑动到上一次最后的位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();

        // Captured before addDeviceListBean changes the list, so the view can be restored
        // afterwards. top is the first row's offset, or 0 when that row isn't laid out.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        View view = layoutManager.findViewByPosition(firstPosition);

        int top = view != null ? view.getTop() : 0;
        addDeviceListBean(deviceListBean, instanceId);
        // the all-devices list is put in the order kept in the cloud (device_list_sort)
        if (instanceId == 0) {
            List<String> ids = new ArrayList<>();
            for (NewDeviceInfo info : MainPageHelper.getDeviceListData()) {
                ids.add(info.getUId());
            }
            queryUserHabits(ids);
        }
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        dismissDialogs();

        // An empty page skips the immediate detail pass; the delayed pass still runs.
        if (deviceListBean.getDevice_info_list() != null && !deviceListBean.getDevice_info_list().isEmpty()) {
            //查询设备信息
            dealDeviceInfoData();
        }

        detailMqtt();
        delayDealDeviceInfoData();
        showDeviceResult();

        getNotification();
        myViewModel.setAllListDataFinish(true);
        if (!MainPageHelper.getDeviceListData().isEmpty()){
            // The first cached device is saved together with its agent code.
            AccountManager.saveFirstDeviceId(MainPageHelper.getDeviceListData().get(0).getUId());
            AccountManager.saveFirstDeviceAgentCode(MainPageHelper.getDeviceListData().get(0).getDeviceInfo()
                    .getAgentCode());
        }

        List<NewDeviceInfo> deviceListData = MainPageHelper.getDeviceListByGroupId(0);
        // The search icon appears only when the all-devices list has more than five devices.
        myViewModel.setShowImgSearch(deviceListData.size()>5);

        notifyDataSetChangedData();
        //恢复列表的位置
        mDeviceListRecyclerView.post(() -> scrollToPositionWithOffsetIfValid(firstPosition, layoutManager, top));

        //绑定蓝牙 获取bindDeviceId
        String bindDeviceId = myViewModel.getBindDeviceId();
        LogUtil.i(TAG, "bindDeviceId = " + bindDeviceId);
        // A device just bound elsewhere is opened here. The tab switches to all devices, and the
        // three-argument onItemClick runs with isBindDevice true. When the device isn't in the
        // list yet, the method returns early and keeps the id for the next load.
        if (!TextUtils.isEmpty(bindDeviceId)){
            NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(bindDeviceId);
            if (newDeviceBeanById == null) return;
            //绑定蓝牙时 需要先变为全部设备 再高亮  因为自添加设备后 都是放到了全部设备 所以这里需要变为全部列表  前提是按照正常逻辑走
            //绑定蓝牙需要用到 故此调用才放到这里
            isAllDevice = true;
            mGropingPosition = 0;
            onItemClick(newDeviceBeanById, MainPageHelper.getDevicePosition(newDeviceBeanById.getUId()),true);
            clearBindDeviceId();
            DeviceListRequestTimeout = 0;
        } else if(firstStartSearchBle){  // 刷新列表时立即搜索蓝牙
            Log.d(TAG,"刷新列表-搜索蓝牙");
            bluBase.setNoShowBleDialog();
            bluBase.startSearchBtDevice();
        }
    }

    @Override
    public void onActivityIconClick(View view, GetBannerDetailResponse.DataBean bannerInfo,NewDeviceInfo deviceInfo) {
        BannerHelp.cloudBannerClick(mActivity,deviceInfo,bannerInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the system-message detail screen and the share screen trigger onRefresh when they
        // finish with RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG,"onActivityResult, requestCode = "+requestCode+", resultCode = "+resultCode);
        if (requestCode == SYSTEM_MESSAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        }else if (requestCode == SHARE_DEVICE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        }
    }
    @Override
    public void onAppUpdateFailed(String code, boolean meedNextStep) {
        // When the update check says to continue, playback goes on with mDeviceInfo as if the
        // camera cover had been tapped.
        LogUtil.d(TAG,"onAppUpdateFailed, errorCode = "+code);
        if (meedNextStep){
            handleItemClick(mDeviceInfo,true);
        }
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse response) {
        // Status type 2 is a forced update. If a newer version exists and its remind interval is
        // due, the dialog shows unless one was already shown. If no newer version exists,
        // mDeviceInfo continues to play. Any other type only shows the dialog under the same
        // checks and never continues play.
        LogUtil.d(TAG,"检查更新response = "+new Gson().toJson(response));
        boolean isShow = SharedPrefsManager.getBoolean("App_Update_Dialog_Show",false);
        if (response!=null){
            appUpdateInfoResponse = response;
            if (response.getStatus_type().equals("2")){//强制升级
                if (VersionCompareUtil.compare(AppUtil.getAppVersionName(),response.getVersion_upgrade_to())){
                //可以升级
                    if (VersionCompareUtil.isNeedPopUpWindow(response.getVersion_upgrade_to(),
                            response.getUpgrade_remind_strength(), response.getNormal_upgrade_remind_interval_type())){//强制升级，满足升级版本，满足提醒间隔
                        AppUpdateManager upgradeManager = new AppUpdateManager(getActivity());
                        if (!isShow) {
                            upgradeManager.showUpdateDialog(appUpdateInfoResponse);
                        }
                    }
                }else {
                    handleItemClick(mDeviceInfo,true);
                }

            }else {//正常升级
                if (VersionCompareUtil.compare(AppUtil.getAppVersionName(),response.getVersion_upgrade_to())){
                    //有新版本
                    if (VersionCompareUtil.isNeedPopUpWindow(response.getVersion_upgrade_to(),
                            response.getUpgrade_remind_strength(), response.getNormal_upgrade_remind_interval_type())){
                        //满足提醒间隔
                        AppUpdateManager upgradeManager = new AppUpdateManager(getActivity());
                        if (!isShow){
                            upgradeManager.showUpdateDialog(appUpdateInfoResponse);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_click_retry:
                clickRetryClick();
                break;
            case R.id.start_notification_tv:
                startNotificationSettingClick();
                break;
            case R.id.close_notification_iv:
                closeNotificationSettingClick();
                break;
        }
    }

    @Override
    public void onCloudImgClick(View view, NewDeviceInfo deviceInfo) {
        // Lock doors go to cloud playback, and devices whose isInSpiritDevice is true go to the
        // cloud list. Others use the cached cloud info or fetch it first. The tap is traced in
        // every case.
        if (DeviceConfig.isLockDoor(deviceInfo)) {
            IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
        } else if(deviceInfo.isInSpiritDevice()){
            Router.toCloudVideoListActivity(getActivity(),deviceInfo);
        } else if (deviceInfo.getCsInfo() != null) {
            clickCloudStorage(deviceInfo);
        } else {
            queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                    disMissLoading();
                    clickCloudStorage(newDeviceInfo);
                }

                @Override
                public void onGetDeviceDetailError(String errorMsg) {
                    showErrorMsg(null);
                }
            });
        }
        EventTracer.typeUmeng().eventId("home_cloud_click").trace();
    }
    @SuppressLint("CheckResult")
    @Override
    public void onCloudShow(HorizontalTextImgView cloudImgIv, NewDeviceInfo deviceInfo) {
        // Cloud icon rules. It is hidden for a null device, for one without cloud function
        // support, and for a shared device without cloud permission. An own device with showRedPkg
        // true, or any device whose isInSpiritDevice is true, shows the red bag. Otherwise the
        // icon follows CSDisplay, and NOT_SUPPORT or an unknown state hides it.
        if (deviceInfo == null || DeviceConfig.notSupportCloudFunctionV2(deviceInfo)) {
            cloudImgIv.setVisibility(View.GONE);
        } else {
            if (deviceInfo.selfDevice() || deviceInfo.hasCloudStoragePermission()) {
                cloudImgIv.setVisibility(View.VISIBLE);
                if (showRedPkg(deviceInfo) || deviceInfo.isInSpiritDevice()) {
                    if (deviceInfo.selfDevice()) {
                        Glide.with(mActivity).load(R.drawable.red_bag_icon).into(cloudImgIv.getImgIv());
                    } else {
                        if (deviceInfo.isInSpiritDevice()){
                            cloudImgIv.setImageResource(R.drawable.red_bag_icon);
                            cloudImgIv.setVisibility(View.VISIBLE);
                        }else {
                            cloudImgIv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setVisibility(View.GONE);
                    } else if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_will_overdue);
                    } else if ("OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_normal);
                    } else if ("EXPIRE_SOON".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_expire_soon);
                    } else if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_expire);
                    } else {
                        cloudImgIv.setVisibility(View.GONE);
                    }
                }
            } else {
                cloudImgIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCloudTipsClick(View view, NewDeviceInfo deviceBean) {
        // Always opens the buy page. A tracking event is sent only when the row shows a thumbnail
        // tip, and which event depends on OPEN versus EXPIRE_SOON or EXPIRED.
        Router.toBuyCloudActivity(getmActivity(), deviceBean, false);
        if (!TextUtils.isEmpty(deviceBean.getDeviceInfo().getCsLiveThumbnailTips())) {
            if ("OPEN".equals(deviceBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_upgrade_click").trace();
            } else if ("EXPIRE_SOON".equals(deviceBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_renew_click").trace();
            } else if ("EXPIRED".equals(deviceBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_renew_click").trace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // MainViewModel comes from the activity scope, so the host and this fragment share it.
        // initView must run before initData, which needs the presenter and adapter, and initAd
        // adds the footer to that adapter.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        initView(view);
        initData();
        initAd();
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases what initView and onResume set up: pending handler work, the scroll listener,
        // EventBus, device MQTT, the receiver, the MQTT message listener, Bluetooth discovery, and
        // the ad SDK that matches supportHomeAd.
        super.onDestroy();
        // Removing every callback also drops the delayed detail pass and any pending nickname
        // uploads.
        mUIHandler.removeCallbacksAndMessages(null);
        NormalDialog.getInstance().dismissLoadingDialog();
        disMissLoading();
        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.clearOnScrollListeners(); //清除滑动监听
        }
        isStartPlay = false;
        isSettingOpen = false;
        DeviceListUtil.getInstance().closeAllNotification(getmActivity());
        EventBus.getDefault().unregister(this);
        MYSettingHelperImpl.INSTANCE.mqttDestroy();
        if (mMainReceiver != null) {
            getmActivity().unregisterReceiver(mMainReceiver);
        }
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        if (bluBase != null) {
            bluBase.bleManager.stopDiscoveryDevice();
            bluBase.unregisterBluetoothReceiver();
        }
        LogUtil.e(TAG, "homeFragment onDestroy()");
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            HomeAdHelper.getInstance().destroyAd();
        }else {
            FusionUtil.getInstance().destroy();
        }
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse data) {
        LogUtil.d("onFirmSuccess = ");
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse data) {
        LogUtil.d("onFirmSuccessMore = ");
    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtil.d("onGetFirmwareFailed = ");
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse data) {
        // A null result keeps the previous task list. Otherwise every row is redrawn so the update
        // markers reflect the new tasks.
        if (data == null) {
            return;
        }
        mFirmwareUpdateResponse = data;
        if (null != mDeviceAdapter) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    public void onGuideVideo() {
        // Without a configured URL, only a placeholder toast is shown.
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }

        String url = ControlFunctionsHelp.INSTANCE.getGuideVideoUrl();
        if (!TextUtils.isEmpty(url)) {
            GuideVideoActivity.start(getmActivity(), url);
        } else {
            ToastUtil.showToast("敬请期待");
        }
    }

    @Override
    public void onInternetFailed() {
        LogUtil.d("onInternetFailed = ");
    }

    @Override
    public void onItemClick(NewDeviceInfo deviceBean, int position) {
        // Tap entry. A rebooting device, or one in the middle of a data-card switch, doesn't open.
        // An own device with an ICCID and an unclaimed traffic package gets the claim dialog once.
        // Otherwise fresh details are fetched, timed under home-player, and handleItemClick
        // decides the screen.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        if (deviceBean == null){
            return;
        }
        if (isRebooting(deviceBean)){  //如果当前设备正在重启，不得进入播放页面
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }

        if (isDataCardSwitchDevice(deviceBean)){  //如果正在切换数据卡
            ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
            return;
        }

        mDeviceInfo = deviceBean;
        mPosition = position;
        if (deviceBean.selfDevice()
                && SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), true)
                && deviceBean.isExistUnclaimedPkg() && !TextUtils.isEmpty(deviceBean.getICCID())) {
            showTrafficRedEnvelopDialog(deviceBean);
        } else {

            TimeCostTracer.of("home-player").start();
            queryDeviceInfo(deviceBean.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                    disMissLoading();
                    mDeviceInfo = newDeviceInfo;
                    TimeCostTracer.of("home-player").record("queryDeviceInfo finished");
                    handleItemClick(mDeviceInfo, false);
                }

                @Override
                public void onGetDeviceDetailError(String error) {
                    showErrorMsg(null);
                }
            });

        }
    }

    @Override
    public void onItemLongClick(View view, NewDeviceInfo deviceBean, int position) {
        // The row is kept in mPosition so that a rename from this menu redraws it.
        this.mPosition = position;
        if (null != deviceBean) {
            showDeviceFunctionDialog(deviceBean);
        }
    }

    @Override
    public void onLoadMore(boolean enable) {
        // The page request waits one second on a new Handler bound to the current thread's looper.
        // It is skipped while another page is loading.
        Log.i(TAG, " mIsLoading = "+mIsLoading);
        if (!mIsLoading){
            new Handler().postDelayed(this::loadNextPage, 1000);
        }
    }

    @Override
    public void onNoFirmware() {
        LogUtil.d("onNoFirmware = ");
    }

    @Override
    public void onPause() {
        // Stops the visible-device wake-ups that onResume started.
        super.onPause();
        isPause = true;
        isStartPlay = false;
        isSettingOpen = false;
        mPreConnectService.cancelWakeUpVisibleDevices();
    }

    @Override
    public void onPlayStatusShow(View playImg, TextView playStatusTv, NewDeviceInfo deviceInfo, TextView dataSwitchTxt, AppCompatImageView switchWifi) {
        // Per-row binding. The switch-Wi-Fi button stays only while Bluetooth is on and the
        // connect permission is granted; otherwise the flag is cleared. Online devices, and
        // low-power devices that aren't locks, show the play icon, while others show the offline
        // state. For isPlatformBelvirex devices, a missing or -1 version, or a forced firmware
        // update, replaces it with the upgrade icon.
        if (getmActivity() != null && !getmActivity().isFinishing()) {
            if (deviceInfo.getcanSwitchWifi()) {
                if (bluBase.bleManager != null
                        && bluBase.bleManager.isEnable()
                        && hasBlueConnectPermissionNew()) {
                    deviceInfo.setcanSwitchWifi(true);
                    switchWifi.setVisibility(View.VISIBLE);
                }else {
                    deviceInfo.setcanSwitchWifi(false);
                    switchWifi.setVisibility(View.GONE);
                }
            }else {
                deviceInfo.setcanSwitchWifi(false);
                switchWifi.setVisibility(View.GONE);
            }
            switchWifi.setOnClickListener(viewu -> onPlayStatusClick(deviceInfo, viewu));

            if (deviceInfo.isDeviceOnline() || (DeviceConfig.isLowPowerDevice(deviceInfo) && !DeviceConfig.isLockDoor(deviceInfo))) {
                playImg.setBackgroundResource(R.drawable.device_play);
                playStatusTv.setText("");
                dataSwitchTxt.setVisibility(View.GONE);
            } else {
                updateDeviceStatus(playImg, playStatusTv, deviceInfo, dataSwitchTxt);
            }

            if (deviceInfo.isPlatformBelvirex()) {
                if (TextUtils.isEmpty(deviceInfo.getDeviceVersion()) || "-1".equals(deviceInfo.getDeviceVersion())) {
                    playImg.setBackgroundResource(R.drawable.update_icon);
                    playStatusTv.setText(R.string.click_upgrade_device);
                } else {
                    // 设备强制升级
                    if (mFirmwarePresenter.firmwareForceUpdate(deviceInfo.getUId())) {
                        LogUtil.i(getString(R.string.force_upgrade_firmware));
                        playImg.setBackgroundResource(R.drawable.update_icon);
                        playStatusTv.setText(R.string.click_upgrade_device);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clears the selected tab's page key so the reload starts at the first page. Tab 0 reloads
        // the groups and all devices. Another tab reloads only that group, clearing its cached
        // entries first. The banner is requested again in both cases.
        GroupingBean groupingBean = null;
        if (mGroupingList.size() > mGropingPosition) {
            groupingBean = mGroupingList.get(mGropingPosition);
        }
        if (groupingBean != null) {
            LogUtil.i(TAG, "getGroupingId = " + groupingBean.getGroupingId());
            mPageRowKeyMap.put(groupingBean.getGroupingId(),null);
        }
        LogUtil.i(TAG, "onRefresh = " + mGropingPosition);
        if (mGropingPosition == 0) {
            clearBindDeviceId();
            queryGroupingList();
            getAllDevice();
        } else {
            isRefreshingState = true;
            requestDeviceList();
        }
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            getBannerSwitch();
        } else {
            getBannerData();
        }
    }

    /**
     * Reply to the push toggle that setAlarmPushSwitchStatus sends for isPlatformBelvirex devices.
     * Command 66406 with status 0 updates mDeviceInfo, the cache, the icon and the row at
     * mPosition. The loading state closes for every event received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        if (event != null) {
            if (66406 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    removeTimeOut();
                    Log.i(TAG, "报警推送开关 设置成功");

                    warmPushState = event.getMsgpush_enable();
                    mDeviceInfo.setMsgPushEnable(warmPushState == 1);
                    MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    setWarmPush(mBuzzerView, event.getMsgpush_enable());
                    //列表刷新摄像警报推送标志
                    mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                }
            }
            disMissLoading();
        }
    }

    @Override
    public void onResume() {
        // Closes a leftover BLE prompt and resumes a pending search. Except on the first resume
        // after creation, it then rechecks the notification banner and the ad switch: a changed
        // switch triggers a full reload, and an unchanged one reloads the ads. Finally it
        // registers the MQTT message listener and starts waking visible devices, which onPause
        // stops.
        super.onResume();

        isPause = false;
        CommonConstant.lan_scan_success = true;
        if (bluBase.showBleDeviceDialog != null && getmActivity() != null && !getmActivity().isFinishing()){
            if ( bluBase.showBleDeviceDialog.isShowing() ) {
                bluBase.showBleDeviceDialog.dismiss();
                if (bluBase.bleManager != null) {
                    bluBase.bleManager.stopDiscoveryDevice();
                }
            }
        }

        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }

        if (!initLoad) { //首次进入本页面不刷新
            getNotification();
            boolean adDisplay = AccountManager.getAdDisplay();
            if (adDisplay != this.adDisplay) { //如果广告展示开关状态发生了变化，则重设一次数据
                this.adDisplay = adDisplay;
                getAllDevice();
            } else {
                Log.d(TAG, "每次恢复页面重新拉去信息流广告");
                if (this.adDisplay) {
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        loadHomeAd();
                        if (mUIHandler != null) {
                            // The native ad's resume call runs 600 ms after loadHomeAd, on the
                            // handler.
                            mUIHandler.postDelayed(this::homeAdResume, 600);
                        }
                    }else {
                        FusionUtil.getInstance().loadAd(true, getmActivity(), mATNativeAdViewEscan);
                    }
                }
            }
            if (ControlFunctionsHelp.INSTANCE.supportFusionAd()){
                FusionUtil.getInstance().onResume(getmActivity());
            }
        }
        initLoad = false;

        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        mPreConnectService.setAwakeVisibleDevicesListener(this::preConnectVisibleItems);
        mPreConnectService.startWakeUpVisibleDevices();
    }

    @Override
    public void onShareTipsClick(NewDeviceInfo deviceInfo) {
        // Own devices open the share screen for a result. For a device shared to the user, the
        // latest accept message is fetched, and onShareTipsResponse opens its detail.
        if (deviceInfo.selfDevice()) {
            Intent intent = new Intent(requireActivity(), NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            startActivityForResult(intent, SHARE_DEVICE_REQUEST_CODE);
        } else { //如果是别人分享的设备
            SystemMessageDetailPresenterImpl presenter = new SystemMessageDetailPresenterImpl(this);
            presenter.lastestAgreeMsg(deviceInfo.getDeviceid(), this::onShareTipsResponse);
        }
    }

    @Override
    public void onShowMoreClick(View view, NewDeviceInfo deviceBean, int position) {
        // A forced firmware update takes priority over the menu and requires the host to be
        // NewMainDeviceListActivity.
        mDeviceInfo = deviceBean;
        mPosition = position;
        if (mFirmwarePresenter.firmwareForceUpdate(deviceBean.getUId())) {
            DialogHelper.showToTimeoutDialog(getmActivity(), getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
            ((NewMainDeviceListActivity) getmActivity()).tryForceFirmwareUpdate(position);
        } else {
            showMoreDialog(mDeviceInfo);
        }
    }

    @Override
    public void onStop() {
        // The ad SDK stop runs only when ads were allowed.
        super.onStop();
        ControlFunctionsHelp help = ControlFunctionsHelp.INSTANCE;
        if (help.supportHomeAd()){
            if (adDisplay){
                if (help.supportHomeAd()){
                    HomeAdHelper.getInstance().onStop(getmActivity());
                }
            }
        }else{
            if (adDisplay) {
                FusionUtil.getInstance().onStop(getmActivity());
            }
        }
    }

    @Override
    public void onSuccess(String deviceId, boolean isOpen) {
        // Cloud bind result: the cached entry is set to OPEN or UN_OPEN and the list is redrawn.
        String status = isOpen ? "OPEN" : "UN_OPEN";
        MainPageHelper.getNewDeviceBeanById(deviceId).setCSDisplay(status);
        notifyDataSetChanged();
    }

    @Override
    public void phoneReminder(View view, NewDeviceInfo newDeviceInfo) {
        // Lock doors use enterCloudyPhone. Other devices show the renewal dialog when expired, or
        // else query the call info, whose success opens the setting screen with request code 16.
        if (newDeviceInfo != null) {
            mDeviceInfo = newDeviceInfo;
            if (DeviceConfig.isLockDoor(mDeviceInfo)) {
                enterCloudyPhone();
            } else {
                if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
                    showExpiredPhoneReminderDialog(mDeviceInfo);
                } else {
                    showLoading();
                    queryCallInfo(mDeviceInfo.getUId());
                }
            }
        }
    }

    @Override
    public void queryCallInfoSuccess() {
        Intent intent = new Intent(getmActivity(), PhoneReminderSetActivity.class);
        intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
        getmActivity().startActivityForResult(intent, 16);
    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> lists) {
        //当前分组索引超出分组数量时回退到最后一个分组
        if (mGropingPosition >= lists.size()) {
            mGropingPosition = lists.size() - 1;
        }
        mGroupingList.clear();
        mGroupingList = lists;
        //修改adapter所有数据
        mGroupsAdapter.setList(lists);
        mGroupsAdapter.setGroupCheck(mGropingPosition);

        if (!updateGroupData) { //首次获取分组后获取设备列表
            mUIHandler.postDelayed(this::requestGroupDeviceList, 1000);
        } else {
            clickGroupPosition(mGropingPosition);
        }
    }

    @Override
    public void queryNoticeSuccess(Notice notice) {
        // A missing notice or a missing body shows nothing.
        if (notice == null) return;
        Notice.NoticeInfo noticeInfo = notice.getNotice();
        if (noticeInfo == null) return;
        SystemNoticeDialog noticeDialog = new SystemNoticeDialog(getmActivity());
        noticeDialog.showDialog(noticeInfo.getNotice_title(), noticeInfo.getNotice_content());
    }

    public void refreshListByPosition(int position) {
        // Takes a data position and adds the header offset.
        if (null != mDeviceAdapter) mDeviceAdapter.notifyItemChanged(position + headViewCount);
    }

    public void requestDeviceInfo(boolean refreshList, NewDeviceInfo info, String uid, int position) {
        // Fetches fresh data for one device. If the ICCID changed while a data-card switch was
        // pending, the switch markers are removed and the new info is copied in. With refreshList
        // true, the info is copied in regardless. The row at position is redrawn after each copy.
        new DeviceInfoPresenter(getmActivity(), new DeviceInfoPresenter.DeviceInfoView() {
            @Override
            public void getDeviceInfo(DeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    Log.i(TAG, "更新设备信息");
                    if (!info.getICCID().equals(deviceInfo.getFlow_card_info().getIccid())) {
                        if (isDataCardSwitchDevice(info)) {
                            Log.v(TAG, "流量切换成功不用保存状态");
                            AccountManager.removeDoubleFlowCardSoftSwitch(info.getDeviceid());
                            AccountManager.removeDoubleFlowCardSoftSwitchTime(info.getDeviceid());
                            info.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
                            refreshListByPosition(position);
                        }
                    }
                    if (refreshList) {
                        info.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
                        refreshListByPosition(position);
                    }
                }
            }
        }).getDeviceInfoById(uid);
    }

    public void setBluShowNotice(boolean showNotice) {
        bluBase.isShowingNotice = showNotice;
    }

    public void setDeviceMqttUrl(String uidExt, NewDeviceInfo deviceInfo) {
        // Looks up the device's MQTT address by UID. With several matches, the last one wins.
        if (deviceMqttAddressList != null && !deviceMqttAddressList.isEmpty()) {
            for (int i = 0; i < deviceMqttAddressList.size(); i++) {
                if (deviceMqttAddressList.get(i).getDevice_id().equals(uidExt)) {
                    deviceInfo.setMqttUrl(deviceMqttAddressList.get(i).getUrl());
                }
            }
        }
    }

    public void setWarmPush(ImageView buzzerView, int msgPushEnable) {
        // 1 shows the on icon and any other value the off icon. The notification banner is then
        // rechecked.
        if (buzzerView != null) {
            if (msgPushEnable == 1) {
                buzzerView.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                buzzerView.setImageResource(R.drawable.icon_turn_off_blue);
            }
            getNotification();
        }
    }

    @Override
    public void shareError(String msg, String code) {
        // E_000_003 goes to login; any other error shows its message.
        disMissLoading();
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(msg);
        }
    }

    //删除
    @Override
    public void shareSuccess(String deviceId, String permission_id, String uses_type, String user_id, int rowkey, boolean isSelf) {
        // Only use type 3 is handled. The deleted share is removed from the cache, the counts are
        // adjusted and the tab is redrawn. The host activity then refreshes its unread state,
        // which requires the host to be NewMainDeviceListActivity.
        disMissLoading();
        if ("3".equals(uses_type)) {
            ToastUtil.showToast(getString(R.string.vsaas_txtDeleteVideoSuccessful));
            NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(deviceId);
            if (bean != null) {
                Log.i(TAG, "删除了设备，uid = " + bean.getUId() + " name = " + bean.getNickName());
                MainPageHelper.getDeviceListData().remove(bean);
                deleteDeviceReduceNum(bean);
            }
            notifyDataSetChangedData();
            ((NewMainDeviceListActivity) requireActivity()).getUnreadMsgStatusSuccess();
        }
    }

    public void showLoadingDialog() {
        // Only one loading dialog exists at a time. The property callbacks close it.
        if (null != loadingDialog && loadingDialog.isShowing()) return;
        loadingDialog = new LoadingDialog(getmActivity(), getResources().getString(R.string.loading));
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        loadingDialog.show();
    }

    @Override
    public void showPhoneReminder(HorizontalTextImgView imgView, NewDeviceInfo bean) {
        // Phone reminder icon. Only own devices with isShowTelephoneCall true see it. unopen and
        // expired match in any letter case, while open must be lower case. Any other status keeps
        // the previous image.
        if (bean != null) {
            //显示电话机预警的滑块
            if (bean.selfDevice()) {
                if ("unopen".equalsIgnoreCase(bean.getTelephoneCallInfoStatus())) {
                    imgView.setImageResource(R.drawable.icon_call_unopen);
                } else if ("open".equals(bean.getTelephoneCallInfoStatus())) {
                    imgView.setImageResource(R.drawable.icon_call_open);
                } else if ("expired".equalsIgnoreCase(bean.getTelephoneCallInfoStatus())) {
                    imgView.setImageResource(R.drawable.icon_call_expired);
                }
                if (bean.getDeviceInfo().isShowTelephoneCall() && bean.selfDevice()) {
                    imgView.setVisibility(View.VISIBLE);
                } else {
                    imgView.setVisibility(View.GONE);
                }
            } else {
                imgView.setVisibility(View.GONE);
            }
        } else {
            imgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareDevice(HorizontalTextImgView imgView, NewDeviceInfo bean) {
        if (bean != null) {
            // Only the user's own devices that are not MBQ locks get the menu. A null bean leaves
            // visibility unchanged. A platform that is neither Belvirex nor Ali shows the view with
            // its previous image.
            if (bean.selfDevice() && !DeviceConfig.isLockDoorMBQ(bean)) {
                imgView.setVisibility(View.VISIBLE);
                if (bean.isPlatformBelvirex()) {
                    if (getFirmwareUpdateStatus(bean)) { //判断是否有更新
                        imgView.setImageResource(R.drawable.much_more_up);
                    } else {
                        imgView.setImageResource(R.drawable.much_more);
                    }
                } else if (bean.isPlatformAli()) {
                    //当有新固件更新替换为上的ui
                    if (bean.getHasNew()) {
                        imgView.setImageResource(R.drawable.much_more_up);
                    } else {
                        imgView.setImageResource(R.drawable.much_more);
                    }
                }
            } else {
                imgView.setVisibility(View.GONE);
            }
        }
    }

    public void toAliCameraPlayerActivity(NewDeviceInfo mDeviceInfo, boolean isBindDevice) {
        toAliCameraPlayerActivity(mDeviceInfo, isBindDevice, false);
    }

    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toPlayerActivity(deviceInfo, isBindDevice, false);
    }

    @Override
    public void unbindDeviceFail() {
        // Message 103 closes the loading state on the handler.
        ToastUtil.showMsgOnUi(getmActivity(), getString(R.string.vsaas_txtDeleteVideoFail));
        mUIHandler.sendEmptyMessage(103);
    }

    //删除设备
    @Override
    public void unbindDeviceSuccess(String uid) {
        // Besides the local removal, the shared view model triggers a full reload, and the bind id
        // is cleared.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        disMissLoading();
        String msg = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), msg);
        deleteDevice(uid);
        myViewModel.setRefreshList(true);//刷新首页整体
        myViewModel.setBindDeviceId("");
    }

    //跳转至报警
    @Override
    public void warmingClick(String deviceId, NewDeviceInfo deviceInfo) {
        Router.toMsgListActivity(getmActivity(),deviceInfo);
    }

    @Override
    public void upCameraName(NewDeviceInfo bean, int position) {
        // Rename from the row. mPosition is kept for the redraw after success.
        mPosition = position;
        if (null != bean) {
            showUpCameraNameDialog(bean);
        }
    }

    //阿里获取设备属性失败的回调
    @Override
    public void aliGetDevicePropertiesFail(String code) {
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });

        // 401 sends the user to login once the dialog is closed.
        if ("401".equals(code)) {//token失效
            Router.tokenErrorToLogin(getActivity());
        }
    }

    /**
     * 跳转到阿里播放页面
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo bean, boolean isFromBaby, boolean isFromCalibrate) {
        // Picks the player for a device whose isPlatformAli is true. The NVR or nvr type, or a
        // binocular device, opens a gun-ball player, choosing the three-view one when ThreeCamera
        // is true; everything else opens the standard player.
        LogUtil.i(TAG, "跳转到播放页");
        Intent intent = new Intent();
        if (bean.getAliInfo().getDevice_type() != null) {
            if (bean.getAliInfo().getDevice_type().equals("NVR") || bean.getAliInfo().getDevice_type().equals("nvr") || DeviceConfig.BinocularLensType(bean)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        } else {
            if (DeviceConfig.BinocularLensType(bean)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        }
        intent.putExtra("DEVICE_ID", bean.getDeviceid());
        intent.putExtra("isBindDevice", isFromBaby);
        intent.putExtra("ptz_calibrate", isFromCalibrate);
        startActivity(intent);
    }


    /**
     * 跳转到播放页面
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isFromBaby, boolean isFromCalibrate) {
        // Closes the loading state and does nothing more once the host is finishing. Otherwise it
        // picks the screen in a fixed order: RTC, panorama, MA2 lock, MBQ lock, binocular by
        // camera count, isLing devices, whose screen depends on isFromBaby, and then the default
        // player. Lock doors are started through the host activity with request code 775 so that
        // the activity gets the result.
        disMissLoading();
        if (null == getmActivity() || getmActivity().isFinishing()) return;
        if (deviceInfo.isRtcDevice()) {
            rtcDevice(false, isFromCalibrate);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_ID", deviceInfo.getDeviceid());
        intent.putExtra("isBindDevice", isFromBaby);
        intent.putExtra("ptz_calibrate", isFromCalibrate);
        if (deviceInfo.getDeviceModel() != null && DeviceConfig.panoDevice(deviceInfo)) {
            intent.setClass(getmActivity(), PanoramaPlayerActivity.class);
        } else if (DeviceConfig.isLockDoorMA2(deviceInfo)) {//ma2门锁进门锁详情
            intent.setClass(getmActivity(), LockDetailActivity.class);
        } else if (DeviceConfig.isLockDoorMBQ(deviceInfo)) {
            intent.setClass(getmActivity(), MBQLockDetailActivity.class);
        } else if (DeviceConfig.BinocularLensType(deviceInfo)) {
            if (DeviceConfig.ThreeCamera(deviceInfo)) {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewThreeActivity.class);
            } else if (DeviceConfig.FourCamera(deviceInfo)) {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewFourActivity.class);
            } else {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewActivity.class);
            }
        } else if (DeviceConfig.isLing(deviceInfo)) {
            if (isFromBaby) {
                intent.setClass(getmActivity(), DoorbellInstallStepOneActivity.class);
            } else {
                intent.setClass(getmActivity(), DoorbellCloudPlayBackTransitionActivity.class);
            }
        } else {
            intent.setClass(getmActivity(), CameraPlayerNewActivity.class);
        }
        if (DeviceConfig.isLockDoor(deviceInfo)) {
            getmActivity().startActivityForResult(intent, 775);
        } else {
            startActivity(intent);
        }
    }


    /**
     * 推送时间响应回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent event) {
        // Reply to the period plan command. Command 66454 with status 0 and a schedule updates the
        // device named by from_id and redraws the row at mPosition. Without a schedule, or with
        // status -1, a failure toast shows. Other statuses change nothing.
        if (event == null) return;
        if (66454 == event.getCmd() && event.getStatus() == 0) {
            removeTimeOut();
            disMissLoading();
            if (event.getNewmsg_push_schedule() != null) {//从推送过来获取到响应
                warmPushState = event.getMsgpush_enable();
                NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(event.getFrom_id());
                if (bean != null) {
                    LogUtil.i(TAG, "getMsgpush_enable = " + warmPushState);
                    bean.setMsgPushEnable(warmPushState == 1);
                    MainPageHelper.updateNewDeviceInfo(bean);
                    setWarmPush(this.mBuzzerView, this.warmPushState);
                    mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                }
            }else {
                ToastUtil.showShort(R.string.alarm_push_time_set_fail);
            }
        }else if (66454 == event.getCmd() && event.getStatus() == -1){
            removeTimeOut();
            disMissLoading();
            ToastUtil.showShort(R.string.alarm_push_time_set_fail);
        }
    }

    public void onItemClick(final NewDeviceInfo bean, final int position, final boolean isBindDevice) {
        // Opens without the reboot, data-card and traffic-package checks. getV5DeviceListSuccess
        // uses it to open a just-bound device with isBindDevice true.
        if (!CommonUiHelper.interruptOverClick(false)) return;

        if (bean == null) return;

        this.mDeviceInfo = bean;
        this.mPosition = position;

        queryDeviceInfo(bean.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newBean) {
                disMissLoading();
                mDeviceInfo = newBean;
                handleItemClick(newBean, isBindDevice);
            }

            @Override
            public void onGetDeviceDetailError(String errStr) {
                showErrorMsg(null);
            }
        });
    }

    /**
     * 更新设备数量标题，无设备时显示空视图并关闭广告
     *
     * @param size 设备数量
     */
    private void initHeadView(int size) {
        // Example: size 3 shows the device_list text followed by two spaces and (3).
        tvDeviceCount.setText(getString(R.string.device_list) + "  (" + size + ")");
        if (size > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            linNoDevice.setVisibility(View.VISIBLE);
            if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                HomeAdHelper.getInstance().destroyAd();
            } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                hideAdView();
            }
        }
    }

    //网络状态返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NetworkStatusResponseEvent responseEvent) {
        // Both the sender id and the network type must be present. The type string is parsed as an
        // integer.
        if (responseEvent != null && !TextUtils.isEmpty(responseEvent.getFrom_id()) && !TextUtils.isEmpty(responseEvent.getNetwork_type())) {
            NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(responseEvent.getFrom_id());
            if (newDeviceBean != null) {
                newDeviceBean.setNetworkType(Integer.parseInt(responseEvent.getNetwork_type()));
            }
        }
    }

    //翻转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent response) {
        // Video switch replies count only while this screen's activity is on top. Success saves
        // the value and redraws that row. Any other command or status shows the failure toast.
        if (response == null) return;
        if (!AppUtil.isTopActivity(getmActivity())) {
            return;
        }
        if (CommandFactory.CMD_VIDEO_ON_OFF_SET == response.getCmd() && response.getStatus() == 0) {
            //成功
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            Log.e(TAG, "摄像头开关回调  event.getForm_id():" + response.getFrom_id());
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(response.getFrom_id());
            Log.i(TAG, "deviceBean:" + deviceInfo);
            if (deviceInfo != null) {
                deviceInfo.setVideo_on_off_enable(response.getValue());
                //通知刷新此item item的位置
                int position = MainPageHelper.getDevicePosition(response.getFrom_id());
                Log.i(TAG, "刷新item:" + position);
                refreshListByPosition(position);
            }
        } else {
            //失败
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    /**
     * 跳转到播放页
     */
    private void toPlayerActivity(NewDeviceInfo newDeviceBean, MYCamera myCamera, boolean isBindDevice) {
        // A missing camera only closes the loading state. S1 models wait for the session through
        // playS1Device, and other models open at once.
        if (myCamera == null) {
            disMissLoading();
            return;
        }

        TimeCostTracer.of("home-player").record("toPlayerActivity");
        if (newDeviceBean != null && DeviceConfig.isS1Device(newDeviceBean.getDeviceModel())) {
            playS1Device(newDeviceBean, myCamera);
        } else {
            playOtherDevice(newDeviceBean, myCamera, isBindDevice);
        }
    }


    //更新或者创建分组列表的
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GroupUpdateEvent event) {
        // Type 1 reloads the first page of the named group after clearing its cached entries. Type
        // 2 refetches the tab list and reselects the current tab.
        if (event != null) {
            LogUtil.i(TAG, "getType = " + event.getType());
            if (event.getType() == 1) {
                isRefreshingState = true;
                //更新或者添加了新的分组
                mPageRowKeyMap.put(event.getGroupId(), null);
                mMainPagePresenter.getDeviceListV5(null, event.getGroupId());
            } else if (event.getType() == 2) {
                updateGroupData = true;
                //更新或者添加了新的分组
                queryGroupingList();
            }
        }
    }

    @Override
    public void cancelShareMsgInvalid(String msgId, SystemMessageListResponse.DataBean.RowsBean dataBean) {
    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo info) {

    }

    @Override
    public void onAcceptShareResponse(boolean isSuccess, @Nullable Object msg) {

    }

    @Override
    public void onMsgAsReadResponse(boolean isSuccess, @Nullable Object msg) {

    }

    @Override
    public void onMsgUnreadResponse(boolean isSuccess, boolean hasUnread, @NonNull String msg) {

    }

    @Override
    public void onQuitShareResponse(boolean isSuccess, @Nullable Object msg) {

    }

    @Override
    public void onRejectShareResponse(boolean isSuccess, @Nullable Object msg) {

    }

    @Override
    public void shareOperationCallback(boolean isSuccess, boolean isCancel, String msg) {

    }

    public void showError() {

    }

    public void showErrorMsg(String msg) {

    }
}

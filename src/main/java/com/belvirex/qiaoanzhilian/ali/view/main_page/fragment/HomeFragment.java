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

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView,
        ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener,
        ISystemMessageDetailView,
        AppUpdateView, GetBannerViewListener {
    private boolean adDisplay;
    private CommonOptionDialog alarmPushTipDialog;
    private AppUpdatePresenterImpl appUpdateIPresenter;
    private AppUpdateResponse appUpdateInfoResponse;
    private View bannerLayout;
    private BluBase bluBase;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;
    public ConfirmOrCancelDialog cloudStorageDialog;
    private CloudViewModel cloudViewModel;
    public ConstraintLayout con_title;
    private int count;
    private ImageView deleteIv;
    public DeviceFunctionDialog deviceFunctionDialog;//设备管理弹窗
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
    public LoadingDialog loadingDialog;//加载弹窗
    private ATNativeAdView mATNativeAdView;
    private FusionAdView mATNativeAdViewEscan;
    private Banner mBanner;
    private ImageView mBuzzerView;
    private MYCamera mCamera;
    private int mClickType;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    private int mDeviceCount;
    private NewDeviceInfo mDeviceInfo;
    public RecyclerView mDeviceListRecyclerView;
    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    public GroupsListRecyclerAdapter mGroupsAdapter;
    private IMainPagePresenter mMainPagePresenter;
    private int mPosition;
    private PreConnectService mPreConnectService;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public Button mTxClickRetry;
    public TextView mTxNetworkError;
    private List<String> mUidList;
    private FirmwareUpdateMainDialog mUpdateDialog;
    private ZALIVEIngenicHandler mZAliveHandler;
    public LinearLayout networkErrorLayout;
    private NicknameChangedPresenter nicknameChangedPresenter;
    public RelativeLayout notificationLayout;
    private ProgressDialog progressDialog;
    private TrafficRedEnvelopDialog redEnvelopDialog;//流量红包弹框
    public RelativeLayout rlGroups;
    public RecyclerView rv_groups;
    private ShowMoreDialog showMoreDialog;
    private AppCompatTextView tvAddContent;
    private TextView tvDeviceCount;
    private String TAG = "HomeFragment";
    public int SYSTEM_MESSAGE_REQUEST_CODE = 153;
    private int scroll_dy = 0;
    private boolean isValueAddPushMsg = false;
    private byte[] bytesNull = new byte[8];
    private int warmPushState = 0;
    private int mCount = 0;
    private int progressValue = 0;
    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private boolean isFirmUpdate = false;
    private boolean mForceUpdateC9CFirmware = false;
    private boolean isPause = false;
    /**
     * Number of header rows in the device adapter. It is added to data indexes to get adapter
     * positions.
     */
    private int headViewCount = 1; // 添加头部
    public int videocall_status = -1;
    private int DeviceListRequestTimeout = 0;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;
    private boolean isRefreshingState = false;
    private boolean firstStartSearchBle = false;
    private boolean updateGroupData = false;
    public boolean closeNotification = false;
    /**
     * A no-argument Handler uses the looper of the thread that creates the fragment. dispatchMsg
     * therefore runs on that thread. The anonymous subclass holds a reference to the fragment
     * while messages are queued, which is the lint warning being suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            dispatchMsg(message);
            super.handleMessage(message);
        }
    };
    private boolean mIsLoading = false;
    /**
     * Fires when a firmware update check gets no reply in time. It closes the loading dialog and
     * shows a timeout toast.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disMissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.img_more_groups) {
                if (id == R.id.img_search) {
                    startActivity(new Intent(getmActivity(), SearchDeviceActivity.class));
                }
            } else {
                Intent intent = new Intent(getmActivity(), GroupingSettingsActivity.class);
                // Started through the activity, so the 773 result is delivered to the activity's
                // onActivityResult, not to this fragment's.
                getmActivity().startActivityForResult(intent, 773);
            }
        }
    };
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
                // Deletion is posted as message 2 to mUIHandler, so dispatchMsg handles it on the
                // handler's thread, not inside onReceive.
                mUIHandler.sendEmptyMessage(2);
            } else if (action.equals("changeMainBitmap")) {
                LogUtil.i(TAG, "\u66f4\u65b0\u9996\u9875");
                notifyDataSetChanged();
            } else if (action.equals("IpcLiveViewReceiver")) {
                notifyDataSetChanged();
            } else if (action.equals("deviceSetting")) {
                int position = intent.getIntExtra("position", -1);
                int type = intent.getIntExtra("type", -1);
                String devUid = intent.getStringExtra("dev_uid");
                LogUtil.e(TAG,
                        "\u8bbe\u7f6e\u56de\u6765\uff0cUID:" + devUid + ",position:" + position + ",type:" + type);
                // Only type 1 from device settings removes the device locally. Any other type,
                // including the -1 default, only logs.
                if (type != 0 && type == 1) {
                    deleteDevice(devUid);
                }
            } else if (action.equals("changeNetWork")) {
                getAllDevice();
            } else if (action.equals("alipush")) {
                PushHelper.onReportToken(intent.getStringExtra("push_token"), PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                // Moving to the background drops every P2P connection.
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
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject root = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) root.get("items");
                        if (items != null) {
                            // The keys are checked in an else-if chain, so a message is handled
                            // for only its first matching key: MsgPushSwitch, then TimeZoneInfo,
                            // then video_on_off_enable. value must be a JSON integer. Any other
                            // type fails the Integer cast, and this branch has no try/catch.
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject pushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (pushSwitch != null) {
                                    int value = (Integer) pushSwitch.get("value");
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setMsgPushEnable(value == 1);
                                        warmPushState = value;
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, value);
                                        // Adapter positions include the header rows, so the row is
                                        // mPosition + headViewCount. For example, device index 0
                                        // is adapter item 1.
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                // This runs whether or not a value was applied, so the loading
                                // dialog closes as soon as any reply for the push switch arrives.
                                removeTimeOut();
                                disMissLoading();
                            } else if (items.containsKey("TimeZoneInfo")) {
                                String iotId = root.getString("iotId");
                                if ((JSONObject) items.get("TimeZoneInfo") != null) {
                                    // The flag is stored per device under "ali_is_set_timezone" +
                                    // iotId.
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            } else if (items.containsKey("video_on_off_enable")) {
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
                                // The waiting dialog is dismissed on both success and failure.
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Wrapped in try because missing fields, for example a null "value" object
                        // or a null NetworkType unboxed to int, would otherwise throw on the UI
                        // thread. Such messages are only logged.
                        try {
                            JSONObject root = JSON.parseObject(msg);
                            if ("NetworkTypeChange".equals(root.getString("identifier"))) {
                                JSONObject value = root.getJSONObject("value");
                                String iotId = root.getString("iotId");
                                int networkType = value.getInteger("NetworkType");
                                String networkCarrier = value.getString("network_carrier");
                                String iccid = value.getString("iccid");
                                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(iotId);
                                if (deviceBean != null) {
                                    if (!deviceBean.getNetworkType().equals(String.valueOf(networkType))) {
                                        deviceBean.setNetworkType(networkType);
                                    }
                                    // carrier or SIM card changed: reload the whole list
                                    if (!deviceBean.getNetworkCarrier().equals(networkCarrier)
                                            || !deviceBean.getICCID().equals(iccid)) {
                                        getAllDevice();
                                    }
                                    Log.i(TAG, "iccid = " + iccid + " , getICCID = " + deviceBean.getICCID());
                                    // When the SIM changes on a data-card switch device, the
                                    // stored soft-switch choice and its time are cleared for that
                                    // device.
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
     * Merges one page of the server's device list into the shared cache in MainPageHelper and
     * returns only the entries added or replaced by this call. groupingId 0 is the all-devices
     * list. If the response has no device list, the method returns an empty list before reaching
     * the end, so isRefreshingState stays set and the next call still purges.
     */
    private List<NewDeviceInfo> addDeviceListBean(GetDeviceListResponse response, int groupingId) {
        List<NewDeviceInfo> list = new ArrayList<>();
        List<DeviceInfo> device_info_list = response.getDevice_info_list();
        if (device_info_list == null) {
            return list;
        }
        List<NewDeviceInfo> otherGroupDevices = new ArrayList<>();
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
                    // For the all-devices reload, entries loaded only through the all list
                    // (flagged, group 0) are dropped. Flagged entries that also sit in another
                    // group lose the flag but stay, so they survive as members of that group.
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
                    // For a single-group reload, an entry of that group that also came from the
                    // all list falls back to group 0 with the all-devices name instead of being
                    // removed. Only group-only entries are dropped.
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
            // The remaining cache is parked in otherGroupDevices and the cache is emptied, so the
            // all-devices page rebuilds it in server order. The parked entries are merged back at
            // the end.
            if (groupingId == 0) {
                otherGroupDevices.addAll(MainPageHelper.getDeviceListData());
                Log.i(TAG, "\u5176\u5b83\u5206\u7ec4\u8bbe\u5907\u5217\u8868size = " + otherGroupDevices.size());
                MainPageHelper.getDeviceListData().clear();
            }
        }
        for (DeviceInfo info : device_info_list) {
            NewDeviceInfo newInfo = new NewDeviceInfo(info);
            // Devices of this platform are also handed to the presenter's camera list. This
            // happens before any cache check, so it is done for every device in the response.
            if (newInfo.isPlatformBelvirex()) {
                mMainPagePresenter.addToCameraList(newInfo, 0);
            }
            newInfo.setGroupingId(groupingId);
            if (groupingId == 0) {
                newInfo.getDeviceInfo().setAllGroupingId(true);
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
                        MainPageHelper.getDeviceListData().remove(existing);
                        MainPageHelper.getDeviceListData().add(newInfo);
                        list.add(newInfo);
                        break;
                    }
                }
                continue;
            }
            // If no GroupingBean matches groupingId, the grouping name is left as the
            // NewDeviceInfo constructor set it.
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
                // An index loop is used so the replacement can be put back at the same position.
                // It keeps the existing entry's all-devices flag.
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
                NewDeviceInfo deviceInfoById = MainPageHelper.getDeviceInfoById(info.getUId());
                if (deviceInfoById != null) {
                    deviceInfoById.setGroupingId(info.getGroupingId());
                    deviceInfoById.setGroupingName(info.getGroupingName());
                    MainPageHelper.updateNewDeviceInfo(deviceInfoById);
                }
            }
        }
        // Reset on every path past the null check, so only the first merge after a refresh purges
        // cached entries.
        isRefreshingState = false;
        return list;
    }

    private void checkAppUpdate(String first, String second, String third, boolean flag) {
        appUpdateIPresenter.checkAppUpdate(getActivity(), first, second, third, flag);
    }

    private void clearBindDeviceId() {
        myViewModel.setBindDeviceId("");
    }
}

package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.ui.preconnect.PreConnectService;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.launcher.EscanuAdDisplayUtil;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddDeviceToGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.LastestMsgResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 首页 Fragment
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView,
        ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView,
        AppUpdateView, GetBannerViewListener {

    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private ATNativeAdView mATNativeAdView;
    private FusionAdView mATNativeAdViewEscan;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    public RecyclerView mDeviceListRecyclerView;
    public LinearLayout networkErrorLayout;
    public TextView mTxNetworkError;
    public Button mTxClickRetry;
    public RelativeLayout notificationLayout;
    public ConstraintLayout con_title;
    public RecyclerView rv_groups;
    public AppCompatImageView img_more_groups;
    public RelativeLayout rlGroups;
    private View bannerLayout;
    private boolean adDisplay;
    private String TAG = "HomeFragment";

    private IMainPagePresenter mMainPagePresenter;
    private NicknameChangedPresenter nicknameChangedPresenter;

    private int mDeviceCount;
    private TextView tvDeviceCount;
    private int mPosition;
    private PreConnectService mPreConnectService;

    private NewDeviceInfo mDeviceInfo;
    private MYCamera mCamera;
    public int SYSTEM_MESSAGE_REQUEST_CODE = 153;
    /**
     * Offset between a device's list index and its adapter position.
     */
    private int headViewCount = 1;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private boolean isAllDevice = true;
    /**
     * Index into mGroupingList; 0 is the all-devices entry.
     */
    private int mGropingPosition = 0;
    private boolean updateGroupData = false;
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            dispatchMsg(message);
            super.handleMessage(message);
        }
    };
    private EditText mEditText = null;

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

    /**
     * True only when the value stored for this device id equals the device id itself; an empty or
     * missing stored value gives false.
     */
    private boolean isDataCardSwitchDevice(NewDeviceInfo deviceInfo) {
        boolean rs = false;
        String deviceUid = AccountManager.getDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
        if (!TextUtils.isEmpty(deviceUid)) {
            rs = deviceInfo.getDeviceid().equals(deviceUid);
        }
        return rs;
    }


    /**
     * Any positive reboot time stored for the UId counts as rebooting; zero or negative means it
     * is not.
     */
    private boolean isRebooting(NewDeviceInfo deviceInfo) {
        long rebootTimer = AccountManager.getDeviceRebootTime(deviceInfo.getUId());
        return rebootTimer > 0;
    }

    /**
     * Skips the fetch while the fragment has no host activity.
     */
    private void getMessageListIfAttached() {
        if (getmActivity() == null) {
            return;
        }
        MessageManager.getMessageList();
    }

    /**
     * The banner asking to turn on notifications shows only while the permission is off.
     */
    private void updateNotificationLayout(boolean isPermissionEnabled) {
        LogUtil.d(TAG, "获取通知栏权限是否打开 = " + isPermissionEnabled);
        if (isPermissionEnabled) {
            notificationLayout.setVisibility(View.GONE);
        } else {
            notificationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored rather than passed on
     * to the layout manager.
     */
    private static void scrollToPositionWithOffsetIfValid(int position, LinearLayoutManager linearLayoutManager, int scrollOffset) {
        if (position >= 0) linearLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
    }

    /**
     * The flag is set before the query starts, so it is already true when the grouping result
     * comes back.
     */
    private void onGroupingPageReturn(Boolean need) {
        if (need) {
            LogUtil.i(TAG, "分组页面返回设备列表刷新数据");
            updateGroupData = true;
            queryGroupingList();
        }
    }

    private void onNeedRefreshData(Boolean need) {
        if (need) {
            Log.i(TAG, "需要刷新数据");
            getAllDevice();
        }
    }

    /**
     * In a group view this opens the add-to-group page for the selected group. The result goes to
     * the host activity under request code 773, not to this fragment.
     */
    private void onAddDeviceClick(View view) {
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

    /**
     * On the Escan package the device count text turns white once the banner behind it is hidden.
     */
    private void onBannerCloseClick(View view) {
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

    /**
     * The range starts one item above the first visible row, so one extra device is pre-connected.
     * For example, visible rows 3..7 pre-connect items 2..7.
     */
    private void preConnectVisibleItems() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int start = layoutManager.findFirstVisibleItemPosition() - 1;//多预连一个 item
            int end = layoutManager.findLastVisibleItemPosition();
            preConnect(start, end);
        }
    }


    /**
     * Returns Unit so it can serve as a Kotlin callback. A null response opens nothing. The detail
     * page reports back to this fragment under SYSTEM_MESSAGE_REQUEST_CODE (153).
     */
    private Unit onShareTipsResponse(LastestMsgResponse response) {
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

    /**
     * Fast repeated taps are filtered out. The dialog uses freshly queried device detail rather
     * than the list item that was passed in.
     */
    private void onOfflineHelpClick(NewDeviceInfo deviceInfo, View view) {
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

    /**
     * The ad is shown only when the switch is on and the device list is non-empty. Otherwise the
     * view is hidden and the display switch is queried again through requestAd.
     */
    private void loadAd() {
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

    /**
     * Unlike loadAd, this never re-queries the ad switch; it acts only on the last stored
     * adDisplay answer.
     */
    private void loadHomeAd() {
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
        requestDeviceList();
    }

    /**
     * The loading indicator is dismissed on every failure. Error "E_000_003" sends the user to
     * login instead of showing the toast. On success, mPosition must already hold the list index
     * of the renamed device.
     */
    private void modifyDeviceName(String devId, String origin_name, NewDeviceInfo mDevice) {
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

                        // Adapter positions are shifted by the header rows. With headViewCount 1,
                        // list index 4 is adapter item 5.
                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);

                    }
                });
    }

    /**
     * Ali-platform devices without a nickname get the camera string plus 4 random characters. The
     * name is set locally at once and sent to the server 500 ms later; each posted runnable keeps
     * its own device and name.
     */
    private void modifyNickName() {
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
     * Playback opens whenever the session is connected. Otherwise the same check is run again on a
     * new single-thread pool, repeating until the session connects.
     */
    private void playS1Device(NewDeviceInfo deviceInfo, MYCamera camera) {
        mCamera = camera;
        if ((camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0))
                | camera.TK_isSessionConnected()) {
            toPlayerActivity(deviceInfo, false);
        } else {
            ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
                @Override
                public void run() {
                    playS1Device(deviceInfo, camera);
                }
            });

        }
    }

    /**
     * Adapter items that come back null are skipped, so no pre-connect is made for them.
     */
    private void preConnect(int start, int end) {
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
        showLoading();
        mMainPagePresenter.queryDeviceDetail(UIDs, callback);
    }

    private void queryGroupingList() {
        mMainPagePresenter.queryGroupingList();
    }

    private void queryUserHabits(List<String> ids) {
        mMainPagePresenter.queryUserHabits(ids);
    }

    /**
     * Only a true answer calls loadAd again, so a false answer ends the query-and-load cycle and
     * leaves the ad hidden.
     */
    private void requestAd() {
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

    /**
     * When the force-refresh preference is set, the server refresh must succeed before the list is
     * requested. On failure, "E_000_003" or "430" leads to login; any other error falls into the
     * normal list-failure path.
     */
    private void requestDeviceList() {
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

    /**
     * Position 0 is the all-devices entry. It requests group id 0 without reading mGroupingList,
     * so it works before any groups are loaded. A null group entry ends the request without a
     * call.
     */
    private void requestDeviceList2() {
        if (mGropingPosition == 0) {
            mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), 0);

        } else {
            GroupingBean bean = mGroupingList.get(mGropingPosition);
            if (bean == null) return;
            mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), bean.getGroupingId());
        }
    }

    private void requestGroupDeviceList() {
        mMainPagePresenter.getGroupDeviceList(mGroupingList);
    }

    private void requestPhoneMqttParams() {
        mMainPagePresenter.getPhoneMqttParams();
    }

    private void rtcDevice(boolean mIsWebcamera, boolean isOldVersion) {
        CameraLivePlayerActivity.start(getmActivity(), mDeviceInfo.getUId(), false, mIsWebcamera, false, isOldVersion);
    }

    /**
     * Blank models are skipped and duplicates are kept. When no model is found, the stored list is
     * left as it was rather than cleared.
     */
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

}

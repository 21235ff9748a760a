package com.belvirex.qiaoanzhilian.ali.view.main_page;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList,
        IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, AppUpdateView, FirmwareUpdateView,
        GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter {

    @BindView(R.id.rl_notification)
    RelativeLayout notificationLayout;
    @BindView(R.id.fusionAdView)
    FusionAdView container;

    @BindView(R.id.con_title)
    ConstraintLayout con_title;
    @BindView(R.id.homePage)
    ConstraintLayout homePage;
    private IMainPagePresenter mMainPagePresenter;

    @BindView(R.id.linMine)
    LinearLayoutCompat linMine;

    @BindView(R.id.model_view_one)
    View view_bg;
    @BindView(R.id.view_mine_bg)
    View view_mine_bg;

    private boolean isPause = false;

    private LinearLayout linNoDevice;

    @BindView(R.id.mMoreLayout)
    LinearLayout mMoreLayout;

    LinearLayout mSearchLayout;

    private List<String> mUidList;
    private List<String> mMqttUidList;
    private AppUpdatePresenterImpl appUpdateIPresenter;

    private String bindDeviceId;

    private Intent mIntent;
    private int headViewCount = 1;
    int share_page_from = 0;

    //首页
    @OnClick(R.id.mHomeButton)
    void selectHomeOnClick() {
        // Repeated taps on the active tab are ignored, so the notification request below is not
        // repeated.
        if (homePage.getVisibility() == View.VISIBLE) {
            //当前是首页，不响应
            return;
        }

        homePage.setVisibility(View.VISIBLE);
        linMine.setVisibility(View.GONE);
        con_title.setVisibility(View.VISIBLE);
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
    @OnClick(R.id.mineButton)
    void selectMineOnClick() {
        if (linMine.getVisibility() == View.VISIBLE) {
            //当前是我的，不响应
            return;
        }

        homePage.setVisibility(View.GONE);
        linMine.setVisibility(View.VISIBLE);
        con_title.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        mMoreLayout.setVisibility(View.GONE);
        // The notification bar is hidden here. Only the home tab requests it again, through
        // getNotification().
        notificationLayout.setVisibility(View.GONE);
        view_bg.setVisibility(View.GONE);
        view_mine_bg.setVisibility(View.VISIBLE);
    }

    //添加设备入口
    @OnClick(R.id.addDBtn)
    void addDeviceOnclick() {
        // The add screen opens only when interruptOverClick returns true.
        if (CommonUiHelper.interruptOverClick()) {
            toAddDeviceActivity();
        }
    }

    //设备引导
    void onGuideVideo() {
        ToastUtil.showToast("敬请期待");
    }

    //刷新设备列表
    @OnClick(R.id.retry)
    void refreshDeviceList() {
        // The error UI is hidden before reloading, so a failed retry shows it again from a clean
        // state.
        hideGetDeviceListErrorUI();
        getAllDevice();
    }

    private void getUrl(String htmlType, String vasType, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        // vasType and type must not be null, since equals is called on them. "-1" adds htmlType,
        // "-2" adds app_version, and any other value adds neither.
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
                        // Only error code "0" opens a page, and only if the page URL is non-empty.
                        // "E_000_003" sends the user to log in. Other codes and onError are
                        // dropped silently.
                        if ("0".equalsIgnoreCase(baseResponse.getErrorCode())) {
                            String pageUrl = baseResponse.getBody_info().getPage_url();
                            String pageTitle = baseResponse.getBody_info().getTitle();
                            if (!TextUtils.isEmpty(pageUrl)) {
                                // Type "2" opens the common-problem page built from the response
                                // host. Type "3" and other types both open pageUrl, differing only
                                // in the extra false argument.
                                if (type.equals("2")) {
                                    // Keeps pageUrl up to and including "com", without the slash.
                                    // For example, if "com/" starts at index 10, the end index is
                                    // 13. If "com/" is absent, lastIndexOf gives -1, so the end
                                    // index is 2 and only the first two characters are kept.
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


    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // dispatchMsg runs before the default handling. It receives the 106 message sent on
            // each device-list load, and the NO_DEVICE message.
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };


    private void addDeviceListBean(GetDeviceListResponse deviceListResponse, boolean ool) {

        if (deviceListResponse == null) return;
        List<DeviceInfo> deviceInfoList = deviceListResponse.getDevice_info_list();
        // In paging mode, a load-more call that returns a null or empty list shows "no more data".
        // A null list then stops processing, leaving the current list untouched.
        if (ComponentManager.isDeviceListPag && ool) {
            if (deviceInfoList == null || deviceInfoList.size() < 1)
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
        }

        if (deviceInfoList == null) return;
        if (ComponentManager.isDeviceListPag) {
            // The cached list is cleared only on a fresh load. A load-more call appends. Without
            // paging, the list is always cleared.
            if (!ool) {//上拉加载更多的时候 不清空缓存列表
                if (MainPageHelper.getDeviceListData().size() > 0)
                    MainPageHelper.getDeviceListData().clear();
            }

            // share_page_from is updated only in paging mode.
            share_page_from = deviceListResponse.getShare_page_from();
        } else {
            if (MainPageHelper.getDeviceListData().size() > 0)
                MainPageHelper.getDeviceListData().clear();
        }

        // Both UID lists are rebuilt on every call. mUidList holds only selfDevice UIDs.
        // mMqttUidList holds every UID, but only when isStartMqttList is set.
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

            // Appends newDeviceInfo at the first existing entry whose UID differs, then stops. A
            // first device already added at 303 meets only itself, so it is not added twice. On a
            // non-empty list, a device with a null UID is never appended here.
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

        if (MainPageHelper.getDeviceListData().size() > 0) {
            // The first device id is saved before deviceListSort runs, so it is the first entry in
            // response order, not in sorted order.
            AccountManager.saveFirstDeviceId(MainPageHelper.getDeviceListData().get(0).getUId());

        }

        // The search bar shows only above 5 devices and only while the home tab is visible.
        // selectHomeOnClick uses the same threshold.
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

        // The adapter is refreshed only after sorting completes, so rows never show the unsorted
        // order.
        mMainPagePresenter.deviceListSort(new DeviceListSortCallback() {
            @Override
            public void addComplete() {
                notifyDataSetChanged();
            }
        });
        saveDeiveModelList();

        //查询设备的Mqtt集群
        if (ComponentManager.isStartMqttList && mMqttUidList.size() > 0) {
            // The MQTT cluster query runs only when at least one UID was collected. It also
            // receives the whole response.
            mMainPagePresenter.getQueryDeviceMqttcluster(mMqttUidList, deviceListResponse);
        }
    }

    private void saveDeiveModelList() {
        List<String> saveData = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (!TextUtils.isEmpty(deviceInfo.getDeviceModel()))
                saveData.add(deviceInfo.getDeviceModel());

        }

        // When no device has a model, the stored list is left as it was rather than emptied.
        // Duplicate models are kept.
        if (saveData.size() > 0) {
            SharedPrefsManager.setDataList("device_model_list", saveData);
        }
    }

    private void showDeviceResult() {

        if (MainPageHelper.getDeviceListData().size() > 0) {
            if (linNoDevice != null)
                linNoDevice.setVisibility(View.GONE);

            FusionUtil.getInstance().loadAd(true, this, container);
        } else {
            // An empty list is reported to dispatchMsg as what 1 with "NO_DEVICE", and no ad is
            // loaded.
            mUIHandler.obtainMessage(1, "NO_DEVICE").sendToTarget();
        }
    }

    private void getAllDevice() {
        // The force flag is reset to false at 411 only if the request call did not throw. A failed
        // attempt keeps the next load forced.
        boolean isForceRefresh = SharedPrefsManager.getBoolean("is_force_refresh_device_list", false);
        Log.i("NewMainDeviceListActivi", "isForceRefresh:" + isForceRefresh);
        getAllDevice(isForceRefresh);
    }

    private void getAllDevice(boolean isForceRefresh) {
        // A missing network only shows a toast; the request is still attempted.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }

        mUIHandler.sendEmptyMessage(106);

        if (!TextUtils.isEmpty(AccountManager.getToken())) {
            // The spinner starts only with a token. Without one, the bind id is cleared, loading
            // UI is dismissed and the user is told the token expired.
            setRefreshing(true);
            if (linNoDevice != null)
                linNoDevice.setVisibility(View.GONE);
            try {
                if (ComponentManager.isDeviceListPag) {
                    // Paging mode always starts this load with 0, 0.
                    mMainPagePresenter.getDeviceListV4(isForceRefresh, getPackageName(), 0, 0);
                } else {
                    mMainPagePresenter.getDeviceList(isForceRefresh, getPackageName());
                }
                SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
            } catch (Exception e) {
                // A thrown request clears bindDeviceId so it does not carry into the next load.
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

    private void notifyDataSetChanged() {
        Log.d("NewMainDeviceListActivi", "notifyDataSetChanged()------------");

        // Posted to the UI thread so the method can be called from the sort callback on any
        // thread.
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
            // An empty devId triggers a full reload, which follows the same force-refresh flag as
            // getAllDevice().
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
        if ("OnRefresh".equals(onRefresh)) {
            //如果是回来再次刷新设备列表 bindSuccess
            bindDeviceId = intent.getStringExtra("bind_device_id");
            notifyDataSetChanged();
            // Set before getAllDevice() so that this refresh is read as forced.
            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
            getAllDevice();
        }
        dealIntentFromNotification(intent);


        //最后处理推送消息url
        dealWithPushMessage(intent);
    }

    private void dealIntentFromNotification(Intent intent) {
        if (intent == null) return;
        String intentFrom = intent.getStringExtra("INTENT_FROM");
        String uid = intent.getStringExtra("dev_uid");
        // Both INTENT_FROM and dev_uid are required. Without either, nothing is handled and
        // mIntent is not cleared.
        if (TextUtils.isEmpty(intentFrom) || TextUtils.isEmpty(uid)) return;
        if ("INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL".equals(intentFrom)) {
            //一键呼叫
            Log.e("NewMainDeviceListActivi", "一键呼叫222");
            onTouchCallActivity(uid);
            // INTENT_FROM is blanked so the same intent cannot trigger the call again.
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

        // Reached only after both extras were present, whichever branch ran.
        mIntent = null;//使用完以后干掉
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 770://set QrCode permissions

                // -1 is Activity.RESULT_OK. Only permissionType 2 opens the QR scanner.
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
                            // Only telephone info is copied into the existing entry, and the
                            // adapter is not notified here.
                            oldInfo.setTelephoneInfo(info.getTelephoneInfo());
                        }
                    }


                }
                break;
            }

            case 2:
                // Request 2 needs both RESULT_OK and data. Request 769 also needs data. Request 4
                // needs only RESULT_OK.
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
                    // An empty NvrIotid is ignored.
                    if (!TextUtils.isEmpty(nvr_iotid))
                        mMainPagePresenter.addManualUnbindDevice(nvr_iotid);
                }
                break;

        }
    }

    protected void initP2PHandler() {

        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                byte[] data = msg.getData().getByteArray("data");
                // While paused, every P2P message is dropped, including upgrade progress. data is
                // read before this check.
                if (isPause)
                    return;


                // Runs for every message before the switch, whatever its code.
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

                    case 262287:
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

        // The listener posts into mP2PHandler, so mP2PHandler must exist before this line.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);

    }

    //通知修改设备名称完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(final NewDeviceInfo newDeviceInfo) {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            // Objects.equals matches two null device ids too. Only the first match is replaced in
            // place, so list order is kept.
            if (Objects.equals(newDeviceInfo.getDeviceid(), MainPageHelper.getDeviceListData().get(i).getDeviceid())) {
                MainPageHelper.getDeviceListData().remove(i);
                MainPageHelper.getDeviceListData().add(i, newDeviceInfo);

                if (mDeviceAdapter != null) {
                    // The adapter has headViewCount header rows before the devices. With the
                    // default of 1, list index 0 is adapter position 1.
                    mDeviceAdapter.notifyItemChanged(i + headViewCount);
                }
                break;
            }
        }
    }

}

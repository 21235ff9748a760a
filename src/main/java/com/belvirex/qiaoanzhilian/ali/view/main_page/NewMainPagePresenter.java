/*
 * Presenter for the main device page that fetches data from two sources and hands every result to
 * the view given at construction. Cloud calls (device lists, groups, notices, call info, habits,
 * banners) build a JSON map, usually send it as an encrypted body through Retrofit, run on the io
 * scheduler and report on the Android main thread. Per-device properties, status, sub-devices and
 * firmware go through AliHelper.sendIoTRequest with IoT SDK callbacks. User habits live in the
 * static map OldDeviceConfig.mHabitInfoBeanList; queryUserHabits refills it before deviceListSort
 * reorders the device list. getGroupDeviceList fans out one request per group and collects the
 * results in the public field getDeviceListResponseV5List.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.myads.network.RetrofitMYAdsWrapper;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.HttpResultUtil_Ali;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;
import com.raldatro.lib_common_data.bean.v3.device_list.UserHabitsResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Also implements UploadUserHabitsView, so the UserHabitsPresenter it creates reports upload
 * results back to uploadUserHabitsSuccess and uploadUserHabitsFail on this object.
 */
public class NewMainPagePresenter extends BasePresenter<IMainPageViewV3> implements IMainPagePresenter, UploadUserHabitsView {

    private static final String TAG = "MainPagePresenter";

    /**
     * Holds the same object as mDeviceListView. The constructor assigns one view to both fields,
     * and that assignment compiles only because IMainPageViewV3 is assignable to IDeviceListV3.
     * Page-level results go through this field, and list-level results go through the other.
     */
    private IMainPageViewV3 mMainPageView;
    private IDeviceListV3 mDeviceListView;
    /**
     * Created with this presenter as its view, so habit uploads started in setUserHabits complete
     * in this class.
     */
    private UserHabitsPresenter userHabitsPresenter;

    /**
     * No network work happens here. Each request starts only when the view calls one of the
     * interface methods.
     */
    public NewMainPagePresenter(IMainPageViewV3 view) {
        mMainPageView = view;
        mDeviceListView = view;
        userHabitsPresenter = new UserHabitsPresenterImpl(this);
    }


    //阿里通过授权码登陆 阿里SDK登录
    private void aliAuthCodeLogin(String authCode){
        AliAccountHelper.authCodeLogin(authCode , new AliAccountHelper.AuthCodeLoginCallback() {

            @Override
            public void onLoginFailed(String error) {
                LogUtil.e(TAG, "authCodeLogin error ->" + error);
            }

            @Override
            public void onLoginSuccess() {
            }
        });
    }

    /**
     * Builds the paging block that every device-list request sends. The page size is fixed at 10,
     * and a null nextStartRowKey asks for the first page.
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey){
        PageRequestInfo pageRequestInfo = new PageRequestInfo();

        pageRequestInfo.setNextStartRowKey(nextStartRowKey);
        pageRequestInfo.setSize(10);

        return pageRequestInfo;
    }

    //保存设备列表数据
    private void setDeviceListData(GetDeviceListResponseV5 response , int groupingId){//获取设备列表成功
        // A list has just arrived from the server, so the pending force-refresh flag is cleared.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
        // Stores the fetch time as text formatted by TimeUtil.longTimeToStringmdhm, not as a raw
        // millisecond value.
        SharedPrefsManager.putString("last_get_device_list_time", TimeUtil.longTimeToStringmdhm(System.currentTimeMillis()));

        // True only when rows is non-null and has at least one entry. response.getData() is
        // dereferenced here and below without a check, so a successful response is expected to
        // carry a data block.
        boolean isDeviceList = (response.getData().getRows() != null && !response.getData().getRows().isEmpty());
        AccountManager.setHasDeviceList(isDeviceList);

        //设备列表
        List<DeviceInfo> device_info_list = new ArrayList<>();
        GetDeviceListResponse getDeviceListResponse = new GetDeviceListResponse();
        if (isDeviceList) {
            device_info_list = new ArrayList<>();
        }
        // With no rows the loop runs over an empty list, so the view still gets a response with an
        // empty device list and the paging fields. The video on/off fields are set before
        // MainPageHelper.setDeviceInfoData, and its return value replaces deviceInfo.
        for (RowsBean devBean : isDeviceList ? response.getData().getRows() : new ArrayList<RowsBean>()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setVideo_on_off_enable(devBean.getVideo_on_off_enable());
            deviceInfo.setVideo_on_off_switch(devBean.getVideo_on_off_switch());
            deviceInfo = MainPageHelper.setDeviceInfoData(deviceInfo, devBean);
            device_info_list.add(deviceInfo);
        }
        getDeviceListResponse.setDevice_info_list(device_info_list);
        // The next start key is carried through so the view can ask for the following page with
        // getDeviceListV5(nextStartRowKey, groupingId).
        getDeviceListResponse.setNextStartRowKey(response.getData().getNextStartRowKey());
        getDeviceListResponse.setCount(response.getData().getCount());
        getDeviceListResponse.setShowAlgo(response.getData().getShowAlgo());

        // groupingId is passed back unchanged. 0 is the "all devices" entry that queryGroupingList
        // creates.
        mMainPageView.getV5DeviceListSuccess(getDeviceListResponse,groupingId);
    }

    /**
     * 我的设备 - 获取阿里设备下的子设备列表
     * @param deviceInfo
     */
    @Override
    public void getSubdeviceList(NewDeviceInfo deviceInfo) {

        Map<String, Object> request = new HashMap<>();
        request.put("iotId", deviceInfo.getUId());
        // Paging values are sent as the strings "1" and "10", so only the first ten sub-devices
        // are ever requested here.
        request.put("pageNo", "1");
        request.put("pageSize", "10");
        AliHelper.sendIoTRequest(new IoTRequestBuilder()
                .setPath("/subdevices/list")
                .setScheme(Scheme.HTTPS)  //请求scheme，当前仅支持Scheme.HTTPS
                .setApiVersion("1.0.6") //请求apiVersion
                .setAuthType("iotAuth")  //请求authType
                .setParams(request)  //请求参数
                .build(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("getSubdeviceList, onFailure");
                // A transport failure reuses the properties-failure callback of the view.
                mMainPageView.aliGetDevicePropertiesFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                /**
                 * 请求code，code=200表示请求成功
                 */
                LogUtil.d("getSubdeviceList, onResponse, code = " + response.getCode());
                // The code is turned into a string before comparing with "200", so the check works
                // whatever numeric type getCode returns.
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        // If the data is not a JSONObject, the cast throws ClassCastException,
                        // which the catch below only prints.
                        JSONObject data = (JSONObject) response.getData();
                        LogUtil.d("getSubdeviceList, onResponse, Properties = " + data.toString());

                        AliSonDeviceList aliSonDeviceList = new Gson().fromJson(data.toString(), AliSonDeviceList.class);
                        // Without ali info on the device the parsed sub-device list is dropped.
                        if (deviceInfo.getAliInfo() != null){
                            deviceInfo.getAliInfo().setAliSonDeviceList(aliSonDeviceList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 我的设备 - 获取阿里设备属性
     * @param deviceInfo
     */
    @Override
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo, boolean isGoDevice) {
        //region查看设备属性
        Map<String, Object> request = new HashMap<>();
        request.put("iotId", deviceInfo.getUId());     //这里填设备的iotid，重要！！！
        AliHelper.sendIoTRequest(new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)  //请求scheme，当前仅支持Scheme.HTTPS
                .setApiVersion("1.0.2") //请求apiVersion
                .setAuthType("iotAuth")  //请求authType
                .setParams(request)  //请求参数
                .build(), new IoTCallback() {
            // A transport failure always reports the plain failure without a code.
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d(TAG, "getAliDeviceProperties, onFailure");
                if (isGoDevice){
                    mMainPageView.aliGetDevicePropertiesFail();
                }else {
                    mMainPageView.aliGetDevicePropertiesFail();
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                /**
                 * 请求code，code=200表示请求成功
                 */
                LogUtil.d(TAG, "getAliDeviceProperties, onResponse, code = " + response.getCode() );
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        JSONObject data = (JSONObject) response.getData();
                        LogUtil.d(TAG, "getAliDeviceProperties, onResponse, Properties = " + data.toString());

                        // Gson maps the raw property JSON onto AliProperties. A malformed payload
                        // throws and ends in the generic failure below.
                        AliProperties aliProperties = new Gson().fromJson(data.toString(), AliProperties.class);
                        if (deviceInfo.getAliInfo() != null){
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);

                            mMainPageView.aliGetDevicePropertiesSuccess(deviceInfo, isGoDevice);
                            // Returning here skips the generic failure call at the end of
                            // onResponse.
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace ();
                    }
                } else if ("401".equals("" + response.getCode()) && isGoDevice) {
                    // The toast text comes from HttpResultUtil_Ali.requestSuccessShow, given the
                    // code as a string and an empty second argument.
                    ToastUtil.showToast(HttpResultUtil_Ali.requestSuccessShow(response.getCode() + "" ,""));
                    mMainPageView.aliGetDevicePropertiesFail(response.getCode() + "");
                    return;
                }
                // Reached on a non-200 code, null data, a parse or cast exception, or a device
                // with no ali info.
                mMainPageView.aliGetDevicePropertiesFail();
            }
        });
    }

    /**
     * 我的设备 - 获取阿里设备状态
     * @param deviceInfo
     */
    @Override
    public void getAliDeviceStatus(NewDeviceInfo deviceInfo) {
        Map<String, Object> request = new HashMap<>();
        request.put("iotId", deviceInfo.getUId());    //这里填设备的iotid，重要！！！！
        AliHelper.sendIoTRequest(new IoTRequestBuilder()
                .setPath("/thing/info/get")
                .setScheme(Scheme.HTTPS)  //请求scheme，当前仅支持Scheme.HTTPS
                .setApiVersion("1.0.2") //请求apiVersion
                .setAuthType("iotAuth")  //请求authType
                .setParams(request)
                .build(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                /**
                 * 请求code，code=200表示请求成功
                 */
                LogUtil.d("aliDeviceGetStatus, onResponse, code = " + response.getCode());
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        LogUtil.d("aliDeviceGetStatus, onResponse, data = " + response.getData());
                        JSONObject data = (JSONObject) response.getData();

                        // JSONObject.getString throws JSONException when the key is missing. The
                        // catch below swallows it, so no callback fires.
                        String status = data.getString("status");
                        LogUtil.d("aliDeviceGetStatus, onResponse, status" + status);
                        // Comparing with the stored status avoids redundant refreshes. For
                        // example, if stored "A" and received "A", nothing happens; if received
                        // "B", it is stored and getAliDeviceStatusSuccess fires.
                        if (deviceInfo.getAliInfo() != null && !status.equals(deviceInfo.getAliInfo().getStatus())){
                            deviceInfo.getAliInfo().setStatus(status);
                            mMainPageView.getAliDeviceStatusSuccess(deviceInfo);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 我的设备 - 删除或取消分享设备
     * @param uid
     * @param isDelete true:删除， false：取消分享
     */
    @Override
    public void deleteShareDevice(String uid, boolean isDelete) {
        ShareDevicePresenter sharePresenter = new ShareDevicePresenter(mMainPageView);

        if (isDelete) {
            sharePresenter.cancelShareDeviceV4(uid, AccountManager.getPhone());
        } else {
            // The false branch calls shareDevice with the fixed arguments "3", an empty string, a
            // fixed name and false.
            sharePresenter.shareDevice(uid, AccountManager.getPhone(), "3", "", "BELVIREX", false);
        }
    }

    //我的设备 - 设备列表排序
    @Override
    public void deviceListSort(DeviceListSortCallback deviceListSortCallback) {
        List<NewDeviceInfo> mDevList = MainPageHelper.getDeviceListData();
        // An empty list returns before the callback, so addComplete is not called.
        if(mDevList.size() <= 0){
            return;
        }
        // Level "0" habits are stored under their bare name by updateUserHabitsList, which is why
        // the plain key "device_list_sort" finds the sort habit. Without that habit or its value,
        // the method returns without calling the callback.
        UserHabitInfoBean infoBean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
        if (infoBean != null) {
            String habitValue = infoBean.getHabit_value();
            if (!TextUtils.isEmpty(habitValue)) {
                //预先设定的顺序
                String[] PreSetSort = habitValue.split("\\|");
                //执行置顶操作
                List<NewDeviceInfo> sorted = new ArrayList<>();
                for (int i = 0; i < PreSetSort.length; i++) {
                    //先判断 PreSetSort[i] 是否在mDevList中存在
                    if (!TextUtils.isEmpty(PreSetSort[i])) {
                        // The break keeps at most one device per entry of the preset order. A uid
                        // listed twice in the habit value adds the same device twice to the pinned
                        // part.
                        for (NewDeviceInfo oldDeviceInfo : mDevList) {
                            if (PreSetSort[i].equals(oldDeviceInfo.getUId())) {
                                sorted.add(oldDeviceInfo);
                                break;
                            }
                        }
                    }
                }
                //先删除需要置顶的设备
                mDevList.removeAll(sorted);
                //再将已经置顶的插入列表
                sorted.addAll(mDevList);
                //将原来的列表清楚重新插入
                mDevList.clear();
                // Refilling mDevList in place, instead of assigning a new list, is what changes
                // the order of the list object obtained from MainPageHelper.
                mDevList.addAll(sorted);

                // Fires only after a reorder driven by a non-empty habit value.
                deviceListSortCallback.addComplete();
            }
        }
    }

    /**
     * 强制更新所有设备数据
     */
    @Override
    public void forceRefresh(ForceRefreshCallback forceRefreshCallback) {
        Map<String, Object> map = new HashMap<>();

        // The body carries the V3 header and the SDK app key from AMManager.sAliAppKey.
        map.put("header", HeaderHelper.getV3Header2());
        map.put("openIdAppKey", AMManager.sAliAppKey);

        // Same pattern as the other cloud calls: the JSON map is wrapped by
        // MainServiceRequestBody.createEncryptBody with a nonce from HttpAesUtils, run on the io
        // scheduler, and observed on the main thread so callbacks can touch the UI.
        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .forceRefresh(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        if ("0".equals(response.getError_code())) {
                            if (forceRefreshCallback != null){
                                forceRefreshCallback.getForceRefreshSuccess();
                            }

                        } else {
                            if (forceRefreshCallback != null){
                                forceRefreshCallback.getForceRefreshFail(response.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (forceRefreshCallback != null){
                            // An empty code here tells the caller no server response was received,
                            // as opposed to a server error code.
                            forceRefreshCallback.getForceRefreshFail("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Delegates unbinding to DeviceBindOrUnbindPresenter. The success callback reports the
     * device_id this method was given, not the id the callback receives.
     */
    @Override
    public void unBindDevice(String device_id) {
        //设备解绑
        new DeviceBindOrUnbindPresenter().belvirexUnBindDevice(device_id, new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
            @Override
            public void belvirexUnbindDeviceSuccess(String unbindDeviceId) {
                mMainPageView.unbindDeviceSuccess(device_id);
            }

            @Override
            public void belvirexUnbindDeviceFail() {
                mMainPageView.unbindDeviceFail();

            }
        });
    }

    //添加阿里手动解绑设备到服务器
    @Override
    public void addManualUnbindDevice(String device_id) {

        new DeviceBindOrUnbindPresenter().addManualUnbindDevice(device_id, new DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack() {
            @Override
            public void addManualUnbindDeviceSuccess(String device_id, NewBaseHeader response) {
                mDeviceListView.addManualUnbindDeviceSuccess(device_id, response);
            }

            @Override
            public void addManualUnbindDeviceError(String msg) {
                mDeviceListView.addManualUnbindDeviceError(msg);

            }
        });
    }


    /**
     * Delegates the lookup to BelvirexGoToNativeTools, which delivers the result through the given
     * DeviceDetailCallback.
     */
    @Override
    public void queryDeviceDetail(String uId, DeviceDetailCallback deviceDetailCallback) {
        BelvirexGoToNativeTools.queryDeviceDetail(uId, deviceDetailCallback);
    }

    /**
     * Fetches MQTT parameters for the phone, sending the V5 header plus an empty map as a second
     * argument. Only error code "0" reaches the view. Other codes are dropped silently, and a
     * network error is reported through ali_GetDeviceListFail.
     */
    @Override
    public void getPhoneMqttParams() {
        Map<String, Object> map = new HashMap<>();

        map.put("header", HeaderHelper.getV5Header());

        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .getPhoneMqttParams(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)), new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<UserMqttInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserMqttInfoResponse response) {
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mMainPageView.getPhoneMqttParamsSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMainPageView.ali_GetDeviceListFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Queries OTA info for one device. On code 200 it compares the offered version with the
     * current one, marks the device when they differ, and always passes the device to
     * getFirmwareSuccess. Code 9132 is only logged, and transport failures are ignored.
     */
    @Override
    public void getFirmware(NewDeviceInfo deviceInfo) {
        Map<String, Object> request = new HashMap<>();
        request.put("iotId", deviceInfo.getUId());     //这里填设备的iotid，重要！！！
        AliHelper.sendIoTRequest(new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser")
                .setApiVersion("1.0.2") //请求apiVersion
                .setAuthType("iotAuth")  //请求authType
                .setParams(request)  //请求参数
                .build(), new IoTCallback() {

            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // getCode is compared as an int here, unlike the string comparison used by the
                // other IoT callbacks.
                if (ioTResponse.getCode() == 200) {
                    String data = ioTResponse.getData().toString();
                    Log.e(TAG, "IoTResponse--阿里：" + data);

                    Gson gson = new Gson();
                    AliFirmwareBean bean = gson.fromJson(data, AliFirmwareBean.class);

                    String version = bean.getVersion();
                    String currentVersion = bean.getCurrentVersion();

                    // Comparison ignores case, and both values must be non-empty. For example,
                    // "2.1" vs "2.0" sets hasNew, while "V2" vs "v2" does not. hasNew is never
                    // reset to false here.
                    if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(currentVersion)
                            && !version.equalsIgnoreCase(currentVersion)) {
                        //有新固件
                        deviceInfo.setHasNew(true);
                    }
                    // Called for every 200 response, even when no new firmware was found.
                    mMainPageView.getFirmwareSuccess(deviceInfo);

                } else if (ioTResponse.getCode() == 9132) {
                    LogUtil.d("not-existent job record.");
                }
            }
        });
    }





    /**
     * Requests one page of the device list, optionally limited to a group. Error code "0" goes
     * through setDeviceListData. Any other code is reported with that code, and a network error
     * through ali_GetDeviceListFail.
     */
    @Override
    public void getDeviceListV5(String nextStartRowKey, int groupingId) {
        Map<String, Object> map = new HashMap<>();

        map.put("header", HeaderHelper.getV5Header());
        map.put("page", getPageRequestInfo(nextStartRowKey));
        // groupingId 0 leaves the field out of the body, so the server returns all devices. For
        // example, 5 adds "groupingId":5.
        if (groupingId != 0){
            map.put("groupingId", groupingId);
        }

        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .getDeviceListV5(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponseV5>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetDeviceListResponseV5 response) {
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            setDeviceListData(response , groupingId);//获取设备列表成功
                        } else {
                            mMainPageView.ali_GetDeviceListError(response.error_code);//获取设备列表失败
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMainPageView.ali_GetDeviceListFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }





    /**
     * 根据分组列表获取多个分组的设备列表
     */

    public List<GetDeviceListResponse> getDeviceListResponseV5List = new ArrayList<>();
    @Override
    public void getGroupDeviceList(List<GroupingBean> groupingList) {
        getDeviceListResponseV5List.clear();

        // 使用RxJava处理异步请求
        Observable.fromIterable(groupingList)
                .flatMap(groupingBean -> {
                    // Group 0 is the synthetic "all devices" entry from queryGroupingList and is
                    // skipped by returning an empty Observable.
                    if (groupingBean.getGroupingId() != 0) {
                        return Observable.create(emitter -> {
                            // 在这里发送请求并处理结果
                            Map<String, Object> map = new HashMap<>();
                            map.put("header", HeaderHelper.getV5Header());
                            // Only the first page of up to 10 devices per group is fetched. The
                            // next start key is kept in each response for further paging.
                            map.put("page", getPageRequestInfo(null));
                            map.put("groupingId", groupingBean.getGroupingId());
                            // The request is built inside Observable.create, so it runs when
                            // flatMap subscribes, on the io thread chosen below.
                            Observable<GetDeviceListResponseV5> request = RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                                    .getDeviceListV5(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)));
                            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<GetDeviceListResponseV5>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(GetDeviceListResponseV5 response) {
                                    Log.i(TAG, "获取分组数据成功， getGroupingId = " + groupingBean.getGroupingId());

                                    if ("0".equalsIgnoreCase(response.getError_code())) {
                                        GetDeviceListResponse getDeviceListResponse = new GetDeviceListResponse();
                                        List<DeviceInfo> device_info_list = new ArrayList<>();
                                        // Null rows are treated as an empty group rather than
                                        // skipped.
                                        List<RowsBean> rows = response.getData().getRows() != null ? response.getData().getRows() : new ArrayList<RowsBean>();
                                        for (RowsBean devBean : rows){
                                            DeviceInfo deviceInfo = new DeviceInfo();
                                            device_info_list.add(MainPageHelper.setDeviceInfoData(deviceInfo, devBean));
                                        }
                                        getDeviceListResponse.setDevice_info_list(device_info_list);
                                        getDeviceListResponse.setNextStartRowKey(response.getData().getNextStartRowKey());
                                        getDeviceListResponse.setCount(response.getData().getCount());
                                        // The group id is stored on each response because the
                                        // arrival order does not match the group order.
                                        getDeviceListResponse.setGroupId(groupingBean.getGroupingId());

                                        getDeviceListResponseV5List.add(getDeviceListResponse);

                                        // Only a successful group emits its id. The ids end up in
                                        // the results list logged below.
                                        emitter.onNext(groupingBean.getGroupingId());
                                        emitter.onComplete();
                                    } else {
                                        // A server error code completes without emitting, so that
                                        // group is missing from both lists but the overall wait
                                        // still ends.
                                        emitter.onComplete();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A network failure notifies the view for that group and still
                                    // completes, so one failed group does not block the rest.
                                    mMainPageView.ali_GetDeviceListFail();
                                    emitter.onComplete();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }).subscribeOn(Schedulers.io());
                    } else {
                        return Observable.empty();
                    }
                })
                .toList()
                .subscribe(
                        results -> {
                            // 处理所有请求结果
                            Log.i(TAG, "results = " + results.toString());

                            mMainPageView.getV5DeviceListByGroupSuccess(getDeviceListResponseV5List);
                        },
                        error -> {
                            // 处理异常
                            Log.e(TAG, "请求失败", error);
                        }
                );
    }


    /**
     * Fetches notices of type "0". On error code "0" the body is passed to the view, and errors
     * are only logged.
     */
    @Override
    public void queryNotice() {
        Map<String, Object> map = new HashMap<>();

        map.put("header", HeaderHelper.getV3Header2());
        map.put("notice_type", "0");

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV2.class)
                .queryNotice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<Notice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseResponseV2<Notice> response) {
                        LogUtil.i(TAG, new Gson().toJson(response));
                        if ("0".equalsIgnoreCase(response.getErrorCode()))
                            mMainPageView.queryNoticeSuccess(response.getBody_info());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Fetches call-display info for one device. Every response first goes to judgeToken and
     * dismisses the loading state. On "0" the matching device from MainPageHelper gets the
     * converted telephone info and the view is told to refresh. A missing device or missing data
     * returns silently.
     */
    @Override
    public void queryCallInfo(String device_id) {
        Map<String, Object> map = new HashMap<>();

        //请求必传参数  "header"
        map.put("header", HeaderHelper.getV3Header3(device_id));

        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .queryCallInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CallInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CallInfoResponse response) {

                        mDeviceListView.judgeToken(response.getError_code());
                        mDeviceListView.disMissLoading();

                        if ("0".equals(response.getError_code())) {
                            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);
                            if (deviceInfo == null) {
                                return;
                            }
                            CallInfoResponse.DataBean telephone_call_info = response.getData();
                            if (telephone_call_info == null) {
                                return;
                            }
                            // MainPageHelper.tranTelephoneCallInfo converts the response data
                            // block into the form stored on NewDeviceInfo.
                            deviceInfo.setTelephoneInfo(MainPageHelper.tranTelephoneCallInfo(telephone_call_info));
                            mDeviceListView.queryCallInfoSuccess();//来电显示数据查询成功，更新数据
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDeviceListView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the user's habits for the given device ids. On "0" the global habit map is replaced
     * and deviceListSort runs with the caller's callback. Other codes and network errors are
     * ignored.
     */
    @Override
    public void queryUserHabits(List<String> device_id, DeviceListSortCallback deviceListSortCallback) {
        Map<String, Object> map = new HashMap<>();
        //请求必传参数  "header"
        map.put("header", HeaderHelper.getV2Header(device_id));
        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .queryUserHabits(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<UserHabitsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserHabitsResponse response) {
                        if ("0".equals(response.getError_code())) {
                            List<UserHabitInfoBean> userHabitInfoBeans = response.getData();
                            //成功
                            updateUserHabitsList(userHabitInfoBeans);
                            // the list already loaded takes the order the cloud keeps
                            deviceListSort(deviceListSortCallback);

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
     * Stores one habit in the global map. Level "1" is keyed by name plus device id, and level "0"
     * by name alone; other levels are ignored. The level must be non-null because equals is called
     * on it. For example, level "0" with name "device_list_sort" uses key "device_list_sort".
     */
    public static void updateUserHabitsList(UserHabitInfoBean info) {
        if (info != null) {
            if (info.getHabit_level().equals("1")) {
                OldDeviceConfig.mHabitInfoBeanList.put(info.getHabit_name() + info.getDevice_id(), info);
            } else if ("0".equals(info.getHabit_level())) {
                OldDeviceConfig.mHabitInfoBeanList.put(info.getHabit_name(), info);
            }
        }
    }

    /**
     * Replaces the whole habit map, so habits absent from the new list are dropped. A null list
     * leaves the map empty. The constant-first equals skips null levels instead of throwing, and a
     * duplicate key keeps the last entry.
     */
    @Override
    public void updateUserHabitsList(List<UserHabitInfoBean> list) {
        if (OldDeviceConfig.mHabitInfoBeanList != null) {
            OldDeviceConfig.mHabitInfoBeanList.clear();
        } else {
            OldDeviceConfig.mHabitInfoBeanList = new ArrayMap<>();
        }
        if (list != null) {
            for (UserHabitInfoBean info : list) {
                if ("1".equals(info.getHabit_level())) {
                    OldDeviceConfig.mHabitInfoBeanList.put(info.getHabit_name() + info.getDevice_id(), info);
                } else if ("0".equals(info.getHabit_level())) {
                    OldDeviceConfig.mHabitInfoBeanList.put(info.getHabit_name(), info);
                }
            }
        }
    }

    /**
     * The upload result comes back to uploadUserHabitsSuccess or uploadUserHabitsFail, because
     * this presenter is the view of userHabitsPresenter.
     */
    @Override
    public void setUserHabits(UserHabitInfoBean userHabitInfoBean) {
        userHabitsPresenter.uploadUserHabits(userHabitInfoBean);
    }

    /**
     * Only the sort habit is cached after upload, under its bare key, so the next deviceListSort
     * uses it without a new fetch. The habit name must be non-null.
     */
    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean info) {
        if (info != null && info.getHabit_name().equals("device_list_sort")) {
            OldDeviceConfig.mHabitInfoBeanList.put("device_list_sort", info);
        }
    }

    /**
     * A failed upload leaves the local habit map unchanged.
     */
    @Override
    public void uploadUserHabitsFail() {

    }

    /**
     * Loads the user's device groups. On "0" the view gets a list that starts with a synthetic
     * "all devices" entry with id 0, followed by the server groups in response order. For example,
     * server groups 5 and 7 give ids [0,5,7].
     */
    @Override
    public void queryGroupingList() {
        Map<String, Object> map = new HashMap<>();

        //请求必传参数  "header"
        map.put("header", HeaderHelper.getV3Header2());

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getQueryGroupingList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryGroupingListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryGroupingListResponse response) {
                        if ("0".equalsIgnoreCase(response.getError_code())) {

                            List<GroupingBean> list =  new ArrayList<>();
                            GroupingBean groupingBean = new GroupingBean();
                            groupingBean.setGroupingId(0);
                            // The name comes from the app string resource all_devices, so it
                            // follows the device language.
                            groupingBean.setGroupingName(BasicApplication.getAppContext().getResources().getString(R.string.all_devices));
                            list.add(groupingBean);

                            // Device counts are copied only for server groups, and the synthetic
                            // entry keeps its default count.
                            for (QueryGroupingListResponse.GroupingList groupingList : response.getGroupingList()){
                                groupingBean = new GroupingBean();
                                groupingBean.setGroupingId(groupingList.getGroupingId());
                                groupingBean.setGroupingName(groupingList.getGroupingName());
                                groupingBean.setDeviceCount(groupingList.getDeviceCount());
                                list.add(groupingBean);
                            }

                            mDeviceListView.queryGroupingListSuccess(list);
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
     * Asks the ads service whether the banner is on, sending the V3 header and the app id as
     * pkg_name. The listener gets true only when status equals "1", and any other status gives
     * false. Error codes, null data and network errors give no callback.
     */
    @Override
    public void getBannerSwitch(GetBannerViewListener getBannerViewListener) {
        Map<String, Object> map = new HashMap<>();

        //请求必传参数  "header"
        map.put("header", HeaderHelper.getV3Header2());
        map.put("pkg_name", CommonManager.sAppId);

        // This service receives a plain JSON body through RetrofitMYAdsWrapper, not the encrypted
        // body used for the main service.
        RetrofitMYAdsWrapper.getInstance(BasicApplication.getAppContext()).create(CloudApiV3.class)
                .getBannerSwitch(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerSwitchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetBannerSwitchResponse response) {
                        if (response != null && "0".equals(response.getError_code())) {
                            if (response.getData() != null) {
                                getBannerViewListener.getBannerSwitchSuccess(response.getData().getStatus().equals("1"));
                            }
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
     * Fetches banner content from the same ads service. The full response goes to the listener
     * only when the error code is "0" and data is present, and nothing happens otherwise.
     */
    @Override
    public void getBannerDetails(GetBannerViewListener getBannerViewListener) {
        Map<String, Object> map = new HashMap<>();

        map.put("header", HeaderHelper.getV3Header2());
        map.put("pkg_name", CommonManager.sAppId);

        RetrofitMYAdsWrapper.getInstance(BasicApplication.getAppContext()).create(CloudApiV3.class)
                .getOldBannerDetails(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetBannerDetailResponse response) {

                        if (response != null && "0".equals(response.getError_code())) {
                            if (response.getData() != null) {
                                getBannerViewListener.getBannerDetailSuccess(response);
                            }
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
     * 阿里设备解绑
     *
     * @param iotId
     */
    @Override
    public void ali_unbindDevice(String iotId) {
        //阿里设备解绑
        new DeviceBindOrUnbindPresenter().ali_unbindDevice(iotId, new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
            @Override
            public void aliUnbindDeviceSuccess(String device_id) {
                if (mMainPageView != null) {
                    mMainPageView.aliUnbindDeviceSuccess(iotId);
                }

            }

            @Override
            public void aliUnbindDeviceFail() {
                if (mMainPageView != null) {
                    mMainPageView.aliUnbindDeviceFail();
                }

            }
        });
    }

    /**
     * Creates the nickname helper on first use and reuses it afterwards. Both callbacks are empty,
     * so the view never learns whether the change succeeded.
     */
    @Override
    public void modifyAliDeviceNickName(String iotId, String devName) {

        if (nicknameChangedPresenter == null) {
            nicknameChangedPresenter = new NicknameChangedPresenterImpl();
        }
        nicknameChangedPresenter.notifyNicknameChanged(iotId, devName, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String alertMsg) {
            }
        });
    }



    /**
     * Null until the first modifyAliDeviceNickName call.
     */
    private NicknameChangedPresenterImpl nicknameChangedPresenter;

    /**
     * Registers a camera connection for the device. RTC devices go to RtcCameraManager with
     * nickname, uid, password, the quality from DeviceConfig.getRtcCameraType and defaultTimeout.
     * All others are converted by P2pDataHelp and given to P2PManager, where defaultTimeout is not
     * used.
     */
    @Override
    public  void addToCameraList(NewDeviceInfo newDeviceInfo , int defaultTimeout){
        if (newDeviceInfo.isRtcDevice()){
            int videoQuality = DeviceConfig.getRtcCameraType(newDeviceInfo);
            RtcCameraManager.createCamera(newDeviceInfo.getNickName(), newDeviceInfo.getUId(), newDeviceInfo.getDevicePasswd(), videoQuality, defaultTimeout);
        }else {
            P2PManager.getInstance().createCamera(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(newDeviceInfo));
        }
    }




    /**
     * Receives the forceRefresh result. The failure callback gets the server error code, or an
     * empty string when the request failed before any response.
     */
    public interface ForceRefreshCallback{
        void getForceRefreshSuccess();
        void getForceRefreshFail(String errorCode);
    }

    /**
     * Receives the result of queryDeviceDetail, which passes this callback straight to
     * BelvirexGoToNativeTools.queryDeviceDetail.
     */
    public interface DeviceDetailCallback {
        void getDeviceDetailSuccess(NewDeviceInfo deviceInfo);
        void onGetDeviceDetailError(String error_msg);
    }
}

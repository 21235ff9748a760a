/*
 * Fetches device data from two cloud backends and reports results through the callback interfaces
 * declared here. getAliDeviceStatus sends one IoT request for a device's info and reports online
 * when the returned status is "1". queryDeviceDetail posts an encrypted JSON body naming up to
 * four uids, merges each returned detail into the shared device list held by MainPageHelper,
 * records user habit settings in the shared OldDeviceConfig map, and creates a camera for each
 * device through addToCameraList. searchDevice posts a type and query value and hands back the
 * matching rows or the error code. Both Retrofit calls run on the io scheduler and deliver results
 * on the Android main thread, so callbacks may touch views.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchDevicePresenterImpl {

    /**
     * Log tag passed to LogUtil in getAliDeviceStatus.
     */
    private static final String TAG = SearchDevicePresenterImpl.class.getSimpleName();

    /**
     * Receives the devices merged by queryDeviceDetail, or the server error code; transport or
     * parse errors arrive as an empty string.
     */
    public interface DeviceDetailCallback {
        void getDeviceDetailSuccess(List<NewDeviceInfo> newDeviceList);

        void getDeviceDetailFail(String errorCode);
    }

    /**
     * Receives searchDevice rows, or the server error code; transport or parse errors arrive as an
     * empty string.
     */
    public interface SearchDeviceCallBack {
        void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> result);

        void getDeviceListFail(String code);
    }

    public interface AliDeviceStatusCallback {
        void getIsOnline(boolean info);
    }

    /**
     * Sends one /thing/info/get request for the given iotId. The callback fires only when the code
     * is 200, data is present and the status field can be read; a request failure, another code or
     * a parse error only logs, so callers cannot count on being called back.
     */
    public void getAliDeviceStatus(String iotId, AliDeviceStatusCallback aliDeviceStatusCallback) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("iotId", iotId);

        IoTRequest ioTRequest = new IoTRequestBuilder().setPath("/thing/info/get").setScheme(Scheme.HTTPS).setApiVersion("1.0.2").setAuthType("iotAuth").setParams(queryParams).build();
        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e(TAG, "aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("aliDeviceGetStatus, onResponse, code = " + ioTResponse.getCode());
                // Appending "" turns the code into a string, so the comparison works for a numeric
                // or boxed code.
                if ("200".equals(ioTResponse.getCode() + "")) {
                    if (ioTResponse.getData() != null) {
                        try {
                            // A data object that is not a JSONObject, or has no "status" key,
                            // throws into the catch below and the callback is skipped.
                            JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                            String status = jsonObject.getString("status");
                            LogUtil.d(TAG, "aliDeviceGetStatus, onResponse, status" + status);
                            if (aliDeviceStatusCallback != null) {
                                // Only the exact string "1" reports online; any other status, such
                                // as "3", reports false.
                                aliDeviceStatusCallback.getIsOnline(status.equals("1"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests details for the given uids and merges each returned entry into the shared device
     * list; uidList must be non-null.
     */
    public void queryDeviceDetail(List<String> uidList, DeviceDetailCallback callback) {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        // At most the first four uids are sent: a list of six sends indexes 0 to 3, and an empty
        // list sends an empty list.
        for (int i = 0; i < Math.min(4, uidList.size()); i++) {
            list.add(uidList.get(i));
        }
        map.put("header", HeaderHelper.getV2Header(list));

        // The header map is serialised with Gson and wrapped in an encrypted body using a fresh
        // nonce.
        Observable<DeviceDetailResponse> ret = RetrofitWrapper.getInstance().createMain(CloudApiV5.class).queryDeviceDetail(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)));
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<DeviceDetailResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DeviceDetailResponse deviceDetailResponse) {
                // Error code "0" is the only success value; any other code is passed straight to
                // getDeviceDetailFail.
                if ("0".equals(deviceDetailResponse.getError_code())) {
                    List<NewDeviceInfo> newDeviceList = new ArrayList<>();
                    for (DeviceDetailResponse.DataBean dataBean : deviceDetailResponse.getData()) {
                        // A null entry stops processing of the whole response: later entries are
                        // dropped and neither callback is called.
                        if (dataBean == null) {
                            return;
                        }
                        // Reuses the entry already in the shared list for this uid, so the update
                        // reaches objects other screens hold; otherwise a new wrapper around an
                        // empty DeviceInfo is built.
                        NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(dataBean.getDeviceListInfo().getUid());
                        if (newDeviceInfo == null) {
                            newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
                        }
                        //设备基础信息
                        MainPageHelper.setDeviceInfoData(newDeviceInfo.getDeviceInfo(), dataBean.getDeviceListInfo());

                        if (newDeviceInfo.getDeviceInfo() != null) {
                            //铭牌特征
                            Map<String, String> nameFeature = new HashMap<>();
                            // Features are keyed by name; if a name repeats, the last value wins.
                            for (DeviceDetailResponse.DataBean.FeatureListBean bean : dataBean.getFeatureList()) {
                                nameFeature.put(bean.getFeatureName(), bean.getFeatureValue());
                            }
                            newDeviceInfo.getDeviceInfo().setDeviceFeatures(nameFeature);
                        }

                        // Card data is only written when package info is present, so a reused
                        // entry keeps its earlier card values otherwise.
                        if (newDeviceInfo.getDeviceInfo() != null && dataBean.getFcPkgInfo() != null) {
                            //流量卡信息
                            FlowCardInfo flowCardInfo = dataBean.getFcPkgInfo().getFlowCardInfo();
                            newDeviceInfo.getDeviceInfo().setFlow_card_info(flowCardInfo);
                            //联通卡信息
                            CUCardInfo cuCardInfo = dataBean.getFcPkgInfo().getCuCardInfo();
                            newDeviceInfo.getDeviceInfo().setCucard_info(cuCardInfo);
                        }
                        if (dataBean.getDeviceSettingsInfo() != null) {
                            //设备配置信息
                            DeviceSettingResponse.DataBean.PropertiesBean propertiesBean = dataBean.getDeviceSettingsInfo().getProperties();
                            // A new BelvirexDeviceProperties is passed in for every entry.
                            BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                            // Stored properties are replaced only when the response carries them.
                            if (propertiesBean != null) {
                                newDeviceInfo.getBelvirexInfo().setProperties(MainPageHelper.tranBelvirexDeviceProperties(belvirexDeviceProperties, propertiesBean));
                            }
                            //mifi数据
                            newDeviceInfo.setMifiInfo(MainPageHelper.tranMiFiInfo(dataBean.getDeviceSettingsInfo().getMifiInfo()));
                        }
                        //包数据转换
                        newDeviceInfo.setCsInfo(MainPageHelper.tranCSProvisionInfo(dataBean.getCsPkgInfo()));

                        //设备告警配置信息
                        if (dataBean.getUserHabitsList() != null && !dataBean.getUserHabitsList().isEmpty()) {
                            // Only the first habit in the list is recorded.
                            updateUserHabitsList(dataBean.getUserHabitsList().get(0));
                        }
                        // Adds to the shared list only when the uid is not there yet, so a reused
                        // entry is not added twice.
                        if (MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getUId()) == null) {
                            MainPageHelper.getDeviceListData().add(newDeviceInfo);
                        }
                        // A camera is created for every entry each time this query succeeds.
                        addToCameraList(newDeviceInfo);
                        newDeviceList.add(newDeviceInfo);
                    }
                    // The callback receives only the devices from this response, in response
                    // order.
                    if (callback != null) {
                        callback.getDeviceDetailSuccess(newDeviceList);
                    }
                } else {
                    if (callback != null) {
                        callback.getDeviceDetailFail(deviceDetailResponse.getError_code());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.getDeviceDetailFail("");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * RTC devices get a camera from RtcCameraManager with the type DeviceConfig picks for them;
     * all others are converted to MYDeviceInfo and registered with P2PManager.
     */
    public void addToCameraList(NewDeviceInfo device) {
        //如果是rtc设备，创建rtc 的camera
        if (device.isRtcDevice()) {
            int cameraType = DeviceConfig.getRtcCameraType(device);
            RtcCameraManager.createCamera(device.getNickName(), device.getUId(), device.getDevicePasswd(), cameraType, 0);
        } else {
            MYDeviceInfo mYDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(device);
            P2PManager.getInstance().createCamera(mYDeviceInfo);
        }
    }

    /**
     * Searches devices by the given type and query value, sent unchanged with a V5 header. The
     * callback is used without a null check, so callers must pass one.
     */
    public void searchDevice(int type, String queryValue, SearchDeviceCallBack searchDeviceCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV5Header());
        map.put("type", type);
        map.put("queryValue", queryValue);

        Observable<SearchDeviceResponse> ret = RetrofitWrapper.getInstance().createMain(CloudApiV5.class).searchDevice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)));
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<SearchDeviceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SearchDeviceResponse searchDeviceResponse) {
                // Error code "0" hands back the rows; any other code goes to getDeviceListFail.
                if ("0".equals(searchDeviceResponse.getError_code())) {
                    searchDeviceCallBack.getDeviceListSuccess(searchDeviceResponse.getData().getRows());
                } else {
                    searchDeviceCallBack.getDeviceListFail(searchDeviceResponse.getError_code());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or decoding errors are reported with an empty error code.
                searchDeviceCallBack.getDeviceListFail("");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Stores one habit in the shared OldDeviceConfig map. Level "1" keys by name plus device id,
     * so it is per device (name "motion", device "D1" gives key "motionD1"); level "0" keys by
     * name alone, so one entry covers all devices. Other levels and null are ignored, and a later
     * habit with the same key replaces the earlier one.
     */
    public void updateUserHabitsList(UserHabitInfoBean habitInfoBean) {
        if (habitInfoBean != null) {
            if ("1".equals(habitInfoBean.getHabit_level())) {
                OldDeviceConfig.mHabitInfoBeanList.put(habitInfoBean.getHabit_name() + habitInfoBean.getDevice_id(), habitInfoBean);
            } else if ("0".equals(habitInfoBean.getHabit_level())) {
                OldDeviceConfig.mHabitInfoBeanList.put(habitInfoBean.getHabit_name(), habitInfoBean);
            }
        }
    }
}

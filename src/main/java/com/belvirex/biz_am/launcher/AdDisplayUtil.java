/*
 * Decides whether ads may be shown and whether to pop an AdDialog when the app comes back to the
 * foreground. queryAdIsDisplay asks the server through isBlock1 whether ads are blocked, stores
 * the answer with AccountManager.setAdDisplay and reports it to a listener, racing a 300 ms
 * timeout. timeOutRunnable and onListener share isQueryTimeOut, so each query reports either the
 * timeout or the server answer, not both. queryBackAdIsDisplay either checks a cached or freshly
 * fetched MYAds delivery config against its hot-start strategy, or asks the hotStart endpoint.
 * Daily counters and the "is_show_ad" switch live in shared preferences.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.bidding.BiddingImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.myads.bean.MYAdsApplyForBean;
import com.belvirex.myads.bean.MYAdsApplyResponse;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.belvirex.myads.bean.MYAdsSourceInfoBean;
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener;
import com.belvirex.myads.network.RetrofitMYAdsWrapper;
import com.belvirex.myads.utils.MYAdsInitManager;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchCloserResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds per-instance query state (listener, timeout flag, handler), so each query should be run on
 * one instance from the thread that built it.
 */
public class AdDisplayUtil {


    private Context context;
    private AdDialog adDialog;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the instance must
     * be created on a looper thread such as the main thread; the timeout and delayed statistics
     * posts run there.
     */
    private final Handler handler = new Handler();
    /**
     * Reset to false at the start of each queryAdIsDisplay; once the timeout sets it, onListener
     * drops any late server answer.
     */
    private boolean isQueryTimeOut = false;
    /**
     * Replaced by every queryAdIsDisplay call; only the latest caller is notified.
     */
    private QueryAdIsDisplayListener queryAdIsDisplayListener;

    //请求广告排除当前的类
    private final List<String> whiteList = Arrays.asList("SplashActivity", "LoginActivity", "LenovoLoginActivity", "OneTouchCallActivity", "DoorbellOneTouchCallActivity");

    /**
     * Used here only to build the parameters for the MYAds delivery request.
     */
    private BiddingImpl mBiddingImpl;

    public AdDisplayUtil(Context context) {
        this.context = context;
        mBiddingImpl = new BiddingImpl(context,null);
    }

    /**
     * queryResult is false when the answer came from the timeout or a failed request; adDisplay is
     * then the last stored AccountManager value.
     */
    public interface QueryAdIsDisplayListener {
        void onQueryAdIsDisplayListener(Boolean queryResult, Boolean adDisplay);
    }

    /**
     * Sets the flag before notifying, so a server reply arriving later is ignored by onListener
     * instead of reporting a second time.
     */
    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isQueryTimeOut = true;
            if (queryAdIsDisplayListener != null) {
                queryAdIsDisplayListener.onQueryAdIsDisplayListener(false, AccountManager.getAdDisplay());
            }
        }
    };

    /**
     * Number of cold-start ads counted on the day stored under "AdInitTime"; 0 if never written.
     */
    private int getAdCount() {
        return SharedPrefsManager.getInt("AdInitCount", 0);
    }

    /**
     * Turns the stored millisecond time into a yyyy-MM-dd string for DateUtil.isToday; with
     * nothing stored the default 0 formats as the epoch day.
     */
    private String getAdInitTime() {
        long date = SharedPrefsManager.getLong("AdInitTime", 0);
        Date date1 = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date1);
    }

    /**
     * Keeps a per-day counter: if the last stored time is today the count grows, otherwise it
     * restarts at 1. Example: count 3 stored earlier today becomes 4; count 7 stored yesterday
     * becomes 1. The time is rewritten on every call.
     */
    public void addAdCount() {
        int countAd = 1;
        if (DateUtil.isToday(getAdInitTime())) {
            countAd = 1 + getAdCount();
        }
        SharedPrefsManager.putLong("AdInitTime", System.currentTimeMillis());
        SharedPrefsManager.putInt("AdInitCount", countAd);
    }


    /**
     * Hot-start counter read by hotStart and by the strategy check in handleDeliverySuccess.
     */
    private int getHotAdCount() {
        return SharedPrefsManager.getInt("HotAdInitCount", 0);
    }

    /**
     * Same date conversion as getAdInitTime, for the "HotAdInitTime" key.
     */
    private String getHotAdInitTime() {
        long date = SharedPrefsManager.getLong("HotAdInitTime", 0);
        Date date1 = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date1);
    }

    /**
     * Same per-day rule as addAdCount, applied to the hot-start keys.
     */
    public void addHotAdCount() {
        int countAd = 1;
        if (DateUtil.isToday(getHotAdInitTime())) {
            countAd = 1 + getHotAdCount();
        }
        SharedPrefsManager.putLong("HotAdInitTime", System.currentTimeMillis());
        SharedPrefsManager.putInt("HotAdInitCount", countAd);
    }

    /**
     * Prefers the OAID kept by AccountManager and reads the ANDROID_ID setting only when it is
     * empty.
     */
    private String getID() {
        String adId = AccountManager.getOaId();
        if (TextUtils.isEmpty(adId)) {
            adId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return adId;
    }

    /**
     * Builds the request parameters, sends recommendClosed as the inverse of the user's ad switch,
     * and wraps the JSON in an encrypted body with a fresh nonce. The returned Observable sends
     * nothing until subscribed.
     */
    private Observable<AdStateResponse> isBlock(String adClientSdkVersion, Boolean isShow) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("adClientSdkVersion", adClientSdkVersion);
        params.put("adId", getID());
        params.put("phoneBrand", AppUtil.getBrand());
        params.put("phoneModel", AppUtil.getPhoneModel());
        params.put("phoneSystemVersion", AppUtil.getSystemVersion());
        params.put("recommendClosed", !isShow);
        return RetrofitWrapper.getInstance().createMain(AMApiV3.class).isBlock(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)));
    }

    /**
     * stayDuration is whole seconds since the app went to the background: a background time 95,400
     * ms ago gives "95", because integer division drops the remainder. It is sent as a string,
     * while the hot-start count goes as an int.
     */
    private Observable<AdStateResponse> hotStart() {
        long stayDuration = (System.currentTimeMillis() - AccountManager.getBackgroundTime()) / 1000;
        Boolean isShow = isShowAd();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("adId", getID());
        params.put("stayDuration", String.valueOf(stayDuration));
        params.put("numberOfHotStarts", getHotAdCount());
        params.put("recommendClosed", !isShow);
        return RetrofitWrapper.getInstance().createMain(AMApiV3.class).hotStart(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)));
    }

    /**
     * Fire-and-forget report: both consumers are empty, so the response and any error are
     * discarded.
     */
    private void statisticalUserBehavior() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("appPackageName", context.getPackageName());
        params.put("appClientVersion", AppUtil.getAppVersionName());
        params.put("osVersion", AppUtil.getSystemVersion());
        params.put("phoneModelName", AppUtil.getPhoneModel());
        params.put("mobilePhoneBrand", AppUtil.getBrand());
        params.put("polymerizationAdvertisingPlatform", AccountManager.getAdSupplier());
        params.put("thirdPartyAdvertisingPlatform", "");
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).statisticalUserBehavior(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdStateResponse>() {
            @Override
            public void accept(AdStateResponse adStateResponse) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * The flag is reset and the 300 ms timeout armed before any work starts, so even the no-token
     * branch goes through onListener, which cancels the timeout. With a token, the block check
     * runs and the statistics report is posted 500 ms later, after the timeout window.
     */
    public void queryAdIsDisplay(String adSdkVersion, QueryAdIsDisplayListener listener) {
        queryAdIsDisplayListener = listener;
        isQueryTimeOut = false;
        handler.postDelayed(timeOutRunnable, 300);
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            onListener(false, false);
        } else {
            isBlock1(adSdkVersion, true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    statisticalUserBehavior();
                }
            }, 500);
        }
    }

    /**
     * Reports only if the timeout has not fired yet, and removes the pending timeout so the
     * listener is called once.
     */
    private void onListener(Boolean queryResult, Boolean adDisplay) {
        if (!isQueryTimeOut && queryAdIsDisplayListener != null) {
            handler.removeCallbacks(timeOutRunnable);
            queryAdIsDisplayListener.onQueryAdIsDisplayListener(queryResult, adDisplay);
        }
    }

    /**
     * The user's ad-recommendation switch; defaults to true when never stored.
     * getUserAdRecommendSwitch writes it from the server.
     */
    private Boolean isShowAd() {
        return SharedPrefsManager.getBoolean("is_show_ad", true);
    }

    /**
     * Subscribes on io and handles the reply on the main thread. With error_code "0", isBlocking
     * decides and the result is stored. Any other code keeps the stored value and reports it with
     * queryResult true. A network error reports queryResult false. With loadListener false it only
     * refreshes the stored flag.
     */
    public void isBlock1(String adSdkVersion, boolean loadListener) {
        isBlock(adSdkVersion, isShowAd())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdStateResponse>() {
                    @Override
                    public void accept(AdStateResponse adStateResponse) throws Exception {
                        Boolean adDisplay = AccountManager.getAdDisplay();
                        if ("0".equals(adStateResponse.getError_code())) {
                            if (adStateResponse.isBlocking()) {
                                AccountManager.setAdDisplay(false);
                                if (loadListener) {
                                    onListener(true, false);
                                }
                            } else {
                                AccountManager.setAdDisplay(true);
                                if (loadListener) {
                                    onListener(true, true);
                                }
                            }
                        } else {
                            if (loadListener) {
                                onListener(true, adDisplay);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loadListener) {
                            Boolean adDisplay = AccountManager.getAdDisplay();
                            onListener(false, adDisplay);
                        }
                    }
                });
    }

    /**
     * Skipped without a login token, or when the current activity's simple class name is in
     * whiteList. It also needs ads enabled and a device list. Then it takes the MYAds path, using
     * a still-valid cached config or fetching one, or falls back to the hotStart endpoint.
     */
    public void queryBackAdIsDisplay(Activity activity) {
        if (!TextUtils.isEmpty(AccountManager.getToken()) && !whiteList.contains(activity.getClass().getSimpleName())) {
            if (AccountManager.getAdDisplay() && AccountManager.hasDeviceList()) {
                if (ControlFunctionsHelp.INSTANCE.supportMyAds()) {
                    MYAdsDeliveryResponse.Data isValidAdsConfigInfo = isValidAdsConfigInfo();
                    if (isValidAdsConfigInfo != null) {
                        handleDeliverySuccess(isValidAdsConfigInfo,activity);
                    } else{
                        getAdsDelivery(activity);
                    }
                } else {
                    hotStart1(activity);
                }
            }
        }
    }
     /**
      * Each call also schedules the statistics report 500 ms later. The cached JSON carries the
      * timeStamp set when it was delivered. It counts as valid while its age is positive and its
      * whole minutes do not exceed effectiveDuration. Example: effectiveDuration 12 and age 12.5
      * min gives div 12, which is valid; 13.1 min gives 13, which returns null.
      */
     public  MYAdsDeliveryResponse.Data isValidAdsConfigInfo(){
        getStatisticalUserBehavior();
        String adsConfigInfo = AccountManager.getAdsConfigInfo();
        if (!TextUtils.isEmpty(adsConfigInfo)) {
            Gson gson = new Gson();
            try {
                MYAdsDeliveryResponse.Data data = gson.fromJson(adsConfigInfo, MYAdsDeliveryResponse.Data.class);
                if (data != null && data.getAdvancedConfiguration() != null){

                    long  timeStamp = data.getTimeStamp();
                    int  validDuration = data.getAdvancedConfiguration().getEffectiveDuration();
                    long dValueMs = System.currentTimeMillis() - timeStamp ;


                    if (dValueMs >0 &&  validDuration > 0){
                        // Truncates to whole minutes, so a config stays valid up to just under
                        // effectiveDuration + 1 minutes.
                        int div = (int) (dValueMs / 60000);
                        LogUtil.d("xsh"," validDuration==> "+validDuration +" min==> " + div);
                        if (div <= validDuration){
                            return data;
                        }
                    }
                }
            }catch (Exception e){
                // Malformed cached JSON falls through to null, which makes the caller fetch a new
                // delivery.
                LogUtil.d("xsh"," isValidAdsConfigInfo Exception==> ");
            }

         }
        return null;
    }

    /**
     * Returns silently when the MYAds manager cannot be obtained. Only deliverySuccess acts; the
     * other callbacks do nothing.
     */
    private void getAdsDelivery(Activity activity) {
        MYAdsInitManager myAdsInitManager = MYAdsInitManager.Companion.get(AppUtil.getApplication());
        if (myAdsInitManager == null){
            return;
        }
        myAdsInitManager.getDeliveryData(mBiddingImpl.getDeliveryParam(), new MYAdsBiddingListener() {
            @Override
            public void requestSuccess(MYAdsRequestResponse myAdsRequestResponse) {

            }

            @Override
            public void requestFailed() {

            }

            @Override
            public void applyForSuccess(MYAdsApplyResponse myAdsApplyResponse) {
            }

            @Override
            public void applyForFailed() {

            }

            @Override
            public void deliverySuccess(MYAdsDeliveryResponse myAdsDeliveryResponse) {
                if (myAdsDeliveryResponse!= null && myAdsDeliveryResponse.getData() != null){
                    Gson gson = new Gson();
                    MYAdsDeliveryResponse.Data deliveryData = myAdsDeliveryResponse.getData();
                    // Stamps the fetch time before caching, so isValidAdsConfigInfo can later
                    // measure the config's age.
                    deliveryData.setTimeStamp(System.currentTimeMillis());
                    AccountManager.setAdsConfigInfo(gson.toJson(deliveryData));
                    // The activity captured at request time may be gone by now;
                    // handleDeliverySuccess checks for that before showing anything.
                    handleDeliverySuccess(myAdsDeliveryResponse.getData(),activity);
                }
            }

            @Override
            public void deliveryFailed() {
            }
        });
    }

    /**
     * Copies the four request and segment ids of each apply entry into a new bean, keeping the
     * order. A null list throws NullPointerException; an empty one gives an empty list.
     */
    public List<MYAdsApplyForBean> getApplyForList(List<MYAdsApplyResponse.MYAdsApplyInfo> adSourceInfos) {
        List<MYAdsApplyForBean> mList = new ArrayList<>();

        for (int i = 0; i < adSourceInfos.size(); i++) {
            MYAdsApplyResponse.MYAdsApplyInfo adSourceInfo = adSourceInfos.get(i);

            MYAdsApplyForBean myAdsSourceInfo = new MYAdsApplyForBean();
            myAdsSourceInfo.setSourceId(adSourceInfo.getSourceId());
            myAdsSourceInfo.setSegmentId(adSourceInfo.getSegmentId());
            myAdsSourceInfo.setSourceRequestId(adSourceInfo.getSourceRequestId());
            myAdsSourceInfo.setSegmentRequestId(adSourceInfo.getSegmentRequestId());
            mList.add(myAdsSourceInfo);
        }
        return mList;
    }

    /**
     * Copies the id, price, position, type and platform fields of each delivered source into
     * MYAdsSourceInfoBean, keeping the order; an empty input gives an empty list.
     */
    public List<MYAdsSourceInfoBean> getSourceInfoList(List<MYAdsDeliveryResponse.AdSourceInfo> adSourceInfos) {
        List<MYAdsSourceInfoBean> mList = new ArrayList<>();

        for (int i = 0; i < adSourceInfos.size(); i++) {
            MYAdsSourceInfoBean myAdsSourceInfo = new MYAdsSourceInfoBean();
            myAdsSourceInfo.setAdSourceId(adSourceInfos.get(i).getAdSourceId());
            myAdsSourceInfo.setAdSourcePrice(adSourceInfos.get(i).getAdSourcePrice());
            myAdsSourceInfo.setAdSourcePositionId(adSourceInfos.get(i).getAdSourcePositionId());
            myAdsSourceInfo.setAdSourceType(adSourceInfos.get(i).getAdSourceType());
            myAdsSourceInfo.setPlatformCode(adSourceInfos.get(i).getPlatformCode());
            myAdsSourceInfo.setPlatformAppId(adSourceInfos.get(i).getPlatformAppId());
            mList.add(myAdsSourceInfo);
        }
        return mList;
    }

    /**
     * Needs a live activity and a hot-start strategy. All three rules must hold, with the strategy
     * values in seconds: background stay longer than the minimum, time since the last hot-start
     * show longer than the interval, and today's count not above the maximum. Example: a minimum
     * stay of 30 with a 45 s stay passes, since 45000 > 30000 ms; with a maximum of 3, a count of
     * 3 still shows.
     */
    private void handleDeliverySuccess(MYAdsDeliveryResponse.Data data,Activity  activity ) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MYAdsDeliveryResponse.HotStartStrategy hotStartStrategy = data.getHotStartStrategy();
        if (hotStartStrategy == null) {
            return;
        }
        long  stayDuration = System.currentTimeMillis() - AccountManager.getBackgroundTime();
        long  showDuration = System.currentTimeMillis() - AccountManager.getHotShowTime();
        int count = getHotAdCount();
        LogUtil.d("xsh"," stayDuration--> " +stayDuration + " showDuration--> " + showDuration +" count--> "+ count+
                " getMaxSplashDisplayedTimes--> " +hotStartStrategy.getMaxSplashDisplayedTimes() +
                " getMinSplashDisplayInterval--> " +hotStartStrategy.getMinSplashDisplayInterval() +
                " getMinBackendStayDuration--> " +hotStartStrategy.getMinBackendStayDuration());
        boolean  showFlag = stayDuration > hotStartStrategy.getMinBackendStayDuration() * 1000L &&
                showDuration > hotStartStrategy.getMinSplashDisplayInterval() * 1000L &&
                count <= hotStartStrategy.getMaxSplashDisplayedTimes();
        if (!showFlag){
            return;
        }
        // Delivery 1 shows the dialog directly. Delivery 3 also needs advanced configuration and a
        // non-empty source list. Any other value shows nothing.
        if (data.getDelivery() == 1) {
            adDialog = new AdDialog(activity);
            adDialog.showDialog();
        }else if (data.getDelivery() == 3) {
            if (data.getAdvancedConfiguration() != null && data.getAdSourceInfos() != null && !data.getAdSourceInfos().isEmpty()) {
                adDialog = new AdDialog(activity);
                adDialog.showDialog();
            }
        }
    }

    /**
     * Here the server decides through isDisplay. The activity is checked again because the reply
     * is asynchronous. Failed requests and non-zero codes show nothing.
     */
    private void hotStart1(Activity activity) {
        hotStart().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdStateResponse>() {
            @Override
            public void accept(AdStateResponse adStateResponse) throws Exception {
                if ("0".equals(adStateResponse.getError_code())) {
                    LogUtil.d("ddd", "isDisplay = " + adStateResponse.isDisplay());
                    if (adStateResponse.isDisplay() && !activity.isFinishing() && !activity.isDestroyed()) {
                        adDialog = new AdDialog(activity);
                        adDialog.showDialog();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Posts the statistics report on the handler's thread 500 ms from now.
     */
    public void getStatisticalUserBehavior() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                statisticalUserBehavior();
            }
        }, 500);
    }

    /**
     * Needs a user id and the report-setting feature. Sends the current switch as "1" or "0" in
     * plain JSON, unlike the encrypted main-service calls. On error_code "0" with data, an
     * adSwitch of 0 stores false and any other value stores true.
     */
    public void getUserAdRecommendSwitch() {
        if (!TextUtils.isEmpty(AccountManager.getUserId()) && ControlFunctionsHelp.supportReportAdSettingFunction()) {

            Map<String, Object> params = new HashMap<>();
            params.put("header", HeaderHelper.getV3Header2());
            params.put("adSwitch", isShowAd() ? "1" : "0");

            RetrofitMYAdsWrapper.getInstance(BasicApplication.getAppContext())
                    .create(AMApiV3.class)
                    .getUserAdRecommendSwitch(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<UserAdRecommendSwitchResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtil.i("TAG", "getUserAdRecommendSwitch onSubscribe");
                        }

                        @Override
                        public void onNext(UserAdRecommendSwitchResponse response) {
                            if (response != null && !TextUtils.isEmpty(response.getError_code()) && response.getData() != null) {
                                LogUtil.i("TAG", "getUserAdRecommendSwitch onNext error_code=" + response.getError_code() + "  response.getAdSwitch():" + response.getData().getAdSwitch());

                                if ("0".equals(response.getError_code())) {
                                    if (response.getData().getAdSwitch() == 0) {
                                        SharedPrefsManager.putBoolean("is_show_ad", false);
                                    } else {
                                        SharedPrefsManager.putBoolean("is_show_ad", true);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i("TAG", "getUserAdRecommendSwitch onError");
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d("TAG", "getUserAdRecommendSwitch onComplete");
                        }
                    });
        }
    }

    /**
     * Sends the given close value as adSwitch and does not change the stored "is_show_ad" itself.
     * Any reply with a non-empty error code, zero or not, reruns the block check with loadListener
     * false, so only the stored ad-display flag is refreshed and no listener is called.
     */
    public void userAdRecommendSwitchClose(int close) {
        if (!TextUtils.isEmpty(AccountManager.getUserId()) && ControlFunctionsHelp.supportReportAdSettingFunction()) {
            Map<String, Object> params = new HashMap<>();
            params.put("header", HeaderHelper.getV3Header2());
            params.put("adSwitch", close);

            RetrofitMYAdsWrapper.getInstance(BasicApplication.getAppContext())
                    .create(AMApiV3.class)
                    .userAdRecommendSwitchClose(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<UserAdRecommendSwitchCloserResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtil.i("TAG", "userAdRecommendSwitchClose onSubscribe");
                        }

                        @Override
                        public void onNext(UserAdRecommendSwitchCloserResponse response) {
                            if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                                LogUtil.i("TAG", "userAdRecommendSwitchClose onNext error_code=" + response.getError_code());
                                isBlock1(ATSDK.getSDKVersionName(),false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i("TAG", "userAdRecommendSwitchClose onError");
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d("TAG", "userAdRecommendSwitchClose onComplete");
                        }
                    });
        }
    }
}

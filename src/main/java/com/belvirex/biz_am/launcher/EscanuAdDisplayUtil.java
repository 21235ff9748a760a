/*
 * Decides whether ads may be shown and drives the hot-start splash ad. queryAdIsDisplay arms a
 * timeout on the handler and asks the server through isBlock1 whether ads are blocked. It stores
 * the answer with AccountManager.setAdDisplay and reports to the registered listener, which hears
 * at most once per query, from either the response path or the timeout. queryBackAdIsDisplay
 * checks login, the current activity, stored flags and isAppeal; hotStart1 then asks the server
 * and, if told to display, bumps a daily hot-start counter and opens SplashAdActivity. Daily
 * counters and the ad switch live in SharedPrefsManager, and initFusionSdk is a static SDK setup
 * guarded by isInit.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.UiThreadUtil;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.controller.CustomController;
import com.leyou.fusionsdk.controller.FusionLocation;
import com.leyou.fusionsdk.model.FusionConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 联想广告显示
 */
public class EscanuAdDisplayUtil {
    public static final String FUSION_SDK_VERSION = "3.0.79";
    //微融合 sdk 是否已经初始化
    public static AtomicBoolean isInit = new AtomicBoolean(false);

    private Context context;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this object; that thread must have a Looper, and the timeout and the delayed upload run on
     * it.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced on every queryAdIsDisplay call; both the timeout and onListener read it, so only
     * the latest caller is notified.
     */
    private QueryAdIsDisplayListener queryAdIsDisplayListener;
    private boolean isQueryTimeOut = false;//请求查询广告是否超时
    /**
     * Preference key holding the app version code for which isShowAd last reset is_show_ad.
     */
    private final static String VERSION_CODE = "my_version_code";

    /**
     * Matched against the current activity's simple class name; for these activities
     * queryBackAdIsDisplay never starts a hot-start ad check.
     */
    private final List<String> whiteList = Arrays.asList( "SplashActivity","LoginActivity", "LenovoLoginActivity");


    //请求查询广告是否超时
    private final Runnable timeOutRunnable = () -> {
        // The flag is set before notifying, so any server answer that arrives later is dropped by
        // onListener; the listener gets queryResult false and the last stored ad flag.
        isQueryTimeOut = true;
        //展示广告
        if (queryAdIsDisplayListener != null) {
            queryAdIsDisplayListener.onQueryAdIsDisplayListener(false,
                    AccountManager.getAdDisplay());
        }
    };

    public EscanuAdDisplayUtil(Context context) {
        // The context supplies the content resolver for getID and the package name for
        // statisticalUserBehavior.
        this.context = context;
    }

    /**
     * 初始化微融合 sdk
     */
    public static void initFusionSdk() {
        // Repeat calls return early once the SDK has been set up.
        if (isInit.get()) {
            return;
        }
        // Needs the stored protocol-agreement flag and a package that passes
        // CommonManager.isEscan; otherwise isInit stays false and a later call tries again.
        if (SharedPrefsManager.getBoolean("is_read_agree_protocal",false) && CommonManager.isEscan(AppUtil.getApplication().getPackageName())) {
            isInit.set(true);
            FusionConfig fusionConfig = new FusionConfig.Builder()
                    .appId("YOUR_FUSION_APP_ID")
                    .customController(new CustomController(){
                        @Override
                        public FusionLocation getLocation() {
                            return super.getLocation();
                        }

                        @Override
                        public String getImei() {
                            return super.getImei();
                        }

                        @Override
                        public String getMacAddress() {
                            return super.getMacAddress();
                        }

                        @Override
                        public List<String> getInstalledPackages() {
                            return super.getInstalledPackages();
                        }

                        // Wifi state and installed-package reading are refused outright, while the
                        // other controller hooks return the SDK defaults via super.
                        @Override
                        public boolean isCanUseWifiState() {
                            return false;
                        }

                        @Override
                        public boolean isCanReadInstalledPackages() {
                            return false;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return super.isCanUsePhoneState();
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return super.isCanUseLocation();
                        }
                    })
                    .build();
            FusionAdSDK.init(AppUtil.getApplication(), fusionConfig);
        }

    }

    /**
     * 设置添加广告初始化个数
     */
    public void addAdCount() {
        // Daily counter: if the last stored time falls on today, per DateUtil.isToday, add one,
        // else restart at 1. Example: a stored count of 2 from earlier today gives 3; a stored
        // time from yesterday gives 1.
        int adInitCount;
        if (DateUtil.isToday(getAdInitTime())) {
            adInitCount = getAdCount() + 1;
        } else {
            adInitCount = 1;
        }
        // AdInitTime is shared with addHotAdCount, so a write by either counter makes the other
        // treat its own stored count as today's too.
        SharedPrefsManager.putLong("AdInitTime",System.currentTimeMillis());
        SharedPrefsManager.putInt("AdInitCount",adInitCount);
    }

    /**
     * 设置添加热启动广告个数
     */
    public void addHotAdCount() {
        // Same daily rule as addAdCount, applied to AdHotSplashCount; for example, a count of 5
        // from yesterday restarts at 1.
        int adInitCount;
        if (DateUtil.isToday(getAdInitTime())) {
            adInitCount = getHotSplashAdCount() + 1;
        } else {
            adInitCount = 1;
        }
        SharedPrefsManager.putLong("AdInitTime",System.currentTimeMillis());
        SharedPrefsManager.putInt("AdHotSplashCount",adInitCount);
    }

    public boolean getSplashShow() {
        return SharedPrefsManager.getBoolean("show_splash", false);
    }

    /**
     * 获取广告初始化时间
     */
    private String getAdInitTime() {
        // A missing time defaults to 0, the epoch, whose date is never today, so the first count
        // becomes 1.
        long initTime = SharedPrefsManager.getLong("AdInitTime",0);
        Date date = new Date(initTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 获取广告初始化个数
     */
    private int getAdCount() {
        return SharedPrefsManager.getInt("AdInitCount",0);
    }


    /**
     * 获取热启动广告个数
     */
    private int getHotSplashAdCount() {
        return SharedPrefsManager.getInt("AdHotSplashCount",0);
    }

    /**
     * 获取用于广告的唯一ID，如果没有 oaid 则使用 androidId
     */
    private String getID() {
        // Falls back to the Android ID read from system settings when the oaid is null or empty.
        String oaId = AccountManager.getOaId();
        //如果没有 oaid 则使用 androidId
        return TextUtils.isEmpty(oaId) ? Settings.System.getString(context.getContentResolver(), Settings.Secure
                .ANDROID_ID) : oaId;
    }


    /**
     * 查询广告是否可以显示 （接口）
     *
     * @param fusionSdkVersion 微融合 sdk 版本号
     */
    public void queryAdIsDisplay(String fusionSdkVersion, QueryAdIsDisplayListener
            queryAdIsDisplayListener, boolean isHotStart) {
        this.queryAdIsDisplayListener = queryAdIsDisplayListener;

        // The flag is reset and the timeout armed before any early return, so every path ends in
        // one callback: 300 ms for hot starts, 3000 ms for cold starts.
        isQueryTimeOut = false;
        if (isHotStart) {
            handler.postDelayed(timeOutRunnable,300);
        } else {
            handler.postDelayed(timeOutRunnable, 3000);
        }


         //未登录不查询广告是否可以展示
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            // Reports false/false at once; onListener also cancels the armed timeout, so it does
            // not fire later.
            onListener(false, false);
            return;
        }


        // closeAd is false so the server answer reaches the listener; the behaviour upload follows
        // 500 ms later and runs only for logged-in users.
        isBlock1(fusionSdkVersion, false);
        //上传用户行为
        handler.postDelayed(this::statisticalUserBehavior, 500);
    }

    /**
     * 回调显示广告
     */
    private void onListener(Boolean queryResult,Boolean adDisplay) {
        // Ignored once the timeout has fired; otherwise the pending timeout is removed first so
        // the listener is not called a second time.
        if (!isQueryTimeOut && queryAdIsDisplayListener != null) {
            handler.removeCallbacks(timeOutRunnable);
            queryAdIsDisplayListener.onQueryAdIsDisplayListener(queryResult,adDisplay);
        }
    }

    /**
     * 接口
     * 查询广告是否可以显示 （接口）
     */
    public void isBlock1(String fusionSdkVersion, boolean closeAd) {
        // The request runs on the io scheduler and results come back on the main thread. With
        // closeAd true the stored ad flag is still updated, but the listener is not called.
        isBlock(fusionSdkVersion, isShowAd()).subscribeOn(Schedulers.io())
                                             .observeOn(AndroidSchedulers.mainThread())
                                             .subscribe(response -> {
                                                 //成功后的回调
                                                 boolean adDisplay = AccountManager.getAdDisplay();
                                                 // For error_code "0", isBlocking sets both the
                                                 // stored flag and the reported adDisplay (blocking
                                                 // gives false). Any other code keeps the previously
                                                 // stored flag and reports it with queryResult true.
                                                 if ("0".equals(response.getError_code())) {
                                                     if(response.isBlocking()) {
                                                         AccountManager.setAdDisplay(false);
                                                         if (!closeAd) {
                                                             onListener(true,false);
                                                         }
                                                     }else{
                                                         AccountManager.setAdDisplay(true);
                                                         if (!closeAd) {
                                                             onListener(true,true);
                                                         }
                                                     }
                                                 } else {
                                                     if (!closeAd) {
                                                         onListener(true, adDisplay);
                                                     }
                                                 }
                                             }, throwable -> {
                                                 // A network or parse failure reports queryResult
                                                 // false with the stored flag and leaves that flag
                                                 // unchanged.
                                                 if (!closeAd) {
                                                     boolean adDisplay = AccountManager.getAdDisplay();
                                                     onListener(false, adDisplay);
                                                 }
                                             });
    }

    /**
     * 接口
     * 查询广告是否可以展示
     */
    private Observable<AdStateResponse> isBlock(String fusionSdkVersion, Boolean showAd) {
        // recommendClosed is the inverse of the ad switch, so is_show_ad true sends false. Calling
        // isShowAd here may first turn that switch back on after an app upgrade.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("adClientSdkVersion", fusionSdkVersion);
        map.put("adId", getID());
        //手机品牌
        map.put("phoneBrand", AppUtil.getBrand());
        //手机型号
        map.put("phoneModel", AppUtil.getPhoneModel());
        //手机系统版本
        map.put("phoneSystemVersion", AppUtil.getSystemVersion());
        //是否关闭推荐广告
        map.put("recommendClosed", !showAd);

        // Gson serialises the map into a plain JSON body, with the header value nested under the
        // "header" key.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return RetrofitWrapper.getInstance()
                              .createMain(AMApiV3.class)
                              .isBlock(body);
    }


    /**
     * 上传用户行为
     */
    private void statisticalUserBehavior() {
        // Fire-and-forget upload of app and device details; the response and any error are both
        // ignored, and thirdPartyAdvertisingPlatform is always sent empty.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("appPackageName", context.getPackageName());
        map.put("appClientVersion", AppUtil.getAppVersionName());
        map.put("osVersion", AppUtil.getSystemVersion());
        map.put("phoneModelName", AppUtil.getPhoneModel());
        map.put("mobilePhoneBrand", AppUtil.getBrand());
        map.put("polymerizationAdvertisingPlatform", AccountManager.getAdSupplier());
        map.put("thirdPartyAdvertisingPlatform", "");

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .statisticalUserBehavior(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                });
    }

    /**
     * 注册查询是否显示广告接口
     */
    public interface QueryAdIsDisplayListener {
        /**
         * queryResult tells whether a server answer was received (false on error, timeout or
         * missing token); adDisplay is the ad flag to act on.
         */
        void onQueryAdIsDisplayListener(Boolean queryResult,Boolean adDisplay);
    }


    private Observable<AdStateResponse> hotStart(){
        // The stay duration is in whole seconds since AccountManager's background time. Example:
        // background at 1,000,000 ms and now at 1,045,500 ms gives 45, because integer division
        // drops the remainder.
        long startTime = AccountManager.getBackgroundTime();
        long endTime = System.currentTimeMillis();
        //停留时长
        long stayDuration = (endTime - startTime)/1000;
        Boolean showAd = isShowAd();
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("adId", getID());
        //停留时长
        map.put("stayDuration", String.valueOf(stayDuration));
        //热启动个数
        map.put("numberOfHotStarts", getHotSplashAdCount());
        //开关标识
        map.put("recommendClosed", !showAd);

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return RetrofitWrapper.getInstance()
                .createMain(AMApiV3.class)
                .hotStart(body);
    }

    /**
     * 查询热启动
     */
    private void hotStart1(Activity activity){
        // Only error_code "0" with isDisplay true opens the splash ad; every other answer and any
        // error does nothing.
        hotStart().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    //成功后的回调
                    if ("0".equals(response.getError_code())) {
                        if (response.isDisplay()) {
                            // With isOppoPush set, it waits 1000 ms so that a message click
                            // recorded in the meantime can cancel the ad; the click flag is
                            // cleared when it is consumed.
                            if(CommonManager.isOppoPush){
                                UiThreadUtil.runOnUiThreadDelay(() -> {
                                    if(CommonManager.isMessageClick){
                                        CommonManager.isMessageClick = false;
                                        return;
                                    }
                                    addHotAdCount();
                                    SplashAdActivity.startActivity();
                                }, 1000);
                            }else{
                                // The counter is bumped before the activity starts, so the next
                                // hotStart request reports this display.
                                addHotAdCount();
                                SplashAdActivity.startActivity();
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * 查询热启动广告是否显示
     */
    public void queryBackAdIsDisplay(Activity activity) {
        // A pending message click cancels this one check and is consumed, so the following call
        // proceeds normally.
        if(CommonManager.isMessageClick){
            CommonManager.isMessageClick = false;
            return;
        }
        // Every condition must hold. The whiteList is matched by simple class name. Because
        // hasDeviceList must be true here, isAppeal reduces to the phone check.
        if(!TextUtils.isEmpty(AccountManager.getToken()) && !whiteList.contains(activity.getClass().getSimpleName()) && AccountManager.getAdDisplay() && AccountManager.hasDeviceList() && getSplashShow() && !isAppeal()) {
            hotStart1(activity);
        }

    }

    //版本升级后重置广告开关
    private Boolean isShowAd() {

        // Applies only to packages that pass isEscan: when the stored version code is below the
        // current one, the switch is forced back on and the new code stored. Example: stored 0 and
        // current 12 turn is_show_ad on and store 12, and later calls at 12 leave the user's
        // choice alone.
        if (CommonManager.isEscan(AppUtil.getApplication().getPackageName())) {
            int versionCode = SharedPrefsManager.getInt(VERSION_CODE, 0);
            int myVersionCode = AppUtil.getVersionCode();
            if (versionCode < myVersionCode) {
                SharedPrefsManager.putBoolean("is_show_ad", true);
                SharedPrefsManager.putInt(VERSION_CODE, myVersionCode);
            }
        }
        // Defaults to true when the switch was never stored.
        return SharedPrefsManager.getBoolean("is_show_ad", true);
    }

    /**
     * 指定账号或无设备列表时返回 true
     */
    public boolean isAppeal() {
        // True for this one phone number, or whenever hasDeviceList is false.
        return AccountManager.getPhone().equals("10000000000") ||
                !AccountManager.hasDeviceList();
    }
}

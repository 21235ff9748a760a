/*
 * Runs the launch screen: it decides whether a startup ad is shown, then sends the user on to the
 * login or main screen. onCreate picks a path. With the in-house ad system, it fetches or reuses a
 * delivery config, and deliverySuccess dispatches on its delivery value to no ad, the ATSplashAd
 * loader, or a bidding round whose winner arrives through onLoadAdsResultCallback and
 * requestSuccess. Timeouts and delayed jumps all sit on mHandler, and each
 * removeCallbacksAndMessages(null) drops every one of them at once. toNewLoginActivity sets
 * mAdExit, which makes later SDK callbacks no-ops, and finishes the activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ad.tradplus.TradPlusCustomController;
import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_am.bidding.BiddingImpl;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.launcher.IStartupView;
import com.belvirex.biz_am.util.AdClsReportHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.common.util.AdHelper;
import com.belvirex.common.util.AdsUtils;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.myads.bean.MYAdsApplyForBean;
import com.belvirex.myads.bean.MYAdsApplyResponse;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsLoadedBean;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.belvirex.myads.bean.MYAdsSourceInfoBean;
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener;
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback;
import com.belvirex.myads.network.MYAdsReportImpl;
import com.belvirex.myads.utils.AdsDataUtils;
import com.belvirex.myads.utils.MYAdsInitManager;
import com.belvirex.qiaoanzhilian.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity implements IStartupView, MYAdsBiddingListener, SensorEventListener {

    private String TAG = "SplashActivity";
    public RelativeLayout defaultViewLayout;
    public FrameLayout fl_ad;
    public AppCompatTextView tv_ad;
    public WebView webview_ad;
    public CountDownTimer mTimer;
    public TextView tx_time;
    /**
     * True while the landing-page WebView is shown. onKeyDown reads it to hide the page and start
     * a one-second countdown instead of ignoring the back key.
     */
    private boolean isWebLoad = false;
    public GetServiceUrlImpl getServiceUrl;
    /**
     * Set to true once toNewLoginActivity runs. SDK callbacks and delayed tasks check it so that a
     * late load, dismiss or timeout neither navigates a second time nor reports after the screen
     * has been left.
     */
    private boolean mAdExit = false;
    /**
     * Defers a close-triggered jump while the screen is not in front. onPause clears it and
     * onResume sets it. jumpWhenCanClick only navigates when it is true; otherwise it sets it to
     * true, so the next onResume performs the jump.
     */
    public boolean canJumpImmediately = false;
    /**
     * Deadline in milliseconds for the bidding round. deliverySuccess replaces the 5000 default
     * with the config's overall duration, and qaAdsDelay waits this long before forcing the best
     * loaded ad on screen.
     */
    private int mGlobalAdsWaitTime = 5 * 1000;
    /**
     * Fallback delay for the ATSplashAd path: if no show or close callback clears it first, the
     * user is sent on after 10 s.
     */
    private int mTopOnAdsWaitTime = 10 * 1000;
    private BiddingImpl bidding;
    private AdDisplayUtil adDisplayUtil;
    public ImageView iv_backgound;
    public RelativeLayout rl_bottom_logo;
    private MYAdsInitManager myAdsInitManager;
    /**
     * Set by onAdExposed. qaAdsDelay checks it so it does not push a second ad over one that is
     * already visible.
     */
    private boolean mIsBeenExpouse = false;
    /**
     * Main-thread handler that holds every timeout, delayed report and delayed jump. onDestroy
     * sets it to null, which is why most callers test it first.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ad source list and advanced settings from the latest delivery config. applyForSuccess
     * combines them with the apply response to build the bidding list.
     */
    private List<MYAdsDeliveryResponse.AdSourceInfo> mAdSourceInfoList;
    private MYAdsDeliveryResponse.AdvancedConfiguration mAdsConfigInfo;

    /*** splash新版**/
    public AppCompatImageView gif_image_view;
    public RelativeLayout rl_shake;
    public LinearLayout line_shake;
    public AppCompatTextView tv_click;
    private SensorManager sensorManager;
    /**
     * Shake detection state: accelCurrent and accelLast hold the last two acceleration magnitudes,
     * and accel is their smoothed change, compared with shakeSensitivity.
     */
    private float accelCurrent;
    private float accelLast;
    private float accel;
    private boolean isShaking = false;

    /**
     * Filled by requestSuccess from the winning API ad. adId and sc go into the play, impression,
     * click and close reports, and landing is the URL that webLoadurl opens.
     */
    public String adId, sc, landing;
    private String platform;
    public MYAdsRequestResponse.Data myAdsRequestResponse;
    public MYAdsRequestResponse.SureAd suread;
    /**
     * mAdsWidth/mAdsHeight and mWidth/mHeight are set by initWidthHeight. Both pairs are
     * normalised to portrait, and the ad pair leaves room for the bottom logo.
     */
    private int mAdsWidth;
    private int mAdsHeight;//自有广告 展示 大小
    private int mWidth;
    private int mHeight;//api container所在的Activity大小
    private MYAdsDeliveryResponse.Data mDeliveryData;
    private SplashAd mSplashAd;
    public ATSplashAd atSplashAd;

    /**
     * Stops the countdown and drops every pending handler task, including the config and ad
     * timeouts, so nothing sends the user on after the splash has opened an outside link.
     */
    private void cancleTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Moves legacy stored credentials to the current account storage. Each key is removed once
     * copied, so the move happens at most once per key; empty values are left alone.
     */
    public static void oldAccountEncryptChange() {
        if (Check.isNotEmpty(SharedPrefsManager.getString("u_name", ""))) {
            AccountManager.setPhone(AccountManager.getPhoneOld());
            SharedPrefsManager.remove("u_name");
        }
        if (Check.isNotEmpty(SharedPrefsManager.getString("pwd", ""))) {
            AccountManager.setPassword(AccountManager.getPasswordOld());
            SharedPrefsManager.remove("pwd");
        }
    }

    /**
     * Listener passed to handleAdsList for the bidding round. It turns SDK events into reports, UI
     * changes and the final jump.
     */
    private final OnLoadAdsResultCallback onLoadAdsResultCallback = new OnLoadAdsResultCallback() {

        // Called back by the ads manager. It reports materials, then picks the winning API ad on
        // the UI thread: an API response is rendered through requestSuccess and reported as the
        // API win; otherwise control falls back to showTopOnAdOrEnterMain.
        @Override
        public void customFunction() {
            if (mAdExit) {
                return;
            }
            if (myAdsInitManager != null) {

                Log.e(TAG, "adsMaterialReport()--3");
                myAdsInitManager.adsMaterialReport();
                //切换到UI线程再展示广告
                runOnUiThread(() -> {
                    myAdsInitManager.allSdkAdsBiddingReport(false);
                    MYAdsLoadedBean mMaxApiBean = myAdsInitManager.getMaxApiBean();
                    if (mMaxApiBean != null && mMaxApiBean.getApiRequestResponse() != null) {
                        LogUtil.d("xsh", " customFunction==> 在splashActivity展示api广告 getPrice-> " + mMaxApiBean.getPrice());
                        SplashActivity.this.requestSuccess(mMaxApiBean.getApiRequestResponse());
                        myAdsInitManager.adsApiSuccessBiddingReport(mMaxApiBean);
                    } else {
                        //展示Topon
                        showTopOnAdOrEnterMain();
                    }
                });
            } else {
                // Without an ads manager there is nothing to show, so the user is sent on at once.
                toNewLoginActivity();
            }
        }

        @Override
        public void onAdLoaded(@Nullable MYAdsLoadedBean mAdsBean) {
        }

        @Override
        public void onAdExposed(@Nullable MYAdsLoadedBean mAdsBean) {
            //广告曝光
            mIsBeenExpouse = true;
            // Clearing the handler stops the qaAdsDelay deadline and any pending timeout from
            // cutting off the ad that has just appeared.
            if (!mAdExit) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                //显示SDK广告UI
                showSDKsAdUI();

                // Start of the visible period. onAdSkip and onAdDismissed subtract it to report
                // how long the ad was on screen.
                adExposureStartTime = System.currentTimeMillis();
                MYAdsReportImpl reportListener = MYAdsReportImpl.Companion.get(getApplication());
                if (mAdsBean != null && reportListener != null) {
                    reportListener.trackImpress(mAdsBean, "");
                    LogUtil.d("xsh", "曝光请求执行");
                }
                if(myAdsInitManager!=null){

                    Log.e(TAG, "adsMaterialReport()--2");
                    myAdsInitManager.adsMaterialReport();
                }

            }
        }

        @Override
        public void onAdClick(@Nullable MYAdsLoadedBean mAdsBean) {
            //点击广告
            if (mAdExit) return;
            MYAdsReportImpl reportListener = MYAdsReportImpl.Companion.get(getApplication());

            if (mAdsBean != null && reportListener != null) {
                reportListener.trackClick(mAdsBean, "", 1, 0, 0, 0, 0);
                LogUtil.d("xsh", "点击广告请求执行");
            }

        }

        @Override
        public void onAdSkip(@Nullable MYAdsLoadedBean mAdsBean) {
            //手动跳过
            if (mAdExit) return;
            // Whole seconds on screen, rounded down: exposed at t=1000 ms and skipped at t=4700 ms
            // gives 3.
            int adExposureDuration = (int) ((System.currentTimeMillis() - adExposureStartTime) / 1000);
            MYAdsReportImpl reportListener = MYAdsReportImpl.Companion.get(getApplication());
            if (mAdsBean != null && reportListener != null) {
                reportListener.trackAdsClose(mAdsBean, "", adExposureDuration);
            }
            toNewLoginActivity();
        }

        @Override
        public void onAdDismissed(@Nullable MYAdsLoadedBean mAdsBean) {
            //自动关闭
            if (mAdExit) return;
            // Without a bean there is nothing to report against, so only the deferred jump
            // happens.
            if (mAdsBean == null) {
                jumpWhenCanClick();
                return;
            }


            // Only dismissals whose SDK type equals "GuangDianTong" send a close report with a
            // duration; for other SDK types the report is skipped, and every dismissal ends in
            // jumpWhenCanClick.
            if (!TextUtils.isEmpty(mAdsBean.getSdkType()) && "GuangDianTong".equals(mAdsBean.getSdkType())) {
                int adExposureDuration = (int) ((System.currentTimeMillis() - adExposureStartTime) / 1000);
                MYAdsReportImpl reportListener = MYAdsReportImpl.Companion.get(getApplication());
                if (reportListener != null) {
                    reportListener.trackAdsClose(mAdsBean, "", adExposureDuration);
                }
            }


            jumpWhenCanClick();
        }

        @Override
        public void onAdFailed(@Nullable MYAdsLoadedBean mAdsBean) {
        }
    };

    /**
     *  最初请求 并 展示广告
     */
    private void checkAdConfig() {
        //判断有没有token

        if (TextUtils.isEmpty(AccountManager.getToken())) {
            return;
        }


        if (myAdsInitManager != null) {
            // Request headers must be set before any config request goes through the ads manager.
            myAdsInitManager.setHeaderMap(HeaderHelper.getV3Header2());
        }

        //判断广告配置中是否由有效的配置信息,有使用有的，没有重新请求
        MYAdsDeliveryResponse.Data mAdsConfigInfo = adDisplayUtil.isValidAdsConfigInfo();
        if (mAdsConfigInfo != null) {
            LogUtil.d(TAG, " MYAdsDeliveryResponse from 本地缓存");

            MYAdsDeliveryResponse mYAdsDeliveryResponse = new MYAdsDeliveryResponse();
            mAdsConfigInfo.setFrom(true);
            mYAdsDeliveryResponse.setData(mAdsConfigInfo);
            deliverySuccess(mYAdsDeliveryResponse);
        } else {
            LogUtil.d(TAG, " MYAdsDeliveryResponse from 接口");
            TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::getDeliveryData");
            //兜底逻辑： 接口超时 进入主页面
            if (mHandler != null) {
                // Fallback for a slow config request: after 5 s, unless deliverySuccess or
                // deliveryFailed has already set mAdsConfigRefreshed, the request is treated as
                // failed and the user is sent on.
                mHandler.postDelayed(() -> {
                    if (!mAdsConfigRefreshed) {
                        LogUtil.e(TAG, "广告配置请求超时，强制进入主界面");
                        deliveryFailed();//广告配置主界面 超时 强行进入主界面
                    }
                }, 5 * 1000);
            }

            // The activity itself is the listener, so the response arrives in deliverySuccess or
            // deliveryFailed.
            myAdsInitManager.getDeliveryData(bidding.getDeliveryParam(), this);//广告配置 主界面

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the countdown stops (onRestart starts it again). The pending timeouts and jumps on
        // mHandler stay, since nothing posts them again on return.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Any ad close that arrives while the screen is in the background is now deferred to the
        // next onResume.
        canJumpImmediately = false;
        // Shake input stops while paused. Only requestSuccess registers the listener, so it is not
        // restored on resume.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (mTimer != null) {
            // If a countdown ever started, returning to the screen leaves one second before it
            // expires and sends the user on, whatever time was left before.
            millisInFuture = 1 * 1000;
            countDownTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The network warning is shown only after the privacy agreement, so a first launch without
        // consent stays quiet.
        if (isAreePrivacyPolicy() && !isAvailable(this)) {
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }
        // The first onResume sees false and only arms the flag. A later one finds it true and
        // performs the jump that a close during the pause put off.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    /**
     * Navigates only when the screen is in front; otherwise it arms canJumpImmediately so onResume
     * does it later.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            toNewLoginActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    private void showTopOnAdOrEnterMain() {
        // Falls back to ATSplashAd only when isOnlyApiList is true; in every other case the user
        // is sent on without an ad.
        if (myAdsInitManager != null && myAdsInitManager.isOnlyApiList()) {//仅有Api广告时拉取topon，否则进入主页面

            showTopOnAd();
        } else {
            loginDelay(0);
        }
    }

    /**
     * Switches the layout to the SDK container, counts one ad display, arms the 10 s fallback and
     * starts the load.
     */
    private void showTopOnAd() {
        AccountManager.setAdSupplier("TOPON");
        showOtherAdView();
        adDisplayUtil.addAdCount();
        handleTopOnTimeOut();
        loadTopOn();
    }

    // topon的加载超时处理
    private void handleTopOnTimeOut() {

        if (mHandler == null) {
            return;
        }
        // Clearing first keeps a single fallback pending, and also drops the bidding deadline and
        // the config timeout. loadTopOn calls this again, which only reposts the same 10 s task.
        mHandler.removeCallbacksAndMessages(null); // 如果之前自有广告的定时任务会进行清除

        mHandler.postDelayed(() -> {
            if (mAdExit) {
                LogUtil.d("xsh", " postDelayed handleTopOnTimeOut--> mAdExit is true ");
                return;
            }

            //加载超时后计划进入主页
            toNewLoginActivity();
        }, mTopOnAdsWaitTime);
    }

    /**
     * Fills the URL macros for API-ad tracking: user agent, app id and name, requested image size,
     * screen size with 100 subtracted from the height, second and millisecond timestamps, blanks
     * for touch coordinates, and the price encrypted by BiddingImpl.encrypt. An empty price gives
     * an empty price macro; a screen height of 2340 gives __HEIGHT__ "2240".
     */
    private String setReplaceParameters(String srt, String adPrice, int aw, int ah) {

        String ua = getDefaultUserAgent(this);
        String enPrice = "";
        if (!TextUtils.isEmpty(adPrice)) {
            enPrice = BiddingImpl.encrypt("REPLACE_WITH_KEY", adPrice);
        }


        return srt.replace("__UA__", ua).replace("__APP__", CommonManager.sAppId).replace("__ANAME__", getResources().getString(R.string.app_name)).
                replace("__REQ_WIDTH__", aw + "").replace("__REQ_HEIGHT__", ah + "").replace("__WIDTH__", bidding.mWidth + "").replace("__HEIGHT__", (bidding.mHeight - 100) + "")
                .replace("__TIMESTAMP__", System.currentTimeMillis() / 1000 + "").replace("__TS__", System.currentTimeMillis() + "")
                .replace("__DOWN_X__", "").replace("__DOWN_Y__", "").replace("__UP_X__", "").replace("__UP_Y__", "")
                .replace("__SLD__", "").replace("${AUCTION_PRICE}", enPrice);
    }

    /**
     * Fills the dollar-delimited macros used by the "OPPO" platform's tracking URLs: network type,
     * carrier code, a fixed brand, blanks for time, coordinates and motion, and screen width plus
     * height minus 100.
     */
    private String setReplaceParametersOppoExposure(String srt) {

        String netWorkType = BiddingImpl.getNetworkStateOppo(this);


        int carrier = BiddingImpl.getCarrier(this);

        return srt.replace("$nt$", netWorkType).replace("$ca$", carrier + "").replace("$bd$", "OPPO").
                replace("$t$", "").replace("$dx$", "").replace("$dy$", "").replace("$ux$", "").replace("$uy$", "")
                .replace("$acw$", (bidding.mWidth) + "").replace("$ach$", (bidding.mHeight - 100) + "")
                .replace("$itm$", "").replace("$xma$", "").replace("$yma$", "").replace("$zma$", "");
    }

    /**
     * Same replacements as setReplaceParametersOppoExposure plus two more: $br$ becomes "0" and
     * $swp$ becomes the passed price string.
     */
    private String setReplaceParametersOppoExposure1(String srt, String br) {

        String netWorkType = BiddingImpl.getNetworkStateOppo(this);


        int carrier = BiddingImpl.getCarrier(this);

        return srt.replace("$nt$", netWorkType).replace("$ca$", carrier + "").replace("$bd$", "OPPO").
                replace("$t$", "").replace("$dx$", "").replace("$dy$", "").replace("$ux$", "").replace("$uy$", "")
                .replace("$acw$", (bidding.mWidth) + "").replace("$ach$", (bidding.mHeight - 100) + "")
                .replace("$itm$", "").replace("$xma$", "").replace("$yma$", "").replace("$zma$", "")
                .replace("$br$", "0").replace("$swp$", br);
    }

    /**
     * The win-notice URL only needs its type macro, always set to "100".
     */
    private String setReplaceParametersWinnoticeurl(String srt) {
        return srt.replace("__TYPE__", "100");
    }


    /**
     * Opens the self-ad link stored under "ad_url". The text before the first "com" is matched
     * against a few shopping-site markers; if the matching app is installed, that app is opened
     * directly. Otherwise, or when nothing matches, the URL goes to a generic ACTION_VIEW. On
     * success the countdown and pending jumps are cancelled; an exception, such as no activity for
     * the URL, is swallowed and leaves the splash running.
     */
    private void toJumpSelfAdUrl() {
        String jumpUrl = SharedPrefsManager.getString("ad_url", "");
        if (!TextUtils.isEmpty(jumpUrl)) {
            try {
                String fomat = "";
                if (jumpUrl.contains("com")) {
                    fomat = jumpUrl.substring(0, jumpUrl.indexOf("com"));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    if (fomat.contains("tmall")) {
                        boolean appInstalled = AppUtil.isInstallApp("com.taobao.taobao", SplashActivity.this);
                        if (appInstalled) {
                            toTaoBao(intent, jumpUrl);
                            return;
                        } else {
                            appInstalled = AppUtil.isInstallApp("com.tmall.wireless", SplashActivity.this);
                            if (appInstalled) {
                                toTianMao(intent, jumpUrl);
                                return;
                            }
                        }
                    } else if (fomat.contains("taobao")) {//淘宝
                        boolean appInstalled = AppUtil.isInstallApp("com.taobao.taobao", SplashActivity.this);
                        if (appInstalled) {
                            toTaoBao(intent, jumpUrl);
                            return;
                        }
                    } else if (fomat.contains("jd")) {
                        boolean appInstalled = AppUtil.isInstallApp("com.jingdong.app.mall", SplashActivity.this);
                        if (appInstalled) {
                            toJingDong(intent, jumpUrl);
                            return;
                        }
                    }
                }
                // Reached when no dedicated app matched or none was installed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                startActivity(intent);
                cancleTime();
                isJumpToSelfAdUrl = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the original URL to an explicit activity of the installed app, so no chooser appears.
     * The new-task flag is needed because the target runs in another app's task.
     */
    private void toTaoBao(Intent intent, String url) {
        intent.setData(Uri.parse(url));
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        cancleTime();
        isJumpToSelfAdUrl = true;
    }

    private void toTianMao(Intent intent, String url) {
        // Rebuilds the link in the app's own scheme, keeping only the "id" query parameter of the
        // original URL.
        intent.setData(Uri.parse("tmall://tmallclient/?{\"action\":\"item:id=" + CommonUtil.getUrlParam(url, "id") + "\"}"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        cancleTime();
        isJumpToSelfAdUrl = true;
    }

    private void toJingDong(Intent intent, String url) {
        // The product id is the path segment just before ".html": ".../item/12345.html" yields
        // "12345". A URL without ".html" makes substring throw, which the caller's catch absorbs.
        String proUrl = url.substring(0, url.indexOf(".html"));

        String productId = proUrl.substring(proUrl.lastIndexOf("/") + 1);

        intent.setData(Uri.parse("openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:" +
                "%22productDetail%22,%22skuId%22:%22" + productId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        cancleTime();
        isJumpToSelfAdUrl = true;
    }


    /**
     * Bidding deadline: after mGlobalAdsWaitTime, unless an ad is already exposed or the user has
     * left, the highest-priced loaded ad is shown in fl_ad. No bean or no manager sends the user
     * on. Any later removeCallbacksAndMessages(null) cancels this deadline.
     */
    private void qaAdsDelay() {
        if (mHandler != null && !isFinishing() && !isDestroyed()) {
            mHandler.postDelayed(() -> {

                if (mIsBeenExpouse || mAdExit) {
                    LogUtil.d("xsh", " postDelayed show--> return");
                }else {
                    if(myAdsInitManager!=null){
                        MYAdsLoadedBean maxBean = myAdsInitManager.getMaxPriceBean();
                        if(maxBean!=null){
                            myAdsInitManager.showResultAds(maxBean,fl_ad);
                            LogUtil.d("xsh"," postDelayed show--> "+maxBean.getSdkType()+" price==> "+maxBean.getPrice());
                        }else {
                            toNewLoginActivity();
                        }
                    }else {
                        toNewLoginActivity();
                    }

                }


            }, mGlobalAdsWaitTime);
        }
    }

    /**
     * Manual skip: pending timers are dropped before the jump is posted, so nothing else fires in
     * between.
     */
    private void skip() {
        cancleTime();
        loginDelay(0);
    }

    private void loadTopOn() {

        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::loadTopOn");
        // Arms the 10 s fallback before the load, so a load that never calls back still ends the
        // splash.
        handleTopOnTimeOut();

        //topon的加载超时 超过10s  直接进入主页面
        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean staTus) {

                LogUtil.e(TAG, "onAdLoaded--TopOn" + "==> " + staTus);
                TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdLoaded");
                // Only a false flag shows the ad, into fl_ad with the logo bar visible; a true
                // flag sends the user on without showing.
                if (!staTus) {
                    if (!mAdExit) {
                        rl_bottom_logo.setVisibility(View.VISIBLE);
                        atSplashAd.show(SplashActivity.this, fl_ad, null,AdClsReportHelper.getAtShowConfig()); //显示广告
                        AdClsReportHelper.report(splashAdFlowId,"5","taku_fill","app_start", ControlFunctionsHelp.INSTANCE.getSplashAd(),null);
                    }
                } else {//直接进入主页面
                    toNewLoginActivity();
                }

            }

            @Override
            public void onAdLoadTimeout() {
                LogUtil.e(TAG, "onAdLoadTimeout--TopOn");
                TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdLoadTimeout");
                //加载超时进入主页
                if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtil.e(TAG, "onNoAdError--TopOn");
                TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onNoAdError");
                if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogUtil.e(TAG, "onAdShow--TopOn");
                TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onAdShow");
                // The ad is on screen, so the 10 s fallback must not cut it off; the user leaves
                // through onAdDismiss instead.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }

                if (!mAdExit) {
                    rl_bottom_logo.setVisibility(View.VISIBLE);
                    showAdUI();
                    AdClsReportHelper.report(splashAdFlowId,"5","taku_impression","app_start", ControlFunctionsHelp.INSTANCE.getSplashAd(),entity);
                }
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                LogUtil.e(TAG, "onAdClick");
                AdClsReportHelper.report(splashAdFlowId,"5","taku_click","app_start", ControlFunctionsHelp.INSTANCE.getSplashAd(),entity);


            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                // Unlike the bidding and AdHub paths, this close navigates at once rather than
                // through jumpWhenCanClick.
                LogUtil.e(TAG, "onAdDismiss--TopOn");
                //广告关闭
                if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };

        String placementId = ControlFunctionsHelp.INSTANCE.getSplashAd();

        //开始拉取广告
        atSplashAd = new ATSplashAd(this, placementId, listener, 5000);

        // The SDK gets the portrait-normalised full-screen size through its local extras under
        // key_width and key_height.
        initWidthHeight(this);
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", mWidth);
        localExtra.put("key_height", mHeight);
        atSplashAd.setLocalExtra(localExtra);
        atSplashAd.loadAd();


        // A new flow id per load. The fill, impression and click reports use whichever id is
        // stored when they fire.
        splashAdFlowId = AdClsReportHelper.generateFlowId(ControlFunctionsHelp.INSTANCE.getSplashAd());


        AdClsReportHelper.report(splashAdFlowId,"5","taku_load","app_start", ControlFunctionsHelp.INSTANCE.getSplashAd(),null);

    }

    /**
     * 加载开屏广告
     */
    private void loadAd() {
        // Ad path for installs without the in-house ad system. A self ad shows the first cached
        // image after 500 ms, or leaves after 800 ms if there is none; otherwise it loads the SDK
        // chosen by the stored supplier value.
        LogUtil.i(TAG, "loadAd()");
        AccountManager.setAdSupplier("TOPON");
        if (AdHelper.isSelfAd()) {
            // The image URL list comes from storage; an empty list or a blank first URL falls
            // through to loginDelay(800).
            List<String> imageUrlList = SharedPrefsManager.getDataList(
                    "ad_image_url_list", String.class);
            if (imageUrlList.size() > 0) {
                String imageUrl = imageUrlList.get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    //自有广告延后展示
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSelfAdView();
                            // requestListener decides what follows: a loaded image makes the view
                            // clickable and starts the countdown, while a failure sends the user
                            // on.
                            Glide.with(SplashActivity.this).load(imageUrl).listener(requestListener).into(iv_backgound);
                        }
                    }, 500);
                    return;
                }
            }
            loginDelay(800);
        } else {
            showOtherAdView();
            adDisplayUtil.addAdCount();
            LogUtil.i(TAG, "getAdSupplier = " + AccountManager.getAdSupplier());

            // Only "ADHUB" and "TOPON" start a load; any other supplier value leaves the screen
            // waiting for another trigger.
            if (AccountManager.getAdSupplier().equals("ADHUB")) {
                LogUtil.i(TAG, "调用adhub");
                loadAhub();
            } else if (AccountManager.getAdSupplier().equals("TOPON")) {
                LogUtil.i(TAG, "调用topon");
                loadTopOn();

            }
        }

    }

    /**
     * Overwritten with the wall-clock time in onAdExposed; close reports measure on-screen seconds
     * from this value.
     */
    private long adExposureStartTime = 5 * 1000;

    private void loadAhub() {
        MobclickAgent.onEvent(this, "ADHUB_USE");
        initWidthHeight(this);
        // Uses the ad id from CommonManager and a 5000 ms timeout value. Close uses
        // jumpWhenCanClick, failure leaves at once, and a load shows straight into fl_ad.
        mSplashAd = new SplashAd(this, null, CommonManager.sAdId, new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                LogUtil.i(TAG, "onAdClosed：" + mAdExit);
                if (!mAdExit) {
                    jumpWhenCanClick();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogUtil.i(TAG, "onAdFailedToLoad" + i + mAdExit);
                if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtil.i(TAG, "onAdLoaded 广告加载成功");
                mSplashAd.show(fl_ad);
            }

            @Override
            public void onAdShown() {
                LogUtil.i(TAG, "onAdShown" + mAdExit);
                if (mHandler != null) {
                    // The ad is visible, so pending timeouts are dropped to let it run to its own
                    // close.
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (!mAdExit) {
                    showAdUI();
                }
            }

            @Override
            public void onAdTick(long l) {
            }
        }, 5000L);
        // initWidthHeight has just set mWidth and mHeight to the portrait screen size used for
        // this request.
        mSplashAd.loadAd(mWidth, mHeight);
    }

    /**
     * Reads the screen size in pixels and forces portrait order. For 2400×1080, mWidth becomes
     * 1080 and mHeight 2400. The ad area takes the bottom-logo height (dp2px of dp_100) off the
     * height before it is swapped.
     */
    private void initWidthHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;
        mAdsWidth = mWidth;
        mAdsHeight = mHeight - CommonUtil.dp2px(this, getResources().getDimension(R.dimen.dp_100));
        if (mWidth > mHeight) {
            mHeight = mWidth;
            mWidth = displayMetrics.heightPixels;
        }

        if (mAdsWidth > mAdsHeight) {
            mAdsHeight = mAdsWidth;
            mAdsWidth = displayMetrics.heightPixels - CommonUtil.dp2px(this, getResources().getDimension(R.dimen.dp_100));
        }

        LogUtil.i("SplashActivity：" + mWidth + ",高:" + mHeight);
    }

    /**
     * Layout for SDK ads: container and default layout shown, self-ad image hidden, and the logo
     * hidden until a show callback reveals it.
     */
    private void showOtherAdView() {
        iv_backgound.setVisibility(View.INVISIBLE);
        defaultViewLayout.setVisibility(View.VISIBLE);
        fl_ad.setVisibility(View.VISIBLE);
        rl_bottom_logo.setVisibility(View.INVISIBLE);
    }

    /**
     * Layout for image ads: only the full-screen image view is visible.
     */
    private void showSelfAdView() {
        iv_backgound.setVisibility(View.VISIBLE);
        defaultViewLayout.setVisibility(View.INVISIBLE);
        fl_ad.setVisibility(View.INVISIBLE);
        rl_bottom_logo.setVisibility(View.INVISIBLE);
    }

    /**
     * Brings the SDK container forward and removes the image view from the layout.
     */
    private void showAdUI() {
        if (fl_ad != null) {
            fl_ad.setVisibility(View.VISIBLE);
            iv_backgound.setVisibility(View.GONE);
        }
    }
    /**
     * 展示SDK广告时显示广告容器和底部logo
     */
    private void showSDKsAdUI() {
        if (fl_ad != null) {
            fl_ad.setVisibility(View.VISIBLE);
            rl_bottom_logo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by self ads and API ads. Returning false lets Glide still put the image into its
     * target.
     */
    public RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed image means no ad, so the user is sent on without waiting.
            loginDelay(0);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The image view stays unclickable until the image is on screen, so no tap can open a
            // link over an empty view.
            SplashActivity.this.iv_backgound.setClickable(true);
            countDownTimer();
            return false;
        }
    };

    private long millisInFuture = 5 * 1000;

    /**
     * Each tick stores the time left, so a later restart uses it. With
     * millisUntilFinished at 4999 the label reads "4s".
     */
    private void countDownTimer() {
        // Each call builds a fresh timer with a 1 s tick and stores it in mTimer. Callers cancel
        // the old one first, in onPause or webLoadurl.
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisInFuture = millisUntilFinished;
                if (tx_time != null) {
                    tx_time.setText((millisUntilFinished / 1000) + "s  " + getString(R.string.skip));//跳过
                    tx_time.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                if (tx_time != null) {
                    tx_time.setText("0s  " + getString(R.string.skip));
                    tx_time.setVisibility(View.VISIBLE);
                }
                // The countdown running out is the normal exit once an image ad has been
                // displayed.
                loginDelay(0);
            }
        }.start();
    }

    /**
     * Gives the TradPlus layer a controller that supplies the device OAID through AppUtil.
     */
    private void initTTap() {

        TradPlusInitManager.getInstance().setTradPlusCustomController(new TradPlusCustomController() {
            public String getOAID(Context context) {
                return AppUtil.getOaid();
            }
        });
    }

    private void initView() {
        tv_ad = findViewById(R.id.tv_ad);
        gif_image_view = findViewById(R.id.gif_image_view);
        rl_shake = findViewById(R.id.rl_shake);
        line_shake = findViewById(R.id.line_shake);
        tv_click = findViewById(R.id.tv_click);

        defaultViewLayout = findViewById(R.id.default_view_layout);
        fl_ad = findViewById(R.id.fl_ad);
        iv_backgound = findViewById(R.id.iv_backgound);
        tx_time = findViewById(R.id.tx_time);
        rl_bottom_logo = findViewById(R.id.rl_bottom_logo);


        webview_ad = findViewById(R.id.webview_ad);

        // The landing page may need cookies, JavaScript, DOM storage and autoplaying media; these
        // settings are made once here, before any URL is loaded.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview_ad, true);
        WebSettings wSettings = webview_ad.getSettings();
        wSettings.setJavaScriptEnabled(true);
        wSettings.setDomStorageEnabled(true);
        wSettings.setMediaPlaybackRequiresUserGesture(false);

        iv_backgound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the background only open a link for a self ad; API ads open their
                // landing page through the shake or click label.
                if (AdHelper.isSelfAd()) {
                    toJumpSelfAdUrl();
                }
            }
        });

        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before skipping, the manual close is reported with the remaining whole seconds:
                // millisInFuture 3200 reports 3.
                MYAdsLoadedBean maxApiBean = myAdsInitManager.getMaxApiBean();
                if (myAdsInitManager != null && maxApiBean != null) {
                    bidding.getTrackManualClose(adId, sc, (int) (millisInFuture / 1000), maxApiBean.getSourceRequestId(),
                            maxApiBean.getSegmentRequestId(), maxApiBean.getAdSourceType());
                }
                skip();
            }
        });
        // Made clickable again by requestListener once an image has been loaded.
        iv_backgound.setClickable(false);

        // Both the shake bar and the click label open the landing page with click type 1.
        line_shake.setOnClickListener(v -> {
            webLoadurl(1);
        });

        tv_click.setOnClickListener(v -> {
            webLoadurl(1);
        });


    }


    /**
     * Reads the stored consent flag and returns false until the user has agreed.
     */
    public static boolean isAreePrivacyPolicy() {

        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }

    /**
     * True only when there is an active network that reports itself available; no active network
     * yields false.
     */
    public static boolean isAvailable(@NonNull Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }


    /**
     * The countdown is stopped and the AdHub ad cancelled. Clearing and nulling the handler
     * discards every pending jump, timeout and delayed report for this screen.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
        if (mSplashAd != null) {
            mSplashAd.cancel(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are always consumed, so the splash cannot be left this way. With the
        // landing page shown, the page is hidden and a one-second countdown then sends the user
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {//屏蔽返回键
            LogUtil.e(TAG, "系统返回");
            if (isWebLoad) {

                isWebLoad = false;
                webview_ad.setVisibility(View.GONE);
                millisInFuture = 1 * 1000;
                countDownTimer();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //初始化广告配置信息集合
    private MYAdsDeliveryResponse mCacheDeliveryResponse = null;
    /**
     * Set by both deliverySuccess and deliveryFailed; the 5 s fallback in checkAdConfig skips once
     * it is true.
     */
    private Boolean mAdsConfigRefreshed = false;
    private Boolean readyForAcctach = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onCreate begin");
        // The theme is applied before super.onCreate so it is in place before the base class
        // builds the screen.
        setTheme(R.style.SplashTheme);
        bidding = new BiddingImpl(this, this);
        adDisplayUtil = new AdDisplayUtil(this);
        myAdsInitManager = MYAdsInitManager.Companion.get(getApplication());

        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        getServiceUrl = new GetServiceUrlImpl(this);
        // Set before checkAdConfig, so a cached config handled synchronously in deliverySuccess
        // goes through the full path rather than into mCacheDeliveryResponse.
        readyForAcctach = true;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        initView();
        oldAccountEncryptChange();

        // A stored phone whose hash equals the fixed value skips all ads and leaves after 800 ms.
        String md5 = CommonUtil.md5(AccountManager.getPhone());

        if (md5.equals("e1de75591a4d641b91fc946189454097")) {
            loginDelay(800);
            return;
        } else if (TextUtils.isEmpty(AccountManager.getToken())) {
            toNewLoginActivity();
            return;
        } else {
            boolean support = ControlFunctionsHelp.INSTANCE.supportMyAds();
            if (support) {
                // The in-house ad flow only starts after the privacy agreement.
                if (SharedPrefsManager.getBoolean("is_read_agree_protocal", false) && !TextUtils.isEmpty(AccountManager.getToken())) {
                    checkAdConfig();
                }
                //处理接口返回成功没有的情况
                if (mAdsConfigRefreshed && mCacheDeliveryResponse != null) {
                    if (mCacheDeliveryResponse != null) {
                        deliverySuccess(mCacheDeliveryResponse);
                        mCacheDeliveryResponse = null;
                    } else {
                        deliveryFailed();
                    }
                }


            } else {//走原来的流程
                otherApp();
            }
        }
        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::onCreate end");
    }

    /**
     * Ad path without the in-house system: asks with the ATSDK version whether ads may show, then
     * checks the shake user and loads an ad, or leaves after 300 ms.
     */
    private void otherApp() {
        initTTap();
        adDisplayUtil.getUserAdRecommendSwitch();
        adDisplayUtil.queryAdIsDisplay(ATSDK.getSDKVersionName(), new AdDisplayUtil.QueryAdIsDisplayListener() {
            @Override
            public void onQueryAdIsDisplayListener(Boolean queryResult, Boolean isAdDisplay) {
                if (isAdDisplay) {
                    getServiceUrl.isShakeUser();
                    loadAd();
                } else {
                    loginDelay(300);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_belvirex;
    }


    @Override
    public void toNewLoginActivity() {
        mAdExit = true;
        if (mHandler != null ) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mSplashAd != null) {
            mSplashAd.cancel(this);
        }
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            if(CommonManager.isLenovoApp()){
                Router.toLenovoLoginActivity(this);
            }else {
                Router.toLoginActivity(this);

            }
        } else {
            Router.toNewMainActivity(this);

        }
        finish();
    }

    /**
     * The jump is posted, not run, so any later removeCallbacksAndMessages(null) cancels it. Once
     * onDestroy has nulled the handler it is dropped.
     */
    private void loginDelay(long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(this::toNewLoginActivity, delayMillis);
        }
    }

    public boolean isJumpToSelfAdUrl = false;

    @Override
    public void applyForFailed() {
        loginDelay(0);
    }

    @Override
    public void applyForSuccess(MYAdsApplyResponse yAdsApplyResponse) {
        // Builds the bidding list by joining apply results with the configured sources, limited by
        // the bidding duration. An empty list or empty input sends the user on; otherwise the API
        // request payload is prepared and handleAdsList runs the round into fl_ad with the
        // configured parallel count and guarantee switch.
        if (isFinishing() || isDestroyed()) return;

        if (mAdSourceInfoList != null && !mAdSourceInfoList.isEmpty()
                && yAdsApplyResponse.getData() != null && !yAdsApplyResponse.getData().isEmpty()) {
            List<MYAdsApplyForBean> applyForList = adDisplayUtil.getApplyForList(yAdsApplyResponse.getData());
            List<MYAdsSourceInfoBean> infoList = adDisplayUtil.getSourceInfoList(mAdSourceInfoList);
            List<MYAdsLoadedBean> mAdsList = AdsDataUtils.INSTANCE.getRequestList(applyForList, infoList, mAdsConfigInfo.getBiddingDuration());


            if (myAdsInitManager == null || mAdsList.isEmpty()) {
                loginDelay(0);
            } else {
                String adsApplyForData = bidding.getApiAdsRequestData(mDeliveryData.getRequestPayload());
                myAdsInitManager.setApiAdsRequest(adsApplyForData, applyForList);
                myAdsInitManager.handleAdsList(mAdsList, mAdsConfigInfo.getParallelNum(), mAdsConfigInfo.getBiddingDuration(),
                        mAdsConfigInfo.getGuaranteeSwitch(), onLoadAdsResultCallback, fl_ad);
            }
        } else {
            loginDelay(0);
        }


    }

    private String splashAdFlowId = "";//splash流程id

    /**
     * 当广告配置接口请求失败时
     */
    @Override
    public void deliveryFailed() {
        // Marks the request as answered so the 5 s fallback does nothing more. The user is only
        // sent on once the activity is attached.
        mAdsConfigRefreshed = true;
        if (readyForAcctach) {
            LogUtil.e(TAG, " deliveryFailed loginDelay==> " + delivery);
            loginDelay(0);
        }
    }

    private int delivery = 0;

    @Override
    public void deliverySuccess(MYAdsDeliveryResponse appDispatchResponse) { //广告配置

        // Handles the config. It is deferred if it comes too early, and null data sends the user
        // on. A fresh (non-cached) config is stamped and saved as JSON. Delivery 0 and 2 leave; 1
        // loads ATSplashAd; 3 starts the bidding flow, or falls back to ATSplashAd when sources or
        // settings are missing. Any other value leaves.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::deliverySuccess response");
        mAdsConfigRefreshed = true;//已经尝试请求过配置

        if (!readyForAcctach) {
            mCacheDeliveryResponse = appDispatchResponse;
            return;
        }
        if (appDispatchResponse == null || appDispatchResponse.getData() == null) {
            TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::deliverySuccess. delivery: null");
            loginDelay(0);
            return;
        }
        mDeliveryData = appDispatchResponse.getData();

        delivery = appDispatchResponse.getData().getDelivery();

        mAdsConfigInfo = appDispatchResponse.getData().getAdvancedConfiguration();
        mAdSourceInfoList = appDispatchResponse.getData().getAdSourceInfos();

        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::deliverySuccess. delivery:" + delivery);

        // SDKs are set up before the delivery dispatch so they are ready for the bidding round.
        initAdsSdk();//初始化广告sdk
        Gson gson = new Gson();
        // isFrom() true marks a config taken from storage by checkAdConfig, so its original
        // timestamp is kept and it is not saved again.
        if (mDeliveryData != null && !mDeliveryData.isFrom()) {
            mDeliveryData.setTimeStamp(System.currentTimeMillis());

            AccountManager.setAdsConfigInfo(gson.toJson(mDeliveryData));
        }
        if (delivery == 0) {//无广告
            loginDelay(0);
            LogUtil.e(TAG, "无广告--delivery == 0");
        } else if (delivery == 1) {//展示topOn广告
            LogUtil.e(TAG, "调用topon--delivery == 1");
            showTopOnAd();
        } else if (delivery == 2) {
            loginDelay(0);

            LogUtil.e(TAG, "调用Api广告--delivery == 2");
        } else if (delivery == 3) {
            if (mAdsConfigInfo == null || mAdSourceInfoList == null || mAdSourceInfoList.isEmpty()) {
                showTopOnAd();
                //Topon
            } else {

                // Example: an overall duration of 3000 makes qaAdsDelay force the best loaded ad
                // after 3 s, even while the apply request is still running.
                mGlobalAdsWaitTime = mAdsConfigInfo.getOverallDuration();

                qaAdsDelay();

                if (myAdsInitManager != null) {

                    TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::getAdsApplyForData");

                    String applyForData = bidding.getAdsApplyParam(mAdSourceInfoList, mAdsConfigInfo.getSegmentId());

                    //广告申请
                    myAdsInitManager.getAdsApplyForData(applyForData, mAdsConfigInfo.getInquiryDuration(), this);
                } else {
                    loginDelay(0);
                }
            }

            LogUtil.e(TAG, "调用QA自研聚合广告--delivery == 3");
        } else {
            loginDelay(0);
            LogUtil.e(TAG, " deliverySuccess loginDelay==> " + delivery);
        }
    }

    /**
     * SDKs are set up only after consent, and only when the config names at least one ad source.
     */
    private void initAdsSdk() {
        if (!isAreePrivacyPolicy()) {
            //未同意隐私协议 不初始化
            return;
        }
        if (mAdSourceInfoList == null || mAdSourceInfoList.isEmpty()) return;

        List<MYAdsSourceInfoBean> infoList = adDisplayUtil.getSourceInfoList(mAdSourceInfoList);
        String wechatAppId = AdsUtils.getWechatAppId();

        if (infoList != null && !infoList.isEmpty() && myAdsInitManager != null) {
            myAdsInitManager.initSdks(getApplication(), getString(R.string.app_name), wechatAppId, infoList);
        }
    }


    @Override
    public void requestFailed() {
        loginDelay(0);
    }

    /**
     * 请求loading中的设置参数替换动态数据
     *
     * @param yAdsRequestResponse
     */
    @Override
    public void requestSuccess(MYAdsRequestResponse yAdsRequestResponse) {

        TimeCostTracer.of("Launch_MainActiviy").record("SplashActivity::requestSuccess");
        if (yAdsRequestResponse != null) {
            if (yAdsRequestResponse.getData() != null) {
                myAdsRequestResponse = yAdsRequestResponse.getData();
                suread = yAdsRequestResponse.getData().getSureAd();
                MYAdsRequestResponse.Props props = yAdsRequestResponse.getData().getProps();
                if (props != null) {
                    // The server may override the default shake threshold of 12.
                    shakeSensitivity = props.getShakeSensitivity();
                    LogUtil.e(TAG, "shakeSensitivity--1:" + shakeSensitivity);
                }
                if (suread != null) {
                    MYAdsLoadedBean maxApiBean = myAdsInitManager.getMaxApiBean();
                    if (myAdsInitManager != null && maxApiBean != null) {
                        adId = maxApiBean.getSourceRequestId();

                    }
                    sc = suread.getSc();
                    platform = suread.getPlatform();

                    LogUtil.e(TAG, "adId:" + adId + "  sc:" + sc + "   suread.getPlatform():" + suread.getPlatform());
                    //暂时展示
                    iv_backgound.setVisibility(View.VISIBLE);
                    defaultViewLayout.setVisibility(View.INVISIBLE);
                    fl_ad.setVisibility(View.INVISIBLE);
                    rl_bottom_logo.setVisibility(View.VISIBLE);
                    tv_ad.setVisibility(View.VISIBLE);

                    // Only ads that allow both click and shake get the shake UI and sensor
                    // listener; any other combination shows the plain click label.
                    if (yAdsRequestResponse.getData().getInteraction().isClick() && yAdsRequestResponse.getData().getInteraction().isShake()) {
                        rl_shake.setVisibility(View.VISIBLE);
                        line_shake.setVisibility(View.VISIBLE);

                        Glide.with(this).asGif().load(R.raw.shake_it).into(gif_image_view);
                        Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                        sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

                        // 初始化参数
                        // 加速度传感器
                        accel = 0.00f;
                        // Both magnitudes start at standard gravity, so a phone at rest produces a
                        // change near zero on the first event.
                        accelCurrent = SensorManager.GRAVITY_EARTH;
                        accelLast = SensorManager.GRAVITY_EARTH;

                    } else {
                        tv_click.setVisibility(View.VISIBLE);
                    }


                    if (platform.equals("iFLYTEK")) {
                        landing = suread.getAd().getLanding();

                        if (suread.getAd().getMonitor() != null && suread.getAd().getMonitor().getWin_notice_url() != null) {
                            String win_notice_url = suread.getAd().getMonitor().getWin_notice_url();


                            String strReplaceParameters = setReplaceParametersWinnoticeurl(win_notice_url);

                            Log.e(TAG, "win_notice_url:\n" + win_notice_url + "  \n" + strReplaceParameters);
                            bidding.getiFLYTEK(strReplaceParameters);
                        }
                        if (suread.getAd() != null && suread.getAd().getImg() != null) {
                            Glide.with(this).load(suread.getAd().getImg().getUrl()).listener(requestListener).into(iv_backgound);
                            // Impression URLs go out one second after the image request. Tapping
                            // or shaking within that second clears the handler and they are never
                            // sent.
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    //只执行一次
                                    if (suread.getAd().getMonitor() != null && suread.getAd().getMonitor().getImpress_urls() != null
                                            && suread.getAd().getMonitor().getImpress_urls().size() > 0) {


                                        for (int i = 0; i < suread.getAd().getMonitor().getImpress_urls().size(); i++) {

                                            String impress_url = suread.getAd().getMonitor().getImpress_urls().get(i);
                                            String strReplaceParameters = setReplaceParameters(impress_url, myAdsRequestResponse.getAdPrice()
                                                    , suread.getAd().getImg().getWidth(), suread.getAd().getImg().getHeight());
                                            LogUtil.e(TAG, "impress_urls:\n" + impress_url + "  \n" + strReplaceParameters);
                                            bidding.getiFLYTEK(strReplaceParameters);
                                        }


                                    }

                                }
                            }, 1 * 1000);


                        }


                    } else if (platform.equals("OPPO")) {
                        landing = suread.getAd().getTargetUrl();

                        if (suread.getAd().getTrackingList() != null && suread.getAd().getTrackingList().size() > 0) {

                            for (int i = 0; i < suread.getAd().getTrackingList().size(); i++) {
                                // Entries with tracking event 5 are sent at once, with the price
                                // in $swp$; null URLs are skipped.
                                if (suread.getAd().getTrackingList().get(i).getTrackingEvent() == 5) {

                                    for (int j = 0; j < suread.getAd().getTrackingList().get(i).getTrackUrls().size(); j++) {

                                        if (suread.getAd().getTrackingList().get(i).getTrackUrls().get(j) == null) {
                                            continue;
                                        }
                                        String trackUrls = suread.getAd().getTrackingList().get(i).getTrackUrls().get(j);

                                        String strReplaceParameters = setReplaceParametersOppoExposure1(trackUrls,myAdsRequestResponse.getAdPrice());

                                        Log.e(TAG, "trackUrls:\n" + trackUrls + "  \n" + strReplaceParameters);
                                        bidding.getiFLYTEK(strReplaceParameters);
                                    }
                                }
                            }

                        }
                        if (suread.getAd() != null && suread.getAd().getFileList() != null
                                && !suread.getAd().getFileList().isEmpty()) {
                            Glide.with(this).load(suread.getAd().getFileList().get(0).getUrl()).listener(requestListener).into(iv_backgound);
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    //只执行一次


                                    if (suread.getAd().getTrackingList() != null && suread.getAd().getTrackingList().size() > 0) {

                                        for (int i = 0; i < suread.getAd().getTrackingList().size(); i++) {
                                            // Entries with tracking event 2 are sent one second
                                            // after the image request, through the same handler.
                                            if (suread.getAd().getTrackingList().get(i).getTrackingEvent() == 2) {

                                                for (int j = 0; j < suread.getAd().getTrackingList().get(i).getTrackUrls().size(); j++) {
                                                    String trackUrls = suread.getAd().getTrackingList().get(i).getTrackUrls().get(j);

                                                    String strReplaceParameters = setReplaceParametersOppoExposure(trackUrls);
                                                    LogUtil.e(TAG, "trackUrls:\n" + trackUrls + "  \n" + strReplaceParameters);
                                                    bidding.getiFLYTEK(strReplaceParameters);
                                                }
                                            }
                                        }


                                    }

                                }
                            }, 1 * 1000);


                        }
                    }
                    // The play and impression reports go out 500 ms and 800 ms after rendering.
                    // They are cancelled like the other delayed tasks when the handler is cleared.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            MYAdsLoadedBean maxApiBean = myAdsInitManager.getMaxApiBean();
                            if (myAdsInitManager != null && maxApiBean != null) {
                                //adid,sc,sourceid,segmentid,sourcetype
                                bidding.getTrackPlay(adId, sc, maxApiBean.getSourceRequestId(), maxApiBean.getSegmentRequestId(),
                                        maxApiBean.getAdSourceType());
                            }
                        }
                    }, 500);

                    mHandler.postDelayed(new Runnable() {


                        @Override
                        public void run() {

                            MYAdsLoadedBean maxApiBean = myAdsInitManager.getMaxApiBean();
                            if (myAdsInitManager != null && maxApiBean != null) {
                                //adid,sc,sourceid,segmentid,sourcetype,price
                                bidding.getTrackImpress(adId, sc, maxApiBean.getSourceRequestId(), maxApiBean.getSegmentRequestId(),
                                        maxApiBean.getAdSourceType(), myAdsRequestResponse.getAdPrice());
                            }
                        }
                    }, 800);
                } else {
                    showTopOnAdOrEnterMain();
                }

            } else {
                showTopOnAdOrEnterMain();
            }
        } else {
            showTopOnAdOrEnterMain();
        }

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Motion is ignored while another activity is on top, such as after a landing page opens
        // elsewhere.
        if (!AppUtil.isTopActivity(this)) { //判断当前SplashActivity所处的Activity是否位于前端，不是则不处理
            return;
        }
        // 传感器信息改变时执行该方法
        float x = event.values[0]; // x轴方向的重力加速度，向右为正
        float y = event.values[1]; // y轴方向的重力加速度，向前为正
        float z = event.values[2];  // z轴方向的重力加速度，向上为正
        // 计算重力加速度矢量和 v=√（x² + y² + z²）
        accelLast = accelCurrent;
        // Overall acceleration magnitude; at rest it is about 9.8.
        accelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
        float delta = accelCurrent - accelLast;
        // Exponential smoothing: each event keeps 90% of the old value and adds the new change.
        // Example: at rest accel is 0, and a jolt that lifts the magnitude from 9.8 to 25 gives
        // 15.2, which passes the default threshold of 12. Later quiet events shrink it by 10%
        // each.
        accel = accel * 0.9f + delta;
        LogUtil.e(TAG, "accel:" + accel + "  shakeSensitivity:" + shakeSensitivity);
        // This check runs on every sensor event. The first event above shakeSensitivity
        // unregisters the listener and calls webLoadurl(2).
        if (accel > shakeSensitivity) {
            isShaking = true;

            LogUtil.e(TAG, "摇一摇触发的逻辑");
            sensorManager.unregisterListener(this);
            webLoadurl(2);
        } else {
            isShaking = false;
        }

    }

    /**
     * clickType is the click type sent with the click report: 1 comes from a tap and 2 from a shake.
     */
    private void webLoadurl(int clickType) {
        // Opens the landing page, reports the click, then cancels the countdown and every pending
        // task, so no timer sends the user on while the page is shown. Leaving then goes through
        // the back key in onKeyDown.
        webview_ad.setVisibility(View.VISIBLE);
        isWebLoad = true;
        // For "iFLYTEK" a deep link is tried first; if no app can handle it,
        // ActivityNotFoundException falls back to the landing URL in the WebView.
        if (platform.equals("iFLYTEK")) {
            if (suread.getAd().getDeeplink() == null || TextUtils.isEmpty(suread.getAd().getDeeplink())) {
                webview_ad.loadUrl(landing);
            } else {
                landing = suread.getAd().getDeeplink();
                LogUtil.e(TAG, "Deeplink-uri:" + landing);
                String actionUrl = landing;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(actionUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e(TAG, "未安装应用处理逻辑:");
                    //未安装要加载落地页
                    landing = suread.getAd().getLanding();
                    webview_ad.loadUrl(landing);
                }

            }
        } else {
            webview_ad.loadUrl(landing);
        }

        MYAdsLoadedBean maxApiBean = myAdsInitManager.getMaxApiBean();
        if (myAdsInitManager != null && maxApiBean != null) {
            // Reports the click with clickType, 1 for a tap or 2 for a shake.
            bidding.getTrackClick(adId, sc, clickType,
                    maxApiBean.getSourceRequestId(), maxApiBean.getSegmentRequestId(), maxApiBean.getAdSourceType());
        }

        //点击上报
        if (platform.equals("iFLYTEK")) {

            if (suread.getAd().getMonitor() != null && suread.getAd().getMonitor().getClick_urls() != null
                    && suread.getAd().getMonitor().getClick_urls().size() > 0) {

                for (int j = 0; j < suread.getAd().getMonitor().getClick_urls().size(); j++) {
                    String click_urls = suread.getAd().getMonitor().getClick_urls().get(j);

                    String strReplaceParameters = setReplaceParameters(click_urls, myAdsRequestResponse.getAdPrice(),
                            suread.getAd().getImg().getWidth(), suread.getAd().getImg().getHeight());
                    LogUtil.e(TAG, "click_urls:\n" + click_urls + "  \n" + strReplaceParameters);
                    bidding.getiFLYTEK(strReplaceParameters);
                }
            }
        } else if (platform.equals("OPPO")) { //OPPO点击

            if (suread.getAd().getTrackingList() != null && suread.getAd().getTrackingList().size() > 0) {

                for (int position = 0; position < suread.getAd().getTrackingList().size(); position++) {
                    // Click reports use tracking-list entries whose event is 1, filled with
                    // setReplaceParametersOppoExposure.
                    if (suread.getAd().getTrackingList().get(position).getTrackingEvent() == 1) {

                        for (int j = 0; j < suread.getAd().getTrackingList().get(position).getTrackUrls().size(); j++) {
                            String trackUrls = suread.getAd().getTrackingList().get(position).getTrackUrls().get(j);

                            String strReplaceParameters = setReplaceParametersOppoExposure(trackUrls);

                            LogUtil.e(TAG, "trackUrls--2:\n" + trackUrls + "  \n" + strReplaceParameters);
                            bidding.getiFLYTEK(strReplaceParameters);

                        }
                    }
                }
            }
        }

        if (mTimer != null) {
            mTimer.cancel();
        }

        // Clearing here also drops any impression reports and the bidding deadline that have not
        // fired yet.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Threshold for the smoothed acceleration change; requestSuccess may replace the default with
     * the server value.
     */
    public float shakeSensitivity = 12;

    /**
     * Returns the system "http.agent" value. If that is empty, it builds a WebView to read its
     * user agent, which must happen on the main thread.
     */
    public static String getDefaultUserAgent(Context context) {
        String ua = System.getProperty("http.agent");

        // 若ua为空则使用低效率的方式获取
        if (TextUtils.isEmpty(ua)) {
            ua = new WebView(context).getSettings().getUserAgentString();
        }

        return ua;
    }
}

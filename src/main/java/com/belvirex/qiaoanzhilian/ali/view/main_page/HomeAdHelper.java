/*
 * Runs the home-screen ads as one shared instance: a native feed ad drawn into a container the
 * caller passes in, an interstitial shown when the user returns from a live or playback screen,
 * and a banner on the mine page. Each load call makes a new flow id for its ad kind and reports
 * taku_load. The SDK callbacks then report fill, impression and click against whatever id is
 * current, so a load has to come before its callbacks. onStop marks that a playback screen was
 * left and preloads the interstitial, and onResume then shows it once; closing it starts a
 * 20-second timer that gates the next show. When the native ad is not ready, it retries once a
 * second until ten failures are counted, and a three-minute repeating timer can show it again.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz_am.util.AdClsReportHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds every ad object, flag and timer in instance fields, and the SDK callbacks write back into
 * them, so calls from different screens share the same native container, counters and show gates.
 */
public class HomeAdHelper {

    private String TAG = "HomeAdHelper";
    /**
     * 首页信息流广告上报流水号
     */
    private String nativeAdFlowId = "";
    /**
     * 首页插屏广告上报流水号
     */
    private String interstitialAdFlowId = "";
    /**
     * 我的页面底部banner广告上报流水号
     */
    private String bannerAdFlowId = "";
    /**
     * native 广告 ID
     */
    public static String nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    /**
     * native 广告对象
     */
    public ATNative atNative;

    /**
     * 信息流广告容器
     */
    private ATNativeAdView mATNativeAdView = null;

    /**
     * 当前展示的原生广告
     */
    private NativeAd mNativeAd;

    /**
     * 首页底部信息流广告刷新的计数器
     */
    private CountDownTimer countDownTimer;

    /**
     * 是否进入过预览界面
     */
    private boolean hadGotoPreviewPage;

    /**
     * 信息流广告请求失败后，重新请求广告
     */
    public Handler handler = new Handler();
    /**
     * Counts not-ready results in showNativeAd. It goes up before each retry is scheduled and
     * returns to 0 when a template ad is rendered or when the retry runnable gives up.
     */
    public int requestTime = 0;

    /**
     * Posted by showNativeAd one second after a not-ready check, and retries with the last saved
     * container. Example: after the tenth failure requestTime is 10, so this run resets it to 0
     * and posts nothing, which ends the chain until showNativeAd is called again.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "广告失败次数，requestTime = " + requestTime);
            if (requestTime < 10) {
                showNativeAd(mATNativeAdView);
            } else {
                requestTime = 0;
            }
        }
    };

    /**
     * 百度CPU, 页面
     */
    public CpuAdView mCpuView;

    /**
     * banner广告 ID
     */
    public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";

    /**
     * 插屏广告 ID
     */
    public static String interstitialId = "YOUR_INTERSTITIAL_ID";
    /**
     * Created once by initInterstitial and reused after that; setBackNeedShowPage and
     * showInterstitial call methods on it directly, so initInterstitial has to run before either
     * of them.
     */
    public ATInterstitial mInterstitialAd;
    /**
     * Milliseconds after a close during which interstitialAllowShow stays false; read only when
     * loadCountDownTimer20 builds the timer.
     */
    private int interstitialAdShowTime = 20000;

    /**
     * Set to true by onInterstitialAdShow, and while it is true showInterstitial skips show();
     * nothing in this class sets it back to false.
     */
    public boolean interstitialIsShow = false;
    /***
     * 插屏广告是否允许展示，插屏广告20s 展示一次
     */
    public boolean interstitialAllowShow = true;


    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the instance, only on the
     * first getInstance call, and class initialization makes that happen exactly once even across
     * threads.
     */
    public static class SingletonHolder {
        private static final HomeAdHelper instance = new HomeAdHelper();

        private SingletonHolder() {
        }
    }

    public static HomeAdHelper getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Private, so getInstance is the only way to get an instance; the static placement ids are
     * chosen here, before any init method reads them.
     */
    private HomeAdHelper() {
        setAdvertisingID();
    }


    /**
     * Built on the first interstitial close and restarted on later closes; its only effect is to
     * turn interstitialAllowShow back on when it finishes.
     */
    public CountDownTimer countDownTimer20;

    private void loadCountDownTimer20() {
        Log.d(TAG, "loadCountDownTimer20()");
        // The one-second tick does nothing and only onFinish matters; with interstitialAdShowTime
        // at 20000, showing is allowed again 20 seconds after start().
        countDownTimer20 = new CountDownTimer(interstitialAdShowTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                interstitialAllowShow = true;
            }
        };
        countDownTimer20.start();

    }

    /**
     * 初始化广告id信息
     */
    private void setAdvertisingID() {
        Log.d(TAG,"setAdvertisingID~~~");
        // Chooses the id set for the running app from its package name. The checks run in order
        // and the first match wins; if none matches, the static initial values stay.
        if (CommonManager.isDuoDuoJianKong(BasicApplication.getAppContext().getPackageName())) {
            interstitialId = "YOUR_INTERSTITIAL_ID";
            nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";
            bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
        } else if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName())) {
            interstitialId = "YOUR_FINGERTIP_INTERSTITIAL_ID";
            nativePlacementId = "YOUR_FINGERTIP_NATIVE_PLACEMENT_ID";
            bannerPlacementId = "YOUR_FINGERTIP_BANNER_PLACEMENT_ID";
        } else if (CommonManager.isMiaoyanjingling(BasicApplication.getAppContext().getPackageName())) {
            interstitialId = "YOUR_MIAOYAN_INTERSTITIAL_ID";
            nativePlacementId = "YOUR_MIAOYAN_NATIVE_PLACEMENT_ID";
            bannerPlacementId = "YOUR_MIAOYAN_BANNER_PLACEMENT_ID";
        } else if (CommonManager.isDuYan(BasicApplication.getAppContext().getPackageName())) {
            interstitialId = "YOUR_DUYAN_INTERSTITIAL_ID";
            nativePlacementId = "YOUR_DUYAN_NATIVE_PLACEMENT_ID";
            bannerPlacementId = "YOUR_DUYAN_BANNER_PLACEMENT_ID";
        }

    }

    /**
     * 退到后台时，允许展示插屏广告的界面
     */
    private void setBackNeedShowPage() {
        // Runs from onStop. If the current activity is one of the live or playback screens listed
        // below, the flag makes the next onResume show the interstitial, and load() starts now so
        // an ad can be ready by then.
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        Log.i(TAG, "currentActivity = " + currentActivity);
        if (
                currentActivity instanceof GunBallCameraPlayerNewThreeActivity
                        || currentActivity instanceof GunBallCameraPlayerNewActivity
                        || currentActivity instanceof GunBallCameraPlayerNewFourActivity
                        || currentActivity instanceof CameraPlayerNewActivity
                        || currentActivity instanceof DoorbellCloudPlayBackTransitionActivity
                        || currentActivity instanceof AliCameraPlayerActivity
                        || currentActivity instanceof AliGunBallCameraPlayerNewThreeActivity
                        || currentActivity instanceof AliGunBallCameraPlayerActivity
                        || currentActivity instanceof AliGunBallCameraPlayerNewActivity
                        || currentActivity instanceof NewVideoCallPlayActivity
                        || currentActivity instanceof CameraLivePlayerActivity
        ) {
            hadGotoPreviewPage = true;
            mInterstitialAd.load();
        }
    }

    /**
     * 首页底部信息流广告3分钟刷新,若是取消可调用此方法
     */
    public void cancelDownTimer() {
        Log.i(TAG, "cancelDownTimer");
        // Setting the field to null also stops the three-minute refresh from repeating, because
        // that timer's onFinish only restarts the field when it is not null.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * 取消插屏广告展示间隔的计时
     */
    public void cancelDownTimer20() {
        Log.i(TAG, "cancelDownTimer");
        // Unlike cancelDownTimer, this keeps the field, so onInterstitialAdClose restarts the same
        // timer instead of building a new one; interstitialAllowShow is left as it is.
        if (null != countDownTimer20) {
            countDownTimer20.cancel();
        }

    }

    /**
     * 销毁广告
     */
    public void destroyAd() {
        // Releases the current native ad and stops both timers; pending native retries on the
        // handler are removed only in onStop.
        if (null != mNativeAd) {
            mNativeAd.destory();
        }
        cancelDownTimer();
        cancelDownTimer20();
    }

    public void discoverRequestData() {
        // mCpuView is public and assigned outside this class; until it is set this call does
        // nothing.
        if (null != mCpuView) {
            mCpuView.requestData();
        }
    }

    /**
     * Only attaches the listener and the configuration. No request is sent until loadBannerAD,
     * which also makes the flow id these callbacks report against.
     */
    public void initBannerAD(ATBannerView mBannerView, Activity activity) {

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d("helloTAG","加载");
                // Fill, click and impression all use the same flow id and placement, so the events
                // from one load are grouped together.
                AdClsReportHelper.report(bannerAdFlowId, "2", "taku_fill", "me", bannerPlacementId, null);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("helloTAG","加载失败:code = " +adError.getCode() + ",msg:" + adError.getDesc());
                Log.d("helloTAG","加载失败:platformCode = " +adError.getPlatformCode() + ",msg:" + adError.getPlatformMSG());
                Log.d("helloTAG", adError.getFullErrorInfo());

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                AdClsReportHelper.report(bannerAdFlowId, "2", "taku_click", "me", bannerPlacementId, entity);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.d("helloTAG","加载成功");
                AdClsReportHelper.report(bannerAdFlowId, "2", "taku_impression", "me", bannerPlacementId, entity);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d("helloTAG",entity.getDismissType() + "点击了关闭-》" +entity.getAdNetworkType() );
                // The view hides itself on close; loadBannerAD makes it visible again before the
                // next load.
                mBannerView.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.d("helloTAG","onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d("helloTAG","onBannerAutoRefreshFail , adError "+ adError.getCode() );
            }
        });

        // Width is the screen width held by ComponentManager minus 28 dp of margin, and height
        // keeps a 4:1 ratio. Example: with mWidth 1080 px and density 3 (28 dp = 84 px), width is
        // 996 and height is 996 / 4 = 249.
        int dp = QMUIDisplayHelper.dp2px(activity, 28);
        int mWidth = ComponentManager.mWidth - dp;
        int mHeight = mWidth / 4;

        mBannerView.setPlacementId(bannerPlacementId);
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", mWidth);
        localMap.put("key_height", mHeight);
        mBannerView.setLocalExtra(localMap);
        mBannerView.setShowConfig(AdClsReportHelper.getAtShowConfig());
    }

    public void initInterstitial(Activity activity) {
        // The object is made once with the first activity passed in; later calls reuse it,
        // reattach the shared listener and load again.
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
        }
        mInterstitialAd.setAdListener(atInterstitialListener);
        mInterstitialAd.load();
        // A new flow id on every call; callbacks read the field when they fire, so they use the id
        // from the latest call.
        interstitialAdFlowId = AdClsReportHelper.generateFlowId(interstitialId);
        AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_load", "home", interstitialId, null);
    }

    public void initNativeAd(Activity activity) {
        // The network listener is bound only when the object is created, and it reads
        // nativeAdFlowId when it fires, so fill reports follow the id from the latest request.
        if (atNative == null) {
            //只创建一次，之后复用同一个对象
            atNative = new ATNative(activity, nativePlacementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                    AdClsReportHelper.report(nativeAdFlowId, "1", "taku_fill", "home", nativePlacementId, null);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }

            });


        }
        //进行广告请求
        int dp = QMUIDisplayHelper.dp2px(activity, 28);
        // Uses the same 4:1 sizing after a 28 dp margin as the banner.
        int mWidth = ComponentManager.mWidth - dp;
        int mHeight = mWidth / 4;
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", mWidth);
        localMap.put("key_height", mHeight);
        //穿山甲模板广告 或者 优量汇模板广告 高度
        localMap.put("tt_image_height", 0);
        localMap.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        atNative.setLocalExtra(localMap);
        // Only starts loading; showNativeAd later takes the loaded ad from atNative's cache.
        atNative.makeAdRequest();
        nativeAdFlowId = AdClsReportHelper.generateFlowId(nativePlacementId);
        AdClsReportHelper.report(nativeAdFlowId, "1", "taku_load", "home", nativePlacementId, null);
    }

    public void loadBannerAD(ATBannerView mBannerView) {
        // Visibility is restored here because onBannerClose hides the view.
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.loadAd();
        bannerAdFlowId = AdClsReportHelper.generateFlowId(bannerPlacementId);
        AdClsReportHelper.report(bannerAdFlowId, "2", "taku_load", "me", bannerPlacementId, null);
    }


    public void onResume(Activity activity) {
        // Acts only for an activity that is alive and on top. In that case the flag is cleared
        // either way, so one trip to a playback screen leads to at most one show attempt.
        if (!activity.isDestroyed() && AppUtil.isTopActivity(activity)) {
            Log.e(TAG, "hadGotoPreviewPage:" + hadGotoPreviewPage);
            if (hadGotoPreviewPage) {
                showInterstitial(activity);
            }
            hadGotoPreviewPage = false;
        }

    }

    public void onStop(Activity activity) {
        // The current activity is checked first to decide on preloading the interstitial, then any
        // queued native retry is dropped so it cannot run while the screen is stopped.
        setBackNeedShowPage();
        if (null != handler) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 首页底部信息流广告定时3分钟刷新
     */
    public void refreshBottomNativeAdByThreeMinuter() {
        // Every 3 minutes (60000 × 3 = 180000 ms) the native ad is shown again in the last saved
        // container, and the timer held in the field is restarted, which repeats this until
        // cancelDownTimer clears the field.
        countDownTimer = new CountDownTimer(60000 * 3, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.i(TAG, "倒计时结束,刷新广告");
                showNativeAd(mATNativeAdView);
                if (null != countDownTimer) {
                    countDownTimer.start();
                }
            }
        };
        countDownTimer.start();
    }

    public void setHadGotoPreviewPage(boolean hadGotoPreviewPage) {
        this.hadGotoPreviewPage = hadGotoPreviewPage;
    }

    public void showBannerAD(ATBannerView mBannerView, QMUILinearLayout mLlCreditScoreBoard) {
        Log.i(TAG, "showBannerAD()");
        // Only makes the banner view visible; no load happens here.
        mBannerView.setVisibility(View.VISIBLE);
    }

    public void showInterstitial(Activity activity) {
        Log.i(TAG, "显示插屏广告");
        // The scenario entry is recorded on every call, even when no show follows.
        ATInterstitial.entryAdScenario(interstitialId, "");
        // When nothing is loaded, a load starts for a later call; this call still goes on to the
        // gate below.
        if (!mInterstitialAd.isAdReady()) {
            Log.i(TAG, "插屏广告未准备");
            mInterstitialAd.load();
        }
        Log.i(TAG, "插屏广告是否显示过 ：" + interstitialIsShow + " 插屏广告显示时间间隔是否满足条件：" + interstitialAllowShow);
        // Both gates must pass: no show has been recorded (interstitialIsShow), and the 20-second
        // window after the last close has ended (interstitialAllowShow).
        if (!this.interstitialIsShow && interstitialAllowShow) {
            //广告只有在准备好的情况下才能成功调用
            mInterstitialAd.show(activity, AdClsReportHelper.getAtShowConfig());
        }
    }

    /**
     * 信息流广告
     *
     * @param mATNativeAdView
     */
    public void showNativeAd(ATNativeAdView mATNativeAdView) {
        //保存广告容器
        this.mATNativeAdView = mATNativeAdView;
        ATNative.entryAdScenario(nativePlacementId, "");
        // The container was saved before this check, so retries and the three-minute refresh reuse
        // it. If initNativeAd has not run, nothing is shown and no retry is scheduled.
        if (atNative == null) {
            Log.e(TAG, "atNative == null");
            return;
        }

        // The ready state picks the branch: a cached ad is taken and shown now; otherwise a new
        // request is made and a retry is scheduled.
        ATAdStatusInfo statusInfo = atNative.checkAdStatus();
        //该位置是否已经准备好Ad，如果已经准备好，直接展示
        if (statusInfo.isReady()) {
            if (null != mATNativeAdView) {
                mATNativeAdView.setVisibility(View.VISIBLE);
            }

            // This can still return null; in that case nothing changes and no retry is scheduled.
            NativeAd nativeAd = atNative.getNativeAd(AdClsReportHelper.getAtShowConfig());
            Log.i(TAG, "展示信息流广告");
            if (nativeAd != null) {
                //销毁上一次的广告
                if (mNativeAd != null) {
                    // The previous ad is destroyed before the new one takes its place, so only one
                    // native ad is held at a time.
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;

                nativeAd.setNativeEventListener(new ATNativeEventListener() {

                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        AdClsReportHelper.report(nativeAdFlowId, "1", "taku_impression", "home", nativePlacementId, entity);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());

                        AdClsReportHelper.report(nativeAdFlowId, "1", "taku_click", "home", nativePlacementId, entity);
                    }
                    @Override
                    public void onAdVideoStart(ATNativeAdView nativeAdView) {
                        Log.i(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView nativeAdView,int progress) {
                        Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView nativeAdView) {
                        Log.i(TAG, "native ad onAdVideoEnd");
                    }
                });

                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdCloseButtonClick");
                        //广告关闭后，界面移除
                        HomeAdHelper.this.mATNativeAdView.setVisibility(View.GONE);
                    }
                });

                //在进行渲染之前，首先移除window中的所有view，避免多次渲染的时候，界面重叠
                mATNativeAdView.removeAllViews();
                // Template ads draw themselves into the container. For other ads the method calls
                // itself with the same container to take the next cached ad, and the ready check
                // in that call ends the recursion once the cache is empty. prepare below runs
                // after either path returns, and any exception here is printed and skipped.
                ATNativePrepareExInfo atNativePrepareExInfo = null;
                try {
                    atNativePrepareExInfo = new ATNativePrepareExInfo();
                    Log.i(TAG, "native ad mNativeAd.isNativeExpress():" + mNativeAd.isNativeExpress());
                    //如果nativeAd返回类型为模板广告，那么传递第二个参数ATNativeAdView会进行渲染。
                    if (mNativeAd.isNativeExpress()) {
                        // A rendered template ad clears the failure count, so the next run of
                        // not-ready results gets a full ten retries.
                        requestTime = 0;
                        //模板广告会进行渲染
                        mNativeAd.renderAdContainer(mATNativeAdView, null);
                    } else {
                        //非模板广告，重新获取广告
                        showNativeAd(mATNativeAdView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**
                 * 当开发者自渲染的时候需要
                 */
                mNativeAd.prepare(mATNativeAdView, atNativePrepareExInfo);
            }
        } else {
            //当前native广告位没有准备好可用的广告
            Log.e(TAG, "atNative isReady error");
            // removeCallbacks comes before postDelayed, so at most one retry is queued and
            // repeated calls within a second do not pile up retries.
            requestTime++;
            atNative.makeAdRequest();
            if (null != handler) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    private String getAppsid() {
        return "YOUR_APP_SID";
    }

    private int getChannel() {
        return 1022;
    }

    /**
     * 插屏广告回调
     */
    public ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        // initInterstitial attaches this on every call. Its show and close callbacks drive the two
        // gates that showInterstitial checks.
        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdLoaded() {
            //插屏广告加载成功回调
            AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_fill", "home", interstitialId, null);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo entity) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            Log.d(TAG, "onInterstitialAdClicked()");
            AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_click", "home",
                    interstitialId, atAdInfo);
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            Log.d(TAG, "onInterstitialAdShow()");
            // Recording the show here is what makes showInterstitial skip later shows.
            HomeAdHelper.this.interstitialIsShow = true;
            AdClsReportHelper.report(interstitialAdFlowId, "4", "taku_impression", "home",
                    interstitialId, entity);
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            Log.d(TAG, "onInterstitialAdClose()");
            // Closing blocks further shows, then the 20-second timer turns them back on. It is
            // built on the first close and restarted on later ones.
            interstitialAllowShow = false;
            if (null != countDownTimer20) {
                countDownTimer20.start();
            } else {
                loadCountDownTimer20();
            }
        }
    };
}

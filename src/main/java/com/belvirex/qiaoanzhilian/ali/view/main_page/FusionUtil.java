/*
 * Drives the app's ads through the ad SDK from one lazily created instance. loadAd shows a
 * FusionAdView and fills it with a native express ad only when the caller wants it visible, the
 * account is not in appeal and the ad switch allows it. Interstitials take two steps: onStop
 * preloads one without showing it when the current activity is one of the listed player or
 * playback pages and sets hadGotoPreviewPage. The next onResume then shows it, or starts a load
 * that shows on arrival, and clears the flag. destroy releases whichever ad objects are held.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AdHelper;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAd;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeAd;
import com.leyou.fusionsdk.ads.nativ.NativeAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAd;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.leyou.fusionsdk.model.AdCode;

import java.util.List;

public class FusionUtil {

    /**
     * Shared instance; all ad state lives in its fields, so every screen works with the same
     * loaded ads.
     */
    private static FusionUtil kfUtil;

    private static final String adID = "YOUR_NATIVE_AD_CODE_ID";


    private static final String POP_AD_ID = "YOUR_INTERSTITIAL_AD_CODE_ID";

    private NativeExpressAd mNativeExpressAd;


    private NativeAd nativeAd;

    private InterstitialAd mInterstitialAd;

    private FusionUtil() {

    }


    public static FusionUtil getInstance() {
        // Double-checked creation on the class monitor, so racing first calls build only one
        // instance.
        if (kfUtil == null) {
            synchronized (FusionUtil.class) {
                if (kfUtil == null) {
                    kfUtil = new FusionUtil();
                }
            }
        }
        return kfUtil;
    }


    /**
     * 判断是否是申诉中的账号
     */
    private boolean isAppeal() {
        // True when the stored phone equals one fixed number or the account has no device list;
        // either case suppresses ads.
        return AccountManager.getPhone().equals("10000000000") || !AccountManager.hasDeviceList();
    }

    private boolean isNeedLoadAd(Activity activity) {
        // When an ad switch is set up for this package, the saved is_show_ad preference decides,
        // defaulting to true; otherwise AdHelper.canShowAd decides.
        if (AdHelper.isShowAdSwichSet(activity.getPackageName())) {
            return SharedPrefsManager.getBoolean("is_show_ad", true);
        } else {
            return AdHelper.canShowAd();
        }
    }

    /**
     * 满足条件时加载原生模板广告，否则隐藏广告位
     */
    public void loadAd(Boolean isVisible, Activity activity, FusionAdView adView) {
        // isVisible is unboxed here, so a null Boolean throws; any failed check hides the view
        // with GONE so it takes no layout space.
        if (isVisible && !isAppeal() && isNeedLoadAd(activity)) {
            adView.setVisibility(View.VISIBLE);

            loadNativeExpressAd(activity, adView);

        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private void loadNativeExpressAd(Activity activity, FusionAdView adView) {
        // Requests one ad sized 360 by 600 dp; the result arrives on the listener callback, not on
        // return.
        FusionAdSDK.loadNativeExpressAd(activity, new AdCode.Builder()
                .setCodeId(adID)
                .setAdCount(1)
                //单位为DP，代表广告的宽度和高度
                .setExpressViewAcceptedSize(360, 600)
                .build(), new NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<NativeExpressAd> nativeExpressAds) {
                // Destroys the previously held ad before replacing it, so only one express ad is
                // kept alive at a time.
                if (mNativeExpressAd != null) {
                    mNativeExpressAd.destroy();
                }
                // Only the first ad is used, matching the requested count of one.
                mNativeExpressAd = nativeExpressAds.get(0);
                mNativeExpressAd.render();
                // Removes earlier ad views so repeated loads don't stack inside adView.
                adView.removeAllViews();
                adView.addView(mNativeExpressAd.getNativeExpressView());
            }

            @Override
            public void onAdClicked(NativeExpressAd nativeExpressAd, View view) {

            }

            @Override
            public void onAdShow(NativeExpressAd nativeExpressAd) {

            }

            @Override
            public void onAdClosed(NativeExpressAd nativeExpressAd) {

            }

            // Load errors are ignored, so adView stays visible with whatever it already held.
            @Override
            public void onError(int errCode, int subErrCode, String msg) {

            }

            @Override
            public void onRenderSuccess(NativeExpressAd nativeExpressAd) {

            }

            @Override
            public void onRenderFail(NativeExpressAd nativeExpressAd) {

            }
        });
    }

    /**
     * Requests one 640 by 320 native ad; its callbacks only log, so nothing is bound to adView or
     * stored in nativeAd.
     */
    private void loadAd(Activity activity, FusionAdView adView) {
        LogUtil.i("进入");
        FusionAdSDK.loadNativeAd((Context) activity, new AdCode.Builder()
                        .setCodeId(adID)
                        .setImgAcceptedSize(640, 320)
                        .setAdCount(1)
                        .build()
                ,
                new NativeAdListener() {

                    //广告加载成功回调
                    @Override
                    public void onNativeAdLoad(List<NativeAd> ads) {
                        LogUtil.i("成功回调" + JSON.toJSONString(ads));
                    }


                    //广告展示回调
                    @Override
                    public void onAdShow(NativeAd nativeAd) {
                        LogUtil.i("曝光回调");
                    }

                    //广告点击回调
                    @Override
                    public void onAdClicked(NativeAd nativeAd) {

                        LogUtil.i("点击回调");
                    }


                    //广告加载失败回调
                    //errCode：错误码
                    //subErrCode：子错误码
                    //msg：错误信息
                    @Override
                    public void onError(int errCode, int subErrCode, String msg) {
                        LogUtil.i("错误回调msg:" + msg);
                    }


                });
    }

    /**
     * Set when onStop finds a player page current; read and reset by the next onResume.
     */
    private boolean hadGotoPreviewPage;

    /**
     * 加载插页广告，innerShowAd 为 true 时加载完成后立即展示
     */
    public void loadInterstitialAd(Activity activity, boolean innerShowAd) {
        // Destroys and clears any held ad first, so showInterstitialAd reports nothing ready until
        // this load's callback stores the new one.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = null;
        FusionAdSDK.loadInterstitialAd(activity, new AdCode.Builder()
                .setCodeId(POP_AD_ID)
                .setAdCount(1)
                .build(), new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // innerShowAd is captured by the callback: true shows the ad as soon as it loads,
                // false only keeps it for a later show.
                if (innerShowAd) {
                    showInterstitialAd(activity);
                }
            }

            @Override
            public void onError(int errCode, int subErrCode, String msg) {

            }


            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {


            }
        });
    }


    /**
     * 展示已加载的插页广告
     *
     * @return 广告不可用、未展示时为 true
     */
    private boolean showInterstitialAd(Activity activity) {
        // The inverted return lets onResume start a load, with show-on-load, whenever no valid ad
        // is ready.
        if (mInterstitialAd != null && mInterstitialAd.isValid()) {
            mInterstitialAd.show(activity);
            return false;
        } else {
            return true;
        }
    }


    public void onResume(Activity activity) {
        if (nativeAd != null) {
            nativeAd.resume();
        }

        // Example: going to a player page runs onStop, which preloads an interstitial; the return
        // here shows it if it is loaded and valid, and otherwise starts a load that shows once it
        // arrives.
        if (hadGotoPreviewPage && !isAppeal() && isNeedLoadAd(activity)) {
            if (showInterstitialAd(activity)) {
                loadInterstitialAd(activity, true);
            }
        }
        // Cleared on every resume, so only the resume right after such an onStop tries to show an
        // ad.
        hadGotoPreviewPage = false;

    }








    public void onStop(Activity activity) {
        // Only records the page and preloads; showing waits for onResume.
        setBackNeedShowPage(activity);
    }


    /*
     *  设置回调时要显示广告的界面
     *
     */
    private void setBackNeedShowPage(Activity activity) {
        // Checks ActivityManager's current activity, not the activity passed in; the passed
        // activity is only used to load the ad.
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();


        if (currentActivity instanceof GunBallCameraPlayerNewThreeActivity
                || currentActivity instanceof GunBallCameraPlayerNewActivity
                || currentActivity instanceof GunBallCameraPlayerNewFourActivity
                || currentActivity instanceof CameraPlayerNewActivity
                || currentActivity instanceof DoorbellCloudPlayBackTransitionActivity

                || currentActivity instanceof AliCameraPlayerActivity
                || currentActivity instanceof AliGunBallCameraPlayerNewThreeActivity
                || currentActivity instanceof AliGunBallCameraPlayerActivity
        ) {
            hadGotoPreviewPage = true;
            loadInterstitialAd(activity, false);
        }
    }


    /**
     * Releases each ad object that is held; call when the hosting screen is done with ads.
     */
    public void destroy() {
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

    }
}

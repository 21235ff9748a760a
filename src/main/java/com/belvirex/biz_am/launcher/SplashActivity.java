/*
 * Runs the launch screen, decides whether to show an ad, and then hands off to a login or main
 * screen. In onCreate the isLenovoApp branch routes directly, with an 800 ms wait when logged in.
 * An account with a phone other than the fixed value and with a device list may get an ad, and
 * every other case navigates after 800 ms. Ads are either a cached image URL loaded with Glide
 * plus a four-second skip countdown, or a FusionAdSDK splash ad whose listener this class
 * implements. Other routes end in toNewLoginActivity, while canJumpImmediately holds back an
 * ad-close jump until the activity is resumed.
 */
package com.belvirex.biz_am.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.R;
import com.belvirex.biz_am.R2;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.common.util.AdHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.ads.splash.SplashAd2;
import com.leyou.fusionsdk.ads.splash.SplashAd2Listener;
import com.leyou.fusionsdk.controller.CustomController;
import com.leyou.fusionsdk.model.AdCode;
import com.leyou.fusionsdk.model.FusionConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SplashActivity extends BaseActivity implements IStartupView, SplashAd2Listener {
    private String TAG ="SplashActivity";
    /**
     * Set once navigation starts; after that, onResume does not restart the countdown and onAdShow
     * does not switch to the ad layout.
     */
    private boolean mAdExit = false;
    /**
     * Becomes true after the first onResume and false in onPause. An ad close while it is false
     * only sets it, and the next onResume then navigates.
     */
    public boolean canJumpImmediately = false;
    /**
     * Holds every delayed navigation, so removeCallbacksAndMessages(null) cancels them all;
     * onDestroy nulls it, which onError checks.
     */
    private Handler mHandler = new Handler();
    @BindView(R2.id.fl_ad)
    FrameLayout fl_ad;
    @BindView(R2.id.rl_bottom_logo)
    RelativeLayout rl_bottom_logo;
    @BindView(R2.id.tx_time)
    TextView tx_time;
    @BindView(R2.id.iv_backgound)
    ImageView iv_backgound;
    @BindView(R2.id.tx_content)
    TextView tx_content;
    private SplashAd2 mSplashAd;
    private AdDisplayUtil adDisplayUtil;
    /**
     * Created only on the cached-image path, once the image has loaded.
     */
    CountDownTimer mTimer;

    private final String channel_id ="YOUR_FUSION_AD_CODE_ID";
    private int mWidth;
    private int mHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_belvirex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        if(CommonManager.isEscan(getPackageName())){
            init();
        }
        if (CommonManager.isLenovoApp(getPackageName())) {
            lenovoApp();
        } else if (!AccountManager.getPhone().equals("10000000000") && AccountManager.hasDeviceList()) {
            otherApp();
        }else {
            loginDelay(800);
        }
    }

    private void lenovoApp() {
        if(TextUtils.isEmpty(AccountManager.getToken())){
            Router.toLenovoLoginActivity(this);
            finish();
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.toNewMainActivity(SplashActivity.this);
                    finish();
                }
            },800);
        }
    }

    private void otherApp() {
        if(isNeedLoadAd()){
            // Asynchronous: nothing navigates until the listener answers, then it either loads the
            // ad or navigates after 300 ms.
            adDisplayUtil.queryAdIsDisplay("3.0.33", new AdDisplayUtil.QueryAdIsDisplayListener() {
                @Override
                public void onQueryAdIsDisplayListener(Boolean queryResult, Boolean isDisplay) {
                    if(isDisplay){
                        loadAd();
                    }else {
                        loginDelay(300);
                    }
                }
            });
        }else{
            loginDelay(800);
        }
    }

    private void countDownTimer(){
        // Four seconds in one-second ticks; l / 1000 truncates, so 2,600 ms left shows as skip 2.
        mTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                tx_time.setText(getString(R.string.skip)+" "+(l / 1000));
                tx_time.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFinish() {
                tx_time.setText(getString(R.string.skip)+" "+0);
                tx_time.setVisibility(View.VISIBLE);
                loginDelay(0);
            }
        }.start();
    }

    private void loginDelay(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNewLoginActivity();
            }
        },delay);
    }

    private boolean isNeedLoadAd() {
        // With the per-package switch set, the stored is_show_ad preference decides and defaults
        // to true; otherwise AdHelper.canShowAd decides.
        if(AdHelper.isShowAdSwichSet(getPackageName())){
            return SharedPrefsManager.getBoolean("is_show_ad",true);
        }else {
            return AdHelper.canShowAd();
        }
    }

    private void initView() {
        adDisplayUtil = new AdDisplayUtil(SplashActivity.this);

        if (CommonManager.isRaldaTroApp(getPackageName())) {
            tx_content.setText(R.string.belvirex_make_horizon_more_exciting);
            tx_content.setVisibility(View.VISIBLE);
        } else if (CommonManager.isLenovoApp(getPackageName())) {
            tx_content.setVisibility(View.GONE);
        } else {
            tx_content.setText(R.string.make_horizon_more_exciting);
            tx_content.setVisibility(View.VISIBLE);
        }

        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳过闪屏逻辑
                skip();
            }
        });
        // Becomes clickable only once a cached ad image has loaded.
        iv_backgound.setClickable(false);
    }

    private void initWidthHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // Swaps so mWidth is always the shorter side: a 2400 by 1080 landscape reading becomes
        // width 1080, height 2400.
        if (mWidth > mHeight) {
            int temp = mHeight;
            mHeight = mWidth;
            mWidth = temp;
        }
        LogUtil.i("SplashActivity："+mWidth+",高:"+mHeight);
    }

    private void showAdUI() {
        if (fl_ad != null) {
            fl_ad.setVisibility(View.VISIBLE);
            iv_backgound.setVisibility(View.GONE);
            tx_content.setVisibility(View.GONE);
            rl_bottom_logo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network warning appears only once the privacy agreement is stored.
        if(isAreePrivacyPolicy() && !isAvailable(SplashActivity.this)){
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }
        if (mTimer != null && !mAdExit) {
            // CountDownTimer.start restarts from the full four seconds, so a countdown cancelled
            // in onPause starts over rather than resuming.
            mTimer.start();
        }
        // The first resume finds false and only arms the flag; a later resume jumps if an ad close
        // set the flag while paused.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal",false);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        if (mTimer!=null){
            mTimer.cancel();
        }
        if (mHandler != null) {
            // Drops pending navigations so none run against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed here, so these keys cannot leave the splash screen through
        // this callback.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toNewLoginActivity() {
        mAdExit = true;
        if (mHandler != null) {
            // Clearing queued callbacks stops another delayed route, such as a pending loginDelay
            // or onError post, from opening a second screen.
            mHandler.removeCallbacksAndMessages(null);
        }
        if(TextUtils.isEmpty(AccountManager.getToken())){
            if (CommonManager.isLenovoApp(getPackageName())) {
                Router.toLenovoLoginActivity(SplashActivity.this);
            } else{
                Router.toLoginActivity(SplashActivity.this);
            }
        }else{
            Router.toNewMainActivity(SplashActivity.this);
        }
        SplashActivity.this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancleTime();
        // Cleared so that an ad close while paused waits for the next onResume instead of
        // navigating.
        canJumpImmediately = false;
    }

    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            toNewLoginActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    private void skip(){
        cancleTime();
        loginDelay(0);
    }
    private void cancleTime(){
        if (mTimer!=null){
            mTimer.cancel();
        }
    }

    @Override
    public void onSplashAdLoad(SplashAd2 splashAd) {
        // Kept so that onDestroy can destroy it.
        this.mSplashAd = splashAd;
        splashAd.showAd(fl_ad);
        rl_bottom_logo.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAdExposure() {

    }

    @Override
    public void onAdShow() {
        if (mHandler != null) {
            // Removes any queued delayed navigation so it does not replace the ad while the ad
            // shows.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (!mAdExit) {
            rl_bottom_logo.setVisibility(View.VISIBLE);
            showAdUI();
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        // Navigates at once only while resumed; otherwise onResume completes the jump.
        next();
    }
    private void next() {
        if (canJumpImmediately) {
            toNewLoginActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    public void onError(int errCode, int subErrCode, String msg) {
        LogUtil.i(TAG,"错误码："+subErrCode);
        if (mHandler == null) {
            return;
        }
        // On any ad error it waits 1,500 ms and then navigates, unless onDestroy has already
        // cleared the handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNewLoginActivity();
            }
        },1500);
    }

    private void loadAd(){
        if(AdHelper.isSelfAd()){
            // Only the first stored URL is used; an empty list or an empty first URL falls back to
            // navigating after 800 ms.
            List<String> urlList = SharedPrefsManager.getDataList("ad_image_url_list",String.class);
            if (urlList.size()>0){
                String imageUrl = urlList.get(0);
                if (!TextUtils.isEmpty(imageUrl)){
                    // The image load starts after 500 ms, and requestListener receives its
                    // outcome.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(SplashActivity.this).load(imageUrl).listener(requestListener).into(iv_backgound);
                        }
                    },500);
                }else {
                    loginDelay(800);
                }
            }else {
                loginDelay(800);
            }
        }else{
            if(isAgreePrivacy()){
                // Counts the attempt through adDisplayUtil before requesting the SDK ad.
                adDisplayUtil.addAdCount();
                advLoading();
            }else{
                // Without the privacy agreement no SDK ad is requested, and navigation follows
                // after 2,500 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toNewLoginActivity();
                    }
                },2500);
            }
        }
    }

    RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed image skips the countdown and navigates at once; returning false lets Glide
            // go on with its own failure handling.
            loginDelay(0);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // On success the image stays in iv_backgound, the slogan is hidden and the four-second
            // countdown starts.
            iv_backgound.setClickable(true);
            tx_content.setVisibility(View.GONE);
            countDownTimer();
            return false;
        }
    };

    private void initAd(){
        // The custom controller tells the SDK it may neither read installed packages nor use Wi-Fi
        // state.
        FusionConfig config = new FusionConfig.Builder()
                .appId("YOUR_FUSION_APP_ID")
                .customController(new CustomController(){
                    @Override
                    public boolean isCanReadInstalledPackages() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }
                })
                .build();
        FusionAdSDK.init(getApplication(), config);
    }


    private void init() {
        boolean isAgreePrivacy = isAgreePrivacy();
        // The SDK is initialised only when privacy is agreed and is_background holds "0"; the
        // default "3" skips it.
        String entryIdx = SharedPrefsManager.getString("is_background","3");
        if(isAgreePrivacy){
            if(entryIdx.equals("0")){
                if(CommonManager.isEscan(getPackageName())){
                    initAd();
                }
            }
        }
    }

    private void advLoading() {
        // Screen size has to be measured before the ad request is built.
        initWidthHeight(this);
        if (CommonManager.isEscan(getPackageName())){
            MobclickAgent.onEvent(this, "ly_ad_load");
            // The requested size is the short side by the long side less 100 pixels, so 1080 by
            // 2400 asks for 1080 by 2300. Results come back through this activity's listener
            // methods.
            FusionAdSDK.loadSplashAd2(this,new AdCode.Builder()
                    .setCodeId(channel_id)
                    .setImgAcceptedSize(mWidth, mHeight-100)
                    .setExpressViewAcceptedSize(mWidth, mHeight-100)
                    .build(),this);
        } else {
            // Packages that fail the isEscan check skip the SDK ad and navigate at once.
            loginDelay(0);
        }
    }

    private boolean isAgreePrivacy(){
        return SharedPrefsManager.getBoolean("is_read_agree_protocal",false);
    }
}

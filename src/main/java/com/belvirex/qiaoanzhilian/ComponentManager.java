/*
 * Boots the app's libraries at process start and holds process-wide static state. initComponents
 * stores the Application in sApp, which every other initializer dereferences, so it has to run
 * first. It then sets up prefs, paths, networking, screen metrics, ads, push and data layers. Only
 * when the stored consent flag is true does it call agreePrivacyPolicyInit, which starts the
 * consent-gated SDKs: P2P, WeChat, the Ali stack, MQTT, fisheye, ad networks, analytics, crash
 * reporting and OAID lookup.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;

import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.network.baidu.BaiduATCustomController;
import com.anythink.network.baidu.BaiduATInitManager;
import com.anythink.network.ks.KSATCustomController;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.androidmysdk.network.cgi.ssl.HttpSSLManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.setting.Global;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.crash_handler.CrashAppHandler;
import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.ClsConfigManager;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.ali.SDKInitHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.AdsUtils;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.pano.PanoManger;
import com.belvirex.push.PushManager;
import com.belvirex.push.util.NotificationUtil;
import com.belvirex.push.websocket.WebSocketConfig;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.original.IPCViewHelper;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.CommonDataManager;
import com.raldatro.lib_common_data.HttpVerificationCodeUtil;
import com.kwad.sdk.api.KsCustomController;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ComponentManager {

    /**
     * Assigned only in regToWx, so it stays null until consent-gated init has run.
     */
    public static IWXAPI api;

    /**
     * Registered with the IoT credential manager in initAliLV; a token-invalid callback sends the
     * user to login using sApp.
     */
    private static IoTTokenInvalidListener listener = new IoTTokenInvalidListener() {
        @Override
        public void onIoTTokenInvalid() {
            // 调用登录页面
            Router.tokenErrorToLogin(sApp);
        }
    };
    /**
     * Screen size in pixels, forced to portrait order so mWidth <= mHeight; mDensity is the
     * display density truncated to an int, so 2.75 becomes 2.
     */
    public static int mWidth, mHeight, mDensity;
    public static int targetSdkVersion;

    public static boolean room_type;
    public static boolean isStartMqttList = true;
    /**
     * Set from the device list's version: true for paged lists (anything but "v3").
     */
    public static boolean isDeviceListPag = false;
    /**
     * Set while a TUTK session is being torn down, so players wait before reconnecting.
     */
    public static boolean disconnect = false;
    /**
     * Set once the TUTK socket layer has been set up for the session pool.
     */
    public static boolean isHasBeenSocketInit = false;
    /**
     * Set on the first line of initComponents; calling the public agreePrivacyPolicyInit or
     * initAliLV before that leaves it null.
     */
    private static Application sApp;
    /**
     * Becomes true once agreePrivacyPolicyInit starts and is never reset here.
     */
    public static boolean isInit = false;

    public static void initComponents(Application application) {
        sApp = application;

        // Prefs come first because this method later reads the consent flag and
        // cache_setting_switch through them.
        SharedPrefsManager.initialize(sApp, "belvirex_share_prefs");
        Global.init(sApp);
        ToastUtil.init(sApp);
        // The folders of recordings, snapshots and logs, which the players and Mine → Local video use.
        PathConfig.init(sApp, "qiaoanzhilian", "screenshot");

        targetSdkVersion = application.getApplicationInfo().targetSdkVersion;

        httpSSLManagerInitialize();
        // Picks test or production endpoints from Global, which is initialized a few lines above.
        initPayEnv();
        OKHttpUtil.init();

        // Needs sApp's WindowManager, which is available from this point on.
        initWidthHeight();

        AppUtil.closeAndroidPDialog();

        IPCViewHelper.getInstance().init(sApp, "2.0.0");

        CommonManager.initAd(true,"YOUR_AD_ID_1","YOUR_AD_ID_2","qiaoanzhilian");
        // On launches after consent this runs at once; before consent these SDKs stay off until
        // agreePrivacyPolicyInit is called directly.
        if (isAreePrivacyPolicy()) {
            agreePrivacyPolicyInit();
        }
        initLenovo();
        CommonManager.init(sApp,"com.lieju.lws.escanu",true);

        CommonDataManager.init(sApp);
        CommonUiManager.init(sApp);

        PushManager.init(sApp,"YOUR_PUSH_APP_ID","YOUR_PUSH_APP_KEY"
                ,"YOUR_PUSH_KEY_3","YOUR_PUSH_KEY_4","","");
        // Written on every launch, so the device list is always marked for a forced refresh.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        //广点通，字节等设置私有信息
        AdsUtils.setWechatAppId("YOUR_WECHAT_APP_ID");

        // The cache switch defaults to false. When on, old files under PATH_ROOT/log are deleted
        // first, and logcat capture starts only after ClsConfigManager is initialized.
        boolean mode = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        if (mode) {
            MyFileUtil.deleteOldFiles(PathConfig.PATH_ROOT + File.separator + "log");
        }
        ClsConfigManager.initialize();
        if (mode){
            LogcatHelper.getInstance(sApp).start();
        }
    }

    public static void agreePrivacyPolicyInit() {
        // Set before any SDK starts, so it reads true even if a later step throws.
        isInit = true;
        initMYSDK();
        regToWx();
        initAliLV();
        MqttManager.getInstance().init(sApp);
        // The fisheye SDK is given a fixed 1920x1080 size.
        PanoManger.getInstance().initFishEyeSDK(1920, 1080);
        initTopOn();
        initUM();
        initPush(sApp);
        initBugly();
        initCrashHandler();

        //初始化上传oaid
        initOaId();
    }

    /**
     * Crash uploads are enabled only in the main process. A null process name counts as main; a
     * name such as "pkg:push" differs from the package name, so that process gets false.
     */
    private static void initBugly() {
        String packageName = sApp.getPackageName();
        String processName = AppUtil.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(sApp);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        //只初始化Bugly
        if("com.lieju.lws.escanu".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)){
            CrashReport.initCrashReport(sApp, "YOUR_BUGLY_APP_ID", true, strategy);
        }
        CrashReport.setUserId(AccountManager.getPhone());
        BuglyLog.setCache(2048);
    }

    private static void initCrashHandler() {
        // Any exception is printed and swallowed, so initOaId still runs after a handler failure.
        try {
            CrashAppHandler.getInstance().init(sApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A separate entry point for the Retrofit layer; nothing in this class calls it.
     */
    public static void initNew() {
        // 初始化http接口
        RetrofitWrapper.initNew();

    }

    private static void initLenovo() {
        if (CommonManager.isLenovoApp(sApp.getPackageName())) {
            LenovoSdkHelper.init(sApp);
        }
    }

    /**
     * AMManager.init must come first because the next two calls read sAliAppKey and sAliAppSecret
     * from it. The cast requires the Application to extend AApplication, otherwise a
     * ClassCastException is thrown.
     */
    public static void initAliLV() {
        TimeCostTracer.of("Launch_MainActiviy").record("ComponentManager::initAliLV begin");
        // The first argument is the inverse of the test-environment flag, so it is true outside
        // test builds.
        AMManager.init(!Global.isTestEnv(), "YOUR_WECHAT_APP_ID", sApp.getPackageName());
        SDKInitHelper.init((AApplication) sApp, AMManager.sAliAppKey, AMManager.sAliAppSecret);
        ChannelManager.getInstance().init(sApp, AMManager.sAliAppKey);
        // A RuntimeException from the credential manager is caught, so isAliLVInitFinished is
        // still set to true afterward.
        try {
            IoTCredentialManageImpl.getInstance(sApp).setIotTokenInvalidListener(listener);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        AMManager.isAliLVInitFinished = true;
        TimeCostTracer.of("Launch_MainActiviy").record("ComponentManager::initAliLV end");
    }

    /**
     * Ad-network controllers and the LingYe SDK are configured before any ATSDK.init. The chain
     * compares one fixed literal with platform constants; the first match wins, and with no match
     * ATSDK is never initialized.
     */
    private static void initTopOn() {
        initLingYeSdk();
        topOnPackageRemoved();
        //关闭topon的网络调试
        ATSDK.setNetworkLogDebug(false);
        if ("com.lieju.lws.escanu".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_1", "YOUR_TOPON_APP_KEY_1");
        } else if ("com.lieju.lws.escanu".equals(PlatformConstant.PKG_NAME_MAO_YAN)) {
            // Sends an AES-encrypted first device id as user_id, plus a channel entry for shake
            // users. initCustomMap is called before init so these extras are set before init runs.
            Map<String, Object> serverExtra = new HashMap<>();
            //uuid加密，传给taku
            String deviceId = AccountManager.getFirstDeviceID();
            String enDeviceId = AESUtil.aesEncrypt(deviceId, "YOUR_AES_KEY");
            LogUtil.i("deviceId:" + deviceId + "加密后deviceId:" + enDeviceId);
            serverExtra.put("user_id", enDeviceId);
            if (AccountManager.getShakeUser()) {
                LogUtil.e("TAG", "给taku传channel");
                serverExtra.put("channel", "Miao_yan1");
            }
            ATSDK.initCustomMap(serverExtra);
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_2", "YOUR_TOPON_APP_KEY_1");
        } else if ("com.lieju.lws.escanu".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_3", "YOUR_TOPON_APP_KEY_2");
        } else if ("com.lieju.lws.escanu".equals(PlatformConstant.PKG_NAME_COWELF)) {
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_4", "YOUR_TOPON_APP_KEY_1");
        } else if ("com.lieju.lws.escanu".equals(BasicConstants.PKG_NAME_FINGERTIP)) {
            // Same encrypted user_id as above, but without the channel entry.
            Map<String, Object> serverExtra = new HashMap<>();
            //uuid加密，传给taku
            String deviceId = AccountManager.getFirstDeviceID();
            String enDeviceId = AESUtil.aesEncrypt(deviceId, "YOUR_AES_KEY");
            LogUtil.i("deviceId:" + deviceId + "加密后deviceId:" + enDeviceId);
            serverExtra.put("user_id", enDeviceId);
            ATSDK.initCustomMap(serverExtra);

            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_5", "YOUR_TOPON_APP_KEY_3");
        } else if ("com.lieju.lws.escanu".equals(PlatformConstant.PKG_NAME_DUYAN)) {
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_6", "YOUR_TOPON_APP_KEY_1");
            // In this branch the test-mode device info is only logged.
            ATSDK.testModeDeviceInfo(sApp, new DeviceInfoCallback() {
                @Override
                public void deviceInfo(String info) {
                    LogUtil.i("TAG", "deviceInfo: " + info);
                }
            });
        }
    }

    /**
     * The SDK is initialized only when the app key is non-empty. The privacy, app-list, user-id
     * and OAID settings run regardless, and user id and OAID are applied only when non-empty.
     */
    private static void initLingYeSdk() {
        String appKey = ControlFunctionsHelp.getLingYeAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            CJMobileAd.init(sApp, appKey, new CJInitListener() {
                @Override
                public void initSuccess() {

                }

                @Override
                public void initFailed(String errorId) {

                }
            });
        }
        //是否合规。e.g：欧盟
        CJMobileAd.privacyCompliance(sApp, true);
        //是否限制用户提交应用列表
        CJMobileAd.isCanUseAppList(false);
        if (!TextUtils.isEmpty(AccountManager.getUserId())) {
            CJMobileAd.setAppUserId(AccountManager.getUserId());
        }
        if (!TextUtils.isEmpty(AccountManager.getOaId())) {
            CJMobileAd.setOaid(sApp, AccountManager.getOaId());
        }
    }

    /**
     * 友盟初始化
     */
    private static void initUM() {
        // Both branches call preInit with empty key and channel; full init happens only once
        // consent is stored.
        if (!isAreePrivacyPolicy()) {
            UMConfigure.preInit(sApp, "", "");
        } else {
            UMConfigure.preInit(sApp, "", "");
            UMConfigure.init(sApp, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * A non-empty OAID is saved to AccountManager; a null or empty result only sets the
     * UmOaidIsNull flag.
     */
    private static void initOaId() {
        UMConfigure.getOaid(sApp, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                LogUtil.e("TAG", "友盟oaid:" + s);
                if (!TextUtils.isEmpty(s)) {
                    AccountManager.setOaId(s);
                } else {
                    AccountManager.setUmOaidIsNull(true);
                }
            }
        });
    }

    private static void initPush(Application application) {
        // Channel id "push_msg"; the alarm_push string is used as both its name and its
        // description.
        NotificationUtil.createNotificationChannel(application, "push_msg", application.getResources().getString(R.string.alarm_push), application.getResources().getString(R.string.alarm_push));
    }

    private static void initMYSDK() {
        P2PManager.getInstance().initSDK(sApp, "com.lieju.lws.escanu");
    }

    /**
     * Returns false when the consent key was never written.
     */
    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }

    private static void regToWx() {
        api = WXAPIFactory.createWXAPI(sApp, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * All three modules receive the same test-environment flag, so their endpoints stay in step.
     */
    private static void initPayEnv() {
        PayConstant.setEnvConfig(Global.isTestEnv());
        WebSocketConfig.setEnvConfig(Global.isTestEnv());
        //设置http sdk
        HttpVerificationCodeUtil.setEnvConfig(Global.isTestEnv());
    }

    public static final void httpSSLManagerInitialize() {
        HttpSSLManager.httpSSLManagerInitialize(sApp);
    }


    /**
     * Maps the package name to a domain code, with a production and a non-production value per
     * group. For example, the lenovo package gives 4 in production and 6 otherwise, and any
     * unlisted package gives 0.
     */
    public static int getDevDomin(Context context) {
        if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(context.getPackageName())
                || PlatformConstant.PKG_NAME_MAO_YAN.equals(context.getPackageName())
                || PlatformConstant.PKG_NAME_COWELF.equals(context.getPackageName())
                || PlatformConstant.PKG_NAME_ESCANU.equals(context.getPackageName())
                || PlatformConstant.PKG_NAME_DUYAN.equals(context.getPackageName())) {
            return Global.isPrdEnv() ? 1 : 3;
        } else if ("com.belvirex.smarteye.lenovo".equals(context.getPackageName())) {
            return Global.isPrdEnv() ? 4 : 6;
        } else if (PlatformConstant.PKG_NAME_GOOGLE.equals(context.getPackageName())) {
            return Global.isPrdEnv() ? 7 : 9;
        }
        return 0;

    }

    /**
     * Metrics come from the default display. A landscape reading of 2400x1080 is swapped to mWidth
     * 1080 and mHeight 2400.
     */
    private static void initWidthHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) sApp.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        mWidth = metric.widthPixels;  // 屏幕宽度（像素）
        mHeight = metric.heightPixels;  // 屏幕高度（像素）
        if (mWidth > mHeight) {
            mHeight = mWidth;
            mWidth = metric.heightPixels;
        }
        mDensity = (int) metric.density;  // 屏幕密度（1.5 / 1.0 / 0.75）
        LogUtil.i("ComponentManager", "应用启动时获得的屏幕宽：" + mWidth + ",高:" + mHeight + ",密度:" + mDensity);
    }

    /**
     * Sets privacy limits on the bundled ad networks before TopOn starts. Baidu is denied app
     * list, updates, location and running apps; the toutiao controller is denied the app list;
     * Kuaishou is denied ICCID, MAC, nearby Wi-Fi, location and network state.
     */
    private static void topOnPackageRemoved() {
        Map<String, Boolean> vap = new HashMap<>();
        vap.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(vap);
        MobadsPermissionSettings.setPermissionLocation(false);
        String appsid = ControlFunctionsHelp.getAppsid();
        BDAdConfig.Builder builder = new BDAdConfig.Builder().setAppsid(appsid);
        builder.putExtraParam("pk_change_rc", "false");
        builder.putExtraParam("mi_market_rc", "false");
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder);
        BaiduATInitManager.getInstance().setBaiduATCustomController(new BaiduATCustomController() {
            @Override
            public boolean getPermissionAppList() {
                return false;
            }

            @Override
            public boolean getPermissionAppUpdate() {
                return false;
            }

            @Override
            public boolean getPermissionLocation() {
                return false;
            }

            @Override
            public boolean getPermissionRunningApp() {
                return false;
            }
        });
        TTATInitManager.getInstance().setTtCustomController(new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                // Audit accounts never share location; every other account keeps the library's
                // default answer.
                if (ControlFunctionsHelp.INSTANCE.isAuditAccount(AccountManager.getPhone())) {
                    return false;
                } else {
                    return super.isCanUseLocation();
                }

            }

            @Override
            public LocationProvider getTTLocation() {
                return super.getTTLocation();
            }

            @Override
            public boolean alist() {
                return false;
            }
        });

        KSATInitManager.getInstance().setKSATCustomController(new KSATCustomController() {
            @Override
            public boolean getCanReadICCID() {
                return false;
            }

            @Override
            public boolean getCanReadMacAddress() {
                return false;
            }

            @Override
            public boolean getCanReadNearbyWifiList() {
                return false;
            }

            @Override
            public KsCustomController getKsCustomeController() {
                KsCustomController ksCustomController = new KsCustomController() {

                    /**
                     * 是否允许SDK主动使用位置信息sdk不强制获取地理位置信息，但允许用户选择是否使用地理位置信息;
                     * @return 是否允许SDK主动使用地理位置信息; true可以获取，false禁止获取。
                     */
                    @Override
                    public boolean canReadLocation() {
                        return false;
                    }

                    /**
                     * 开发者设置，默认允许SDK获取
                     * @return 是否允许SDK主动使用网络状态;true可以获取，false禁止获取
                     */
                    @Override
                    public boolean canUseNetworkState() {
                        return false;
                    }
                };
                return ksCustomController;
            }
        });
    }
}

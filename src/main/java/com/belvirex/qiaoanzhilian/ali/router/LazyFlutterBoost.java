/*
 * Defers starting the FlutterBoost engine until an event asks for it. install must run first: it
 * stores the application and subscribes this singleton to EventBus. A FlutterBoostInitEvent then
 * calls setup, which starts FlutterBoost with a delegate. The delegate routes native page requests
 * to MixStacksManager and opens Flutter pages in BelvirexFlutterBoostActivity. The started engine
 * is handed to MixStacksManager.setFlutterEngine.
 */
package com.belvirex.qiaoanzhilian.ali.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belvirex.basic.event.FlutterBoostInitEvent;
import com.belvirex.basic.log.LogUtil;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Flutter引擎延迟启动：Application里只登记，第一次打开Flutter页面（NativeRouter发出
 * FlutterBoostInitEvent）时才启动引擎，并把引擎交给MixStacksManager注册通道。
 */
public class LazyFlutterBoost {

    private static final String TAG = "LazyFlutterBoost";

    /**
     * Created eagerly, so the single instance and its state last for the whole process.
     */
    private static final LazyFlutterBoost sInstance = new LazyFlutterBoost();

    private Application mApplication;
    /**
     * The flag is set before FlutterBoost.setup is called. If that call throws, the flag is
     * already true and later calls do not retry.
     */
    private boolean isSetup = false;

    public static LazyFlutterBoost getInstance() {
        return sInstance;
    }

    private LazyFlutterBoost() {
    }

    public void install(Application application) {
        mApplication = application;
        // The isRegistered check lets install run more than once; EventBus would reject a second
        // registration of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean isSetup() {
        return isSetup;
    }

    /**
     * POSTING runs setup on the thread that posts the event, so the engine has been started by the
     * time post returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onFlutterBoostInit(FlutterBoostInitEvent event) {
        setup();
    }

    /**
     * 只启动一次。Flutter要打开原生页面时交给MixStacksManager处理，打开Flutter页面用
     * BelvirexFlutterBoostActivity承载。
     */
    public synchronized void setup() {
        // Without an application from install, setup returns and can be tried again later. After a
        // start, every later call returns at once. synchronized makes concurrent callers wait
        // rather than start twice.
        if (isSetup || mApplication == null) return;
        isSetup = true;
        LogUtil.i(TAG, "setup flutter boost");
        FlutterBoost.instance().setup(mApplication, new FlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                MixStacksManager.INSTANCE.processFlutter2NativeRouter(options);
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                // FlutterBoost follows the screens only from its setup on, so the page that asked
                // for the first Flutter page is not known to it: that one starts from the application.
                Activity current = FlutterBoost.instance().currentActivity();
                // The application is used as the starting context when no activity is known.
                Context from = current != null ? current : mApplication;
                // The activity uses the cached engine, a transparent background and keeps the
                // engine alive when it closes, so later Flutter pages reuse the same engine.
                Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(BelvirexFlutterBoostActivity.class)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(from);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (current == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                from.startActivity(intent);
            }
        }, engine -> MixStacksManager.INSTANCE.setFlutterEngine(engine));
    }
}

/*
 * Bootstraps the app process and tracks whether the app is in the foreground. onCreate registers
 * this class and JActivityManager for activity lifecycle callbacks, sets up the API, component,
 * ad-display, service-URL and chat helpers, and queues a background task that refreshes the server
 * address. It also starts a file-descriptor log that repeats every five seconds. A
 * started-activity counter, shared by onActivityStarted and onActivityStopped, marks the moves
 * into and out of the foreground; these drive the ad check, the service-URL refresh, the
 * background timestamps and a session-length report. Static fields give other code the foreground
 * flag, the last resumed activity and a shared Handler.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.IClsLoggerInterface;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.MultiThreadExecutor;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.launcher.EscanuAdDisplayUtil;
import com.belvirex.biz_am.tracer.EvenTraceHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.ali.data.api.AliApiCenter;
import com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.moor.imkf.utils.YKFUtils;

import java.util.HashMap;
import java.util.Map;

public class BelvirexApplication extends BasicApplication implements Application.ActivityLifecycleCallbacks,
		IClsLoggerInterface {
	public final static String TAG = BelvirexApplication.class.getSimpleName();

	/**
	 * onCreate creates only one of these two helpers, chosen by CommonManager's package check;
	 * onActivityStarted creates the one it needs if that one is still null.
	 */
	private EscanuAdDisplayUtil escanuAdDisplayUtil;
	private AdDisplayUtil adDisplayUtil;
	/**
	 * Time in milliseconds when the app last came to the foreground; onActivityStopped subtracts
	 * it to get the session length.
	 */
	private long mCurrentTime;

	/**
	 * Set to true on the first activity start and to false when the started count falls to zero or
	 * below.
	 */
	public static boolean appInForeground = false;
	/**
	 * Holds a strong static reference to the most recently resumed activity.
	 */
	public static Activity currentActivity;

	/**
	 * The same Handler runs the repeating file-descriptor task posted at the end of onCreate.
	 */
	public static Handler handler = new Handler();

	public static boolean isLowPower = false;
	// 在wifi和移动数据之间切换时 app是否在前台
	public static boolean isNetChangeAppInForeground = false;

	// 取服务器地址对象
	public GetServiceUrlImpl getServiceUrl;


	/**
	 * Rebuilds the HTTP setup by handing the work to ComponentManager.initNew.
	 */
	@Override
	public void httpReInit() {
		ComponentManager.initNew();
	}

	/**
	 * Builds a ClsLogger entry from the level and message, tagged with the scene and method, and
	 * submits it with create(); the scene and method are also echoed to logcat.
	 */
	@Override
	public void log(int level, @NonNull String msg, @NonNull String cloudFrame, @NonNull String integratedView) {
		new ClsLogger.Logger(level, msg, cloudFrame, integratedView).create();
		Log.d(TAG, "upload log, scene: " + cloudFrame + ", method:  " + integratedView);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::onCreate begin");

		// Registering here, before any activity starts, keeps countActivity matched to every start
		// and stop callback.
		registerActivityLifecycleCallbacks(this);
		registerActivityLifecycleCallbacks(JActivityManager.INSTANCE);
		AliApiCenter.getInstance().init();
		ComponentManager.initComponents(this);
		// Which ad helper gets built depends only on the package name.
		if (CommonManager.isEscan(getPackageName())) {
			escanuAdDisplayUtil = new EscanuAdDisplayUtil(this);
		} else {
			adDisplayUtil = new AdDisplayUtil(this);
		}

		getServiceUrl = new GetServiceUrlImpl(this);
		YKFUtils.init(this);
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

		//同步旧版本保存的密码
		AccountManager.switchOldPwd2New();

		LazyFlutterBoost.getInstance().install(this);
		//执行耗时操作
		MultiThreadExecutor.getInstance().addTask(new MultiThreadExecutor.Task() {
			@Override
			public void execute() {
				// Any exception from the URL refresh is caught and printed here, so it never
				// reaches the executor.
				try {
					exeAsyncTask();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		});
		// Starts the task queued above; the refresh runs off the main thread while onCreate goes
		// on.
		MultiThreadExecutor.getInstance().executeAll();
		TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::onCreate end");
		//启动文件句柄定时跟踪
		handler.postDelayed(runnable, 5 * 1000);
	}


	/**
	 * Field initializers run before onCreate, so this is already set when onCreate posts it. Each
	 * run logs the fd count and then posts itself again after 5000 ms, and nothing in this class
	 * removes it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			FdLeakDetector.logFdCount();
			// 调用 postDelayed() 方法循环执行本任务
			handler.postDelayed(this, 5000);
		}
	};


	/***
	 * 更新取服务器配置
	 */
	private synchronized void updateServiceUrl() {
		// Synchronized because two threads call it: exeAsyncTask on an executor thread and
		// onActivityStarted on the main thread. Every call replaces getServiceUrl, even when the
		// request below is skipped.
		getServiceUrl = new GetServiceUrlImpl(this);
		long currentTime = System.currentTimeMillis();
		long lastTime = SharedPrefsManager.getLong("serviceUrl_stamp", 0L);
		LogUtil.e(TAG, "currentTime:" + currentTime + "   lastTime:" + lastTime);
		//两次请求时间相差1s才执行请求
		if (currentTime - lastTime > 1000) {
			SharedPrefsManager.putLong("serviceUrl_stamp", currentTime);
			getServiceUrl.getServiceUrl();
		}
	}


	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}


	/**
	 * 耗时操作
	 */
	private void exeAsyncTask() {
		// The TimeCostTracer marks around the refresh time the work done off the main thread
		// during launch.
		TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::exeAsyncTask begin");

		updateServiceUrl();

		TimeCostTracer.of("Launch_MainActiviy").record("BelvirexApplication::exeAsyncTask end");
	}

	/**
	 * Goes up once per started activity and down once per stopped activity, and is never reset.
	 */
	public int countActivity = 0;

	@Override
	public void onActivityStarted(@NonNull Activity activity) {
		countActivity++;
		// True only when the count goes from 0 to 1. Example: A starts (1, foreground work runs),
		// B starts before A stops (2, nothing), A stops (1, still foreground).
		boolean background = countActivity == 1;
		if (background) {
			LogUtil.i(TAG, "进入前台");
			appInForeground = true;
			VersionUpdateConstants.isInBackground = false;
			if (CommonManager.isEscan(getPackageName())) {
				if (escanuAdDisplayUtil == null) {
					escanuAdDisplayUtil = new EscanuAdDisplayUtil(this);
				}
				escanuAdDisplayUtil.queryBackAdIsDisplay(activity);
			} else {
				if (adDisplayUtil == null) {
					adDisplayUtil = new AdDisplayUtil(this);
				}
				adDisplayUtil.queryBackAdIsDisplay(activity);
			}
			// A fresh foreground session clears the interstitial-shown flag in HomeAdHelper.
			HomeAdHelper.getInstance().interstitialIsShow = false;
			updateServiceUrl();

			mCurrentTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onActivityStopped(@NonNull Activity activity) {
		countActivity--;
		// Uses <= 0 so that a count which has dropped below zero is still treated as background.
		boolean background = countActivity <= 0;
		if (background) {
			appInForeground = false;
			VersionUpdateConstants.isInBackground = true;
			LogUtil.i(TAG, "进入后台" + "   isLowPower:" + isLowPower);
			SharedPrefsManager.putString("activity_stop", "0");
			SharedPrefsManager.putString("IGNORE_BLE", "0");
			AccountManager.setBackgroundTime(System.currentTimeMillis());

			// The report is sent only after ComponentManager has finished initializing. Example:
			// mCurrentTime 1000000 and a stop at 1060000 report a use_time of 60000 ms.
			if (ComponentManager.isInit) {
				Map<String, Object> map = new HashMap<>();
				map.put("use_time", System.currentTimeMillis() - mCurrentTime);
				ClsLogger.reportEvent("3", "APP_single_us_time", "APP", new Gson().toJson(map));
			}
		}
	}


	@Override
	public void onActivityResumed(@NonNull Activity activity) {
		// Updates ActivityManager's current activity, the trace scene name and the static
		// currentActivity on every resume.
		ActivityManager.getInstance().setCurrentActivity(activity);
		// 更新埋点
		EvenTraceHelper.setCloudFromClassName(activity.getClass().getSimpleName());
		currentActivity = activity;
		ActivityManager.getInstance().setCurrentActivity(activity);
	}

	@Override
	public void onActivityPaused(@NonNull Activity activity) {

	}


	@Override
	public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

	}

	@Override
	public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(@NonNull Activity activity) {

	}

	@Override
	public void onTokenIllegal() {
		// Sends the user to login only when there is a top activity and it is not already
		// LoginActivity, so no second login screen opens.
		Activity topActivity = ActivityManager.getInstance().getTopActivity();
		if (topActivity != null && !(topActivity instanceof LoginActivity)) {
			BelvirexBaseUtils.tokenErrorToLogin(topActivity);
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}

/*
 * Keeps a least-recently-used pool of up to 16 device records for cameras that have connected, and
 * pre-connects (wakes) cameras before they are opened for playback. EventBus connect and
 * disconnect events, delivered on the main thread, add records to the pool and stamp or clear
 * their last-connect time. checkAndPreConn throttles calls and then hands off to preConnect, which
 * branches by platform: an IPCManager wake-up, an RTC camera connect, or a TUTK session connect
 * with an optional low-power auth key. A self-rescheduling handler timer asks the registered
 * listener to wake visible devices every 3 seconds. When the pool overflows, the evicted device's
 * TUTK and RTC connections are closed.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.jp2p.BelvirexRtc;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.jp2p.RtcConnectionEvent;
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener;
import com.belvirex.p2p.bean.P2pConnectEvent;
import com.belvirex.p2p.bean.P2pDisconnectEvent;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.UtilsKt;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ： tutk设备会话的一个管理单例，当前主要用于预唤醒
 */
public class CameraSessionPool {
    private static final String TAG = "CameraSessionPool";
    /**
     * When true, the IOTC listener ignores session results; setIotcListenerPaused sets it and each
     * checkAndPreConn call clears it.
     */
    private static Boolean iotcListenerPaused = false;
    private static CameraSessionPool sessionPool = null;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Keyed by device uid. Its values are the instances whose timestamps and retry counts the
     * getters below read first, so a pooled record wins over any copy a page holds.
     */
    private final JaLruCache<String, NewDeviceInfo> p2pSessionList = new JaLruCache<>(MAX_SESSION_COUNT);

    private CamerSessionPoolListener listener;

    /**
     * Builds the instance lazily under the class lock. Construction runs the instance initializer,
     * which registers with EventBus, and creates Handlers, so the first call must come from a
     * thread that has a Looper.
     */
    public static CameraSessionPool getInstance() {
        if (sessionPool == null) {
            synchronized (CameraSessionPool.class) {
                if (sessionPool == null) {
                    sessionPool = new CameraSessionPool();
                }
            }
        }
        return sessionPool;
    }

    /**
     * Looks in the pool first, then falls back to MainPageHelper; the fallback result is not added
     * to the pool. Returns null when neither source knows the uid.
     */
    private NewDeviceInfo fastGetDeviceInfo(String uid) {
        NewDeviceInfo newDevice = p2pSessionList.get(uid);
        if (newDevice == null) {
            newDevice = MainPageHelper.getNewDeviceBeanById(uid);
        }
        return newDevice;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(P2pConnectEvent event) {
        // Storing the record also refreshes its LRU position. Stamping the current time keeps
        // checkAndPreConn from pre-connecting this device for the next 15 seconds.
        NewDeviceInfo deviceInfo = fastGetDeviceInfo(event.getUid());
        if (deviceInfo != null) {
            p2pSessionList.put(deviceInfo.getUId(), deviceInfo);
            setLastConnectTime(System.currentTimeMillis(), deviceInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RtcConnectionEvent event) {
        NewDeviceInfo deviceInfo = fastGetDeviceInfo(event.getUid());
        if (deviceInfo != null) {
            if (event.isConnect()) {
                p2pSessionList.put(deviceInfo.getUId(), deviceInfo);
                setLastConnectTime(System.currentTimeMillis(), deviceInfo);
            } else {
                //未连接,不需要更新false
                setLastConnectTime(0l, deviceInfo);
                LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 主动关闭  ");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(P2pDisconnectEvent event) {
        NewDeviceInfo deviceInfo = fastGetDeviceInfo(event.getUid());
        if (deviceInfo != null) {
            // Clears the time but does not remove the record from the pool, so eviction still
            // governs when the connection is dropped.
            setLastConnectTime(0l, deviceInfo);
            LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 主动关闭  ");
        }
    }

    /**
     * Callbacks are posted to the main looper. Result code 2 logs the connect and resets the retry
     * count, so the device gets the full retry budget again. Code 1 is ignored, and any other code
     * is logged as an error.
     */
    private final SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(new Handler(Looper.getMainLooper()), null) {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            super.receiveSessionInfo(camera, resultCode);
            if (iotcListenerPaused) {
                return;
            }
            if (camera instanceof P2PCamera) {
                if (resultCode == 2) {
                    P2PCamera p2pCamera = (P2PCamera) camera;
                    mCameraConnectLogHelper.preTkOnConnected(p2pCamera.getUID(), camera, resultCode);
                    NewDeviceInfo deviceInfo = fastGetDeviceInfo(camera.getDevUID());
                    if (deviceInfo != null) {
                        setPreConnectTryCount(0, deviceInfo);
                    }
                    LogUtil.d(TAG, "p2PCamera--:" + p2pCamera.mName + " ,uid = " + camera.getDevUID() + " ,resultCode: " + resultCode);
                } else if (resultCode != 1) {
                    P2PCamera p2PCamera = (P2PCamera) camera;
                    LogUtil.e(TAG, "p2PCamera--:" + p2PCamera.mName + " ,uid = " + camera.getDevUID() + " ,resultCode: " + resultCode);
                }
            }
        }
    };

    /**
     * The overrides only call super. A single kept instance lets eviction unregister the same
     * object that preConnect registered.
     */
    private final SimpleRtcCameraEventListener simpleRtcCameraEventListener = new SimpleRtcCameraEventListener() {
        @Override
        public void onTransmitBegin(int nId) {
            super.onTransmitBegin(nId);
        }

        @Override
        public void onTransmitEnd() {
            super.onTransmitEnd();
        }

        @Override
        public void onError(int error, String errMsg) {
            super.onError(error, errMsg);
        }
    };

    private static final int MAX_SESSION_COUNT = 16;
    /**
     * Minimum gap in milliseconds since the last connect before another pre-connect is tried.
     */
    private static final int PRE_CONNECT_INTERVAL = 15 * 1000;
    /**
     * The test is tryCount > 10, so attempts made at counts 0 through 10 proceed: eleven in total
     * before the device is skipped.
     */
    private static final int WAKE_UP_MAX_TRY_COUNT = 10;
    /**
     * Period in milliseconds of the wake-up timer.
     */
    private static final int WAKE_UP_TIMER_INTERVAL = 3 * 1000;

    {
        // Runs once, inside getInstance, because the constructor is only reached there.
        EventBus.getDefault().register(this);
        //缓存容量不足时会把最长时间没使用的删除，并断开该设备的连接
        p2pSessionList.setEvictionListener((key, oldValue) -> {
            // Both lookups are made because a uid may be backed by either a TUTK camera or an RTC
            // camera. Each one that exists is disconnected.
            P2PCamera p2PCamera = DeviceUtil.getCamera(oldValue.getUId());
            if (p2PCamera != null) {
                LogUtil.d("淘汰条目: " + "p2PCamera--:" + p2PCamera.mName + " ,uid = " + oldValue.getUId() + " Key=" + key);
                DeviceUtil.disconnect(p2PCamera, mSimpleIRegisterIOTCListener);
            }
            RtcCamera camera = RtcCameraManager.getCamera(oldValue.getUId());
            if (camera != null) {
                camera.unRegisterCameraEventListener(simpleRtcCameraEventListener);
                camera.disconnect();
            }
        });
    }

    //   触发检查，走到此处之后有一定概率不可以预连成功，具体看条件，不满足会return掉
    public void checkAndPreConn(NewDeviceInfo deviceInfo) {
        // Re-enables IOTC result handling, even when the call then returns early.
        iotcListenerPaused = false;
        if (deviceInfo == null) {
            return;
        }
        //1秒以内的检查不生效，for循环多次检测的场景
        if (System.currentTimeMillis() - lastCheckConnectTime(deviceInfo) < 1000) {
            return;
        }
        // Stamped before the 15-second test, so a call that is rejected by that test still starts
        // a new 1-second window.
        setLastCheckConnectTime(System.currentTimeMillis(), deviceInfo);
        //距上次连接时间不足间隔，不需要预连
        if (System.currentTimeMillis() - lastConnectTime(deviceInfo) < PRE_CONNECT_INTERVAL) {
            return;
        }
        preConnect(deviceInfo);
    }

    /**
     * Resolves the uid through the pool, then MainPageHelper; returns false when the uid is
     * unknown.
     */
    private boolean preConnect(String deviceId) {
        NewDeviceInfo deviceInfo = fastGetDeviceInfo(deviceId);
        return preConnect(deviceInfo);
    }

    public void startWakeUpVisibleDevices() {
        // Only pooled devices have their counts reset. The listener then fires at once, and the
        // timer takes over 3 seconds later.
        resetTryCount();
        if (listener != null) {
            listener.onAwakeVisibleDevices();
        }
        wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL);
    }

    public void setAwakeVisibleDevicesListener(CamerSessionPoolListener listener) {
        this.listener = listener;
    }

    //每次触发完后延迟一定时间再触发，一直循环
    Runnable runnableWakeUp = new Runnable() {
        @Override
        public void run() {
            try {
                if (listener != null) {
                    listener.onAwakeVisibleDevices();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL); //WAKE_UP_TIMER_INTERVAL毫秒后再执行
        }
    };

    private void wakeUpDeviceAfterDelay(long delay) {
        if (handler == null) {
            handler = new Handler();
        }
        // Removing first keeps at most one pending run, so repeated starts never stack timers.
        handler.removeCallbacks(runnableWakeUp);
        handler.postDelayed(runnableWakeUp, delay);   //delay毫秒后再执行
    }

    public void cancelWakeUpVisibleDevices() {
        if (handler != null && runnableWakeUp != null) {
            // Removes only the wake-up runnable; a delayed low-power connect posted by preConnect
            // stays queued.
            handler.removeCallbacks(runnableWakeUp);
        }
    }

    /**
     * Bound to the looper of the thread that created the pool. The wake-up loop and the 200 ms
     * low-power connect both run there.
     */
    private Handler handler = new Handler();

    public void setIotcListenerPaused() {
        iotcListenerPaused = true;
    }

    /**
     * Returns true only when an RTC or TUTK connect was started. The IPCManager wake-up path
     * returns false even though a wake-up was sent.
     */
    private boolean preConnect(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (!deviceInfo.supportPreConnect()) {
            LogUtil.i(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 预建连开关关闭  ");
            return false;
        }
        if (deviceInfo.isPlatformAli()) {
            //阿里的，走自己的唤醒
            IPCManager.getInstance().getDevice(deviceInfo.getUId()).wakeUp();
            //设置一个连接的时间（假的，为打印数据，校验下）
            setLastConnectTime(System.currentTimeMillis(), deviceInfo);
            return false;
        } else if (deviceInfo.isPlatformBelvirex()) {
            // Devices for which DeviceConfig.isLing is true are skipped before either connect
            // path.
            if (DeviceConfig.isLing(deviceInfo)) {
                LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 门铃不支持预建连 ");
                return false;
            }
            //RTC
            if (deviceInfo.isRtcDevice()) {
                RtcCamera camera = RtcCameraManager.getCamera(deviceInfo.getUId());
                if (camera == null) {
                    LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 在设备列表查找失败");
                    return false;
                }
                // Registered before the connected check, so it is in place for eviction to remove.
                camera.registerCameraEventListener(simpleRtcCameraEventListener);
                // An existing connection counts as success: the retry budget is reset and no
                // connect is issued.
                if (camera.getConnected()) {  //适用于只连接不播放的情况
                    LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " ,isConnected = true lastConnTime:" + (lastConnectTime(deviceInfo) / 1000) + " now:" + (System.currentTimeMillis() / 1000));
                    setPreConnectTryCount(0, deviceInfo);
                    return false;
                }
                // Example: count 10 is not > 10, so it becomes 11 and connects. The next call sees
                // 11 and stops until a reset from startWakeUpVisibleDevices, an observed
                // connection, or result code 2.
                int tryCount = preConnectTryCount(deviceInfo);
                if (tryCount > WAKE_UP_MAX_TRY_COUNT) {
                    LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " ,tryCount: "
                            + tryCount + " 重试次数过多,不继续预建连 ");
                    return false;
                }
                setPreConnectTryCount(tryCount + 1, deviceInfo);

                // The RTC runtime is initialised before each connect.
                UtilsKt.init(BelvirexRtc.INSTANCE);
                camera.connect();

                LogUtil.i(TAG, "p2PCamera--: start preConnect " + deviceInfo.getNickName()
                        + " ,uid = " + deviceInfo.getUId()
                        + " , 该设备支持预唤醒 ,BinocularLensType = " + DeviceConfig.BinocularLensType(deviceInfo)
                        + " lastConnTime:" + (lastConnectTime(deviceInfo) / 1000) + " now:" + (System.currentTimeMillis() / 1000));
                // These are shared static flags on ComponentManager, cleared on every pre-connect
                // that starts.
                ComponentManager.disconnect = false;
                ComponentManager.isHasBeenSocketInit = false;

                return true;
            }

            // From here on, only non-RTC devices of this platform are handled, over a TUTK
            // session.
            P2PCamera p2PCamera = DeviceUtil.getCamera(deviceInfo.getUId());
            if (p2PCamera == null) {
                LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 在设备列表查找失败");
                return false;
            }
            // An empty key selects the three-argument TK_connect in connect().
            String lowPowerAuthKey = "";
            if (DeviceConfig.isLowPowerDevice(deviceInfo)) {
                // The password must be non-null, or this throws before any connect starts. A
                // password shorter than 8 characters is used whole.
                String pwd = deviceInfo.getDevicePasswd();
                // Example: a 10-character password yields its first 8 characters as the key.
                lowPowerAuthKey = pwd.substring(0, Math.min(8, pwd.length()));
            }
            // Session state is read before the listener is registered, so the listener is attached
            // whether or not a connect follows.
            boolean isConnected = p2PCamera.TK_isSessionConnected();
            p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            if (isConnected) {  //适用于只连接不播放的情况
                LogUtil.d(TAG, "p2PCamera--:" + p2PCamera.mName + " ,uid = " + deviceInfo.getUId() + " ,authKey: "
                        + (TextUtils.isEmpty(lowPowerAuthKey) ? "" : "***") + " ,isSessionConnected = true lastConnTime:"
                        + (lastConnectTime(deviceInfo) / 1000) + " now:" + (System.currentTimeMillis() / 1000));
                setPreConnectTryCount(0, deviceInfo);
                return false;
            }

            int tryCount = preConnectTryCount(deviceInfo);
            if (tryCount > WAKE_UP_MAX_TRY_COUNT) {
                LogUtil.d(TAG, "p2PCamera--:" + p2PCamera.mName + " ,uid = " + deviceInfo.getUId() + " ,tryCount: "
                        + tryCount + " 重试次数过多,不继续预建连 ");
                return false;
            }
            setPreConnectTryCount(tryCount + 1, deviceInfo);

            ComponentManager.disconnect = false;
            ComponentManager.isHasBeenSocketInit = false;


            // This library call is made before each TUTK connect, whether immediate or delayed.
            IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);

            // The delay depends on deviceInfo.isLowPowerDevice(), a separate check from the
            // DeviceConfig test that built the key.
            if (deviceInfo.isLowPowerDevice()) {
                //低功耗设备先断开，延迟200毫秒后再发起连接
                p2PCamera.TK_disconnect();
                // An effectively final copy so the anonymous Runnable can capture it.
                String authKey = lowPowerAuthKey;
                // The method returns true before this delayed connect has run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(deviceInfo, p2PCamera, authKey);
                    }
                }, 200);
            } else {
                connect(deviceInfo, p2PCamera, lowPowerAuthKey);
            }
            return true;
        }
        return false;
    }

    /**
     * The key and region go to the five-argument TK_connect only when the key is non-empty. The
     * log prints "***" in place of any key.
     */
    private void connect(NewDeviceInfo deviceInfo, P2PCamera p2PCamera, String lowPowerAuthKey) {
        LogUtil.i(TAG, "p2PCamera--: start preConnect "
                + p2PCamera.mName
                + " ,uid = " + deviceInfo.getUId()
                + " ,authKey: " + (TextUtils.isEmpty(lowPowerAuthKey) ? "" : "***")
                + " , 该设备支持预唤醒 ,BinocularLensType = " + DeviceConfig.BinocularLensType(deviceInfo)
                + " ,tryCount: " + preConnectTryCount(deviceInfo)
                + " lastConnTime:" + (lastConnectTime(deviceInfo) / 1000)
                + " now:" + (System.currentTimeMillis() / 1000));
        if (!TextUtils.isEmpty(lowPowerAuthKey)) {
            p2PCamera.TK_connect(deviceInfo.getUId(), "admin", deviceInfo.getDevicePasswd(), lowPowerAuthKey, AccountManager.getTutkRegion());
        } else {
            p2PCamera.TK_connect(deviceInfo.getUId(), "admin", deviceInfo.getDevicePasswd());
        }
        // Records the attempt so preTkOnConnected in the IOTC listener can be matched with it.
        mCameraConnectLogHelper.preTkConnect(deviceInfo.getUId());

        // Channel 0 always starts. Binocular devices add channel 1, and devices that are also
        // FourCamera add channels 1 and 2.
        p2PCamera.TK_start(0);
        boolean supportDoubleLens = DeviceConfig.BinocularLensType(deviceInfo);
        if (supportDoubleLens) {
            //双目镜头，额外开启镜头1
            boolean supportFourLens = DeviceConfig.FourCamera(deviceInfo);
            if (supportFourLens) {
                p2PCamera.TK_start(1);
                p2PCamera.TK_start(2);
            } else {
                p2PCamera.TK_start(1);
            }
        }
    }

    /**
     * 从最新的设备信息实例中取上次连接的时间
     */
    long lastConnectTime(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return 0;
        }
        // Reads the freshest instance (pool, then MainPageHelper), not the caller's. Returns 0
        // when the uid is unknown, which opens the 15-second gate.
        NewDeviceInfo newDV = fastGetDeviceInfo(deviceInfo.getUId());
        if (newDV != null) {
            return newDV.lastConnectTime;
        }
        return 0;
    }


    void setLastConnectTime(long time, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return;
        }
        //因为lastConnectTime只能和NewDeviceInfo绑定，有的页面所持有的实例可能不是后来新的
        deviceInfo.lastConnectTime = time;
        // When the uid is not pooled, the getter reads MainPageHelper's instance. The value
        // written here is seen there only if that is the same object as deviceInfo.
        NewDeviceInfo newDV = p2pSessionList.get(deviceInfo.getUId());
        if (newDV != null) {
            newDV.lastConnectTime = time;
        }
    }

    long lastCheckConnectTime(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return 0;
        }
        // Same lookup order as lastConnectTime; 0 lets the 1-second throttle pass.
        NewDeviceInfo newDV = fastGetDeviceInfo(deviceInfo.getUId());
        if (newDV != null) {
            return newDV.lastCheckConnectTime;
        }
        return 0;
    }


    void setLastCheckConnectTime(long time, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return;
        }
        //因为lastConnectTime只能和NewDeviceInfo绑定，有的页面所持有的实例可能不是后来新的
        deviceInfo.lastCheckConnectTime = time;
        // Same dual write as setLastConnectTime, so pooled and caller instances agree.
        NewDeviceInfo newDV = p2pSessionList.get(deviceInfo.getUId());
        if (newDV != null) {
            newDV.lastCheckConnectTime = time;
        }
    }


    int preConnectTryCount(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return 0;
        }
        // Missing records count as 0 tries, giving the full retry budget.
        NewDeviceInfo newDV = fastGetDeviceInfo(deviceInfo.getUId());
        if (newDV != null) {
            return newDV.preConnectTryCount;
        }
        return 0;
    }

    void setPreConnectTryCount(int count, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return;
        }
        //因为lastConnectTime只能和NewDeviceInfo绑定，有的页面所持有的实例可能不是后来新的
        deviceInfo.preConnectTryCount = count;
        // Updates the pooled instance so later reads through fastGetDeviceInfo see the new count.
        NewDeviceInfo newDV = p2pSessionList.get(deviceInfo.getUId());
        if (newDV != null) {
            newDV.preConnectTryCount = count;
        }
    }

    void resetTryCount() {
        LogUtil.d(">>>>重置所有设备的TryCount");
        // Iterates only over pooled values; counts held on instances outside the pool keep their
        // values.
        for (NewDeviceInfo NewDeviceInfo : p2pSessionList.values()) {
            setPreConnectTryCount(0, NewDeviceInfo);
        }
    }

    //接入使用
    public void notifyHitPreConnect(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Only logs; no state is changed.
        LogUtil.i(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 命中预建连 ");
    }

}

/*
 * Keeps cameras pre-connected: a caller passes a uid to checkAndPreConn, which throttles the call
 * and then has preConnect open a session through one of two stacks. A uid found in
 * RtcCameraManager is connected through RtcCamera; otherwise the MYCamera from P2pCameraManager
 * gets a TK session with a shared status listener. Per-device timestamps and retry counts live on
 * the camera objects, not here, and the private helpers read and write them. A separate 3-second
 * handler loop asks the registered PreconnectServiceListener to wake visible devices.
 * startWakeUpVisibleDevices starts that loop and cancelWakeUpVisibleDevices stops it.
 */
package com.belvirex.androidmysdk.ui.preconnect;

import android.os.Handler;
import android.text.TextUtils;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum;
import com.belvirex.androidmysdk.bean.TUTKConstant;
import com.belvirex.androidmysdk.help.CameraSessionManager;
import com.belvirex.androidmysdk.help.P2pCameraManager;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.androidmysdk.impl.JaRtcLiveServiceImpl;
import com.belvirex.androidmysdk.init.MYPreConnectInterface;
import com.belvirex.androidmysdk.listener.SimpleIRegisterIOTCListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * Desc :预建联服务
 */
public class PreConnectService implements MYPreConnectInterface {
    private final static String TAG = "PreConnectService";

    private static final int PRE_CONNECT_INTERVAL = 15 * 1000; //预建联时间间隔
    /**
     * Because the test below is tryCount > 10 and the count is raised before each try, counts 0
     * through 10 pass, so 11 attempts go out before the count must return to 0.
     */
    private static final int WAKE_UP_MAX_TRY_COUNT = 10;  //预建联最大尝试次数
    private static final int WAKE_UP_TIMER_INTERVAL = 1000 * 3; //要求每3秒唤醒一次

    /**
     * Created lazily by getInstance; every caller shares this one object and its handler, listener
     * and logger.
     */
    private static PreConnectService sessionPool = null;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton, so the
     * wake-up loop and the delayed low-power reconnect run on that thread.
     */
    private Handler handler = new Handler();

    private PreconnectServiceListener listener;

    /**
     * Static and shared by all devices: cancelWakeUpVisibleDevices sets it and checkAndPreConn
     * clears it, and while it is set receiveSessionInfo drops every result.
     */
    private static Boolean iotcListenerPaused = false;
    /**
     * 连接的设备回调
     */
    private final InterfaceCtrl.SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(null) {
        // Runs for each TK camera that preConnect registered, so one listener instance serves all
        // devices.
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            super.receiveSessionInfo(camera, resultCode);
            if (iotcListenerPaused) { //停止接收
                return;
            }
            if (camera instanceof MYCamera) {
                // 2 is the success code here; resetting the count to 0 lets later rounds try this
                // device again from the start.
                if (resultCode == 2) {
                    MYCamera cam =  P2pCameraManager.INSTANCE.getCameraById(camera.getDevUID());
                    if (cam != null) {
                        mCameraConnectLogHelper.preTkOnConnected(cam.getDeviceId(), camera, resultCode);
                        cam.setPreConnectTryCount(0);
                        LogUtils.i(TAG, "连接成功...:" + ((MYCamera) camera).getDeviceName() + " ," + "uid = " + camera.getDevUID() + " ,resultCode: " + resultCode);
                    }
                } else if (resultCode != 1) {
                    LogUtils.e(TAG, "连接失败...:" + ((MYCamera) camera).getDeviceName() + " ," + "uid = " + camera.getDevUID() + " ,resultCode: " + resultCode);
                }
            }
        }

        @Override
        public void debugSessionInfo(Camera camera, int resultCode) {
            // 远端关闭连接时，本端也断开
            if (camera != null && (resultCode == -22 || resultCode == -23)) {
                LogUtils.i(TAG, "远端关闭连接， 设备端也关闭连接 ,p2PCamera--:" + ((MYCamera) camera).getDeviceName() + " ," +
                        "uid = " + camera.getDevUID() + " resultCode = " + resultCode);

                // Drops the local session and its CameraSessionManager record, so a later
                // preConnect treats the device as not connected.
                camera.TK_disconnect();
                CameraSessionManager.getInstance().removeConnectData(camera.getDevUID(), false);
            }
        }
    };

    /**
     * Double-checked locking: only the first call takes the class lock and builds the instance.
     */
    public static PreConnectService getInstance() {

        if (sessionPool == null) {
            synchronized (PreConnectService.class) {
                if (sessionPool == null) {
                    sessionPool = new PreConnectService();
                }
            }
        }

        return sessionPool;

    }

    // 定时唤醒可见设备
    public Runnable runnableWakeUp = new Runnable() {
        @Override
        public void run() {
            try {
                if(listener != null) {
                    listener.onAwakeVisibleDevices();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL);
        }
    };



    @Override
    public void setAwakeVisibleDevicesListener(PreconnectServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void startWakeUpVisibleDevices() {
        // resetTryCount runs before the first round, which fires at once; the following rounds
        // come from the timer.
        CameraSessionManager.getInstance().resetTryCount();

        if (listener != null) {
            listener.onAwakeVisibleDevices();
        }

        wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL);
    }

    @Override
    public void cancelWakeUpVisibleDevices() {
        // Removing the pending runnable ends the loop, because each run only re-arms itself.
        if (handler != null && runnableWakeUp != null) {
            handler.removeCallbacks(runnableWakeUp);
        }

        iotcListenerPaused = true;
    }

    @Override
    public void checkAndPreConn(String uid) {

        // Clears the pause flag before any check, even when the uid is empty or the call is
        // throttled.
        iotcListenerPaused = false;

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Example: after a check stamped at 10.0 s, a call at 10.5 s returns here, while a call at
        // 11.2 s goes on.
        long now = System.currentTimeMillis();
        long lastCheckTime = this.lastCheckConnectTime(uid);
        if (now - lastCheckTime < 1000L) {
            return;
        }

        // 1s时间内允许进一次预连接检测
        this.setLastCheckConnectTime(System.currentTimeMillis(), uid);

        // The last connect time is read from the camera objects, and 0 when neither registry knows
        // the uid. Example: last connect at 100 s, call at 110 s returns; a call at 116 s goes on.
        if (System.currentTimeMillis() - this.lastConnectTime(uid) < (long) 15 * 1000) {
            return;
        }

        // The boolean result is not used here.
        this.preConnect(uid);
    }

    /**
     * Each getter looks in the MYCamera registry first and falls back to RtcCameraManager,
     * returning 0 when neither has the uid.
     */
    private long lastConnectTime(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0L;
        }

        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        if (p2PCamera != null) {
            return p2PCamera.getLastConnectTime();
        }

        RtcCamera camera = RtcCameraManager.getCamera(uid);
        if (camera != null) {
            return camera.getLastConnectTime();
        }

        return 0L;
    }

    /**
     * Unlike the getters, each setter writes to both objects when both registries hold the uid.
     */
    private void setLastConnectTime(long lastConnectTime, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        if (p2PCamera != null) {
            p2PCamera.setLastConnectTime(lastConnectTime);
        }

        RtcCamera camera = RtcCameraManager.getCamera(uid);
        if (camera != null) {
            camera.setLastConnectTime(lastConnectTime);
        }
    }

    private long lastCheckConnectTime(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0L;
        }

        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        if (p2PCamera != null) {
            return p2PCamera.getLastCheckConnectTime();
        }

        RtcCamera camera = RtcCameraManager.getCamera(uid);
        if (camera != null) {
            return camera.getLastCheckConnectTime();
        }

        return 0L;
    }

    private void setLastCheckConnectTime(long lastCheckConnectTime, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        if (p2PCamera != null) {
            p2PCamera.setLastCheckConnectTime(lastCheckConnectTime);
        }

        RtcCamera camera = RtcCameraManager.getCamera(uid);
        if (camera != null) {
            camera.setLastCheckConnectTime(lastCheckConnectTime);
        }
    }

    private int preConnectTryCount(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }

        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        if (p2PCamera != null) {
            return p2PCamera.getPreConnectTryCount();
        }

        RtcCamera camera = RtcCameraManager.getCamera(uid);
        if (camera != null) {
            return camera.getPreConnectTryCount();
        }

        return 0;
    }

    private void setPreConnectTryCount(int preConnectTryCount, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        if (p2PCamera != null) {
            p2PCamera.setPreConnectTryCount(preConnectTryCount);
        }

        RtcCamera camera = RtcCameraManager.getCamera(uid);
        if (camera != null) {
            camera.setPreConnectTryCount(preConnectTryCount);
        }
    }

    /**
     * Removing the callback before posting keeps at most one wake-up pending, so repeated start
     * calls restart the delay instead of adding parallel loops.
     */
    private void wakeUpDeviceAfterDelay(long delayMillis) {
        if (handler == null) {
            handler = new Handler();
        }

        handler.removeCallbacks(runnableWakeUp);
        handler.postDelayed(runnableWakeUp, delayMillis);
    }

    /**
     * 对设备发起预建连，返回是否已发起
     */
    private boolean preConnect(String uid) {

        // The RtcCamera registry is checked first, so a uid found there never reaches the TK
        // branch.
        RtcCamera camera = RtcCameraManager.getCamera(uid);
        if (camera != null) {
            // 检测预连接开关
            if (!camera.getPreConnect()) {
                LogUtils.d(TAG, "RtcCamera: uid = " + camera.getUid() + " 预建连开关关闭  ");
                return false;
            }

            if (camera.getConnected()) {
                LogUtils.d(TAG, "星乔设备已连接，不继续预建联: " + camera.getName() + " ," + "uid = " + uid + " lastConnTime:" + lastConnectTime(uid) / 1000 + " now:" + System.currentTimeMillis() / 1000);
                // 星乔连接成功，连接次数重置
                this.setPreConnectTryCount(0, uid);
                return false;
            }

            // 限制连接过多的次数
            int tryCount = this.preConnectTryCount(uid);
            if (tryCount > WAKE_UP_MAX_TRY_COUNT) {
                LogUtils.e(TAG, "RtcCamera--: " + camera.getName() + " ," + "uid = " + uid + " ,tryCount: " + tryCount + " 重试次数过多,不继续预建连 ");
                return false;
            }

            // The count goes up before the connect call, so each attempt counts against the limit
            // whether it succeeds or not.
            this.setPreConnectTryCount(tryCount + 1, uid);
            // The test-environment flag comes from JaRtcLiveServiceImpl.
            camera.connect("", false, JaRtcLiveServiceImpl.INSTANCE.getTestEnvironment());
            LogUtils.d(TAG, "星乔设备开始预建联： " + camera.getName() + " ," + "uid = " + uid + " , 该设备支持预唤醒 lastConnTime:" + lastConnectTime(uid) / 1000 + " now:" + System.currentTimeMillis() / 1000);
            return camera.getPreConnect();
        } else {
            MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
            if (p2PCamera == null) {
                // The suffix only changes the log text; both cases return false.
                if (uid.endsWith("0000")) {
                    LogUtils.e(TAG, "p2PCamera-- ," + "uid = " + uid + " ali设备不做预建连");
                } else {
                    LogUtils.e(TAG, "p2PCamera-- ," + "uid = " + uid + " 在设备列表查找失败");
                }
                return false;
            }

            if (p2PCamera.isAliDevice()) {
                return false;
            }

            // 门铃和门锁不做预建连
            if (p2PCamera.getDeviceType() == MYDeviceTypeEnum.CAMERA_LING ||
                    p2PCamera.getDeviceType() == MYDeviceTypeEnum.CAMERA_DOOR_LOCK) {
                LogUtils.d(TAG, "p2PCamera--:" + p2PCamera.getDeviceName() + " ," + "uid = " + p2PCamera.getDeviceId() + " 门铃和门锁设备不支持预建连 ");
                return false;
            }

            // 检测预连接开关
            if (!p2PCamera.getPreConnect()) {
                LogUtils.d(TAG, "p2PCamera--:" + p2PCamera.getDeviceName() + " ," + "uid = " + p2PCamera.getDeviceId() + " 预建连开关关闭  ");
                return false;
            }

            // The connection state is read before the listener is registered, and registration
            // also happens for devices that are already connected.
            boolean isConnected = p2PCamera.TK_isSessionConnected();

            p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

            if (isConnected) {
                LogUtils.d(TAG, "设备已连接，不继续预建联:" + p2PCamera.getDeviceName() + " ," + "uid = " + p2PCamera.getDeviceId() + " lastConnTime:" + lastConnectTime(p2PCamera.getDeviceId()) / 1000 + " now:" + System.currentTimeMillis() / 1000);
                // 已连接，连接次数重置
                this.setPreConnectTryCount(0, p2PCamera.getDevUID());
                return false;
            }
            //检查尝试次数，尝试过多次不进行预建联
            int tryCount = this.preConnectTryCount(p2PCamera.getDeviceId());
            if (tryCount > WAKE_UP_MAX_TRY_COUNT) {
                LogUtils.d(TAG, "p2PCamera--:" + p2PCamera.getDeviceName() + " ," + "uid = " + p2PCamera.getDeviceId() + " ,tryCount: " + tryCount + " 重试次数过多,不继续预建连 ");
                return false;
            }
            this.setPreConnectTryCount(tryCount + 1, uid);
            // Arms the IOTC auto wake-up with argument 1 before every TK connect attempt.
            IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
            //低功耗设备先断开，延时后再重连
            if (p2PCamera.getLowPowerDevice()) {
                // The existing session is torn down and its session-manager record removed before
                // the fresh connect.
                p2PCamera.TK_disconnect();
                CameraSessionManager.getInstance().removeConnectData(uid, false);

                // The 200 ms reconnect runs on the shared handler and uses the same camera object.
                handler.postDelayed(() -> {
                    connect(p2PCamera);
                }, 200);
            } else {
                connect(p2PCamera);
            }

            // True whenever a connect was issued at once or scheduled after a delay.
            return true;
        }
    }

    /**
     * Opens the TK session, records it in CameraSessionManager and in the connection log, then
     * starts streams by type.
     */
    private void connect(MYCamera p2PCamera) {
        LogUtils.d(TAG, "设备开始预建联: " + p2PCamera.getDeviceName() + " ," + "uid = " + p2PCamera.getDeviceId() + " , 该设备支持预唤醒 ,tryCount: " + preConnectTryCount(p2PCamera.getDeviceId()) + " lastConnTime:" + lastConnectTime(p2PCamera.getDeviceId()) / 1000 + " now:" + System.currentTimeMillis() / 1000);

        if (p2PCamera.getLowPowerDevice()) {
            // Low-power devices connect with the auth key and region as well; other devices use
            // uid, admin account and password only.
            p2PCamera.TK_connect(p2PCamera.getDeviceId(), TUTKConstant.DEVICE_ADMIN, p2PCamera.getDevicePassword(), p2PCamera.getMAuthKey(), p2PCamera.getRegion());
        } else {
            p2PCamera.TK_connect(p2PCamera.getDeviceId(), TUTKConstant.DEVICE_ADMIN, p2PCamera.getDevicePassword());
        }

        CameraSessionManager.getInstance().addConnectData(p2PCamera.getDeviceId());

        mCameraConnectLogHelper.preTkConnect(p2PCamera.getDeviceId());
        // Index 0 is always started; double and third cameras add 1, and real-third cameras add 1
        // and 2.
        p2PCamera.TK_start(0);
        switch (p2PCamera.getDeviceType()) {

            case CAMERA_DOUBLE:
            case CAMERA_THIRD:
                p2PCamera.TK_start(1);
                break;
            case CAMERA_REAL_THIRD:
                p2PCamera.TK_start(1);
                p2PCamera.TK_start(2);
                break;
            default:
                break;
        }
    }


}

/*
 * Decides whether a setting command can reach a camera over a live P2P session or must be uploaded
 * to the server to take effect when the device is next online. isOnclick checks device type and
 * session state, reports online at once when possible, and otherwise starts a P2PCamera connect
 * with an 8-second timeout. P2PHandler receives the session events, cancels the timeout and
 * reports online a second after a channel-0 connect, and passes unknown codes to the caller's
 * Handler. resume and pause register and unregister the listener that feeds P2PHandler. After a
 * connect, setTimeDown starts a countdown that disconnects the camera when it finishes.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class L2OnclickHelper {

    private String TAG = "L2OnclickHelper";
    private P2PHandler mP2PHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCamera mCamera;
    private Activity mActivity;
    private NewDeviceInfo mDevice;
    /**
     * Caller's handler that receives message codes P2PHandler does not handle itself; when null
     * those messages are dropped.
     */
    private Handler mHandler;
    /**
     * Static, so it is shared by every helper; this class sets it to 0 on a channel-0 connect and
     * to 2 on timeout.
     */
    public static int l2DeviceOnline = 2; //0为在线，2为休眠

    public L2OnclickHelper(NewDeviceInfo newDeviceInfo, Activity activity, Handler mHandler) {
        this.mHandler = mHandler;
        mP2PHandler = new P2PHandler();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, null);
        this.mActivity = activity;
        this.mDevice = newDeviceInfo;
        // May be null when no camera exists for the UID; calls on it are guarded by null checks.
        mCamera = DeviceUtil.getCamera(newDeviceInfo.getUId());
        Log.i(TAG, "mCamera = " + mCamera);
    }

    /**
     * Events reach P2PHandler only between this call and pause.
     */
    public void resume() {
        if (mCamera != null) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        }
    }

    public void pause() {
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
    }

    public void isOnclick(NewDeviceInfo info, L2DeviceOnlineListener l2DeviceOnlineListener, String command, UploadListener uploadListener) {
        // The waiting dialog goes up first; branches that give up dismiss it, while connect
        // attempts leave it for the timeout or an offline callback to dismiss.
        showWaitDialog();
        // With a listener, devices that are not low-power count as reachable at once; without one,
        // the type checks below still run.
        if (!DeviceConfig.isLowPowerDevice(info) && l2DeviceOnlineListener != null) {
            l2DeviceOnlineListener.getDeviceOnLine(true);
            return;
        }

        if (DeviceConfig.isLing(info)) {
            boolean deviceOnline = false;
            if (mCamera != null) {
                deviceOnline = mCamera.TK_isSessionConnected();
            }
            Log.i(TAG, "设备当前状态， deviceOnline = " + deviceOnline);
            if (deviceOnline) {
                if (l2DeviceOnlineListener != null) {
                    l2DeviceOnlineListener.getDeviceOnLine(true);
                }
                // mTime starts at 0, so the countdown is restarted only once an earlier one has
                // recorded a tick above zero.
                if (mTime > 0) {
                    setTimeDown();
                }
            } else {
                // In local mode no upload or wake-up is tried; the user is only asked to retry.
                if (info.isLocalMode()) {
                    dismissWaitDialog();
                    ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                } else {
                    if (TextUtils.isEmpty(command) || command == null) {
                        dismissWaitDialog();
                        ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                    } else if (info.getBelvirexInfo() != null && info.getBelvirexInfo().getProperties() != null) {
                        String power_saving_mode = info.getBelvirexInfo().getProperties().getPower_saving_mode();
                        if (!TextUtils.isEmpty(power_saving_mode)) {
                            Log.i(TAG, "powerMode = " + power_saving_mode);
                            // Power saving mode "1" or "2" sends the command to the server instead
                            // of waking the device; any other non-empty value tries a P2P connect
                            // guarded by the 8-second timeout.
                            if (power_saving_mode.equals("1") || power_saving_mode.equals("2")) {
                                dismissWaitDialog();
                                l2SleepUpload(info.getUId(), command, uploadListener);
                            } else {
                                mP2PHandler.setListener(l2DeviceOnlineListener);
                                // The first 8 characters of the device password (all of a
                                // shorter one).
                                String password = info.getDevicePasswd();
                                password = password.substring(0, Math.min(8, password.length()));
                                if (mCamera != null) {
                                    mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword(), password);
                                }
                                requestTimeOut();
                            }
                        } else {
                            dismissWaitDialog();
                            ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                        }
                    } else {
                        dismissWaitDialog();
                        ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                    }
                }
            }
        }

        // S3 and S6 wake a disconnected camera by connecting to it; with no camera the attempt
        // fails at once with a toast.
        if (DeviceConfig.isS3(info) || DeviceConfig.isS6(info)) {
            boolean isSessionConnected = false;
            if (mCamera != null) {
                isSessionConnected = mCamera.TK_isSessionConnected();
            }
            Log.i(TAG, "isSessionConnected = " + isSessionConnected);
            if (isSessionConnected) {
                if (l2DeviceOnlineListener != null) {
                    l2DeviceOnlineListener.getDeviceOnLine(true);
                }
                // In local mode no countdown starts, so the session is not disconnected
                // automatically.
                if (!info.isLocalMode()) {
                    setTimeDown();
                }
            } else {
                if (mCamera != null) {
                    // Passes 5 * 4 = 20 as the session alive timeout and 1 to auto wake-up before
                    // connecting.
                    IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(5 * 4);
                    IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    mP2PHandler.setListener(l2DeviceOnlineListener);
                    // Cloud mode connects as admin with the first 8 password characters (a
                    // 12-character password sends 8); local mode connects as user with the
                    // camera's own password.
                    if (!info.isLocalMode()) {
                        String password = info.getDevicePasswd();
                        password = password.substring(0, Math.min(8, password.length()));
                        mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword(), password);
                        requestTimeOut();
                    } else {
                        mCamera.TK_connect(mCamera.getUID(), "user", mCamera.getPassword());
                        requestTimeOut();
                    }
                } else {
                    dismissWaitDialog();
                    ToastUtil.showToast(mActivity.getString(R.string.set_fail_try_again_later));
                }
            }
        }

    }

    /**
     * 判断本页设备是否在线；不在线时由调用方用detailDeviceOffline把指令交给服务器缓存。
     */
    public void isOnclick(L2DeviceOnlineListener l2DeviceOnlineListener) {
        // Passes no command, so a sleeping Ling device outside local mode only gets the retry
        // toast.
        isOnclick(mDevice, l2DeviceOnlineListener, null, null);
    }

    /**
     * 设备休眠：指令上传到服务器，设备下次上线时生效。
     */
    public void detailDeviceOffline(String command, UploadListener uploadListener) {
        // The dialog is closed before the upload starts, so the upload's toasts are the only
        // result shown.
        dismissWaitDialog();
        l2SleepUpload(mDevice.getUId(), command, uploadListener);
    }

    /**
     * The timeout and upload callbacks read mActivity when they run, so they use the activity set
     * most recently.
     */
    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void destroy() {

    }

    public void showWaitDialog() {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
    }

    public void dismissWaitDialog() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * Runs 8 seconds after requestTimeOut unless a channel-0 connect removes it first; it
     * disconnects, marks the device sleeping in the shared flag and closes the dialog.
     */
    Runnable timeoutRunnable = () -> {
        Log.e(TAG, "timeout");
        ToastUtil.showToast(mActivity.getString(R.string.set_fail_try_again_later));
        if (mCamera != null) {
            mCamera.TK_disconnect();
        }
        l2DeviceOnline = 2;
        dismissWaitDialog();
    };

    public void requestTimeOut() {
        // Each call adds another pending post; removeTimeOut removes all pending posts of this
        // runnable.
        mP2PHandler.postDelayed(timeoutRunnable, 8 * 1000);
    }

    public void removeTimeOut() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Last tick reported by the countdown; 0 until a countdown first ticks.
     */
    private long mTime = 0;

    /**
     * Built in the constructor, so it uses the looper of the thread that creates the helper; each
     * connect attempt replaces its listener.
     */
    private class P2PHandler extends Handler {
        private String TAG = "L2OnclickHelper";
        private L2DeviceOnlineListener listener;

        public void setListener(L2DeviceOnlineListener l2DeviceOnlineListener) {
            this.listener = l2DeviceOnlineListener;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // Read before the switch for every code; absent values come back as 0 and null.
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            switch (msg.what) {
                case 1:
                    Log.e(TAG, "P2P连接中...");
                    break;
                case 2:
                    Log.e(TAG, "P2P连接上了... avChannel = " + avChannel);
                    // Only channel 0 counts as the device being online; connects on other channels
                    // change nothing here.
                    if (avChannel == 0) {
                        removeTimeOut();
                        if (listener != null) {
                            // The flag is set and online reported only when a listener exists;
                            // online is reported 1000 ms after the connect.
                            l2DeviceOnline = 0;
                            mP2PHandler.postDelayed(() -> {
                                listener.getDeviceOnLine(true);
                            }, 1000);
                        }
                        // The countdown starts whether or not a listener is set.
                        setTimeDown();
                    }
                    break;
                case 6:
                    Log.e(TAG, "超时 :data = " + msg.what);
                    // fall through: a timeout is also handled as offline
                case 4:
                case 8:
                    Log.e(TAG, "设备离线 :data = " + msg.what);
                    dismissWaitDialog();
                    break;
                // Any other code is passed on with its channel and data.
                default:
                    setMessageFrom(avChannel, data, msg.what);
                    break;
            }
        }
    }

    /**
     * Copies channel and data into a new message for the caller's handler, keeping the same what
     * code.
     */
    private void setMessageFrom(int avChannel, byte[] data, int what) {
        Log.e(TAG, "setMessageFrom");
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        bundle.putByteArray("data", data);

        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = what;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }


    }

    /**
     * While an upgrade dialog shows, no new countdown starts. Otherwise the running countdown is
     * destroyed so only one runs, and a new one from 20 with step 1 stores each tick in mTime and
     * disconnects the camera when it finishes.
     */
    private void setTimeDown() {
        if (DialogHelper.upgradeDialog != null && DialogHelper.upgradeDialog.isShowing()) {
            return;
        }
        TimeDownUtil.getInstance().onTimeDestroy();
        TimeDownUtil.getInstance().onTimeStart(20, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long time) {
                Log.i(TAG, "time = " + time);
                mTime = time;
            }

            @Override
            public void onTimeFinish() {
                Log.i(TAG, "onTimeFinish()");
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                }
            }
        });
    }

    /**
     * Called only when the server replies with error_code "0".
     */
    public interface UploadListener {
        void uploadSuccess();
    }

    /**
     * Posts a JSON object holding the V3 header for the UID and the command; the request runs on
     * the IO scheduler and the result is handled on the main thread.
     */
    private void l2SleepUpload(String uid, String command, UploadListener uploadListener) {
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("header", HeaderHelper.getV3Header3(uid));
        localParams.put("command", command);
        Gson gson = new Gson();
        RetrofitWrapper.getV2Instance().create(DMApiV3.class)
                .l2SleepUploadData(RequestBody.create(MediaType.parse("application/json"), gson.toJson(localParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "transferDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        if (newBaseHeader != null) {
                            // Success needs error_code equal to "0", ignoring case; any other code
                            // or a null reply gives no toast and no callback.
                            if (!TextUtils.isEmpty(newBaseHeader.getError_code()) && "0".equalsIgnoreCase(newBaseHeader.getError_code())) {
                                ToastUtil.showToast(mActivity.getString(R.string.next_online_effective));
                                if (uploadListener != null) {
                                    uploadListener.uploadSuccess();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "l2SleepUpload onError: " + e);
                        ToastUtil.showToast(mActivity.getString(R.string.set_fail_try_again_later));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Connects a camera detail screen to an RTC camera. It asks the camera for device and network info
 * and parses the raw byte replies into model, firmware version, network name and address, which it
 * reports through DetailWrapperCallback. Replies arrive as messages on RtcHandler, which runs on
 * the main looper. A firmware check either asks the settings screen's presenter for update data or
 * reads an update description per model on a worker thread, storing the result in a static field
 * that doUpgrade later reads. The camera listener is registered in the constructor and onResume
 * and removed in onPause and onDestroy, while EventBus registration spans onCreate to onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateXmlParser;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.jp2p.RtcCommander;
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.RtcEasyCameraEventListener;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.tutk.IOTC.Packet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtcDetailWrapper extends BaseWrapper implements DetailAdapterInterface {

    /**
     * Holds the wrapper only weakly, so messages still queued do not keep the wrapper and its
     * Activity reachable. Because it is bound to the main looper, the dialog and callback calls
     * below run on the UI thread.
     */
    public static class RtcHandler extends Handler{

        private WeakReference<RtcDetailWrapper> mWeakReference = null;

        public RtcHandler(RtcDetailWrapper wrapper){
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference(wrapper);
        }


        @Override
        public void handleMessage(Message msg) {
            if(mWeakReference == null){
                return;
            }
            // Drops the message once the wrapper has been collected.
            if(mWeakReference.get() == null){
                return;
            }

            RtcDetailWrapper wrapper = mWeakReference.get();
            // The payload comes from the "data" key of the message bundle and is null when absent;
            // each parsing method checks for null itself.
            final byte[] data = msg.getData().getByteArray("data");
            switch (msg.what){
                case 66353:
                    // 返回设备信息
                    NormalDialog.getInstance().dismissWaitingDialog();
                    wrapper.checkNewFirmware(data);
                    break;
                case 262200:
                    // 返回wifi信息
                    NormalDialog.getInstance().dismissWaitingDialog();
                    wrapper.getNetworkCallback(data);
                    break;
                case FirmwareUpdateUtil.IOTYPE_UPGRADE_RESP:
                    // 返回升级情况
                    wrapper.upgradeRequest(data);
                    break;
                // Acts only while the waiting dialog is still showing. newUpdate selects the P2P
                // package in updateData; otherwise the upgrade uses the description in
                // fwUpdateInfo.
                case 2: // 升级信息
                    if(null==wrapper.mActivity||wrapper.mActivity.isFinishing())return;
                    if(NormalDialog.getInstance().isShowWaitingDialog()){
                        if (wrapper.mEntity.newUpdate){
                            FirmwareUpdateUtil.doFirmwareUpgradeByP2P(wrapper.mCamera,wrapper.mEntity.updateData);
                        }else{
                            FirmwareUpdateUtil.doFirmwareUpgrade(wrapper.mCamera, wrapper.mEntity.fwUpdateInfo);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Set to null in onDestroy after its pending messages are cleared.
     */
    private RtcHandler mHandler;

    private SimpleRtcCameraEventListener listener;
    private RtcCommander mRtcCommander;
    private CameraDetailEntity mEntity;
    private Activity mActivity;
    private DetailWrapperCallback mCallback;
    /**
     * Stays null when no camera is known for the UID at construction; p2pSendInstruction and
     * doUpgrade look it up again.
     */
    private RtcCamera mCamera = null;

    public RtcDetailWrapper(CameraDetailEntity entity, Activity activity
            , DetailWrapperCallback callback) {
        mEntity = entity;
        mCamera = RtcCameraManager.getCamera(mEntity.mDevice.getUId());
        mActivity = activity;
        mCallback = callback;
        mHandler = new RtcHandler(this);
        // The listener is built around mHandler, where the reply codes switched on in RtcHandler
        // are received.
        listener = new RtcEasyCameraEventListener(mHandler);
        if(mCamera != null){
            mCamera.registerCameraEventListener(listener);
            // The commander exists only when a camera was found; getFirmwareStates checks it for
            // null before sending requests.
            mRtcCommander = new RtcCommander(mCamera);
        }
    }


    @Override
    public void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback) {
        // Closes any earlier waiting dialog first, so repeated calls show only one.
        NormalDialog.getInstance().dismissWaitingDialog();
        NormalDialog.getInstance().showWaitingDialog(activity,activity.getString(R.string.data_loading_please_wait),true);
        if(mEntity.isLocalMonitor) {
            if(mRtcCommander == null || mCamera == null) {
                NormalDialog.getInstance().dismissWaitingDialog();
                return;
            }
            // The dialog stays open here; the device-info and wifi cases in RtcHandler dismiss it
            // when the replies arrive.
            mRtcCommander.getDeviceInfo();
            mRtcCommander.getNetworkConfig();
        } else if(FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion())){
            if(mRtcCommander == null) {
                NormalDialog.getInstance().dismissWaitingDialog();
                return;
            }
            mRtcCommander.getDeviceInfo();
            mRtcCommander.getNetworkConfig();
        } else if (mEntity.mDevice.getDeviceVersion() != null) {
            // newUpdate: 主动获取升级包信息；否则按型号检查固件
            if (mEntity.newUpdate){
                ArrayList<String> strings = new ArrayList<>();
                strings.add(mEntity.mDevice.getUId());
                // Sends a one-element UID list and the formatted device version to the presenter
                // held statically on NewDeviceSettingActivity.
                NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(strings, VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()));
            }else {
                checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
            }
            // Neither branch above waits for a camera reply, so the dialog is closed at once.
            NormalDialog.getInstance().dismissWaitingDialog();
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }
    @Override
    public void p2pSendInstruction(FirmwareUpdateData mData) {
        if(mCamera != null){
            if(mCamera.getConnected()){
                FirmwareUpdateUtil.doFirmwareUpgradeByP2P(mCamera, mData);
                LogUtil.i("Drew", "p2p固件升级");
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {

            // Refreshes the device bean before looking the camera up again. The listener is
            // registered before connecting so that replies are delivered.
            mEntity.mDevice = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = RtcCameraManager.getCamera(mEntity.mDevice.getUId());
            if(mCamera != null){
                mCamera.registerCameraEventListener(listener);
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again because onPause removed the listener.
        if(mCamera != null){
            mCamera.registerCameraEventListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mCamera != null) {
            mCamera.unRegisterCameraEventListener(listener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mCamera != null){
            mCamera.unRegisterCameraEventListener(listener);
        }
        if(mHandler != null){
            // Clears queued messages so that none reach the wrapper after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doUpgrade() {
        if(mCamera != null){
            if(mCamera.getConnected()){
                FirmwareUpdateUtil.doFirmwareUpgrade(mCamera, NewDeviceSettingActivity.fwUpdateInfo);
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {

            mEntity.mDevice = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = RtcCameraManager.getCamera(mEntity.mDevice.getUId());
            if(mCamera != null){
                mCamera.registerCameraEventListener(listener);
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        if(event != null) {
            // Only command 66371 closes the waiting dialog; all other responses are ignored here.
            if (66371 == event.getCmd()){
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    }

    /*
     *
     * 升级包有关（解析携带信息）
     *
     * */
    private void checkNewFirmware(final byte[] data) {
        // Layout read: bytes 0–15 hold the model string and a little-endian int at offset 32 holds
        // the firmware version. A payload shorter than 16 bytes makes arraycopy throw, and the
        // catch swallows it, so nothing is reported.
        if(data != null && data.length > 3){
            try{
                byte[] modelData = new byte[16];
                System.arraycopy(data, 0, modelData, 0, 16);
                mEntity.deviceModel = MainUtil.getString(modelData);
                LogUtil.i("设备信息：设备型号：" + mEntity.deviceModel);

                // The integer is turned into its decimal string before VersionCompareUtil formats
                // it.
                int version = Packet.byteArrayToInt_Little(data, 32);
                mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(String.valueOf(version));

                Log.i("---","222");
                // Starts the model-based update lookup before the model is reported to the
                // callback.
                checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
                mCallback.updateFirmwareInfo(MainUtil.getString(modelData));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns when the model is empty, so no update lookup happens until a device-info reply has
     * filled the model in.
     */
    private void checkNewFirmware(final String currentVersion, final String cameraModel) {
        if (TextUtils.isEmpty(cameraModel)) {
            return;
        }
        // The lookup runs on a single-thread pool, so the XML fetch stays off the UI thread, and
        // updateFirmwareStatus is called from that worker thread.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String fwXmlUrlByModel = FirmwareUpdateUtil.getFwXmlUrlByModel(cameraModel);
                    // Stored in a static field shared with doUpgrade; a later check replaces it.
                    NewDeviceSettingActivity.fwUpdateInfo = new FirmwareUpdateXmlParser()
                            .getFwUpdateInfo(fwXmlUrlByModel, currentVersion, cameraModel);
                    // A null result, meaning no update information, leaves the callback uncalled.
                    if (NewDeviceSettingActivity.fwUpdateInfo != null) {
                        mCallback.updateFirmwareStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /*
     *
     * 设备网络有关
     *
     * */
    private void getNetworkCallback(final byte[] data) {
        // Layout read: bytes 16–31 hold the network name and bytes 64–83 the address; both are
        // converted to strings and reported together.
        if (data != null && data.length > 3) {
            try {
                byte[] name = new byte[16];
                System.arraycopy(data, 16, name, 0, 16);
                byte[] address = new byte[20];
                System.arraycopy(data, 64, address, 0, 20);
                mCallback.updateNetworkInfo(MainUtil.getString(name),MainUtil.getString(address));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /*
     *
     * 开始升级
     *
     * */
    private void upgradeRequest(final byte[] data) {
        // Dismisses before validating, so even an empty or short reply closes the dialog.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (data != null && data.length > 3) {
            try {
                // The first four bytes form a little-endian result code; for example, bytes 01 00
                // 00 00 give 1, which shows the already-latest toast. A 0 opens the progress
                // dialog, -1 shows an unknown-error toast, and any other value is ignored.
                int res = Packet.byteArrayToInt_Little(data, 0);
                LogUtil.i("升级请求结果：" + res);
                if (0 == res) { // 升级
                    mCallback.openProgressDialog();
                } else if (1 == res) {
                    ToastUtil.showToast(R.string.current_latest_version_no_need_upgrade, Toast.LENGTH_SHORT);
                } else if (-1 == res) {
                    ToastUtil.showToast(R.string.unknown_error, Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

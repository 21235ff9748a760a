/*
 * Drives the camera detail settings screen for a P2P camera. It asks the camera for device info
 * and network info over IO control channel 0, decodes the binary replies and starts firmware
 * upgrades. Camera events reach a registered IOTC listener, which posts them to a Handler keyed by
 * IO type or status code. The Handler sends each message to a decoding method, and results go back
 * through DetailWrapperCallback and the shared CameraDetailEntity. onCreate must be called before
 * the EventBus subscribers fire, and onDestroy undoes the listener, Handler and EventBus setup.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateXmlParser;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TUTKDetailWrapper extends BaseWrapper implements DetailAdapterInterface {
    private Activity mActivity;
    /**
     * Null when P2PManager has no camera for the device uid; doUpgrade and p2pSendInstruction
     * retry the lookup in that case.
     */
    public MYCamera mCamera = null;
    private CameraDetailEntity mEntity;
    private DetailWrapperCallback mCallback;

    public TUTKDetailWrapper(CameraDetailEntity entity, DetailWrapperCallback callback, Activity activity){
        mEntity = entity;
        mCallback = callback;
        // The listener is registered only when a camera is found, so no events reach this wrapper
        // until a later lookup succeeds.
        mCamera = P2PManager.getInstance().getCameraByUid(mEntity.mDevice.getUId());
        mActivity = activity;
        if(null!=mCamera){
            mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        }
    }

    @Override
    public void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback) {
        // The entity and callback arguments are ignored; results go to the entity and callback
        // given to the constructor.
        getFirmwareStates(activity);
    }

    /**
     * Each callback drops events whose camera is not mCamera by reference and re-posts the rest to
     * mHandler, so decoding runs on the Handler's looper thread and not the SDK's callback thread.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {
            LogUtil.i("receiveChannelInfo, resultCode = " + resultCode);
            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionChannel", sessionChannel);
                    Message msg = mHandler.obtainMessage();
                    // The channel result code, the IO type and the session error code all share
                    // msg.what, so a code equal to a case label below takes that branch whichever
                    // callback sent it.
                    msg.what = resultCode;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int sessionChannel, int ioType, byte[] bytes) {
            LogUtil.i("receiveIOCtrlData" + sessionChannel);
            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionChannel", sessionChannel);
                    bundle.putByteArray("data", bytes);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ioType;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void receiveSessionInfo(Camera camera, int errorCode) {
            LogUtil.i("receiveSessionInfo" + errorCode);
            if (camera == mCamera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    Message msg = mHandler.obtainMessage();
                    msg.what = errorCode;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            byte[] data = msg.getData().getByteArray("data");
            switch (msg.what) {
                // device info response
                case 66353:
                    // Closes the waiting dialog that getFirmwareStates opened before it asked for
                    // device info.
                    NormalDialog.getInstance().dismissWaitingDialog();
                    checkNewFirmware(data);

                    break;
                // upgrade request response
                case FirmwareUpdateUtil.IOTYPE_UPGRADE_RESP:
                    upgradeRequest(data);
                    break;
                // network info response
                case 262200:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    getNetworkCallback(data);
                    break;
                // session connected
                case 2:
                    // An upgrade starts on connect only if the activity is alive and the waiting
                    // dialog is still showing. newUpdate chooses between sending updateData over
                    // P2P and upgrading with the parsed fwUpdateInfo.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (NormalDialog.getInstance().isShowWaitingDialog()) {

                            if (mEntity.newUpdate) {
                                // p2p升级
                                FirmwareUpdateUtil.doFirmwareUpgradeByP2P(mCamera, mEntity.updateData);
                            } else {
                                FirmwareUpdateUtil.doFirmwareUpgrade(mCamera, mEntity.fwUpdateInfo);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Reply layout: bytes 0–15 hold the model string and a little-endian int at offset 32 holds
     * the firmware version. A reply of 4 to 35 bytes passes the length check, but the copy or the
     * read then throws; the catch prints it and nothing is reported.
     */
    private void checkNewFirmware(byte[] data) {
        if (data != null && data.length > 3) {
            try {
                byte[] deviceModel = new byte[16];
                System.arraycopy(data, 0, deviceModel, 0, 16);
                // 设备型号
                mEntity.deviceModel = MainUtil.getString(deviceModel);
                LogUtil.i("设备信息：设备型号：" + mEntity.deviceModel);
                // 固件版本号
                int fwVersion = Packet.byteArrayToInt_Little(data, 32);
                String strFwVersion = String.valueOf(fwVersion);
                mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(strFwVersion);
                // 是否支持升级
                checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
                mCallback.updateFirmwareInfo(MainUtil.getString(deviceModel));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the XML for the model off the main thread and compares it with firmwareVersion. An
     * empty or null model returns with no callback at all.
     */
    private void checkNewFirmware(String firmwareVersion, final String cameraModel) {
        if (TextUtils.isEmpty(cameraModel)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    String xml = FirmwareUpdateUtil.getFwXmlUrlByModel(cameraModel);
                    FirmwareUpdateXmlParser parser = new FirmwareUpdateXmlParser();
                    mEntity.fwUpdateInfo = parser.getFwUpdateInfo(xml, firmwareVersion, cameraModel);
                    if (null != mEntity.fwUpdateInfo) {
                        // Called on the pool thread, and only when the parser found update info
                        // for this model and version.
                        mCallback.updateFirmwareStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        ThreadPool.Builder.single()
                .setImmediatelyShutdown(true)
                .builder()
                .execute(task);

    }

    /**
     * Bytes 16–31 are decoded as the first argument and bytes 64–83 as the second, so the reply
     * needs at least 84 bytes. Shorter data throws inside the try and is only printed.
     */
    private void getNetworkCallback(byte[] data) {
        if (data != null && data.length > 3) {
            try {
                byte[] deviceSSID = new byte[16], strNetMask = new byte[20];
                System.arraycopy(data, 16, deviceSSID, 0, 16);
                System.arraycopy(data, 64, strNetMask, 0, 20);

                String ddnsUrl = MainUtil.getString(deviceSSID);

                String ip = MainUtil.getString(strNetMask);
                mCallback.updateNetworkInfo(ddnsUrl, ip);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void upgradeRequest(byte[] data) {
        // Dismissed before the null check, so even an empty reply closes the dialog.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (data != null && data.length > 3) {
            try {
                // Status codes: 0 accepts the upgrade, 1 means already up to date, -1 means
                // unknown error. Any other value is ignored without feedback.
                int state = Packet.byteArrayToInt_Little(data, 0);
                LogUtil.i("升级请求结果：" + state);
                if (0 == state) {
                    // 升级
                    mCamera.TK_sendIOCtrlToChannel(0,
                            262288,
                            mEntity.bytesNull);
                    // 正在升级
                    mCallback.openProgressDialog();

                } else if (1 == state) {
                    // 当前已经是最新版本，无需升级
                    ToastUtil.showToast(R.string.current_latest_version_no_need_upgrade, 0);
                } else if (-1 == state) {
                    // unknown error
                    ToastUtil.showToast(R.string.unknown_error, 0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        // Must run before events are delivered to the @Subscribe methods, and must be paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (mCamera != null) {
            // The listener is removed first so no new messages are posted. Queued ones are then
            // dropped and the Handler nulled, so a callback already running sees null and posts
            // nothing.
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        // Only command 66371 closes the waiting dialog; other command responses are ignored.
        if (event != null && 66371 == event.getCmd()) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents events) {
        // Only logs; a null event would throw here, because there is no null check as in the other
        // handler.
        LogUtil.i("FifthCommandResponseEvents.getStatus() = " + events.getStatus());
        LogUtil.i("FifthCommandResponseEvents.getCmd() = " + events.getCmd());
    }

    /**
     * Relies on mEntity.fwUpdateInfo being set by an earlier firmware check. When the session or
     * channel 0 is down it only connects; the upgrade itself starts later from Handler case 2.
     */
    @Override
    public void doUpgrade() {
        if (mCamera != null) {
            if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
                FirmwareUpdateUtil.doFirmwareUpgrade(mCamera, mEntity.fwUpdateInfo);
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {
            // Refreshes the device bean by uid before looking the camera up again. A camera found
            // here gets the listener, since the constructor could not register it.
            mEntity.mDevice =MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = P2PManager.getInstance().getCameraByUid(mEntity.mDevice.getUId());
            if (mCamera == null) {
                return;
            }
            mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
            DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
        }
    }

    public void getFirmwareStates(Activity activity) {
        // Dismissing first keeps a single waiting dialog when the method is called again.
        NormalDialog.getInstance().dismissWaitingDialog();
        NormalDialog.getInstance().showWaitingDialog(activity,activity.getString(R.string.data_loading_please_wait),true);
        // Local-monitor devices and old firmware are queried directly over P2P; the replies come
        // back as Handler cases 66353 and 262200, which close the dialog.
        if (mEntity.isLocalMonitor) {
            if (null == mCamera) {
                NormalDialog.getInstance().dismissWaitingDialog();
                return;
            }
            mCamera.commandGetDeviceInfo();
            mCamera.TK_sendIOCtrlToChannel(0, 262199, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
        } else {
            if(FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion())){
                if (null == mCamera) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    return;
                }
                mCamera.commandGetDeviceInfo();
                mCamera.TK_sendIOCtrlToChannel(0, 262199, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
            }else if(mEntity.mDevice.getDeviceVersion()!=null){
                if (mEntity.newUpdate) {
                    ArrayList<String> deviceUidList = new ArrayList<>();
                    deviceUidList.add(mEntity.mDevice.getUId());
                    // Passes a one-item uid list and the formatted device version to the
                    // presenter; its result does not come through this class.
                    mEntity.firmwarePresenter.onGetFirmwareData(deviceUidList, VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()));
                }else {
                    // Reuses the model and version cached in the entity by an earlier device info
                    // reply. If none was stored, the empty-model check returns at once.
                    checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
                }
                // Closed at once because both branches above report their results asynchronously.
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
        if (mCamera != null) {
            if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
                FirmwareUpdateUtil.doFirmwareUpgradeByP2P(mCamera, updateData);
                LogUtil.i("Dev", "p2p固件升级");
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {
            mEntity.mDevice =MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = P2PManager.getInstance().getCameraByUid(mEntity.mDevice.getUId());
            if (mCamera == null) {
                return;
            }
            mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
            DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
        }
    }
}

/*
 * Drives a device settings screen for a camera reached either over a P2P session (a Camera found
 * by UID) or by commands dispatched through DeviceListUtil. Read requests and most setters go out
 * as IO-control packets on channel 0, or as CommandFactory commands after the shared static
 * CameraStatus.UID is set to this device. Replies come back two ways: P2P callbacks, which two
 * listeners turn into Handler messages, and EventBus events, which the onResponse subscribers
 * handle on the main thread. Both kinds of reply update the shared DeviceSettingEntity, the static
 * firmware fields on NewDeviceSettingActivity and the UI callbacks. onCreate must run before any
 * event can arrive, and onDestroy undoes the registrations.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateXmlParser;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.StringUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.raldatro.lib_mqtt.bean.cloud_storage.CouldPlayRspEvent;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.child_mode.LockChildModeResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasAddedListResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the settings adapter contract for one device. It keeps two listener/handler routes:
 * the first forwards raw P2P replies to the caller's Handler, and the second parses firmware,
 * upgrade and network replies itself in mHandlerNew.
 */
public class TUTKSettingWrapper extends BaseWrapper implements SettingAdapterInterface {
    /**
     * Shared result holder that the reply handlers fill (model, firmware version, SD card and NAS
     * flags) and that later calls read, such as imgFlip reading deviceModel and getFirmwareStates
     * reading the firmware fields.
     */
    public DeviceSettingEntity mEntity;
    /**
     * Caller-supplied handler. Both listeners check it for null before posting, so once onDestroy
     * nulls it, later P2P callbacks are dropped by both routes.
     */
    private Handler mHandler;
    /**
     * Null when P2PManager knows no camera for the UID; most P2P paths then do nothing. doUpgrade
     * and p2pSendInstruction may look it up again later.
     */
    private MYCamera mCamera;
    private SettingWrapperCallback mActionCallback;
    private Activity mActivity;
    private DetailWrapperCallback mCallback;
    /**
     * Forwards every P2P callback for mCamera to the caller's mHandler unchanged. It is registered
     * in onResume and by initDeviceStatus for newer firmware, and unregistered in onPause,
     * onDestroy and release.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            // Compares by reference, so callbacks for any other Camera object are ignored even if
            // the UID matches.
            if (mCamera != camera) {
                return;
            }
            if (mHandler == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("sessionChannel", avChannel);
            Message message = mHandler.obtainMessage();
            // Status result codes and IO-control types share msg.what, so the receiving handler
            // has to tell them apart by value alone.
            message.what = resultCode;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            if (mCamera != camera) {
                return;
            }
            if (mHandler == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("sessionChannel", avChannel);
            // The raw reply payload travels under "data"; session-info messages below carry no
            // payload, so a receiver reading "data" gets null for them.
            bundle.putByteArray("data", data);
            Message message = mHandler.obtainMessage();
            message.what = avIOCtrlMsgType;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            if (camera != mCamera) {
                return;
            }
            if (mHandler == null) return;
            Bundle bundle = new Bundle();
            Message message = mHandler.obtainMessage();
            message.what = resultCode;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    };

    /**
     * Registers only the second listener here; the first is added in onResume. Java runs field
     * initializers before the constructor body, so iRegisterIOTCListenerNew and mHandlerNew
     * already exist even though they are declared further down.
     */
    public TUTKSettingWrapper(DeviceSettingEntity entity,
                              Handler mHandler,
                              SettingWrapperCallback actionCallback,
                              Activity activity,
                              DetailWrapperCallback callback) {
        mEntity = entity;
        this.mHandler = mHandler;
        mCamera = P2PManager.getInstance().getCameraByUid(mEntity.mDevice.getUId());
        mActionCallback = actionCallback;
        mActivity = activity;
        mCallback = callback;

        if (mCamera != null) {
            mCamera.TK_registerIOTCListener(iRegisterIOTCListenerNew);
        }

    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the wrapper and runs handleMessage there. That thread must have a looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerNew = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // bt is null for session and channel results, which put no "data" into the bundle.
            // Only the payload cases below use it.
            Bundle data = msg.getData();
            byte[] bt = data.getByteArray("data");
            switch (msg.what) {
                case FirmwareUpdateUtil.IOTYPE_UPGRADE_RESP: {
                    //升级请求
                    upgradeRequest(bt);

                }
                break;
                // A session or channel result code of 2 starts an upgrade, but only while the
                // activity is alive and the waiting dialog is still showing. newUpdate picks the
                // P2P path with the static updateData; otherwise the static fwUpdateInfo is used.
                // These are the same two upgrade calls that doUpgrade and p2pSendInstruction make
                // when already connected.
                case 2: {
                    if (mActivity == null) {
                        return;
                    }
                    if (mActivity.isFinishing()) {
                        return;
                    }
                    if (NormalDialog.getInstance().isShowWaitingDialog()) {
                        if (mEntity.newUpdate) {
                            FirmwareUpdateUtil.doFirmwareUpgradeByP2P(mCamera, NewDeviceSettingActivity.updateData);
                        } else {
                            FirmwareUpdateUtil.doFirmwareUpgrade(mCamera, NewDeviceSettingActivity.fwUpdateInfo);
                        }
                    }
                }
                break;

                // The dialog is dismissed before parsing, so a null or too-short payload still
                // closes it.
                case 66353: {
                    //收到新固件检测返回的消息
                    NormalDialog.getInstance().dismissWaitingDialog();
                    checkNewFirmware(bt);
                }
                break;
                // As above, the dialog closes even when getNetworkCallback rejects the payload.
                case 262200: {
                    //获取网络环境配置的回调
                    NormalDialog.getInstance().dismissWaitingDialog();
                    getNetworkCallback(bt);
                }
                break;
            }
        }
    };
    /**
     * Same callbacks as the first listener, but messages go to mHandlerNew. It still requires
     * mHandler to be non-null, so onDestroy silences this route too.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListenerNew = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void receiveChannelInfo(Camera camera, int sessonId, int resultCode) {
            LogUtil.i("receiveChannelInfo, resultCode = " + resultCode);
            if (mCamera == camera) {
                if (mHandler == null) {
                    return;
                }
                Bundle data = new Bundle();
                data.putInt("sessionChannel", sessonId);
                Message msg = mHandler.obtainMessage();
                msg.what = resultCode;
                msg.setData(data);
                // The message is obtained from mHandler, but Handler.sendMessage sets the message
                // target to the handler it is sent through. mHandlerNew therefore processes it.
                mHandlerNew.sendMessage(msg);
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int sessonId, int avChannel, byte[] data) {//回调消息

            if (mCamera == camera) {
                if (mHandler == null) {
                    return;
                }
                Bundle mydata = new Bundle();
                mydata.putInt("sessionChannel", sessonId);
                mydata.putByteArray("data", data);
                Message msg = mHandler.obtainMessage();
                // The third argument, named avChannel here, sits where the first listener has
                // avIOCtrlMsgType, and it becomes msg.what.
                msg.what = avChannel;
                msg.setData(mydata);
                mHandlerNew.sendMessage(msg);
            }

        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            if (camera != mCamera) {
                return;
            }
            if (mHandler == null) {
                return;
            }
            Bundle data = new Bundle();
            Message msg = mHandler.obtainMessage();
            msg.what = resultCode;
            msg.setData(data);
            mHandlerNew.sendMessage(msg);

        }
    };

    // 处理固件升级请求的结果
    private void upgradeRequest(byte[] data) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (data == null) {
            return;
        }
        if (data.length <= 3) {
            return;
        }
        try {
            int result = Packet.byteArrayToInt_Little(data, 0);
            LogUtil.i("升级请求结果：" + result);
            if (result == 0) {
                mCallback.openProgressDialog();
            } else if (result == 1) {
                ToastUtil.showToast(R.string.current_latest_version_no_need_upgrade, 0);
            } else if (result == -1) {
                ToastUtil.showToast(R.string.unknown_error, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //收到新固件检测返回的消息
    private void checkNewFirmware(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length <= 3) {
            return;
        }

        try {
            byte[] model = new byte[16];
            System.arraycopy(data, 0, model, 0, 16);
            mEntity.deviceModel = MainUtil.getString(model);
            LogUtil.i("设备信息：设备型号：" + mEntity.deviceModel);
            // deviceModel is already stored when this line runs, so a failure from here on leaves
            // the model updated but the version unchanged.
            mEntity.deviceFirmwareVersion = String.valueOf(Packet.byteArrayToInt_Little(data, 32));
            mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity.deviceFirmwareVersion);
            checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
            mCallback.updateFirmwareInfo(MainUtil.getString(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SSID is 16 bytes at offset 16 and the password is 20 bytes at offset 64, so a payload needs
     * at least 84 bytes. Shorter input makes arraycopy throw, and the catch skips
     * updateNetworkInfo.
     */
    private void getNetworkCallback(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length <= 3) {
            return;
        }
        try {
            byte[] ssid = new byte[16];
            System.arraycopy(data, 16, ssid, 0, 16);

            byte[] pwd = new byte[20];
            System.arraycopy(data, 64, pwd, 0, 20);
            String ssidString = MainUtil.getString(ssid);
            String wifiStr = MainUtil.getString(pwd);


            //更新UI相关网络的信息
            mCallback.updateNetworkInfo(ssidString, wifiStr);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns at once for an empty model. Otherwise it runs on a single-thread pool, so
     * updateFirmwareStatus is called off the main thread. The parse result always overwrites the
     * static fwUpdateInfo that doUpgrade and mHandlerNew read. A null result clears it and skips
     * the callback.
     */
    private void checkNewFirmware(String deviceVersion, String model) {
        if (TextUtils.isEmpty(model)) {
            return;
        }
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String fwUpdateXML = FirmwareUpdateUtil.getFwXmlUrlByModel(model);
                    FirmwareUpdateXmlParser fwParser = new FirmwareUpdateXmlParser();
                    NewDeviceSettingActivity.fwUpdateInfo = fwParser.getFwUpdateInfo(fwUpdateXML, deviceVersion, model);
                    if (NewDeviceSettingActivity.fwUpdateInfo != null) {
                        mCallback.updateFirmwareStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends its requests one after another without waiting. Each reply arrives later through
     * whichever listeners are registered, so the order here only sets the send order. The wrapper
     * itself parses only the device-info and network replies, in mHandlerNew.
     */
    private void initDeviceStatusByP2P() {
        if (mCamera != null) {
            //获取设备信息，设备型号和固件版本
            mCamera.commandGetDeviceInfo();
            //获取录像模式
            mCamera.commandGetRecordMode();
            //获取移动侦测
            mCamera.commandGetMotionDetect();
            // 获取图像翻转
            mCamera.TK_sendIOCtrlToChannel(0,
                    66418,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
            //获取指示灯状态
            mCamera.TK_sendIOCtrlToChannel(0,
                    327685,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
            //获取自动跟踪
            mCamera.TK_sendIOCtrlToChannel(0,
                    262280,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
            //获取图像翻转(支持Led处理)
            mCamera.TK_sendIOCtrlToChannel(0,
                    327683,
                    Packet.intToByteArray_Little(0));
            // 获取录像计划
            mCamera.TK_sendIOCtrlToChannel(0,
                    262276,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
            //获取灵敏度等级
            initGetCheckSensitivity();
            //获取WiFi
            mCamera.TK_sendIOCtrlToChannel(0,
                    262199,
                    AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
            //获取 时区
            mCamera.TK_sendIOCtrlToChannel(0,
                    5024,
                    AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
            //获取人体感应状态
            mCamera.TK_sendIOCtrlToChannel(0,
                    5120,
                    AVIOCtrlDefine.SMsgAVIoctrlListPirApReq.parseContent());
        }
    }

    /**
     * Dereferences mCamera without a check; its only caller, initDeviceStatusByP2P, checks for
     * null first.
     */
    private void initGetCheckSensitivity() {
        //获取 移动侦测
        mCamera.commandGetMotionDetect();
        //获取 录像灵敏度等级
        mCamera.TK_sendIOCtrlToChannel(0,
                262264,
                AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
    }

    /**
     * 本地播放状态下的初始化
     */
    private void localInitDeviceStatusByP2P() {
        // Local-mode subset: device info plus the two video-mode reads, without the full status
        // sweep.
        if (mCamera != null) {
            //获取设备信息，设备型号和固件版本
            mCamera.commandGetDeviceInfo();
            mCamera.TK_sendIOCtrlToChannel(0,
                    66418,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
            mCamera.TK_sendIOCtrlToChannel(0,
                    262264,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {

    }

    /**
     * Pairs with onPause, so the first listener only forwards while the screen is resumed, apart
     * from the extra registration made in initDeviceStatus.
     */
    @Override
    public void onResume() {
        if (mCamera != null) {
            mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        }
    }

    @Override
    public void onPause() {
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Drops both listeners and clears pending messages on the caller's handler. Nulling
        // mHandler makes any callback that still arrives return early in both listeners.
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListenerNew);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化设备状态
     *
     * @param activity
     * @param localMode 是否是本地播放模式
     * @param callback
     */
    @Override
    public void initDeviceStatus(Activity activity, boolean localMode, InitCallback callback) {
        // Local mode hides items before initUIStatus and always shows the waiting dialog. The
        // newer-firmware branch below calls initUIStatus first and shows no dialog.
        if (localMode) {
            callback.hideSomeItems();
            callback.initUIStatus();

            NormalDialog.getInstance().showWaitingDialog(activity, activity.getString(R.string.data_getting), true);
            localInitDeviceStatusByP2P();
        } else {
            // Newer firmware asks only the buzzer here; items are hidden only when the device model
            // is known. Old firmware is queried over P2P for everything.
            if (!FirmwareUtil.isOldVersion()) {
                callback.initUIStatus();
                //隐藏一些功能取决于型号
                if (StringUtil.isNotNone(mEntity.mDevice.getDeviceModel())) {
                    callback.hideSomeItems();
                }
                //获取蜂鸣器状态（回复交给设置页的监听）
                if (mCamera != null) {
                    // Registers the caller-facing listener so the buzzer reply reaches the
                    // settings page handler, connects, and then sends the request.
                    mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
                    DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
                    mCamera.TK_sendIOCtrlToChannel(0,
                            262280,
                            AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
                }
            } else {
                //Old p2p 获取信息的方式
                NormalDialog.getInstance().showWaitingDialog(activity, activity.getString(R.string.data_getting), true);
                initDeviceStatusByP2P();
            }
        }
    }

    /**
     * The dialog is dismissed and re-shown so only one is up.
     */
    public void getFirmwareStates(Activity activity) {
        NormalDialog.getInstance().dismissWaitingDialog();
        NormalDialog.getInstance().showWaitingDialog(activity, activity.getString(R.string.data_loading_please_wait), true);
        // Local mode and old firmware ask over P2P for device info and Wi-Fi, and the dialog stays
        // up until a reply handler dismisses it (with no camera it is dismissed here). The
        // newer-firmware branch dismisses it here.
        if (mEntity.mLocalMode) {
            if (mCamera == null) {
                NormalDialog.getInstance().dismissWaitingDialog();
                return;
            }
            mCamera.commandGetDeviceInfo();
            mCamera.TK_sendIOCtrlToChannel(0, 262199, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
        } else {
            if (FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion())) {
                if (mCamera == null) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    return;
                }
                mCamera.commandGetDeviceInfo();
                mCamera.TK_sendIOCtrlToChannel(0, 262199, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
            } else {
                if (mEntity.mDevice.getDeviceVersion() != null) {

                    // newUpdate asks the static presenter for firmware data for this single UID
                    // and its formatted version. Otherwise it runs the XML check with the model
                    // and version captured from the device-info reply; if no model was captured
                    // yet, that check returns at once.
                    if (mEntity.newUpdate) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(mEntity.mDevice.getUId());
                        NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(list
                                , VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()));
                    } else {
                        checkNewFirmware(mEntity.deviceFirmwareVersion, mEntity.deviceModel);
                    }
                }
                // Reached even when the stored version is null, in which case neither lookup runs.
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity data, GetFirmwareCallback callback) {
        // Ignores data and callback; results arrive through mCallback and the handlers instead.
        getFirmwareStates(activity);
    }

    @Override
    public void initGetNetWorkWiFi() {
        // Sends the Wi-Fi list request with type 66372, while the status sweeps use 262199. The
        // reply is left to the registered listeners.
        if (mCamera == null) {
            return;
        }
        mCamera.TK_sendIOCtrlToChannel(0,
                66372,
                AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
    }

    @Override
    public void lockChildLock(int state, DeviceSettingAdapter.LockChildModeCallback callback) {
        LogUtil.d("qtr", " lockChildLock dispatch");
        // Every dispatch in this class first writes the shared static CameraStatus.UID for this
        // device. The reply returns as LockChildModeResponseEvent, and the callback argument is
        // not used.
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getChildLockMode(state));
    }

    @Override
    public void querySdCard() {
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getSdCapacity());
    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean isInCloudStorage) {
        // true maps to 1 and false to 0. The reply's value is mapped back the other way round in
        // onResponse(CouldPlayRspEvent): 0 becomes true.
        int state = 0;

        if (isInCloudStorage) {
            state = 1;
        } else {
            state = 0;
        }

        callback.dismissDialog();
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setCloudPlayState(state));
    }

    @Override
    public void doUpgrade() {
        // When session and channel 0 are up, the upgrade starts at once with the static
        // fwUpdateInfo. Otherwise it only reconnects, and the upgrade is left to mHandlerNew's
        // case 2, which also needs the waiting dialog to be showing.
        if (mCamera != null) {
            if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
                FirmwareUpdateUtil.doFirmwareUpgrade(mCamera, NewDeviceSettingActivity.fwUpdateInfo);
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {
            //先重连一次试试
            mEntity.mDevice = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = P2PManager.getInstance().getCameraByUid(mEntity.mDevice.getUId());
            if (mCamera == null) {
                return;
            }
            mCamera.TK_registerIOTCListener(iRegisterIOTCListenerNew);
            DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData updatedata) {
        // Same flow as doUpgrade, but after a reconnect mHandlerNew uses the static
        // NewDeviceSettingActivity.updateData, not this argument.
        if (mCamera != null) {
            if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
                FirmwareUpdateUtil.doFirmwareUpgradeByP2P(mCamera, updatedata);
                LogUtil.i("Milo","p2p固件升级");
            } else {
                DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            }
        } else {
            //先重连一次试试
            mEntity.mDevice = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
            mCamera = P2PManager.getInstance().getCameraByUid(mEntity.mDevice.getUId());
            if (mCamera == null) {
                return;
            }
            mCamera.TK_registerIOTCListener(iRegisterIOTCListenerNew);
            DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
        }
    }


    @Override
    public void lightSwitch(int position, DeviceSettingAdapter.LightSwitchCallback callback) {
        // position -1 means nothing was chosen. switchValues turns a valid position into the
        // action value.
        if (mCamera == null || position == -1) {
            callback.deviceParamFail();
            return;
        }
        callback.dismissDialog();
        int action = DeviceListUtil.getInstance().switchValues(position);
        // Three routes: local-mode control, an IO-control packet for old firmware, or a dispatched
        // command tagged 66390. The reply to that command is handled in the 66390 branch of
        // onResponse(FifthCommandResponseEvents). The dialog is already dismissed before any of
        // them.
        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setIndicatorSwitch(action);
        } else {
            if (FirmwareUtil.isOldVersion()) {
                mCamera.TK_sendIOCtrlToChannel(0,
                        262274,
                        AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(action));
            } else {
                CameraStatus.UID = mEntity.mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getFlipMirroCommand(action, 66390));
            }
        }
    }

    @Override
    public void automaticTrack(int position, DeviceSettingAdapter.AutomaticTrackCallback callback) {
        // Refuses to turn tracking on while an alarm sound is active. Without the voice-alarm
        // option, a buzzer value of 1 blocks it; with the option, a non-zero alarm sound selection
        // blocks it. Devices reporting getSoftwareFramework are exempt. Example: no voice alarm
        // option, buzzer 1, a position mapping to 1, framework false gives cannotSetError. Turning
        // tracking off is never blocked here.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getBuzzer() == 1
                && DeviceListUtil.getInstance().switchValues(position) == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }

        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)
                && mEntity.mDevice.getAlarmSoundSelect() != 0
                && DeviceListUtil.getInstance().switchValues(position) == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }

        // Checks the camera registered in DeviceUtil for the UID rather than mCamera, so the
        // old-firmware branch still checks mCamera separately. The dispatched reply is 66402.
        if (DeviceUtil.getCamera(mEntity.mDevice.getUId()) == null || position == -1) {
            callback.deviceParamFail();
            return;
        } else {
            int action = DeviceListUtil.getInstance().switchValues(position);
            if (mEntity.mDevice.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().setAutomaticTrack(action);
            } else {
                if (FirmwareUtil.isOldVersion()) {
                    if (mCamera == null) {
                        callback.deviceParamFail();
                        return;
                    }
                    mCamera.TK_sendIOCtrlToChannel(0,
                            327681,
                            AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(action));
                } else {
                    CameraStatus.UID = mEntity.mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getFlipMirroCommand(action, 66402));
                }
            }
        }
    }

    @Override
    public void buzzerAlarmClick(int position, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
        // Connects before sending, and sends the 0/1 status as a four-byte little-endian int. The
        // reply goes through the registered listeners.
        if (mCamera == null || position == -1) {
            callback.paramFail();
        } else {
            callback.dismissDialog();
            //蜂鸣器状态 0:关 1:开
            int buzzerStatus = DeviceListUtil.getInstance().switchValues(position);
            //设置蜂鸣器
            DeviceUtil.conAndStart(mCamera, mEntity.mDevice);
            mCamera.TK_sendIOCtrlToChannel(0,
                    262278,
                    Packet.intToByteArray_Little(buzzerStatus));
        }
    }

    @Override
    public void personTrack(int position, DeviceSettingAdapter.PersonTrackCallback callback) {

        // Same two alarm-sound guards as automaticTrack, plus a third: cruise must not be on when
        // enabling.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)
                && mEntity.mDevice.getBuzzer() == 1 && DeviceListUtil.getInstance().switchValues(position) == 1
                && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }

        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)
                && mEntity.mDevice.getAlarmSoundSelect() != 0 && DeviceListUtil.getInstance().switchValues(position) == 1
                && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }

        if ((DeviceConfig.supportCruiseSet(mEntity.mDevice)
                && mEntity.mDevice.getCruise_switch() == 1
                && DeviceListUtil.getInstance().switchValues(position) == 1)) {
            callback.cruiseOpenCannotSetError();
            return;
        }

        // Unlike lightSwitch, the dialog is dismissed after sending. The dispatched reply is
        // 66479.
        int action = DeviceListUtil.getInstance().switchValues(position);
        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setPersonTrack(action);
        } else {
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPersonTrack(action));
        }
        callback.dismissDialog();
    }

    @Override
    public void imgFlip(boolean currentState, boolean isLocalMonitor, DeviceSettingAdapter.ImgFlipCallback callback) {
        if (isLocalMonitor) {
            // Requests the opposite of currentState. Example: currentState true gives isMirror 0,
            // hence mode 0, or 3 when the model's flip status is opposite. The model comes from
            // the device-info reply.
            byte isMirror = (byte) (!currentState ? 1 : 0);
            int mode = 0;

            boolean isOpposite = OldDeviceConfig.flipStatusIsOpposite(mEntity.deviceModel);
            if (isOpposite) {
                mode = isMirror == 0 ? 3 : 0;
            } else {
                mode = isMirror == 0 ? 0 : 3;
            }
            if (mCamera == null) {
                return;
            }
            mCamera.TK_sendIOCtrlToChannel(0,
                    66416,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(0, (byte) mode));
        } else {
            // Remote path uses 3 to turn flipping on and 0 to turn it off. Only the newer-firmware
            // dispatch also sets the shared CameraStatus.mMqttUri. Its reply, 66352, maps value 0
            // to off and anything else to on.
            int mMirrorType = !currentState ? 3 : 0;
            if (FirmwareUtil.isOldVersion()) {
                if (mCamera == null) {
                    return;
                }
                mCamera.TK_sendIOCtrlToChannel(0,
                        66416,
                        AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(0, (byte) mMirrorType));
            } else {
                CameraStatus.UID = mEntity.mDevice.getUId();
                CameraStatus.mMqttUri = mEntity.mDevice.getMqttUrl();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getFlipMirroCommand(mMirrorType, 66352));
            }
        }
    }

    @Override
    public void getNasAddedList() {
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getAddedNas());
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
        // Returns before dismissing the dialog when the device or its relay value is missing. A
        // stored "1" sends 0 and any other number sends 1. A non-numeric value throws
        // NumberFormatException and nothing is sent. The stored value changes only when
        // CustomSwitchSetResponseEvent arrives.
        if (mEntity.mDevice == null || TextUtils.isEmpty(mEntity.mDevice.getRelay1Switch())) {
            return;
        }
        callback.dismissDialog();
        CameraStatus.UID = mEntity.mDevice.getUId();
        try {
            if (1 == Integer.parseInt(mEntity.mDevice.getRelay1Switch())) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 0));
            } else {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 1));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
        // Same toggle as relaySwitch1 for the second relay, tagged 66473.
        if (mEntity.mDevice == null || TextUtils.isEmpty(mEntity.mDevice.getRelay2Switch())) {
            return;
        }
        callback.dismissDialog();
        CameraStatus.UID = mEntity.mDevice.getUId();
        try {
            if (1 == Integer.parseInt(mEntity.mDevice.getRelay2Switch())) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 0));
            } else {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 1));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void supportHdrMode(boolean isOpen, boolean isLocalMonitor, DeviceSettingAdapter.HdrModeCallback callback) {
        // Sends the inverse of isOpen: false gives 1 and true gives 0. Locally it sends only when
        // isPlatformBelvirex holds. The remote reply is 66540.
        int mode = !isOpen ? 1 : 0;
        if (isLocalMonitor) {
            if (mEntity.mDevice.isPlatformBelvirex()) {
                mCamera.TK_sendIOCtrlToChannel(0,
                    805306409,
                    AVIOCTRLDEFs.SMsgAVIoctrlHdrReq.parseContent(0, mode));
            }
        } else {
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getSupportHdrMode(mode));
        }

    }

    @Override
    public void supportLcdRotation(boolean isOpen, boolean isLocalMonitor, DeviceSettingAdapter.LcdRotationCallback callback) {
        // false gives 3 and true gives 0. The remote reply arrives as ScreenFilppingEvent with cmd
        // 66554.
        int lcdRotation = !isOpen ? 3 : 0;
        Log.e("TAG", "isLocalMonitor:" + isLocalMonitor + "  lcdRotation:" + lcdRotation);
        if (isLocalMonitor) {
            if (mEntity.mDevice.isPlatformBelvirex()){
                mCamera.TK_sendIOCtrlToChannel(0,
                        805306442,
                        AVIOCTRLDEFs.SMsgAVIoctrlSetLCDRotationReq.parseContent(0, lcdRotation));
            }
        } else {
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setScreenFlipping(lcdRotation));
        }
    }

    /**
     * Form used when the reply has no status code, so mIsNewSDCard is false. The first argument is
     * stored as total capacity and the second as remaining; onResponse passes sdcard_total and
     * sdcard_free in that order.
     */
    public void setSdCardStatus(float readSize, float writeSize) {
        mEntity.mSDCardIsGet = true;
        mEntity.mIsNewSDCard = false;
        mEntity.storageTotalCapacity = readSize;
        mEntity.storageRemainCapacity = writeSize;
    }

    /**
     * Form used when a status string is present: it marks the card data as new-format and stores
     * the parsed status and exception reason too.
     */
    public void setSdCardStatus(float readSize, float writeSize, int sdcardStatus, int sdcardErrState) {
        mEntity.mSDCardIsGet = true;
        mEntity.mIsNewSDCard = true;
        mEntity.storageTotalCapacity = readSize;
        mEntity.storageRemainCapacity = writeSize;
        mEntity.sdcard_status = sdcardStatus;
        mEntity.sdcard_excepreason = sdcardErrState;
    }

    /**
     * Requires a non-null mCamera. Afterwards the camera is gone from DeviceUtil and P2PManager,
     * but mCamera still refers to it.
     */
    @Override
    public void release() {
        mCamera.TK_stopShow(0);
        mCamera.TK_disconnect();
        mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        DeviceUtil.removeCamera(mCamera);
        P2PManager.getInstance().removeCameraByUid(mCamera.getDeviceId());
    }

    @Override
    public void syncPhoneTime() {
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(Calendar.DST_OFFSET);

        // Adds the phone's zone and DST offsets to the current time and subtracts 28800000 ms.
        // Example: at UTC+2 without DST this gives now + 7200000 - 28800000, that is now -
        // 21600000 ms. The value is sent in whole seconds as a little-endian long.
        long timeInMillis = System.currentTimeMillis() - 28800000 + zoneOffset + dstOffset;

        if (mCamera == null) {
            return;
        }
        mCamera.TK_sendIOCtrlToChannel(0,
                32777,
                Packet.longToByteArray_Little(timeInMillis / 1000));
    }

    /**
     * All subscribers run on the main thread. This one acts only on cmd 66580 with status 0; any
     * other event is logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockChildModeResponseEvent responseEvent) {
        LogUtil.i("LockChildModeResponseEvent.getStatus() = " + responseEvent.getStatus() + ", getCmd() = " + responseEvent.getCmd());

        if (66580 == responseEvent.getCmd()) {
            if (responseEvent.getStatus() == 0) { // 成功
                int state = responseEvent.getChild_lock_status();
                mActionCallback.updateChildMode(state);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CouldPlayRspEvent couldPlayRspEvent) {
        LogUtil.i("CouldPlayRspEvent.getStatus() = " + couldPlayRspEvent.getStatus() + ", getCmd() = " + couldPlayRspEvent.getCmd());
        // value 0 is reported as switched on and any other value as off. Example: value 1 gives
        // updateCloudStorage(false).
        if (66440 == couldPlayRspEvent.getCmd()) {
            if (couldPlayRspEvent.getStatus() == 0) {
                int value = couldPlayRspEvent.getValue();
                boolean isSwitch = false;
                if (0 == value) {
                    isSwitch = true;
                } else {
                    isSwitch = false;
                }
                mActionCallback.updateCloudStorage(isSwitch);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomSwitchSetResponseEvent event) {
        // Stores the value as a decimal string, which relaySwitch1 and relaySwitch2 parse back.
        // The UI refresh below runs for every event, whatever its cmd.
        if (mEntity.mDevice != null && 66472 == event.getCmd()) {
            mEntity.mDevice.setRelay1Switch(String.valueOf(event.getValue()));
        }

        if (mEntity.mDevice != null && 66473 == event.getCmd()) {
            mEntity.mDevice.setRelay2Switch(String.valueOf(event.getValue()));
        }

        mActionCallback.updateRelaySwitchUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent screenFilppingEvent) {
        // The dialog is dismissed for every such event, even a failed or unrelated one.
        if (66554 == screenFilppingEvent.getCmd()) {
            if (screenFilppingEvent.getStatus() == 0) { // 成功
                Log.e("TAG", "设置LCD屏幕图像翻转--回调");
                int value = screenFilppingEvent.getValue();
                mActionCallback.updateLcdRotation(value);
            }
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        // Only cmd 66371 closes the dialog; other first-command events are left alone.
        if (event != null && 66371 == event.getCmd()) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents responseEvent) {
        LogUtil.i("FifthCommandResponseEvent.getStatus() = " + responseEvent.getStatus() + ", cmd = " + responseEvent.getCmd());
        // The checks are independent ifs, so each cmd value goes only to its matching branch.
        // 66401 is only logged, and the dialog closes for any event.
        if (66352 == responseEvent.getCmd()) {
            if (responseEvent.getStatus() == 0) { // 成功
                int value = responseEvent.getValue();
                boolean isSwitch = true;
                if (value == 0) {
                    isSwitch = false;
                } else {
                    isSwitch = true;
                }
                mActionCallback.updateImageFlipUI(isSwitch);
            }
        }
        if (66402 == responseEvent.getCmd()) {
            if (responseEvent.getStatus() == 0) {
                mActionCallback.updateAutoTrack(responseEvent.getValue());
            }
        }

        if (66390 == responseEvent.getCmd()) {
            if (responseEvent.getStatus() == 0) {
                mActionCallback.updateLightSwitch(responseEvent.getValue());
            }
        }
        if (66479 == responseEvent.getCmd()) {
            if (responseEvent.getStatus() == 0) {
                mActionCallback.updatePersonTrackSwitchUI(responseEvent.getValue());
            }
        }
        if (66401 == responseEvent.getCmd()) {
            if (responseEvent.getStatus() == 0) {
                Log.i("upgrade", "MQTT 查询升级进度回调 status = " + responseEvent.getStatus());
            }
        }
        if (66540 == responseEvent.getCmd()) {
            if (responseEvent.getStatus() == 0) {
                mActionCallback.updateHdrMode(responseEvent.getValue());
            }
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent sdCapacityResponseEvent) {
        // An empty status selects the short form. Otherwise the status must parse as an int, for
        // example "2" gives status 2. A non-numeric status is caught and leaves the SD card fields
        // unchanged.
        if (TextUtils.isEmpty(sdCapacityResponseEvent.getSdcard_status())) {
            setSdCardStatus(sdCapacityResponseEvent.getSdcard_total(), sdCapacityResponseEvent.getSdcard_free());
        } else {
            try {
                int sdcard_status = Integer.parseInt(sdCapacityResponseEvent.getSdcard_status());
                setSdCardStatus(sdCapacityResponseEvent.getSdcard_total(),
                        sdCapacityResponseEvent.getSdcard_free(),
                        sdcard_status,
                        sdCapacityResponseEvent.getSdcard_excepreason());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasAddedListResponseEvent nasAddedListResponseEvent) {
        LogUtil.i("getgetStatus", nasAddedListResponseEvent.getStatus() + "大小");
        // A non-zero status leaves both NAS flags as they were. On success an empty or null list
        // marks NAS as not added.
        if (nasAddedListResponseEvent.getStatus() == 0) {
            mEntity.mIsGetNas = true;
            if (null != nasAddedListResponseEvent.getSamba_list() && nasAddedListResponseEvent.getSamba_list().size() > 0) {
                mEntity.mIsNasAdded = true;
            } else {
                mEntity.mIsNasAdded = false;
            }
        }
    }

    @Override
    public void setDeviceId(String deviceId) {

    }

    /**
     * UI hooks called by initDeviceStatus. The local path calls hideSomeItems before initUIStatus;
     * the newer-firmware path calls initUIStatus first and hides items only when a model is known.
     */
    public interface InitCallback {
        void initUIStatus();

        void hideSomeItems();
    }
}

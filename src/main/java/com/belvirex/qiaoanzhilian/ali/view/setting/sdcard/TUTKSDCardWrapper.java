/*
 * Reads and changes a camera's SD card settings: capacity and card state, record mode and weekly
 * record schedule, and card formatting with progress. In local mode or on old firmware it talks to
 * the device directly, through a TUTK Camera (IOCTRL to channel 0) and/or an RtcCamera (user
 * data); otherwise it dispatches MQTT commands through DeviceListUtil and gets the replies as
 * EventBus events. Direct replies arrive on listener callbacks, are posted as Messages keyed by
 * command code, decoded in mHandler and passed to SDCardWrapperCallback, with decoded state kept
 * in the shared SDCardSettingEntity. Call onCreate before any query so EventBus replies are
 * caught, and onResume so direct replies are heard.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCommander;
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCardFormatProgressResponseEvent;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Does no UI work itself: every decoded result goes to mCallback, and the only state it owns
 * besides listeners is the handler and the progress runnable.
 */
public class TUTKSDCardWrapper extends BaseWrapper implements SDCardSettingFunction {
    private SDCardSettingEntity mEntity;
    private Activity mActivity;
    private SDCardWrapperCallback mCallback;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] data = bundle != null ? bundle.getByteArray("data") : null;
            // Messages with no "data" byte array are dropped here, which includes every message
            // from receiveChannelInfo and receiveSessionInfo, since those put no "data" into the
            // bundle.
            if (data == null || data.length <= 0) {
                return;
            }

            switch (msg.what) {

                case 66323: {
                    LogUtil.e("leleTest", "IOTYPE_USER_IPCAM_GETRECORD_RESP" + Arrays.toString(data));
                    try {
                        // The whole raw response is kept so setRecordPlan can patch the record
                        // type into it and send it back unchanged otherwise.
                        mEntity.recordData = data;

                        // The record type is a little-endian int at byte offset 4.
                        mEntity.recordType = Packet.byteArrayToInt_Little(data, 4);
                        mCallback.setRecordSwitchBackground();
                        // Any ArrayIndexOutOfBoundsException from a short payload inside this
                        // parse is caught by the catch below, not by the method's own catch.
                        analysisVideoTimeSchedule(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                // set record mode response; on failure the local switch state is reverted
                case 66321: {
                    try {
                        // Result code is the little-endian int at offset 0; zero is success.
                        int result = Packet.byteArrayToInt_Little(data, 0);
                        if (result == 0) {
                            ToastUtil.showToast(R.string.set_video_success, 0);
                        } else {
                            // Any nonzero type flips to 0 and 0 flips to 1, so only the values 0
                            // and 1 round-trip; for example a rejected change to 1 puts the switch
                            // back to 0.
                            if (mEntity.recordType == 0) {
                                mEntity.recordType = 1;
                            } else {
                                mEntity.recordType = 0;
                            }
                            ToastUtil.showToast(R.string.set_video_fail, 0);
                        }
                        mCallback.setRecordSwitchBackground();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

                // device info response with SD card capacity and state
                case 66353: {
                    try {
                        // Total size at offset 40 and free size at offset 44, both little-endian
                        // ints; byte 48 is the card-present flag.
                        int Size = Packet.byteArrayToInt_Little(data, 40);
                        int FreeSize = Packet.byteArrayToInt_Little(data, 44);
                        int sd_exist = data[48];
                        // Only when the flag is exactly 1 are the status bytes at 49 and 50 passed
                        // on; any other value uses the two-argument callback with sizes alone.
                        if (sd_exist == 1) {
                            byte status = data[49];
                            byte recordingStatus = data[50];
                            byte errorReason = data[51];
                            mCallback.getSdCardCallBack(Size, FreeSize, status, recordingStatus);

                        } else {
                            mCallback.getSdCardCallBack(Size, FreeSize);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                // format storage response
                case 66433:
                    // Format result byte at offset 4; unlike the other cases this one has no try,
                    // so a payload of 4 bytes or fewer throws out of handleMessage.
                    byte status = data[4];
                    mCallback.sdcardFormatCallback(status);
                    break;
                case 327686:
                    // The first payload byte is stored on the device model as record quality
                    // before the UI is refreshed.
                    mEntity.mSetting.mDevice.setRecordQuality(data[0]);
                    mCallback.setRecordQuality();
                    break;

                case 327688:
                    try {

                        // Only refreshes the UI; the payload is not read.
                        mCallback.setRecordQuality();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 262229:
                    try {
                        // State int at offset 136; values other than -1 and -2 do nothing beyond
                        // closing the waiting dialog.
                        int strMsg = Packet.byteArrayToInt_Little(data, 136);
                        if (strMsg == -1) {//sd卡异常
                            mCallback.startFormatSDCard(mActivity.getString(R.string.sd_error), mActivity.getString(R.string.sdCard_exception_remind), false);

                        } else if (strMsg == -2) {//sd卡格式化
                            mCallback.sdCardFormatResult();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // Runs after every message that carried data, including unknown codes, so any direct
            // reply closes the waiting dialog shown by setRecordPlan.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    private Runnable runnable;
    private RtcCommander mRtcCommander;
    /**
     * Forwards RTC user data to the handler with the command code as msg.what; a null data array
     * is still posted and then dropped by the handler.
     */
    private SimpleRtcCameraEventListener listener = new SimpleRtcCameraEventListener() {
        @Override
        public void onReceiveUserData(int avIOCTRLDEFs, @Nullable byte[] data) {
            super.onReceiveUserData(avIOCTRLDEFs, data);
            if (mHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", data);
                Message message = mHandler.obtainMessage();
                message.what = avIOCTRLDEFs;
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * Builds the record schedule from a get-record response: start time from 32 bytes at offset
     * 40, end time from 32 bytes at offset 72, each cut to its first 8 characters, and seven
     * little-endian day flags at offsets 12, 16, ... 36. A payload shorter than 104 bytes throws
     * out of the arraycopy and is caught by the handler.
     */
    private void analysisVideoTimeSchedule(byte[] data) {
        try {

            byte[] byStartTime = new byte[32];
            System.arraycopy(data, 40, byStartTime, 0, 32);
            String startTime = new String(byStartTime, "UTF-8");

            byte[] byEndTime = new byte[32];
            System.arraycopy(data, 72, byEndTime, 0, 32);
            String endTime = new String(byEndTime, "UTF-8");

            if (startTime.length() > 8) {
                startTime = startTime.substring(0, 8);
            }

            if (endTime.length() > 8) {
                endTime = endTime.substring(0, 8);
            }
            LogUtil.e("leleTest", "startTime=" + startTime + "endTime=" + endTime);
            List<Integer> mList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                int weekdays = Packet.byteArrayToInt_Little(data, 12 + i * 4);
                // Day i is listed as i + 1 only when its flag is exactly 1; for example flags of 1
                // at offsets 16 and 20 (i = 1 and 2) give week [2, 3].
                if (weekdays == 1) {
                    mList.add(i + 1);
                }
            }
            LogUtil.e("leleTest", "week=" + mList);
            CommonScheduleBean recordSchedule = new CommonScheduleBean();
            recordSchedule.setStart_time(startTime);
            recordSchedule.setStop_time(endTime);
            recordSchedule.setWeek(mList);
            mEntity.mSetting.mDevice.setRecordSchedule(recordSchedule);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards only events from the entity's own Camera instance, so callbacks for other cameras
     * sharing the listener API are ignored.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int avIOCTRLDEFs) {
            LogUtil.i("receiveChannelInfo" + avIOCTRLDEFs);
            if (mEntity.mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionChannel", avChannel);
                    Message message = mHandler.obtainMessage();
                    message.what = avIOCTRLDEFs;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCTRLDEFs, byte[] data) {
            LogUtil.i("receiveIOCtrlData" + avChannel);
            if (mEntity.mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionChannel", avChannel);
                    bundle.putByteArray("data", data);
                    Message message = mHandler.obtainMessage();
                    message.what = avIOCTRLDEFs;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            LogUtil.i("receiveSessionInfo" + resultCode);
            if (camera == mEntity.mCamera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    Message message = mHandler.obtainMessage();
                    message.what = resultCode;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Only stores references; no listener or EventBus registration happens until the lifecycle
     * methods run.
     */
    public TUTKSDCardWrapper(Activity activity, SDCardSettingEntity entity, SDCardWrapperCallback callback) {
        this.mCallback = callback;
        this.mActivity = activity;
        this.mEntity = entity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Required for the onResponse subscribers; must stay paired with the unregister in
        // onDestroy, or EventBus keeps this wrapper alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed again here as well as in onStop, so destroying without a prior
        // stop still detaches them.
        Camera camera = mEntity.mCamera;
        if (camera != null) {
            camera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }

        RtcCamera rtcCamera = mEntity.mRtcCamera;
        if (rtcCamera != null) {
            rtcCamera.unRegisterCameraEventListener(listener);
        }

        if (mHandler != null) {
            // Clears queued replies and any pending progress runnable; nulling the handler makes
            // late listener callbacks and getSDCardFormatProgress skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Clearing the raw record data makes setRecordPlan refuse until a new get-record reply
        // arrives.
        mEntity.recordData = null;
        mEntity.isSetSdCard = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Listeners are attached only between onResume and onStop, so direct replies that arrive
        // while stopped are lost; queries should be sent after this.
        super.onResume();
        Camera camera = mEntity.mCamera;
        if (camera != null) {
            camera.TK_registerIOTCListener(iRegisterIOTCListener);
        }

        RtcCamera rtcCamera = mEntity.mRtcCamera;
        if (rtcCamera != null) {
            rtcCamera.registerCameraEventListener(listener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Camera camera = mEntity.mCamera;
        if (camera != null) {
            camera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }

        RtcCamera rtcCamera = mEntity.mRtcCamera;
        if (rtcCamera != null) {
            rtcCamera.unRegisterCameraEventListener(listener);
        }
    }

    @Override
    public void querySDCard() {
        if (mEntity.mSetting.mLocalMode) {
            Camera camera = mEntity.mCamera;
            if (camera == null && mEntity.mRtcCamera == null) {
                mActivity.finish();
                return;
            }
            if (camera != null) {
                camera.TK_sendIOCtrlToChannel(0, 66352, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
                mEntity.mCamera.TK_sendIOCtrlToChannel(0, 327685, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
                // Four zero bytes are sent as this request's payload.
                byte[] buffer = new byte[4];
                mEntity.mCamera.TK_sendIOCtrlToChannel(0, 66322, buffer);
            }

            if (mEntity.mRtcCamera != null) {
                // A new RtcCommander is created on every query, bound to the entity's current
                // RtcCamera.
                mRtcCommander = new RtcCommander(mEntity.mRtcCamera);
                mRtcCommander.getSDCardState();
                mRtcCommander.getRecordEffect();
                mRtcCommander.getRecordMode();
            }

        } else {

            if (FirmwareUtil.isOldVersion()) {
                Camera camera = mEntity.mCamera;
                if (camera == null) {
                    mActivity.finish();
                    return;
                }

                camera.TK_sendIOCtrlToChannel(0, 66352, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
            } else {
                mCallback.setRecordQuality();
                // CameraStatus holds static fields, so the UID and MQTT URI written here are
                // shared with anything else that reads them.
                CameraStatus.UID = mEntity.mSetting.mDevice.getUId();
                CameraStatus.mMqttUri = mEntity.mSetting.mDevice.getMqttUrl();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getSdCapacity());
                // the camera's record type, which the record plan sends along
                DeviceListUtil.getInstance().dispatch(CommandFactory.queryVideoPlanTimePeriod());

            }
        }
    }

    @Override
    public void setRecordPlan() {
        // Needs a stored get-record response; without one the user is told to re-read the record
        // mode and nothing is sent.
        if (mEntity.recordData == null || mEntity.recordData.length < 4) {
            ToastUtil.showToast(R.string.record_mode_abnormal_re_get, 0);
            return;
        }

        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);

        // Overwrites bytes 4 to 7 of the stored response with recordType in little-endian order,
        // then resends the whole buffer to each transport present; the waiting dialog stays up
        // until a direct reply reaches the handler.
        System.arraycopy(Packet.intToByteArray_Little(mEntity.recordType), 0, mEntity.recordData, 4, 4);
        if (mEntity.mCamera != null) {
            mEntity.mCamera.TK_sendIOCtrlToChannel(0, 66320, mEntity.recordData);
        }

        if (mEntity.mRtcCamera != null) {
            mEntity.mRtcCamera.sendUserData(66320, mEntity.recordData);
        }

    }

    @Override
    public void doSDCardFormat() {
        // Local mode or old firmware formats directly on every transport present; otherwise a
        // single MQTT format command is dispatched for the device UID written first.
        if (mEntity.mSetting.mLocalMode || FirmwareUtil.isOldVersion()) {
            Camera camera = mEntity.mCamera;
            if (camera != null) {
                camera.TK_sendIOCtrlToChannel(0, 66432, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(1));
            }

            RtcCamera rtcCamera = mEntity.mRtcCamera;
            if (rtcCamera != null) {
                rtcCamera.sendUserData(66432, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(1));
            }
        } else {
            CameraStatus.UID = mEntity.mSetting.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getSDCardFormat());
        }
    }

    /**
     * Requests progress once and (re)arms the runnable 10 seconds out; removing it first keeps at
     * most one pending copy. setRunnable must have been called before, or a null runnable is
     * posted.
     */
    @Override
    public void getSDCardFormatProgress() {
        CameraStatus.UID = mEntity.mSetting.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getSdCardFormatProgress());
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 10 * 1000);
        }
    }

    @Override
    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }


    //----------------------------------格式化进度读取↓---------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCardFormatProgressResponseEvent event) {
        // A progress reply cancels the pending runnable, so the runnable only runs if no reply
        // comes within 10 seconds.
        if (66456 == event.getCmd()) {
            if (mHandler != null) mHandler.removeCallbacks(runnable);
            mCallback.sdcardFormatProgress(event.getValue(), false);
        }
    }

    //----------------------------------格式化进度读取↑---------------------

    /**
     * 第一个命令响应
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent response) {
        LogUtil.i("getStatus = " + response.getStatus());
        LogUtil.i("getCmd" + response.getCmd());
        // Handles the reply to command 66354; other commands only close the waiting dialog below.
        if (66354 == response.getCmd()) {
            mCallback.dismissFormatSdWaitDialog();
            if (response.getStatus() == 0) {

                // Grouped by Java precedence as (device non-null and feature list contains 2030)
                // or the device's format-progress support flag.
                if (mEntity.mSetting.mDevice != null
                        && mEntity.mSetting.mDevice.getFeatureList() != null
                        && mEntity.mSetting.mDevice.getFeatureList().contains(2030)
                        || mEntity.mSetting.mDevice.getSupportSdcardFormattingProg()) {
                    CameraStatus.UID = mEntity.mSetting.mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getSdCardFormatProgress());
                    mCallback.showSdCardProgressDialog(mActivity.getString(R.string.formatting));
                    if (mHandler != null) {
                        mHandler.removeCallbacks(runnable);
                        // Same 10-second runnable arming as getSDCardFormatProgress, started when
                        // formatting is accepted.
                        mHandler.postDelayed(runnable, 10 * 1000);
                    }

                } else {
                    mCallback.showSdCardFormatSuccess();
                }
            } else if (response.getStatus() == -1) {
                ToastUtil.showShort(R.string.sdcard_formatting_failed);
            }
        }
        // Runs for every FirstCommandResponseEvent, whatever its command.
        NormalDialog.getInstance().dismissWaitingDialog();
    }


    /**
     * 设备的录像计划：录像类型和计划记在设备上（时间段页从计划开始）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewVideoParamResponseEvent response) {
        // Only a successful video-plan reply updates the device model: record type as a string,
        // and the schedule converted by TimePeriodPlanSetActivity.recordPlan when present.
        if (response.getCmd() == CommandFactory.CMD_VIDEO_PLAN && response.getStatus() == 0) {
            mEntity.mSetting.mDevice.setRecordType(String.valueOf(response.getRecord_type()));
            if (response.getNewrecord_schedule() != null) {
                mEntity.mSetting.mDevice.setRecordSchedule(TimePeriodPlanSetActivity.recordPlan(response.getNewrecord_schedule()));
            }
        }
    }

    /**
     * 读取存储状态容量
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent response) {

        LogUtil.i("getSdcard_total", response.getSdcard_total() + "大小");

        // An empty status string means only sizes are reported, through the two-argument callback.
        if (TextUtils.isEmpty(response.getSdcard_status())) {
            mCallback.getSdCardCallBack(response.getSdcard_total(), response.getSdcard_free());
        } else {
            try {
                // A status that does not parse as an integer is caught and logged, and then no
                // callback is made at all.
                int storageStatus = Integer.parseInt(response.getSdcard_status());
                mCallback.getSdCardCallBack(response.getSdcard_total(), response.getSdcard_free(), storageStatus, response.getSdcard_excepreason());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

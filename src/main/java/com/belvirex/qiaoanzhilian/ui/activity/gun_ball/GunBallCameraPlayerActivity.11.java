package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerActivity  extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {

    private String TAG = "GunBallCameraPlayerActivity";

    String deviceModel;

    //---------------------------------------------------------------------------------------
    // 变量参数
    //---------------------------------------------------------------------------------------

    private boolean isOnTouchCall = false ;

    /**
     * Reset to 0 when a decode succeeds.
     */
    private int retryCount;

    private boolean softMonitorPrepare = false;

    private boolean softMonitorPrepare2 = false;

    boolean fourSelected ;

    boolean  clearSession ;

    /**
     * Checked by P2PHandler so messages arriving after teardown are ignored.
     */
    private boolean isDestroyed;


    //---------------------------------------------------------------------------------------
    // 启动 、暂停 、销毁 activity
    //---------------------------------------------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_camera_player_tutk;
    }

    @Override
    protected void timeStopPlay() {
    }
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;

    @Override
    protected boolean isShowGuide() {
        return false;
    }

    //---------------------------------------------------------------------------------------
    // PTZ :  上/下/左/右
    //---------------------------------------------------------------------------------------

    @BindView(R.id.iv_land_ptz_control_left)
    ImageView iv_land_ptz_control_left;
    @BindView(R.id.iv_land_ptz_control_right)
    ImageView iv_land_ptz_control_right;
    @BindView(R.id.iv_land_ptz_control_top)
    ImageView iv_land_ptz_control_top;
    @BindView(R.id.iv_land_ptz_control_bottom)
    ImageView iv_land_ptz_control_bottom;

    /**
     * 触摸云台
     * @param switchid
     * @param getaction
     */
    private void updatePtzControlUI( int switchid,MotionEvent getaction){
        // ACTION_DOWN only shows the pressed image and MOVE does nothing. Any other action, such
        // as UP or CANCEL, restores the image and sends the same release payload for every
        // direction.
        switch (switchid) {

            case 501://左
                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));
                }
                break;

            case 502://右
                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));
                }
                break;
            case 503: //上

                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));
                }
                break;
            case 504://下

                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));

                }
                break;


        }

    }

    private ScheduledExecutorService scheduledExecutor;

    /**
     * 移动
     */
    private void updateAddOrSubtract(final int direction) {
        // Any earlier repeater is stopped first, so only one direction can ever repeat at a time.
        stopAddOrSubtract();

        // A new executor is needed for each press because shutdownNow leaves the old one unusable.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Fires once at once, then again 300 ms after each run ends. Holding a direction for one
        // second posts about four step messages (at 0, 300, 600 and 900 ms).
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                final Message msg = new Message();
                msg.what = direction;
                mP2PHandler.sendMessage(msg);
                LogUtil.e("sendMessage msg = " + msg);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止切换
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        // Step messages already queued would still move the camera after release, so all four
        // direction codes are dropped from the queue.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * The two flags together encode three states: ready (true, false), no card detected (false,
     * true), and card present but not usable (false, false). The code here never sets both to
     * true.
     */
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    /**
     * 获取SDCard
     * @param buf
     */
    private void handleSDCardCallback(byte[] buf) {
        try {
            // Byte 48 picks the reply layout: 0 is the old format, 1 the new one. Any other value
            // leaves both flags unchanged. A reply too short to index throws, the exception is
            // caught here, and the flags keep their previous values.
            byte byCardType = buf[48];
            if (byCardType == 0) {
                oldSDCard(buf);
            } else if (byCardType == 1) {
                newSDCard(buf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 老设备的Card回调逻辑处理
     *
     * @param buf
     */
    private void oldSDCard(byte[] buf) {
        try {
            // Both values are little-endian ints at offsets 40 and 44.
            int byNormal = P2PPacket.byteArrayToInt_Little(buf, 40);
            int totalByte = P2PPacket.byteArrayToInt_Little(buf, 44);
            // 0 means no card detected, -1 means a card is present but not ready, and any other
            // value counts as ready.
            if (byNormal == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (byNormal == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }

    /**
     * 新设备的Card回调逻辑处理
     *
     * @param buf
     */
    private void newSDCard(byte[] buf) {
        try {
            byte byNormal = buf[49];
            byte byEnough = buf[50];
            byte bySdNeedForm = buf[51];
            // Status byte: 0 and unknown values count as ready, 4 is no card, 1 and 2 mean present
            // but not ready.
            if (byNormal == 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byNormal == 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (byNormal == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (byNormal == 3) {
                /* 需要格式化 */
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted),
                            getString(R.string.format_sd), getString(R.string.cancel), true);
                    normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                            Intent intent = new Intent();
                            intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                            intent.putExtra("DEVICE_INFO", mDeviceInfo);
                            intent.setClass(GunBallCameraPlayerActivity.this, NewSDCardActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                // A card that needs formatting still counts as ready. The format prompt appears
                // only when the device's selfDevice() check is true.
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byNormal == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // A zero or negative total marks the card not ready but never "not detected". Only the P2P
        // callbacks set that state.
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }


    /**
     * Holds the activity weakly so queued messages do not keep a finished screen in memory. Every
     * message is dropped once the activity is collected or marked destroyed.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallCameraPlayerActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerActivity activity) {
            activityWeakReference = new WeakReference<GunBallCameraPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activityWeakReference.get() == null){
                return;
            }
            GunBallCameraPlayerActivity activity = activityWeakReference.get();
            if(activity.isDestroyed){
                return;
            }
            // getData() gives an empty bundle when none was attached, so the direction messages
            // read buf as null. Only cases that do not touch buf may be posted without data. The
            // defaults are channel 0, ret -1 and listenRet false.
            Bundle bd = msg.getData();
            int avIndex = bd.getInt("avChannel");
            byte[] buf = bd.getByteArray("data");
            int result = bd.getInt("ret", -1);
            Boolean mutex = bd.getBoolean("listenRet", false);
            switch (msg.what) {
                case 121:
                    //绑定 Surface
                    activity.handleMsgSetSurface();
                    break;

                case 120:
                    activity.receiveSnapshotCommand();
                    break;

                case 100:
                    activity.handleSnapShowSuccess();
                    break;

                case 2:
                    Log.e(activity.TAG, "xyz, CONNECTION_STATE_CONNECTED，P2P连接上了");
                    activity.handleConnected(avIndex);
                    break;

                case 3:
                    LogUtil.e(activity.TAG, "xyz, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;

                case 4:
                case 6:
                case 8:
                    Log.i(activity.TAG, "连接失败：" + msg.what);

                    // While fourSelected is set, connection failures are only logged and no
                    // reconnect is started.
                    if(activity.fourSelected){

                        return;
                    }
                    activity.reconnect();
                    break;

                case 5:
                    LogUtil.e(activity.TAG, "xyz, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    activity.handlePasswordError();
                    break;

                case 11:
                    LogUtil.e(activity.TAG, "xyz, CONNECTION_STATE_DEVICE_MAX_SESSION，超过最大连接了？");
                    break;

                case 10:
                    activity.handleConnectSleep();
                    break;
                case 101:
                    //解码成功，开启音频 状态栏
                    Log.i(activity.TAG, "101 解码成功回调");
                    // A successful decode clears the retry count and the prepare and session
                    // flags, so later failures start their retries from zero.
                    activity.retryCount = 0;
                    activity.clearSession = false;
                    activity.softMonitorPrepare = false;
                    activity.softMonitorPrepare2 = false;
                    activity.initVoiceAndVideoParams();
                    activity.initAudioFormat(activity.audioFormat);
                    activity.mStatusManager.setupLivingStatus(true);
                    activity.mUERefresher.showPlayerContent();
                    // Time zone, zoom, clarity and flip are requested only after the living status
                    // has been set up above.
                    if (activity.mStatusManager.getLivingStatus()) {
                        //请求设置时区
                        activity.mP2PCommander.getTimeZone(activity.mDeviceInfo);
                        activity.mP2PCommander.getZoom();
                        activity.mP2PCommander.getClarity();
                        activity.mP2PCommander.getFlip();
                        //本地模式下同步手机时间
                        if (activity.mDeviceInfo.isLocalMode()) {
                            activity.mP2PCommander.syncPhoneTime();
                        }
                    }
                    activity.mP2PCommander.getOverexposure();
                    //获取音量大小
                    if (DeviceConfig.GetSupportVolume(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getVolume();
                    }
                    activity.mMonitorPortInitHeight = activity.mSoftMonitor.getHeight();
                    // A talk press made before video was ready is replayed once here, then
                    // cleared.
                    if (activity.isOnTouchCall) {
                        activity.mSpeakingPortraitImgViewNew.performClick();
                        activity.isOnTouchCall = false;
                    }
                    activity.startAVFilter();
                    break;
                case 811:
                    Log.e(activity.TAG, "811获取音频输出流回调");
                    activity.handleAudioOutputStream(buf);
                    break;
                case 5025:
                    activity.handleDeviceTimezone(buf);
                    break;

                case 5043:
                    activity.handleNewDeviceTimezone(buf);
                    break;
                case 66073:
                    // The session id is a little-endian int at offset 0 and is stored globally,
                    // not on this activity.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(buf, 0);
                    break;
                case 66337:
                    Log.e(activity.TAG, "设置视频清晰度回调");
                    activity.handleVideoDefinition(buf);
                    break;
                case 66353:
                    try {
                        // The model name is the first 16 bytes. It has its own catch so the SD
                        // card parse below still runs if the copy fails. The flip case reads
                        // deviceModel, so its handling depends on this reply having arrived first.
                        byte[] modelBytes = new byte[16];
                        System.arraycopy(buf, 0, modelBytes, 0, 16);
                        activity.deviceModel = MainUtil.getString(modelBytes);
                        LogUtil.i("设备信息：设备型号：" + activity.deviceModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.handleSDCardCallback(buf);
                    break;
                case 66419:
                    LogUtil.i("获取翻转回调:"+buf.length);
                    // Flip state from this reply is applied only in local mode.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        // Some models report flip inverted: for them a 0 in byte 4 means flipped.
                        // The picture is flipped only when flipping is supported and flipMirror is
                        // non-zero.
                        if (OldDeviceConfig.flipStatusIsOpposite(activity.deviceModel)) {
                            int flipMirror = buf[4] == 0 ? 1 : 0;
                            activity.mDeviceInfo.setFlipMirror(flipMirror);
                            activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                        } else {
                            int flipMirror = buf[4] != 0 ? 1 : 0;
                            activity.mDeviceInfo.setFlipMirror(flipMirror);
                            activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                        }
                    }
                    break;

                case 262291:
                    //过曝提示
                    byte exposure_value = buf[0];
                    // The exposure value is the first byte of the reply.
                    LogUtil.i("过曝提示回调:"+buf.length +"  exposure_value:"+exposure_value);
                    activity.crossFade(exposure_value);
                    break;

                case 805306378:
                    Log.e(activity.TAG, "设置音量回调");
                    activity.setDeviceVolume(buf);
                    break;

                case 805306380:
                    activity.getDeviceVolume(buf);
                    break;

                case 97:
                    activity.handleSpeakingCallback(result);
                    break;
                case 96:
                    activity.audioVolumeCallback(mutex);
                    break;

                case 95:
                    activity.handleSidCmd(msg);
                    break;

                case 66339:
                    Log.e(activity.TAG, "视频清晰度回调");
                    // The definition is byte 4 of the reply. It is stored before the switch UI is
                    // updated.
                    activity.mPreviewDefinition = buf[4];
                    activity.getVideoQualitySwitch(activity.mPreviewDefinition);
                    break;

                // 云台转动：画面翻转时方向取反
                case 501:
                    Log.e(activity.TAG, "云台--> 左");
                    // When the image is flipped and flipping is supported, each direction sends
                    // the opposite code (3 and 6 swap, as do 1 and 2), so the camera moves the way
                    // the user sees on screen.
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502:
                    Log.e(activity.TAG, "云台--> 右");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503:
                    Log.e(activity.TAG, "云台--> 上");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504:
                    Log.e(activity.TAG, "云台--> 下");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;

                default:
                    break;
            }
        }
    }

}

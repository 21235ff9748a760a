package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.lang.ref.WeakReference;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;

    /** 四分屏选中标志 */
    public boolean fourSelected;

    private boolean isOnTouchCall = false;
    private int declineLevel;
    /** 软件监视画面的原始高度 */
    private int mMonitorPortInitHeight;
    private int getmSoftMonitorHeight;

    private Boolean isTalkSimplex;
    private int aoVolume;
    private int aiVolume;

    public UERefresher mUERefresher;

    public Handler mP2PHandler;

    /** 是不是局域网 */
    public boolean isLocalMonitor = false;
    public String capacity;

    /** 延时隐藏云台位置视图 */
    public static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(CameraPlayerNewActivity activity) {
            // Messages run on the main thread, so the view calls in handleMessage are made on the
            // UI thread.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference != null && mWeakReference.get() != null && msg != null) {
                CameraPlayerNewActivity activity = mWeakReference.get();
                // Nothing is touched once the activity is finishing or destroyed, or once the weak
                // reference has been cleared.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (activity.fourSelected) {
                        activity.binding.fourPictureView.hidePtzPositionView();
                    } else if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * This handler dispatches device replies by msg.what. Each branch reads only the extras that
     * its code carries.
     */
    public class P2PHandler extends Handler {
        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) return;

            CameraPlayerNewActivity activity = activityWeakReference.get();

            int avChannel = msg.getData().getInt("avChannel");
            byte[] data = msg.getData().getByteArray("data");
            // This is -1 when the reply carries no "ret" extra. Int extras read without a default,
            // like avChannel, fall back to 0.
            int cameraParamSettingResult = msg.getData().getInt("ret", -1);
            boolean isSuccess = msg.getData().getBoolean("set_definition", false);
            int curQuality = msg.getData().getInt("get_definition");
            boolean isMuting = msg.getData().getBoolean("intercom_result", false);

            // Every message, including SD card and decode callbacks, is dropped while this screen
            // is not the top activity. The extras above are read first but are not used then.
            if (!AppUtil.isTopActivity(CameraPlayerNewActivity.this)) {
                return;
            }
            switch (msg.what) {
                case 66073:
                    // This reads a little-endian int from the first four bytes of data, so the
                    // payload must hold at least four bytes.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 4096:
                    // declineLevel is set to 100 on every definition reply, whether or not
                    // isSuccess is true.
                    declineLevel = 100;
                    handleVideoDefinition(isSuccess);
                    break;
                case 4097:
                    mClarityHelper.setCurQuality(curQuality);
                    updateQualityUi(curQuality);
                    break;
                case 4099:
                // Both codes carry speaker and mic volume the same way. A missing extra gives 0.
                case 4100:
                    aoVolume = msg.getData().getInt("speakerVolume");
                    aiVolume = msg.getData().getInt("micVolume");
                    setDeviceVolume();
                    break;
                case 4101:
                    if (DeviceConfig.supportZoom(mDeviceInfo)) {
                        int data1 = msg.getData().getInt("zoom");
                        binding.zoomRuleView.setCurrentValue(data1);
                    }
                    break;
                case 4113:
                    //SD卡状态回调
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4098:
                    handleSpeakingCallback(isMuting);
                    break;
                case 120:
                    activity.receiveSnapshotCommand();
                    break;
                case 130: // 实时上报码率
                    // Only channel 0 feeds the averaged bit rate. Other channels return without
                    // logging.
                    if (avChannel != 0) {
                        return;
                    }
                    long currentBps = msg.getData().getLong("bitRate");
                    String s = BitRateCounter.getInstance().averaging(currentBps);
                    if (!TextUtils.isEmpty(s)) {
                        LogUtil.d("livehelloCodec", "当前设备码率：" + s + "KB/S");
                    }
                    break;
                case 101: // 解码成功
                    NewDeviceInfo deviceInfo = activity.mDeviceInfo;
                    // If there is no device info, every remaining first-frame step below is
                    // skipped.
                    if (deviceInfo == null) return;
                    // The visit record is uploaded only once, on the first successful decode after
                    // isFirstLiveVideo was last set.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(deviceInfo.getUId(), "1");
                    }
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        activity.mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    getFlip();
                    removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    setPlayerLoadingShow(false);
                    activity.setLiveStatus(true);
                    hideSleepStateUI();
                    if (DeviceConfig.supportZoom(mDeviceInfo)) {
                        activity.mPlayHelp.getOpticalZoom(myDeviceInfo, this);
                    }
                    LogUtil.e("CameraPlayerNewActivity", "解码成功回调");
                    getOverexposure();
                    //软件监视
                    activity.isBindDevice = false;

                    // getmSoftMonitorHeight is a once-only counter. The monitor's height is
                    // captured on the first successful decode only, so later decodes cannot
                    // overwrite it.
                    if (getmSoftMonitorHeight == 0) {
                        mMonitorPortInitHeight = binding.softMonitor.getHeight();
                        getmSoftMonitorHeight++;
                    }
                    if (activity.mP2PHandler != null) {
                        // The check on isOnTouchCall runs one second later on the main looper, so
                        // it sees the flag as it is then, not at decode time.
                        activity.mP2PHandler.postDelayed(() -> {
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    // Because && binds tighter than ||, this reads as: not local, and either
                    // (capacity is non-empty and the device is low power) or isA7BBattery holds.
                    if (!isLocalMonitor && (!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice()
                            || DeviceConfig.isA7BBattery(activity.mDeviceInfo, isLocalMonitor))) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(activity.mDeviceInfo)) {
                        get4GInfo();
                    }
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    requestBannerData();
                    activity.showPtzCalibrateDialog();
                    activity.setupSupportPtzRotation();
                    break;
                default:
                    break;
            }
        }
    }
}

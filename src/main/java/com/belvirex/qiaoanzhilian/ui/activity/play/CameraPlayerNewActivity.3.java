package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    private ActivityCameraPlayerNewBinding binding;
    private CloudViewModel cloudViewModel;
    public boolean fourSelected;
    private IBannerPresenterImpl iBannerPresenter;
    public String mDevUID;
    private IdlePackageBind mIdlePackageBind;
    private int saveQuality;
    private CountDownTimer timer;
    private int declineLevel;
    private int jooanipcQuality;

    public File mImgFile;
    public String mSnapshotPath;


    public Handler mP2PHandler;

    /**
     * 是否正在讲话
     */
    public boolean mSpeaking;
    /**
     * 是否已经开始录像
     */
    public boolean mRecording;
    /**
     * 是否是局域网画面
     */
    public boolean isLocalMonitor;

    private Boolean isTalkSimplex;
    /**
     * 画面状态管理类
     */
    public StatusManager mStatusManager;
    /**
     * 设备在线状态，0 为在线
     */
    private int l2DeviceOnline;


    private boolean isPullDown;

    /**
     * 可以播放视频 开关
     */
    public boolean sharedDeviceCanPlaybackVideo;

    public Matrix matrix;

    private void enableReduceBitrate(boolean enable) {
        mPlayHelp.enableReduceBitrate(myDeviceInfo, enable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String uid) {
                if (TextUtils.equals(mDevUID, uid)) {
                    //非四画面监控时需用户确认
                    if (saveQuality == 3 && !fourSelected) {
                        needUserAgree();
                    }
                }
            }

            @Override
            public void updateQuality(int declineLevel, int pansyQuality) {
                // The reported decline level and quality are only stored here. No UI is updated.
                CameraPlayerNewActivity.this.declineLevel = declineLevel;
                CameraPlayerNewActivity.this.jooanipcQuality = pansyQuality;
            }
        });
    }

    private void capture() {
        // The checks run in order: click debounce, storage permission, live stream and then SD
        // card. A failing check simply returns, with no snapshot and no message.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        //断网状态下不可截图
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        if (SDCardUtil.isSDCardValid()) {
            // In four-picture mode the grid view takes its own snapshot, so no path is produced
            // here.
            if(fourSelected){
                binding.fourPictureView.snapshot();
            }else {
                 // Ultra-HD devices do not wait for the result and show the album prompt at once.
                 // Other devices register one expected snapshot before the command is sent.
                 if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                // A fresh path is taken for each capture, and mImgFile points at it before the
                // command is sent.
                mSnapshotPath = SnapshotHelper.getSnapshotPath();
                mImgFile = new File(mSnapshotPath);
                sendSnapshotCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));


            }

        }
    }

    public SpinnerPopWindow spinnerPopWindow;

    private void closeTitlePopWindow() {
        if (null != spinnerPopWindow) {
            isPullDown = false;
            spinnerPopWindow.setup();
            setTitleDrawable(true);
        }
    }

    private void findDeviceAndCameraById(final String deviceId) {
        mDevUID = deviceId;
        // This maps from mDeviceInfo, so mDeviceInfo must already hold the device for deviceId.
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        //映射MYDeviceInfo对象
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        //初始化对讲模式
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        // CameraStatus holds the UID and MQTT URI in static fields, so every later command targets
        // whichever device was set here last.
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    private void cancelFullScreenPre() {
        //四画面下有声音、录像或对讲时先停止，再延迟退出全屏
        if (fourSelected && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    private void cancelFullScreenClick() {
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.softMonitor.setVisibility(View.VISIBLE);
        binding.setFullScreen(false);
        clickCancelFullScreen = true;
        // Leaving four-picture mode tears down the grid and restores this activity's own device as
        // the global target. The follow-up work is delayed by 1500 ms.
        if (fourSelected) {
            binding.fourPictureView.destroyFourCamera();
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            fourSelected = false;
            setFourPictureUI(false);
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            // Talk mode is recomputed from the camera's device bean, overriding the value set at
            // the top from mDeviceInfo.
            isTalkSimplex = DeviceConfig.isTalkSimplex(MainPageHelper.getNewDeviceBeanById(mCamera.getDeviceId()));
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::_lambda$cancelFullScreenClick$53, 1500);
            }
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(this::_lambda$cancelFullScreenClick$54, 400);
        }
    }

    private void cloudClick() {
        if (mDeviceInfo == null) {
            return;
        }
        // In-spirit devices open the cloud list directly and return before the tracking event, so
        // their clicks are not traced.
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
            return;
        }
        // The order matters. The red-packet offer for owned devices wins first, then the
        // not-supported and expired states, then opened storage. Everything else goes to purchase.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Algorithm status 1 or 3 opens the AI cloud page. Any other value opens the plain
            // cloud list.
            if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
            } else {
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }
        } else {
            toBuyCloudActivity();
        }
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                .trace();
    }

    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner banner) {
        String title = banner.getTitle();
        String content = banner.getContent();
        String button = banner.getButton();
        long expireTime = banner.getExpireTime();
        // Local (LAN) monitoring never shows the cloud banner.
        if (!isLocalMonitor) {
            binding.setShowCloud(false);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(false);
                binding.setShowAi(false);
                binding.setShowBanner(false);
            } else {
                binding.setShowCloud(true);
                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);
                //高亮显示剩余天数
                int startIndex = content.indexOf("仅剩");
                int endIndex = content.indexOf("天");
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                if (startIndex != -1 && endIndex != -1) {
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                    // "仅剩" is two characters, so the span starts just after it and runs through
                    // the first "天". For "云存储仅剩5天", start is 3+2=5 and end is 6+1=7, which colours
                    // only "5天". The span is added only when both markers are found.
                    builder.setSpan(span, startIndex + 2, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.tvCloudContent.setText(TextUtils.isEmpty(builder)
                        ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : builder);
                binding.tvRenewNow.setText(button);
                // Only banner statuses 3, 4 and 5 show the expiry label. Status 5 reads "expired",
                // and 3 and 4 read "will expire".
                if (banner.getBannerStatus() != 3 && banner.getBannerStatus() != 4 && banner.getBannerStatus() != 5) {
                    binding.tvExpire.setVisibility(View.GONE);
                } else {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    if (banner.getBannerStatus() == 5) {
                        binding.tvExpire.setText(ResUtils.getString(R.string.expired));
                    } else {
                        binding.tvExpire.setText(ResUtils.getString(R.string.will_expire));
                    }
                }
                // Status -1 hides the expiry label again and switches to the animated banner plus
                // a title icon. Every other status clears the icon and uses the static buy shape.
                if (banner.getBannerStatus() == -1) {
                    binding.tvExpire.setVisibility(View.GONE);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, R.mipmap.ic_cloud_hui,
                            getResources().getDimensionPixelSize(R.dimen.dp_15),
                            getResources().getDimensionPixelSize(R.dimen.dp_15));
                    Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active).into(binding.ivRenewNow);
                } else {
                    Glide.with(this).load(R.drawable.shape_cloud_buy).into(binding.ivRenewNow);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, null, 0, 0);
                }
                // Status 4 replaces the content text with the live countdown. Every other status
                // restores the text and hides the timer.
                if (banner.getBannerStatus() == 4) {
                    binding.tvCloudContent.setVisibility(View.GONE);
                    binding.llExpiredTimer.setVisibility(View.VISIBLE);
                    // The countdown only starts when the expiry is still ahead. If it has already
                    // passed, the timer row stays visible with no update.
                    long remaining = expireTime - System.currentTimeMillis();
                    if (remaining > 0) {
                        updateTimerDisplay(remaining, binding.llExpiredTimer);
                        // Any earlier countdown is cancelled first, so repeated banner refreshes
                        // never leave two timers writing to the same row.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        timer = new CountDownTimer(remaining, 1000) {
                            @Override
                            public void onFinish() {
                                //倒计时结束后重新获取横幅内容
                                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()),
                                        mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                updateTimerDisplay(millisUntilFinished, binding.llExpiredTimer);
                            }
                        }.start();
                    }
                } else {
                    binding.tvCloudContent.setVisibility(View.VISIBLE);
                    binding.llExpiredTimer.setVisibility(View.GONE);
                }
                binding.tvRenew.setText(button);
            }
        } else {
            binding.setShowCloud(false);
        }
    }

    private void freeCollect() {
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, false);
        } else {
            toBuyCloudActivity();
        }
    }

    /**
     * 显示操作引导弹窗
     */
    private void guardCtrlDialog() {
        int linWidth = binding.linLiveContent.getMeasuredWidth();
        int relHeight = binding.linLiveContent.getMeasuredHeight();
        // Measured sizes are 0 before layout, so this must run after the live content has been
        // laid out.
        GuideDialog guideDialog = new GuideDialog(this, linWidth, relHeight, mDeviceInfo.selfDevice(), sharedDeviceCanPlaybackVideo);
        guideDialog.setCancleClickListener(new GuideDialog.onCancleClickListener() {
            @Override
            public void cancle() {
                // The overexposure tip is checked only after the guide is dismissed, so the two
                // never overlap.
                getOverexposure();
            }
        });

        guideDialog.show();
    }




    private void crossFade(int overexposure) {
        // Only an overexposure value of 1 shows the tip. The stored flag is "0" while the tip is
        // shown and becomes "1" once the user closes it.
        if (overexposure == 1) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("OVEREXPOSURE", "0");
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            binding.tvCloseOverexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");

                }
            });

        }
    }

    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, overexposure -> crossFade(overexposure));
    }

    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, this::_lambda$getFlip$51);
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        if (isSupportPtzRotation()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }

    }

    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int signalStrength) {
                getOperatorsSignals(operators, signalStrength);
            }
        });
    }

    private void getOperatorsSignals(Operators operators, int signalStrength) {
        binding.setIs4gSignal(true);
        if (operators == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operators == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operators == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operators == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        Drawable drawable = null;
        LogUtil.e("CameraPlayerNewActivity", "信号值signal_csq:"+signalStrength);
        // Signal bands are 0, 1–6, 7–12, 13–18, 19–24 and above 24. For example, 15 maps to
        // signal_30. A negative value matches no band, leaves the drawable null and clears the
        // icons.
        if (signalStrength == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        }else if (signalStrength>0 && signalStrength <=6){
            drawable = getResources().getDrawable(R.drawable.signal_10);
        }else if (signalStrength>6 && signalStrength <=12){
            drawable = getResources().getDrawable(R.drawable.signal_20);
        }else if (signalStrength>12 && signalStrength <=18){
            drawable = getResources().getDrawable(R.drawable.signal_30);
        }else if (signalStrength>18 && signalStrength <=24){
            drawable = getResources().getDrawable(R.drawable.signal_40);
        }else if (signalStrength>24){
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }

        // Compound drawables set with setCompoundDrawables draw only with explicit bounds, so the
        // intrinsic minimum size is applied here.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        //使用这个方法设置图片的位置
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        // While live view is enabled, signal polling repeats every 60 seconds through
        // signalRunnable. Once live is off, the chain stops at this call.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60000);
            }
        }
    }

    public Runnable signalRunnable;

    private boolean getDeviceOnline() {
        // A device-online value of 0 means online. Any other value counts as offline.
        return l2DeviceOnline == 0;
    }

    private IdlePackageBind getIdlePackageBind() {
        if (mIdlePackageBind == null) {
            mIdlePackageBind = new IdlePackageBind();
        }
        return mIdlePackageBind;
    }

    /**
     * The view's current values are copied into a new Matrix, so later transforms of the live view
     * do not change this snapshot.
     */
    private void getLiveMatrix() {
        matrix = new Matrix();
        float[] values = new float[9];
        binding.softMonitor.getMatrix().getValues(values);
        matrix.setValues(values);
    }

    /**
     * An empty unit or "0" means day, and "1" means month. Any other value falls back to year.
     */
    private String getTimeUnit(String unit) {
        if (TextUtils.isEmpty(unit)) {
            return getString(R.string.day);
        }
        if (unit.equals("0")) {
            return getString(R.string.day);
        }
        if (unit.equals("1")) {
            return getString(R.string.month);
        }
        return getString(R.string.year);
    }

    private void handleSDCardCallback(SDCardStatusEnum value) {
        //根据SD卡状态给出提示
        boolean isFirstSet = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        // The suggest-format state shows the dialog whatever the flag, cloud status or network.
        if (value == SDCardStatusEnum.STATUS_SUG_FORMAT) {

            showFormatDialog();
        }
        if (value == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("CameraPlayerNewActivity", "没有检测到SD卡");
            if (!isFirstSet && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                if(!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)){
                    // A missing card passes 3 and a card exception passes 2, both with the same
                    // second argument.
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(),3,2);
                }
            }
        }
        if (value == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("CameraPlayerNewActivity", "sd卡异常");
            if (!isFirstSet && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                if (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)){
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
                }
            }
        }

    }

    private void handleSpeakingCallback(boolean retSpeak) {
        LogUtil.i("CameraPlayerNewActivity", "对讲回调 ret = " + retSpeak);
        if (!retSpeak) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            mSpeaking = true;
            updateSpeakingUI(true);
            // Only full-duplex devices start listening as soon as talk begins. Half-duplex devices
            // keep the speaker off while talking.
            if (!isTalkSimplex) {
                startListening(false);
            }
        }

    }

    private boolean clickCancelFullScreen;

}

package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * 枪球双播
 */
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";
    TextView bt_play_land_stream;
    ImageView img_ball_bg;
    ImageView img_gun_bg;
    SoftMonitor mSoftMonitor2;
    Button mButtonDefinition;
    FrameLayout mFrameLayoutDefinition;
    private Boolean isTalkSimplex;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;
    @BindView(R.id.tv_port_talk_new)
    TextView tv_port_talk_new;
    boolean fourSelected;
    /**
     * True means the main monitor shows channel 0 and the small monitor shows channel 1. The swap
     * handler flips this on every switch.
     */
    private boolean isGunLivePlay = true;
    RelativeLayout rl_monitor2;

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;
    @BindView(R.id.rl_card_record)
    RelativeLayout rl_card_record;
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;//云存储
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    @BindView(R.id.sb_radio)
    IndicatorSeekBar sb_radio;
    @BindView(R.id.sb_speaker)
    IndicatorSeekBar sb_speaker;
    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;
    private boolean isSwitchingChannel = false;
    @BindView(R.id.title_tv)
    protected TextView title_tv;
    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;
    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;
    @BindView(R.id.img_close_volume)
    AppCompatImageView img_close_volume;

    @BindView(R.id.tx_packageName)
    TextView tx_packageName;
    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;
    private TextView landscape_title_tv;
    @BindView(R.id.iv_landscape_shotscreen)
    ImageView iv_landscape_shotscreen;
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    @BindView(R.id.tv_radio_value)
    AppCompatTextView tv_radio_value;
    @BindView(R.id.tv_speaker_value)
    AppCompatTextView tv_speaker_value;
    /**
     * Last microphone (ai) and speaker (ao) values. Both are sent on every change, and each starts
     * at 0 until its seek bar has been released once.
     */
    private int aiVolume,aoVolume;
    private boolean isVolumeState;
    private PrivacyHideView privacyHideView;
    private OutOfTrafficView outOfTrafficView;


    private void initCamera() {
        LogUtil.i("hwq initCamera");
        mCamera.TK_startAcousticEchoCanceler();//回音

        mCamera.TK_removeAllCmd();//清除命令缓存
        // This is a static global, so any reader of CameraStatus.UID now sees this device.
        CameraStatus.UID = mDevUID;

        isRunSoft = P2pPlayHelper.isRunSoft();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        // The listener is registered before livePlayClick so that replies to starting playback are
        // not missed.
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        livePlayClick();
    }

    private void initView() {
        initOldView();
        inteNewView();
        uiisVisible();
        showPlayerDefaultBg();
        initPlayerUI();
        showOrHindLocalView();
        initLiveMonitorSize();
        PopUpFrame();
    }

    /**
     * 获取布局中基本控件
     */
    protected void initOldView() {
        // The @BindView fields used below, such as title_tv and mFrameLayoutStream, are null until
        // view binding has run, so binding must happen before this method.
        mSoftMonitor = findViewById(R.id.soft_monitor);
        mSoftMonitor2 = findViewById(R.id.soft_monitor2);

        // Flip applies only when the device config allows it and the device reports a non-zero
        // flip/mirror value.
        boolean isSupport = !DeviceConfig.notSupportImageFlip(mDeviceInfo)
                && mDeviceInfo.getFlipMirror() != 0;
        setHardSoftMonitorFlip(isSupport);
        title_tv.setText(mDeviceInfo.getNickName());
        title_tv.setOnClickListener(this);
        landscape_title_tv = findViewById(R.id.landscape_title_tv);
        landscape_title_tv.setText(mDeviceInfo.getNickName());
        findViewById(R.id.landscape_return_back).setOnClickListener(this);
        mPlayBtn = findViewById(R.id.play_btn);
        mPlayBtn.setVisibility(View.GONE);
        btn_ConnectionStatus = findViewById(R.id.btn_ConnectionStatus);
        tx_offline = findViewById(R.id.tx_offline);
        mTxBitRate = findViewById(R.id.tx_bit_rate);

        img_ball_bg = findViewById(R.id.img_ball_bg);
        img_gun_bg = findViewById(R.id.img_gun_bg);
        rl_monitor2 = findViewById(R.id.rl_monitor2);

        mButtonDefinition = this.<Button>findViewById(R.id.bt_play_portrait_definition);
        mFrameLayoutDefinition = this.<FrameLayout>findViewById(R.id.fl_play_portrait_definition);
        bt_play_land_stream = this.<TextView>findViewById(R.id.bt_play_land_stream);

        mFrameLayoutStream.setOnClickListener(this);
        mFrameLayoutDefinition.setOnClickListener(this);
        mButtonDefinition.setOnClickListener(this);

        mButtonVolume = findViewById(R.id.iv_port_stream);
        mButtonVolume.setOnClickListener(this);
        mButtonVolumeLandscape = findViewById(R.id.iv_landscape_audio);
        mButtonVolumeLandscape.setOnClickListener(this);
        fullscreen_iv.setOnClickListener(this);
        iv_landscape_cancel.setOnClickListener(this);

        iv_screenshot.setOnClickListener(this);//手机截屏
        iv_landscape_shotscreen.setOnClickListener(this);//横屏手机截屏


        mPlayerBg = findViewById(R.id.player_bg);
        mLiveMonitorLayout = findViewById(R.id.live_monitor_layout);
        mPlayerPortController = findViewById(R.id.ll_small_set_show);//竖屏控制器
        //监听对讲
        mSpeakingPortraitImgViewNew.setOnTouchListener(this);
        mSpeakingLandImgView.setOnTouchListener(this);

        mSpeakingPortraitImgViewNew.setOnClickListener(this);
        mSpeakingLandImgView.setOnClickListener(this);

        // isTalkSimplex must be set before this runs, because unboxing a null Boolean throws.
        if (isTalkSimplex) {
            tv_port_talk_new.setText(R.string.hold_the_intercom);
        } else {
            tv_port_talk_new.setText(R.string.start_intercom);
            updateSpeakingUI(mSpeaking);
        }
        //如果是切换分屏播放通道，则不显示播放器加载的圈圈
        if (!isSwitchingChannel) {
            mPlayerLoadingView = new PlayLoadingView(this, mCamera);
            mLiveMonitorLayout.addView(mPlayerLoadingView);
        }
        //隐私遮挡
        privacyHideView = new PrivacyHideView(this);
        // Views added later draw on top. The privacy cover sits above the loading view, and the
        // traffic notice sits above both. Each starts hidden until its state applies.
        mLiveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        //免流量卡用户超流量提示
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        mLiveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(
                        mDeviceInfo,
                        getString(R.string.traffic_recharge),
                        "0",
                        getString(R.string.traffic_recharge),
                        mDeviceInfo.getFlowCardVasType());

                //免流量卡，当超流量时，提示充值
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallCameraPlayerActivity.this,null);
            }
        });


        mSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int pos, boolean is_success) {
                super.monitorIsReady(pos, is_success);
                // Each monitor sets its own ready flag before calling showSoftMonitorView, which
                // runs once per monitor and sees the flag already updated.
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        mSoftMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int pos, boolean is_success) {
                super.monitorIsReady(pos, is_success);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }

        });
        mSoftMonitor.OnSingleClickListener(this);
        // Returning true consumes every event, so the view's own onTouchEvent is skipped. Gestures
        // reach the monitor only through onTouch.
        mSoftMonitor.setOnTouchListener((v, event) -> {
            mSoftMonitor.onTouch(v, event);
            return true;
        });
        mSoftMonitor2.setOnTouchListener((v, event) -> {
            mSoftMonitor2.onTouch(v, event);
            return true;
        });
        mSoftMonitor2.OnDoubleClickListener(new SoftMonitor.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {

            }
        });
        // 点击小窗口时交换两个画面的通道
        line_soft_monitor2.setOnChildClickListener(child -> {
            Log.i(TAG, "isGunLivePlay = " + isGunLivePlay);
            // A false result drops this click before any stream is stopped, so a rejected click
            // leaves both pictures as they were.
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            // While fourSelected is set, clicking the small window does nothing.
            if (fourSelected) {

            } else {
                // Both streams are stopped and both monitors detached before any reattach, so
                // neither monitor is still bound to its old channel when the swapped ones start.
                mCamera.TK_stopShow();
                mSoftMonitor.TK_deattachCamera();
                mSoftMonitor2.TK_deattachCamera();
                ToastUtil.showToast("切换中");
                if (isGunLivePlay) {
                    // Swap: the main monitor takes channel 1 and the small one channel 0. Both
                    // channels are restarted, so the two views change places rather than one view
                    // being dropped.
                    mSoftMonitor.TK_attachCamera(mCamera, 1);
                    mSoftMonitor2.TK_attachCamera(mCamera, 0);
                    mCamera.TK_startShow(1,true,isRunSoft,false);

                    mCamera.TK_startShow(0,true,isRunSoft,false);
                    // The flag is flipped only after both channels restart, so the next click
                    // swaps back the other way.
                    isGunLivePlay = false;

                } else {
                    mSoftMonitor.TK_attachCamera(mCamera, 0);
                    mSoftMonitor2.TK_attachCamera(mCamera, 1);
                    mCamera.TK_startShow(0,true,isRunSoft,false);

                    mCamera.TK_startShow(1,true,isRunSoft,false);
                    isGunLivePlay = true;
                }

            }
        });
        mSoftMonitor2.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {

            }
        });

        rl_card_record.setOnClickListener(this);
        bt_play_land_stream.setOnClickListener(this);
        rl_news.setOnClickListener(this);
        rl_cloud_storage.setOnClickListener(this);
        rl_ptz_icon.setOnClickListener(this);
        img_fenestrule_hide1.setOnClickListener(this);
        img_fenestrule.setOnClickListener(this);


        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            // The package-name label appears only in the build whose package name equals
            // PKG_NAME_COWELF.
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);

        }


        sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());


            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aoVolume:" + aoVolume);

                // The microphone level is stored before sending, so a later speaker change resends
                // this value and not 0.
                aiVolume = seekBar.getProgress();//这里是麦克风调节
                // Sent only when the touch ends, not while dragging, so one command goes out per
                // adjustment.
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                tv_radio_value.setText(seekBar.getProgress() + "%");


            }
        });

        sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());


            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aiVolume:" + aiVolume);

                // The speaker level is stored so a later microphone change keeps it.
                aoVolume = seekBar.getProgress();//这里是喇叭调节
                mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                tv_speaker_value.setText(seekBar.getProgress() + "%");


            }
        });
        img_close_volume.setOnClickListener(view -> {
            // Closing the panel clears isVolumeState along with hiding it.
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        });



    }


}

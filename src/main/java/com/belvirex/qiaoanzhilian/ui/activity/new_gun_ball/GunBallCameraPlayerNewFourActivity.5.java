package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private PlayLoadingView mPlayerLoadingView;
    private TextView tvQuality2;
    private SteerWheelPop steerWheelPop;
    private int playerHeight;
    private Boolean isTalkSimplex;

    public PresetFunction mPresetFunction;
    private boolean mLinkageViewIsBottom;
    private boolean mLinkageViewIsOnTouch;
    private OutOfTrafficView outOfTrafficView;
    public int progress;
    private Handler mP2PHandler;

    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;


    /**
     * Wires touch, click, zoom and scale listeners for the three monitors and the controls.
     */
    private void initEvent() {
        binding.softMonitor.setOnTouchListener((view, event) -> _lambda$initEvent$11(view, event));
        binding.softMonitor2.setOnTouchListener((view, event) -> _lambda$initEvent$12(view, event));
        binding.softMonitor3.setOnTouchListener((view, event) -> _lambda$initEvent$13(view, event));

        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void linkagePicIsOnBottom(boolean isBottom) {
                mLinkageViewIsBottom = isBottom;
            }

            @Override
            public void onLinkageTouchListener(boolean isTouch) {
                mLinkageViewIsOnTouch = isTouch;
                // The media controller is hidden while the linkage picture is being touched and
                // shown again on release.
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });
        binding.cameraScrollLayout.setOnTouchListener((view, event) -> _lambda$initEvent$14(view, event));
        binding.softMonitor.OnSingleClickListener(() -> _lambda$initEvent$15());
        binding.softMonitor2.OnSingleClickListener(() -> _lambda$initEvent$16());
        binding.softMonitor3.OnSingleClickListener(() -> _lambda$initEvent$17());

        binding.softMonitor.OnDoubleClickListener(() -> _lambda$initEvent$18());
        binding.softMonitor2.OnDoubleClickListener(() -> _lambda$initEvent$19());
        binding.softMonitor3.OnDoubleClickListener(() -> _lambda$initEvent$20());

        binding.linVideoController.setOnClickListener(view -> _lambda$initEvent$21(view));
        binding.ivCloseFullScreen.setOnClickListener(view -> _lambda$initEvent$22(view));

        binding.zoomGuideLayout.setOnClickListener(view -> _lambda$initEvent$23(view));

        setVoiceIntercom();
        tvQuality2.setOnClickListener(view -> _lambda$initEvent$24(view));
        binding.ivDeviceSetting.setOnClickListener(view -> _lambda$initEvent$25(view));

        binding.ivMessageNotification.setOnClickListener(view -> _lambda$initEvent$26(view));

        binding.tvDeviceShare.setOnClickListener(view -> _lambda$initEvent$27(view));

        //帮助
        binding.offLineHelpTv.setOnClickListener(view -> _lambda$initEvent$28(view));

        initSpeakVolume();

        initFakePTZ();

        //第二界面显示监听
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> _lambda$initEvent$30(position));

        outOfTrafficView.setOnClickListener(view -> _lambda$initEvent$31(view));

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewFourActivity", "onSeeking,progress = " + seekParams.progress);
                int tempProgress = seekParams.progress;
                // Progress 0..99 maps to zoom 1..10 in tens, for example 45 gives 5X. Progress 100
                // is pinned to 10 because 100 / 10 + 1 would give 11.
                zoom = tempProgress != 100 ? tempProgress / 10 + 1 : 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                // Both the portrait and the landscape bar get the same progress, so switching
                // orientation shows the current zoom.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    // Removing any pending 4628 before queueing it again keeps only one such
                    // message, so the 3-second timer restarts on every change.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity", "zoom = " + zoom);
                // The zoom command goes to the device only when the drag ends, not on every step.
                // It uses the zoom last computed by this listener's onSeeking.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                int tempProgress = seekParams.progress;
                // Same mapping as the portrait bar: 0..99 gives 1..10 and 100 is pinned to 10.
                zoom = tempProgress != 100 ? tempProgress / 10 + 1 : 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(view -> _lambda$initEvent$32(view));

        binding.zoomIconLayoutLand.setOnClickListener(view -> _lambda$initEvent$33(view));

        binding.zoomKnowTv.setOnClickListener(view -> _lambda$initEvent$34(view));

        binding.wakeDeviceBtn.setOnClickListener(view -> _lambda$initEvent$35(view));

        // The focal point listener is registered only for devices that support zoom.
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint, boolean send) {
                    int zoomTmp = 10;
                    // Maps a focal point of 1..10 back onto the 0..100 seek range so both paths
                    // agree. For example 1 gives 0, 5 gives 44 (zoom 5) and 10 gives 100 (zoom
                    // 10). Multiplying before dividing by 9 keeps integer truncation from
                    // collapsing steps.
                    int tempProgress = (focalPoint - 1) * 10 * 10 / 9;  //设置seekBar的进度
                    LogUtil.i("helloTAG", "onSeeking,progress = " + tempProgress);
                    if (tempProgress != 100) {
                        zoomTmp = tempProgress / 10 + 1;
                    }
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoomTmp + "X");
                    binding.zoomMultipleTv.setText(zoomTmp + "X");
                    binding.zoomIconTvLand.setText(zoomTmp + "X");
                    // focalPoint is stored directly here. For 1..10 it equals zoomTmp, since the
                    // progress mapping round-trips.
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(tempProgress);
                    binding.zoomSeekBarLand.setProgress(tempProgress);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                    }

                    // When send is false only the UI is updated and no zoom command reaches the
                    // device.
                    if (send) {
                        mPlayHelp.setOpticalZoom(myDeviceInfo, zoomTmp, mP2PHandler);
                    }
                }
            });

        }

        // The pinch scale cap is 10 when CommonManager.isCowelf accepts the package name,
        // otherwise 5.
        int maxRate = CommonManager.isCowelf(getPackageName()) ? 10 : 5;
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    private void initFakePTZ() {
        // The activity itself handles touches on the four arrow images through onTouch.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand,
                binding.steeringWheelView2, new PtzHelper.TouchWheelListener() {
                    @Override
                    public void onTouchUpWheel() {
                        // While the four-picture view is selected, wheel input drives that view's
                        // PTZ. Otherwise it drives the single device.
                        if(binding.getFourSelected()){
                            binding.fourPictureView.stopPtz(mPtzHelper);
                        }else {
                            stopAddOrSubtract(false);
                        }
                    }

                    @Override
                    public void onTouchWheel(MYPtzControlEnum control) {
                        if(binding.getFourSelected()){
                            binding.fourPictureView.onTouchWheel(mPtzHelper,control);
                        }else {
                            updateAddOrSubtract(control, false);
                        }
                    }
                });

        binding.ivPtz.setOnClickListener(v -> _lambda$initFakePTZ$36(v));

    }

    /**
     * Bridges four-picture view events to this activity's title, recording, PTZ and quality UI.
     */
    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void onDeviceSelected(MYDeviceInfo info) {
                binding.tvTitle1.setText(info.getDeviceName());
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    // Recording is stopped only if it is running.
                    stopRecording(true);
                }
            }

            @Override
            public void setSupportPtzState(boolean state) {
                GunBallCameraPlayerNewFourActivity.this.setSupportPtzState(state);
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo info, boolean isSound) {
                binding.setIsOpenSound(isSound);
            }

            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                // Leaving single full screen means the four-picture view is active again.
                binding.setFourSelected(!isSingle);
            }

            @Override
            public void showPtz(boolean show, boolean isUp) {
                binding.setPtzShow(show);
                binding.ivPtz.setSelected(show);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isUp);
            }

            @Override
            public void onShowMediaController(boolean show) {
                if (show) {
                    showMediaController();
                } else {
                    // A hide request toggles rather than hides: the controller is shown if
                    // currently hidden and hidden otherwise.
                    if (!binding.getShowMediaController()) {
                        showMediaController();
                    } else {
                        hideMediaController();
                    }
                }
            }

            @Override
            public void onExitFourPicture() {
                // Restores the single device's quality and name after the four-picture view
                // changed them.
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }
        });
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initScrollView() {
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> _lambda$initScrollView$9());

        // Posted so the scroll view has been measured before it is used.
        binding.horizontalScrollView.post(() -> _lambda$initScrollView$10());
    }

    /**
     * Sizes the player area and every full-area overlay from the screen width.
     */
    private void initPlayView() {
        // 0.5625 is 9/16, so each player is 16:9 at full screen width. For example a width of 1080
        // gives 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // Posted so it runs after the title has been laid out.
        binding.titleInclude.post(() -> _lambda$initPlayView$4());
        setPlayMenuUI();
        // The camera area holds three stacked players: one in linLiveContent and two in
        // linLiveContent2. The overlays below cover the full triple height.
        int size2 = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = size2;

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;

        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;

        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;


        mPlayerLoadingView.getLayoutParams().height = size2;

        binding.playBtnLayout.getLayoutParams().height = size2;

        binding.zoomGuideLayout.getLayoutParams().height = size2;

        binding.linOffLine.getLayoutParams().height = size2;
        binding.sleepLayout.getLayoutParams().height = size2;

        outOfTrafficView.getLayoutParams().height = size2;
    }


    private void initPtz() {
        // The small wheel always controls the single device, unlike the wheels in initFakePTZ.
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract(false);
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum control) {
                updateAddOrSubtract(control, false);
            }
        });
    }



    /**
     * Picks intercom icons and labels from the talk mode and whether an intercom is active.
     */
    private void initIntercomUI() {
        // isTalkSimplex is a Boolean and is unboxed here, so it must be set before this runs or a
        // NullPointerException is thrown.
        if (isTalkSimplex) {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
        } else {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
        }
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
            // In simplex mode talking lasts while the button is held and ends on release.
            // Otherwise it is a start/stop call.
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }
}

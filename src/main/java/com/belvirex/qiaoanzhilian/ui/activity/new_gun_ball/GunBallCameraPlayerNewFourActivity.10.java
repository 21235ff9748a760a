package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYIntercomListener;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.List;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    public PresetFunction mPresetFunction;
    public List<PresetPositionBean> presetPositionList;
    private Boolean isTalkSimplex;
    private StatusManager mStatusManager;
    private String mDevUID;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private boolean isLocalMonitor;
    private ThreadTimer mThreadShowRecordTime;
    private boolean mSpeaking;

    private TextView tvQuality2;

    private boolean isShowGuide;

    private PlayLoadingView mPlayerLoadingView;

    private Handler mP2PHandler;
    public WeakReferenceHandler mLocalHandler;

    private DelayHandler mDelayHandler;
    private boolean isDestroyed;

    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setDistributionNetwork(isBindDevice);
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed) {
                    return;
                }
                LogUtil.i("GunBallNewFourActivity","myConnectState = "+myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }

                switch (myConnectState.getErrorConnectEnum()) {
                    //连接失败
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    // Offline runs the common failure handling and then also shows the offline UI.
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;

                    default:
                        break;
                }
            }
        });

        if (CommonManager.isShowBitRate(getPackageName())){
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }

    /**
     * The soft monitor prepare flags are reset before pausing, so a resumed stream prepares again.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2= false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();

    }

    /**
     * The timeout is armed before any start. In four-picture mode, a successful start cancels the
     * timeout, closes the wait dialog and posts message 512. In single mode, the full-screen value
     * picks the stream: 1 is the ball, 2 or 4 is the gun, 3 or 5 is gun2. Any other value records
     * all three.
     */
    private void startRecord(boolean showPlay) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        if (binding.getFourSelected()){
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean isSuccess) {
                    if (isSuccess){
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        }else {
            if (binding.getIsShowFullScreen() == 1) {
                recordBall(showPlay, this::_lambda$startRecord$50);
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                recordGun(showPlay, this::_lambda$startRecord$51);
            } else if (binding.getIsShowFullScreen() == 3|| binding.getIsShowFullScreen() == 5) {
                recordGun2(showPlay, this::_lambda$startRecord$52);
            } else {
                recordBall(showPlay, this::_lambda$startRecord$53);
                recordGun(showPlay, this::_lambda$startRecord$54);
                recordGun2(showPlay, this::_lambda$startRecord$55);
            }
        }
    }

    /**
     * Stops only the streams whose start reported success. A failing stop is caught, so the
     * recording flag is still cleared. The 512 message is removed first so that no record tick
     * arrives after the stop. It returns at once, and changes nothing, while mP2PHandler is null.
     */
    private void stopRecording(boolean showPlay) {
        // mP2PHandler is checked, but mLocalHandler is used without a check, so it must already
        // exist.
        if (mP2PHandler==null) return;
        mLocalHandler.removeMessages(512);

        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (recordGun2Success) {
                stopRecordGun2();
            }
            if (showPlay) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join blocks the calling thread until the timer thread ends. The field is cleared
                // only after that, so a later start sees no running timer.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }


    private void startShow() {
        mPlayHelp.resumePlay();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // isTalkSimplex is unboxed here, so it must be set before this runs. Simplex talk never
        // starts from here.
        if (isTalkSimplex) {
            return;
        }
        mSpeaking = true;
        if (binding.getFourSelected()){
            binding.fourPictureView.intercom(true, new MYIntercomListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess)
                        updateSpeakingUI(mSpeaking);
                }
            });
        }else {
            mPlayHelp.intercom(myDeviceInfo,false,mP2PHandler);
        }
    }

    /**
     * Press starts the PTZ move and release stops it. Both go through the isDoubleXX path.
     */
    public void action(MYPtzControlEnum update, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(update, true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract(true);
        }
    }

    /**
     * This is called with isDoubleXX true from action(), so in that path the motor index stays 0.
     * Otherwise, for motor types 2 and 3, double type 1, 2 or 3 maps to index 0, 1 or 2. Any other
     * double type also leaves 0.
     */
    private void updateAddOrSubtract(MYPtzControlEnum update, boolean isDoubleXX) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        int multipleMotorsStartEnum=0;
        if (!isDoubleXX && (binding.getMultipleMotorsType()==2 ||
                binding.getMultipleMotorsType()==3)){
            if (binding.getMultipleMotorsDoubleType() ==1){
                multipleMotorsStartEnum =0;
            }else if (binding.getMultipleMotorsDoubleType()==2){
                multipleMotorsStartEnum =1;
            }else if (binding.getMultipleMotorsDoubleType()==3){
                multipleMotorsStartEnum =2;
            }
        }
        mPtzHelper.updateAddOrSubtract(update,myDeviceInfo,mDeviceInfo, binding.getMultipleMotorsType(),multipleMotorsStartEnum);
    }

    /**
     * Uses the same index mapping as updateAddOrSubtract, so the stop goes to the motor that was
     * started. Nothing is sent unless the stream is live.
     */
    private void stopAddOrSubtract(boolean isDoubleXX) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        boolean isTwoType = binding.getMultipleMotorsType()==2 || binding.getMultipleMotorsType()==3;
        int multipleMotorsStartEnum=0;
        if (isTwoType && !isDoubleXX){
            if(binding.getMultipleMotorsDoubleType()==1){
                multipleMotorsStartEnum =0;
            }else if (binding.getMultipleMotorsDoubleType()==2){
                multipleMotorsStartEnum =1;
            }else if (binding.getMultipleMotorsDoubleType()==3){
                multipleMotorsStartEnum =2;
            }
        }
        mPtzHelper.ptzControlStop(myDeviceInfo,isTwoType, multipleMotorsStartEnum);
    }



    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }



    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        // A fresh preset list from mPresetFunction replaces the cached one. When it returns null,
        // the last cached list is passed instead.
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null){
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            //去巡航页面 --巡模型
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    /**
     * Tests whether bit number bit of src is set. For src = 5 and bit = 2 the mask is 4, and 5 & 4
     * = 4, so it returns true. It is meant for bit values 0 to 30, where the power of two fits in
     * a positive int.
     */
    public boolean decimalConversion(int src, int bit) {
        int mask = (int) Math.pow(2, bit);
        int result = src & mask;
        return result == mask;
    }

    /**
     * Cancels any pending 4627 message so the hidden controller is not acted on later. Drag is
     * re-enabled only in full screen.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }

        hideLinkageView();
    }




    /**
     * In-spirit devices open the cloud list directly and skip the tracer event. Every other
     * branch, including the buy path, ends with the tracer event.
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
            return;
        }
        // Own devices showing the red package go to the VAS detail page before any cloud storage
        // state is checked.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Algorithm status 1 or 3 routes to the AI cloud page. Every other status uses the
            // plain cloud list.
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                //已开通智能云存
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
                .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive").trace();
    }

    public void captureClick(View view) {
        capture();
    }

    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        // Request code 6 identifies this playback result in onActivityResult.
        startActivityForResult(intent, 6);
    }



    /**
     * While a recording is running, finishing is put off by 1000 ms so the record stop can
     * complete first. The delayed lambda then finishes the activity.
     */
    @Override
    public void finish() {
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::_lambda$finish$57, 1000);
            }
        } else {
            super.finish();
        }
    }

    /**
     * Hiding the panel while the position view shows drops all pending delayed work and sends
     * message 1 immediately.
     */
    public void bottomPtzClick(View view) {
        binding.setPtzShow2(!binding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }

    public void changeUIClick(View view) {
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            binding.linkageView.changeCheckIvPos(true);
            showMediaController();

            // RelativeLayout keeps earlier rules, so the opposite anchor is removed before the new
            // one is added. Otherwise both would apply.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            binding.linkageView.changeCheckIvPos(false);
            showMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;

            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    public void changeSoundVolume(boolean mIntercom) {
        if (binding.getIsOpenSound()) {
            stopListening(mIntercom);
        } else {
            startListening(mIntercom);
        }
    }







    /**
     * The snapshot command is sent first. The follow-up runs 100 ms later, and only if mP2PHandler
     * exists.
     */
    private void startSettingActivity() {
        receiveSnapshotCommand();
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(this::_lambda$startSettingActivity$42, 100);
    }



    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    private void switchWindows() {
        LogUtil.i("GunBallNewFourActivity", "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    /**
     * If the four-picture view consumes the click to leave its full screen, nothing else happens.
     * Any recording is stopped before the layout switches.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
        if (binding.getRecording()) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            // The single stream is paused and every pending handler message is dropped before
            // four-picture mode takes over. Drag is disabled while in that mode.
            stopShow();
            if (mP2PHandler!=null)
                mP2PHandler.removeCallbacksAndMessages(null);
            hideMediaController();
            // Motor type 3 gets its steering wheels released and reset to up-down, with double
            // type 1.
            if (binding.getMultipleMotorsType()==3){
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            }
            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            exitFourCamera();
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            setupLoadingWidget();
            // On leaving four-picture mode, the single stream is resumed after 500 ms rather than
            // at once.
            stopShow();
            if (mP2PHandler!=null)
                mP2PHandler.postDelayed(this::startShow, 500);
        }

    }

    public void handleConnected() {
        LogUtil.d("GunBallNewFourActivity", "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    public void initHandler() {
        mDelayHandler = new DelayHandler(this);
    }

    /**
     * Listening is stopped before recording is stopped.
     */
    public void initRecord(boolean showPlay) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(showPlay);
        }
    }

    /**
     * The UI update is posted to the UI thread, whatever thread the intercom result came from.
     */
    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }

    /**
     * Quality codes are 3 for super clear, 1 for HD, 2 for fluent and 6 for automatic. Any other
     * code is still stored in mClarityHelper but leaves the labels unchanged.
     */
    private void updateQualityUi(int curQuality) {
        mClarityHelper.setCurQuality(curQuality);
        if (curQuality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (curQuality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (curQuality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

        }
        if (curQuality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }






    /**
     * The old device's stream is stopped and the view set offline before mDeviceInfo is replaced.
     * Lookup and init then run against the new device.
     */
    private void updateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        setMultipleMotorsDoubleType(0);
        initChangeStatus();
        stopShow();
        setOffline();
        mDeviceInfo = newDeviceInfo;
        findDeviceAndCameraById(newDeviceInfo.getDeviceid());
        initData();
        initCamera();
    }

}

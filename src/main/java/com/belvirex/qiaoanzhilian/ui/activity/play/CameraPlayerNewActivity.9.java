package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;
    public Handler mP2PHandler;
    private DelayHandler mDelayHandler;
    public boolean mRecording;
    private boolean isShowGuide;
    private SteerWheelPop steerWheelPop;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private IBannerPresenterImpl iBannerPresenter;
    public boolean fourSelected;
    public String mDevUID;
    private Boolean isTalkSimplex;

    public int mScreenWidth;
    public int mScreenHeight;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;

    public boolean isSpeakC9E;
    public boolean isShowLandPtz;
    public WeakReferenceHandler mLocalHandler;
    public boolean isOnClickShutdown;

    /**
     * Static handler on the main looper that holds the activity only through a WeakReference, so
     * queued delayed messages never keep a closed player alive. Any message it receives hides the
     * PTZ position view.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null
                    || mWeakReference.get() == null
                    || msg == null) {
                return;
            }
            CameraPlayerNewActivity activity = mWeakReference.get();

            // A message can arrive after the activity has begun finishing, so it is dropped rather
            // than touching the binding.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // In four-picture mode the position view belongs to fourPictureView. In single view it
            // is set INVISIBLE, not GONE, so the live layout keeps its size.
            if (activity.fourSelected) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    private void updateRelayUI() {
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay1Switch())) {
            // The relay value must be numeric text, because Integer.parseInt throws on anything
            // else. Only 1 counts as on; empty values leave the background unchanged.
            boolean onClick1 = 1 == Integer.parseInt(mDeviceInfo.getRelay1Switch()) ? true : false;
            showJiDianQiBg(binding.linJidianqi1, onClick1);
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay2Switch())) {
            boolean onClick1 = 1 == Integer.parseInt(mDeviceInfo.getRelay2Switch()) ? true : false;
            showJiDianQiBg(binding.linJidianqi2, onClick1);
        }

    }

    private void updateSpeakingUI(boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }

                // isTalkSimplex must be assigned before this runs, since a null Boolean cannot be
                // unboxed. Simplex talk skips the intercom UI refresh here.
                if (!isTalkSimplex) {
                    LogUtil.e("CameraPlayerNewActivity", "setIntercom:" + isSpeaking);
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    /**
     * 更新假云台视图尺寸
     */
    public void fakePtzUpdateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) {
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;

        binding.softMonitor.setLive(true);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();

        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Weight 0 makes the explicit height below take effect instead of sharing space by weight.
        params1.weight = 0.0f;

        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            Log.e("假云台", "4：3");
            // The container is width*3/5 while the texture is width*3/4, so the texture is 1.25
            // times the container height. With width 1080 that is 648 and 810.
            params1.height = (int) (1.0f * mScreenWidth * 3 / 5);
            binding.linLiveContent.setLayoutParams(params1);

            updateTextureParams(mScreenWidth, (int) (1.0f * mScreenWidth * 3 / 4));
        } else {
            LogUtil.e("假云台", "16：9");
            // This branch keeps the same 1.25 ratio. With width 1080 the container is 607 (from
            // 607.5) and the texture is 759.
            float height = mScreenWidth * 9.0f / 16;
            params1.height = (int) height;
            binding.linLiveContent.setLayoutParams(params1);
            updateTextureParams(mScreenWidth, (int) (height * 1.25));
        }

        if (binding.softMonitor != null) {
            binding.softMonitor.setFakePTZControlTop();
        }

    }

    /**
     * Only the height argument is applied; the width always stays MATCH_PARENT.
     */
    private void updateTextureParams(int width, int height) {
        binding.softMonitor.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.softMonitor.getLayoutParams().height = height;
    }

    public void initMonitorPortraitSize() {
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            fakePtzUpdateSoftMonitorPortraitSize();
        } else {
            updateSoftMonitorPortraitSize();
        }
        initPtz();
    }

    /*
     * 切换四画面
     * */
    public void fourClick(View view) {
        hideMediaController();
        mDevUID = mDeviceInfo.getUId();
        // If one tile of the four-picture view is full screen, the first tap only leaves that full
        // screen and goes no further.
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }

        // Recording is stopped before the mode switch, because the single stream is stopped below.
        if (mRecording) {
            initRecord(false);
        }

        if (!fourSelected) {
            fourSelected = true;
            binding.linVideoController.setVisibility(View.GONE);
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(isShowLandPtz);
            // 云台
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            // 四画面
            setFourPictureUI(true);
            // The single stream is stopped and pending P2P messages are cleared, so nothing queued
            // for single view runs while four cameras are shown.
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }

            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();

        } else {
            fourSelected = false;
            binding.fourPictureView.destroyFourCamera();

            setFourPictureUI(false);
            setupLoadingWidget();
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            stopShow();
            // Single view restarts 1.5 s after the four cameras are destroyed, not immediately.
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startShow();
                }
            }, 1500);
        }

    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * Both handlers must exist before fourClick or handleConnected use them; other code
     * null-checks mP2PHandler.
     */
    public void initHandler() {

        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);

    }

    @Override
    public void getIdleTweCallPkgSuccess(@Nullable TweCallIdlePkgInfo mResponse) {
        if(mResponse != null) {
            if (mResponse.getData() != null && !TextUtils.isEmpty(mResponse.getData().getSubscribeId())) {
                String packageName = mResponse.getData().getVasPkgName();
                String surplusDays = mResponse.getData().getDuration();
                String unite = getResources().getString(R.string.remaining_days);
                String units = getTimeUnit(mResponse.getData().getDurationUnit());
                // The duration and its unit are joined directly, for example "30" plus the unit
                // text, then put after the remaining-days label.
                String surplusDay = surplusDays + units;
                String content = unite + surplusDay;
                IdlePackBindDialog dialog = new IdlePackBindDialog(CameraPlayerNewActivity.this);
                dialog.showDialog("3", packageName, content, surplusDays);
                dialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        NormalDialog.getInstance().showWaitingDialog(CameraPlayerNewActivity.this, getResources().getString(R.string.dialog_loading_binding), true);
                        //激活套餐提醒
                        boolean isNeedCheckSub = mDeviceInfo.isPlatformAli();
                        // The presenter is created once and reused. The activity and context are
                        // reassigned on every bind so the callback refers to this screen.
                        if (getIdlePackageBind().getOneUnusedPkgPresenter == null) {
                            getIdlePackageBind().getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
                        }
                        getIdlePackageBind().mActivity = CameraPlayerNewActivity.this;
                        getIdlePackageBind().mContext = CameraPlayerNewActivity.this;
                        getIdlePackageBind().getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mResponse.getData().getSubscribeId(), isNeedCheckSub, getIdlePackageBind().callback);
                    }

                    @Override
                    public void onLeftBtnClick() {

                    }
                });
            }
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is blocked while speaking, while live is disabled, or while the guide is shown.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * 处理连接回调
     */
    public void handleConnected() {
        LogUtil.d("CameraPlayerNewActivity", "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);


    }

    /**
     * 初始化分享设备的权限
     */
    public void initSharePermission() {
        // All three flags are reset first, so own devices and shared devices without a permission
        // list get none. Voice also requires talk support.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissions = mDeviceInfo.getSharePermission();
            if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
        if (mDeviceInfo.getDeviceInfo().getHasPromotion() == 1) {
            binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(Integer.valueOf(R.drawable.ic_cloud_play_back_btn_top))
                    .into(binding.ivCloudActivity);
        } else {
            binding.ivCloudActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void netAvailable() {
        this.runOnUiThread(this::_lambda$netAvailable$52);
    }

    @Override
    public void netLost() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                setConnectFail();
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
        switch (requestCode) {
            case 2://设置界面带回
                if (resultCode == 0) {//设备被删除
                    finish();
                } else if (resultCode == -1 && data != null) {//返回重新更新数据
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    mDevUID = data.getStringExtra("dev_uid");

                    onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);

                    // The package is refreshed only while the out-of-traffic bar is visible. The
                    // CU query needs both UID and ICCID; the CT query checks the ICCID but sends
                    // only the UID.
                    if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//流量卡套餐接口
                            if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                            }
                        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//天翼账号互通套餐接口
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null)
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }

                    // The direction is reset before the rotation state is read again for the
                    // updated device.
                    ptzDirect = 0;
                    getPtzRotationState();

                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        // The command takes no UID, so CameraStatus.UID is set before dispatch.
                        CameraStatus.UID = mDeviceInfo.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                    }
                }
                break;
            case 3://隐私保护开关带回
                if (resultCode == -1) {
                    if (data == null) {
                        return;
                    }
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    if (newDeviceInfo != null) {
                        // mDeviceInfo is replaced only when an object came back; the main page
                        // copy is updated too.
                        mDeviceInfo = newDeviceInfo;
                        MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                    }
                    setPrivacyMaskStatusUI();
                }

                break;

            case 4:
                if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//流量卡套餐接口
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//天翼账号互通套餐接口
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null)
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
                break;

            case 5:
                if (resultCode == -1) {
                    // With RESULT_OK this request expects data to be non-null. The UID kept from
                    // earlier is reused.
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
                }
                break;

            case 1101:
                // getVasType must be numeric text for Integer.parseInt.
                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                break;

            default:
                break;
        }
    }

    /**
     * 切换声音开关
     */
    public void changeSoundVolume(boolean isSupport) {
        if (binding.getIsOpenSound()) {
            stopListening(isSupport);
        } else {
            startListening(isSupport);
        }
    }

    /**
     * 更新计时显示
     * @param countdown 倒计时
     * @param v 公用view
     */
    private void updateTimerDisplay(long countdown, View v) {
        TextView tvTime1 = v.findViewById(R.id.tv_time_1);
        TextView tvTime2 = v.findViewById(R.id.tv_time_2);
        TextView tvTime3 = v.findViewById(R.id.tv_time_3);
        TextView tvTime4 = v.findViewById(R.id.tv_time_4);
        TextView tvTime5 = v.findViewById(R.id.tv_time_5);
        TextView tvTime6 = v.findViewById(R.id.tv_time_6);

        // countdown is in milliseconds. 90061000 gives 1 day, 1 h, 1 min, 1 s, shown as
        // days/hours/minutes. Under a day it shows hours/minutes/seconds.
        int day = (int) (countdown / (24 * 3600 * 1000));
        int hour = (int) (countdown % (24 * 3600 * 1000) / (3600 * 1000));
        int minute = (int) (countdown % (3600 * 1000) / (60 * 1000));
        int second = (int) (countdown % (60 * 1000) / 1000);
        if (day > 0) {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", day));
            tvTime2.setText(ResUtils.getString(R.string.day));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", hour));
            tvTime4.setText(ResUtils.getString(R.string.hour));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", minute));
            tvTime6.setText(ResUtils.getString(R.string.minutes));
        } else {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", hour));
            tvTime2.setText(ResUtils.getString(R.string.hour));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", minute));
            tvTime4.setText(ResUtils.getString(R.string.minutes));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", second));
            tvTime6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }

    public void action(MYPtzControlEnum ptzControlEnum, MotionEvent event) {
        // Only down starts and only up stops the continuous adjustment; other actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(ptzControlEnum);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    public void cameraSwitch(View view) {
        // The body runs only when CommonUiHelper.interruptOverClick() returns true.
        if (CommonUiHelper.interruptOverClick()) {

            // 设备是否在线
            if (!mDeviceInfo.isDeviceOnline()) {
                ToastUtil.showToast(getResources().getString(R.string.error_str_444));
                return;
            }

            // With video off, the dialog is shown while the preference "cameraTurnedOff" is false.
            // Once it is true, the switch happens directly.
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                isOnClickShutdown = true;
                boolean showDialog = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
                if (!showDialog) {
                    showCameraTurnedOffDialog(2);
                } else {
                    setCameraSwitch();
                }
            } else {
                setCameraSwitch();
            }
        }
    }

    public void initRecord(boolean isVoice) {
        if (binding.getIsOpenSound()) {
            LogUtil.e("CameraPlayerNewActivity", "声音关闭333");
            stopListening(false);
        }

        if (mRecording) {
            stopRecording(isVoice);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back leaves full screen instead of closing the screen.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration();

        // The quality popup is closed before the layout flips orientation.
        hideQualityPopupWindow();

        //横竖屏切换
        int ori = mConfiguration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            LogUtil.i("CameraPlayerNewActivity", "当前是横屏");

            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
            binding.softMonitor.setFullScreen(true);

            switchLandAndPort();

            // Landscape always marks the land PTZ as shown. The wheel itself appears only if the
            // device supports wheel control and PTZ is shown.
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(isShowLandPtz);

            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo) && binding.getPtzShow()) {

                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            } else {
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }

            // 初始化横屏viewBottomY
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            // actionUp releases the wheel after rotation, so a press begun before rotating does
            // not stay active. The same applies to the portrait wheels below.
            binding.steeringWheelViewLand.actionUp();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏

            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
            binding.softMonitor.setFullScreen(false);

            switchLandAndPort();

            binding.steeringWheelView.actionUp();

            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

}

package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.IGuide;
import java.util.List;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    private ActivityCameraPlayerNewBinding binding;
    public ActivityResultLauncher<Intent> intentActivityResultLauncher;
    public String mDevUID;
    public WeakReferenceHandler mLocalHandler;
    public Handler mP2PHandler;
    public int mSelectedChannel;
    public PresetFunction mPresetFunction;
    public boolean isLocalMonitor;
    public boolean isZoomSet;
    private int l2DeviceOnline;
    private boolean isOnlinkVideoCall;
    private boolean isShowGuide;
    public Runnable runnable;
    public List<PresetPositionBean> presetPositionList;
    private int presetHeight;
    public int progress;
    public Runnable wakeRunnable;
    private PrivacyHideView privacyHideView;
    private int declineLevel;
    private int jooanipcQuality;
    public NewConfirmOrCancelDialog increaseDialog;
    private Boolean isTalkSimplex;

    private TextView tvQuality2;

    /**
     * Leaving full screen shows the overexposure bar again when the saved OVEREXPOSURE value ends
     * with "0". An empty value leaves the bar as it is.
     */
    private void toggleFullScreenView(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
            String SHOW_OVEREXPOSURE = SharedPrefsManager.getString("OVEREXPOSURE", "");
            if (!TextUtils.isEmpty(SHOW_OVEREXPOSURE) && SHOW_OVEREXPOSURE.endsWith("0")) {
                binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rule as toggleFullScreenView: the overexposure bar returns only when the saved value
     * ends with "0".
     */
    private void toggleFullScreenButton(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
            String SHOW_OVEREXPOSURE = SharedPrefsManager.getString("OVEREXPOSURE", "");
            if (!TextUtils.isEmpty(SHOW_OVEREXPOSURE) && SHOW_OVEREXPOSURE.endsWith("0")) {
                binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        }
    }

    private void messageClick(View view) {
        // Algorithm status 1 or 3 routes to the message page through MixStacksManager. Other
        // values open MessageListActivity.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent messageListIntent = new Intent(this, MessageListActivity.class);
            messageListIntent.putExtra("dev_uid", mDeviceInfo.getUId());
            messageListIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            this.startActivity(messageListIntent);
        }
    }

    private void cloudButtonClick(View view) {
        cloudClick();
    }

    private void openCardPlayback(View view) {
        Intent playbackIntent = new Intent();
        playbackIntent.putExtra("DEVICE_INFO", this.mDeviceInfo);
        playbackIntent.putExtra("gotoAp", isLocalMonitor);
        playbackIntent.putExtra("decline-level", declineLevel);
        playbackIntent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        playbackIntent.setClass(this, S3CardPlaybackActivity.class);

        // Goes through the result launcher so the playback result comes back to this activity.
        intentActivityResultLauncher.launch(playbackIntent);
    }

    private void hidePtzControlPanel() {
        binding.rlBallPtzControl.setVisibility(View.GONE);
        binding.softMonitor.setFourPicture(true);
    }

    /**
     * Checks run in order: offline, privacy mask, shutdown, then storage permission. Any failure
     * returns before the popup opens.
     */
    private void presetPopupClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        LogUtil.e("CameraPlayerNewActivity", "\u9884\u7f6e\u70b9\u9ad8\u5ea6\uff1a" + presetHeight);

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        // The dismiss callback hides the PTZ panel and switches softMonitor back to four-picture
        // mode.
        mPresetFunction.showPresetPopupWindow(presetHeight, 0, () -> hidePtzControlPanel());
        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowMediaController(false);
    }

    private void cruiseClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        // Refreshes the cached list when mPresetFunction has one. Otherwise the previously stored
        // presetPositionList is passed on.
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);

    }

    private void privacyMaskClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        // Any cover state other than 1 maps to 2, so the command only ever carries 1 or 2.
        int value = mDeviceInfo.getPtzCoverState() == 1 ? 1 : 2;
        ScheduleBean scheduleBean = new ScheduleBean();
        // Only devices where isPlatformBelvirex() is true get the command.
        if (mDeviceInfo.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskSet(value, scheduleBean));
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
    }

    private void trafficRechargeClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * Does nothing when there is no device or no relay state. A non-numeric state is logged and no
     * command is sent.
     */
    private void relay1Click(View view) {
        if (mDeviceInfo != null) {
            String relay1Switch = mDeviceInfo.getRelay1Switch();
            if (!TextUtils.isEmpty(relay1Switch)) {
                CameraStatus.UID = mDeviceInfo.getUId();
                try {
                    int value = Integer.parseInt(mDeviceInfo.getRelay1Switch());
                    // toggle relay 1: switch off when on, otherwise on
                    if (1 == value) {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 0));
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void relay2Click(View view) {
        if (mDeviceInfo != null) {
            String relay2Switch = mDeviceInfo.getRelay2Switch();
            if (!TextUtils.isEmpty(relay2Switch)) {
                CameraStatus.UID = mDeviceInfo.getUId();
                try {
                    int value = Integer.parseInt(mDeviceInfo.getRelay2Switch());
                    // toggle relay 2: switch off when on, otherwise on
                    if (1 == value) {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 0));
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Turning zoom on hides the cloud button. Turning it off restores it only for remote viewing
     * on devices that support cloud.
     */
    private void zoomToggleClick(View view) {
        if (!isZoomSet) {
            isZoomSet = true;
            binding.setShowCloud(false);
            binding.zoomRuleView.setVisibility(View.VISIBLE);
            Drawable drawableTop = getResources().getDrawable(R.drawable.ic_zoom_on);
            // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds
            // the icon would not be drawn.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(drawableTop, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner);
            binding.txZoomSet.setSelected(true);
        } else {
            isZoomSet = false;
            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                    binding.setShowCloud(true);
                }
            }
            binding.zoomRuleView.setVisibility(View.GONE);
            Drawable drawableTop = getResources().getDrawable(R.drawable.ic_zoom_off);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(drawableTop, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        }

    }

    private void videoCallClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_video_no_use));
            return;
        }
        // Returns without a toast while live is not enabled, unlike the other checks.
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        // With &&, audio permission is only checked once camera permission is held.
        boolean isCheckSuccessed = hasCameraPermission(getString(R.string.str_camera_video_call), getString(R.string.str_unopened_camera), getString(R.string.str_camera_video_call_set))
                && hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
        // isOnlinkVideoCall stays true only when a permission check failed; a successful launch
        // resets it at once.
        isOnlinkVideoCall = true;
        if (isCheckSuccessed) {
            Intent meetingIntent = new Intent(this, NewVideoCallPlayActivity.class);
            meetingIntent.putExtra("DEVICE_ID", mDeviceInfo.getUId());
            intentActivityResultLauncher.launch(meetingIntent);

            isOnlinkVideoCall = false;
        }
    }

    private void offlineHelpClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * The wake UI starts at progress 1 and wakeRunnable is posted with no delay. When the online
     * query answers, live play restarts on the UI thread with isUser false.
     */
    private void wakeDeviceClick(View view) {
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> runOnUiThread(() -> {
            // Stored before livePlayClick so that onIdleState can pick the play button text from
            // it.
            l2DeviceOnline = online;
            livePlayClick(false);
        }));
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    /**
     * Branches on the displayed button text. The wake_faile text, set in onIdleState, retries the
     * wake through a synthetic click that reaches wakeDeviceClick. Any other text starts a user
     * live play.
     */
    private void playButtonClick(View view) {
        if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            livePlayClick(true);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void netAvailableLive() {
        livePlayClick(true);
    }

    private void startIntercomTalk(View view) {
        voiceIntercom(true);
    }

    private void startIntercomTalkAlt(View view) {
        voiceIntercom(true);
    }

    /**
     * Runs when playback ends without a stream. The play button stays hidden while the
     * out-of-traffic panel is visible.
     */
    private void onIdleState(boolean isVisibility) {
        setPlayerLoadingShow(false);
        if (binding.linOutOfTraffic.getVisibility() != View.VISIBLE) {
            binding.playBtnLayout.setVisibility(View.VISIBLE);
        }
        if (isVisibility) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);

            // A value of 1 labels the button wake_faile, and playButtonClick treats that text as a
            // wake retry. Any other value shows the replay text and refreshes the online state.
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                getDeviceOnline();
            }

        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the clarity guide step. It hides the fake highlight and restores tvQuality2 to wrap
     * width, dp_18 height and sp_11 text, then chains to the share guide.
     */
    private void clarityGuideDismiss(CustomGuideView view, View nextAction) {
        view.hide();
        binding.tvQualityFake.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
        tvQuality2.setLayoutParams(params);
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX. SP here would scale
        // the size twice.
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
        tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        showShareGuide();
    }

    /**
     * Last guide step; only this step clears isShowGuide.
     */
    private void settingGuideDismiss(View target, IGuide guide) {
        guide.dismissGuide();
        isShowGuide = false;
    }

    /**
     * Middle step of the guide chain, which runs clarity, then share, then setting.
     */
    private void shareGuideDismiss(View target, IGuide guide) {
        guide.dismissGuide();
        showSettingGuide();
    }

    private void recordBallResult(boolean isSuccess) {
        recordBallSuccess = isSuccess;
        recordResultDeal(1);
    }

    /**
     * Starts live view. isUser is true for a tap, which shows the loading widget and hides the
     * quality label. False (after a wake) restarts the living countdown and hides the play and
     * offline panels.
     */
    private void livePlayClick(boolean isUser) {
        // A used-up 4G plan blocks playback. Only the out-of-traffic panel is shown, and nothing
        // below runs.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            binding.playBtnLayout.setVisibility(View.GONE);
            return;
        }
        CameraVideoUtils.deleteTukByte(this, "app_out1");
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            // If video can be switched off and it is off, playback does not start. An offline
            // device gets the offline UI and an online one gets the power-on prompt.
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                }
                return;
            }
        }

        if (mDeviceInfo == null) {
            return;
        }
        switchToLivePLay();

        // Own devices never show the privacy overlay. Other devices follow the PTZ cover state.
        if (mDeviceInfo.selfDevice()) {
            privacyHideView.setVisibility(View.GONE);
        } else {
            if (mDeviceInfo == null) {
                return;
            }
            privacyHide(mDeviceInfo.getPtzCoverState());
        }

        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            // CameraStatus.UID is set right before each dispatch in this class, on every command
            // path.
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        setLiveStatus(false);

        binding.setIntercom(false);

        if (isUser) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();

            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();

        // The stop timer is re-armed on every start. Removing the pending runnable first leaves
        // only one stop queued, due 15 * 60 * 1000 = 900000 ms (15 minutes) after the latest
        // start.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }


    /**
     * Sizes are read in a global layout listener, because measured sizes are still 0 before
     * layout. The listener removes itself so it runs only once. initFourPicture runs immediately,
     * before that callback fires.
     */
    private void measureClBottom() {
        final View view = binding.lin2;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lin2Width = view.getMeasuredWidth();
                int lin2Height = view.getMeasuredHeight();
                int screenWidth = lin2Width;
                // Space left for the PTZ control is lin2's height minus 280dp. When that is under
                // 150dp, the small PTZ control is used instead. For example, at density 3 a
                // 700px-tall lin2 leaves 700 - 840 = -140px, which is below 450px, so the small
                // control shows. In full screen it never shows.
                int screenHeight = lin2Height - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 280);
                int maxHeight = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 150);
                if (!binding.getFullScreen()) {
                    int radius = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 30);
                    int margin = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 20) + radius;
                    // show the small PTZ control when the remaining height is too small
                    if (maxHeight > screenHeight) {
                        binding.setSmallPtzShow(true);
                        int smallPTZHeight = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 70);
                        int top = (screenHeight - smallPTZHeight) / 2;
                        int centerX = screenWidth / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                } else {
                    binding.setSmallPtzShow(false);
                }

            }
        });
        initFourPicture();
    }

    /**
     * Only one dialog is shown at a time. Back closes the activity, cancel only closes the dialog,
     * and confirm sets quality 1 in both the clarity helper and the preview.
     */
    private void needUserAgree() {
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                finish();
            }

            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }

    /**
     * A null result leaves everything unchanged. The new info replaces mDeviceInfo and the shared
     * copy before any UI refresh, so the refreshes below read the new data.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo, String oldName) {
        if (newDeviceInfo == null) return;
        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // Renames only the first entry with a matching device id.
        for (SearchDeviceResponse.DataBean.RowsBean item : switchNewDeviceInfo) {
            if (item.getDeviceId().equals(mDeviceInfo.getUId())) {
                item.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }

        setShareAccountUI();
        initIntercomUI();
        upCameraSwitch(true);
        // mCamera is fetched again and the channel reset to 0 only when mDevUID is non-empty.
        if (!TextUtils.isEmpty(mDevUID)) {
            mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
            mSelectedChannel = 0;
        }
        setPrivacyMaskStatusUI();
        mPresetFunction.setDeviceInfo(this.mDeviceInfo);
    }

    private void openPlatformControl(boolean isPlat) {
        SoftMonitor softMonitor = binding.softMonitor;
        if (softMonitor != null) {
            softMonitor.setShareType(isPlat);
        }
    }
}

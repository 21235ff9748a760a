package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.BarUtils;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import java.util.HashMap;
import java.util.Map;

/**
 * @des 支持三目竖屏布局播放界面
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    /* 流量相关 */
    private OutOfTrafficView outOfTrafficView;
    private int presetHeight;
    private int usableScreenHeight;
    private Boolean isTalkSimplex;
    private String mDevUID;
    private DelayHandler mDelayHandler;
    private UERefresher mUERefresher;
    private StatusManager mStatusManager;
    public PresetFunction mPresetFunction;
    private int playerHeight;
    private boolean zoomClick;
    //是否是三目-本地预览ui
    private boolean isLocalMonitor;
    public NewConfirmOrCancelDialog increaseDialog;
    /**
     * 导航栏是否可见
     */
    private boolean navBarVisible;

    private boolean isShowGuide = false;

    private boolean needGuideNext;
    /** 是否切换通道*/
    private boolean isChangeWindow;

    private int l2DeviceOnline;
    public int progress;
    public Runnable wakeRunnable;
    private Handler mP2PHandler;
    private TextView tvQuality2;

    private void _lambda$initEvent$34(int i) {
        // Taps are ignored while live is disabled or the four-view mode is selected.
        if (!binding.getLiveEnable() || binding.getFourSelected()){
            LogUtil.i("GunBallNewThreeActivity", "fastswitch， getLiveEnable = " + binding.getLiveEnable() + " getFourSelected = " + binding.getFourSelected());
            return;
        }

        // The first tap in fullscreen only leaves fullscreen and does not switch windows.
        if (binding.getIsShowFullScreen() != 0){
            softMonitorClick(false);
            return;
        }

        // While the play button shows, the tap starts playback instead of switching windows.
        if (binding.playBtnLayoutGun.getVisibility()==View.VISIBLE){
            binding.playBtnLayoutGun.performClick();
            return;
        }


        LogUtil.i("GunBallNewThreeActivity", "i= " + i);
        if (i == 1) {
            // The window switch is abandoned when interruptOverClick returns false.
            if(!CommonUiHelper.interruptOverClick(false)){
                return;
            }
            switchWindows();
        } else {
            if(!CommonUiHelper.interruptOverClick(true)){
                return;
            }
            // 设置窗口输出通道
            changeWindowType(i);
            LogUtil.i("GunBallNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));

            // Both the main window and the target window already show a gun channel (value 1 or
            // more), so the two gun views are swapped in place. Otherwise all three monitors are
            // reattached. i is 1-based, so windowChannel[i-1] is the tapped window's entry.
            if (windowChannel[0] >= 1 && windowChannel[i-1] >= 1){
                setChangeWindowGunToGun(i);
            }else{
                isChangeWindow = true;
                Map<MYVideoMonitor, Integer> map = new HashMap<>();
                // Channel 2 is attached as 1, so both gun windows bind the same monitor stream
                // value. For example, windowChannel {2,0,1} attaches 1, 0 and 1.
                map.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                map.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                map.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(map);
            }
            // 切换通道后，延迟发送指令
            if (mP2PHandler != null) {
                // The command waits 200 ms so it follows the reattach or swap instead of racing
                // it.
                mP2PHandler.postDelayed(() -> _lambda$initEvent$33(), 200L);
            }
            // Ball fullscreen is on only when the main window holds channel 0.
            binding.setBallFullScreen(windowChannel[0] == 0);
        }
    }

    /**
     * 去充值
     */
    private void _lambda$initEvent$35(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * 竖屏点击变倍
     */
    private void _lambda$initEvent$36(View view) {
        zoomClick = true;
        // The zoom panel toggles based on the portrait layout's current visibility. The landscape
        // handler uses the landscape layout.
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }
    /**
     * 横屏点击变倍
     */
    private void _lambda$initEvent$37(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }
    /**
     * 变倍明白了点击
     */
    private void _lambda$initEvent$38(View view){
        binding.zoomGuideLayout.setVisibility(View.GONE);
        setLiveStatus(true);
        showMediaController();
        // The share guide follows only in one-and-two mode when needGuideNext is set.
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        }
    }

    /**
     * 唤醒设备
     */
    private void _lambda$initEvent$39(View view){

        livePlayClick(false);
        // This matches the progress bar value set below.
        progress = 1;
        //唤醒
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler!=null){
            // A delay of 0 still posts the runnable, so it runs on a later loop of mP2PHandler
            // rather than inline.
            mP2PHandler.postDelayed(wakeRunnable,0);
        }
    }


    /**
     * 点击云台操作按钮
     */
    private void _lambda$initFakePTZ$49(View view) {
        binding.setPtzSelected(!binding.getPtzSelected());

        // 取消了云台操作显示预置点
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE){
            // Pending delayed messages are cleared first so that message 1 is the only one left to
            // run.
            if (mDelayHandler!= null){
                // 移除其他操作然后取立即停止操作
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }

    }

    /**
     * 应用画面2变形
     */
    private void _lambda$initMonitorHeight$40(){
        binding.softMonitor2.transformScaleVideo(true);
    }

    /**
     * 应用画面3变形
     */
    private void _lambda$initMonitorHeight$41(){
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initPlayView$8() {
        // bottomFunctionLayout.getHeight() is 0 until layout has run, so this must run after
        // layout.
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtil.i("GunBallNewThreeActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());

        if(navBarVisible){
            if(EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")){
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }else {
                // On most devices the visible nav bar height is also subtracted. The listed models
                // skip that subtraction.
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        }else {
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }
        // For example, screen 2400, player 600 and nav bar 100 give presetHeight 1700. With a 250
        // bottom bar, usableScreenHeight is 2050.
        usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
    }

    /**
     * 滚动过程中视图位置和滚动状态
     */
    private void _lambda$initScrollView$13() {
        int scrollX = binding.horizontalScrollView.getScrollX();
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        if (maxScroll2 > 0) {
            // 内容超出滚动范围
            int newX2 = (int) ((float) scrollX / maxScroll2 * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            binding.indicator.setX(newX2);
        }else {
            // 没超出 把位置放在最右边
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }

    /**
     * 更新滚动条显示状态
     */
    private void _lambda$initScrollView$14() {
        // 计算最大可滚动距离
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        // Once hidden here, the indicator is not made visible again in this method.
        if (maxScroll2 <= 0) {
            // 相等时就是满了，小于是没超出范围
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void _lambda$initView$6(View view) {
        finish();
    }

    private void _lambda$netAvailable$85() {
        // A restored network retries through the timeout path.
        livePlayClick(true);
    }

    private void _lambda$onConfigurationChanged$69() {
        // Fullscreen is reset to 0 before the layout for the chosen view is rebuilt.
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void _lambda$onConfigurationChanged$70() {
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void _lambda$onConfigurationChanged$71() {
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    private void _lambda$presetClick$76() {
        binding.setClickPreset(false);
    }
    private void _lambda$setChangeWindowGunToGun$44() {

        // Scaling is applied only when the window shows channel 1.
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }
    private void _lambda$setChangeWindowGunToGun$45() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }

    private void _lambda$setChangeWindowGunToGun$46() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void _lambda$setChangeWindowGunToGun$47() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    private void _lambda$setGun2Pos$48() {
        // The first window holding channel 2 wins. With none, the gun 2 position stays as it was.
        for (int i = 0; i < windowChannel.length; i++) {
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                return;
            }
        }
    }

    private void _lambda$setPlayMenuUI$5() {
        LogUtil.i("GunBallNewThreeActivity", "页面可使用高度 = " + (usableScreenHeight) + " ,播放器高度 = " + (playerHeight*3));
        // Which branch runs depends on isSmallScreen(), logged against usableScreenHeight and
        // three player heights.
        if (isSmallScreen()){
            LogUtil.i("GunBallNewThreeActivity", "页面需要滑动");
            // 页面需要滑动
            // 调整播放器控制布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 显示在底部
            params.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
            binding.linVideoController.setLayoutParams(params);
            // 切换界面按钮
            RelativeLayout.LayoutParams realTimeAudioParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            realTimeAudioParams.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);  // 显示播放器控制布局上方
            realTimeAudioParams.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12));
            binding.changeUiIv.setLayoutParams(realTimeAudioParams);
        }else {
            LogUtil.i("GunBallNewThreeActivity", "页面不需要滑动");
            // 不需要滑动
            // 调整播放器控制布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            // The same params object is reused across calls, so the bottom rule must be removed or
            // both alignments would apply.
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int i = 48;
            if(navBarVisible){
                LogUtil.e("GunBallNewThreeActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
                if(EventReportUtils.getModel().equals("PGAM10")){
                    i = 48;
                }else{
                    i = 53;
                }
            }
            LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + " ,linVideoControllerHeight = " + i);
            // Three stacked players tall, minus the controller height, so the controller sits over
            // the bottom of the third player. For example, playerHeight 400 gives 1200 minus
            // dp2px(53) when the nav bar is visible.
            params.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, i), 0, 0); // 播放器高度 - 视频控制布局高度
            binding.linVideoController.setLayoutParams(params);
            // 切换界面按钮
            RelativeLayout.LayoutParams realTimeAudioParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            // 重置，避免复用
            realTimeAudioParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            realTimeAudioParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            realTimeAudioParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0);
            binding.changeUiIv.setLayoutParams(realTimeAudioParams);
        }
    }

    private void _lambda$setVoiceIntercom$66(View view) {
        voiceIntercom(true);
    }

    private void _lambda$setVoiceIntercom$67(View view) {
        voiceIntercom(true);
    }

    private void _lambda$setVoiceIntercom$68(View view) {
        voiceIntercom(true);
    }

    /**
     * 空闲状态界面
     * @param showPlayTips 是否显示播放按钮提示文字
     */
    private void _lambda$setupIdleUI$82(boolean showPlayTips) {
        // In four-view mode the idle UI is left unchanged.
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showPlayTips) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            // l2DeviceOnline equal to 1 shows the wake-failure text. Any other value shows the
            // timeout-replay text.
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void _lambda$showBottomFunctionGuide$10() {
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtil.i("GunBallNewThreeActivity", "maxScroll2 = " + maxScroll2);
        // When nothing overflows there is nothing to guide in the bottom bar, so the clarity guide
        // opens directly.
        if (maxScroll2 <= 0) {
            showThreeClarityGuide();
        } else {
            // 引导期间底部功能栏改为圆角卡片样式
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            // The card style lasts only while the guide shows. The dismiss listener restores an 88
            // dp height and zero margins.
            params.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14),
                    QMUIDisplayHelper.dp2px(this, 10));
            params.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(params);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            new Curtain(this).with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv,
                            (view, guide) -> _lambda$showBottomFunctionGuide$9(params, view, guide)).show();
        }
    }

    private void _lambda$showBottomFunctionGuide$9(RelativeLayout.LayoutParams params, View view, IGuide iGuide) {
        iGuide.dismissGuide();
        // 恢复底部功能栏样式
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        // The height goes on the params captured when the guide opened. The margins go on the
        // view's current params.
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        currentParams.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide();
    }

    private void _lambda$showSettingGuide$12(View view, IGuide iGuide) {
        iGuide.dismissGuide();
        isShowGuide = false;
    }

    private void _lambda$showShareGuide$11(View view, IGuide iGuide) {
        // The flag is cleared before chaining to the settings guide, which runs its own guide.
        isShowGuide = false;
        iGuide.dismissGuide();
        showSettingGuide();
    }

    private void _lambda$showSoftMonitorView$50() {
        // The stream is live, so the loading view and the countdown are cleared.
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        setPlayerLoadingShow(false);
        removeLivingCountDown();
    }

    private void _lambda$showSoftMonitorView$51() {
        snapshotMainBall(mDevUID, false);
    }

    private void _lambda$showSoftMonitorView$52(){
        snapshotMainGun1(mDevUID);
    }
    private void _lambda$showSoftMonitorView$53() {
        snapshotMainGun2(mDevUID);
    }

    private void _lambda$startRecord$77(boolean ok) {
        // Each recording callback stores its own flag, then re-evaluates the combined result.
        recordBallSuccess = ok;
        recordResult();
    }

    private void _lambda$startRecord$78(boolean ok) {
        recordGunSuccess = ok;
        recordResult();
    }

    private void _lambda$startRecord$79(boolean ok) {
        recordGunSuccess = ok;
        recordResult();
    }
    private void _lambda$startRecord$80(boolean ok) {
        recordBallSuccess = ok;
        // This pair reports through recordResultDeal(2) instead of recordResult.
        recordResultDeal(2);
    }

    private void _lambda$startRecord$81(boolean ok) {
        recordGunSuccess = ok;
        recordResultDeal(2);
    }

    private void _lambda$startSettingActivity$65() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 is used for the settings result. isLocalMonitor travels with the device
        // info.
        startActivityForResult(intent, 2);
    }

    private void livePlayClick(boolean isTimeOut) {
        CameraVideoUtils.deleteTukByte(this, "app_out3");
        // Out of traffic stops everything and shows the recharge overlay. Mobile data below only
        // warns and does not stop playback.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        //如果是移动数据网络
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }



        // A turned-off camera never starts playback. It shows either the offline UI or the
        // power-on prompt.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            if (!mDeviceInfo.isDeviceOnline()) {
                /* 设备离线 */
                setOfflineUI();
            } else {
                /* 开关摄像头遮罩展示 */
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }

            return;
        }

        setLiveStatus(false);
        gunIsLoadSuccess = false; //点击直播时才设置为false
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);
        // A timeout retry shows the loading widget. A user tap restarts the countdown, removing
        // the old one first so only one is pending.
        if (isTimeOut) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
    }

    private void needUserAgree() {
        // This keeps a second dialog from stacking on one already showing.
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                // Back on this dialog closes the whole activity, not just the dialog.
                finish();
            }

            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // Confirming sets quality 1 both in the clarity helper and on the preview.
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // A null result leaves the current device info untouched.
        if (newDeviceInfo == null) {
            return;
        }
        mDeviceInfo = newDeviceInfo;

        // 更新设备信息
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        mPresetFunction.setDeviceInfo(mDeviceInfo);

        // Only the first list entry with a matching device id is renamed.
        for (SearchDeviceResponse.DataBean.RowsBean bean : switchNewDeviceInfo){
            if (bean.getDeviceId().equals(mDeviceInfo.getUId())) {
                bean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }

    }


}

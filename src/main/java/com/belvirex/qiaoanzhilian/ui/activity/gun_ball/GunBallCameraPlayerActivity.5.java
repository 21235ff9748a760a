package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.tutk.IOTC.IOTCAPIs;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener,
        QueryFlowPkgView, QueryAliCardInfoView,View.OnTouchListener {
    private String TAG = GunBallCameraPlayerActivity.class.getSimpleName();


    @BindView(R.id.title_tv)
    protected TextView title_tv;

    protected WeakReferenceHandler mLocalHandler;

    @BindView(R.id.line_soft_monitor1)
    LinearLayout line_soft_monitor1;

    SoftMonitor mSoftMonitor2;

    //是否需要显示云存储直播界面
    protected boolean mShowCloudPlayMonitor = false;

    //是否是本地直播
    public boolean isLocalMonitor = false;

    //软件播放控制
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;

    boolean fourCameraFullScreen;
    boolean fourSelected;

    @BindView(R.id.setting_iv)
    protected ImageView mSettingBtn;

    @BindView(R.id.tx_set)
    protected TextView tx_set;

    @BindView(R.id.share_iv)
    protected ImageView mShareBtn;

    @BindView(R.id.tx_share)
    protected TextView tx_share;

    @BindView(R.id.fl_four_pictures)
    FrameLayout fl_four_pictures;

    //设备是否绑定
    private boolean isBindDevice = false;


    @BindView(R.id.rl_card_record)
    RelativeLayout rl_card_record;

    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;

    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;
    @BindView(R.id.tx_preset_point)
    TextView tx_preset_point;
    @BindView(R.id.tx_cruise_set)
    TextView tx_cruise_set;
    @BindView(R.id.tx_volume_control)
    TextView tx_volume_control;

    @BindView(R.id.rl_news)
    RelativeLayout rl_news;

    @BindView(R.id.ll_port_speak_new)
    RelativeLayout ll_port_speak_new;

    @BindView(R.id.fl_iv_port_talks)
    FrameLayout fl_iv_port_talks;

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;

    FrameLayout mFrameLayoutDefinition;

    private OutOfTrafficView outOfTrafficView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private boolean isCardBackShow = false;

    private boolean isDestroyed;

    private void PopUpFrame() {
        // A bound 4G device shows the saved QR code instead of the cloud storage prompts.
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {
            String str = "ResultQrCode";
            String content = SharedPrefsManager.getString(str, "");

            if(!TextUtils.isEmpty(content)) {
                // 根据保存的字符串生成二维码，宽高都是200dp
                int QRwidth = (int) MainUtil.dip2px(this, 200);
                int QRhigh = (int) MainUtil.dip2px(this, 200);
                Bitmap bitmap = EncodingUtils.createQRCode(content, QRwidth, QRhigh, null);
                FourGQrCodeDialog dialog = new FourGQrCodeDialog(this, content, bitmap, mDeviceInfo);
                dialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(RelativeLayout relativeLayout) {
                        ViewToBitmap.saveErweima(relativeLayout, mDeviceInfo.getDeviceid(), GunBallCameraPlayerActivity.this);
                    }
                });
                dialog.showUnattendedDialog(this);
                // The saved content is cleared after showing, so each saved QR string produces the
                // dialog only once.
                SharedPrefsManager.putString(str, "");
            }
        }else {
            if (defaultShowCloud()) {
                // Red packets are only checked for the user's own device. Shared devices always
                // pass false.
                boolean isCanRed = mDeviceInfo.selfDevice() ? showRedPkg(mDeviceInfo) : false;
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { //不支持云存储

                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { //未开通
                    // The first-time flag defaults to true and is set to false right after the
                    // dialog, so later visits go to idlePackBin() instead.
                    if ((boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true)) {
                        CloudStorageDialog dialog = new CloudStorageDialog(this, isCanRed);
                        dialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                boolean isCanRed = false;
                                if (mDeviceInfo.selfDevice()) {
                                    isCanRed = showRedPkg(mDeviceInfo);
                                }
                                if (isCanRed) { //有红包
                                    //领取红包并使用
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, mDeviceInfo, true, null, false);
                                } else {

                                    //没有红包
                                    toBuyCloudActivity();
                                }
                            }
                        });
                        dialog.showUnattendedDialog(this);
                        SharedPreferencesUtil.getInstance().setData(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin(this);
                    }


                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {   //已过期

                    idlePackBin(this);
                }
            }
            // This runs whether or not the cloud branch ran, so a 4G device out of data can reach
            // idlePackBin() twice in one call.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                idlePackBin(this);
            }
        }

    }

    private void showSoftMonitorView() {
        Log.i(TAG, "softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // In four-picture mode nothing happens until it is full screen. Full screen needs only the
        // first monitor. The normal view needs both monitors ready, unless the ball view is not
        // shown, in which case the first monitor is enough.
        if (fourSelected && !fourCameraFullScreen) {
            return;
        }
        if (fourCameraFullScreen && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                removeLivingCountDown();
            });
        }  else if (softMonitorPrepare && (softMonitorPrepare2 || !getBallIsShow())) { //画面准备好后隐藏loading
            // If mP2PHandler is null, the delayed message and snapshot are skipped, but the living
            // countdown below is still removed.
            if (mP2PHandler!=null) {
                mP2PHandler.postDelayed(() -> {
                    mP2PHandler.sendEmptyMessage(101);
                    receiveSnapshotCommand();
                }, 1000);
            }
            removeLivingCountDown();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shared, non-local devices take their controls from the share permissions. Own or local
        // devices take them from device capabilities.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            updateSharedDeviceState();
        } else {
            // Platform control is set to non-share mode for software-framework devices or when
            // RTSP auth is "Y".
            if (mDeviceInfo.getSoftwareFramework()|| "Y".equals(DeviceConstant.getRtspAuth())){
                openPlatformControl(false);
            }
            updateSelfView();
        }

    }

    private void inteNewView() {
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setFlip(flip);
        }
    }

    /**
     * Exclusions are checked in order: local mode, app without cloud storage, then device types
     * without cloud. Only after these does ownership decide.
     */
    private boolean defaultShowCloud(){
        if (mDeviceInfo.isLocalMode()) { //是局域网内的设备
            return false;
        } else if (!CommonManager.isOpenCloudStorage()){  //不支持云存储的flavor
            return false;
        } else if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)){   //不支持云存储的设备
            return false;
        } else if (DeviceConfig.panoDevice(mDeviceInfo)){ //不支持云存储的设备
            return false;
        } else {
            if(mDeviceInfo.selfDevice()){
                if (CommonManager.isDefaultShowCloudStorage(getPackageName())) { //默认显示云存储的apk
                    return true;
                }else{
                    return false;
                }
            }else { //分享设备
                if (mDeviceInfo.hasCloudStoragePermission()) {
                    if (CommonManager.isDefaultShowCloudStorage(getPackageName())){ //默认显示云存储的apk
                        return true;
                    } else {
                        // For a shared device with cloud permission in an app that does not show
                        // cloud by default, cloud is shown only when card playback is not allowed.
                        if (sharedDeviceCanPlaybackVideo){
                            return false;
                        } else{
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
    }

    private void initLiveMonitorSize() {
        if (line_soft_monitor1!=null) {
            // The listener is never removed, so it runs on every layout pass. stopPlay() sets the
            // size to 0, and the next layout pass fills it again.
            line_soft_monitor1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mVideoWidth = line_soft_monitor1.getMeasuredWidth();// 宽度
                    mVideoHeight = line_soft_monitor1.getMeasuredHeight();// 高度
                }
            });
        }
    }

    private void showOrHindLocalView(){
        if (isLocalMonitor){ //是局域网内的设备
            fl_four_pictures.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.VISIBLE);
            rl_cloud_storage.setVisibility(View.GONE);
            rl_news.setVisibility(View.GONE);
            if (CommonManager.isZh()){
                tx_set.setVisibility(View.VISIBLE);
            }else {
                tx_set.setVisibility(View.GONE);
            }
            title_tv.setCompoundDrawables(null, null, null, null);
            title_tv.setEnabled(false);
        }
    }

    private void uiisVisible(){
        if (!mDeviceInfo.selfDevice()){
            mSettingBtn.setVisibility(View.GONE);
            tx_set.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
        }else {
            if(mDeviceInfo.getHasNew()){
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg_up);
            }else {
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg);
            }
            mSettingBtn.setVisibility(View.VISIBLE);
            mShareBtn.setVisibility(View.VISIBLE);
            // The text labels under the setting and share icons are shown only when
            // CommonManager.isZh() is true.
            if (CommonManager.isZh()){
                tx_set.setVisibility(View.VISIBLE);
                tx_share.setVisibility(View.VISIBLE);
            }else {
                tx_set.setVisibility(View.GONE);
                tx_share.setVisibility(View.GONE);
            }

        }
        if (mDeviceInfo.selfDevice()){
            ll_port_speak_new.setVisibility(View.VISIBLE);
        }
        if (CommonManager.isShowBitRate(getPackageName())){
            mTxBitRate.setVisibility(View.VISIBLE);
        }else {
            mTxBitRate.setVisibility(View.GONE);
        }
        // Preset points are hidden for shared devices unless the device is in local mode. Cruise
        // settings below follow the same rule.
        if (!DeviceConfig.supportPresetPosition(mDeviceInfo) || (!mDeviceInfo.selfDevice()&&!mDeviceInfo.isLocalMode())){
            tx_preset_point.setVisibility(View.GONE);
        }else {
            tx_preset_point.setVisibility(View.VISIBLE);
        }
        if (!DeviceConfig.supportCruiseSet(mDeviceInfo) || (!mDeviceInfo.selfDevice()&&!mDeviceInfo.isLocalMode())){
            tx_cruise_set.setVisibility(View.GONE);
        }else {
            tx_cruise_set.setVisibility(View.VISIBLE);
        }
        if (!DeviceConfig.GetSupportVolume(mDeviceInfo)){
            tx_volume_control.setVisibility(View.GONE);
        }else {
            tx_volume_control.setVisibility(View.VISIBLE);
        }
        setPrivacyMaskStatusUI();
    }

    private void updateSelfView() {
        if (DeviceConfig.notSupportTalk(mDeviceInfo)){
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        }else {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        }
        if(DeviceConfig.supportWheelControlPtz(mDeviceInfo)){
            rl_ptz_icon.setVisibility(View.VISIBLE);
        }else {
            rl_ptz_icon.setVisibility(View.GONE);
        }
    }


    private void updateSharedDeviceState() {

        if (sharedDeviceCanVoiceIntercom) {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        }else {
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        }
        if (sharedDeviceCanPlaybackVideo){
            rl_card_record.setVisibility(View.VISIBLE);
        }else {
            rl_card_record.setVisibility(View.GONE);
        }
        if (mDeviceInfo.hasCloudStoragePermission()){
            rl_cloud_storage.setVisibility(View.VISIBLE);
        }else {
            rl_cloud_storage.setVisibility(View.GONE);
        }
        if (mDeviceInfo.hasAlarmPushMsgPermission()){
            rl_news.setVisibility(View.VISIBLE);
        }else {
            rl_news.setVisibility(View.GONE);
        }
        if(sharedDeviceCanCloudControl){
            rl_ptz_icon.setVisibility(View.VISIBLE);
        }else {
            rl_ptz_icon.setVisibility(View.GONE);
        }
    }

    private void openPlatformControl(boolean isShare) {
        if (mSoftMonitor != null){
            mSoftMonitor.setShareType(isShare);
        }
    }


    protected void initPlayerUI() {

        // Cloud playback uses the IJK monitor and stays idle. Otherwise the soft monitor is used
        // with isRunSoft forced false.
        if (mShowCloudPlayMonitor) {
            showMonitor(PlayerStatus.MonitorType.IJK);
            setupIdleUI();
        } else {
            isRunSoft = false;
            showHardOrSoftMonitor();
        }
    }

    private void removeLivingCountDown() {
        // Callbacks are removed only while the activity is alive and the handler exists. A null
        // timeoutRunnable is skipped.
        if (!isDestroyed() && mP2PHandler != null){
            if (timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    boolean clearSession;

    private int retryCount;

    /**
     * Retries at most three times. Each retry drops the session and calls connect() again after
     * 500 ms on mLocalHandler. The fourth call stops playback instead. Only
     * stopPlayAndDisconnect() resets retryCount to 0, so the next failure cycle starts counting
     * from zero again.
     */
    private void reconnect(){
        if (retryCount<3){
            mCamera.TK_disconnect();
            retryCount += 1;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            },500);
        }else {
            stopPlayAndDisconnect();
        }
    }

    private void stopPlayAndDisconnect() {
        retryCount = 0;
        mStatusManager.setupLivingStatus(false);
        if (mCamera!=null) {
            stopPlay();
            Log.e(TAG, "TK_stopShow5555");
            mCamera.TK_disconnect();
        }
    }

    Runnable timeoutRunnable;

    protected void showHardOrSoftMonitor() {
        showMonitor(PlayerStatus.MonitorType.SOFT);

        // The portrait controller is hidden in landscape so it does not cover the player.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            mPlayerPortController.setVisibility(View.GONE);
        else
            mPlayerPortController.setVisibility(View.VISIBLE);
    }

    private void stopPlay() {
        removeDelayRunIFrame();
        //直播中的操作
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            stopLiveOperation();
        }
        // resetPlayerBg() posts to the UI thread itself, so setupIdleUI() runs two posts later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });
        mP2PConnecting = false;
        // The size is zeroed until the next layout pass measures the monitor again.
        mVideoWidth = 0;
        mVideoHeight = 0;

    }


    /*重置播放器*/
    private void resetPlayerBg(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
            }
        });
    }


    /*开启视频直播*/
    protected void livePlayClick() {
        // When 4G data has run out, only the out-of-traffic view is shown and no connection is
        // attempted.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);

        } else {

            if(mDeviceInfo == null){
                finish();
            }

            if(DeviceConfig.supportWheelControlPtz(mDeviceInfo)){
                showPtzBtn();
            }else{
                hidePtzBtn();
            }

            // The privacy mask state is requested over the command channel for the current UID
            // before live view starts.
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)){
                //隐私遮盖
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());

            }

            //设置直播框
            switchToLivePLay();

            mFrameLayoutDefinition.setVisibility(View.VISIBLE);
            mFrameLayoutStream.setVisibility(View.VISIBLE);

            startLivingCountDown();

            setupLoadingWidget();

            //检测连接状态
            boolean isTK_isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isTK_isChannelConnected0 = mCamera.TK_isChannelConnected(0);
            boolean isTK_isChannelConnected1 = mCamera.TK_isChannelConnected(1);

            // An existing session is reused only if the session and both channels 0 and 1 are
            // connected, clearSession is false, and the global ComponentManager.disconnect flag is
            // not set. Otherwise a new connection is made.
            if (isTK_isSessionConnected &&
                    isTK_isChannelConnected0 &&
                    isTK_isChannelConnected1 &&
                    !clearSession &&
                    !ComponentManager.disconnect){
                Log.i(TAG,"connect 已连接");
                // When the activity returns from card playback, startShow() is delayed by 300 ms.
                // isCardBackShow is cleared first so the delay happens only once.
                if (isCardBackShow){
                    isCardBackShow = false;
                    mP2PHandler.postDelayed(this::startShow, 300);
                }else {
                    startShow();
                }
                // A fallback after 5000 ms. If the living status is still false, the countdown is
                // removed and the player content is shown as live anyway.
                mP2PHandler.postDelayed(() -> {
                    if (!mStatusManager.getLivingStatus()) {
                        removeLivingCountDown();
                        mUERefresher.showPlayerContent();
                        mStatusManager.setupLivingStatus(true);
                    }
                }, 5000);

            }else {
                // Clears the global flag so one forced reconnect is consumed here and later calls
                // can reuse the connection again.
                ComponentManager.disconnect = false;

                // A session that is still open but not fully usable is torn down first. The new
                // connect() waits 3000 ms after the disconnect, while a fully closed session
                // connects at once.
                if (isTK_isSessionConnected){
                    //断开旧的连接
                    mCamera.TK_disconnect();
                    mP2PHandler.postDelayed(this::connect, 3000);
                }else {
                    connect();
                }
            }
        }
    }

    /*连接*/
    private void connect() {

        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        //开启2个Channel来进行直播
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);

    }

    /*开启直播*/
    private void startShow(){
        // Channel 0 feeds mSoftMonitor and channel 1 feeds mSoftMonitor2. Both monitors must be
        // set before this runs.
        mCamera.TK_startShow(0, true, isRunSoft,false);
        mCamera.TK_startShow(1, true, isRunSoft,false);
        mSoftMonitor.TK_attachCamera(mCamera, 0);
        mSoftMonitor2.TK_attachCamera(mCamera, 1);

    }

    /**
     * Recording, talk and listening are stopped before the streams. TK_stopShow runs only while
     * live, and not for devices whose live and playback share a channel.
     */
    private void stopLiveOperation(){
        //关闭录像
        stopRecord();
        //关闭语音对讲
        stopSpeaking();
        //关闭声音
        stopListening(0);
        LogUtil.i("hwq stopLiveOperation mCameraLiving = " + mStatusManager.getLivingStatus());
        //关闭直播
        if (mStatusManager.getLivingStatus()){
            LogUtil.e("hwq stopLiveOperation LIVE_STOP_SHOW");
            if(!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                Log.e(TAG, "TK_stopShow9999");
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
        }
        removeLivingCountDown();
    }

    /*处理开启语音对讲的回调*/
    private void handleSpeakingCallback(int result) {
        LogUtil.i("hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        setupPlayingUI();
        // A negative result means talk failed to start. The button is re-enabled in both cases.
        if (result < 0) {
            LogUtil.i("hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(mSpeaking);
        } else {
            LogUtil.i("hwq ==== 对讲开启成功 ===== ");

            mSpeaking = true;
            updateSpeakingUI(mSpeaking);
        }
        enableSpeakingBtn(true);

    }

    protected void stopSpeaking() {
        // This does nothing unless talk is active. The flag is cleared before the device call, so
        // a repeated call does not stop twice.
        if (mSpeaking) {
            mSpeaking = false;
            //停止向设备发送声音
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);

            enableSpeakingBtn(true);
        }
    }

}

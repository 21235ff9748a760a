package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe: 枪球摄像机播放页
 */
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener,QueryFlowPkgView,QueryAliCardInfoView,View.OnTouchListener {


    private String TAG = GunBallCameraPlayerActivity.class.getSimpleName();

    @BindView(R.id.title_tv)
    protected TextView title_tv;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;
    @BindView(R.id.iv_privacy_mode)
    ImageView iv_privacy_mode;
    @BindView(R.id.iv_ptz_land_control)
    ImageView iv_ptz_land_control;
    @BindView(R.id.rl_land_ptz_contorl)
    ConstraintLayout rl_land_ptz_contorl;
    @BindView(R.id.fl_ptz_land_control)
    FrameLayout flPtzControlland;


    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;


    @BindView(R.id.fl_privacy_mode)
    FrameLayout fl_privacy_mode;


    protected Bitmap mGunPlayerBgBitmap;
    protected Bitmap mPlayerBgBitmap;

    public boolean isLocalMonitor = false;//是否是局域网直连
    private boolean isSwitchingChannel = false;//是否切换通道中

    private OutOfTrafficView outOfTrafficView;//流量耗尽弹窗

    protected WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;

    /**
     * The isDestroyed flag makes this run only once, so listening is stopped, the EventBus
     * unregistered and bitmaps recycled a single time however often it is called.
     */
    private void destroyInternal() {
        if (isDestroyed) return;
        Log.e(TAG, "destroy()---");
        isDestroyed = true;
        if (mVolumeOn)
            stopListening(mSelectedChannel);
        sendLiveViewBroadcast();
        //回收内存
        recycleBitmaps();
        //清空自身的消息处理
        this.clearLooper();
        if (mStatusManager != null) {
            mStatusManager.resetStatus();
        }
        //移除电量与流量查询任务
        if (mP2PHandler != null){
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }
        EventBus.getDefault().unregister(this);
        isSwitchingChannel = false;
    }

    /**
     * 取消消息的处理
     */
    private void clearLooper() {
        // Both handlers are nulled after being emptied, so code that posts to them must null-check
        // first.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
            mLocalHandler = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
            Log.e(TAG, "this.mP2PHandler = null");
        }
    }

    /**
     * 清理内存
     */
    private void recycleBitmaps() {
        MyBitmapUtil.recycleBitmap(mPlayerBgBitmap);
        MyBitmapUtil.recycleBitmap(mGunPlayerBgBitmap);
    }

    private void setPrivacyMaskStatusUI() {
        // 1：开启遮挡，2：关闭遮挡，3：定时遮挡
        switch (mDeviceInfo.getPtzHideMode()) {
            // Values 1, 2 and 3 map to open, closed and timed masking. Any other value leaves the
            // current icon unchanged.
            case 1:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
            default:
                break;
        }
        // Visibility is set only for the user's own devices; for others the frame keeps whatever
        // visibility it already has.
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo))
                fl_privacy_mode.setVisibility(View.VISIBLE);
            else
                fl_privacy_mode.setVisibility(View.GONE);
        }
    }

    private void showPtzBtn(){
        // This can only show the button. Hiding goes through hidePtzBtn(), which also collapses
        // the landscape panel.
        if (isLocalMonitor || mDeviceInfo.selfDevice() || sharedDeviceCanCloudControl)
            flPtzControlland.setVisibility(View.VISIBLE);
    }

    private void hidePtzBtn(){
        flPtzControlland.setVisibility(View.GONE);
        hideLandPtz();
    }

    boolean isShowLandPtz;
    @OnClick(2131297420)
    void landPtz(){
        // isShowLandPtz mirrors the panel's visibility, so the flag and the icon are always set
        // together.
        if(isShowLandPtz){
            hideLandPtz();
        }else{
            showLandPtz();
        }
    }

    private void hideLandPtz(){
        isShowLandPtz = false;
        iv_ptz_land_control.setBackgroundResource(R.drawable.icon_land_ptz_control);
        rl_land_ptz_contorl.setVisibility(View.GONE);
    }

    private void showLandPtz(){
        isShowLandPtz = true;
        iv_ptz_land_control.setBackgroundResource(R.drawable.ic_ptz_control_return);
        rl_land_ptz_contorl.setVisibility(View.VISIBLE);
    }

    int times;
    private boolean isCardBackShow = false;
    private Boolean isTalkSimplex;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling this screen closes the player as well.
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null ) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);

                        // Local-mode Belvirex devices report their flip state over P2P. Other devices
                        // take it from the stored config, with no flip when unsupported or when
                        // getFlipMirror() is 0.
                        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex())
                            mP2PCommander.getFlip();
                        else
                            setHardSoftMonitorFlip((DeviceConfig.notSupportImageFlip(deviceInfo) || deviceInfo.getFlipMirror() == 0) ? false : true);
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    }
                    this.mDevUID = data.getStringExtra("dev_uid");
                    //时区
                    String mTimeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> dateEn = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(mTimeZone) && dateEn != null) {
                        for (int i = 0; i < dateEn.size(); i++) {
                            TimeZoneClass fun = dateEn.get(i);
                            if (mTimeZone.equalsIgnoreCase(fun.getTime())) {
                                mTimeZone = fun.getName();
                                break;
                            }
                        }
                        // The incoming value is first mapped from a getTime() match to its
                        // getName(); with no match, the raw value is kept. Only a real change
                        // resets the GMT offset and daylight flag and clears the playback and
                        // alarm lists, since those were built in the old zone.
                        if (!mTimeZone.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = mTimeZone;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                            isDayLightTime = 0;
                            mPlaybackBeanList.clear();
                            mAlarmRecordBeanList.clear();
                        }
                    }
                }

                if (!TextUtils.isEmpty(this.mDevUID)) {
                    // Matches the UID case-insensitively and resets to channel 0. With no match,
                    // the current camera and channel are kept.
                    for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
                        if (this.mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                            this.mCamera = p2PCamera;
                            this.mSelectedChannel = 0;
                            break;
                        }
                    }
                }

                if (mDeviceInfo != null){
                    title_tv.setText(mDeviceInfo.getNickName());
                    setPrivacyMaskStatusUI();
                    // Simplex talk is press-to-talk, so it uses touch; duplex toggles on click.
                    // The other listener is cleared so only one handler reacts.
                    if (isTalkSimplex){
                        mSpeakingPortraitImgViewNew.setOnClickListener(null);
                        mSpeakingLandImgView.setOnClickListener(null);
                        mSpeakingPortraitImgViewNew.setOnTouchListener(this);
                        mSpeakingLandImgView.setOnTouchListener(this);
                    }else {
                        mSpeakingPortraitImgViewNew.setOnTouchListener(null);
                        mSpeakingLandImgView.setOnTouchListener(null);
                        mSpeakingPortraitImgViewNew.setOnClickListener(this);
                        mSpeakingLandImgView.setOnClickListener(this);
                    }
                }

                // The traffic query is repeated only while the out-of-traffic view is showing, to
                // detect a recharge made on the returned screen.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null){
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()))
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                    }else {
                        // CT cards need both UID and ICCID, but the query sends only the UID.
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                            if (queryAliCardInfoPresenter != null)
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }

                    }
                }


            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Outside a channel switch, the returned device replaces the current one. During a
                // switch, the device is looked up by the nickname shown in the title.
                if (!isSwitchingChannel) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    }
                } else {
                    for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                        // There is no break, so with duplicate nicknames the last match wins.
                        if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())){
                            mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                            Log.e(TAG, "mDeviceInfo:--getNickName:" + mDeviceInfo.getNickName());
                        }
                    }
                }

                setPrivacyMaskStatusUI();

            }

        }else if(requestCode == 4){
            if(outOfTrafficView!=null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {

                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()))
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                }else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                        if (queryAliCardInfoPresenter != null)
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        }else if (requestCode == 5){
            if (data != null) {
                if (!isSwitchingChannel) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo ;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    }
                } else {
                    for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                        // Only entries with a non-null solution are considered as nickname
                        // matches.
                        if(MainPageHelper.getDeviceListData().get(i).getSolution() != null){
                            if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())){
                                mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                                Log.e(TAG, "mDeviceInfo:--getNickName:" + mDeviceInfo.getNickName());
                            }
                        }
                    }
                }
            }
        }else if (requestCode == 6){
            // Marks the return from this screen and stops audio on channel 0. The device is
            // replaced only when one is returned.
            isCardBackShow = true;
            NewDeviceInfo deviceInfo = data != null ? (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO") : null;
            if (deviceInfo != null)
            mDeviceInfo = deviceInfo;
            stopListening(0);
        }

    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese != null && mDeviceInfo != null) {
            // Usage is compared as text, so only exactly "0" counts as used up here; the card-info
            // path below checks "0.0" instead. Network type "2" is required before playback is
            // stopped.
            if("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())){//套餐耗尽
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                stopPlay();

                if(outOfTrafficView!=null) outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }else{
                // The view is hidden only when it is showing and usage is no longer "0". Live play
                // then resumes and queryFlowPkg() restarts the ten-minute cycle.
                if(outOfTrafficView!=null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(responese.getLeft_usage())){//充值套餐
                    mDeviceInfo.setLeftUsage(responese.getLeft_usage());//更新数据
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick();
                    queryFlowPkg();
                }
            }
        }

    }

    @Override
    public void queryFail(String msg) {
        // "E_000_003" means the server rejected the token, so the user is sent to log in again.
        if(!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)){//后台校验Token失败，退出登录
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null){
            if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
                String left_usage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                // Used-up traffic is "0.0" here, together with network type "2". Playback stops
                // and the periodic query is cancelled.
                if("0.0".equals(left_usage) && "2".equals(mDeviceInfo.getNetworkType())){//套餐耗尽
                    mDeviceInfo.setLeftUsage(left_usage);
                    stopPlay();

                    if(outOfTrafficView!=null) outOfTrafficView.setVisibility(View.VISIBLE);
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }else {
                    // Shows the recharge case: hide the view, resume live play and restart the
                    // query cycle.
                    if(outOfTrafficView!=null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(left_usage)){//充值套餐
                        try {
                            mDeviceInfo.setLeftUsage(left_usage);//更新数据
                            outOfTrafficView.setVisibility(View.GONE);
                            livePlayClick();
                            queryFlowPkg();
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String msg) {
        // Same token-failure code as queryFail, with the same handling.
        if(!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)){//后台校验Token失败，退出登录
            tokenErrorToLogin();
        }
    }


    Runnable batteryRunnable ;
    Runnable queryFlowPkgRunnable;

    private void queryFlowPkg(){
        if(mDeviceInfo != null){
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                    // Runs again after 10*60*1000 = 600000 ms (10 minutes). The count in times
                    // rises only on this path and is passed with each query.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }else{
                // Both UID and ICCID must be present, though only the UID is sent.
                if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    //查询完10分钟后再查询一次，更新用户流量数据
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }
        }
    }

    @OnTouch({R.id.img_ptz_left, R.id.img_ptz_right, R.id.img_ptz_top, R.id.img_ptz_bottom,
            R.id.iv_land_ptz_control_left, R.id.iv_land_ptz_control_right, R.id.iv_land_ptz_control_top, R.id.iv_land_ptz_control_bottom})
    boolean ptzControlOperateTouch(View view, MotionEvent event) {
        // 501：左，502：右，503：上，504：下
        switch (view.getId()) {
            case R.id.img_ptz_left:
            case R.id.iv_land_ptz_control_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
            case R.id.iv_land_ptz_control_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
            case R.id.iv_land_ptz_control_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.iv_land_ptz_control_bottom:
                action(504, event);
                break;
            default:
                return true;
        }
        // Always consuming the touch keeps the view receiving the MOVE and UP events of the same
        // gesture, which action() needs in order to stop the movement.
        return true;
    }


    /**
     * UI反馈&&发送请求
     *
     * @param cmd
     * @param event
     */
    public void action(final int cmd, MotionEvent event) {
        updatePtzControlUI(cmd, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            stopAddOrSubtract();
        }
    }


}

package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity
        implements View.OnClickListener,
        QueryFlowPkgView,
        QueryAliCardInfoView, View.OnTouchListener {

    private String TAG = "GunBallCameraPlayerActivity";

    @BindView(R.id.rl_ball_ptz_control)
    RelativeLayout rl_ball_ptz_control;

    // 全屏播放界面标题
    private TextView landscape_title_tv;
    // 画面分辨率
    private int cloudScreenWidth;
    private int cloudScreenHeight;
    private int initCloudVideoHeight;
    private FrameLayout cloudSurfaceView;
    private PrivacyHideView privacyHideView;

    PopupWindowRight popupWindowRight;
    SpinnerPopWindow spinnerPopWindow;

    private boolean isGunLivePlay = true;

    ConfirmOrCancelDialog cloudStorageDialog;

    private Boolean isTalkSimplex;

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    SoftMonitor mSoftMonitor2;

    protected WeakReferenceHandler mLocalHandler;

    TextView bt_play_land_stream;
    FourAdapter fourAdapter;
    boolean fourCameraFullScreen;
    @BindView(R.id.four_recycler)
    RecyclerView fourRecycler;
    boolean fourSelected;
    ImageView img_ball_bg;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    ImageView img_gun_bg;
    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;
    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;
    Button mButtonDefinition;
    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;
    RelativeLayout rl_monitor2;
    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;
    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.title_landscape_rl)
    RelativeLayout title_landscape_rl;
    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;
    @BindView(R.id.title_tv)
    protected TextView title_tv;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line_hor)
    View view_line_hor;
    private boolean isVolumeState;

    private void fullScreenClick() {
        if (null != spinnerPopWindow && spinnerPopWindow.isShowing()) {
            // 关闭右上角的添加PopWindow
            closeTitlePopWindow();
        }
        // The popup is closed before these early returns, so a blocked full-screen tap still
        // dismisses it.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mTextureView != null) {
            isFirstSwitch = false;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);
        isFullScreen = true;
        // Both monitors are reset to zoom 1.0 so the new orientation starts unzoomed.
        // cancelFullScreenClick does the same.
        mSoftMonitor.setElectronicZoom(1.0f);
        mSoftMonitor2.setElectronicZoom(1.0f);
        if (mDeviceInfo != null) {
            mSpeakingLandImgView.setVisibility(View.VISIBLE);
        }
        if (null != lin_overexposure && lin_overexposure.getVisibility() == View.VISIBLE) {
            lin_overexposure.setVisibility(View.GONE);
        }
        if (null != lin_gun_overexposure && lin_gun_overexposure.getVisibility() == View.VISIBLE) {
            lin_gun_overexposure.setVisibility(View.GONE);
        }
        // The volume panel is closed and its flag reset together, so they stay in step.
        isVolumeState = false;
        rl_volume.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        //检查屏幕的方向：纵向或横向
        Configuration mConfiguration = this.getResources().getConfiguration();
        int configOrientation = mConfiguration.orientation;

        //实现判断当前是横屏还是竖屏代码
        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            mSoftMonitor.setFullScreen(true);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(true);
            showLandPortUI(false);
            // The PTZ panel is hidden on entering landscape; portrait does not show it again.
            rl_ball_ptz_control.setVisibility(View.GONE);
            // The bitrate label size is in raw pixels, not dp: 250 x 90 in landscape and 180 x 80
            // in portrait.
            mTxBitRate.getLayoutParams().width = 250;
            mTxBitRate.getLayoutParams().height = 90;
        } else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            mTxBitRate.getLayoutParams().width = 180;
            mTxBitRate.getLayoutParams().height = 80;
            mSoftMonitor.setFullScreen(false);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(false);
            showLandPortUI(true);
        }
    }

    protected void showLandPortUI(boolean isPortraitPlay) {
        line_soft_monitor2.setVisibility(View.VISIBLE);
        if (!isPortraitPlay) {
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);
            img_fenestrule_hide1.setVisibility(View.VISIBLE);
            img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);

            Log.e(TAG, "ComponentManager.mHeight / 2:" +
                    (ComponentManager.mHeight / 2) + "   ComponentManager.mWidth / 2:" + (ComponentManager.mWidth / 2));
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // Landscape sizes come from ComponentManager values divided by 3, using integer
            // division. With mHeight 2340 and mWidth 1080 the view is 780 x 360. The left margin
            // is 780 * 2 = 1560, so the view fills the right third, and the bottom margin is 270.
            params2.width = ComponentManager.mHeight / 3;
            params2.height = ComponentManager.mWidth / 3;
            // The parent alignment rules are dropped so that the margins alone decide where the
            // small view sits; leaving one in place would pin it to that edge.
            params2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (AppUtil.getPhoneModel().equals("PFTM20")) {
                params2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        } else {
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);
            img_fenestrule_hide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // -1 is MATCH_PARENT, so in portrait the second monitor fills its parent and the
            // landscape margins are cleared.
            params2.width = -1;
            params2.height = -1;
            params2.setMargins(0, 0, 0, 0);
        }
        // toggle title bars and controllers for the current orientation
        title_portrait_rl.setVisibility(isPortraitPlay ? View.VISIBLE : View.GONE);
        mPlayerPortController.setVisibility(isPortraitPlay ? View.VISIBLE : View.GONE);
        title_landscape_rl.setVisibility(isPortraitPlay ? View.GONE : View.VISIBLE);
        mPlayerLandController.setVisibility(isPortraitPlay ? View.GONE : View.VISIBLE);
        // The preset panel is hidden in both orientations.
        rl_preset_position.setVisibility(View.GONE);
        rl_camera_play.setVisibility(isPortraitPlay ? View.VISIBLE : View.GONE);

        if (isPortraitPlay) {
            hideLandPtz();
        }

        // While the bitrate is shown, the connection status is always hidden. Otherwise the status
        // appears only in landscape.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
            btn_ConnectionStatus.setVisibility(View.GONE);
        } else {
            mTxBitRate.setVisibility(View.GONE);
            btn_ConnectionStatus.setVisibility(isPortraitPlay ? View.GONE : View.VISIBLE);
        }
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // Only "true", in any case, counts as claimed. Null or any other value gives false.
        // deviceInfo itself must be non-null.
        boolean isClaimVas = "true".equalsIgnoreCase(deviceInfo.getIsClaimVas());
        return isClaimVas && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    public void switchCloudScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        cloudScreenWidth = outSize.x;
        cloudScreenHeight = outSize.y;
        // The screen size fields are updated even when there is no cloud view to resize.
        if (null == cloudSurfaceView) {
            return;
        }
        // A square screen counts as portrait here.
        if (cloudScreenHeight >= cloudScreenWidth) {

            // A measured height of 0 means the view has not been laid out yet, so the last known
            // mMonitorHeight is kept.
            if (null != cloudSurfaceView && cloudSurfaceView.getMeasuredHeight() != 0) {
                mMonitorHeight = cloudSurfaceView.getMeasuredHeight();
            }

            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;

        } else {
            // This must run before the width is overwritten below. A previous layout width wider
            // than the new screen picks column-major, and any other width picks row-major.
            if (cloudSurfaceView.getLayoutParams().width > cloudScreenWidth) {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = cloudScreenHeight;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudSurfaceView.setLayoutParams(cloudSurfaceView.getLayoutParams());
            }
        });
    }

    @Override
    public void onSingleClick() {
        // Landscape taps toggle the video controls and portrait taps toggle the PTZ panel. Any
        // other orientation value does nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mPlayerLandController != null) {
                if (mPlayerLandController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("ddd", "showBallPtzControl()");
            showBallPtzControl();
        }

    }

    private void showBallPtzControl() {
        // The PTZ panel toggles only while live video is running. Own devices also need wheel PTZ
        // support, and shared devices need sharedDeviceCanCloudControl. When those fail, the tap
        // is silently ignored.
        if (mStatusManager.getLivingStatus()) {
            if (rl_ball_ptz_control != null) {
                // mDeviceInfo must be non-null once the stream is live.
                if (mDeviceInfo.selfDevice()) {
                    if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                } else { // 是 否为分享设备
                    if (sharedDeviceCanCloudControl) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }
    }

    private void showVideoControlBar() {
        // The small monitor cannot be dragged while the landscape controller is shown.
        // hideVideoControlBar allows dragging again only in full screen.
        line_soft_monitor2.setEnableDrag(false);
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.VISIBLE) {
            // The controller slides up from 90 dp below its position. The landscape title slides
            // down from 45 dp above.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                    MainUtil.dip2px(this, 90), Animation.ABSOLUTE, 0f);
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.VISIBLE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                    -MainUtil.dip2px(this, 45), Animation.ABSOLUTE, 0f);
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside landscape the title is shown without animation.
            if (title_landscape_rl != null) {
                title_landscape_rl.setVisibility(View.VISIBLE);
            }
        }
        // message 513 hides the control bar after a delay
        if (mLocalHandler != null) {
            // Removing the pending message first restarts the 10 s timer, so repeated taps keep
            // the bar up longer.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }
    }

    private void hideVideoControlBar() {
        line_soft_monitor2.setEnableDrag(isFullScreen ? true : false);
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, MainUtil.dip2px(this, 90));
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -MainUtil.dip2px(this, 45));
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.GONE);
            }
        }
        // The pending auto-hide is removed so it cannot fire after a manual hide.
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }

    private void cancelFullScreenClick() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        line_soft_monitor2.setVisibility(View.VISIBLE);
        isFullScreen = false;
        if (mTextureView != null) {
            mTextureView.setBackground(null);
        }
        line_soft_monitor2.setEnableDrag(false);
        mSoftMonitor.setElectronicZoom(1.0f);
        mSoftMonitor2.setElectronicZoom(1.0f);
        // mDeviceInfo is dereferenced without a null check here, unlike in fullScreenClick.
        title_tv.setText(mDeviceInfo.getNickName());
        landscape_title_tv.setText(mDeviceInfo.getNickName());
        Log.e(TAG,"切换--取消全屏");
        // Streams are rebuilt only when the gun view was not live or four-picture mode was on.
        // Otherwise the running streams are left as they are.
        if (!isGunLivePlay || fourSelected) {
            img_ball_bg.setVisibility(View.VISIBLE);
            img_gun_bg.setVisibility(View.VISIBLE);
            fourCameraFullScreen = false;
            if (fourSelected) {
                if (null != popupWindowRight && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                // The popup reference is dropped even if it was not showing, so the next
                // four-picture entry creates a new one.
                popupWindowRight = null;
                fourSelected = false;
                setFourPictureUI(false);
                fourAdapter.disConnect(true);
                fourRecycler.setVisibility(View.GONE);
                rl_monitor2.setVisibility(View.VISIBLE);
                // mDevUID is reset to this device's own UID and the camera looked up again before
                // mCamera is stopped and restarted below, so that restart acts on the camera found
                // here.
                mDevUID = mDeviceInfo.getUId();
                findDeviceAndCameraById(mDevUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            isGunLivePlay = true;
            setupLoadingWidget();
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            // Channel 0 is reattached to mSoftMonitor and channel 1 to mSoftMonitor2 only 1500 ms
            // later on mP2PHandler, so both monitors stay detached and blank in between; the stop
            // and detach calls above must keep running first.
            mP2PHandler.postDelayed(() -> {
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                mCamera.TK_startShow(0, true,
                        isRunSoft.booleanValue(), false);
                mCamera.TK_startShow(1, true,
                        isRunSoft.booleanValue() ,false);
            }, 1500);
        }
        String livePreviewOverexposureStatus = SharedPrefsManager.getString("OVEREXPOSURE", "");
        String livePreviewOverexposureGunStatus = SharedPrefsManager.getString("GUN_OVEREXPOSURE", "");

        // An overexposure hint is shown only when its stored value is non-empty and ends with "0".
        // A missing or empty pref leaves it hidden. Nothing here hides these hints;
        // fullScreenClick does.
        if (!TextUtils.isEmpty(livePreviewOverexposureStatus) && livePreviewOverexposureStatus.endsWith("0")) {
            if (null != lin_overexposure) {
                lin_overexposure.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(livePreviewOverexposureGunStatus) && livePreviewOverexposureGunStatus.endsWith("0")) {
            if (null != lin_gun_overexposure) {
                lin_gun_overexposure.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleAudioOutputStream(byte[] data) {
        // The audio format is read as a little-endian int starting at offset 4 of the packet. It
        // is stored in audioFormat before initAudioFormat uses it.
        int temp = P2PPacket.byteArrayToInt_Little(data, 4);
        audioFormat = temp;
        initAudioFormat(audioFormat);
    }

    private void getVideoQualitySwitch(int definition) {
        Log.i(TAG, "definition = " + definition);
        // Codes 3, 1, 6 and 2 each get a label. Any other value, including 0 or a negative number,
        // shows the same label as 2.
        switch (definition) {
            case 3:
                // 超清
                mButtonDefinition.setText(R.string.super_clear);
                bt_play_land_stream.setText(R.string.super_clear);
                break;
            case 1:
                // 高清
                mButtonDefinition.setText(R.string.hd);
                bt_play_land_stream.setText(R.string.hd);
                break;
            case 6:
                mButtonDefinition.setText(R.string.automatic);
                bt_play_land_stream.setText(R.string.automatic);
                break;
            case 2:
                // 流畅
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
            default:
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
        }
    }

    private void previewDefinitionClick(View v) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            // 当前摄像头隐私状态是否时开启状态
            return;
        }
        // The definition picker is blocked while mPlaybackState is 1 or 2.
        if (mPlaybackState == 1) {
            return;
        } else if (mPlaybackState == 2) {
            return;
        }
        if (mDeviceInfo != null) {
            popupDefinition(v);
        }
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Only one dialog is kept at a time. A dismissed dialog is replaced by a new one.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this,
                getString(R.string.tips), getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, deviceInfo, false, null, false);
            }

            // Back is deliberately left with no action here.
            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void toMsgListActivity() {
        if (mDeviceInfo == null) {
            return;
        }
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", this.mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Request code 23 is the code this result comes back with in onActivityResult.
        startActivityForResult(intent, 23);
    }
}

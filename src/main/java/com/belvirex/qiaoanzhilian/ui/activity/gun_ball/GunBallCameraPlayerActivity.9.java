package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.CameraHandler;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 枪球
 */
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener,
        QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;
    @BindView(R.id.tv_close_overexposure)
    TextView tv_close_overexposure;
    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;
    @BindView(R.id.tv_gun_close_overexposure)
    TextView tv_gun_close_overexposure;
    @BindView(R.id.sb_radio)
    IndicatorSeekBar sb_radio;
    @BindView(R.id.sb_speaker)
    IndicatorSeekBar sb_speaker;
    @BindView(R.id.tv_radio_value)
    AppCompatTextView tv_radio_value;
    @BindView(R.id.tv_speaker_value)
    AppCompatTextView tv_speaker_value;
    ImageView img_gun_bg;
    ImageView img_ball_bg;
    protected Bitmap mPlayerBgBitmap;
    private String TAG = GunBallCameraPlayerActivity.class.getSimpleName();
    private int aiVolume;
    private int aoVolume;
    private String tmpOldPassword = "";
    private boolean isPrivavyHide = false;

    private boolean mIsInit = true;
    PresetPositionView presetPositionView;
    PresetDialog modifyPresetNameDialog;
    List<PresetPositionBean> presetPositionList;
    private boolean isGetPresetPosition;
    SoftMonitor mSoftMonitor2;

    /**
     * While true, lifecycle and network handlers skip their camera work.
     */
    boolean fourSelected;

    private void modifyPresetNameDialog(final PresetPositionBean presetPositionBean) {
        //修改名稱
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        String picPath = PathConfig.getPresetSnapshotPath(mDevUID, String.valueOf(presetPositionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(this, getString(R.string.edit_name), picPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String text) {
                // Empty or unchanged names are rejected before the dialog closes, so the user can
                // edit again.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                if (text.equals(presetPositionBean.getName())) {
                    ToastUtil.showShort(R.string.same_as_the_original_name);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, GunBallCameraPlayerActivity.this.getString(R.string.loading), true);
                // Local mode takes priority over the platform check.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().modifyPresetPositon(presetPositionBean.getCoordinateID(), text);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    // CameraStatus.UID is a shared static and is set to this device right before
                    // every dispatch.
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.modifyPresetPositon(presetPositionBean.getCoordinateID(), text));
                }
            }
        });
        modifyPresetNameDialog.show();
    }

    //获取预置位
    private void getPresetPosition() {
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getPresetPosition();
        } else if (mDeviceInfo.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AddPresetPositionResponseEvent addPresetPositionResponseEvent) {
        try {
            // The waiting dialog is dismissed for every response, before the status is checked.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (addPresetPositionResponseEvent != null) {
                // Status 0 means added, -2 means already exists, and -3 means the PTZ is rotating.
                // Any other status gives no feedback.
                if (addPresetPositionResponseEvent.getStatus() == 0) {
                    //添加预置位成功
                    String picPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(addPresetPositionResponseEvent.getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(addPresetPositionResponseEvent.getCoordinateID(), addPresetPositionResponseEvent.getName(), picPath);
                    // Duplicate adds are skipped. On a new id, the temp snapshot replaces any
                    // existing file at the id-specific path before the rename.
                    if (!presetPositionList.contains(presetPositionBean)) {
                        //重命名文件
                        String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(addPresetPositionResponseEvent.getCoordinateID()));
                        File modifyFile = new File(presetSnapshotPath);
                        File newFile = new File(presetSnapshoTempPath);
                        if (newFile.exists()) {
                            if (modifyFile.exists()) {
                                modifyFile.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath, presetSnapshotPath);
                        }
                        presetPositionList.add(presetPositionBean);
                        presetPositionView.notifyDataSetChanged();
                    }
                } else if (addPresetPositionResponseEvent.getStatus() == -2) {
                    ToastUtil.showShort(R.string.preset_position_already_exists);
                }else if (addPresetPositionResponseEvent.getStatus() == -3) {//设备正在旋转
                    ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeletePresetPositionResponseEvent deletePresetPositionResponseEvent) {
        if (deletePresetPositionResponseEvent == null) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (deletePresetPositionResponseEvent.getStatus() == 0) {
            List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdList = deletePresetPositionResponseEvent.getPtz_coordinate();
            List<PresetPositionBean> delList = new ArrayList<>();
            for (int i = 0; i < presetPositionList.size(); i++) {
                int coordinateId = presetPositionList.get(i).getCoordinateID();
                // Every preset is compared against each returned id. Matches are collected first
                // and removed in one call, so the list isn't modified during iteration.
                for (int j = 0; j < coordinateIdList.size(); j++) {
                    if (coordinateIdList.get(j).getCoordinateID() == coordinateId) {
                        delList.add(presetPositionList.get(i));
                    }
                }
            }
            presetPositionList.removeAll(delList);
            presetPositionView.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent getPresetPositionResponseEvent) {
        if (getPresetPositionResponseEvent == null) {
            return;
        }
        if (getPresetPositionResponseEvent.getStatus() == 0) {
            isGetPresetPosition = true;
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateBeanList = getPresetPositionResponseEvent.getPtz_coordinate();
            // A successful query replaces the whole list with the device's presets, in the order
            // they were received.
            presetPositionList.clear();
            for (int i = 0; i < ptzCoordinateBeanList.size(); i++) {
                String picPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptzCoordinateBeanList.get(i).getCoordinateID()));
                PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinateBeanList.get(i).getCoordinateID(), ptzCoordinateBeanList.get(i).getName(), picPath);
                presetPositionList.add(presetPositionBean);
            }
            // Only this handler checks presetPositionView for null; the others assume it exists.
            if (presetPositionView != null)
                presetPositionView.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ModifyPresetPositonNameResponseEvent modifyPresetPositonNameResponseEvent) {
        if (modifyPresetPositonNameResponseEvent == null) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (modifyPresetPositonNameResponseEvent.getStatus() == 0) {
            PresetPositionBean presetPositionBean = setGetPresetPositionById(modifyPresetPositonNameResponseEvent.getCoordinateID());
            if (presetPositionBean != null) {
                presetPositionBean.setName(modifyPresetPositonNameResponseEvent.getName());
                presetPositionView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search that returns the first preset with a matching id, or null if none matches.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    private void startAVFilter() {
        // The same eq filter string goes to channels 0 and 1. Changing one without the other makes
        // the two streams look different.
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }


    protected void initHandler() {
        // The handler must exist before the decode listener is built, because CameraHandler
        // receives it.
        mP2PHandler = new P2PHandler(this);
        initVideoAudio();
    }

    protected void initVideoAudio() {
        CameraHandler handler = new CameraHandler(mP2PHandler, mUERefresher);
        mCamera.TK_setOnDecodeListener(handler);
    }


    private void handleMsgSetSurface() {
        // The texture background is cleared only once per surface set, and the retry counter is
        // reset.
        if (isSetSurface) {
            if (mTextureView != null) {
                mTextureView.setBackground(null);
            }
            isSetSurface = false;
            isSetCount = 0;
        }
    }

    private void handleSidCmd(Message msg) {
        // Playback stops only for these two result codes, and only while mP2PConnecting is true.
        // Every other code is ignored.
        if (msg.arg1 == -20027 || msg.arg1 == -23) {
            if (mCamera != null) {
                LogUtil.i("hwq handleSidCmd, command = " + msg.arg1);
                if (mP2PConnecting) {
                    stopPlay();
                }
            }
        }
    }

    private void handleConnected(int sessionChannel) {
        Log.i(TAG, "handleConnected, avChannel = " + sessionChannel);
        // Only a connected callback for channel 0 starts the show. Other channels are logged only.
        if (sessionChannel == 0) {
            startShow();
        }
    }

    private void handlePasswordError() {
        // Playback stops unless tmpOldPassword equals this literal.
        if (!tmpOldPassword.equals("admin123")) {
            stopPlay();
        }
    }

    private void handleConnectSleep() {
        LogUtil.i("hwq handleConnectSleep()");
        if (mP2PHandler != null) {
            // The disconnect is delayed 500 ms and skipped when no handler exists. mCamera is
            // re-checked inside because it may be cleared by then.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCamera != null) {
                        mCamera.TK_disconnect();
                    }
                }
            }, 500);
        }
    }

    private void handleVideoDefinition(byte[] data) {
        // The ten-byte-ish payload is read as a little-endian int from offset 0, which needs at
        // least four bytes; for example, bytes 02 00 00 00 give definition 2. setupPlayingUI runs
        // even when the payload is shorter.
        if (data != null && data.length > 3) {
            int definition = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(definition);
        }
        setupPlayingUI();
    }


    // optionType: 2 = 球机过曝, 4 = 枪机过曝, 6 = 两者
    private void crossFade(int optionType) {
        // In full screen, neither banner is shown and neither preference key is written.
        if (isFullScreen) {
            return;
        }
        if (optionType == 2 || optionType == 6) {
            lin_overexposure.setAlpha(0f);
            lin_overexposure.setVisibility(View.VISIBLE);
            // Each camera has its own key. "0" is written when the banner is shown and "1" when
            // the user closes it.
            SharedPrefsManager.putString("OVEREXPOSURE", "0");
            lin_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");
                }
            });

        }
        if (optionType == 4 || optionType == 6) {
            lin_gun_overexposure.setAlpha(0f);
            lin_gun_overexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("GUN_OVEREXPOSURE", "0");
            lin_gun_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_gun_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_gun_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("GUN_OVEREXPOSURE", "1");
                }
            });
        }
    }

    private void getDeviceVolume(byte[] data) {
        // Needs at least five bytes: data[0] is the microphone volume and data[4] the speaker
        // volume. Both are also cached for setDeviceVolume.
        if (data.length > 4) {
            Log.e(TAG, "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
            sb_radio.setProgress(data[0]);
            tv_radio_value.setText(data[0] + "%");
            aiVolume = data[0];
            sb_speaker.setProgress(data[4]);
            tv_speaker_value.setText(data[4] + "%");
            aoVolume = data[4];
        }
    }

    private void setDeviceVolume(byte[] data) {
        if (data.length > 0) {
            // On a non-zero first byte, both bars and labels are reset to the last values cached
            // by getDeviceVolume.
            if (data[0] != 0) {
                sb_radio.setProgress(aiVolume);
                tv_radio_value.setText(aiVolume + "%");
                sb_speaker.setProgress(aoVolume);
                tv_speaker_value.setText(aoVolume + "%");
            }
        }
    }

    protected void showPlayerDefaultBg() {
        LogUtil.i("hwq showPlayerDefaultBg");
        //球机主图
        String picPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        // Both snapshots are decoded at the same size taken from ComponentManager.
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(picPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + headBitmap);
                mPlayerBgBitmap = headBitmap;
                // If no cached snapshot loads, the default drawable is used.
                if (mPlayerBgBitmap != null) {
                    img_ball_bg.setImageBitmap(mPlayerBgBitmap);
                } else {
                    img_ball_bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                }
            }
        });

        //枪机主图
        String gunPicPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(gunPicPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    img_gun_bg.setImageBitmap(headBitmap);
                } else {
                    img_gun_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }
        });
    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("hwq receiveSnapshotCommand, 收到截取主图指令");
        // No snapshot is requested while privacy mode hides the view.
        if (isPrivavyHide) {
            return;
        }
        // Both snapshots are requested only when the SD card is valid; otherwise a permission
        // toast is shown.
        if (SDCardUtil.isSDCardValid()) {
            //球机主图
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            sendSnapshotCommand(mItemBgPath, false);
            //枪机主图
            String picPath = PathConfig.getGunMainSnapshotPath(mDevUID);
            sendSnapshotGunCommand(picPath, false);
        } else {
            LogUtil.i("hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    protected void onPause() {
        // When fourSelected is set, only the framework callback runs; none of the camera teardown
        // below happens.
        if (fourSelected) {
            super.onPause();
            return;
        }
        super.onPause();
        Log.e(TAG, "onPause");
        // Local recording, listening and speaking stop before the listener is unregistered and
        // both streams (channels 0 and 1) stop and detach from their monitors.
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        // Cleared here so the next onResume restarts live play through livePlayClick.
        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        if (isFinishing()) destroy_2();
    }

    @Override
    protected void onResume() {
        if (fourSelected) {
            super.onResume();
            return;
        }
        super.onResume();
        //恢复同步主图
        showPlayerDefaultBg();
        img_ball_bg.setVisibility(View.VISIBLE);
        img_gun_bg.setVisibility(View.VISIBLE);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // mIsInit starts true, so the first onResume after creation skips livePlayClick; every
        // later resume after onPause takes this branch.
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayClick();
        }
        mIsInit = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        // Only the top activity reacts. Lifecycle methods are called directly so that network loss
        // and return reuse the same teardown and restart paths.
        if (!AppUtil.isTopActivity(this)) return;
        if (fourSelected) return;
        if (event.isConnected) {
            onResume();

        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        // The event is dropped whenever CommonUiHelper.interruptOverClick(false) returns false.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int networkState = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + networkState);
            // A networkState of 0 or 1 counts as available. Only then is the camera disconnected
            // and onResume retried after 1000 ms; otherwise nothing is done.
            boolean isAvail = (networkState == 0 || networkState == 1);
            if (isAvail) {
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::onResume, 1000);
            }
        }
    }

    private void setOffline() {
        setupIdleUI();
        setLiveStatus(false);
        stopAllEvent();
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
    }

    /**
     * 是否在线
     */
    private void setLiveStatus(boolean result) {
        mStatusManager.setupLivingStatus(result);
    }

    private void stopAllEvent() {
        stopRecord();
        stopListening(0);
        stopSpeaking();
    }

    @Override
    public void finish() {
        Log.e(TAG, "finish() mRecording = " + mRecording);
        // While recording, initRecord runs first and finish is re-entered 1000 ms later with
        // mRecording cleared, so the second call reaches super.finish.
        if (mRecording) {
            initRecord();
            mP2PHandler.postDelayed(() -> {
                mRecording = false;
                finish();
            }, 1000);
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "hwq, onDestroy()");
        // destroy_2 also runs from onPause when isFinishing() is true, so it can be called twice
        // on one close and must tolerate that.
        destroy_2();
    }
}

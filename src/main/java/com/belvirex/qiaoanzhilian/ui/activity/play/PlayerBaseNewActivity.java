/*
 * Base screen for live playback of a P2P camera with up to three video channels: 0 is the ball
 * camera, 1 the first gun camera and 2 the second. Per-channel recording starts on a single-thread
 * worker, reports back through a RecordListener and is settled either by recordResult or by a
 * 5-second timeout, each of which sends recordConstant to the Handler given to recordTimeOut.
 * Snapshots go through P2pPlayHelper and come back through onSnapshotComplete, with snapshotSum
 * counting outstanding shots. The four-picture grid needs initFourAdapter before
 * addFourCameraClick. The PTZ rotation query registers a one-shot EventBus subscriber that its own
 * answer or onDestroy unregisters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.DeleteFourDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GridDividerItemDecoration;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.RecordListener;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.biz_dm.config.NewDeviceConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CameraListener2 so the snapshot helper can report back through onSnapshotComplete;
 * the activity is handed to P2pPlayHelper.snapshotCommand in two argument positions.
 */
public class PlayerBaseNewActivity extends BelvirexBaseActivity implements CameraListener2 {
    private final String TAG = "PlayBaseActivity";
    /**
     * The record, stop and snapshot methods below pass the literal channels 0, 1 and 2, which
     * match these three values.
     */
    public final int defaultAvChannel = 0; // 第一个 P2P 通道
    public final int defaultAvChannel2 = 1; // 第二个 P2P 通道
    public final int defaultAvChannel3 = 2; // 第三个 P2P 通道

    public boolean isRunSoft = false;
    public boolean softMonitorPrepare = false; // 是否软解码播放已经准备好
    public boolean softMonitorPrepare2 = false; // 是否软解码播放已经准备好
    public boolean softMonitorPrepare3 = false; // 是否软解码播放已经准备好
    public NewDeviceInfo mDeviceInfo = null;
    public P2PCamera mCamera = null;
    public MYDeviceInfo myDeviceInfo; // mDeviceInfo 转成的 P2P 播放用设备信息
    /**
     * Shared singleton instance, so state kept in it outlives this activity.
     */
    public PlayHelp mPlayHelp = PlayHelp.getInstance();
    public PtzHelper mPtzHelper = new PtzHelper();
    public int ptzDirect = 0; // 云台正在转动的方向，0 为停止
    public boolean isBindDevice = false; // 刚绑定设备后进入

    /**
     * Created on the first addFourCameraClick and reused afterwards, so later clicks only show it
     * again and do not rebuild or re-filter its device list.
     */
    public PopupWindowRight popupWindowRight ;

    //录屏球机
    private String recordPath;
    /**
     * Set only by recordTimeOut; until that runs, neither recordResult nor the timeout can deliver
     * recordConstant.
     */
    private Handler mLocalHandler;
    public long loadTime;

    /**
     * Message "what" sent to mLocalHandler once the recording outcome is settled; whoever owns
     * that Handler must switch on this same value.
     */
    public final int recordConstant = 0x200;

    /**
     * Maps each window position to a P2P channel; starts as identity and is permuted by
     * changeWindowType.
     */
    public int[] windowChannel = new int[]{0, 1, 2};

    /**
     * Each of these three holds the boolean from the latest TK_stopRecording call on its channel.
     */
    public boolean recordBallResult = false;
    public boolean recordGun1Result = false;
    public boolean recordGun2Result = false;

    /**
     * Read by recordResultDeal and the timeout runnable; this class only ever clears them, in the
     * stop methods.
     */
    public boolean recordBallSuccess = false;//	（球机录屏成功与否）
    public boolean recordGunSuccess = false; //	（枪机录屏成功与否）
    public boolean recordGun2Success = false; //	（枪机2录屏成功与否）

    private String gunBallRecordPath;
    private String gunBallRecordPath2; //枪机2录屏
    /**
     * One-shot guard for the recordConstant message: each recordX start resets it to false, and
     * the first of recordResult or the timeout sets it to true.
     */
    boolean hasSendRecord = false;

    /**
     * Created lazily by stopRecordShowToast, reused on later calls, and dismissed in onDestroy if
     * still showing.
     */
    ToastLikeWindow toastLikeWindow;

    /**
     * Runs 5 s after recordTimeOut unless recordResult removes it first. If at least one channel
     * succeeded, it sends the result even though the others did not, which gives a partial result.
     * If none succeeded, it only closes the waiting dialog, so the Handler never gets
     * recordConstant.
     */
    Runnable recordTimeoutRunnable = () ->{
        Log.i(TAG, "recordBallSuccess = " + recordBallSuccess + " ,recordGunSuccess = " + recordGunSuccess
        + ",recordGun2Success = " + recordGun2Success);
        if(recordBallSuccess || recordGunSuccess || recordGun2Success){
            NormalDialog.getInstance().dismissWaitingDialog();
            if(mLocalHandler != null){
                hasSendRecord = true;
                mLocalHandler.sendEmptyMessage(recordConstant);
            }
        }else {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    //切换设备列表（同类设备）
    public List<SearchDeviceResponse.DataBean.RowsBean> switchNewDeviceInfo = new ArrayList<>();
    /**
     * Reassigned each time showSavedImages2Album runs; the current helper is passed back in so it
     * can be reused.
     */
    public PopupwindowHelper mPopupWindowHelper;
    // 清晰度选择
    public ClarityHelper mClarityHelper = new ClarityHelper();
    // 设备状态（MQTT 上报），0 为休眠；未上报时为 -1
    public int mDeviceStatus = -1;

    // 本次截图还需等待的张数；waitSnapshotResult 为 false 时结果到达不再提示
    private int snapshotSum = 0;
    private boolean waitSnapshotResult = true;
    /**
     * The toast and its text let showPtzToast suppress repeats of the same message.
     */
    private Toast ptzToast;
    private String ptzToastText;

    //四画面列表
    public ArrayList<FourCameraBean> mCameraList = new ArrayList<>();
    public FourAdapter fourAdapter;
    public DeleteFourDialog deleteFourDialog;
    /**
     * Candidate devices for the picker. addFourCameraClick removes privacy-masked devices from it
     * in place, and a confirm replaces it with the list returned by the popup.
     */
    public List<NewDeviceInfo> allDeviceInfoList = new ArrayList<>();
    
    /**
     * Type 2 swaps positions 0 and 1, type 3 swaps 0 and 2, and any other type changes nothing.
     * Example from {0,1,2}: type 2 gives {1,0,2}, then type 3 gives {2,0,1}, because the swaps
     * compose rather than reset.
     */
    public void changeWindowType(int type) {
        if (type == 2) {
            int first = windowChannel[0];
            int second = windowChannel[1];
            windowChannel[0] = second;
            windowChannel[1] = first;
        }

        if (type == 3) {
            int first = windowChannel[0];
            int third = windowChannel[2];
            windowChannel[0] = third;
            windowChannel[2] = first;
        }
    }

    /**
     * Channels outside 0 to 2 fall through to an empty string, so callers get no label instead of
     * an exception.
     */
    public String getCameraName(int channel) {
        Log.i(TAG, "channel = " + channel);
        switch (channel) {
            case 0:
                return getResources().getString(R.string.camera_ball_string);

            case 1:
                return getResources().getString(R.string.camera_gun1_string);

            case 2:
                return getResources().getString(R.string.camera_gun2_string);
        }
        return "";
    }

    /**
     * 多云台设备（multipleMotorsType 不为 0）的通道 0、1 是两个球机
     */
    public String getCameraName(int channel, int multipleMotorsType) {
        // For multi-motor devices only, channels 0 and 1 are relabelled as the first and second
        // ball camera; channel 2, and every channel when the type is 0, falls back to the
        // single-argument overload.
        if (multipleMotorsType != 0 && channel == 0) {
            return getResources().getString(R.string.camera_ball_string_first);
        }
        if (multipleMotorsType != 0 && channel == 1) {
            return getResources().getString(R.string.camera_ball_string_second);
        }
        return getCameraName(channel);
    }

    //录屏
    public void recordBall(boolean isRecordWithAudio, RecordListener recordListener) {
        // Files are named by the millisecond clock. recordGun adds 2 and recordGun2 adds 5, so
        // three recordings started in the same millisecond still differ: at 1000 they become
        // 1000.mp4, 1002.mp4 and 1005.mp4.
        String ballPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        recordPath = ballPath;
        OtherUtil.createNewFile(ballPath);
        Log.i(TAG, "ballPath:" + ballPath);
        // Stops any recording still running on channel 0 before a new one starts. This runs on the
        // calling thread, and its result is only logged.
        boolean stopRecordBallResult = mCamera.TK_stopRecording(0);
        Log.e(TAG, "stopRecording = " + stopRecordBallResult);
        // Reset so the outcome of this new recording can be reported once more.
        hasSendRecord = false;
        // Each call builds a fresh single-thread pool, so the start call runs off the caller's
        // thread and the RecordListener is invoked on that worker thread, not the UI thread.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            // Checked again inside the task because the field is read later, when the worker runs.
            if (mCamera != null) {
                boolean startRecordingResult = false;
                // An exception from the SDK start call is swallowed here, leaving the result
                // false, and the listener still hears about the failure.
                try {
                    if (isRecordWithAudio) {
                        // The audio flag only chooses between the two SDK start calls; the path,
                        // channel and P2pPlayHelper.recordingTime are passed the same way to both.
                        startRecordingResult = mCamera.TK_startRecordingForChannel(ballPath, true, 0, P2pPlayHelper.recordingTime);
                    } else {
                        startRecordingResult = mCamera.TK_startRecordingWithoutAudio(ballPath, true, 0, P2pPlayHelper.recordingTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "球机录屏，startRecordingResult = " + startRecordingResult);
                if(recordListener != null){
                    recordListener.recordResult(startRecordingResult);
                }
            }
        });
    }

    /**
     * Same flow as recordBall on channel 1, storing the path in gunBallRecordPath for
     * stopRecordGun.
     */
    public void recordGun(boolean isRecordWithAudio, RecordListener recordListener) {
        long timeStamp = System.currentTimeMillis() + 2;
        //枪机
        String gunBallPath = PathConfig.PATH_RECORD + timeStamp + ".mp4";
        gunBallRecordPath = gunBallPath;
        OtherUtil.createNewFile(gunBallPath);
        Log.i(TAG, "gunBallVideoPath:" + gunBallPath);
        boolean stopRecordBallResult = mCamera.TK_stopRecording(1);
        Log.e(TAG, "stopRecording2 = " + stopRecordBallResult);
        hasSendRecord = false;
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult1 = false;
                // This start call is not wrapped in try, so an exception ends the task without
                // reaching the listener.
                if (isRecordWithAudio) {
                    startRecordingResult1 = mCamera.TK_startRecordingForChannel(gunBallPath, true, 1, P2pPlayHelper.recordingTime);
                } else {
                    startRecordingResult1 = mCamera.TK_startRecordingWithoutAudio(gunBallPath, true, 1, P2pPlayHelper.recordingTime);
                }
                Log.i(TAG, "录屏枪机1，startRecordingResult1 = " + startRecordingResult1 + " , hasSendRecord = " + hasSendRecord);
                if(recordListener != null){
                    recordListener.recordResult(startRecordingResult1);
                }
            }
        });
    }


    /**
     * isRecordWithAudio is not consulted here: channel 2 is always recorded without audio.
     */
    public void recordGun2(boolean isRecordWithAudio, RecordListener recordListener) {
        //枪机2
        long timeStamp = System.currentTimeMillis() + 5;
        gunBallRecordPath2 = PathConfig.PATH_RECORD + timeStamp + ".mp4";
        OtherUtil.createNewFile(gunBallRecordPath2);
        Log.i(TAG, "gunBallRecordPath2:" + gunBallRecordPath2);
        boolean stopRecordBallResult = mCamera.TK_stopRecording(2);
        Log.e(TAG, "stopRecording3 = " + stopRecordBallResult);
        hasSendRecord = false;
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult2 = false;
                // The task reads the field gunBallRecordPath2 when it runs, not a captured local
                // copy.
                startRecordingResult2 = mCamera.TK_startRecordingWithoutAudio(gunBallRecordPath2, true, 2, P2pPlayHelper.recordingTime);
                Log.i(TAG, "录屏枪机2，startRecordingResult2 = " + startRecordingResult2);
                if(recordListener != null){
                    recordListener.recordResult(startRecordingResult2);
                }
            }
        });
    }

    /**
     * If the SDK reports a successful stop and the file exists, the mp4 goes to
     * SnapshotHelper.handleMsgSnapshotMp4. On failure the partial file is deleted. Exceptions,
     * including a null mCamera, are only logged.
     */
    public void stopRecordBall() {
        try {
            recordBallResult = mCamera.TK_stopRecording(0);
            Log.i(TAG, "recordBallResult = " + recordBallResult);
            if (recordBallResult) {
                if (!TextUtils.isEmpty(recordPath)) {
                    File file = new File(recordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, file);
                    }
                    // On the success path the flag is cleared only when a path was recorded; the
                    // failure path below clears it unconditionally.
                    recordBallSuccess = false;
                }
            } else {
                if (!TextUtils.isEmpty(recordPath)) {
                    File file = new File(recordPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                recordBallSuccess = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "录屏球机失败");
        }
    }

    /**
     * Channel 1 counterpart of stopRecordBall. Here the failure branch clears recordGunSuccess
     * only when gunBallRecordPath is non-empty.
     */
    public void stopRecordGun() {
        try {
            //枪机
            recordGun1Result = mCamera.TK_stopRecording(1);
            Log.i(TAG, "recordGun1Result = " + recordGun1Result);
            if (recordGun1Result) {
                if (!TextUtils.isEmpty(gunBallRecordPath)) {
                    File file = new File(gunBallRecordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, file);
                    }
                    recordGunSuccess = false;
                }
            } else {
                if (!TextUtils.isEmpty(gunBallRecordPath)) {
                    File file = new File(gunBallRecordPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    recordGunSuccess = false;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "录屏枪机1失败");
        }
    }

    /**
     * Channel 2 counterpart, working on gunBallRecordPath2 and recordGun2Success with the same
     * branching as stopRecordGun.
     */
    public void stopRecordGun2() {
        try {
            //枪机
            recordGun2Result = mCamera.TK_stopRecording(2);
            Log.i(TAG, "recordGun2Result = " + recordGun2Result);
            if (recordGun2Result) {
                if (!TextUtils.isEmpty(gunBallRecordPath2)) {
                    File file = new File(gunBallRecordPath2);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, file);
                    }
                    recordGun2Success = false;
                }
            } else {
                if (!TextUtils.isEmpty(gunBallRecordPath2)) {
                    File file = new File(gunBallRecordPath2);
                    if (file.exists()) {
                        file.delete();
                    }
                    recordGun2Success = false;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "录屏枪机2失败");
        }
    }

    /**
     * Keeps the Handler for later recordConstant messages and arms the 5-second timeout. Calling
     * this twice posts the runnable twice; removeRecordTimeOut removes every pending post of it.
     */
    public void recordTimeOut(Handler mLocalHandler) {
        this.mLocalHandler = mLocalHandler;
        mLocalHandler.postDelayed(recordTimeoutRunnable,5*1000);
    }

    public void removeRecordTimeOut(){
        if (mLocalHandler != null && recordTimeoutRunnable != null) {
            mLocalHandler.removeCallbacks(recordTimeoutRunnable);
        }
    }

    //录屏的结果处理
    public void recordResultDeal(int type) {
        if (type == 1) {
            if (recordBallSuccess) {
                recordResult();
            }
        }else if(type == 2){
            if (recordBallSuccess && recordGunSuccess) {
                recordResult();
            }
        }else if (type == 3 ) {
            if (recordBallSuccess && recordGunSuccess && recordGun2Success) {
                recordResult();
            }
        }
    }

    /**
     * Checked twice: the outer check avoids posting at all once the result is sent, and the inner
     * check runs on the UI thread, so only the first of several worker callbacks sends
     * recordConstant. Sending it also cancels the pending timeout and closes the waiting dialog.
     */
    public void recordResult(){
        Log.i(TAG,"recordResult() ,hasSendRecord = " + hasSendRecord);
        if(!hasSendRecord){
            runOnUiThread(()->{
                if(hasSendRecord){
                    return;
                }
                hasSendRecord = true;
                if(mLocalHandler != null){
                    mLocalHandler.sendEmptyMessage(recordConstant);
                }
                removeRecordTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
            });
        }
    }

    //截图（JPG）
    public void sendSnapshotCommand(String snapshotPath, boolean isUpdateAlbum) {
        // Two-argument overloads default to JPG by passing isPng false.
        sendSnapshotCommand(snapshotPath, isUpdateAlbum, false);
    }

    public void sendSnapshotGunCommand(String snapshotPath, boolean isUpdateAlbum) {
        sendSnapshotGunCommand(snapshotPath, isUpdateAlbum, false);
    }

    //截图
    public void sendSnapshotCommand(String snapshotPath, boolean isUpdateAlbum, boolean isPng) {
        Log.i(TAG, "球机截图");
        // The channel argument picks the stream, with 0 the ball camera, 1 the first gun and 2 the
        // second. The cast requires mCamera to be a MYCamera instance.
        P2pPlayHelper.snapshotCommand((MYCamera) mCamera, 0, snapshotPath, this, isUpdateAlbum, this, isPng);
    }

    //枪机截图
    public void sendSnapshotGunCommand(String snapshotPath, boolean isUpdateAlbum, boolean isPng) {
        Log.i(TAG, "枪机1截图");
        P2pPlayHelper.snapshotCommand((MYCamera) mCamera, 1, snapshotPath, this, isUpdateAlbum, this, isPng);
    }

    //枪机截图
    public void sendSnapshotGunCommand2(String snapshotPath, boolean isUpdateAlbum, boolean isPng) {
        Log.i(TAG, "枪机2截图");
        P2pPlayHelper.snapshotCommand((MYCamera) mCamera, 2, snapshotPath, this, isUpdateAlbum, this, isPng);
    }

    /**
     * With isUpdateAlbum the file is added to the album, with a toast only when isSnapshotMsg is
     * set. Without it, the shot is treated as the device's main image and handleSnapShowSuccess
     * broadcasts the change.
     */
    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File snapshotFile, boolean isSnapshotMsg, boolean isSnapshotCameraList, boolean isSnapshotSettings) {
        Log.i(TAG, "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum);
        if (isUpdateAlbum) {
            if (isSnapshotMsg) {
                ToastUtil.showToast(getText(R.string.tips_snapshot_ok).toString());
            }
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, snapshotFile, this, false, false, false);
        }else {
            //不更新相册时，发送广播更新背景图片
            handleSnapShowSuccess();
        }
    }

    /**
     * 处理截图完成后的逻辑
     */
    public void handleSnapShowSuccess() {
        Log.i(TAG,"发送广播，更新背景图片");
        if(mDeviceInfo == null){
            return;
        }
        Intent intent = new Intent("changeMainBitmap");
        sendBroadcast(intent);
    }

    /**
     * 初始化四画面Adapter
     */
    public void initFourAdapter(RecyclerView recyclerView) {

        fourAdapter = new FourAdapter(this, mCameraList);
        //设置布局管理器为2列，纵向
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //设置recyclerView不可上下滑动
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        recyclerView.setAdapter(fourAdapter);
        //设置默认隐藏
        recyclerView.setVisibility(View.GONE);
        deleteFourDialog = new DeleteFourDialog(this);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(Color.parseColor("#7A7A7A"), 3);
        recyclerView.addItemDecoration(gridDividerItemDecoration);
    }

    /**
     * A second call only shows the existing popup again. The first call filters the devices, marks
     * the preselection, builds the popup and wires its confirm handler.
     */
    public void addFourCameraClick(){
        if(popupWindowRight != null){
            if(popupWindowRight.isShowing()){
                return;
            }
            //设置弹窗位置
            popupWindowRight.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT|Gravity.BOTTOM, 0, 0);
            return;
        }
        List<String> fourCameraList = FourPictureHelper.getFourCameraList();
        // Index loop with i-- after each removal, so the element shifted into slot i is still
        // checked. Example: for [A masked, B], A is removed, i goes from 0 to -1 and then back to
        // 0, and B is checked.
        for(int i = 0 ; i< allDeviceInfoList.size(); i++){
            NewDeviceInfo info = allDeviceInfoList.get(i);
            if(info != null){
                String ptzCoverState = String.valueOf(info.getPtzCoverState());
                if(!TextUtils.isEmpty(ptzCoverState)&&ptzCoverState.equals("1")){
                    Log.i(TAG,"开启了隐私遮蔽的设备 = " + info.getNickName());
                    allDeviceInfoList.remove(i);
                    i--;
                }
            }
        }
        // The current device is always preselected; others are preselected only if their uid is in
        // the saved four-picture list. This reads mDeviceInfo, so it must not be null here.
        for(NewDeviceInfo info : allDeviceInfoList){
            if(info.getUId().equals(mDeviceInfo.getUId())){
                    Log.i(TAG,"默认选中 name = " + info.getNickName());
                    info.setIsFourselect(true);
                continue;
            }
            if (fourCameraList.contains(info.getUId())) {
                info.setIsFourselect(true);
            }else {
                info.setIsFourselect(false);
            }
        }
        // The popup is half of ComponentManager.mHeight tall.
        int popWindowHeightRight = ComponentManager.mHeight / 2;
        popupWindowRight = new PopupWindowRight(this, popWindowHeightRight, allDeviceInfoList, mDeviceInfo);
        //设置弹窗位置
        popupWindowRight.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT|Gravity.BOTTOM, 0, 0);
        popupWindowRight.setOnClickListener(new PopupWindowRight.onClickListener() {
            @Override
            public void setOnCancel() {
                popupWindowRight.dismiss();
            }

            @Override
            public void setOnComfirm(List<NewDeviceInfo> allDeviceInfoList) {
                popupWindowRight.dismiss();
                if(allDeviceInfoList == null){
                    return;
                }
                PlayerBaseNewActivity.this.allDeviceInfoList = allDeviceInfoList;
                for(int i = 0 ; i< allDeviceInfoList.size();i++){
                    NewDeviceInfo info = allDeviceInfoList.get(i);
                    if(info.getIsFourselect()){
                        Log.i(TAG,"name = " + info.getNickName());
                        if(!FourPictureHelper.isLoadCamera(info.getUId(),mCameraList)){
                            for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
                                if (info.getUId().equals(p2PCamera.getUID())) {
                                    Log.i(TAG,"uid = " + info.getUId());
                                    // If the grid cannot take this device, its selection is undone
                                    // in the popup list and the camera loop stops.
                                    if(!FourPictureHelper.getCameraListCanAdd(info, mCameraList)){
                                        info.setIsFourselect(false);
                                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                                        break;
                                    }

                                    // A FourCamera device takes slots 1 to 3 with channels 0, 1
                                    // and 2, overwriting whatever was there, and the break skips
                                    // the binocular step below.
                                    if(DeviceConfig.FourCamera(info)){
                                        FourCameraBean bean = new FourCameraBean(0,p2PCamera,info,true);
                                        FourCameraBean bean1 = new FourCameraBean(1,p2PCamera,info,true);
                                        FourCameraBean bean2 = new FourCameraBean(2,p2PCamera,info,true);
                                        
                                        mCameraList.set(1, bean);
                                        mCameraList.set(2, bean1);
                                        mCameraList.set(3, bean2);
                                        fourAdapter.updateData(bean,1);
                                        fourAdapter.updateData(bean1,2);
                                        fourAdapter.updateData(bean2,3);
                                        break;
                                    }else{
                                        FourCameraBean bean = new FourCameraBean(0, p2PCamera,info);
                                        for(int k = 0 ; k< mCameraList.size(); k++){
                                            // Channel 0 goes into the first null slot; if no slot
                                            // is null, the bean is dropped without notice.
                                            FourCameraBean cameraBean = mCameraList.get(k);
                                            if(cameraBean == null){
                                                //插入第一个通道
                                                mCameraList.set(k,bean);
                                                Log.i(TAG,"更新adapter1 , pos = " + k);
                                                fourAdapter.updateData(bean,k);
                                                break;
                                            }
                                        }
                                    }

                                    // A binocular device also places channel 1 in the next free
                                    // slot after channel 0.
                                    if(DeviceConfig.BinocularLensType(info)){
                                        FourCameraBean bean = new FourCameraBean(1, p2PCamera,info);
                                        for(int k = 0 ; k< mCameraList.size(); k++){
                                            FourCameraBean cameraBean = mCameraList.get(k);
                                            if(cameraBean == null){
                                                //插入第二个通道
                                                mCameraList.set(k,bean);
                                                Log.i(TAG,"更新adapter2, pos = " + k);
                                                fourAdapter.updateData(bean,k);
                                                break;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }else{
                        // Removal is keyed by uid, so every grid entry belonging to an unselected
                        // device is targeted.
                        for(FourCameraBean bean : mCameraList){
                            if(bean != null){
                                if(bean.p2PCamera != null && bean.p2PCamera.getUID().equals(info.getUId())){
                                    Log.i(TAG,"要移除的设备" + info.getNickName());
                                    fourAdapter.deleteByUid(info.getUId());
                                }
                            }
                        }
                    }
                }
                // Saved here and read back through FourPictureHelper.getFourCameraList to
                // preselect devices the next time the popup is built.
                FourPictureHelper.saveFourCameraList(mCameraList);
            }
        });
    }

    /**
     * Shows a toast-like window 300 px above the bottom; its action opens the local video list and
     * its back action calls onBackPressedSupport. While it is already showing, nothing happens.
     */
    protected void stopRecordShowToast() {
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(this, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    startActivity(new Intent(PlayerBaseNewActivity.this, LocalVideoBelvirexActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    onBackPressedSupport();
                }
            });
        }
        if (toastLikeWindow.isShowing()) return;
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // Looper thread. The dismiss is skipped if the activity was destroyed within the 3
        // seconds.
        new Handler().postDelayed(() -> {
            if (!isDestroyed())
                toastLikeWindow.dismiss();
        }, 3 * 1000);
    }

    /**
     * 获取当前电量
     */
    public void getMqttPower() {
        // The power request is dispatched only while the MQTT service exists; the reply is handled
        // outside this method.
        if (MqttManager.getMqttService() != null){
            Log.i(TAG,"获取电量");
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }
    }

    /**
     * 设置本次截图张数，每张截图完成后 onSubSnapShotComplete 减一，全部完成后提示已保存到相册
     */
    public void setSnapshotSum(int sum) {
        snapshotSum = sum;
        waitSnapshotResult = true;
    }

    /**
     * 不等待截图结果（提示已先给出），结果到达时不再提示
     */
    public void notWaitResult(int sum) {
        snapshotSum = sum;
        waitSnapshotResult = false;
    }

    /**
     * 一张截图完成
     */
    public void onSubSnapShotComplete(boolean isUpdateAlbum) {
        if (snapshotSum > 0) {
            snapshotSum--;
        }
        if (snapshotSum == 0 && isUpdateAlbum && waitSnapshotResult) {
            showSavedImages2Album();
        }
    }

    /**
     * 提示图片已保存到相册
     */
    public void showSavedImages2Album() {
        mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper).showSavedImages2Album(this);
    }

    /**
     * 截取球机画面作为设备主图（不更新相册）
     */
    public void snapshotMainBall(String uid, boolean isUpdateAlbum) {
        // The uid is only checked for being non-empty and is not passed on. With isUpdateAlbum
        // false, the result comes back through onSnapshotComplete as a main-image broadcast.
        if (mCamera == null || TextUtils.isEmpty(uid)) return;
        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), isUpdateAlbum);
    }

    /**
     * 截取枪机画面作为设备主图（不更新相册）
     */
    public void snapshotMainGun(String uid, boolean isUpdateAlbum) {
        // Gun-camera counterpart, using the gun snapshot path from SnapshotHelper and channel 1.
        if (mCamera == null || TextUtils.isEmpty(uid)) return;
        sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), isUpdateAlbum);
    }

    /**
     * 打开监听（设备声音）
     */
    public void openVoiceMonitor(boolean showTip, boolean isCameraSup1036) {
        // mDeviceInfo is converted to a MYDeviceInfo on each call, and the optional toast reflects
        // the boolean returned by the live service.
        if (mDeviceInfo == null) return;
        boolean result = LiveServiceFactory.INSTANCE.getLiveService()
                .voiceMonitor(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo), isCameraSup1036);
        if (showTip) {
            ToastUtil.showToast(getString(result ? R.string.opennig : R.string.open_voice_monitor_fail_ui));
        }
    }

    /**
     * 关闭监听
     */
    public void stopVoiceMonitor(boolean showTip, boolean isCameraSup1036) {
        // The stop call's outcome is not checked, so the optional toast always reports the monitor
        // as closed.
        if (mDeviceInfo == null) return;
        LiveServiceFactory.INSTANCE.getLiveService()
                .stopVoiceMonitor(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo), isCameraSup1036);
        if (showTip) {
            ToastUtil.showToast(getString(R.string.closed_voice_monitor_ui));
        }
    }

    /**
     * 云台转到边缘的提示，同一提示在显示时不重复弹出
     */
    public void showPtzToast(String text) {
        // The toast reference is kept after the toast times out, so the same text stays suppressed
        // until hidePtzToast runs; a different text cancels the old toast first.
        if (ptzToast != null && text.equals(ptzToastText)) return;
        hidePtzToast();
        ptzToastText = text;
        ptzToast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        ptzToast.show();
    }

    /**
     * Clearing both fields lets the next showPtzToast show any text, including the one just
     * hidden.
     */
    public void hidePtzToast() {
        if (ptzToast != null) {
            ptzToast.cancel();
            ptzToast = null;
            ptzToastText = null;
        }
    }

    /**
     * SD卡建议格式化：自有设备提示去格式化
     */
    public void showFormatDialog() {
        // Shown only for the user's own device (selfDevice); OK opens NewSDCardActivity with the
        // setting entity and the device info as extras.
        if (mDeviceInfo == null || !mDeviceInfo.selfDevice()) return;
        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted),
                getString(R.string.format_sd), getString(R.string.cancel), true);
        dialog.setOnButtonOkListener(() -> {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", new DeviceSettingEntity(mDeviceInfo));
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.setClass(this, NewSDCardActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 查询同类设备，作为标题栏切换设备的列表
     */
    public void searchDevice(int type, String uid) {
        // A new presenter is created on each call; the result callback clears the list before
        // refilling it, so a null result leaves it empty.
        new SearchDevicePresenterImpl().searchDevice(type, uid, new SearchDevicePresenterImpl.SearchDeviceCallBack() {
            @Override
            public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> result) {
                switchNewDeviceInfo.clear();
                if (result != null) {
                    switchNewDeviceInfo.addAll(result);
                }
            }

            @Override
            public void getDeviceListFail(String code) {
                Log.i(TAG, "searchDevice fail: " + code);
            }
        });
    }

    /**
     * 切换到 RTC 设备时由 RTC 播放页播放，返回 true 表示已跳转
     */
    public boolean routerRtcDevice(NewDeviceInfo info) {
        // Returns false, without navigating, for null or non-RTC devices. For RTC devices the
        // player is opened by class name string, and this activity finishes so it is not left on
        // the back stack.
        if (info == null || !info.isRtcDevice()) return false;
        // 按类名打开 RTC 播放页，参数与 CameraLivePlayerActivity.start 相同
        Intent intent = new Intent().setClassName(this, "com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity");
        intent.putExtra("deviceUid", info.getUId());
        intent.putExtra("isLocalMode", false);
        intent.putExtra("isBind", info.selfDevice());
        intent.putExtra("isTouchInCall", false);
        intent.putExtra("ptz_calibrate", false);
        startActivity(intent);
        finish();
        return true;
    }

    /**
     * 记录 TUTK 连接方式（P2P/Relay/LAN）
     */
    public void tkConnectMode(String uid, Handler handler, CameraConnectLogHelper logHelper) {
        // The session mode is read when the Handler runs the task, not when it is posted;
        // logHelper must be non-null.
        if (mCamera == null || handler == null) return;
        handler.post(() -> logHelper.tkConnectMode(uid, mCamera.getSessionMode()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toastLikeWindow != null && toastLikeWindow.isShowing())
            toastLikeWindow.dismiss();
        hidePtzToast();
        // Unregisters only when a PTZ rotation query is still unanswered, because the subscriber
        // removes itself after the first event.
        if (EventBus.getDefault().isRegistered(ptzRotationSubscriber)) {
            EventBus.getDefault().unregister(ptzRotationSubscriber);
        }
    }

    /** 本次进入后第一次解码成功时上报访问记录 */
    public boolean isFirstLiveVideo = true;

    /** 枪机画面已出图 */
    public boolean gunIsLoadSuccess;

    /** 直播流已连上；断开后下次播放走完整的开始流程 */
    public boolean isConnected;

    /**
     * Delegates to NewDeviceConfig and ignores any state held by this activity.
     */
    public boolean isSupportPtzRotation(NewDeviceInfo info) {
        return NewDeviceConfig.supportPtzRotation(info);
    }

    /** 横屏全屏：隐藏状态栏 */
    public void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 退出全屏：显示状态栏 */
    public void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Holds the single pending callback; a new setupSupportPtzRotation replaces it, and only the
     * latest one is called.
     */
    private DefaultListener<PtzRotationInfoEvent> ptzRotationListener;

    /** 接设备对云台转动信息查询的应答，交给 setupSupportPtzRotation 的回调一次 */
    private final Object ptzRotationSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPtzRotation(PtzRotationInfoEvent event) {
            EventBus.getDefault().unregister(this);
            DefaultListener<PtzRotationInfoEvent> listener = ptzRotationListener;
            ptzRotationListener = null;
            if (listener != null && !isFinishing()) {
                listener.onCallback(event);
            }
        }
    };

    /**
     * 连上设备后查询云台转动信息（MQTT），应答交给 listener
     */
    public void setupSupportPtzRotation(DefaultListener<PtzRotationInfoEvent> listener) {
        // The subscriber is registered before the command is dispatched, so an early reply is not
        // missed. The isRegistered guard is needed because EventBus throws when the same
        // subscriber registers twice.
        ptzRotationListener = listener;
        if (!EventBus.getDefault().isRegistered(ptzRotationSubscriber)) {
            EventBus.getDefault().register(ptzRotationSubscriber);
        }
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * True for the card (SD) playbacks; live players keep false.
     */
    public boolean isSdPlay() {
        return false;
    }
}

/*
 * Runs a video call screen that shows the device stream on channel 0 while previewing the phone
 * camera on a SurfaceView. onCreate looks up the camera and device info by uid, binds the starting
 * toggle states and wires the buttons, then calls startLive and openPhoneCamera. The phone camera
 * is opened and closed around onStart and onStop. The device stream, the sound and the call state
 * held by mP2PCommander last until hang-up or onDestroy. Each device action checks mCamera first,
 * so with an unknown uid only the UI toggles and an offline message work.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.IOException;

/**
 * 双向视频通话（开始和结束都告诉设备）：设备画面（通道 0）、听设备声音、对讲、手机摄像头开关、云台面板；挂断返回直播页
 * （"DEVICE_ID" 为设备 uid）
 */
public class NewVideoCallPlayActivity extends AppCompatActivity {

    private ActivityVideoCallPlayBinding binding;
    /**
     * Null when P2PManager has no camera for the uid; startLive then shows the offline text, and
     * the sound and intercom calls are skipped.
     */
    private MYCamera mCamera;
    /**
     * Sound starts on, so startLive opens device audio to the phone straight away.
     */
    private boolean isOpenSound = true;
    private boolean intercom;
    private boolean isCamera = true;
    private final PtzHelper mPtzHelper = new PtzHelper();
    // 通话开始时告诉设备，挂断或离开时告诉设备结束（null：不在通话中）
    private P2PCommander mP2PCommander;
    /**
     * Stays null when no device info is found for the uid, and is passed to the PTZ helper as it
     * is.
     */
    private MYDeviceInfo myDeviceInfo;
    // 手机摄像头（前置或后置），画面在 surfaceview
    private Camera phoneCamera;
    /**
     * Starts on the front camera; the switch button flips between front and back, then reopens the
     * camera.
     */
    private int phoneCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_play);
        String uid = getIntent().getStringExtra("DEVICE_ID");
        mCamera = P2PManager.getInstance().getCameraByUid(uid);
        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
        if (deviceInfo != null) {
            myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(deviceInfo);
        }

        binding.setIsOpenSound(isOpenSound);
        binding.setIntercom(intercom);
        binding.setIsCamera(isCamera);
        binding.setIsShowPtz(false);
        binding.setOutOffTraffic(false);
        // Disables the live controls in the layout when there is no camera to drive.
        binding.setLiveEnable(mCamera != null);

        binding.linHangUp.setOnClickListener(v -> hangUp());
        binding.linSound.setOnClickListener(v -> switchSound());
        binding.linVoiceIntercom.setOnClickListener(v -> switchIntercom());
        binding.linCamera.setOnClickListener(v -> {
            isCamera = !isCamera;
            binding.setIsCamera(isCamera);
            // openPhoneCamera closes the current camera first, so turning the camera off only
            // releases it.
            openPhoneCamera();
        });
        binding.linSwitchCamera.setOnClickListener(v -> {
            phoneCameraFacing = phoneCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            openPhoneCamera();
        });
        binding.linPtzControl.setOnClickListener(v -> binding.setIsShowPtz(true));
        binding.imgClosePtz.setOnClickListener(v -> binding.setIsShowPtz(false));
        // 方向盘：按住转动设备云台，松手停止
        mPtzHelper.initView(binding.steeringWheelView, null, null, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                mPtzHelper.ptzControlStop(myDeviceInfo, false);
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum control) {
                mPtzHelper.updateAddOrSubtract(control, myDeviceInfo, null, 0, 0);
            }
        });
        binding.surfaceview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Handles the case where openPhoneCamera ran before the surface existed:
                // showPhoneCamera returned early then, so the preview starts here instead.
                showPhoneCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // The device stream and the call start before the phone camera is opened.
        startLive();
        openPhoneCamera();
    }

    /**
     * 打开所选朝向的手机摄像头（关着摄像头时只关闭），没有该朝向的摄像头时不打开
     */
    private void openPhoneCamera() {
        closePhoneCamera();
        if (!isCamera) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera index whose facing matches; if none matches, phoneCamera stays
        // null and no preview is shown.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == phoneCameraFacing) {
                phoneCamera = Camera.open(i);
                showPhoneCamera();
                return;
            }
        }
    }

    private void showPhoneCamera() {
        // The preview needs both an open camera and a valid surface, and whichever of the two
        // arrives second starts it.
        if (phoneCamera == null || binding.surfaceview.getHolder().getSurface() == null
                || !binding.surfaceview.getHolder().getSurface().isValid()) {
            return;
        }
        try {
            phoneCamera.setPreviewDisplay(binding.surfaceview.getHolder());
            phoneCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closePhoneCamera() {
        if (phoneCamera != null) {
            // stopPreview runs before release, and the field is then nulled so that
            // openPhoneCamera and onStart can tell the camera is gone.
            phoneCamera.stopPreview();
            phoneCamera.release();
            phoneCamera = null;
        }
    }

    private void startLive() {
        if (mCamera == null) {
            binding.surfaceviewText.setVisibility(View.VISIBLE);
            binding.surfaceviewText.setText(R.string.device_offline);
            return;
        }
        // The monitor is attached to channel 0 before showing starts, so frames have somewhere to
        // go.
        binding.videoCallSoftMonitor.TK_attachCamera(mCamera, 0);
        mCamera.TK_startShow(0, true, false);
        if (isOpenSound) {
            // Audio follows isOpenSound at start; later changes go through switchSound.
            mCamera.TK_startSoundToPhone(0, true);
        }
        // Created only here, after showing starts; stopCall sends the stop only while this is
        // non-null.
        mP2PCommander = new P2PCommander(mCamera);
        mP2PCommander.setVideoCallStart(0, 2, 0xF, 200 * 1000, 240, 0, 1);
    }

    private void stopCall() {
        if (mP2PCommander != null) {
            mP2PCommander.setVideoCallStop();
            // Nulling it after the stop keeps hangUp followed by onDestroy from sending the stop
            // twice.
            mP2PCommander = null;
        }
    }

    private void switchSound() {
        isOpenSound = !isOpenSound;
        // The binding flag flips even without a camera, so the button always follows the click.
        binding.setIsOpenSound(isOpenSound);
        if (mCamera == null) {
            return;
        }
        if (isOpenSound) {
            mCamera.TK_startSoundToPhone(0, true);
        } else {
            mCamera.TK_stopSoundToPhone(0);
        }
    }

    private void switchIntercom() {
        intercom = !intercom;
        binding.setIntercom(intercom);
        if (mCamera == null) {
            return;
        }
        if (intercom) {
            // Intercom starts off, and only this toggle starts sending phone audio to the device.
            mCamera.TK_startSoundToDevice(0);
        } else {
            mCamera.TK_stopSoundToDevice(0);
        }
    }

    private void hangUp() {
        stopCall();
        // The caller gets RESULT_OK only on hang-up; other exits keep the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reopens the camera after onStop released it; on the first start after onCreate, the
        // camera is already open and is left alone.
        if (phoneCamera == null) {
            openPhoneCamera();
        }
    }

    @Override
    protected void onStop() {
        // The phone camera is released whenever the page stops, and onStart reopens it.
        closePhoneCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        closePhoneCamera();
        stopCall();
        if (mCamera != null) {
            // Intercom is stopped only if it is on, while phone sound and showing are always
            // stopped before the monitor detaches.
            if (intercom) {
                mCamera.TK_stopSoundToDevice(0);
            }
            mCamera.TK_stopSoundToPhone(0);
            mCamera.TK_stopShow(0);
            binding.videoCallSoftMonitor.TK_deattachCamera();
        }
        super.onDestroy();
    }
}

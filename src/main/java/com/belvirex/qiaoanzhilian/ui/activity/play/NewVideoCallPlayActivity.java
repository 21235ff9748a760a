package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBinding;

/**
 * 双向视频通话：设备画面（通道 0）、听设备声音、对讲、手机摄像头开关、云台面板；挂断返回直播页
 * （"DEVICE_ID" 为设备 uid）
 */
public class NewVideoCallPlayActivity extends AppCompatActivity {

    private ActivityVideoCallPlayBinding binding;
    private MYCamera mCamera;
    private boolean isOpenSound = true;
    private boolean intercom;
    private boolean isCamera = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_play);
        String uid = getIntent().getStringExtra("DEVICE_ID");
        mCamera = P2PManager.getInstance().getCameraByUid(uid);

        binding.setIsOpenSound(isOpenSound);
        binding.setIntercom(intercom);
        binding.setIsCamera(isCamera);
        binding.setIsShowPtz(false);
        binding.setOutOffTraffic(false);
        binding.setLiveEnable(mCamera != null);

        binding.linHangUp.setOnClickListener(v -> hangUp());
        binding.linSound.setOnClickListener(v -> switchSound());
        binding.linVoiceIntercom.setOnClickListener(v -> switchIntercom());
        binding.linCamera.setOnClickListener(v -> {
            isCamera = !isCamera;
            binding.setIsCamera(isCamera);
        });
        binding.linPtzControl.setOnClickListener(v -> binding.setIsShowPtz(true));
        binding.imgClosePtz.setOnClickListener(v -> binding.setIsShowPtz(false));
        startLive();
    }

    private void startLive() {
        if (mCamera == null) {
            binding.surfaceviewText.setVisibility(View.VISIBLE);
            binding.surfaceviewText.setText(R.string.device_offline);
            return;
        }
        binding.videoCallSoftMonitor.TK_attachCamera(mCamera, 0);
        mCamera.TK_startShow(0, true, false);
        if (isOpenSound) {
            mCamera.TK_startSoundToPhone(0, true);
        }
    }

    private void switchSound() {
        isOpenSound = !isOpenSound;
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
            mCamera.TK_startSoundToDevice(0);
        } else {
            mCamera.TK_stopSoundToDevice(0);
        }
    }

    private void hangUp() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null) {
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

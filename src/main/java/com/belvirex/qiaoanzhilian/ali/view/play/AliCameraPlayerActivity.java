package com.belvirex.qiaoanzhilian.ali.view.play;

import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;

/**
 * 阿里单目摄像机的直播页：与单目摄像机的直播页相同，设备按 "DEVICE_ID" 取自设备列表，画面经它的 P2P 会话来
 */
public class AliCameraPlayerActivity extends CameraPlayerNewActivity {
}

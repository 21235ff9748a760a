package com.belvirex.qiaoanzhilian.ali.view.play;

/**
 * 阿里单目摄像机的直播页
 */
public class AliCameraPlayerActivity extends AliPlayerBaseActivity {
}

package com.belvirex.qiaoanzhilian.ali.view.play.three_eye;

import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerBaseActivity;

/**
 * 阿里三目摄像机（旧版）的 SD 卡回放页
 */
public class AliGunBallSdCameraPlayerThreeActivity extends AliPlayerBaseActivity {
}

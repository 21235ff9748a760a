package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerBaseActivity;

/**
 * 阿里三目摄像机的 SD 卡回放页
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerBaseActivity {
}

package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerBaseActivity;

/**
 * 阿里三目摄像机的直播页
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerBaseActivity {
}

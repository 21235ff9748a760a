package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerBaseActivity;

/**
 * 阿里双目摄像机的新版直播页
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerBaseActivity {
}

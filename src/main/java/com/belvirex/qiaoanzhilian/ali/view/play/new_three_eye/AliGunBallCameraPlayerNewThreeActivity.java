package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;

/**
 * 阿里三目摄像机的直播页：与三目枪球的直播页相同
 */
public class AliGunBallCameraPlayerNewThreeActivity extends GunBallCameraPlayerNewThreeActivity {
}

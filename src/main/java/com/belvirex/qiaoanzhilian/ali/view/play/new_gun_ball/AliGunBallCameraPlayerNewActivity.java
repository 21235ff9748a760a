package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;

/**
 * 阿里双目摄像机的新版直播页：与双目枪球的新版直播页相同
 */
public class AliGunBallCameraPlayerNewActivity extends GunBallCameraPlayerNewActivity {
}

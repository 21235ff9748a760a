package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerActivity;

/**
 * 阿里枪球联动（双目、NVR）摄像机的直播页：与枪球联动的直播页相同
 */
public class AliGunBallCameraPlayerActivity extends GunBallCameraPlayerActivity {
}

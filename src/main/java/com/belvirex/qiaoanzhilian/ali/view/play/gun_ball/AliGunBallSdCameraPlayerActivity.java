package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;

/**
 * 阿里枪球联动摄像机的 SD 卡回放页：与枪球的 SD 卡回放页相同
 */
public class AliGunBallSdCameraPlayerActivity extends GunBallSdPlaybackNewActivity {
}

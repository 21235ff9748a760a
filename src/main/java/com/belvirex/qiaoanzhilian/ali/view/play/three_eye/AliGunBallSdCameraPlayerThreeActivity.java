package com.belvirex.qiaoanzhilian.ali.view.play.three_eye;

import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;

/**
 * 阿里三目摄像机（旧版）的 SD 卡回放页：与三目枪球的 SD 卡回放页相同
 */
public class AliGunBallSdCameraPlayerThreeActivity extends GunBallSdPlaybackNewThreeActivity {
}

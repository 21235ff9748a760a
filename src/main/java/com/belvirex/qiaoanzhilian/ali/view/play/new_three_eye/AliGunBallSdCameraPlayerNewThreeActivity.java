package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;

/**
 * 阿里三目摄像机的 SD 卡回放页：与三目枪球的 SD 卡回放页相同
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends GunBallSdPlaybackNewThreeActivity {
}

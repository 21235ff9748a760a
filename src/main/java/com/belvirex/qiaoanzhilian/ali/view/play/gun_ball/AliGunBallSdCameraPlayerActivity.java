package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerBaseActivity;

/**
 * 阿里枪球联动摄像机的 SD 卡回放页
 */
public class AliGunBallSdCameraPlayerActivity extends AliPlayerBaseActivity {
}

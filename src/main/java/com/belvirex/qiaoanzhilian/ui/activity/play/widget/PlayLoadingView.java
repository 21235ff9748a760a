/*
 * Inflates its layout into itself and keeps two of its TextViews. setMyConnectState writes the
 * connection text and hides that label when the text is empty. setQualityRight moves the quality
 * button by rewriting its constraints. camera is stored as given and only returned by getCamera.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.qiaoanzhilian.R;

/**
 * 播放画面上的加载层：加载圈、连接状态文字和右上角的清晰度按钮（tv_quality2）。
 * camera 为正在连接的设备，只用来区分这一层属于哪台设备。
 */
public class PlayLoadingView extends FrameLayout {
    private final Object camera;
    private final TextView tvConnectState;
    private final TextView tvQuality;

    public PlayLoadingView(Context context, Object camera) {
        super(context);
        this.camera = camera;
        LayoutInflater.from(context).inflate(R.layout.view_play_loading_ui, this, true);
        tvConnectState = findViewById(R.id.tv_connect_state);
        tvQuality = findViewById(R.id.tv_quality2);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Object getCamera() {
        return camera;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 显示连接进度，例如"连接中""唤醒中"
     */
    public void setMyConnectState(MyConnectState state) {
        // A null state and an empty description both leave the label GONE, so it takes no space.
        String desc = state == null ? "" : state.getStateDesc();
        tvConnectState.setText(desc);
        tvConnectState.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    /**
     * 清晰度按钮靠右上角
     */
    public void setQualityRight() {
        // The cast needs tv_quality2 to sit directly in a ConstraintLayout. Clearing startToStart
        // drops the left anchor, so the end and top constraints pin it to the top-right corner.
        // setLayoutParams applies the change.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality.getLayoutParams();
        params.startToStart = ConstraintLayout.LayoutParams.UNSET;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        tvQuality.setLayoutParams(params);
    }
}

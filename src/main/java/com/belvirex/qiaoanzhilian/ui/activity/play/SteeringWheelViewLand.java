/*
 * Landscape variant of the pan/tilt pad. It adds only a show/hide switch and otherwise behaves
 * exactly like its parent.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 横屏下的云台方向盘，由横屏的云台按钮显示或隐藏
 */
public class SteeringWheelViewLand extends SteeringWheelView {

    public SteeringWheelViewLand(Context context) {
        super(context);
    }

    public SteeringWheelViewLand(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SteeringWheelViewLand(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisible(boolean visible) {
        // Hiding clears the pressed direction so no highlight remains when the pad reappears. The
        // listener gets no onWheelUp from this.
        if (!visible) {
            actionUp();
        }
        setVisibility(visible ? VISIBLE : GONE);
    }
}

/*
 * Puts a SteeringWheelView in a fixed-size square popup and forwards its direction and release
 * events to a PtzHelper.TouchWheelListener, checking for null on each event. showPop places it
 * centred above an anchor, and actionUp passes a release through to the wheel.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;

/**
 * 底部菜单上方弹出的小方向盘
 */
public class SteerWheelPop extends PopupWindow {
    private final SteeringWheelView wheelView;

    public SteerWheelPop(Activity activity, PtzHelper.TouchWheelListener listener) {
        super(activity);
        // 160 dp in pixels: at density 3 the square is 480 px.
        int size = (int) (160 * activity.getResources().getDisplayMetrics().density);
        wheelView = new SteeringWheelView(activity);
        wheelView.setOnWheelTouchListener(new SteeringWheelView.OnWheelTouchListener() {
            @Override
            public void onWheelTouch(MYPtzControlEnum direction) {
                if (listener != null) listener.onTouchWheel(direction);
            }

            @Override
            public void onWheelUp() {
                if (listener != null) listener.onTouchUpWheel();
            }
        });
        setContentView(wheelView);
        setWidth(size);
        setHeight(size);
        setOutsideTouchable(true);
        // Not focusable, so the activity keeps key focus while the wheel is shown.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在 anchor 上方居中弹出
     */
    public void showPop(View anchor) {
        // A call while it is already showing is ignored, so it is not repositioned.
        if (isShowing()) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + anchor.getWidth() / 2 - getWidth() / 2;
        int y = location[1] - getHeight();
        // y is clamped to 0, so an anchor near the top of the screen still leaves the popup
        // vertically on screen.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, Math.max(0, y));
    }

    /**
     * 松开方向盘
     */
    public void actionUp() {
        wheelView.actionUp();
    }

    public SteeringWheelView getWheelView() {
        return wheelView;
    }
}

package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures of the cloud player: a mostly vertical slide on the left half of the screen sets the
 * brightness, on the right half the volume (one step per slide event).
 */
public class CloudPlayGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private GestureCallback gestureCallbackGunBall;

    public void setGestureCallbackGunBall(GestureCallback callback) {
        this.gestureCallbackGunBall = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gestureCallbackGunBall == null || e1 == null || Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        if (e1.getRawX() < Resources.getSystem().getDisplayMetrics().widthPixels / 2f) {
            gestureCallbackGunBall.setLightness(distanceY);
        } else {
            gestureCallbackGunBall.setAudio(distanceY > 0 ? 1 : -1);
        }
        return true;
    }
}

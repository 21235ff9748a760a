/*
 * Robolectric tests that drive the live player's PTZ wheel and zoom ruler with synthetic touch
 * events and check the exact sequence of listener callbacks each touch produces. Every callback is
 * recorded as a string in a shared list, so one assertion checks both which callbacks fired and
 * their order. Each view is laid out at a fixed size first, which fixes where a touch at given
 * coordinates lands.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * PTZ wheel and zoom ruler of the live players: the direction a touch turns the camera, and the
 * zoom commands a drag sends.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class PtzControlViewsTest {

    /**
     * Single-pointer event whose down time and event time are both now, with no meta state.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * The 200x200 layout makes (100,100) the middle of the wheel. Directions are recorded by enum
     * name and a release as "UP", so they interleave in one list.
     */
    private static SteeringWheelView wheel(List<String> calls) {
        SteeringWheelView view = new SteeringWheelView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 200);
        view.setOnWheelTouchListener(new SteeringWheelView.OnWheelTouchListener() {
            @Override
            public void onWheelTouch(MYPtzControlEnum direction) {
                calls.add(direction.name());
            }

            @Override
            public void onWheelUp() {
                calls.add("UP");
            }
        });
        return view;
    }

    @Test
    public void wheelTurnsTowardTheTouchAndStopsOnRelease() {
        List<String> calls = new ArrayList<>();
        SteeringWheelView view = wheel(calls);
        // (100,10) is straight above the middle, so TOP is sent here.
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 10));
        // moving within the same quarter sends nothing new
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 105, 15));
        // (190,100) is straight right of the middle, crossing into another quarter, so RIGHT
        // follows.
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 190, 100));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 190, 100));
        assertEquals(List.of("TOP", "RIGHT", "UP"), calls);
        // Release also clears the pressed direction, not only the listener call.
        assertNull(view.getPressedDirection());
    }

    @Test
    public void horizontalOnlyWheelMapsVerticalTouchesToLeftOrRight() {
        List<String> calls = new ArrayList<>();
        SteeringWheelView view = wheel(calls);
        // With the vertical directions off, only the side of the middle decides: x 90 maps to LEFT
        // and x 110 to RIGHT, whatever y is.
        view.setIsTopAndBottom(false);
        assertEquals(MYPtzControlEnum.LEFT, view.directionOf(90, 0));
        assertEquals(MYPtzControlEnum.RIGHT, view.directionOf(110, 200));
        // without PTZ support the wheel ignores touches
        view.setSupportPtzState(false);
        // (0,100) would map to LEFT if PTZ were supported.
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 100));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void zoomDragSendsZoomInOnceThenStopAndElectronicZoomPastOptical() {
        List<String> calls = new ArrayList<>();
        ZoomRuleView ruler = new ZoomRuleView(RuntimeEnvironment.getApplication());
        ruler.layout(0, 0, 400, 60);
        ruler.setOnValueChangedListener(new ZoomRuleView.OnValueChangedListener() {
            @Override
            public void onActionDown() {
                calls.add("down");
            }

            // Left empty, so calls holds only presses, commands, electronic zoom and ends.
            @Override
            public void onZoom(int cmd, float zoom) {
            }

            @Override
            public void onValueChangedEnd(int type) {
                calls.add("end");
            }

            @Override
            public void onElectronicZoom(int cmd, float zoomx, String showString) {
                calls.add("e" + showString);
            }

            @Override
            public void sendCmd(int cmd) {
                calls.add("cmd" + cmd);
            }
        });
        ruler.onTouchEvent(event(MotionEvent.ACTION_DOWN, 300, 30));
        // dragging left by 100 px adds 2x: 1x -> 3x, all optical
        ruler.onTouchEvent(event(MotionEvent.ACTION_MOVE, 250, 30));
        // The second move keeps zooming in, yet the expected list shows a single ZOOM_IN, sent
        // once when the drag starts.
        ruler.onTouchEvent(event(MotionEvent.ACTION_MOVE, 200, 30));
        ruler.onTouchEvent(event(MotionEvent.ACTION_UP, 200, 30));
        assertEquals(List.of("down", "cmd" + ZoomRuleView.CMD_ZOOM_IN, "cmd" + ZoomRuleView.CMD_ZOOM_STOP, "end"), calls);
        assertEquals(3f, ruler.getZoom(), 0.01f);

        calls.clear();
        // a pinch past the optical maximum stops the lens and zooms electronically
        ruler.setMoveDistance(2f);
        // Ends the pinch with a move distance of 2. The expected list shows the shown text "6.0"
        // passed to onElectronicZoom between down and end.
        ruler.onActionPointerUp();
        assertEquals(List.of("down", "e6.0", "end"), calls);
        // The ruler stays visible after electronic zoom.
        assertEquals(View.VISIBLE, ruler.getVisibility());
    }
}

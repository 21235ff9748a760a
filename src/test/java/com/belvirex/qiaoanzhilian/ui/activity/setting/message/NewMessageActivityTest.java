package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre as the Mine tab opens it: the alarm tab lists the account's devices from the
 * cloud stand-in, the system tab its system messages; opening an unread one marks it read there.
 */
@RunWith(StartChainRunner.class)
public class NewMessageActivityTest {

    /** The Mine tab's message row. */
    private static Activity open(Activity main) throws Exception {
        return MainPageWalk.openFromMine(main, "rl_message_list", NewMessageActivity.class.getName());
    }

    /** The shown rows of the tab's list (alarm or system). */
    private static List<View> rows(Activity a, boolean system) {
        ViewGroup container = a.findViewById(R.id.fl_message_container);
        RecyclerView list = container.getChildAt(system ? 1 : 0).findViewById(R.id.recycler_view_message_device);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsDevicesAndSystemMessagesAndMarksRead() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity a = open(main);
        // the data file's four devices (and one another test may have bound after them)
        assertTrue(SignedIn.waitFor(() -> rows(a, false).size() >= 4, 5000));
        assertEquals("Living room", text(rows(a, false).get(0), R.id.tx_name));

        a.findViewById(R.id.tv_tab_system).performClick();
        assertTrue(SignedIn.waitFor(() -> !rows(a, true).isEmpty(), 5000));
        View welcome = rows(a, true).get(0);
        assertEquals("Welcome", text(welcome, R.id.tv_system_message_title));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.v_system_message_unread).getVisibility());

        welcome.performClick();
        Intent detail = Screens.waitForNextActivity(2000);
        assertEquals(SystemMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity d = Robolectric.buildActivity(SystemMessageDetailActivity.class, detail).setup().get();
        assertEquals("Your account is ready", ((TextView) d.findViewById(R.id.tv_msg_content)).getText().toString());

        // the stand-in now holds it read: a fresh list shows no unread mark
        Activity again = open(main);
        again.findViewById(R.id.tv_tab_system).performClick();
        assertTrue(SignedIn.waitFor(() -> !rows(again, true).isEmpty()
                && rows(again, true).get(0).findViewById(R.id.v_system_message_unread).getVisibility() == View.GONE, 5000));
    }

    /** An alarm message of Living room, opened from the alarm tab: the viewer shows the camera's picture of it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void alarmMessageShowsTheCamerasPicture() throws Exception {
        Activity a = open(MainPageWalk.mainPage());
        assertTrue(SignedIn.waitFor(() -> rows(a, false).size() >= 4, 5000));
        rows(a, false).get(0).performClick();
        Activity messages = Screens.start(Screens.nextScreen(MessageListActivity.class.getName(), 5000));
        RecyclerView list = messages.findViewById(R.id.rv_message_list);
        assertTrue(SignedIn.waitFor(() -> list.getChildCount() > 0, 5000));
        list.getChildAt(0).performClick();
        Activity viewer = Screens.start(Screens.nextScreen(ThumbnailViewActivity.class.getName(), 2000));
        android.widget.ImageView picture = viewer.findViewById(R.id.iv_message_picture);
        assertTrue(SignedIn.waitFor(() -> picture.getDrawable() != null, 10000));
        // the camera's frame at the alarm's time: its top row draws the second of the day, highest bit first
        android.graphics.Bitmap frame = ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap();
        int number = 0;
        for (int x = 0; x < 16; x++) {
            number = number << 1 | (android.graphics.Color.red(frame.getPixel((2 * x + 1) * frame.getWidth() / 32, frame.getHeight() / 32)) > 128 ? 1 : 0);
        }
        String time = ((TextView) viewer.findViewById(R.id.tv_picture_time)).getText().toString();
        assertEquals(java.time.LocalTime.parse(time.substring(time.length() - 8)).toSecondOfDay(), number);
    }
}

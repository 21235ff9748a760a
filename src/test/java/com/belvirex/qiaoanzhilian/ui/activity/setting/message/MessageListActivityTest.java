/*
 * Drives the alarm message list for one camera. A signed-in account asks Router to open the list,
 * the resulting Intent is caught and started, the first of two rows is deleted through its
 * long-press menu, and the list is opened again to check that the row stays gone. Rows are read by
 * polling with SignedIn.waitFor rather than at once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A camera's alarm messages of the day, as its player opens them (Router.toMsgListActivity): a
 * long press deletes one in the cloud; the list shown again no longer has it.
 */
@RunWith(StartChainRunner.class)
public class MessageListActivityTest {

    private static final String CAMERA = "STANDINCAM0000000001";

    /**
     * Router only issues the navigation. Screens.waitForNextActivity catches the Intent within
     * 2000 ms, checks that it targets MessageListActivity and only then starts it, so a wrong
     * route fails here rather than at a later findViewById.
     */
    private static Activity open() throws Exception {
        Router.toMsgListActivity(RuntimeEnvironment.getApplication(), CAMERA);
        Intent list = Screens.waitForNextActivity(2000);
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        return Screens.start(list);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_message_list);
    }

    /**
     * Reads the i-th child attached to the RecyclerView, which is the i-th laid-out row and not
     * necessarily adapter position i.
     */
    private static String action(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_message_action)).getText().toString();
    }

    @Test
    public void longPressDeletesAMessage() throws Exception {
        SignedIn.as("13800000001", "start1234");
        Activity a = open();
        RecyclerView list = list(a);
        // Exactly two rows are expected. Both action texts are kept so the deleted row can be told
        // from the one that survives.
        assertTrue(SignedIn.waitFor(() -> list.getChildCount() == 2, 5000));
        String deleted = action(list, 0);
        String kept = action(list, 1);

        list.getChildAt(0).performLongClick();
        // The long press must open an AlertDialog whose first item reads the delete string;
        // performItemClick on that item, with a view built from the adapter, acts as the user's
        // tap.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(a.getString(R.string.delete), menu.getAdapter().getItem(0).toString());
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        assertTrue(SignedIn.waitFor(() -> list.getChildCount() == 1, 5000));
        assertEquals(kept, action(list, 0));

        // A second activity loads the list anew, so one row there shows the removal outlived the
        // first screen's adapter.
        Activity again = open();
        RecyclerView fresh = list(again);
        assertTrue(SignedIn.waitFor(() -> fresh.getChildCount() == 1, 5000));
        assertEquals(kept, action(fresh, 0));
        // If both rows had the same text, the checks above could not tell them apart.
        assertTrue(!deleted.equals(kept));
    }
}

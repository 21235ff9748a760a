package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The main page's search: the cloud finds the account's devices by name. */
@RunWith(StartChainRunner.class)
public class SearchDeviceActivityTest {

    @Test
    public void searchFindsDeviceByName() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity search = MainPageWalk.open(main, "search_layout", SearchDeviceActivity.class.getName());
        EditText input = (EditText) Screens.view(search, "search_et");
        input.setText("garden");
        Screens.view(search, "search_tv").performClick();
        assertTrue(SignedIn.waitFor(() -> Screens.texts(search).contains("Garden"), 10000));
        List<String> texts = Screens.texts(search);
        assertFalse(texts.contains("Living room"));
        // a name no device has
        input.setText("attic");
        Screens.view(search, "search_tv").performClick();
        Screens.settle(1500);
        assertFalse(Screens.texts(search).contains("Garden"));
        assertEquals(search.getString(R.string.search_no_device),
                ((TextView) Screens.view(search, "search_empty_tv")).getText().toString());
    }
}

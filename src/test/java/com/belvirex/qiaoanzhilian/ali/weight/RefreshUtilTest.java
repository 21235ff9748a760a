/*
 * Drives RefreshUtil's pull-up path by calling its onPushLoadMoreListener field directly, with no
 * refresh layout attached. Each listener callback is recorded in a list, so the test can count
 * calls and see their order and arguments. The footer is made before the pulls and read after
 * them, so its text shows what the pulls set.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

/**
 * The home list's pull-up (the refresh layout calls onLoadMore without arguments) loads the next
 * page once and shows the loading footer; a second pull within a second loads nothing.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class RefreshUtilTest {

    @Test
    public void pullUpLoadsMoreOnceASecond() {
        // A bare Activity is enough here, because RefreshUtil only needs it as a context; Config
        // puts the platform Application in place of the app's own.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback adds a tag, and "loadMore false" also records the boolean the listener
        // received.
        List<String> calls = new ArrayList<>();
        RefreshUtil refreshUtil = new RefreshUtil(new RefreshUtil.RefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(boolean homebtn) {
                calls.add("loadMore " + homebtn);
            }
        }, activity);
        View footer = refreshUtil.createFooterView();

        // Two pulls with no time passing between them, so only the first may reach the listener.
        refreshUtil.onPushLoadMoreListener.onLoadMore();
        refreshUtil.onPushLoadMoreListener.onLoadMore();

        // A single entry shows that the second pull was dropped and that onRefresh never ran. The
        // argument-free pull passes homebtn as false.
        assertEquals(1, calls.size());
        assertEquals("loadMore false", calls.get(0));
        assertEquals(activity.getString(R.string.refresh_loading), ((TextView) footer.findViewById(R.id.text_view)).getText().toString());
    }
}

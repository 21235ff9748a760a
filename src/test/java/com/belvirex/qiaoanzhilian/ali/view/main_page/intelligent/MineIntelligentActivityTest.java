package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The intelligent tab's "more" page lists the AI packages the account holds (/v3/ai/home_intelligent);
 * a package's detail lists the devices it covers (/v3/ai/mine_intelligent).
 */
@RunWith(StartChainRunner.class)
public class MineIntelligentActivityTest {

    @Test
    public void listsHeldPackagesAndTheirDevices() throws Exception {
        SignedIn.as("13800000001", "start1234");
        // as MineIntelligentActivity.start builds it for IntelligentFragment's more_tv
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineIntelligentActivity.class);
        Activity a = Robolectric.buildActivity(MineIntelligentActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.mine_intelligent_recyclerView);
        assertTrue(SignedIn.waitFor(() -> list.getChildCount() == 1, 5000));
        assertEquals("Person detection trial",
                ((TextView) list.getChildAt(0).findViewById(R.id.intelligent_name_tv)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = SignedIn.nextActivity(2000);
        assertEquals(IntelligentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        Activity d = Robolectric.buildActivity(IntelligentDetailsActivity.class, detail).setup().get();
        RecyclerView devices = d.findViewById(R.id.recycle_view);
        assertTrue(SignedIn.waitFor(() -> devices.getChildCount() == 1, 5000));
        assertEquals("Living room", ((TextView) devices.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.VISIBLE, devices.getChildAt(0).findViewById(R.id.setting_tv).getVisibility());
    }
}

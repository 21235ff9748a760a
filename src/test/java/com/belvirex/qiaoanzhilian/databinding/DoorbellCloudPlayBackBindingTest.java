/*
 * Inflates the real layout and builds the generated binding impl on its root, with no
 * DataBindingComponent. It checks the view fields the binding maps and the visibility that HasData
 * drives. Each setHasData is followed by executePendingBindings, because bindings are applied
 * later and the views would still show the earlier state at the time of the asserts.
 */
package com.belvirex.qiaoanzhilian.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The doorbell cloud playback's binding maps the player view and the list of its layout, and
 * shows the event list or the empty hint from HasData.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class DoorbellCloudPlayBackBindingTest {

    @Test
    public void mapsThePlayerAndSwitchesTheListOnHasData() {
        // Wrapping the Application in an AppCompat theme gives the inflater theme attributes,
        // since Config replaced the app's own Application.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        View root = inflater.inflate(R.layout.activity_doorbell_cloud_play_back, null, false);
        // A null component builds the binding straight from the inflated root, without going
        // through DataBindingUtil.
        ActivityDoorbellCloudPlayBackBindingImpl binding = new ActivityDoorbellCloudPlayBackBindingImpl(null, root);
        // The player field must be the view carrying that id, not just some view.
        assertEquals(R.id.cloud_ijkVideoView, binding.cloudIjkVideoView.getId());
        assertNotNull(binding.hudView);
        assertNotNull(binding.refreshLayout);

        // True shows the event list and hides the empty hint, so both views are checked as a pair.
        binding.setHasData(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.rcyEvent.getVisibility());
        assertEquals(View.GONE, binding.linEmptyEvent.getVisibility());

        // False flips both views, which shows that the binding reacts to a change and not only to
        // the first value.
        binding.setHasData(false);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.rcyEvent.getVisibility());
        assertEquals(View.VISIBLE, binding.linEmptyEvent.getVisibility());
    }
}

/*
 * Holds two tests, each inflating a layout and constructing its generated binding impl on the root
 * with no component. The player test first sets Recording and IsSleep together, then changes only
 * Recording. The second check therefore shows that Recording alone drives the record icon's
 * selected state and the recording layout's visibility. The volume test checks only the fields the
 * binding maps by id, plus one view found on the root.
 */
package com.belvirex.qiaoanzhilian.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * The lock-door player's binding maps the views of its layout (by binding tag and by id) and
 * applies its variables to them; the lock volume binding maps the views its screen binds by id.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class LockDoorPlayerBindingTest {

    /**
     * Gives each test a fresh inflater, themed with AppCompat over the Application that Config
     * sets.
     */
    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
    }

    @Test
    public void playerBindingMapsViewsAndAppliesRecordingAndSleep() {
        View root = inflater().inflate(R.layout.activity_lock_door_player, null, false);
        ActivityLockDoorPlayerBindingImpl binding = new ActivityLockDoorPlayerBindingImpl(null, root);
        // softMonitor is checked only for presence, while tvTitle must match its id.
        assertNotNull(binding.softMonitor);
        assertEquals(R.id.tv_title, binding.tvTitle.getId());

        // Recording true with IsSleep false should select the record icon and show the recording
        // layout after the pending bindings run.
        binding.setRecording(true);
        binding.setIsSleep(false);
        binding.executePendingBindings();
        assertTrue(binding.ivRecord.isSelected());
        assertEquals(View.VISIBLE, binding.recordVeiwLayout.getVisibility());

        // IsSleep keeps its false value, so only Recording changes here.
        binding.setRecording(false);
        binding.executePendingBindings();
        assertFalse(binding.ivRecord.isSelected());
        assertEquals(View.GONE, binding.recordVeiwLayout.getVisibility());
    }

    @Test
    public void lockVolumeBindingFindsTheViewsItsScreenBinds() {
        View root = inflater().inflate(R.layout.activity_lock_volume, null, false);
        ActivityLockVolumeBindingImpl binding = new ActivityLockVolumeBindingImpl(null, root);
        assertEquals(R.id.select_mute_fl, binding.selectMuteFl.getId());
        assertEquals(R.id.select_high_modu_v, binding.selectHighModuV.getId());
        // title_tv is looked up on the root rather than through the binding, so only its presence
        // in the layout is checked.
        assertNotNull(root.findViewById(R.id.title_tv));
    }
}

/*
 * One test runs a group through its whole life from the main page. It names and adds the group in
 * the settings screen, opens it, checks only Garden, renames it and saves. It then reads the main
 * page's group tabs and finally deletes the group. openGroup waits for the settings list to show a
 * row starting with the name, taps it and returns the device-assignment screen it starts; listed
 * gives that row's index or -1.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Device groups from the main page: create one, put a device in it, rename it; the main page's
 * group tabs show it and filter the list by it; then delete it.
 */
@RunWith(StartChainRunner.class)
public class GroupingSettingsActivityTest {

    private static Activity openGroup(Activity settings, String name) throws Exception {
        ListView groups = (ListView) Screens.view(settings, "grouping_lv");
        // The group list fills after the cloud answers, so it is polled for up to ten seconds; a
        // missing group fails the test with its name.
        if (!SignedIn.waitFor(() -> listed(groups, name) >= 0, 10000)) {
            throw new AssertionError("no group " + name);
        }
        groups.performItemClick(null, listed(groups, name), listed(groups, name));
        return MainPageWalk.start(AddDeviceToGroupingActivity.class.getName());
    }

    private static int listed(ListView groups, String name) {
        // Matching is by prefix, so a row whose text begins with the name counts; a null adapter
        // yields -1.
        for (int i = 0; groups.getAdapter() != null && i < groups.getAdapter().getCount(); i++) {
            if (groups.getAdapter().getItem(i).toString().startsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void createFillRenameAndDeleteGroup() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity settings = MainPageWalk.open(main, "img_more_groups", GroupingSettingsActivity.class.getName());
        ((EditText) Screens.view(settings, "grouping_name_et")).setText("Outside");
        Screens.view(settings, "grouping_add_tv").performClick();

        Activity group = openGroup(settings, "Outside");
        ListView devices = (ListView) Screens.view(group, "grouping_device_lv");
        // Every row is set explicitly, so any device other than Garden is unchecked and the group
        // ends up holding the garden only.
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            devices.setItemChecked(i, "Garden".equals(devices.getAdapter().getItem(i)));
        }
        ((EditText) Screens.view(group, "grouping_name_et")).setText("Yard");
        Screens.view(group, "grouping_rename_tv").performClick();
        Screens.settle(1000);
        Screens.view(group, "grouping_save_tv").performClick();
        // Saving finishes the assignment screen once the change is stored; the test waits up to
        // ten seconds for that.
        assertTrue(SignedIn.waitFor(group::isFinishing, 10000));

        // the main page's group tabs: all devices, then the new group, which holds the garden only
        RecyclerView tabs = (RecyclerView) Screens.view(main, "rv_groups");
        // Two tabs means the all-devices tab plus the new group; the count is polled because the
        // main page refreshes after the save.
        assertTrue(SignedIn.waitFor(() -> tabs.getAdapter().getItemCount() == 2, 10000));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("Yard"));
        // Position 1 is the new group's tab, after the all-devices tab at 0; tapping its name
        // filters the device list.
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(com.belvirex.qiaoanzhilian.R.id.tv_groups_name).performClick();
        assertTrue(SignedIn.waitFor(() -> Screens.texts(main).contains("Garden"), 10000));
        texts = Screens.texts(main);
        assertFalse(texts.contains("Living room"));

        settings = MainPageWalk.open(main, "img_more_groups", GroupingSettingsActivity.class.getName());
        // The group is reopened under its new name, which shows the rename was kept.
        group = openGroup(settings, "Yard");
        Screens.view(group, "grouping_delete_tv").performClick();
        // After deletion only the all-devices tab is left.
        assertTrue(SignedIn.waitFor(() -> tabs.getAdapter().getItemCount() == 1, 10000));
    }
}

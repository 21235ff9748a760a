package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasJobsTest;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Screens whose layouts were placeholders, opened from their places in the app: rename from the
 * device list's long-press menu, NAS add from the device settings, and the doorbell's power
 * management from its player's work-mode row.
 */
@RunWith(StartChainRunner.class)
public class LayoutJobsTest {

    /** The device list's row showing the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The main page, connected to the broker as it is once it has the device list. */
    private static FragmentActivity mainPage() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService() != null && MqttManager.getMqttService().isConnected(), 10000));
        return main;
    }

    /** Long press on the camera's row, Rename, a new name: the cloud keeps it. */
    @Test
    public void renameFromTheLongPressMenu() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        assertTrue(SignedIn.waitFor(() -> rowOf(list, "Living room") != null, 8000));
        rowOf(list, "Living room").performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        Screens.withText(menu.getWindow().getDecorView(), main.getString(R.string.device_rename)).performClick();

        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.input_up_camera_name_et);
        String old = name.getText().toString();
        assertEquals("Living room", old);
        name.setText("Porch");
        rename.findViewById(R.id.sure_tv).performClick();
        // the list shows the new name, which the cloud keeps
        assertTrue(SignedIn.waitFor(() -> rowOf(list, "Porch") != null, 8000));
        assertEquals("Porch", PlayerStart.deviceDetail(PlayerStart.CAMERA).getNickName());

        // the name back, the same way
        rowOf(list, "Porch").performLongClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.device_rename)).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.input_up_camera_name_et)).setText(old);
        again.findViewById(R.id.sure_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> rowOf(list, old) != null, 8000));
        assertEquals(old, PlayerStart.deviceDetail(PlayerStart.CAMERA).getNickName());
    }

    /**
     * The settings' network storage row, shown for the camera (it supports the NAS): the first tap
     * asks the camera for its SD card, the next for its NAS list; with none added the NAS add
     * screen opens, on its list step.
     */
    @Test
    public void nasAddOpensFromTheSettings() throws Exception {
        Activity nas = NasJobsTest.openNas(mainPage(), PlayerStart.CAMERA, NasAddActivity.class);
        assertEquals(nas.getString(R.string.nas_network_storage),
                ((TextView) nas.findViewById(R.id.title_tv)).getText().toString());
    }

    /** The doorbell's live player's work-mode row opens power management, which shows the battery the doorbell reports. */
    @Test
    public void powerManagementOpensFromTheDoorbellPlayer() throws Exception {
        FragmentActivity main = mainPage();
        // the doorbell's cloud-playback page first, whose head opens its live player
        Activity transition = Screens.startOnSameMqtt(PlayerStart.playerIntent(main, PlayerStart.DOORBELL));
        Screens.view(transition, "transition_head_layout").performClick();
        Activity player = Screens.startOnSameMqtt(Screens.nextScreen(3000));
        Screens.view(player, "lin_work_model").performClick();
        Intent next = Screens.nextScreen(2000);
        assertNotNull(next);
        assertEquals(L2ElectricManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity power = Screens.startOnSameMqtt(next);
        assertEquals(power.getString(R.string.power_management),
                ((TextView) power.findViewById(R.id.title_tv)).getText().toString());
        TextView level = power.findViewById(R.id.tv_power);
        assertTrue(SignedIn.waitFor(() -> "80".contentEquals(level.getText()), 8000));
        assertNotNull(level.getTypeface());
    }
}

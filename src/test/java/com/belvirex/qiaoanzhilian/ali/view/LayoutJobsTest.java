package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Screens whose layouts were placeholders, opened from their places in the app: rename from the
 * device list's long-press menu, NAS add from the device settings, and the doorbell's power
 * management from its player's work-mode row.
 */
@RunWith(StartChainRunner.class)
public class LayoutJobsTest {

    @After
    public void forgetClicks() throws Exception {
        PlayerStart.forgetClicks();
    }

    /** The next screen started (a permission request, with no component, is passed over). */
    private static Intent nextActivity(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        SignedIn.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null, millis);
        return next[0] != null && next[0].getComponent() != null ? next[0] : null;
    }

    /** Started on the main page's MQTT connection. */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device list's row showing the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The main page, connected to the broker as it is once it has the device list. */
    private static FragmentActivity mainPage() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        MqttHelper.getInstance().initMqtt();
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService().isConnected(), 5000));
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
        withText(menu.getWindow().getDecorView(), main.getString(R.string.device_rename)).performClick();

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
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.device_rename)).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.input_up_camera_name_et)).setText(old);
        again.findViewById(R.id.sure_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> rowOf(list, old) != null, 8000));
        assertEquals(old, PlayerStart.deviceDetail(PlayerStart.CAMERA).getNickName());
    }

    /**
     * The settings' network storage row: the first tap asks the camera for its SD card, the next
     * for its NAS list; with none added the NAS add screen opens, on its list step.
     */
    @Test
    public void nasAddOpensFromTheSettings() throws Exception {
        FragmentActivity main = mainPage();
        NewDeviceInfo info = PlayerStart.deviceDetail(PlayerStart.CAMERA);
        CameraStatus.UID = info.getUId();
        CameraStatus.mMqttUri = info.getMqttUrl();
        NewDeviceSettingActivity.toSettingActivity(main, info);
        Activity settings = start(nextActivity(1000));
        Intent next = null;
        for (int tap = 0; tap < 3 && next == null; tap++) {
            settings.findViewById(R.id.rl_nas_network_storage).performClick();
            next = nextActivity(4000);
        }
        assertNotNull(next);
        assertEquals(NasAddActivity.class.getName(), next.getComponent().getClassName());
        Activity nas = start(next);
        assertEquals(nas.getString(R.string.nas_network_storage),
                ((TextView) nas.findViewById(R.id.title_tv)).getText().toString());
    }

    /** The doorbell's live player's work-mode row opens power management, which shows the battery the doorbell reports. */
    @Test
    public void powerManagementOpensFromTheDoorbellPlayer() throws Exception {
        FragmentActivity main = mainPage();
        // the doorbell's cloud-playback page first, whose head opens its live player
        Activity transition = start(PlayerStart.playerIntent(main, PlayerStart.DOORBELL));
        Screens.view(transition, "transition_head_layout").performClick();
        Activity player = start(nextActivity(3000));
        Screens.view(player, "lin_work_model").performClick();
        Intent next = nextActivity(2000);
        assertNotNull(next);
        assertEquals(L2ElectricManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity power = start(next);
        assertEquals(power.getString(R.string.power_management),
                ((TextView) power.findViewById(R.id.title_tv)).getText().toString());
        TextView level = power.findViewById(R.id.tv_power);
        assertTrue(SignedIn.waitFor(() -> "80".contentEquals(level.getText()), 8000));
        assertNotNull(level.getTypeface());
    }
}

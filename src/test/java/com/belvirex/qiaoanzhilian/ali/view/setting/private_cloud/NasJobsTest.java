package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_mqtt.bean.nas.NasStorageConfigResponseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The network storage (NAS) jobs from the device settings' network storage row, against the
 * stand-in cameras (standin.device.NasStorage): "Living room" has the data file's NAS on its
 * network, not added; "Garden" already stores to its NAS.
 */
@RunWith(StartChainRunner.class)
public class NasJobsTest {

    /** The main page, connected to the broker. */
    private static Activity mainPage() throws Exception {
        Activity main = PlayerStart.mainPage();
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService() != null && MqttManager.getMqttService().isConnected(), 10000));
        return main;
    }

    /** The camera's settings from the main page, and its network storage row, which must show. */
    public static Activity openNas(Activity main, String uid, Class<? extends Activity> screen) throws Exception {
        Activity settings = MainPageWalk.openSettings(main, uid);
        View row = settings.findViewById(R.id.rl_nas_network_storage);
        assertTrue(SignedIn.waitFor(() -> row.getVisibility() == View.VISIBLE, 3000));
        // the camera's SD card, then its added NAS are asked first (a tap whose answer is late is tapped again)
        Intent next = null;
        for (int tap = 0; tap < 5 && next == null; tap++) {
            row.performClick();
            next = Screens.nextScreen(3000);
        }
        return next(next, screen);
    }

    private static Activity next(Intent intent, Class<? extends Activity> screen) throws Exception {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.startOnSameMqtt(intent);
    }

    /** Taps the row of the list that shows the text, once the camera's answer lists it. */
    private static void tapRow(Activity a, String text) throws Exception {
        assertTrue(text, SignedIn.waitFor(() -> Screens.withText(a.findViewById(R.id.recycleview), text) != null, 8000));
        RecyclerView list = a.findViewById(R.id.recycleview);
        list.findContainingItemView(Screens.withText(list, text)).performClick();
        Screens.settle(300);
    }

    /** The add form of the NAS the camera found, filled in and confirmed. */
    private static Activity addNas(Activity main, String password) throws Exception {
        Activity nas = openNas(main, PlayerStart.CAMERA, NasAddActivity.class);
        tapRow(nas, "Family NAS");
        assertEquals("Family NAS", ((EditText) nas.findViewById(R.id.et_storage_name)).getText().toString());
        ((EditText) nas.findViewById(R.id.et_user_name)).setText("family");
        ((EditText) nas.findViewById(R.id.et_pwd)).setText(password);
        nas.findViewById(R.id.tx_confirm).performClick();
        return nas;
    }

    /** Add, then the storage folder: the camera keeps both, and its storage is deleted again. */
    @Test
    public void addNasAndChooseItsFolder() throws Exception {
        Activity main = mainPage();
        Activity nas = addNas(main, "nas12345");
        // the storage location step
        String choose = nas.getString(R.string.nas_please_select_storage_location);
        assertTrue(SignedIn.waitFor(() -> Screens.texts(nas).contains(choose), 8000));
        tapRow(nas, "Camera");
        nas.findViewById(R.id.tx_save).performClick();
        assertTrue(SignedIn.waitFor(nas::isFinishing, 8000));
        assertTrue(ShadowToast.showedToast(nas.getString(R.string.add_success)));

        // the settings opened again: the camera reads its NAS back, storing since the folder was chosen
        Activity config = openNas(main, PlayerStart.CAMERA, NasStorageConfigActivity.class);
        TextView name = config.findViewById(R.id.tx_nas_name);
        assertTrue(SignedIn.waitFor(() -> "Family NAS".contentEquals(name.getText()), 8000));
        assertEquals(config.getString(R.string.nas_transmission_normal),
                ((TextView) config.findViewById(R.id.tx_transmission_status)).getText().toString());
        config.findViewById(R.id.tx_delete_network_storage).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), config.getString(R.string.dialog_confirm)).performClick();
        assertTrue(SignedIn.waitFor(config::isFinishing, 8000));
    }

    /** A wrong NAS password: the camera is refused, the form says so and stays. */
    @Test
    public void wrongNasPasswordIsRefused() throws Exception {
        Activity nas = addNas(mainPage(), "wrong-pass");
        String refused = nas.getString(R.string.nas_user_name_or_password_error);
        assertTrue(SignedIn.waitFor(() -> ShadowToast.showedToast(refused), 8000));
        assertEquals(View.VISIBLE, nas.findViewById(R.id.tx_confirm).getVisibility());
        // back to the NAS list
        nas.findViewById(R.id.return_back).performClick();
        Screens.settle(300);
        assertEquals(nas.getString(R.string.nas_network_storage), ((TextView) nas.findViewById(R.id.title_tv)).getText().toString());
    }

    /** The system Back key on the add form returns to the NAS list, and on the list leaves the flow. */
    @Test
    public void backKeyStepsBackThroughTheAddFlow() throws Exception {
        Activity nas = openNas(mainPage(), PlayerStart.CAMERA, NasAddActivity.class);
        tapRow(nas, "Family NAS");
        assertEquals("Family NAS", ((EditText) nas.findViewById(R.id.et_storage_name)).getText().toString());
        nas.onBackPressed();
        Screens.settle(300);
        assertFalse(nas.isFinishing());
        assertEquals(nas.getString(R.string.nas_network_storage), ((TextView) nas.findViewById(R.id.title_tv)).getText().toString());
        nas.onBackPressed();
        Screens.settle(300);
        assertTrue(nas.isFinishing());
    }

    /** The storage config of a camera that stores to its NAS: switch off and on, keep time 30 days and back. */
    @Test
    public void storageSwitchAndKeepTime() throws Exception {
        Activity config = openNas(mainPage(), PlayerStart.GUN_BALL, NasStorageConfigActivity.class);
        TextView name = config.findViewById(R.id.tx_nas_name);
        assertTrue(SignedIn.waitFor(() -> "Garden NAS".contentEquals(name.getText()), 8000));
        TextView status = config.findViewById(R.id.tx_transmission_status);
        for (int text : new int[] {R.string.nas_transmission_pause, R.string.nas_transmission_normal}) {
            config.findViewById(R.id.switch_video_storage).performClick();
            assertTrue(SignedIn.waitFor(() -> config.getString(text).contentEquals(status.getText()), 8000));
        }
        TextView keep = config.findViewById(R.id.tx_duration_value);
        assertEquals("7 days", keep.getText().toString());
        for (String days : new String[] {"30 days", "7 days"}) {
            config.findViewById(R.id.cl_duration_set).performClick();
            Dialog times = ShadowDialog.getLatestDialog();
            Screens.withText(times.getWindow().getDecorView(), days).performClick();
            assertTrue(days, SignedIn.waitFor(() -> days.contentEquals(keep.getText()), 8000));
        }
    }

    /** Modify: the NAS's user and password sent again, then a folder chosen anew. */
    @Test
    public void modifyNasAndChooseAnotherFolder() throws Exception {
        Activity config = openNas(mainPage(), PlayerStart.GUN_BALL, NasStorageConfigActivity.class);
        TextView name = config.findViewById(R.id.tx_nas_name);
        assertTrue(SignedIn.waitFor(() -> "Garden NAS".contentEquals(name.getText()), 8000));
        config.findViewById(R.id.cl_nas_memory_set).performClick();
        Activity set = next(Screens.nextScreen(3000), NasStorageSetActivity.class);
        assertEquals("Garden NAS", ((TextView) set.findViewById(R.id.tx_nas_name)).getText().toString());
        set.findViewById(R.id.tx_modify).performClick();
        Activity modify = next(Screens.nextScreen(3000), NasModifyActivity.class);
        // the form holds what the camera reported
        assertEquals("garden", ((EditText) modify.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("nas67890", ((EditText) modify.findViewById(R.id.et_pwd)).getText().toString());
        modify.findViewById(R.id.tx_save).performClick();
        Activity location = next(Screens.nextScreen(8000), NasModifyStorageLocationActivity.class);
        tapRow(location, "Videos");
        location.findViewById(R.id.tx_save).performClick();
        assertTrue(SignedIn.waitFor(location::isFinishing, 8000));
        assertTrue(ShadowToast.showedToast(location.getString(R.string.set_success)));
        Intent result = shadowOf(location).getResultIntent();
        assertEquals("/Videos", ((NasStorageConfigResponseEvent) result.getSerializableExtra("NasStorageConfig")).getNode());
        shadowOf(modify).receiveResult(location.getIntent(), Activity.RESULT_OK, result);
        assertTrue(modify.isFinishing());
    }
}

/*
 * Drives the app's cloud-video screens end to end and checks both what they show and the cloud's
 * state, read back by reflection from StandIns.cloudState(). doorbellPlayer is the shared way in
 * for the collected-clip and time-album tests: it sets cloud storage to "OPEN", picks a day on the
 * playback calendar and opens the player of that day's first event. layOut gives a RecyclerView a
 * fixed size so its rows exist before they are read or clicked. Each test that needs cloud storage
 * switches it on itself, because the @After hook sets it back to "UN_OPEN". The package test adds
 * an AI package to the account's state through holdPackage and removes that same object in its
 * finally block.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboDetailsActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTest;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.L2CloudPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Cloud videos and services against the cloud stand-in: a collected doorbell clip listed under its
 * playback's "View" and Mine's cloud storage favourites; a service code on the camera's cloud card
 * (a wrong one refused, nothing opened); a held AI package's products; a past day's time album
 * made by the cloud and played.
 */
@RunWith(StartChainRunner.class)
public class CloudVideoJobsTest {

    /**
     * Runs after every test, failed ones included, so the next test starts from "UN_OPEN" whatever
     * state this one left.
     */
    @After
    public void storageOff() throws Exception {
        DoorbellCloudPlayBackTest.cloudStorage("UN_OPEN");
    }

    /** The doorbell's cloud playback start, the day picked on its calendar, and the player of the day's first event. */
    private static Activity doorbellPlayer(androidx.fragment.app.FragmentActivity main, Calendar day) throws Exception {
        // Set before the player intent is built and started, because the event list below is
        // expected to fill from the cloud.
        DoorbellCloudPlayBackTest.cloudStorage("OPEN");
        Activity list = Screens.start(PlayerStart.playerIntent(main, PlayerStart.DOORBELL));
        Screens.settle(500);
        View calendar = Screens.view(list, "date_picker_small");
        // The calendar opens on the current month, so a day in another month needs one tap on "<".
        // Only one step back is taken, so callers pass a day in this month or the month before, as
        // today and yesterday always are.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            Screens.withText(calendar, "<").performClick();
        }
        // The day is found by its number's text inside the calendar view only, so a matching
        // number elsewhere on the screen is not picked.
        Screens.withText(calendar, String.valueOf(day.get(Calendar.DAY_OF_MONTH))).performClick();
        RecyclerView events = (RecyclerView) Screens.view(list, "rcy_event");
        // the head and the doorbell's two events of that day
        assertTrue(SignedIn.waitFor(() -> events.getAdapter().getItemCount() == 3, 10000));
        // findViewHolderForAdapterPosition only returns holders for rows that have been laid out.
        // Position 1 is the first event, because position 0 is the head.
        layOut(events);
        events.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The event's click only asks for the player, so the intent is checked and then started
        // here, and the running player is handed back to the caller.
        Intent play = Screens.waitForNextActivity(3000);
        assertEquals(DoorbellCloudPlayBackActivity.class.getName(), play.getComponent().getClassName());
        return Screens.start(play);
    }

    /**
     * Exact 1080x1920 measure specs make the RecyclerView bind and attach its visible rows. It is
     * called again whenever rows are read after their data may have changed.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The rows of a list screen of collected clips, once it shows one. */
    private static String collected(Activity a) throws InterruptedException {
        // Waits for exactly one row, so a list still empty, or one holding leftovers, fails the
        // wait. The row's string form is the clip's "date time".
        ListView list = (ListView) Screens.view(a, "lv_items");
        assertTrue(SignedIn.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        return String.valueOf(list.getAdapter().getItem(0));
    }

    @Test
    public void collectedClipListed() throws Exception {
        androidx.fragment.app.FragmentActivity main = PlayerStart.mainPage();
        Activity player = doorbellPlayer(main, Calendar.getInstance());
        VideoView video = (VideoView) Screens.view(player, "cloud_ijkVideoView");
        // A video path on the VideoView shows the event is playing, which is what marks its row as
        // selected.
        assertTrue(SignedIn.waitFor(() -> shadowOf(video).getVideoPath() != null, 10000));
        // the playing event's collect button
        RecyclerView events = (RecyclerView) Screens.view(player, "rcy_event");
        layOut(events);
        View playing = null;
        // The selected child is the playing event. If several are selected the last one wins, and
        // assertNotNull fails when none is.
        for (int i = 0; i < events.getChildCount(); i++) {
            if (events.getChildAt(i).isSelected()) {
                playing = events.getChildAt(i);
            }
        }
        assertNotNull(playing);
        // The time is read before collecting, so the favourites row can be compared with the
        // expected "date time".
        String clipTime = ((TextView) playing.findViewById(R.id.tv_event_time)).getText().toString();
        playing.findViewById(R.id.iv_collection).performClick();
        // savedPopup() asks for the latest popup on each poll, so the wait sees the popup
        // collecting opens once it appears.
        assertTrue(SignedIn.waitFor(() -> savedPopup() != null && savedPopup().isShowing(), 10000));
        savedPopup().getContentView().findViewById(R.id.tv_click_view).performClick();

        Intent view = Screens.waitForNextActivity(3000);
        assertEquals(BackupCloudVideoListActivity.class.getName(), view.getComponent().getClassName());
        // the clip's own date and time; a tap plays it
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        Activity clips = Screens.start(view);
        String row = collected(clips);
        assertEquals(today + " " + clipTime, row);
        ((ListView) Screens.view(clips, "lv_items")).performItemClick(null, 0, 0);
        Intent play = Screens.nextScreen(L2CloudPlayerActivity.class.getName(), 5000);
        assertNotNull(play);
        VideoView clip = (VideoView) Screens.view(Screens.start(play), "cloud_ijkVideoView");
        // The played path must be loopback HTTP on any port, under /cs/media/ followed by the
        // doorbell's id, naming a single .m3u8 file with no further slash.
        assertTrue(shadowOf(clip).getVideoPath(), shadowOf(clip).getVideoPath().matches("http://127\\.0\\.0\\.1:\\d+/cs/media/"
                + PlayerStart.DOORBELL + "/[^/]+\\.m3u8"));

        // Mine's cloud storage favourites: the doorbell, then the same clip
        Activity devices = MainPageWalk.openFromMine(main, "rl_cloud_storage_favorites",
                CloudVideoBackupDeviceListActivity.class.getName());
        ListView list = (ListView) Screens.view(devices, "lv_items");
        // At least 7 rows means the account's device list has arrived.
        assertTrue(SignedIn.waitFor(() -> list.getAdapter().getCount() >= 7, 10000));
        int bell = 0;
        // The doorbell's row is found by its item text and clicked at that index. The scan expects
        // "Front door" to be among the rows.
        while (!"Front door".equals(list.getAdapter().getItem(bell))) {
            bell++;
        }
        list.performItemClick(null, bell, bell);
        // The device click opens the favourites screen, which is started here. It must show the
        // same row as the "View" list, because both show the one collected clip.
        Activity favourites = MainPageWalk.start(BackupCloudVideoListActivity.class.getName());
        assertEquals(row, collected(favourites));

        // a long press offers to delete it: "Cancel" keeps it, "Delete" takes it off the list, in
        // the cloud too, and off the playback's star
        ListView rows = (ListView) Screens.view(favourites, "lv_items");
        // The long-click listener is called directly with a null view at position 0. That is
        // enough to make it open the delete dialog.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        // The dialog's buttons are found by their string-resource text, so the test follows the
        // app's language.
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), favourites.getString(R.string.dialog_cancel)).performClick();
        Screens.settle(1000);
        // After Cancel and a second of settling, the row is still there.
        assertEquals(1, rows.getAdapter().getCount());
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), favourites.getString(R.string.device_delete)).performClick();
        assertTrue(SignedIn.waitFor(() -> rows.getAdapter().getCount() == 0, 10000));
        // The cloud's private "events" list is read by reflection. After the delete, no event's
        // string form may still carry "backup_flag":1.
        Object state = StandIns.cloudState();
        java.lang.reflect.Field kept = state.getClass().getDeclaredField("events");
        kept.setAccessible(true);
        assertTrue(((java.util.List<?>) kept.get(state)).stream().noneMatch(e -> String.valueOf(e).contains("\"backup_flag\":1")));
        // This is the player's event list from the start of the test. It is laid out again so its
        // rows show the state after the delete, and the playing event's star must now be off.
        layOut(events);
        View star = null;
        for (int i = 0; i < events.getChildCount(); i++) {
            if (events.getChildAt(i).isSelected()) {
                star = events.getChildAt(i).findViewById(R.id.iv_collection);
            }
        }
        assertFalse(star.isSelected());
    }

    private static PopupWindow savedPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void serviceCodeCheckedOnTheCloudCard() throws Exception {
        // The camera's player is opened, not the doorbell's, and its cloud storage is left off.
        Activity player = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA));
        Screens.settle(1000);
        // the camera's cloud storage is off: its cloud button opens the card page
        Screens.view(player, "lin_cloud_playback").performClick();
        Activity card = MainPageWalk.start(CloudCardActivity.class.getName());
        EditText code = (EditText) Screens.view(card, "service_code_et");
        // The cloud refuses this code with a toast, and the card stays open.
        code.setText("SERVICE20269999");
        Screens.view(card, "activate_tv").performClick();
        assertTrue(SignedIn.waitFor(() -> "The service code is wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // The cloud accepts this code, and the card closes itself with the "activated" toast.
        code.setText("SERVICE20260002");
        Screens.view(card, "activate_tv").performClick();
        assertTrue(SignedIn.waitFor(card::isFinishing, 10000));
        assertEquals(card.getString(R.string.cloud_storage_card_activated), ShadowToast.getTextOfLatestToast());
        // nothing is paid: the camera's cloud storage stays off
        Object state = StandIns.cloudState();
        // The device entry is looked up and read by reflection. Its "csDisplay" value's string
        // form keeps the JSON quotes, hence "\"UN_OPEN\"".
        Object camera = state.getClass().getMethod("device", String.class).invoke(state, PlayerStart.CAMERA);
        assertEquals("\"UN_OPEN\"", String.valueOf(camera.getClass().getMethod("get", String.class).invoke(camera, "csDisplay")));
    }

    @Test
    public void packageUsageDetailsListProducts() throws Exception {
        // The parsed element is kept so the finally block can remove that exact object from the
        // account's list.
        Object held = holdPackage("{\"vas_pkg_id\": 1101, \"vas_pkg_name\": \"Person detection year\", \"vas_pkg_icon\": \"\","
                + " \"product_id\": 1, \"algorithm_id\": 11, \"devices\": [{\"device_id\": \"" + PlayerStart.CAMERA + "\","
                + " \"buz_sn\": \"AI0000001101\", \"expire_time\": 1893456000000, \"installStatus\": \"3\"}]}");
        // try/finally takes the package out of the account even when an assertion fails, so the
        // other tests see the account unchanged.
        try {
            Activity main = MainPageWalk.mainPage();
            // The Intelligent tab has to be shown first, since its more_tv is what opens the
            // user's packages.
            Screens.view(main, "radio_button_intelligent").performClick();
            Screens.settle(300);
            Activity mine = MainPageWalk.open(main, "more_tv", MineIntelligentActivity.class.getName());
            RecyclerView packages = mine.findViewById(R.id.mine_intelligent_recyclerView);
            // The package's text can take up to 5 s to appear. The click goes to the whole row
            // containing that text.
            assertTrue(SignedIn.waitFor(() -> Screens.withText(packages, "Person detection year") != null, 5000));
            packages.findContainingItemView(Screens.withText(packages, "Person detection year")).performClick();
            Activity details = Screens.start(Screens.waitForNextActivity(2000));
            RecyclerView devices = details.findViewById(R.id.recycle_view);
            // One device row is expected, matching the one entry in the package's "devices" array.
            assertTrue(SignedIn.waitFor(() -> devices.getChildCount() == 1, 5000));

            details.findViewById(R.id.package_usage_details_tv).performClick();
            Activity combo = MainPageWalk.start(ComboDetailsActivity.class.getName());
            assertEquals("Person detection year", ((TextView) combo.findViewById(R.id.title_tv)).getText().toString());
            ListView products = combo.findViewById(R.id.combo_product_lv);
            // the product the operators publish under the package
            assertTrue(SignedIn.waitFor(() -> products.getAdapter().getCount() == 1, 5000));
            assertEquals("Person detection", products.getAdapter().getItem(0));
        } finally {
            Object state = StandIns.cloudState();
            Object user = state.getClass().getMethod("account", String.class).invoke(state, "13800000001");
            Object list = user.getClass().getField("aiSubscriptions").get(user);
            // The state object lives outside Robolectric's sandbox, so Gson's JsonElement must
            // come from the system class loader. The sandbox's own copy is a different class, and
            // remove(JsonElement) would not be found with it.
            list.getClass().getMethod("remove", Class.forName("com.google.gson.JsonElement", true, ClassLoader.getSystemClassLoader())).invoke(list, held);
        }
    }

    /** The cloud stand-in sells nothing: the test gives the account a package, in the stand-in outside the sandbox. */
    private static Object holdPackage(String json) throws Exception {
        // The system loader is used for the same reason, so the parsed element's class matches the
        // one the account's list accepts.
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Object state = StandIns.cloudState();
        Object user = state.getClass().getMethod("account", String.class).invoke(state, "13800000001");
        Object held = user.getClass().getField("aiSubscriptions").get(user);
        // parseString is static, hence invoke(null, json).
        Object p = Class.forName("com.google.gson.JsonParser", true, system).getMethod("parseString", String.class).invoke(null, json);
        held.getClass().getMethod("add", Class.forName("com.google.gson.JsonElement", true, system)).invoke(held, p);
        return p;
    }

    @Test
    public void timeAlbumOfYesterdayPlays() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add carries a day before the 1st into the previous month, and doorbellPlayer
        // then steps the calendar back one month.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Activity player = doorbellPlayer(PlayerStart.mainPage(), yesterday);
        TextView album = (TextView) Screens.view(player, "time_album_tv");
        // The entry only appears once the day's playback page is up. The first click asks the
        // cloud to make the album.
        assertTrue(SignedIn.waitFor(album::isShown, 10000));
        album.performClick();
        // the cloud made the day's album: the entry now plays it
        assertTrue(SignedIn.waitFor(() -> player.getString(R.string.play_time_album).contentEquals(album.getText()), 10000));
        album.performClick();

        Intent play = Screens.nextScreen(L2CloudPlayerActivity.class.getName(), 5000);
        assertNotNull(play);
        VideoView video = (VideoView) Screens.view(Screens.start(play), "cloud_ijkVideoView");
        // The album's file name is "TA", then yesterday as yyyyMMdd, then the doorbell's id, then
        // ".m3u8", all under that doorbell's media folder.
        String day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(yesterday.getTime());
        assertTrue(shadowOf(video).getVideoPath(), shadowOf(video).getVideoPath().matches("http://127\\.0\\.0\\.1:\\d+/cs/media/"
                + PlayerStart.DOORBELL + "/TA" + day + PlayerStart.DOORBELL + "\\.m3u8"));
    }
}

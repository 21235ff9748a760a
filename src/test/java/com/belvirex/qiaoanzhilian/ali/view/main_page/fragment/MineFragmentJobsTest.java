/*
 * Walks the Mine tab of the signed-in main page and checks the screens its entries open and the
 * Feedback form they lead to. mineEntry finds a view inside the MineFragment, tap clicks it and
 * checks the class of the intent that follows, and page fetches that intent's url over HTTP. The
 * picture test answers the form's picker request itself: PictureStore gives a type for the picked
 * content address, and the content resolver is handed PNG bytes for it. The log test turns the log
 * on from the form's banner, sends a feedback, then reads what the cloud recorded.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.ss.android.downloadlib.guide.install.ClipImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The Mine tab's entries: repair service opens the account's service page and help feedback the
 * common problems, both served by the cloud, cloud storage favourites lists the account's devices,
 * online service opens the customer-service chat for the signed-in account; the help page's
 * Feedback form takes a picture from the system picker and sends the app log the user turned on.
 */
@RunWith(StartChainRunner.class)
public class MineFragmentJobsTest {

    /**
     * The phone's picture store, as the system picker hands a picked picture on: a content address
     * with its type (the test registers its bytes with the resolver).
     */
    public static class PictureStore extends ContentProvider {
        /**
         * Nothing to set up; true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every address is reported as PNG, matching the bytes the test registers for the
            // picked picture.
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No rows: the picture's bytes come from the stream registered with the resolver, not
            // from a query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The tests write nothing through this provider: insert returns no address, and delete
            // and update report zero rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Looks through the fragments the activity's fragment manager holds. requireView throws if the
     * fragment has no view yet, so callers click radio_button_mine and settle first. With no
     * MineFragment at all, the AssertionError ends the test.
     */
    private static View mineEntry(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the entry and returns the screen it asks for, which must be the named one. */
    private static Intent tap(Activity main, int id, String screen) throws Exception {
        mineEntry(main, id).performClick();
        Intent next = Screens.waitForNextActivity(5000);
        // A click that opens a different screen fails here, with the expected class name shown.
        assertEquals(screen, next.getComponent().getClassName());
        return next;
    }

    /** The page the screen shows, as the cloud serves it. */
    private static String page(Intent screen) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(screen.getStringExtra("url")).openConnection();
        // The url is the failure message, so a fetch that doesn't answer 200 names its address.
        assertEquals(screen.getStringExtra("url"), 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Screens.view(main, "radio_button_mine").performClick();
        // Settling for 500 ms after switching to Mine lets the fragment build the views that
        // mineEntry searches.
        Screens.settle(500);

        Intent repair = tap(main, R.id.rl_repair_service, RepairActivity.class.getName());
        // The repair page's address carries the signed-in user's id, 100001, and its title is the
        // account's name, "Start user".
        assertTrue(repair.getStringExtra("url"), repair.getStringExtra("url").contains("user_id=100001"));
        assertEquals("Start user", repair.getStringExtra("title"));
        // The served page names both the user and the account number 13800000001, so it was made
        // for this account.
        assertTrue(page(repair), page(repair).contains("<h1>Repair service</h1><p>For Start user (account 13800000001)"));
        // Help feedback opens the same RepairActivity. It is told apart by its title and by a
        // common-problem address under h5.com on the local server.
        Intent help = tap(main, R.id.rl_help_feedback, RepairActivity.class.getName());
        assertEquals(main.getString(R.string.help_feedback), help.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18600/h5.com/common_problem/index.html", help.getStringExtra("url"));
        assertTrue(page(help), page(help).contains("<h1>Common problems</h1>"));

        // The favourites screen is started so that its list loads. At least four devices must
        // arrive within 5000 ms, with Living room first.
        Activity favourites = Screens.start(tap(main, R.id.rl_cloud_storage_favorites, CloudVideoBackupDeviceListActivity.class.getName()));
        ListView devices = favourites.findViewById(R.id.lv_items);
        assertTrue(SignedIn.waitFor(() -> devices.getCount() >= 4, 5000));
        assertEquals("Living room", devices.getAdapter().getItem(0));

        // The chat activity is named only by a class-name string. The test starts it and looks for
        // text naming both the account number and the user id.
        Activity chat = Screens.start(tap(main, R.id.ll_online_server, "com.m7.imkfsdk.chat.ChatActivity"));
        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("Online service chat for 13800000001 (user 100001)"));
    }

    /** Help feedback, its Feedback entry, the add tile: the picture picked in the system picker shows in the list. */
    @Test
    public void feedbackTakesAPicture() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Screens.view(main, "radio_button_mine").performClick();
        Screens.settle(500);
        Activity help = Screens.start(tap(main, R.id.rl_help_feedback, RepairActivity.class.getName()));
        // The help page's tv_feedback_start leads to FeedBackActivity, which is then started and
        // settled so that its add tile is laid out.
        help.findViewById(R.id.tv_feedback_start).performClick();
        Intent next = Screens.waitForNextActivity(3000);
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        Activity feedback = Screens.start(next);
        Screens.settle(1000);

        // the user let the app read pictures before; the add tile opens the system picker
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView media = feedback.findViewById(R.id.rv_media);
        // The first child is the add tile; a height above zero shows it was laid out before the
        // click.
        assertTrue(media.getChildAt(0).getHeight() > 0);
        media.getChildAt(0).performClick();
        // The tile asks for a result. The test takes that request in place of a real picker and
        // checks it asks for content of any image type.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A 64 by 48 bitmap in one colour, compressed to PNG at quality 100, gives real image
        // bytes that the form can decode.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The address uses the media.standin authority, which PictureStore is registered under
        // next, so resolving its type gives image/png.
        Uri picked = Uri.parse("content://media.standin/door.png");
        Robolectric.setupContentProvider(PictureStore.class, "media.standin");
        // The supplier builds a new stream each time it is asked, so the form can open the picture
        // more than once.
        shadowOf(feedback.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // The request is answered with RESULT_OK and the picked address as data, as a system
        // picker returns a choice.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Screens.settle(1000);

        // Two items, the add tile plus one picture, while the count label reads 1 because it
        // counts pictures only.
        assertEquals(2, media.getAdapter().getItemCount());
        ClipImageView shown = media.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image);
        // The image fills in only after some time, so the test allows up to 5000 ms for a drawable
        // to appear.
        assertTrue(SignedIn.waitFor(() -> shown.getDrawable() != null, 5000));
        assertEquals("1", ((TextView) feedback.findViewById(R.id.tv_media_count)).getText().toString());
    }

    /** Feedback with the app log, turned on from the form's banner: the cloud gets it with the log's address. */
    @Test
    public void feedbackSendsTheLogTurnedOnFromTheForm() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Screens.view(main, "radio_button_mine").performClick();
        Screens.settle(500);
        Activity help = Screens.start(tap(main, R.id.rl_help_feedback, RepairActivity.class.getName()));
        help.findViewById(R.id.tv_feedback_start).performClick();
        Activity feedback = Screens.start(Screens.waitForNextActivity(3000));
        Screens.settle(1000);

        // the form asks to turn the log on: not now; later its banner's "Turn on" opens the log setting
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), feedback.getString(R.string.not_permit)).performClick();
        feedback.findViewById(R.id.btn_to_open).performClick();
        // The banner opens the log setting for a result. The test starts that intent itself, flips
        // rl_cache_setting_switch and confirms with Permit.
        Intent toSetting = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Activity setting = Screens.start(toSetting);
        setting.findViewById(R.id.rl_cache_setting_switch).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), setting.getString(R.string.permit)).performClick();
        setting.finish();
        // Finishing the setting screen sends no result on its own here, so the test hands the form
        // RESULT_CANCELED with no data. The log must still go out with the feedback, so the form's
        // later submit has to see it turned on.
        shadowOf(feedback).receiveResult(toSetting, Activity.RESULT_CANCELED, null);

        feedback.findViewById(R.id.rl_type_select).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Device offline").performClick();
        ((TextView) feedback.findViewById(R.id.describeET)).setText("The picture stops after a minute");
        feedback.findViewById(R.id.rl_type_advice_select).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Living room").performClick();
        // The type "Device offline", a description and the device Living room are chosen through
        // their dialogs before the submit.
        feedback.findViewById(R.id.btn_commit).performClick();

        // StandIns.cloudState gives the cloud's state as a plain Object, so its feedback list is
        // read by reflection.
        Object state = StandIns.cloudState();
        // The form finishing marks the submit as done. Exactly one feedback must then be recorded,
        // and its text must name log.zip, the log sent with it.
        assertTrue(SignedIn.waitFor(() -> feedback.isFinishing(), 10000));
        List<?> sent = (List<?>) state.getClass().getMethod("feedback").invoke(state);
        assertEquals(1, sent.size());
        assertTrue(sent.toString(), sent.toString().contains("log.zip"));
    }
}

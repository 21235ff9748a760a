/*
 * Robolectric tests that walk the app's intelligent screens: the "more" list of held AI packages,
 * a package's device detail, an installed algorithm's settings, the face library and face push, a
 * device's algorithm tabs, and installing and uninstalling an algorithm. A test that needs a
 * package adds it as JSON to the account's subscriptions in the cloud state with holdPackage, and
 * removes it in a finally block with dropPackage. The walks share helpers: mine opens the "more"
 * page, row finds a package by name, details and algorithmSettings reach the devices and settings,
 * and faces opens a face screen and checks its three faces. One test serves an encrypted face
 * picture from a local HttpServer and uses latches to order two downloads of it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.utils.MessageImageLoader;
import com.belvirex.common.util.DecryptUtil;
import com.belvirex.lib_common_ui.dialog.CommonCenterDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FacePushSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmSettingActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The intelligent tab's "more" page lists the AI packages the account holds (/v3/ai/home_intelligent);
 * a package's detail lists the devices it covers (/v3/ai/mine_intelligent); an installed one's
 * settings (/v3/ai/setting_info) lead to the device's face library (/v3/am/get_face_list) and face push
 * (/v4/am/get_face_list); a device's settings lead to its algorithms (/v3/ai/device_ai_product, /v3/ai/recommend).
 */
@RunWith(StartChainRunner.class)
public class MineIntelligentActivityTest {

    /** The cloud stand-in sells nothing: the test gives the account a package, in the stand-in outside the sandbox. */
    private static Object holdPackage(String account, String json) throws Exception {
        // The cloud state lives outside the test's class loader, so the Gson classes are loaded
        // from the system loader; a JsonElement class from the test's own loader would be a
        // different Class, and the reflective lookup of the list's add(JsonElement) would not
        // match it.
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Object state = StandIns.cloudState();
        // account(...) returns the account's record in the cloud state, and its public field
        // aiSubscriptions holds the packages the account is given.
        Object user = state.getClass().getMethod("account", String.class).invoke(state, account);
        Object held = user.getClass().getField("aiSubscriptions").get(user);
        Class<?> element = Class.forName("com.google.gson.JsonElement", true, system);
        Object p = Class.forName("com.google.gson.JsonParser", true, system).getMethod("parseString", String.class).invoke(null, json);
        // The parsed element is added and also returned, so the caller can pass this same object
        // to dropPackage.
        held.getClass().getMethod("add", element).invoke(held, p);
        return p;
    }

    /**
     * Looks up the same subscriptions list as holdPackage and removes the element it returned.
     * Callers run this in finally, so a failed assertion does not leave the package behind;
     * listsHeldPackagesAndTheirDevices, for one, expects exactly one row on the "more" page.
     */
    private static void dropPackage(String account, Object p) throws Exception {
        Object state = StandIns.cloudState();
        Object user = state.getClass().getMethod("account", String.class).invoke(state, account);
        Object held = user.getClass().getField("aiSubscriptions").get(user);
        held.getClass().getMethod("remove", Class.forName("com.google.gson.JsonElement", true, ClassLoader.getSystemClassLoader())).invoke(held, p);
    }

    /** The device the data file gives the "intelligent" feature and a few faces. */
    private static final String FACES = "STANDINGUN4L00000008";

    /**
     * An installed face-recognition package: its settings on the device as the package keeps them (switch on,
     * high sensitivity), then the device's face library and face push.
     */
    @Test
    public void algorithmSettingsAndFaceLibrary() throws Exception {
        // The device entry is installed (installStatus "3"), switched on (enable 1) and set to
        // sensitivity 3. The assertions below expect these to show as the R.string.high text, the
        // in_effect state and a selected detection switch.
        Object p = holdFaceRecognition(1502, "Face recognition", "\"installStatus\": \"3\", \"enable\": 1, \"sensitivity\": 3");
        try {
            Activity s = algorithmSettings();
            TextView name = s.findViewById(R.id.name_tv);
            // The settings load after the screen opens, so the test waits for the package name
            // before it reads the other fields.
            assertTrue(SignedIn.waitFor(() -> "Face recognition".equals(name.getText().toString()), 5000));
            assertEquals(s.getString(R.string.high), ((TextView) s.findViewById(R.id.sensitivity_set_tv)).getText().toString());
            assertEquals(s.getString(R.string.in_effect), ((TextView) s.findViewById(R.id.state_tv)).getText().toString());
            View detection = s.findViewById(R.id.open_switch_iv);
            assertTrue(SignedIn.waitFor(detection::isSelected, 2000));
            // The tap deselects the switch on the screen; Screens.settle(100) gives the click's
            // work time to run before the check.
            detection.performClick();
            Screens.settle(100);
            assertFalse(detection.isSelected());
            assertEquals(View.VISIBLE, s.findViewById(R.id.cl_face).getVisibility());

            // faces already checks the three rows, so iv_no_data being hidden confirms the empty
            // view is not shown over them.
            Activity faces = faces(s, R.id.layout_face);
            assertEquals(View.GONE, faces.findViewById(R.id.iv_no_data).getVisibility());
            assertEquals(View.VISIBLE, s.findViewById(R.id.layout_face_push).getVisibility());
            // Face push opens from the same settings screen, and faces asserts the same three
            // faces on it.
            faces(s, R.id.tv_face_push);
        } finally {
            dropPackage("13800000001", p);
        }
    }

    /**
     * Face push: a face's switch tapped and the list then pulled to refresh shows the faces as the
     * device holds them, so leaving asks nothing (no change is left to save).
     */
    @Test
    public void facePushRefreshDropsUnsavedTaps() throws Exception {
        // Each test that holds a package gives it its own vas_pkg_id, here 1505.
        Object p = holdFaceRecognition(1505, "Face recognition", "\"installStatus\": \"3\", \"enable\": 1, \"sensitivity\": 3");
        try {
            Activity push = faces(algorithmSettings(), R.id.tv_face_push);
            RecyclerView list = push.findViewById(R.id.rv_face);
            // The first face's switch state is recorded as loaded, so the test holds whichever way
            // the cloud data sets it.
            boolean held = list.getChildAt(0).findViewById(R.id.open_switch_iv).isSelected();
            list.getChildAt(0).findViewById(R.id.open_switch_iv).performClick();
            assertEquals(!held, list.getChildAt(0).findViewById(R.id.open_switch_iv).isSelected());

            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = push.findViewById(R.id.refresh);
            // autoRefresh starts the pull-to-refresh from code. The wait ends once refreshing is
            // over, three rows show and the first switch is back to the recorded state, meaning
            // the tap was not kept.
            refresh.autoRefresh();
            assertTrue(SignedIn.waitFor(() -> !refresh.isRefreshing() && list.getChildCount() == 3
                    && list.getChildAt(0).findViewById(R.id.open_switch_iv).isSelected() == held, 5000));
            // With the tap undone by the refresh, a back press finishes the screen directly
            // instead of asking to save.
            push.onBackPressed();
            assertTrue(push.isFinishing());
        } finally {
            dropPackage("13800000001", p);
        }
    }

    /**
     * Face push: leaving with a face's switch tapped asks to save; the screen recreated meanwhile
     * (a turn of the phone) comes back with its faces and without the old prompt.
     */
    @Test
    public void facePushPromptOutlivesRecreation() throws Exception {
        Object p = holdFaceRecognition(1506, "Face recognition", "\"installStatus\": \"3\", \"enable\": 1, \"sensitivity\": 3");
        try {
            algorithmSettings().findViewById(R.id.tv_face_push).performClick();
            // The screen is built through an ActivityController rather than Screens.start, so that
            // recreate() can be called on it below.
            ActivityController<FacePushSettingActivity> push = Robolectric.buildActivity(FacePushSettingActivity.class,
                    Screens.waitForNextActivity(2000)).setup();
            RecyclerView list = push.get().findViewById(R.id.rv_face);
            assertTrue(SignedIn.waitFor(() -> list.getChildCount() == 3, 5000));
            list.getChildAt(0).findViewById(R.id.open_switch_iv).performClick();
            push.get().onBackPressed();
            // The save prompt is a CommonCenterDialog fragment, which prompt detects.
            assertTrue(SignedIn.waitFor(() -> prompt(push.get()), 2000));

            // recreate destroys the activity and creates a new instance, as a rotation does. The
            // list is looked up again from push.get(), because the old views belong to the
            // destroyed instance.
            push.recreate();
            RecyclerView again = push.get().findViewById(R.id.rv_face);
            assertTrue(SignedIn.waitFor(() -> again.getChildCount() == 3 && !prompt(push.get()), 5000));
        } finally {
            dropPackage("13800000001", p);
        }
    }

    /**
     * True when the activity's support fragment manager holds a CommonCenterDialog. The prompt is
     * checked through fragments, not ShadowDialog, because it is shown as a fragment.
     */
    private static boolean prompt(FacePushSettingActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonCenterDialog);
    }

    /** The held face-recognition package's row on the "more" page, its device's settings button: the algorithm's settings. */
    private static Activity algorithmSettings() throws Exception {
        // Walks from the "more" page to the package named "Face recognition", then its detail,
        // whose single device row's settings button opens AlgorithmSettingActivity, which is
        // started and returned.
        Activity a = mine();
        RecyclerView list = a.findViewById(R.id.mine_intelligent_recyclerView);
        // The package list fills after loading, so row returns null until the named package is
        // listed.
        assertTrue(SignedIn.waitFor(() -> row(list, "Face recognition") != null, 5000));
        row(list, "Face recognition").performClick();
        Activity d = Screens.start(Screens.waitForNextActivity(2000));
        RecyclerView devices = d.findViewById(R.id.recycle_view);
        // The held face package covers only the FACES device, so exactly one device row is
        // expected.
        assertTrue(SignedIn.waitFor(() -> devices.getChildCount() == 1, 5000));
        devices.getChildAt(0).findViewById(R.id.setting_tv).performClick();
        Intent settings = Screens.waitForNextActivity(2000);
        assertEquals(AlgorithmSettingActivity.class.getName(), settings.getComponent().getClassName());
        return Screens.start(settings);
    }

    /**
     * The face library: the strangers the camera saw listed apart; a tapped face renamed, and in
     * editing a picked face deleted, each as the cloud then lists them.
     */
    @Test
    public void faceLibraryRenamesDeletesAndShowsStrangers() throws Exception {
        Object p = holdFaceRecognition(1504, "Face recognition", "\"installStatus\": \"3\", \"enable\": 1, \"sensitivity\": 3");
        // The device's "faces" member is copied with deepCopy before renaming and deleting change
        // it in the cloud state.
        Object device = StandIns.cloudState().getClass().getMethod("device", String.class).invoke(StandIns.cloudState(), FACES);
        Object kept = device.getClass().getMethod("get", String.class).invoke(device, "faces");
        Object copy = kept.getClass().getMethod("deepCopy").invoke(kept);
        try {
            Activity library = faces(algorithmSettings(), R.id.layout_face);
            RecyclerView strangers = library.findViewById(R.id.rv_unknow_face);
            // Strangers have their own list, rv_unknow_face, which must show two rows apart from
            // the known faces in rv_face.
            assertTrue(SignedIn.waitFor(() -> strangers.getChildCount() == 2, 5000));
            RecyclerView known = library.findViewById(R.id.rv_face);

            // Tapping the second known face opens a rename AlertDialog; editText finds its input
            // field in the dialog's view tree.
            known.getChildAt(1).performClick();
            androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            editText(rename.getWindow().getDecorView()).setText("Thomas");
            rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The new name must show at index 1 once the cloud returns the renamed list.
            assertTrue(SignedIn.waitFor(() -> "Thomas".equals(name(known, 1)), 5000));

            // Edit mode shows the delete bar; a tap on a face then picks it rather than renaming
            // it.
            library.findViewById(R.id.iv_edit).performClick();
            assertEquals(View.VISIBLE, library.findViewById(R.id.layout_delete).getVisibility());
            known.getChildAt(0).performClick();
            library.findViewById(R.id.tv_del).performClick();
            // Of the three faces, index 0 is deleted, so the renamed face moves from index 1 to
            // index 0 and two rows remain; the delete bar hides again.
            assertTrue(SignedIn.waitFor(() -> known.getChildCount() == 2 && "Thomas".equals(name(known, 0)), 5000));
            assertEquals(View.GONE, library.findViewById(R.id.layout_delete).getVisibility());
        } finally {
            // JsonObject.add replaces the "faces" member with the saved copy, so later tests see
            // the three faces that faces() expects.
            device.getClass().getMethod("add", String.class, Class.forName("com.google.gson.JsonElement", true, ClassLoader.getSystemClassLoader()))
                    .invoke(device, "faces", copy);
            dropPackage("13800000001", p);
        }
    }

    /**
     * A face's encrypted picture, bound again (the list redrawn) before its download ends, is decrypted
     * whole: a second download of it doesn't write over the file the first one decrypts.
     */
    @Test
    public void faceImageBoundAgainWhileLoadingIsDecryptedWhole() throws Exception {
        // The cache file name and the AES key both come from this key string, built from the
        // account, the device and fixed parts.
        MessageImageLoader loader = MessageImageLoader.getInstance();
        String key = "13800000001&" + FACES + "&Acme&1700000000";
        // The first 16 characters of the md5 string become the AES key and also the CBC IV used
        // below.
        byte[] md5 = new DecryptUtil().md5(key).substring(0, 16).getBytes();
        byte[] plain = new byte[3000];
        Arrays.fill(plain, (byte) 'x');
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5, "AES"), new IvParameterSpec(md5));
        // PKCS5 padding brings 3000 bytes up to the next multiple of 16, so enc is 3008 bytes and
        // half is 1504.
        byte[] enc = cipher.doFinal(plain);
        int half = enc.length / 2;
        // The file is deleted first, so the file::exists wait below can only be met by this run's
        // download.
        File file = new File(loader.cacheDir + key + ".jpg");
        file.delete();
        // the image host: a second request's answer is sent half, the first one's whole once that half is in the file
        AtomicInteger requests = new AtomicInteger();
        // second opens when the second request arrives; release lets that request finish its body,
        // and is opened only in the finally block.
        CountDownLatch second = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", e -> {
            // The header announces the full length for both requests, though the second one sends
            // only half before it stalls.
            e.sendResponseHeaders(200, enc.length);
            try {
                if (requests.incrementAndGet() == 1) {
                    // The first request waits up to 1 s for the second request to arrive, then
                    // polls every 10 ms, at most 200 times, until the cache file is exactly 1504
                    // bytes long (the second download's half), and only then sends the whole body.
                    // If second never opens, the loop stops after that 1 s.
                    for (int i = 0; second.await(1, TimeUnit.SECONDS) && i < 200 && file.length() != half; i++) {
                        Thread.sleep(10);
                    }
                    e.getResponseBody().write(enc);
                } else {
                    // The second request sends 1504 bytes, flushes them so they can reach the
                    // file, then waits up to 5 s for release before it sends the rest.
                    second.countDown();
                    e.getResponseBody().write(enc, 0, half);
                    e.getResponseBody().flush();
                    release.await(5, TimeUnit.SECONDS);
                    e.getResponseBody().write(enc, half, enc.length - half);
                }
            } catch (InterruptedException ignored) {
            }
            // close ends the exchange even when the wait is interrupted, so the connection does
            // not hang.
            e.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/face_1700000000123_enc.jpg";
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // The first load runs until its file appears; the second call binds the same URL to
            // the same view while the first download is held back.
            loader.loadImage(url, view, "13800000001", FACES, false);
            assertTrue(SignedIn.waitFor(file::exists, 5000));
            loader.loadImage(url, view, "13800000001", FACES, false);
            // A cleared view tag is the sign the test waits for that the loader is done. The file
            // must then hold all 3000 plain bytes, not a mix with the second download's half.
            assertTrue(SignedIn.waitFor(() -> view.getTag() == null, 10000));
            assertArrayEquals(plain, Files.readAllBytes(file.toPath()));
        } finally {
            release.countDown();
            server.stop(0);
        }
    }

    /**
     * Returns null while the list has fewer than i + 1 rows, so a waitFor predicate does not throw
     * while the list reloads.
     */
    private static String name(RecyclerView faces, int i) {
        return faces.getChildCount() > i ? ((TextView) faces.getChildAt(i).findViewById(R.id.tv_name)).getText().toString() : null;
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none. A
     * view that is not a ViewGroup skips the loop and goes straight to the null return.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** A face-recognition package for the face device, whose entry for it holds what entry says. */
    private static Object holdFaceRecognition(int id, String name, String entry) throws Exception {
        // The package's devices list has one entry, for FACES, with buz_sn "AI" plus the id (1502
        // gives "AI1502"). entry is spliced into that device object: installStatus "3" leads these
        // tests to a settings row, "1" to the install button.
        return holdPackage("13800000001", "{\"vas_pkg_id\": " + id + ", \"vas_pkg_name\": \"" + name + "\", \"vas_pkg_icon\": \"\","
                + " \"product_id\": 2, \"algorithm_id\": 15, \"devices\": [{\"device_id\": \"" + FACES + "\","
                + " \"buz_sn\": \"AI" + id + "\", \"expire_time\": 1893456000000, " + entry + "}]}");
    }

    /** The screen a tap on the settings' row opens lists the device's three faces, by name. */
    private static Activity faces(Activity settings, int row) throws Exception {
        // row chooses the screen: layout_face opens the library, tv_face_push opens face push.
        // Both list the device's three faces in rv_face.
        settings.findViewById(row).performClick();
        Activity faces = Screens.start(Screens.waitForNextActivity(2000));
        RecyclerView list = faces.findViewById(R.id.rv_face);
        assertTrue(SignedIn.waitFor(() -> list.getChildCount() == 3, 5000));
        // The third row's name is checked to confirm the cloud's face data, not just the count,
        // reached the screen.
        assertEquals("Lily", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        return faces;
    }

    /**
     * The device's settings open its algorithms; the not-installed tab lists the package not yet on it and the
     * product the operators publish for it.
     */
    @Test
    public void notInstalledTabFromDeviceSettings() throws Exception {
        // installStatus "1" keeps the package off the device, so it belongs on the not-installed
        // tab.
        Object p = holdFaceRecognition(1503, "Face recognition year", "\"installStatus\": \"1\"");
        try {
            Activity settings = MainPageWalk.openSettings(MainPageWalk.mainPage(), FACES);
            View row = settings.findViewById(R.id.algorithm_layout);
            // The algorithm row appears only after the device's settings load, so it is awaited
            // before it is tapped.
            assertTrue(SignedIn.waitFor(() -> row.getVisibility() == View.VISIBLE, 5000));
            row.performClick();
            Activity algorithms = Screens.start(Screens.waitForNextActivity(2000));
            algorithms.findViewById(R.id.tab_not_installed_tv).performClick();
            RecyclerView notInstalled = algorithms.findViewById(R.id.recycler_view);
            RecyclerView recommended = algorithms.findViewById(R.id.recommend_recycler_view);
            // One row is expected in each list: the held package in recycler_view, and one
            // recommended product in recommend_recycler_view.
            assertTrue(SignedIn.waitFor(() -> notInstalled.getChildCount() == 1 && recommended.getChildCount() == 1, 5000));
            assertEquals("Face recognition year", ((TextView) notInstalled.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
            assertEquals("Person detection", ((TextView) recommended.getChildAt(0).findViewById(R.id.intelligent_name_tv)).getText().toString());
        } finally {
            dropPackage("13800000001", p);
        }
    }

    /**
     * A package's detail installs its algorithm on the device: the camera fetches the package, tells its
     * progress and is done (the success dialog); the next visit shows it installed (its settings row).
     */
    @Test
    public void algorithmIsInstalledOnTheDevice() throws Exception {
        // Not installed yet, so the detail's device row must show install_tv.
        Object p = holdFaceRecognition(1504, "Face recognition install", "\"installStatus\": \"1\"");
        try {
            Activity mine = mine();
            RecyclerView devices = details(mine);
            assertEquals(View.VISIBLE, devices.getChildAt(0).findViewById(R.id.install_tv).getVisibility());
            devices.getChildAt(0).findViewById(R.id.install_tv).performClick();
            // A shown progress text other than "0%" proves at least one progress report came in
            // after the install started.
            assertTrue(SignedIn.waitFor(() -> shows(devices, R.id.progress_tv) && !"0%".contentEquals(
                    ((TextView) devices.getChildAt(0).findViewById(R.id.progress_tv)).getText()), 5000));
            // The install is done once the row swaps to setting_tv and the success dialog is
            // showing; the dialog is then dismissed so it does not cover the next steps.
            assertTrue(SignedIn.waitFor(() -> shows(devices, R.id.setting_tv)
                    && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            ShadowDialog.getLatestDialog().dismiss();

            // A fresh detail screen, opened again from the same "more" page, must show the
            // installed state: the settings row, not the install button.
            RecyclerView again = details(mine);
            assertEquals(View.VISIBLE, again.getChildAt(0).findViewById(R.id.setting_tv).getVisibility());
            assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.install_tv).getVisibility());

            // uninstalled from its settings ("Uninstall", then the dialog's "Uninstall anyway"): the detail offers Install again
            again.getChildAt(0).findViewById(R.id.setting_tv).performClick();
            // Screens.nextScreen with the class name waits for the AlgorithmSettingActivity intent
            // specifically.
            Activity settings = Screens.start(Screens.nextScreen(AlgorithmSettingActivity.class.getName(), 2000));
            TextView name = settings.findViewById(R.id.name_tv);
            assertTrue(SignedIn.waitFor(() -> "Face recognition install".contentEquals(name.getText()), 5000));
            settings.findViewById(R.id.uninstall_algorithm_tv).performClick();
            // The uninstall button opens a confirm dialog; its button with the continue_uninstall
            // text is found by that text and tapped.
            Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.continue_uninstall)).performClick();
            // The settings screen finishes once the uninstall goes through; the detail then offers
            // install_tv again.
            assertTrue(SignedIn.waitFor(settings::isFinishing, 6000));
            assertTrue(shows(details(mine), R.id.install_tv));
        } finally {
            dropPackage("13800000001", p);
        }
    }

    /**
     * Requires exactly one device row and the given view visible in it, so it works as a waitFor
     * predicate on a detail screen that is still loading.
     */
    private static boolean shows(RecyclerView devices, int id) {
        return devices.getChildCount() == 1 && devices.getChildAt(0).findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The package's detail from the "more" page: its device list, once it shows the device. */
    private static RecyclerView details(Activity mine) throws Exception {
        // Looks up only the package named "Face recognition install", so it serves
        // algorithmIsInstalledOnTheDevice alone.
        RecyclerView list = mine.findViewById(R.id.mine_intelligent_recyclerView);
        assertTrue(SignedIn.waitFor(() -> row(list, "Face recognition install") != null, 5000));
        row(list, "Face recognition install").performClick();
        // The detail is started with Screens.startOnSameMqtt, unlike algorithmSettings, which uses
        // Screens.start.
        Activity d = Screens.startOnSameMqtt(Screens.nextScreen(IntelligentDetailsActivity.class.getName(), 2000));
        RecyclerView devices = d.findViewById(R.id.recycle_view);
        assertTrue(SignedIn.waitFor(() -> devices.getChildCount() == 1, 5000));
        return devices;
    }

    /** The main page's intelligent tab, then its "more" (the packages the account holds). */
    private static Activity mine() throws Exception {
        // Opens the main page, switches to the intelligent tab, and taps its "more_tv" to open
        // MineIntelligentActivity.
        Activity main = MainPageWalk.mainPage();
        Screens.view(main, "radio_button_intelligent").performClick();
        // The pause lets the tab switch take effect before "more_tv" is looked up.
        Screens.settle(300);
        return MainPageWalk.open(main, "more_tv", MineIntelligentActivity.class.getName());
    }

    /**
     * Linear scan of the visible rows by intelligent_name_tv; returns null if the name is not
     * listed yet.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.intelligent_name_tv)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A held package on a different device must be the only row on the "more" page, and its detail
     * must list that device by its name with the settings button shown, since installStatus is
     * "3".
     */
    @Test
    public void listsHeldPackagesAndTheirDevices() throws Exception {
        Object p = holdPackage("13800000001", "{\"vas_pkg_id\": 1101, \"vas_pkg_name\": \"Person detection trial\", \"vas_pkg_icon\": \"\","
                + " \"product_id\": 1, \"algorithm_id\": 11, \"devices\": [{\"device_id\": \"STANDINCAM0000000001\","
                + " \"buz_sn\": \"AI0000000001\", \"expire_time\": 1893456000000, \"installStatus\": \"3\"}]}");
        try {
            Activity a = mine();
            RecyclerView list = a.findViewById(R.id.mine_intelligent_recyclerView);
            // Exactly one row is expected, which holds only because the other tests drop their
            // packages in finally.
            assertTrue(SignedIn.waitFor(() -> list.getChildCount() == 1, 5000));
            assertEquals("Person detection trial",
                    ((TextView) list.getChildAt(0).findViewById(R.id.intelligent_name_tv)).getText().toString());

            list.getChildAt(0).performClick();
            Intent detail = Screens.waitForNextActivity(2000);
            assertEquals(IntelligentDetailsActivity.class.getName(), detail.getComponent().getClassName());
            // The detail is built directly from the captured intent with Robolectric.buildActivity
            // instead of a Screens helper.
            Activity d = Robolectric.buildActivity(IntelligentDetailsActivity.class, detail).setup().get();
            RecyclerView devices = d.findViewById(R.id.recycle_view);
            assertTrue(SignedIn.waitFor(() -> devices.getChildCount() == 1, 5000));
            assertEquals("Living room", ((TextView) devices.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
            assertEquals(View.VISIBLE, devices.getChildAt(0).findViewById(R.id.setting_tv).getVisibility());
        } finally {
            dropPackage("13800000001", p);
        }
    }
}

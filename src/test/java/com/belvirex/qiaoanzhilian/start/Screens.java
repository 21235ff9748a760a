package com.belvirex.qiaoanzhilian.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Walks the program's screens under Robolectric: starts them, waits, reads and draws them. */
public final class Screens {

    private Screens() {
    }

    /** The class the program names, or null while it is not yet in the build. */
    public static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** Robolectric hands a bound service's binder only when told which one: paho's MQTT service. */
    public static void serveMqtt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent mqtt = new Intent(app, MqttService.class);
        ServiceController<MqttService> service = Robolectric.buildService(MqttService.class).create();
        served.add(service);
        shadowOf(app).setComponentNameAndServiceForBindService(mqtt.getComponent(), service.get().onBind(mqtt));
    }

    /** The MQTT services this test has handed out; its end closes them. */
    private static final List<ServiceController<MqttService>> served = new ArrayList<>();

    /**
     * Ends the test's MQTT services, which closes their broker connections, as the app's process
     * ends on a phone. Left open, a finished test's connections miss their keep-alive pings (the
     * alarms find no receiver of the new test's application), are dropped by the broker, reconnect
     * on their own and post ReconnectCompleteEvent, on which the running test's app marks itself
     * disconnected and sets MQTT up again, so commands sent meanwhile are dropped.
     */
    public static void closeMqtt() throws Exception {
        java.lang.reflect.Field connections = MqttService.class.getDeclaredField("connections");
        connections.setAccessible(true);
        List<java.util.function.BooleanSupplier> open = new ArrayList<>();
        for (ServiceController<MqttService> service : served) {
            for (Object handle : ((java.util.Map<?, ?>) connections.get(service.get())).keySet()) {
                open.add(() -> service.get().isConnected((String) handle));
            }
            service.destroy();
        }
        served.clear();
        // the disconnects end, and their answers reach the app, while this test's application lives
        com.belvirex.qiaoanzhilian.ui.activity.SignedIn.waitFor(
                () -> open.stream().noneMatch(java.util.function.BooleanSupplier::getAsBoolean), 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        serveMqtt();
        return startOnSameMqtt(intent);
    }

    /** Starts the screen on the MQTT service the app already holds (the main page's connection). */
    public static Activity startOnSameMqtt(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
        return controller.setup().get();
    }

    /** The next screen of the app; intents that leave it (system pages) are passed over. */
    public static Intent nextScreen(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        do {
            next = waitForNextActivity(end - System.currentTimeMillis());
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * The next start of the named screen; other screens started before it are passed over (an
     * earlier test's late answer may start one in this test's application).
     */
    public static Intent nextScreen(String screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        do {
            next = nextScreen(end - System.currentTimeMillis());
        } while (next != null && !screen.equals(next.getComponent().getClassName()));
        return next;
    }

    /**
     * Runs the main looper (its delayed tasks too) while the app's background threads answer,
     * until the app starts another screen or the time is up.
     */
    public static Intent waitForNextActivity(long timeoutMillis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper for a while, so answers from the stand-ins reach the screen. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The view (a dialog's button, a row's label) showing the text, or null. */
    public static View withText(View v, String text) {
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

    /** The shown view labelled (its text or its description) with the words, or null. */
    public static View labelled(View v, String label) {
        if (v.isShown() && (label.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())
                || v instanceof TextView && label.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = labelled(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return a.findViewById(id);
    }

    /** The texts (and empty fields' hints) of the shown views, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if ((s == null || s.length() == 0) && v instanceof EditText) {
                s = t.getHint();
            }
            if (s != null && s.length() > 0) {
                out.add(s.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    static void savePng(Activity a, File file) throws IOException {
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

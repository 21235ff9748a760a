package com.belvirex.qiaoanzhilian.start;

import java.io.IOException;
import java.lang.reflect.Method;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowAlarmManager;

import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

/**
 * The runner for the start tests (FreshSetupRunner): it ignores them while the start chain (the
 * Application, the launcher, login and main page) is not yet in the build, since Robolectric
 * can't even create the Application named in the manifest until then; and the start run
 * unless an account is given. It starts the stand-ins (StandIns) before the first test, and
 * gives paho's MQTT binder before each (Screens.serveMqtt).
 */
public class StartChainRunner extends FreshSetupRunner {

    static final String APPLICATION = "com.belvirex.qiaoanzhilian.BelvirexApplication";
    static final String SPLASH = "com.belvirex.qiaoanzhilian.ui.activity.launch.SplashActivity";
    static final String LOGIN = "com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity";
    static final String MAIN = "com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity";

    public StartChainRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static boolean chainInBuild() {
        try {
            for (String c : new String[]{APPLICATION, SPLASH, LOGIN, MAIN}) {
                Class.forName(c, false, StartChainRunner.class.getClassLoader());
            }
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A bind keeps the binder Robolectric was told of when it was asked, so it is told first. Alarms
     * go off as the clock runs, as on a phone: paho's MQTT keep-alive pings are alarms, and without
     * them the broker closes the app's connection after one and a half keep-alive periods. The click
     * guard forgets the last test's click (PlayerStart.forgetClicks).
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        sandbox.bootstrappedClass(Screens.class).getMethod("serveMqtt").invoke(null);
        sandbox.bootstrappedClass(ShadowAlarmManager.class).getMethod("setAutoSchedule", boolean.class).invoke(null, true);
        sandbox.bootstrappedClass(PlayerStart.class).getMethod("forgetClicks").invoke(null);
    }

    /**
     * The test's MQTT connections and the cameras' live streams end with it (Screens.closeMqtt,
     * Camera.endLiveStreams, JaRTC.endLiveStreams), before its application goes.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class.forName(Screens.class.getName(), true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("closeMqtt").invoke(null);
            Class.forName("com.tutk.IOTC.Camera", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("endLiveStreams").invoke(null);
            Class.forName("com.belvirex.jp2p.JaRTC", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("endLiveStreams").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    @Override
    public void run(RunNotifier notifier) {
        // the start run itself goes only when an account (or a WeChat code) is given on the command line
        boolean wanted = getTestClass().getJavaClass() != StartRun.class
                || !System.getProperty("start.account", "").isEmpty()
                || !System.getProperty("start.wechat", "").isEmpty();
        if (wanted && chainInBuild()) {
            try {
                // before the Application starts, so its first requests already reach them
                StandIns.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.run(notifier);
            return;
        }
        if (wanted) {
            System.out.println("start chain not yet in the build: " + getTestClass().getName() + " ignored");
        }
        for (Description d : getDescription().getChildren()) {
            notifier.fireTestIgnored(d);
        }
    }
}

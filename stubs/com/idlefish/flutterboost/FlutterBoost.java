// Stand-in for FlutterBoost: routes page opens to the app's delegate, tracks the current activity and keeps event listeners; no Dart side runs.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost sInstance = new FlutterBoost();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private FlutterBoostDelegate delegate;
    private Activity currentActivity;

    public static FlutterBoost instance() {
        return sInstance;
    }

    public interface Callback {
        void onStart(io.flutter.embedding.engine.FlutterEngine engine);
    }

    /** Keeps the app's delegate and follows which activity is on top; the callback gets a new engine. */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = activity; }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        if (callback != null) {
            callback.onStart(new io.flutter.embedding.engine.FlutterEngine(application));
        }
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    /** Opens a Flutter page through the app's delegate. */
    public void open(FlutterBoostRouteOptions options) {
        if (delegate != null) {
            delegate.pushFlutterRoute(options);
        }
    }

    /** Closes the current Flutter page (the stand-in has one page per activity). */
    public void close(String uniqueId) {
        if (currentActivity instanceof com.idlefish.flutterboost.containers.FlutterBoostActivity) {
            currentActivity.finish();
        }
    }

    public synchronized ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        return () -> {
            synchronized (FlutterBoost.this) {
                List<EventListener> l = listeners.get(key);
                if (l != null) {
                    l.remove(listener);
                }
            }
        };
    }

    /** Events for the Dart side; none runs here, so they are dropped. */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
    }

    /** An event as if the Flutter side had sent it: it reaches the listeners added under its key. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(key);
            copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (EventListener listener : copy) {
            listener.onEvent(key, args);
        }
    }
}

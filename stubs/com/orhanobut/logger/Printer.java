// Small replacement for library Logger (orhanobut, with the fork's builder members): the per-tag printer Logger.t returns.
package com.orhanobut.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends one message to every adapter that accepts its level, under the tag given for this call. */
public class Printer {
    private final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    Printer t(String tag) {
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    void clearLogAdapters() {
        adapters.clear();
    }

    public void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void e(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    public void i(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void v(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void w(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void wtf(String message, Object... args) {
        log(Log.ASSERT, message, args);
    }

    private void log(int priority, String message, Object... args) {
        String tag = localTag.get();
        localTag.remove();
        String text = message == null ? "null" : (args == null || args.length == 0 ? message : String.format(message, args));
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, text);
            }
        }
    }
}

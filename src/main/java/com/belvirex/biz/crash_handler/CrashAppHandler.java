/*
 * Records an uncaught exception before passing it on. init installs the singleton as the default
 * handler and remembers the previous handler. uncaughtException first logs the stack trace and
 * writes it to a timestamped file, then hands the same thread and throwable to the remembered
 * handler. Writing the file is best effort: any failure is logged and swallowed, so the chain
 * still continues.
 */
package com.belvirex.biz.crash_handler;

import android.app.Application;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to a file under PathConfig.PATH_ERROR_FILE, then hands it to the
 * handler that was there before (which ends the process).
 */
public class CrashAppHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashAppHandler";

    /**
     * Created lazily under the class lock by getInstance, so every caller shares one handler.
     */
    private static CrashAppHandler instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashAppHandler() {
    }

    public static synchronized CrashAppHandler getInstance() {
        if (instance == null) {
            instance = new CrashAppHandler();
        }
        return instance;
    }

    public void init(Application application) {
        // The previous handler is read before this one replaces it; reading it afterwards would
        // return this handler itself and lose the earlier one.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        saveCrashInfo(throwable);
        // Null when no handler was installed before init; then nothing happens after the file is
        // written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashInfo(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        LogUtil.e(TAG, trace.toString());
        try {
            File dir = new File(PathConfig.PATH_ERROR_FILE);
            // If the folder is missing and cannot be created, no file is written, but the trace
            // has already gone to the log.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // The timestamp has one-second precision, and Locale.US keeps its digits ASCII
            // whatever the device language.
            String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
            try (FileWriter writer = new FileWriter(new File(dir, name))) {
                writer.write(trace.toString());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "save crash info failed " + e.getMessage());
        }
    }
}

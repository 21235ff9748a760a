/*
 * Captures this process's logcat output into a file on a background thread. A lazily created
 * singleton owns at most one running LogDumper. start() picks a timestamped file name and launches
 * the thread. stop() lowers the thread's flag and kills the logcat child process, so the blocking
 * read returns. The dumper appends each line plus a newline until logcat ends, the flag drops or
 * an IOException occurs, then destroys the child process.
 */
package com.belvirex.qiaoanzhilian;

import android.content.Context;
import android.os.Process;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志收集：打开"缓存设置"开关后，把本进程的logcat输出写到 PATH_ROOT/log 下按时间命名的文件里。
 */
public class LogcatHelper {

    private static final String TAG = "LogcatHelper";
    private static LogcatHelper sInstance;

    private final String mLogDir;
    private LogDumper mLogDumper;

    public static synchronized LogcatHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogcatHelper(context);
        }
        return sInstance;
    }

    private LogcatHelper(Context context) {
        // The same folder ComponentManager clears of old files before capture starts.
        mLogDir = PathConfig.PATH_ROOT + File.separator + "log";
        // The result of mkdirs is ignored, so an existing folder is fine; if the folder cannot be
        // made, opening the file in run() throws and the dumper only logs.
        new File(mLogDir).mkdirs();
    }

    /**
     * Starts one dumper; a second call while it runs does nothing.
     */
    public void start() {
        if (mLogDumper != null && mLogDumper.isAlive()) return;
        // The name has second resolution: fourteen digits plus ".log". A restart within the same
        // second reuses the name, and because the stream opens in append mode, the new lines go to
        // the end of that file.
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".log";
        mLogDumper = new LogDumper(String.valueOf(Process.myPid()), new File(mLogDir, name));
        mLogDumper.start();
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    private static class LogDumper extends Thread {
        private final String mPid;
        private final File mFile;
        private volatile boolean mRunning = true;
        private java.lang.Process mLogcatProc;

        LogDumper(String pid, File file) {
            mPid = pid;
            mFile = file;
        }

        void stopLogs() {
            mRunning = false;
            // Destroying the child process is needed because readLine blocks until logcat prints;
            // clearing the flag alone would take effect only after the next line.
            if (mLogcatProc != null) mLogcatProc.destroy();
        }

        @Override
        public void run() {
            try (FileOutputStream out = new FileOutputStream(mFile, true)) {
                mLogcatProc = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + mPid});
                BufferedReader reader = new BufferedReader(new InputStreamReader(mLogcatProc.getInputStream()));
                String line;
                while (mRunning && (line = reader.readLine()) != null) {
                    out.write((line + "\n").getBytes());
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "logcat dump stopped: " + e.getMessage());
            } finally {
                // Runs after a normal end as well as after an IOException, so the logcat child
                // process never outlives the thread.
                if (mLogcatProc != null) mLogcatProc.destroy();
            }
        }
    }
}

// Small replacement for library Logger (orhanobut, with the fork's builder members): CSV lines appended to a log file in the folder set.
package com.orhanobut.logger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes "time,level,tag,message" lines on a background thread to <folder>/logs_<day>.csv. */
public class CsvFormatStrategy implements FormatStrategy {
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};
    private final String tag;
    private final String tagSDK;
    private final File folder;
    private final Handler handler;

    private CsvFormatStrategy(Builder builder) {
        tag = builder.tag;
        tagSDK = builder.tagSDK;
        String path = builder.folderPath;
        if ((path == null || path.isEmpty()) && builder.context != null) {
            path = new File(builder.context.getFilesDir(), "logger").getAbsolutePath();
        }
        folder = path == null ? null : new File(path);
        HandlerThread thread = new HandlerThread("CsvLogger." + (path == null ? "" : path));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        if (folder == null) {
            return;
        }
        Date now = new Date();
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        String text = message == null ? "" : message.replace("\n", " <br> ").replace(",", " ");
        // The Logger library calls any priority outside VERBOSE to ASSERT "UNKNOWN"; this stub
        // writes an empty level for 0 and 1 and the bare number otherwise (for example "9" or
        // "-1").
        String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : String.valueOf(priority);
        // The library's CSV lines also carry the time in milliseconds as their first field; here a
        // line starts with the formatted time.
        final String line = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US).format(now)
                + "," + level + "," + fullTag + "," + text + "\n";
        // This stub keeps one file per day with no size cap, whereas the library's disk strategy
        // starts a new numbered file once the current one passes its size limit.
        final File file = new File(folder, "logs_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".csv");
        handler.post(() -> append(file, line));
    }

    private static void append(File file, String line) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException ignored) {
            // a log line that can't be written is dropped
        }
    }

    public static class Builder {
        private String tag = "PRETTY_LOGGER";
        private String tagSDK = "";
        private String folderPath;
        private Context context;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder tagSDK(String tagSDK) {
            this.tagSDK = tagSDK;
            return this;
        }

        /** The app context; its files folder is used when no folder path is set. */
        public Builder setContext(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder setFolderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        public CsvFormatStrategy build() {
            return new CsvFormatStrategy(this);
        }
    }
}

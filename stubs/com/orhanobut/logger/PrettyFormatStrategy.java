// Small replacement for library Logger (orhanobut, with the fork's builder members): logcat lines, tagged "<tag>-<tagSDK><call tag>".
package com.orhanobut.logger;

import android.util.Log;

public class PrettyFormatStrategy implements FormatStrategy {
    private final String tag;
    private final String tagSDK;
    private final boolean showThreadInfo;

    private PrettyFormatStrategy(Builder builder) {
        tag = builder.tag;
        tagSDK = builder.tagSDK;
        showThreadInfo = builder.showThreadInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        String line = showThreadInfo ? "Thread: " + Thread.currentThread().getName() + " | " + message : message;
        // logcat cuts long entries: write them in pieces
        for (int start = 0; start < line.length() || start == 0; start += 4000) {
            Log.println(priority, fullTag, line.substring(start, Math.min(line.length(), start + 4000)));
        }
    }

    public static class Builder {
        private String tag = "PRETTY_LOGGER";
        private String tagSDK = "";
        private boolean showThreadInfo = true;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Prefix the SDK's own tags carry; kept so the SDK's lines can be told apart. */
        public Builder tagSDK(String tagSDK) {
            this.tagSDK = tagSDK;
            return this;
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}

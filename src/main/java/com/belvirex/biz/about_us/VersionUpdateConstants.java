package com.belvirex.biz.about_us;

/**
 * State shared by the app-update check.
 */
public class VersionUpdateConstants {

    /**
     * Whether the app is in the background (no screen started); the update prompt waits for the
     * foreground.
     */
    public static boolean isInBackground = false;
}

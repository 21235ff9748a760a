package com.belvirex.biz_am.tracer;

/**
 * Remembers where the user came from when a cloud-storage page opens, for the tracking events.
 */
public class EvenTraceHelper {

    private static String sCloudFromPage = "";

    /**
     * The page name, set before routing to a cloud page.
     */
    public static void setCloudFromPage(String page) {
        sCloudFromPage = page == null ? "" : page;
    }

    /**
     * The screen that came to the front; its simple class name stands for the page.
     */
    public static void setCloudFromClassName(String className) {
        setCloudFromPage(className);
    }
}

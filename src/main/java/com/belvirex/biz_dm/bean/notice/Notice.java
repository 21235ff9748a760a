/*
 * Wraps one notice's title and content under notice. With no setters, values come only from
 * filling the private fields, and notice stays null when absent.
 */
package com.belvirex.biz_dm.bean.notice;

/**
 * A system notice for the home page.
 */
public class Notice {
    private NoticeInfo notice;

    public NoticeInfo getNotice() {
        return notice;
    }

    public static class NoticeInfo {
        private String notice_title;
        private String notice_content;

        public String getNotice_title() {
            return notice_title;
        }

        public String getNotice_content() {
            return notice_content;
        }
    }
}

/*
 * Request body for paged queries, holding a start row key and a page size. Both are set through
 * the two-argument constructor or the setters, and there are no getters.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.request;

/**
 * 分页请求：从上一页返回的行键开始取size条；第一页行键为空（Gson不输出null）。
 */
public class PageRequestInfo {

    /**
     * Stays null with the no-argument constructor until setNextStartRowKey is called.
     */
    private String nextStartRowKey;
    private int size;

    public PageRequestInfo() {
    }

    public PageRequestInfo(String nextStartRowKey, int size) {
        this.nextStartRowKey = nextStartRowKey;
        this.size = size;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

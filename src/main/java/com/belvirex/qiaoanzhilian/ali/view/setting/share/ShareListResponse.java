/*
 * Maps the data array of a share-list response. ShareInfo declares no fields, so callers can only
 * count the entries.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import java.util.List;

/**
 * 设备分享列表的返回（fastjson 解析）：data 为分享记录列表。
 */
public class ShareListResponse {
    private List<ShareInfo> data;

    public List<ShareInfo> getData() {
        return data;
    }

    public void setData(List<ShareInfo> data) {
        this.data = data;
    }

    /** 一条分享记录；调用方只看列表是否为空，详情另行向云端查询。 */
    public static class ShareInfo {
    }
}

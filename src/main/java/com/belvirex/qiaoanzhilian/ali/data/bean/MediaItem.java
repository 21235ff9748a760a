/*
 * Immutable pairing of a picked media Uri with its file path and a type flag; all three are fixed
 * at construction and can only be read back.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.net.Uri;

/**
 * 反馈页选中的一张图片或一段视频：系统返回的Uri、对应的文件路径，type为0时是“添加”格，1为已选的文件。
 */
public class MediaItem {
    private final Uri uri;
    private final String path;
    private final int type;

    public MediaItem(Uri uri, String path, int type) {
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}

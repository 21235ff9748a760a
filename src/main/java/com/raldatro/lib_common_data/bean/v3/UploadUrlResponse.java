/*
 * Returns one entry per file, each pairing the URL to upload to with an objectKey string.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Upload URLs for the feedback files.
 */
public class UploadUrlResponse extends NewBaseHeader implements Serializable {
    private List<UrlResponse> data;

    public List<UrlResponse> getData() {
        return data;
    }

    /**
     * setData lets a caller replace the whole list; the entries themselves have no setters and
     * stay read-only.
     */
    public void setData(List<UrlResponse> data) {
        this.data = data;
    }

    public static class UrlResponse implements Serializable {
        private String uploadUrl;
        private String objectKey;

        public String getUploadUrl() {
            return uploadUrl;
        }

        public String getObjectKey() {
            return objectKey;
        }
    }

}

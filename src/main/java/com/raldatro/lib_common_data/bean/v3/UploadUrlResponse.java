package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class UploadUrlResponse implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class UrlResponse implements Serializable {
    }
}

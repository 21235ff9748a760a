/*
 * Firmware info for an Ali platform device: offered version, current version, download URL and
 * md5. There are only getters, so the fields stay null unless something outside fills them.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Bean
 */
public class AliFirmwareBean implements Serializable {
    private String version;
    private String currentVersion;
    private String url;
    private String md5;

    public String getVersion() {
        return version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

}

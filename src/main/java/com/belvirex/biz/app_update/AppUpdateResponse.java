/*
 * Holds the server's app-update answer as plain strings: the version to upgrade to, how strongly
 * and how often to remind, the update notes and the download link. It extends NewBaseHeader and is
 * Serializable. Fields are set only by whatever fills the object, since only getters are offered.
 */
package com.belvirex.biz.app_update;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * The newest app version the server offers and how hard to urge it.
 */
public class AppUpdateResponse extends NewBaseHeader implements Serializable {
    /**
     * "2" forced upgrade, otherwise a normal one.
     */
    private String status_type;
    private String version_upgrade_to;
    private String upgrade_remind_strength;
    private String normal_upgrade_remind_interval_type;
    private String upgrade_content;
    private String download_url;

    /**
     * Compare this with "2" to detect a forced upgrade; any other value, null included, means a
     * normal one.
     */
    public String getStatus_type() {
        return status_type;
    }

    public String getVersion_upgrade_to() {
        return version_upgrade_to;
    }

    public String getUpgrade_remind_strength() {
        return upgrade_remind_strength;
    }

    public String getNormal_upgrade_remind_interval_type() {
        return normal_upgrade_remind_interval_type;
    }

    public String getUpgrade_content() {
        return upgrade_content;
    }

    public String getDownload_url() {
        return download_url;
    }
}

package com.belvirex.common.bean;

import com.raldatro.lib_common_data.bean.SubVersionBean;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class FirmwareUpdateResponse implements Serializable {
    private List<FirmwareUpdateResponse.UpgradeTaskBean> upgrade_task;

    public List<FirmwareUpdateResponse.UpgradeTaskBean> getUpgrade_task() {
        return upgrade_task;
    }

    public static class UpgradeTaskBean implements Serializable {
        private List<SubVersionBean> sub_versions;
        private String need_update;
        private MainVersionBean main_version;

        public void setSub_versions(List<SubVersionBean> sub_versions) {
            this.sub_versions = sub_versions;
        }

        public static String getMain_version() {
            return null;
        }

        public String getNeed_update() {
            return need_update;
        }

        public List<SubVersionBean> getSub_versions() {
            return sub_versions;
        }

        public static String getDevice_id() {
            return null;
        }

        public static class MainVersionBean implements Serializable {
        }
        public static class SubVersionBean implements Serializable {
        }
    }
}

/*
 * Server response that lists firmware upgrade tasks, one per device. Each task has a main firmware
 * and a list of component firmwares. The class extends NewBaseHeader, so the header fields come
 * with it. The nested beans are Serializable like the outer class, so the whole response
 * serializes together.
 */
package com.belvirex.common.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Firmware upgrade tasks of devices: main firmware and the sub firmwares (components).
 */
public class FirmwareUpdateResponse extends NewBaseHeader implements Serializable {
    /**
     * Stays null when no task list was filled in, so check for null before iterating.
     */
    private List<FirmwareUpdateResponse.UpgradeTaskBean> upgrade_task;

    public List<UpgradeTaskBean> getUpgrade_task() {
        return upgrade_task;
    }

    public void setUpgrade_task(List<UpgradeTaskBean> upgrade_task) {
        this.upgrade_task = upgrade_task;
    }

    public static class UpgradeTaskBean implements Serializable {
        private String device_id;
        private List<SubVersionBean> sub_versions;
        /**
         * Kept as the raw string; nothing here parses it into a boolean.
         * SubVersionBean.need_update is handled the same way.
         */
        private String need_update;
        private MainVersionBean main_version;

        public String getDevice_id() {
            return device_id;
        }

        public List<SubVersionBean> getSub_versions() {
            return sub_versions;
        }

        /**
         * The only setter in UpgradeTaskBean, so the component list can be replaced while
         * device_id and main_version keep their received values.
         */
        public void setSub_versions(List<SubVersionBean> sub_versions) {
            this.sub_versions = sub_versions;
        }

        public String getNeed_update() {
            return need_update;
        }

        public MainVersionBean getMain_version() {
            return main_version;
        }

        public static class MainVersionBean implements Serializable {
            private String device_version;
            private String url;
            private String md5sum;
            private String remark;

            public String getDevice_version() {
                return device_version;
            }

            public String getUrl() {
                return url;
            }

            public String getMd5sum() {
                return md5sum;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * One component's firmware; component "1" MCU, "2" front lock, "3" rear lock, ...
         */
        public static class SubVersionBean implements Serializable {
            private String component;
            private String subversion;
            private String device_version;
            private String need_update;
            private String url;
            /**
             * The only field in SubVersionBean with a setter, so it can change after construction;
             * it defaults to false.
             */
            private boolean real_subversion;

            /**
             * Written out because other constructors exist; without it, new SubVersionBean() would
             * not compile.
             */
            public SubVersionBean() {
            }

            /**
             * Fills only subversion, component and the real flag; device_version, need_update and
             * url stay null.
             */
            public SubVersionBean(String subversion, String component, boolean real_subversion) {
                this.subversion = subversion;
                this.component = component;
                this.real_subversion = real_subversion;
            }

            public SubVersionBean(String subversion, String component, boolean real_subversion, String need_update) {
                // Chains to the three-argument constructor and then adds need_update, so both
                // constructors set the first three fields the same way.
                this(subversion, component, real_subversion);
                this.need_update = need_update;
            }

            public String getComponent() {
                return component;
            }

            public String getSubversion() {
                return subversion;
            }

            public String getDevice_version() {
                return device_version;
            }

            public String getNeed_update() {
                return need_update;
            }

            public String getUrl() {
                return url;
            }

            public boolean isReal_subversion() {
                return real_subversion;
            }

            public void setReal_subversion(boolean real_subversion) {
                this.real_subversion = real_subversion;
            }
        }
    }
}

/*
 * Returns owner details in two separate lists of the same DeviceOwnerInfo type, alilv_owner_info
 * and owner_info, under the common header; a caller reads whichever list applies, and either may
 * be null.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class QueryDeviceOwnerResponse extends NewBaseHeader implements Serializable {
    private List<DeviceOwnerInfo> alilv_owner_info;
    private List<DeviceOwnerInfo> owner_info;

    public List<DeviceOwnerInfo> getAlilv_owner_info() {
        return alilv_owner_info;
    }

    public List<DeviceOwnerInfo> getOwner_info() {
        return owner_info;
    }

    /**
     * Each entry says, through string flags, whether the current user bound the device and whether
     * it is bound at all, plus a boolean sharedself, the owner's phone, account and user id, and a
     * msg_id.
     */
    public static class DeviceOwnerInfo implements Serializable {
        /**
         * bindByCurUser and device_bound are strings rather than booleans, so checks on them
         * compare text.
         */
        private String bindByCurUser;
        private String device_bound;
        private boolean sharedself;
        private String owner_phone;
        private String owner_account;
        private String owner_user_id;
        private String msg_id;

        public String getBindByCurUser() {
            return bindByCurUser;
        }

        public String getDevice_bound() {
            return device_bound;
        }

        public boolean isSharedself() {
            return sharedself;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public String getOwner_account() {
            return owner_account;
        }

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public String getMsg_id() {
            return msg_id;
        }

    }
}

package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * The device's screen wallpapers: the default ones and those the user uploaded.
 */
public class QueryDeviceScreenImageResponse extends NewBaseHeader implements Serializable {
    private List<AuthInfo> auth_info;

    public List<AuthInfo> getAuth_info() {
        return auth_info;
    }

    /** One wallpaper; select marks the one chosen on the screen. */
    public static class AuthInfo implements Serializable {
        private String url;
        private boolean select;

        public String getUrl() {
            return url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

// Stand-in for the Baidu Mobads SDK: the SDK's start options; start does nothing, as no ad network is reached here.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the appsid reaches the built config, and init does nothing where Baidu's SDK starts.
 */
public class BDAdConfig {
    private final String appsid;

    private BDAdConfig(Builder builder) {
        appsid = builder.appsid;
    }

    public void init() {
    }

    public static class Builder {
        private String appsid;
        private String appName;
        private String wxAppid;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}

// Stand-in for the Kuaishou ad SDK: the SDK's start options.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final KsInitCallback initCallback;
    final KsInitCallback startCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        initCallback = builder.initCallback;
        startCallback = builder.startCallback;
    }

    /**
     * This stub drops appName, showNotification, debug and customController, while the Kuaishou
     * builder keeps them for the SDK to use.
     */
    public static class Builder {
        private String appId;
        private KsInitCallback initCallback;
        private KsInitCallback startCallback;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder appName(String appName) { return this; }

        public Builder showNotification(boolean show) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder customController(KsCustomController controller) { return this; }

        public Builder setInitCallback(KsInitCallback callback) { this.initCallback = callback; return this; }

        public Builder setStartCallback(KsInitCallback callback) { this.startCallback = callback; return this; }

        public SdkConfig build() { return new SdkConfig(this); }
    }
}

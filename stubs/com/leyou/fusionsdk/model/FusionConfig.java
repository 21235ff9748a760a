// Stand-in for the Leyou Fusion ad SDK: the SDK's start options.
package com.leyou.fusionsdk.model;

import com.leyou.fusionsdk.controller.CustomController;

public class FusionConfig {
    public final String appId;
    public final CustomController customController;

    private FusionConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private CustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder customController(CustomController controller) {
            this.customController = controller;
            return this;
        }

        public FusionConfig build() {
            return new FusionConfig(this);
        }
    }
}

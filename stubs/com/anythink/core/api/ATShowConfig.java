// Stand-in for the AnyThink (TopOn) ad SDK: options of one ad show.
package com.anythink.core.api;

public class ATShowConfig {
    private final String showCustomExt;

    private ATShowConfig(String showCustomExt) {
        this.showCustomExt = showCustomExt;
    }

    public String getShowCustomExt() {
        return showCustomExt;
    }

    public static class Builder {
        private String showCustomExt;

        public Builder showCustomExt(String showCustomExt) {
            this.showCustomExt = showCustomExt;
            return this;
        }

        public ATShowConfig build() {
            return new ATShowConfig(showCustomExt);
        }
    }
}

// Stand-in for the Leyou Fusion ad SDK: the slot and sizes of an ad request.
package com.leyou.fusionsdk.model;

public class AdCode {
    public final String codeId;
    public final int adCount;

    private AdCode(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }

        public Builder setImgAcceptedSize(int width, int height) { return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }

        public AdCode build() { return new AdCode(this); }
    }
}

package com.belvirex.biz_vas.cloud_storage.v2.constant;

/**
 * State of a cloud-storage package, as the server sends it.
 */
public enum CloudStorageSetState {
    UNUSE("1"),
    USED("2"),
    EXPIRED("3"),
    USEDNOTACTIVE("4");

    private final String value;

    CloudStorageSetState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

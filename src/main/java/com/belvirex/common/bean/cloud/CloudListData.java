package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * A device row of the cloud storage list: name, model, uid, whether cloud storage is open, the
 * buy guide and the display state.
 */
public class CloudListData implements Serializable {
    private final String nickName;
    private final String deviceModel;
    private final String uid;
    private final String isOpened;
    private final String csBuyGuide;
    private final String csDisplay;

    public CloudListData(String nickName, String deviceModel, String uid, String isOpened, String csBuyGuide, String csDisplay) {
        this.nickName = nickName;
        this.deviceModel = deviceModel;
        this.uid = uid;
        this.isOpened = isOpened;
        this.csBuyGuide = csBuyGuide;
        this.csDisplay = csDisplay;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getUid() {
        return uid;
    }

    public boolean isOpened() {
        return Boolean.parseBoolean(isOpened);
    }

    public String getCsBuyGuide() {
        return csBuyGuide;
    }

    public String getCsDisplay() {
        return csDisplay;
    }
}

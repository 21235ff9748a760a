package com.belvirex.p2p.camera;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.TUTKRegion;

/**
 * The TUTK camera as the older player code names it: the SDK camera with its uid and the name
 * it connected under. The SDK's MYCamera builds on it.
 */
public class P2PCamera extends Camera {

    public String mName;

    public String getUID() {
        return getDevUID();
    }

    @Override
    public void TK_connect(String id, String name, String password, String authkey, TUTKRegion region, boolean security) {
        mName = name;
        super.TK_connect(id, name, password, authkey, region, security);
    }

    /** The AV channel this camera sends on (talk), set once the channel is open. */
    private int avSendAvIndex;

    public int getAvSendAvIndex() {
        return avSendAvIndex;
    }

    public void setAvSendAvIndex(int avSendAvIndex) {
        this.avSendAvIndex = avSendAvIndex;
    }

    /** The name shown for this camera, e.g. after the user renamed the device. */
    public void setName(String name) {
        mName = name;
    }
}

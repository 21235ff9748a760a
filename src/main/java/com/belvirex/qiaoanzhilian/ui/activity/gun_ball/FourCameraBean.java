package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 四画面里的一格：设备的P2P连接和它播放的通道。
 */
public class FourCameraBean {

    public int avChannel;
    public P2PCamera p2PCamera;
    public NewDeviceInfo deviceInfo;
    /** 是否是选中的画面 */
    public boolean viewSelect;
    /** 是否是四目设备的通道（占三格） */
    public boolean fourCamera;

    public FourCameraBean(int avChannel, P2PCamera p2PCamera, NewDeviceInfo deviceInfo) {
        this(avChannel, p2PCamera, deviceInfo, false);
    }

    public FourCameraBean(int avChannel, P2PCamera p2PCamera, NewDeviceInfo deviceInfo, boolean fourCamera) {
        this.avChannel = avChannel;
        this.p2PCamera = p2PCamera;
        this.deviceInfo = deviceInfo;
        this.fourCamera = fourCamera;
    }
}

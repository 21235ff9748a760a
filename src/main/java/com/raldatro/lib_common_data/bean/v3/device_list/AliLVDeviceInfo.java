/*
 * Describes one device as a mutable bean: naming and product strings, an online status, a device
 * type, an ownership flag, a list of AliIpcBean entries, and two nested objects of AliProperties
 * and AliSonDeviceList. Every field has a getter and a setter, so a caller can build an entry or
 * patch one after receiving it.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.AliIpcBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;

import java.io.Serializable;
import java.util.List;

/**
 * 阿里平台设备信息；status "1" 为在线，owned 1 为自己的设备
 */
public class AliLVDeviceInfo implements Serializable {
    private String deviceName;
    private String nickName;
    private String productKey;
    /**
     * status is a string, so an online check compares text rather than a number.
     */
    private String status;
    private String productModel;
    private String device_type;
    /**
     * owned is an int and reads 0 when absent, which is not the value 1 that marks one's own
     * device.
     */
    private int owned;
    /**
     * ipc may be null; neither its getter nor its setter replaces null with an empty list.
     */
    private List<AliIpcBean> ipc;
    private AliProperties aliProperties;
    private AliSonDeviceList aliSonDeviceList;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public List<AliIpcBean> getIpc() {
        return ipc;
    }

    /**
     * The setters store the given references as they are, so a list passed in stays shared with
     * the caller.
     */
    public void setIpc(List<AliIpcBean> ipc) {
        this.ipc = ipc;
    }

    public AliProperties getAliProperties() {
        return aliProperties;
    }

    public void setAliProperties(AliProperties aliProperties) {
        this.aliProperties = aliProperties;
    }

    public AliSonDeviceList getAliSonDeviceList() {
        return aliSonDeviceList;
    }

    public void setAliSonDeviceList(AliSonDeviceList aliSonDeviceList) {
        this.aliSonDeviceList = aliSonDeviceList;
    }
}

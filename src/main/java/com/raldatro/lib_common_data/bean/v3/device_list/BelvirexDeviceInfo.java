/*
 * Describes the device-side details of one device: model, online state, nickname, peer-to-peer
 * region and type, relation type, shared permissions and a BelvirexDeviceProperties object. Most
 * fields are public and are also wrapped by accessors. getDevice_model and getProperties store a
 * default on read, while the other getters return their fields as they are.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;

import java.io.Serializable;
import java.util.List;

public class BelvirexDeviceInfo implements Serializable {

    public String device_model;
    /**
     * Online state is kept as a String rather than a boolean, so callers compare its text.
     */
    public String is_online;
    public String nick_name;
    public String p2pRegion;
    private int p2pType;
    public BelvirexDeviceProperties properties;
    public int relation_type;
    public List<Integer> share_permissions;

    public String getDevice_model() {
        // Stores an empty string when the model is null, so once this getter has run, later direct
        // reads of the public field also see an empty string.
        if (device_model == null) {
            device_model = "";
        }
        return device_model;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getP2pRegion() {
        return p2pRegion;
    }

    public int getP2pType() {
        return p2pType;
    }

    /**
     * Creates and stores an empty BelvirexDeviceProperties when none is set. The public field itself
     * can still be null if read directly.
     */
    public BelvirexDeviceProperties getProperties() {
        if(properties == null){
            properties = new BelvirexDeviceProperties();
        }
        return properties;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public List<Integer> getShare_permissions() {
        return share_permissions;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * Writes nick_name just like setNick_name, so either setter fills the same field and
     * getNick_name reads it back.
     */
    public void setDevice_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setP2pRegion(String p2pRegion) {
        this.p2pRegion = p2pRegion;
    }

    public void setP2pType(int p2pType) {
        this.p2pType = p2pType;
    }

    public void setProperties(BelvirexDeviceProperties properties) {
        this.properties = properties;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public void setShare_permissions(List<Integer> share_permissions) {
        this.share_permissions = share_permissions;
    }
}

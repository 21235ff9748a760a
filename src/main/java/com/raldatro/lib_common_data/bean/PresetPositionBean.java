package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * A preset position of a PTZ camera: id, name and the snapshot path.
 */
public class PresetPositionBean implements Serializable {
    private String coordinateID;
    private String name;
    private String path;

    public PresetPositionBean() {
    }

    public PresetPositionBean(String coordinateID, String name, String path) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.path = path;
    }

    public String getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(String coordinateID) {
        this.coordinateID = coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The device reports the id as a number. */
    public PresetPositionBean(int coordinateID, String name, String path) {
        this(String.valueOf(coordinateID), name, path);
    }
}

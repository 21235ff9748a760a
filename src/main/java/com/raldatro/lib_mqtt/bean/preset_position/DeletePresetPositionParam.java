/*
 * Outgoing payload for deleting presets. It carries the command fields, a list of coordinate-id
 * beans and a lens index, and like the add payload it has no status or sender fields. Its nested
 * id bean is a separate type from the one in DeletePresetPositionResponseEvent, so moving ids
 * between them means copying the int across.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import java.util.List;

/**
 * Payload of the delete-preset command: the ids to remove and the lens.
 */
public class DeletePresetPositionParam {

    private int cmd;
    private String cmd_type;
    /**
     * The ids of the presets to remove. Several can go in one command, and this class does not
     * check for duplicates or an empty list.
     */
    private List<CoordinateIdBean> ptz_coordinate;
    private int mot_index;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public List<CoordinateIdBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<CoordinateIdBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }

    public int getMot_index() {
        return mot_index;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    /** One preset id. */
    public static class CoordinateIdBean {
        private int coordinateID;

        /**
         * The no-argument constructor leaves coordinateID at 0. Without it the class would have no
         * no-argument constructor, because the int constructor below is also declared.
         */
        public CoordinateIdBean() {
        }

        /**
         * Convenience constructor. For example, new CoordinateIdBean(3) produces a bean whose
         * getCoordinateID() returns 3.
         */
        public CoordinateIdBean(int coordinateID) {
            this.coordinateID = coordinateID;
        }

        public int getCoordinateID() {
            return coordinateID;
        }

        public void setCoordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
        }
    }
}

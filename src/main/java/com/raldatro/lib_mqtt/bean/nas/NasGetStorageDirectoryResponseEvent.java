/*
 * Holds a device reply listing the folders under one NAS node: the header, the node that was
 * queried, and a list of child folders, each with its own node and name. The nested folder bean
 * also carries a selection flag. NasSetStoragePathResponseEvent reuses this bean type, so both
 * replies share one folder model.
 */
package com.raldatro.lib_mqtt.bean.nas;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.util.List;

/**
 * Folders under a NAS node.
 */
public class NasGetStorageDirectoryResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * The parent node whose children are listed in directory_list. Each child carries its own
     * node, which can then be used to browse one level deeper.
     */
    private String node;
    /**
     * Null until set. The getter hands back the same list object, not a copy.
     */
    private List<DirectoryListBean> directory_list;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public List<DirectoryListBean> getDirectory_list() {
        return directory_list;
    }

    public void setDirectory_list(List<DirectoryListBean> directory_list) {
        this.directory_list = directory_list;
    }

    /** One folder on the NAS. */
    public static class DirectoryListBean {

        /**
         * This folder's own node, separate from the outer node field that names its parent.
         */
        private String node;
        private String name;

        public String getNode() {
            return node;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        // chosen in the folder list (set by the screen, not sent by the device)
        private boolean select;

        /**
         * The flag starts false for every new bean, because nothing here sets it. Since
         * NasSetStoragePathResponseEvent holds this same bean type, the flag travels with entries
         * placed in that list too.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Serializable row of a bottom popup list with a string id, display name, selection flag and icon
 * resource.
 */
package com.belvirex.lib_common_ui.bean;

import java.io.Serializable;

/**
 * One row of a bottom list popup: id, name, selected state and an icon (-1 or 0 for none).
 */
public class BottomListBean implements Serializable {
    private String id;
    private String name;
    /**
     * Selection flag the popup toggles per row.
     */
    private boolean select;
    private int img;

    public BottomListBean() {
    }

    public BottomListBean(String id, String name, boolean select, int img) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same value as getId.
     */
    public String getIdStr() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}

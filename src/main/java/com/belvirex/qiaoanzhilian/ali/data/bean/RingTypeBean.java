/*
 * List entry holding a name, an icon resource, a number and a selection flag; only the selection
 * flag can change after construction, through setSelect.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * 列表选择项：名称、图标和编号（铃声类型、事件类型），以及是否选中。
 */
public class RingTypeBean implements Serializable {

    private String name;
    private int img;
    private int id;
    private boolean select;

    /**
     * Without an icon argument img stays 0, and select starts false unless the three-argument form
     * that takes select is used.
     */
    public RingTypeBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public RingTypeBean(String name, int img, int id) {
        this.name = name;
        this.img = img;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public RingTypeBean(String name, int id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }
}

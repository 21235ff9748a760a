/*
 * Push switch for one face, matching one element of the push_en list in BelvirexDeviceProperties.
 * Both fields are boxed, so the no-argument constructor leaves them null, while the two-argument
 * constructor sets both.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Push switch of one face: face_id and face_push_en (1 on, 0 off).
 */
public class PushFace implements Serializable {
    private Integer face_id;
    private Integer face_push_en;

    public PushFace() {
    }

    public PushFace(Integer face_id, Integer face_push_en) {
        this.face_id = face_id;
        this.face_push_en = face_push_en;
    }

    public Integer getFace_id() {
        return face_id;
    }

    public void setFace_id(Integer face_id) {
        this.face_id = face_id;
    }

    public Integer getFace_push_en() {
        return face_push_en;
    }

    public void setFace_push_en(Integer face_push_en) {
        this.face_push_en = face_push_en;
    }
}

/*
 * Plain holder pairing a warned face id and a face name with a correction status, each read and
 * written through getters and setters, on top of the fields inherited from NewBaseHeader.
 */
package com.belvirex.lib_common_ui.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;


/**
 * Correction state of a face alarm message.
 */
public class MsgDetailData extends NewBaseHeader {
    private String warnFaceId;
    /**
     * Boxed, so it stays null until set; a caller that unboxes it must check for null first.
     */
    private Integer correctionStatus;
    private String faceName;

    public String getWarnFaceId() {
        return warnFaceId;
    }

    public void setWarnFaceId(String warnFaceId) {
        this.warnFaceId = warnFaceId;
    }

    public Integer getCorrectionStatus() {
        return correctionStatus;
    }

    public void setCorrectionStatus(Integer correctionStatus) {
        this.correctionStatus = correctionStatus;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}

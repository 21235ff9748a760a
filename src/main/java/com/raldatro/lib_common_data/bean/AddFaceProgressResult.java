/*
 * Response polled while a face is being added; both fields are boxed, so each is null when the
 * response leaves it out.
 */
package com.raldatro.lib_common_data.bean;


/**
 * Progress of adding a face (status 0 pending, 1 done, 2 failed).
 */
public class AddFaceProgressResult extends NewBaseHeader {
    private Integer status;
    private Integer progress;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}

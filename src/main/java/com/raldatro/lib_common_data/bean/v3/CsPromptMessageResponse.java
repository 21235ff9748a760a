/*
 * Carries a prompt message and an integer prompt status under the common header.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class CsPromptMessageResponse extends NewBaseHeader implements Serializable {
    private int promptStatus;
    private String csPromptMessage;

    /**
     * promptStatus is the only writable field, so a caller can change the status while the message
     * stays as received.
     */
    public void setPromptStatus(int promptStatus) {
        this.promptStatus = promptStatus;
    }

    public String getCsPromptMessage() {
        return csPromptMessage;
    }

    public int getPromptStatus() {
        return promptStatus;
    }

}

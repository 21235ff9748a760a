/*
 * Reports two ad flags on top of the common header, blocking and display; both read false unless
 * the fields are filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class AdStateResponse extends NewBaseHeader implements Serializable {
    private boolean blocking;
    private boolean display;

    public boolean isBlocking() {
        return blocking;
    }

    public boolean isDisplay() {
        return display;
    }

}

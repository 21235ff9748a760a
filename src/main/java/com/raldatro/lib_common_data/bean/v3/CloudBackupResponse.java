package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * The devices whose cloud videos may be kept (their ids), as the favourites list reads them.
 */
public class CloudBackupResponse extends NewBaseHeader implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

}

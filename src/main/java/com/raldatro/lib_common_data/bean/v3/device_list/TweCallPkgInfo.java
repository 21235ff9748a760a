package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Two-way call package status of a device (/v5/vas/getTweCallPkgStatus); data holds the
 * device's packages, the first one is shown.
 */
public class TweCallPkgInfo extends NewBaseHeader implements Serializable {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}

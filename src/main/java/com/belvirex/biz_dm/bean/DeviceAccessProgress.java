package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of the access-progress query: error_code "0" once the device has joined the cloud.
 */
public class DeviceAccessProgress extends NewBaseHeader {
}

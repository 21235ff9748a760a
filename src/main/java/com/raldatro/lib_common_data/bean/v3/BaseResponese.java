package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

/**
 * 无业务数据的 body
 */
public class BaseResponese implements Serializable {
}

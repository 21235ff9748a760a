package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * 阿里平台设备属性（getProperties 的返回，按需解析）
 */
public class AliProperties implements Serializable {
}

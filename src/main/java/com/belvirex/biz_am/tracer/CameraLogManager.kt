/*
 * Holds one process-wide CameraConnectLogHelper that callers set and read; the getter returns null
 * until the setter is called.
 */
package com.belvirex.biz_am.tracer

import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper

object CameraLogManager {

    private var mLogHelper: CameraConnectLogHelper? = null

    fun getCameraConnectLogHelper(): CameraConnectLogHelper? {
        return mLogHelper
    }

    fun setCameraConnectLogHelper(logHelper: CameraConnectLogHelper) {
        mLogHelper = logHelper
    }

}

/*
 * Abstract callback that hands its subclass a RebootCameraResp object as the result.
 */
package com.belvirex.androidmysdk.setting.rebootCamera

abstract class MYRebootCameraListener {
    abstract fun getResultData(resp: RebootCameraResp)
}

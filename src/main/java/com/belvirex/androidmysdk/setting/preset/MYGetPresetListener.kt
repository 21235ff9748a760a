/*
 * Abstract callback that hands its subclass a GetPresetResp object as the result.
 */
package com.belvirex.androidmysdk.setting.preset

abstract class MYGetPresetListener {
    abstract fun getResultData(resp: GetPresetResp)
}

/*
 * Abstract callback that hands its subclass a ModifyPresetResp object as the result.
 */
package com.belvirex.androidmysdk.setting.preset

abstract class MYModifyPresetListener {
    abstract fun getResultData(resp: ModifyPresetResp)
}

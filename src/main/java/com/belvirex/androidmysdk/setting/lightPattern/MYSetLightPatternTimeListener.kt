/*
 * Abstract callback that hands its subclass a whole SetLightPatternTimeResp object instead of a
 * bare Int.
 */
package com.belvirex.androidmysdk.setting.lightPattern

abstract class MYSetLightPatternTimeListener {
    abstract fun getResultData(resp: SetLightPatternTimeResp)
}

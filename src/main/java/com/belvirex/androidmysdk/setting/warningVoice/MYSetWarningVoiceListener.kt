/*
 * Abstract callback that receives an integer result through getResultData.
 */
package com.belvirex.androidmysdk.setting.warningVoice

abstract class MYSetWarningVoiceListener {
    abstract fun getResultData(result:Int)
}

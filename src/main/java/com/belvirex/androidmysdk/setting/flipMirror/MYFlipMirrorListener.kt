/*
 * Callback interface whose one method receives a flip or mirror result as a FlipMirrorEnum value.
 */
package com.belvirex.androidmysdk.setting.flipMirror

import com.belvirex.androidmysdk.bean.FlipMirrorEnum

interface MYFlipMirrorListener {
    fun getResultData(result: FlipMirrorEnum)
}

/*
 * Abstract callback that reports a screenshot result enum, with an optional string list that
 * defaults to null.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.MYScreenShotEnum

abstract class MYScreenshotListener {
    /**
     *result 回调
     *
     * @param mysse 返回结果
     */
    abstract fun onResult(mysse: MYScreenShotEnum, data: List<String>? = null)
}

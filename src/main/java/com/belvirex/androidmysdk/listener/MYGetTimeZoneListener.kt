/*
 * Callback that receives a java.util.TimeZone value.
 */
package com.belvirex.androidmysdk.listener

import java.util.TimeZone

interface MYGetTimeZoneListener {
    fun onGetTimeZone(timezone : TimeZone)
}

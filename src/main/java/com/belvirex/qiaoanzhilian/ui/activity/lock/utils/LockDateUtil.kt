/*
 * Converts a time string to epoch milliseconds with a caller-given pattern, returning 0 instead of
 * throwing when the text does not parse.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 门锁临时密码的时间换算
 */
object LockDateUtil {

    /**
     * 按 format 把时间字符串换成毫秒时间戳，解析失败返回 0
     */
    fun conversionTime(time: String, format: String): Long {
        return try {
            // The default time zone and locale are used, so the same string can give different
            // milliseconds on devices set to different zones. A null parse result also gives 0.
            SimpleDateFormat(format, Locale.getDefault()).parse(time)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}

/*
 * Contract for a logger taking a level, tag, message and extra string.
 */
package com.belvirex.basic.log

interface IClsLoggerInterface {
    fun log(level: Int, tag: String, msg: String, extra: String)
}

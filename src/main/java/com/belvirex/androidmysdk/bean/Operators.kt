/*
 * Carrier codes run from 1 to 5, with Others as the catch-all 5.
 */
package com.belvirex.androidmysdk.bean

/**
 * Operators
 *  运营商（1:中国移动,2:中国联通,3:中国电信,4:中国广电,5:其他）
 */
enum class Operators(val code: Int) {
    ChinaMobile(1),
    ChinaUnicom(2),
    ChinaTelecom(3),
    ChinaBroadnet(4),
    Others(5)
}

/*
 * Abstract callback that hands its subclass a NotificationTimePlanExtWithDisturbEnableResp object
 * as the result.
 */
package com.belvirex.androidmysdk.setting.notificationTimePlanExt

abstract class MYSetNotificationTimePlanExtListener {
    abstract fun getResultData(resp: NotificationTimePlanExtWithDisturbEnableResp)
}

/*
 * Declares scheduling and cancelling of switching and network passport notifications.
 */
package com.valsaro.giffen.data.worker

import android.content.Context

interface NotificationWorkerRepository {
    fun scheduleSwitchingNotification()
    fun cancelSwitchNotification()
    /**
     * The chosen enum constant carries the id of the notification to schedule.
     */
    fun scheduleNetworkPassportNotification(notification: NetworkPassportNotification)
    fun cancelNetworkPassportNotification()
    fun cancelExistingNetworkPassportNotifications(context: Context)
}

/*
 * Each logging call goes to logcat and then becomes one line of level abbreviation, tag and
 * message for every subscriber; the four levels differ only in the logcat call and the level
 * passed. Subscriptions sit in a copy-on-write list, so subscribing or unsubscribing during a
 * publish leaves the loop in progress on its snapshot.
 */
package com.evdedex.lpappointmentscheduler.logger

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The appointment scheduler's log: writes to logcat and to every subscribed AppointmentSchedulerLog.
 */
internal object LPAppointmentLog {

    private val subscriptions = CopyOnWriteArrayList<AppointmentSchedulerLog>()

    fun addSubscription(subscription: AppointmentSchedulerLog) {
        // addIfAbsent keeps a repeated subscription as a single entry, so that subscriber receives
        // each line once.
        subscriptions.addIfAbsent(subscription)
    }

    fun removeSubscription(subscription: AppointmentSchedulerLog) {
        subscriptions.remove(subscription)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
        publish(LogLevel.ERROR, tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
        publish(LogLevel.WARNING, tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
        publish(LogLevel.INFO, tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
        publish(LogLevel.DEBUG, tag, message)
    }

    private fun publish(level: LogLevel, tag: String, message: String) {
        subscriptions.forEach { it.log(level, "${level.abbreviation} $tag: $message") }
    }
}

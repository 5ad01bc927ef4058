/*
 * Each logging call writes to logcat first and then builds one line from the level's abbreviation,
 * the tag and the message for every subscriber. Subscribers sit in a copy-on-write list, so adding
 * or removing one during a publish leaves the running loop on its snapshot.
 */
package com.evdedex.lp_structured_content.logger

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The structured content module's log: writes to logcat and to every subscribed StructuredContentLog.
 */
object SCLogHandler {

    private val subscriptions = CopyOnWriteArrayList<StructuredContentLog>()

    fun addSubscription(subscription: StructuredContentLog) {
        // addIfAbsent keeps a repeated subscriber as one entry, so it gets each line once.
        subscriptions.addIfAbsent(subscription)
    }

    fun removeSubscription(subscription: StructuredContentLog) {
        subscriptions.remove(subscription)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
        publish(SCLogLevel.ERROR, tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
        publish(SCLogLevel.WARNING, tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
        publish(SCLogLevel.DEBUG, tag, message)
    }

    private fun publish(level: SCLogLevel, tag: String, message: String) {
        subscriptions.forEach { it.log(level, "${level.abbreviation} $tag: $message") }
    }
}

/*
 * Collects an action, a receiver permission, a stopped-packages switch and string or boolean
 * extras through chained setters, and applies them only when `send()` runs. `send()` copies these
 * values onto one shared intent and asks the package manager which receivers match it. It then
 * points the intent at each receiver in turn and broadcasts once per receiver. Setters called
 * after `send()` have no effect on broadcasts already made.
 */
package com.valsaro.pr.mytmobile.common.intent

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import com.valsaro.pr.androidcommon.intent.TMobileIntent
import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * Builds an intent and sends it as an explicit broadcast to every receiver that matches it.
 */
class BroadcastIntent(private val context: Context) {
    /**
     * This single instance is changed in place by `send()`, including its component for each
     * receiver.
     */
    private val intent: Intent = Intent()
    private var action: String? = null
    private var receiverPermission: String? = null
    private var includeStoppedPackages: Boolean = false
    private var extras: Bundle? = null

    fun addData(key: String, value: String): BroadcastIntent {
        // The bundle is created lazily, so `send()` attaches no extras unless `addData` was
        // called.
        ensureExtras()
        extras?.putString(key, value)
        return this
    }

    fun addData(key: String, value: Boolean): BroadcastIntent {
        ensureExtras()
        extras?.putBoolean(key, value)
        return this
    }

    private fun ensureExtras() {
        if (extras == null) {
            extras = Bundle()
        }
    }

    private fun queryReceivers(): List<ResolveInfo> =
        context.packageManager.queryBroadcastReceivers(intent, 0)

    fun send() {
        intent.action = action
        // Adding 0 leaves the flags unchanged when stopped packages are excluded.
        intent.addFlags(if (includeStoppedPackages) Intent.FLAG_INCLUDE_STOPPED_PACKAGES else 0)

        extras?.run { intent.putExtras(this) }

        // The query runs after the action and extras are applied, so receivers are matched against
        // them. When nothing matches, nothing is sent or logged.
        queryReceivers().forEach { resolveInfo ->
            intent.setComponent(
                ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name
                )
            )
            TmoLog.d("Sending ${TMobileIntent.toString(intent)} with permission: $receiverPermission")
            // A null permission places no permission requirement on receivers.
            context.sendBroadcast(intent, receiverPermission)
        }
    }

    fun setAction(action: String): BroadcastIntent {
        this.action = action
        return this
    }

    fun setIncludeStoppedPackages(includeStoppedPackages: Boolean): BroadcastIntent {
        this.includeStoppedPackages = includeStoppedPackages
        return this
    }

    fun setReceiverPermission(receiverPermission: String): BroadcastIntent {
        this.receiverPermission = receiverPermission
        return this
    }

    companion object {
        const val PERMISSION = "com.valsaro.pr.mytmobile.permission.RECEIVE_BROADCAST_INTENT"
        const val ACTION_APP_INITIALIZED = "com.valsaro.pr.mytmobile.intent.action.APP_INITIALIZED"
        const val ACTION_DAT_CHANGED = "com.valsaro.pr.mytmobile.intent.action.DAT_CHANGED"
        const val ACTION_DIAGNOSTIC_CONSENT_CHANGED =
            "com.valsaro.pr.mytmobile.intent.action.DIAGNOSTIC_CONSENT_CHANGED"
    }
}

package com.valsaro.pr.androidcommon.intent

import android.content.Context
import android.content.Intent

/**
 * Intent helpers: a readable dump of an intent for the logs, and whether any activity handles it.
 */
object TMobileIntent {

    /** The intent's action, data, type, categories, flags, component and extras, or "null". */
    @JvmStatic
    fun toString(intent: Intent?): String {
        if (intent == null) return "null"
        val extras = intent.extras?.let { bundle ->
            bundle.keySet().joinToString(", ", "{", "}") { key -> "$key=${bundle.get(key)}" }
        }
        return "Intent(action=${intent.action}, data=${intent.dataString}, type=${intent.type}, " +
            "categories=${intent.categories}, flags=0x${Integer.toHexString(intent.flags)}, " +
            "component=${intent.component?.flattenToShortString()}, extras=$extras)"
    }

    /** True when the package manager finds at least one activity for the intent with these flags. */
    @JvmStatic
    fun canResolve(context: Context?, intent: Intent?, flags: Int): Boolean {
        if (context == null || intent == null) return false
        return context.packageManager.queryIntentActivities(intent, flags).isNotEmpty()
    }
}

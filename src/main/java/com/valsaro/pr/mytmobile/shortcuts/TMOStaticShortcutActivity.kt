/*
 * Routes a launcher shortcut's intent action either to a share chooser or to a debug screen, then
 * closes itself. onCreate reads the action and starts the matching activity. It calls finish on
 * every path, whether the action was missing, unknown or handled.
 */
package com.valsaro.pr.mytmobile.shortcuts

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.TmobileAnalyticsActivity

internal class TMOStaticShortcutActivity : TmobileAnalyticsActivity() {

    private val shareAction: String = SHARE_ACTION
    private val debugAction: String = DEBUG_ACTION

    /**
     * Returns null when there is no intent or the action is empty, and handleIntent then finishes
     * without starting anything.
     */
    private fun getIntentAction(): String? {
        return if (intent == null || intent.action.isNullOrEmpty()) {
            TmoLog.e("<AppShortcuts> No Intent / Action available")
            null
        } else {
            intent.action
        }
    }

    private fun createDebugIntent(): Intent {
        val intent = Intent(Intent.ACTION_MAIN)
        // An explicit component names the debug screen by package and class, so no intent filter
        // match is needed to reach it.
        intent.component = ComponentName(
            "com.valsaro.pr.mytmobile",
            "com.valsaro.pr.mytmobile.debug.DebugActivity"
        )
        return intent
    }

    private fun createShareIntent(): Intent {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            val message = getString(R.string.shortcut_share_message)
            putExtra(Intent.EXTRA_TEXT, message)
            type = "text/plain"
        }
        // Wrapping the send intent in a chooser shows the titled app picker every time rather than
        // going to a default share target.
        return Intent.createChooser(
            sendIntent,
            getString(R.string.shortcut_share_dialog_title)
        )
    }

    private fun handleAction(action: String?) {
        when (action) {
            shareAction -> startActivity(createShareIntent())
            debugAction -> startActivity(createDebugIntent())
            else -> {
                // Unknown actions are only logged, and the caller still finishes the activity.
                TmoLog.e("<AppShortcuts> Invalid action: %s", action)
            }
        }
    }

    private fun handleIntent() {
        val action = getIntentAction()
        if (action == null) {
            finish()
            return
        }
        TmoLog.d("<AppShortcuts> Handling action: $action")
        handleAction(action)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
    }

    companion object {
        private const val SHARE_ACTION = "com.valsaro.pr.mytmobile.SHARE"
        private const val DEBUG_ACTION = "com.valsaro.pr.mytmobile.DEBUG_OPTIONS"
    }
}

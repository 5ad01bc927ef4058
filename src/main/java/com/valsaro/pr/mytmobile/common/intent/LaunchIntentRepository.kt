/*
 * Records the first launch intent together with a tag naming who set it. Later `setIntent` calls
 * are ignored and logged, so the first caller wins, and `setHeadless` is one such caller with a
 * synthetic action. `isDeepLink` and `isUserAction` check the intent they are given, or else the
 * stored one, and return false when nothing is stored. Deep links are recognised by URI scheme,
 * host or a fixed substring, and user actions by membership in a fixed action set. Observers can
 * collect `state` to react when the intent is recorded.
 */
package com.valsaro.pr.mytmobile.common.intent

import android.content.Intent
import android.net.Uri
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the intent the app was launched with and tells whether it is a deep link or a user action.
 */
class LaunchIntentRepository {

    private val mutableState: MutableStateFlow<LaunchIntentState> =
        MutableStateFlow(LaunchIntentState.NotSet)
    val state: StateFlow<LaunchIntentState> = mutableState

    /**
     * This is null until an intent is stored.
     */
    private val whoSet: String?
        get() {
                return if (mutableState.value is LaunchIntentState.NotSet) {
                    null
                } else {
                    (state.value as LaunchIntentState.Set).launchIntent.whoSet
                }
            }

    private val allowedActions = HashSet(
        listOf(
            Intent.ACTION_MAIN,
            Intent.ACTION_VIEW,
            "com.carrieriq.tmobile.SUMMARY",
            "com.metrics.tmobile.SUMMARY",
            "com.metrics.tmobile.OOBE",
            "com.valsaro.pr.mytmobile.NOTIFICATION_HANDLER",
            "com.valsaro.pr.mytmobile.DEEPLINK_HANDLER"
        )
    )

    fun isDeepLinkIntent(intent: Intent): Boolean {
        val uri = if (intent.data != null) {
            intent.data
        } else {
            val uriStringExtra: String? = intent.extras?.getString("cta_id")

            if (uriStringExtra.isNullOrEmpty()) return false

            Uri.parse(uriStringExtra)
        }
        return uri?.matchesDeepLinkUri() ?: false
    }

    fun isUserActionIntent(intent: Intent): Boolean =
        intent.action?.let { allowedActions.contains(it) } ?: false

    /**
     * Any one of the three checks is enough. Scheme and host comparisons are exact and
     * case-sensitive, so an unlisted host can still match only through the substring check.
     */
    private fun Uri.matchesDeepLinkUri(): Boolean =
        scheme?.let { schemes.contains(it) } == true
                || host?.let { hosts.contains(it) } == true
                || toString().contains("www.t-mobile.com/tmoapp")

    /**
     * A passed intent is judged on its own. Because `let` returns a non-null Boolean, the stored
     * state is consulted only when the argument is null.
     */
    fun isDeepLink(modelLaunchIntent: ModelLaunchIntent? = null): Boolean =
        modelLaunchIntent?.let { isDeepLinkIntent(it.intent) }
            ?: if (state.value == LaunchIntentState.NotSet) {
                false
            } else {
                isDeepLinkIntent((state.value as LaunchIntentState.Set).launchIntent.intent)
            }

    fun isUserAction(modelLaunchIntent: ModelLaunchIntent? = null): Boolean =
        modelLaunchIntent?.let { isUserActionIntent(it.intent) }
            ?: if (state.value == LaunchIntentState.NotSet) {
                false
            } else {
                val intent: Intent = (state.value as LaunchIntentState.Set).launchIntent.intent
                isUserActionIntent(intent)
            }

    fun setHeadless(whoSet: String) {
        // This action is not in `allowedActions`, and the intent carries no data or extras, so it
        // is neither a user action nor a deep link.
        setIntent(Intent("com.valsaro.intent.action.HEADLESS"), whoSet)
    }

    fun setIntent(intent: Intent, whoSet: String) {
        if (mutableState.value is LaunchIntentState.NotSet) {
            val modelLaunchIntent = ModelLaunchIntent(intent, whoSet)
            mutableState.value = LaunchIntentState.Set(modelLaunchIntent)
            TmoLog.i("<LaunchIntent> Launch intent: $modelLaunchIntent")
        } else {
            TmoLog.d("<LaunchIntent> Already set. Not setting. $intent $whoSet")
        }
    }

    /**
     * Returns false while no intent is stored.
     */
    fun wasSetBy(whoSet: String) = this.whoSet?.let { it == whoSet } ?: false

    companion object {
        val schemes = listOf("tmoapp", "tmoapp-web", "tmomya")
        val hosts = listOf("m.t-mobile.com", "t-mobile.com", "my.t-mobile.com")
    }
}

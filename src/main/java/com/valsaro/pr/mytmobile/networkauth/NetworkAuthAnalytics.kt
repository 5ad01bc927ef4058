/*
 * Reports one network-authentication analytics action through the async reporter. The event name,
 * event type and login method come from string resources, and the result comes from the auth mode.
 */
package com.valsaro.pr.mytmobile.networkauth

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.extensions.toLowerCaseString
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

class NetworkAuthAnalytics(
    val resourceStringManager: ResourceStringManager,
    val authMode: AuthMode,
    private val asyncFusionReporter: AsyncFusionReporter,
) {

    fun reportNetworkAuthOutcome() {
        // Nothing is reported when isAuth() is true, so only other auth modes produce an event.
        if (authMode.isAuth()) return

        val authResult = authMode.isNetworkAuth().toLowerCaseString()

        // The parameter keys come from FusionParam key names, and the login method value is a
        // fixed resource string.
        val parameters = mapOf(
            FusionParam.LOGIN_RESULT.keyName to authResult,
            FusionParam.LOGIN_METHOD.keyName to resourceStringManager.getString(R.string.fusion_network_auth_login_method)
        )

        asyncFusionReporter.reportAction(
            name = resourceStringManager.getString(R.string.fusion_event_name_action_network_authentication),
            eventType = resourceStringManager.getString(R.string.fusion_event_type_action_network_authentication),
            extraParams = parameters
        )
    }
}

/*
 * Sends web-content and sign-in analytics as generic events, with optional details in a map of
 * string extras. The web error helpers go through reportEvent, which adds only the keys whose
 * values are non-null.
 */
package com.valsaro.pr.mytmobile.home.webcontent.analytics

import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.analytics.GenericEvent.CLOUD_GOOGLE_SIGNIN_CANCELED
import com.valsaro.pr.mytmobile.analytics.GenericEvent.CLOUD_GOOGLE_SIGNIN_FAILURE
import com.valsaro.pr.mytmobile.analytics.GenericEvent.CLOUD_GOOGLE_SIGNIN_SUCCESS
import com.valsaro.pr.mytmobile.analytics.GenericEvent.POPJWT_UPDATE_AUTHORIZATION
import com.valsaro.pr.mytmobile.analytics.GenericEvent.WEB_ERROR
import com.valsaro.pr.mytmobile.analytics.GenericEvent.WEB_HTTP_ERROR

object WebContentAnalytics {

    fun reportEvent(eventType: GenericEvent, url: String?, errorCode: String?, errorMessage: String?) {
        // For example, url "a", code null and message "m" give {url=a, message=m}. No key is added
        // for a null argument.
        val extras = hashMapOf<String, String>().apply {
            url?.let { put("url", url) }
            errorCode?.let { put("code", errorCode) }
            errorMessage?.let { put("message", errorMessage) }
        }

        Analytics.genericEvent(eventType, extras)
    }

    fun reportGoogleSignInCanceled() {
        Analytics.genericEvent(CLOUD_GOOGLE_SIGNIN_CANCELED)
    }

    fun reportGoogleSignInFailure(errorMessage: String?) {
        // A null message gives null extras rather than an empty map.
        val extras = errorMessage?.let { hashMapOf("message" to it) }

        Analytics.genericEvent(CLOUD_GOOGLE_SIGNIN_FAILURE, extras)
    }

    fun reportGoogleSignInSuccess() {
        Analytics.genericEvent(CLOUD_GOOGLE_SIGNIN_SUCCESS)
    }

    fun reportPopJwtUpdateAuthorization() {
        // Fixed values, so this method always reports a success result.
        val extras =
            mutableMapOf<String, String>().apply {
                put("event", "POPJWT_updateAuthorization")
                put("result", "success")
            }
        Analytics.genericEvent(POPJWT_UPDATE_AUTHORIZATION, extras)
    }

    fun reportWebError(url: String?, errorCode: String?, errorMessage: String?) {
        // Calling toString on a null message gives the text "null", so web errors always carry a
        // message key.
        reportEvent(WEB_ERROR, url, errorCode, errorMessage.toString())
    }

    fun reportWebHttpError(url: String?, errorCode: String?, errorMessage: String?) {
        reportEvent(WEB_HTTP_ERROR, url, errorCode, errorMessage.toString())
    }
}

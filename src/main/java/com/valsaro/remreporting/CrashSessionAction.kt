package com.valsaro.remreporting

import android.net.Uri
import android.util.Base64
import android.util.Log

import androidx.annotation.Keep

import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * This class represents the session action of a crash for the REM report.
 */
@Keep
data class CrashSessionAction(@Transient val exception: Exception) : SessionActionData(actionName = "tmoid_android_crash", actionStartTime = NetworkTime.instance.getFormattedTimeStamp()) {
    val crashReason = exception.message.toString()
    val crashName = exception::class.qualifiedName.toString()
    /**
     * This timestamp is taken from a separate NetworkTime instance, so it can differ from the base
     * time.
     */
    val apiEndTime = NetworkTime.getInstance("time.google.com").getFormattedTimeStamp()
    override var status = "failed"
    /**
     * The trace is Base64 encoded without line breaks, so it stays a single JSON string value.
     */
    var crashCallStackTrace: String = Base64.encodeToString(
        Log.getStackTraceString(exception).toByteArray(StandardCharsets.UTF_8),
        Base64.NO_WRAP
    )
    var apiErrorCode: String? = null

    init {
        if (exception is ASDKException) {
            apiErrorCode = exception.code
            systemMessage = exception.code
            userMessage = exception.message
        } else {
            systemMessage = exception.javaClass.simpleName
            // A null or empty message becomes "", so the failure reason never contains "null" from
            // this branch.
            userMessage = if (exception.message.isNullOrEmpty()) "" else exception.message
        }
        // This is the first frame whose text starts with "com.valsaro"; it is null when there is
        // none, and the text then shows "At: null".
        val callStackAt =
            exception.stackTrace.firstOrNull { it.toString().startsWith("com.valsaro") }
                ?.toString()
        // An example result is "/path API returned: msg. At: frame"; the route prefix is left out
        // when apiRoute is null.
        failureReason =
            "${apiRoute?.let { "${getUriFromURL(it)} API returned: " } ?: ""}$userMessage. At: $callStackAt"
    }

    /**
     * Returns the decoded route without its scheme and authority,
     * or the decoded route itself when it is not a valid URL.
     */
    private fun getUriFromURL(apiRoute: String): String {
        var urlString = apiRoute
        return try {
            urlString = Uri.decode(urlString)
            val authority = URL(urlString).authority
            urlString.substring(urlString.indexOf(authority) + authority.length)
        } catch (e: MalformedURLException) {
            AsdkLog.e(e, "while trying to create URL object for %s", urlString)
            urlString
        }
    }

    override fun toString(): String {
        // The exception is @Transient, so it is left out of the JSON.
        return JsonUtils.prettyGson.toJson(this)
    }
}

/*
 * Builds a deprecated crash-style session action from an exception, and while it is being
 * constructed it writes the exception's system message, user message and failure reason onto the
 * given RemReport. Property initializers run before init, so the crash name, reason, end time and
 * Base64 stack trace are already set. init then copies the codes, builds the failure text and adds
 * this action to the report. toString serializes the action with pretty-printing Gson.
 */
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
 * ExceptionSessionAction represents the session action for an exception event in REM report.
 *
 * @property exception The exception that occurred.
 * @property remReport The REM report associated with the exception.
 * @see SessionActionData for base class.
 */

@Deprecated("This method had been depreciated since session actions will be created independent of rem report and will be added later in Remreport.This is currently only used inside kiss code, this method can be deleted along with kiss code deletion")
@Keep
data class ExceptionSessionAction(
    @Transient val exception: Exception,
    @Transient val remReport: RemReport
) : SessionActionData(actionName = "tmoid_android_crash", actionStartTime = NetworkTime.instance.getFormattedTimeStamp()) {

    val crashReason = exception.message.toString()
    val crashName = exception::class.qualifiedName.toString()
    val apiEndTime = NetworkTime.getInstance("time.google.com").getFormattedTimeStamp()
    /**
     * NO_WRAP keeps the encoded stack trace on a single line with no newline characters.
     */
    var crashCallStackTrace: String =
        Base64.encodeToString(Log.getStackTraceString(exception).toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
    var apiErrorCode: String? = null

    init {
        if(exception is ASDKException){
            apiErrorCode = exception.code
            remReport.systemMessage = exception.code
            remReport.userMessage = exception.message
        } else{
            remReport.systemMessage = exception.javaClass.simpleName
            remReport.userMessage = if (exception.message.isNullOrEmpty()) "" else exception.message
        }
        val callStackAt = exception.stackTrace.firstOrNull{ it.toString().startsWith("com.valsaro")}?.toString()
        remReport.failureReason = "${ apiRoute?.let { "${getUriFromURL(it)} API returned: " } ?: "" }${remReport.userMessage}. At: $callStackAt"
        // Each construction adds one action to the report, so building two for the same exception
        // adds two.
        remReport.addAction(this)
        AsdkLog.v("ExceptionSessionAction Added : $this")
    }

    /**
     * Returns the decoded route without its scheme and authority,
     * or the decoded route itself when it is not a valid URL.
     */
    fun getUriFromURL(apiRoute: String): String {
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
        return JsonUtils.prettyGson.toJson(this)
    }


}

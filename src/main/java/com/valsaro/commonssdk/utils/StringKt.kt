package com.valsaro.commonssdk.utils

import android.icu.text.SimpleDateFormat
import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.util.Date
import java.util.Locale

/**
 * Extension: Returns a [String] representation of the Base64 encoded [String] it was called on, using no-wrap and
 * url-safe parameters.
 */
val String.asdkBase64Decode: String
    get() = Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        .toString(StandardCharsets.UTF_8)

/**
 * Returns a [String] representation of the Base64 encoded [String] it was called on, using no-wrap and
 * url-safe parameters.
 */
fun String.asdkBase64Decode(): String? =
    try {
        // Android's decoder throws IllegalArgumentException on bad input; the non-property
        // overload turns that into null, unlike the property above.
        Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            .toString(StandardCharsets.UTF_8)
    } catch (illegalArgE: IllegalArgumentException) {
        null
    }

/**
 * Extension: Does the [String] it is called on not contain the passed [String]?
 */
fun String.doesNotContain(str: String): Boolean {
    // An empty str is contained in every string, so this returns false for "".
    return !this.contains(str)
}

/**
 * Extension: Splits a [String] on periods ('.'), producing a [List], then converts to an [Array] and returns it.
 *
 * @return [Array] of [String].
 */
fun String.splitJWTString(): Array<String> = this.split("\\.".toRegex()).toTypedArray()

/**
 * Extension: Removes every occurrence of each of the passed strings from the [String] it is called on.
 *
 * @param strs The strings to remove
 * @return The [String] with all of [strs] removed
 */
fun String.stripStrings(strs: Array<out String>): String {
    var s = this
    for (sRR in strs) {
        // Replacements run in array order, so removing one string can join text into a match for a
        // later one.
        s = s.replace(sRR, "")
    }
    return s
}


/**
 * Empty string constant.
 */
const val STR = ""


/**
 * Extension: Converts the [String] it was called on to a [JsonObject].
 *
 * @return [JsonObject]
 */
fun String.toJSONObject(): JsonObject? {
    val gson = JsonUtils.gson
    return try {
        // Valid JSON that is not an object, such as an array, makes Gson throw JsonSyntaxException
        // and so also yields null.
        gson.fromJson(this, JsonObject::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
}

/**
 * Extension: Converts the [String] it was called on to a [Date] using the passed [String].
 * @param dateFormatStr The [String] representing the date format to use to parse the [String].
 * @return [Date]
 */
@Throws(ASDKException::class)
fun String.stringToDate(dateFormatStr: String): Date? {
    return try {
        // Locale.US keeps month and day names in English whatever the device locale is.
        val simpleDateFormat = SimpleDateFormat(dateFormatStr, Locale.US)
        simpleDateFormat.parse(this)
    } catch (pe: ParseException) {
        AsdkLog.d("Date ParseException: ${pe.message}")
        // Parse failures are rethrown as an SDK exception with code PARSE, so callers never see
        // the raw ParseException.
        throw ExceptionHandler.instance.getSystemException(ExceptionCode.PARSE, ExceptionHandler.instance.getErrorDetails(pe))
    } catch (ne: NullPointerException) {
        AsdkLog.d("Date ParseException: ${ne.message}")
        throw ExceptionHandler.instance.getSystemException(ExceptionCode.NULL_VALUE, ExceptionHandler.instance.getErrorDetails(ne))
    }
}

/**
 * Extension: Converts valid date [String] to [Date].
 *
 * @return [Date]
 */
@Throws(ASDKException::class)
fun String.asdkStringToDate(): Date? {
    return try {
        // Fixed RFC 1123 style pattern, e.g. "Tue, 05 Mar 2024 10:15:30 GMT".
        val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        simpleDateFormat.parse(this)
    } catch (pe: ParseException) {
        AsdkLog.d("Date ParseException: ${pe.message}")
        throw ExceptionHandler.instance.getSystemException(ExceptionCode.PARSE, ExceptionHandler.instance.getErrorDetails(pe))
    } catch (ne: NullPointerException) {
        AsdkLog.d("Date ParseException: ${ne.message}")
        throw ExceptionHandler.instance.getSystemException(ExceptionCode.NULL_VALUE, ExceptionHandler.instance.getErrorDetails(ne))
    }
}

/**
 * Extension: Converts the [String] it was called on to a pretty JSON string if called while ASDK logging is set to debug.
 *
 * @return [String]
 */
fun String.toPrettyJsonStr(): String? {
    // Outside debug logging this always returns null, so callers must not depend on the result.
    return if (AsdkLog.isDebug) {
        try {
            val gson = GsonBuilder().setPrettyPrinting().create()
            gson.toJson(gson.fromJson(this, JsonObject::class.java))
        } catch (e: JsonSyntaxException) {
            null
        }
    } else {
        null
    }
}

/**
 * Extension: Gets [String] from a string resource id.
 *
 * @return [String]
 */
fun String.getStringFromResources(strId: Int): String? {
    // The receiver string is not used; only strId selects the text.
    return AsdkContextProvider.getContext().getString(strId)
}

/**
 * Same prefix the date parsers write before the exception message.
 */
val dateParseException: String
    get() = "Date ParseException: "

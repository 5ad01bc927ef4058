package com.valsaro.commonssdk.sessionaction

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.valsaro.commonssdk.CommonConstants
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import org.json.JSONException
import org.json.JSONObject

/**
 * File SessionAction.kt class manages the Json data and format of the tags as a JsonObject
 * properties and can be used to provide Common Session Action data to be shared across components.
 * This is a Parcelable Class.
 */
@Keep
@Parcelize
class SessionAction() : Parcelable {
    /**
     * Holds only the built entries; the Builder map is copied into it once, in the builder
     * constructor.
     */
    private val remObject = JSONObject()

    private constructor(builder: Builder) : this() {
        try {
            for (key in builder.extraActions.keys) {
                // An API response body given as text is stored as a nested JSON object when it
                // parses, so it prints as structure rather than an escaped string; text that is
                // not valid JSON is kept as the raw string.
                if (key.equals("apiResponseBody") &&
                    builder.extraActions[key] is String
                ) {
                    try {
                        val responseJSONObj = JSONObject(builder.extraActions[key].toString())
                        remObject.put(key, responseJSONObj)
                    } catch (e: JSONException) {
                        remObject.put(key, builder.extraActions[key])
                    }
                } else {
                    remObject.put(key, builder.extraActions[key])
                }
            }
        } catch (e: JSONException) {
            // A failure part way through leaves the keys already copied in place, so the object
            // may hold only some of the builder's entries.
            val msg = "Failed to create new SessionAction"
            AsdkLog.e(e, msg)
            ExceptionHandler
                .getInstance()
                .handleSystemException(e, msg)
        }
    }

    private fun toPrettyFormat(jsonString: String): String {
        val json = JsonParser.parseString(jsonString)
            .asJsonObject
        val gson = GsonBuilder().setPrettyPrinting()
            .create()
        return gson.toJson(json)
    }

    /**
     * No file descriptors are carried, so the Parcelable contract value 0 applies.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object : Parceler<SessionAction> {
        override fun SessionAction.write(parcel: Parcel, flags: Int) {
            parcel.writeString(remObject.toString())
        }

        override fun create(parcel: Parcel): SessionAction {
            val action = SessionAction()
            val saved = JSONObject(parcel.readString() ?: "{}")
            for (key in saved.keys()) {
                action.remObject.put(key, saved.get(key))
            }
            return action
        }
    }

    /**
     * Returns an empty string, not null, when the key is absent.
     */
    fun getExtraActionString(key: String?): String {
        return remObject.optString(key)
    }

    val remJSONObject: JSONObject
        /**
         * getRemJSONObject return JSONObject
         *
         * @return [JSONObject]
         */
        get() = remObject
    /**
     * Re-parses and pretty prints on every access, so cache the result if it is read repeatedly.
     */
    val remStringObject: String
        /**
         * getRemStringObject return the JSONObject as a pretty printed String
         *
         * @return [String]
         */
        get() = toPrettyFormat(remObject.toString())

    /**
     * File SessionAction.kt Builder sub class is used as a Builder to Build and create instances on the fly
     * This class provides the following methods
     */
    @Keep
    class Builder {
        var extraActions: MutableMap<String, Any> = mutableMapOf()

        /**
         * Constructs a new SessionAction with the current builder configuration.
         *
         * @return a [SessionAction] instance
         */
        fun build(): SessionAction {
            return SessionAction(this)
        }

        /**
         * Format the time in milliseconds to RFC 3339 format
         *
         * @return [String] time in RFC 3339 format
         */
        private fun getTimeStamp(timeInMillis: Long): String {
            // A new formatter is made each call because SimpleDateFormat is not thread safe; the
            // literal 'Z' is only correct because the zone is forced to UTC below, e.g. 0 becomes
            // 1970-01-01T00:00:00.000Z.
            val dateFormatter: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            AsdkLog.v("Formatted time to: " + dateFormatter.format(timeInMillis))
            return dateFormatter.format(timeInMillis)
        }

        /**
         * this method will mask all secure information of apiRequest action
         *
         * @param [innerActionJsonValue] Json Object on which the masking is to be performed
         * @return [Unit]
         */
        private fun maskSecureInfo(innerActionJsonValue: JSONObject) {
            // Only keys at the top level of the given object are replaced; matching keys inside
            // nested objects are left unmasked, and the caller's object is changed in place.
            for (i in CommonConstants.remMaskedKeySet) {
                if (innerActionJsonValue.has(i)) {
                    innerActionJsonValue.put(i, "*****")
                }
            }
        }

        /**
         * Add crash error information
         *
         * @param [throwable] Is an Exception to be recorded when the app crashed
         * @param [endTime] End time of the operation in milliseconds
         * @return [Builder]
         */
        fun addCrashAction(
            throwable: Throwable?,
            endTime: Long?
        ): Builder {
            if (throwable == null) {
                return this
            }
            // The stack trace is Base64 encoded without line breaks so it fits in one JSON string
            // value.
            val crashStackTrace: String =
                Base64.encodeToString(
                    Log.getStackTraceString(throwable).toByteArray(StandardCharsets.UTF_8),
                    Base64.NO_WRAP
                )
            // The error code is recorded only for ASDKException; other throwables add no
            // apiErrorCode entry.
            if (throwable is ASDKException) {
                extraActions["apiErrorCode"] = throwable.code
            }
            extraActions["actionName"] = "tmoid_android_crash"
            throwable.message?.let { extraActions["crashReason"] = it }
            extraActions["crashName"] = throwable.javaClass.simpleName
            extraActions["crashCallStackTrace"] = crashStackTrace
            // A null or zero endTime records no apiEndTime.
            return addTimestamp("apiEndTime", endTime)
        }

        /**
         * Check if the extraActions contains entry for key
         *
         * @param [key] The key for which the data has to be checked
         * @return [Boolean]
         */
        fun isAvailable(key: String): Boolean {
            return extraActions.containsKey(key)
        }

        /**
         * Add the action data in key-value pair to the extraActions field
         *
         * @param [actions] Vararg key value pairs of information to be added to the Builder object which is pre part of the current Session
         * @return [Builder]
         */
        fun addExtraAction(vararg actions: Pair<String, String>): Builder {
            for (action in actions) {
                // A repeated key overwrites the earlier value, the last pair winning.
                extraActions[action.first] = action.second
            }
            return this
        }

        /**
         * Add extra action with inner action to extra actions in builder
         *
         * @param [actionName] Action Name
         * @param [innerActionName] Action Name of the inner connected with the Action
         * @param [innerActionValue] Value of the inner connected with the Action
         * @return [Builder]
         */
        @Throws(ASDKException::class)
        fun addExtraActionWithInnerAction(
            actionName: String,
            innerActionName: String,
            innerActionValue: String?
        ): Builder {
            // Null or empty values are ignored, leaving any existing entry untouched.
            if (innerActionValue != null && innerActionValue.isNotEmpty()) {
                val innerActionJsonValue: JSONObject
                if (extraActions.containsKey(actionName) &&
                    extraActions[actionName] is JSONObject
                ) {
                    innerActionJsonValue = extraActions[actionName] as JSONObject
                } else if (extraActions.containsKey(actionName)) {
                    return this
                } else {
                    innerActionJsonValue = JSONObject()
                }
                try {
                    innerActionJsonValue.put(innerActionName, innerActionValue)
                } catch (jsonException: JSONException) {
                    ExceptionHandler
                        .getInstance()
                        .handleSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(jsonException))
                }
                // Stored back even for an existing object, which is harmless and also covers the
                // newly created one.
                extraActions[actionName] = innerActionJsonValue
            }
            return this
        }

        /**
         * Add extra action with inner[JSONObject] action to extra actions in builder
         *
         * @param [actionName] Action Name
         * @param [innerActionName] Action Name of the inner connected with the Action
         * @param [innerActionJsonValue] Value of the inner connected with the Action
         * @return [Builder]
         */
        fun addExtraActionWithJsonInnerAction(
            actionName: String,
            innerActionName: String,
            innerActionJsonValue: JSONObject?
        ): Builder {
            if (innerActionJsonValue == null) {
                return this
            }
            // Masking happens before the object is stored, and it mutates the object the caller
            // passed in.
            if (actionName == "apiRequest") {
                maskSecureInfo(innerActionJsonValue)
            }
            var remJsonValue: JSONObject
            if (extraActions.containsKey(actionName) &&
                extraActions[actionName] is JSONObject
            ) {
                remJsonValue = extraActions[actionName] as JSONObject
            } else if (extraActions.containsKey(actionName)) {
                return this
            } else {
                remJsonValue = JSONObject()
            }
            try {
                remJsonValue.put(innerActionName, innerActionJsonValue)
            } catch (jsonException: JSONException) {
                ExceptionHandler
                    .getInstance()
                    .handleCustomException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(jsonException))
            }
            extraActions[actionName] = remJsonValue
            return this
        }

        /**
         * Create the in RFC 3339 format and add to extra actions in builder
         *
         * @param [actionName] [String] Action name
         * @param [timeInMillis] [Long] Timestamp in milliseconds
         * @return [Builder] the updated instance of builder
         */
        fun addTimestamp(
            actionName: String,
            timeInMillis: Long?
        ): Builder {
            if (timeInMillis != null) {
                // Zero is treated as "no time" and skipped, so the epoch itself can never be
                // recorded.
                if (timeInMillis != 0L) {
                    extraActions[actionName] = getTimeStamp(timeInMillis)
                }
            }
            return this
        }

        /**
         * getExtraActionValue
         *
         * @param [actionName] [String] Action name
         * @return [Any] the value against the actionName from the extra Actions
         */
        fun getExtraActionValue(actionName: String): Any? {
            return extraActions[actionName]
        }
    }
}

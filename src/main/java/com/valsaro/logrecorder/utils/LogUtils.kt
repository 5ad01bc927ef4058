/*
 * Turns logging calls into LogsDataEntity records and renders stored records as delimited text
 * lines or kotlinx JSON objects. getNewLogData stamps a message, for instance one from
 * getFormattedMessage, with a level name and the current Date. formatLogLine and the two JSON
 * builders then read that entity's fields. No state is held, so results depend only on the
 * arguments, Config and, for the reflective check, the host app's BuildConfig.
 */
package com.valsaro.logrecorder.utils

import android.content.Context
import android.util.Log
import com.valsaro.logrecorder.constants.Config
import com.valsaro.logrecorder.constants.DelimiterType
import com.valsaro.logrecorder.room.LogsDataEntity
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class LogUtils {

    /**
     * Gets a BuildConfig value using Java reflection
     * @param context Application context
     * @param fieldName Name of the field to get
     * @return Field value as Any, or null if not found or error occurred
     */
    fun getBuildConfigValue(context: Context, fieldName: String): Any? {
        return try {
            // The package name comes from a build_config_package string resource. Without that
            // resource, getIdentifier returns 0, getString throws, and the catch yields null.
            val buildConfigPackage = context.getString(
                context.resources.getIdentifier(
                    "build_config_package",
                    "string",
                    context.packageName
                )
            )

            val buildConfigClass = Class.forName("$buildConfigPackage.BuildConfig")
            val field = buildConfigClass.getField(fieldName)
            field.get(null)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps Log constants 2 to 7 to lowercase names; any other value, e.g. 0, gives "unknown".
     */
    fun getPriorityName(priority: Int): String = when (priority) {
        Log.VERBOSE -> "verbose"
        Log.DEBUG -> "debug"
        Log.INFO -> "info"
        Log.WARN -> "warn"
        Log.ERROR -> "error"
        Log.ASSERT -> "assert"
        else -> "unknown"
    }

    /**
     * Fields go in a fixed order: date, package and logger, level, code location, event. The date
     * always appears, and a null one prints as "null". A null level or event is dropped because
     * wrapWithDelimiter returns "". E.g. BRACKET gives "[date][info][hi]" and CSV gives
     * "date,info,hi,".
     */
    fun formatLogLine(
        log: LogsDataEntity, delimiterType: DelimiterType
    ): String {
        var logLine = ""
        // date field
        logLine += wrapWithDelimiter(
            log.dateModified.toString(),
            delimiterType
        )

        // package field
        if (!log.packageName.isNullOrBlank() || !log.loggerName.isNullOrBlank()) {
            // One non-blank part is enough, so the other may print as "null", e.g. "app | null";
            // the code field below follows the same rule.
            logLine += wrapWithDelimiter(
                "${log.packageName} | ${log.loggerName}", delimiterType
            )
        }

        // level field
        logLine += wrapWithDelimiter(
            log.logLevel, delimiterType
        )

        // code field
        if (!log.fileName.isNullOrBlank() || !log.functionName.isNullOrBlank() || !log.lineNumber.isNullOrBlank()) {
            logLine += wrapWithDelimiter(
                "${log.fileName} ${log.functionName} ${log.lineNumber}",
                delimiterType
            )
        }

        // event field
        logLine += wrapWithDelimiter(
            log.event, delimiterType
        )

        return logLine
    }

    /**
     * Returns true if any configured variant, uppercased, names a BuildConfig field holding true,
     * e.g. "debug" reads DEBUG. Missing fields are skipped, but a non-Boolean field makes the cast
     * throw.
     */
    fun canLogOnCurrentBuildUsingReflection(context: Context): Boolean {
        Config.buildVariants.forEach {
            val field = getBuildConfigValue(context, it.uppercase())
            if (field != null && field as Boolean) return true
        }
        return false
    }

    /**
     * Checks only the configured names, not the running build: it returns true once an entry,
     * trimmed and lowercased, equals "release". E.g. ["Debug", " Release"] gives true and
     * ["debug"] gives false.
     */
    fun canLogOnCurrentBuildVariant(): Boolean {
        Config.buildVariants.forEach {
            // return@forEach just moves on to the next entry.
            when (it.trim().lowercase()) {
                "debug" -> return@forEach
                "release" -> return true
                else -> {
                    GenUtils.printLogD("BuildVariant $it not known to LoggerSDK yet. ")
                }
            }
        }
        return false
    }

    /**
     * Null becomes "" so optional fields can be appended unconditionally; CSV leaves a trailing
     * comma after the last field too.
     */
    fun wrapWithDelimiter(str: String?, delimiterType: DelimiterType): String {
        if (str == null) return ""
        return when (delimiterType) {
            DelimiterType.BRACKET -> "[$str]"
            DelimiterType.CSV -> "$str,"
        }
    }

    /**
     * Uses the default locale: "%d items" with [3] gives "3 items". Too few args throws, which
     * getFormattedMessage catches.
     */
    fun formatMessage(message: String, args: Array<out Any?>): String {
        return String.format(message, *args)
    }

    fun stackTraceToString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * The index goes at top level and everything else under "event"; null entity strings become
     * JSON null. Custom keys are added last, so a key such as "event" replaces the built-in value.
     */
    fun getBuiltSplunkLog(
        logEntity: LogsDataEntity,
        osVersion: String,
        appName: String,
        appVersion: String,
        appVersionName: String,
        deviceId: String,
        deviceModel: String,
        deviceName: String,
        deviceTimeZone: String,
    ): JsonObject {
        return buildJsonObject {
            put("index", Config.splunkSettings.index)
            putJsonObject("event") {
                put("OSVersion", osVersion)
                put("appName", appName)
                put("appTimeStamp", "${logEntity.dateModified ?: Date()}")
                put("appVersion", appVersion)
                put("appVersionName", appVersionName)
                put("codeFile", logEntity.fileName)
                put("codeFunction", logEntity.functionName)
                put("codeLine", logEntity.lineNumber)
                put("event", logEntity.event)
                put("deviceId", deviceId)
                put("deviceModel", deviceModel)
                put("deviceName", deviceName)
                put("deviceTimeZone", deviceTimeZone)
                put("logLevel", logEntity.logLevel)
                put("logType", logEntity.loggerName)
                put("loggerName", logEntity.loggerName)
                put("moduleName", logEntity.packageName)

                // Values must be Int, Long, Double, String or a JsonElement; a Boolean or Float
                // fails the cast.
                logEntity.customLogData.forEach { (key, value) ->
                    when (value) {
                        is Int -> put(key, value)
                        is Long -> put(key, value)
                        is Double -> put(key, value)
                        is String -> put(key, value)
                        else -> put(key, value as JsonElement)
                    }
                }
            }
        }
    }

    /**
     * getConsoleLog and getFileLog both return formatLogLine's result unchanged, so the two
     * outputs match.
     */
    fun getConsoleLog(
        log: LogsDataEntity,
        delimiterType: DelimiterType
    ) = formatLogLine(log, delimiterType)

    fun getFileLog(
        log: LogsDataEntity,
        delimiterType: DelimiterType
    ) = formatLogLine(log, delimiterType)

    /**
     * Without a message, returns t's stack trace, or null if t is null too. With a message,
     * formats it only when args exist, then appends a newline and the trace if t is set; "%s
     * failed" with ["save"] gives "save failed".
     */
    fun getFormattedMessage(t: Throwable?, message: String?, vararg args: Any?): String? {
        var strMsg: String? = null
        try {
            // This return leaves the method with null and skips the assignment.
            strMsg = if (message.isNullOrEmpty()) {
                // If t is null and message is empty, nothing to log
                t?.let { stackTraceToString(it) } ?: return null
            } else {
                // With no args the message is logged as it is.
                val argList = if (args.isNotEmpty()) {
                    formatMessage(message!!, args)
                } else message
                t?.let { "$argList\n${stackTraceToString(it)}" } ?: argList
            }
        } catch (e: Exception) {
            // Any failure, such as a bad format string, falls back to the raw message, or else to
            // t.message.
            strMsg = message ?: t?.message
        }
        return strMsg
    }

    /**
     * priority becomes a level name through getPriorityName, and a null customLogData becomes an
     * empty map so the JSON builders can iterate it directly.
     */
    fun getNewLogData(packageName: String?, loggerId: String?, loggerName: String?, priority: Int, tag: String?, message: String?, fileName: String?, functionName: String?, lineNumber: String?, customLogData: Map<String, Any>?): LogsDataEntity {
        return LogsDataEntity(
            packageName = packageName,
            loggerId = loggerId,
            loggerName = loggerName,
            logLevel = getPriorityName(priority),
            tag = tag,
            event = message,
            fileName = fileName,
            functionName = functionName,
            lineNumber = lineNumber,
            customLogData = customLogData ?: emptyMap(),
            dateModified = Date()
        )
    }

    /**
     * Integer division truncates: 1,572,864 bytes gives 1, and anything below 1,048,576 gives 0.
     */
    fun getSizeInMb(sizeInBytes: Int): Int {
        return sizeInBytes / (1024 * 1024)
    }

    /**
     * Unlike getBuiltSplunkLog, this has no index, omits null fields rather than writing them as
     * null, and includes tag.
     */
    fun getSplunkLogLine(logEntity: LogsDataEntity): String {
        return buildJsonObject {
            putJsonObject("event") {
                logEntity.event?.let { put("event", it) }
                // A missing date falls back to the current epoch milliseconds, unlike the
                // Date.toString form used otherwise.
                put("appTimeStamp", logEntity.dateModified?.toString() ?: "${Date().time}")
                logEntity.logLevel?.let { put("logLevel", it) }
                logEntity.packageName?.let { put("packageName", it) }
                logEntity.fileName?.let { put("codeFile", it) }
                logEntity.functionName?.let { put("codeFunction", it) }
                logEntity.lineNumber?.let { put("codeLine", it) }
                logEntity.tag?.let { put("tag", it) }
                logEntity.customLogData.forEach { (key, value) ->
                    when (value) {
                        is Int -> put(key, value)
                        is Long -> put(key, value)
                        is Double -> put(key, value)
                        is String -> put(key, value)
                        else -> put(key, value as JsonElement)
                    }
                }
            }
        }.toString()
    }
}

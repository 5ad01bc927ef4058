/*
 * Writes log text through Log.println, dropping any priority below level, with an Android tag
 * naming the calling class, method, line and thread. Each public method puts the logTag prefix
 * before the message and calls printLog. printLog builds the caller tag by walking the current
 * thread's stack past the logger's own frames. It then splits the text with Strings.splitEqually
 * at 3940 and prints each piece under that same tag.
 */
package com.valsaro.sdk.android.utils.logger

import android.util.Log
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.string.Strings
import java.util.Locale

class SelfLogger(private val loggerTag: String?) : Logger() {

    /**
     * Frames whose class name contains this class's simple name count as logger frames. The first
     * frame after them is taken as the caller.
     */
    var loggerClass = SelfLogger::class.java
    /**
     * Compared against the android.util.Log priority constants; VERBOSE is the lowest, so the
     * default lets every level through.
     */
    var level: Int = VERBOSE
    /**
     * Set only after a walk that found no caller; once set, later calls index the stack at it
     * instead of walking again.
     */
    private var stackIndex: Int? = null

    private fun findCallingStackTraceElement(): StackTraceElement {
        if (stackIndex != null) {
            return Thread.currentThread().stackTrace[stackIndex!!]
        }
        var i = 0
        var isTMOLogFound = false
        for (stackTraceElement in Thread.currentThread().stackTrace) {
            // A substring match, so nested classes such as SelfLogger$X count as logger frames as
            // well.
            val isCurrentTMOLog = stackTraceElement.className.contains(loggerClass.simpleName)
            isTMOLogFound = isTMOLogFound || isCurrentTMOLog

            // Frames before the first logger frame, such as Thread.getStackTrace, are skipped
            // because isTMOLogFound is still false.
            if (isTMOLogFound && !isCurrentTMOLog) {
                return stackTraceElement
            }
            i++
        }
        stackIndex = i
        // Fallback when no caller outside the logger class is found.
        return StackTraceElement(TmoLog::class.java.name, "getCallingStackTraceElement", null, -1)
    }

    private fun buildCallerTag(): String {
        // Any exception while reading the stack yields an empty tag, so the message is still
        // printed.
        return try {
            val callerElement = findCallingStackTraceElement()
            var callerClassName = callerElement.className
            // Drops the package: "com.example.Foo" becomes "Foo".
            val lastIndex = callerClassName.lastIndexOf('.')
            if (lastIndex != -1) {
                callerClassName = callerClassName.substring(lastIndex + 1)
            }

            // Example result: "TMO:Foo.bar:42:main ".
            String.format(Locale.US, "%s:%s.%s:%d:%s ", "TMO",
                    callerClassName, callerElement.methodName, callerElement.lineNumber,
                    Thread.currentThread().name)
        } catch (e: Exception) {
            ""
        }
    }

    private fun printLog(priority: Int, msg: String, vararg args: Any?) {
        if (priority < level) {
            return
        }

        var formattedMsg = msg
        // Formatting only when args are given keeps a literal '%' in plain messages from reaching
        // String.format.
        if (args.isNotEmpty()) {
            formattedMsg = String.format(msg, *args)
        }
        val callerTag = buildCallerTag()
        // Every piece shares the one callerTag computed above.
        val subStrings = Strings.splitEqually(formattedMsg, 3940)

        for (subString in subStrings) {
            Log.println(priority, callerTag, subString)
        }
    }

    override fun v(msg: String) {
        printLog(VERBOSE, "${logTag(loggerTag)} $msg")
    }

    override fun v(msgTag: String, msg: String) {
        printLog(VERBOSE, "${logTag(loggerTag, msgTag)} $msg")
    }

    override fun i(msg: String) {
        printLog(INFO, "${logTag(loggerTag)} $msg")
    }

    override fun i(msgTag: String, msg: String) {
        printLog(INFO, "${logTag(loggerTag, msgTag)} $msg")
    }

    override fun d(msg: String) {
        printLog(DEBUG, "${logTag(loggerTag)} $msg")
    }

    override fun d(msgTag: String, msg: String) {
        printLog(DEBUG, "${logTag(loggerTag, msgTag)} $msg")
    }

    override fun e(msg: String) {
        printLog(ERROR, "${logTag(loggerTag)} $msg")
    }

    override fun e(msgTag: String, msg: String) {
        printLog(ERROR, "${logTag(loggerTag, msgTag)} $msg")
    }

    override fun w(msg: String) {
        printLog(WARN, "${logTag(loggerTag)} $msg")
    }

    override fun w(msgTag: String, msg: String) {
        printLog(WARN, "${logTag(loggerTag, msgTag)} $msg")
    }
}

/*
 * Timber tree that admits an entry only when its tag and calling class pass LogFilters. It sends
 * admitted entries to Logcat and, when enabled, to a rolling file, and builds tags through its
 * TagBuilder. Setting tag keeps the builder in sync, and a subTag set before logging lasts for the
 * next entry only.
 */
package com.valsaro.payment.capture.log

import java.util.logging.Level
import timber.log.Timber

/**
 * Internal class that Timber log interface uses internally to do the logging
 * when a new instance is planted
 *
 * @param tag           a string to be prefixed on all log entries
 * @param filters       excludes and includes for class and tags, default behavior is include all
 */

class Shrub
constructor(
    tag: String,
    var filters: LogFilters = LogFilters(),
    var tagBuilder: TagBuilder = TagBuilder(tag)
) : Timber.DebugTree() {

    private var fileLogger: RollingFileLogger? = null

    var tag: String = tag
        set(value) {
            field = value
            tagBuilder.tag = value
        }

    var subTag: String? = null

    var stackIndex = 4

    init {
        // Needed because a caller-supplied tagBuilder may carry a different tag.
        tagBuilder.tag = tag
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Only a null tag or one starting with this tree's prefix is considered; e.g. with prefix
        // "TMO", "PAY:x" is rejected.
        if (tag == null || tagBuilder.startsWith(tag)) {
            if (filters.shouldExcludeTag(tag)) return false
            if (!filters.shouldIncludeTag(tag)) return false

            val stack = Thread.currentThread().stackTrace
            // Class filtering uses the frame at depth 8, and a shallower stack skips the class
            // checks.
            val stackElement = if (stack.size > 8) stack[8] else null

            if (stackElement != null) {
                if (filters.shouldExcludeClassName(stackElement.className)) return false
                if (!filters.shouldIncludeClassName(stackElement.className)) return false
            }
            return super.isLoggable(tag, priority)
        }
        return false
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
        // File lines are tag, delimiter, a space and the message, e.g. "TMO:Pay: hi".
        fileLogger?.logger?.log(Level.ALL, "${tag}${tagBuilder.delimiter} $message")
        subTag = null
    }

    fun disableFileLogging() {
        fileLogger = null
    }

    fun enableFileLogging(logFilePath: String, fileSizeBytes: Int, numFiles: Int) {
        fileLogger = RollingFileLogger(logFilePath, fileSizeBytes, numFiles)
    }

    fun tag(): String {
        val stackTrace = Thread.currentThread().stackTrace
        // stackIndex selects the caller frame, 4 by default; if the stack is shorter, the tag
        // omits caller details.
        val source = if (stackTrace.size > stackIndex) stackTrace[stackIndex] else null
        return tagBuilder.build(subTag, source)
    }

    override fun toString(): String {
        return "Shrub(tag='$tag', subTag=$subTag)"
    }

    companion object {
        const val STACK_INDEX_TIMBER = 4
        const val STACK_INDEX_TMO_LOG = STACK_INDEX_TIMBER + 1
    }

}

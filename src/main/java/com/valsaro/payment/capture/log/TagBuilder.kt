/*
 * Assembles log tags from a base tag, an optional subTag and parts of a caller's stack frame,
 * joined by the delimiter, and tests other tags against that prefix. Each frame part can be
 * switched off through its flag.
 */
package com.valsaro.payment.capture.log

import androidx.annotation.VisibleForTesting

class TagBuilder
constructor(
    var tag: String = "TMO",
    val useShortClassname: Boolean = true,
    val useMethodName: Boolean = true,
    val useLineNumber: Boolean = true,
    val useThreadName: Boolean = true,
    val delimiter: String = ":"
) {

    // One-shot switch: the next build returns only the base tag and clears the switch.
    var isMinify: Boolean = false

    fun build(subTag: String? = null, stackTraceElement: StackTraceElement? = null): String {

        val sb = StringBuilder()
        sb.append(tag)

        if (isMinify) {
            isMinify = false
        } else {
            if (subTag != null) {
                sb.append(delimiter)
                sb.append(subTag)
            }

            if (stackTraceElement != null) {

                if (useShortClassname) {
                    sb.append(delimiter)
                    sb.append(getShortClassName(stackTraceElement.className))
                }

                if (useMethodName) {
                    sb.append(delimiter)
                    sb.append(stackTraceElement.methodName)
                }

                if (useLineNumber) {
                    sb.append(delimiter)
                    sb.append(stackTraceElement.lineNumber)
                }

                if (useThreadName) {
                    sb.append(delimiter)
                    // Uses the thread running build, not one recorded in the frame.
                    sb.append(Thread.currentThread().name)
                }

            }
        }

        return sb.toString()
    }

    @VisibleForTesting
    fun getShortClassName(className: String): String {
        var shortName = className
        val classNameStart = shortName.lastIndexOf('.')
        if (classNameStart != -1) {
            shortName = shortName.substring(classNameStart + 1)
            val anonymousClassStart = shortName.indexOf('$')
            if (anonymousClassStart != -1) {
                shortName = shortName.substring(0, anonymousClassStart)
            }
        }
        return shortName
    }

    fun startsWith(testTag: String, subTag: String? = null): Boolean {
        var prefix = tag
        if (subTag != null) {
            // With tag "TMO" and subTag "Pay", the prefix becomes "TMO:Pay".
            prefix += "${delimiter}${subTag}"
        }
        return testTag.startsWith(prefix)
    }

}

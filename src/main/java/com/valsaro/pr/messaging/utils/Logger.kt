/*
 * Logging contract with five levels, each with and without a message tag; logTag builds the tag
 * string that implementations hand to the platform log.
 */
package com.valsaro.pr.messaging.utils

abstract class Logger {

    abstract fun v(msg: String)

    abstract fun i(msg: String)

    abstract fun w(msg: String)

    abstract fun d(msg: String)

    abstract fun e(msg: String)

    abstract fun v(msgTag: String, msg: String)

    abstract fun i(msgTag: String, msg: String)

    abstract fun w(msgTag: String, msg: String)

    abstract fun d(msgTag: String, msg: String)

    abstract fun e(msgTag: String, msg: String)

    /**
     * Example: (null, null) gives an empty tag, (null, "net") gives #net, ("Pay", "net") gives
     * <<Pay>> #net, and ("Pay", null) gives <<Pay>> followed by a trailing space.
     */
    fun logTag(loggerTag: String?, msgTag: String? = null) =
        if (loggerTag == null) msgTag?.let { "#$it" }.orEmpty()
        else "<<$loggerTag>> ${msgTag?.let { "#$it" }.orEmpty()}"
}

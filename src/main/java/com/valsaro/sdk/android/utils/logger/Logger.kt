/*
 * Declares five levels, each with an untagged and a tagged form, and builds the shared log prefix
 * from an optional logger tag and message tag.
 */
package com.valsaro.sdk.android.utils.logger

abstract class Logger {

    abstract fun v(msg: String)
    abstract fun v(msgTag: String, msg: String)

    abstract fun i(msg: String)
    abstract fun i(msgTag: String, msg: String)

    abstract fun d(msg: String)
    abstract fun d(msgTag: String, msg: String)

    abstract fun e(msg: String)
    abstract fun e(msgTag: String, msg: String)

    abstract fun w(msg: String)
    abstract fun w(msgTag: String, msg: String)

    private fun formatMsgTag(msgTag: String?): String = if(msgTag == null) "" else "#${msgTag}"
    /**
     * Example: logTag("Net", "auth") gives "<<Net>> #auth"; with both null the result is an empty
     * string.
     */
    protected fun logTag(loggerTag: String?, msgTag: String? = null) =
            if(loggerTag == null)"${formatMsgTag(msgTag)}" else "<<$loggerTag>> ${formatMsgTag(msgTag)}"
}

/*
 * Base exception carrying a string error code alongside message and cause, with helpers that
 * render them as text. The secondary constructors fall back to TMO_UNKNOWN_ERROR's code when none
 * is given and to an empty message when the message is null, except the throwable-only
 * constructor, which uses a fixed message.
 */
package com.valsaro.exceptionhandlersdk.exception

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.PrintWriter
import java.io.StringWriter

@Keep
open class ASDKException : Exception {
    val code: String
    /**
     * Overrides Throwable's message as a mutable property, so it can be changed after construction
     * and getException prints the current value.
     */
    final override var message: String?
    @SerializedName("Cause")
    final override val cause: Throwable?

    constructor(code: String, message: String?, cause: Throwable?) {
        this.code = code
        this.message = message
        this.cause = cause
    }

    constructor(throwable: Throwable?) : this(ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, "ASDK detected unexpected error", throwable)
    constructor(errorCode: String?, message: String?) : this(errorCode ?: ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message ?: "", null)
    constructor(message: String?) : this(ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message ?: "")
    constructor(message: String?, cause: Throwable?) : this(ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message ?: "", cause)

    fun getException(): String {
        val exceptionBuilder = StringBuilder()
        // Builds a labelled block of code, description and full stack trace; trimIndent drops the
        // blank first and last lines and the smallest indentation shared by the non-blank lines,
        // which the stack-trace lines limit.
        exceptionBuilder.append("\n ").append("          Error Code = ").append(this.code).append(" ").append("\n").append(" ").append("          Error Description = ").append(this.message).append("\n").append(" ").append("          Exception = ").append(getStacktrace(this)).append("\n").append(" ").append("          ")
        return exceptionBuilder.toString().trimIndent()
    }

    fun getStacktrace(throwable: Throwable): String {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }
}

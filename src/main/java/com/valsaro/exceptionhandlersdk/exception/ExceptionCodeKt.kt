/*
 * Renders any Throwable's printed stack trace, with its causes, into a String through an in-memory
 * writer with a 256-character initial buffer.
 */
@file:JvmName("ExceptionCodeKt")

package com.valsaro.exceptionhandlersdk.exception

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.dumpStackTraceToString(): String {
    val stringWriter = StringWriter(256)
    val printWriter = PrintWriter(stringWriter)
    printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
}

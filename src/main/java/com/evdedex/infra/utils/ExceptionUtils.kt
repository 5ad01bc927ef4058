package com.evdedex.infra.utils

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Exception helpers of the log.
 */
object ExceptionUtils {

    /**
     * The stack trace as printed by printStackTrace, causes included.
     */
    fun getStringStackTrace(throwable: Throwable): String {
        val writer = StringWriter()
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        return writer.toString()
    }
}

/*
 * Log entry holding level, tag, message, optional exception and creation time, rendered as one
 * text line.
 */
package com.evdedex.infra.log

import android.text.format.DateFormat
import com.evdedex.infra.utils.ExceptionUtils
import java.text.SimpleDateFormat
import java.util.Locale

data class LogLine(
    val level: LogLevel,
    val tag: String,
    val message: String,
    val exception: Throwable? = null
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copy gets a fresh timestamp.
     */
    val time = System.currentTimeMillis()

    override fun toString(): String {
        val stackTrace = exception?.let { ExceptionUtils.getStringStackTrace(it) } ?: ""
        val date = try {
            DateFormat.format("yyyy-MM-dd kk:mm:ss.SSS", time)
        } catch (e: NoClassDefFoundError) {
            SimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS", Locale.US).format(time)
        }

        return "$date [${level.abbreviation}] [${tag}] ${message}${stackTrace}"
    }
}

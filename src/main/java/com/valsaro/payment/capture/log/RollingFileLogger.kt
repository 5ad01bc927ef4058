/*
 * Wraps a java.util.logging Logger that writes formatted lines to a rotating set of files.
 * Construction attaches a FileHandler using the nested formatter, stops forwarding to parent
 * handlers and accepts every level. The formatter turns each record into one timestamped line.
 */
package com.valsaro.payment.capture.log

import androidx.annotation.VisibleForTesting
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * An instance of a java.util.logging.Logger that writes to rolling files. Instances of this class
 * are used by [Shrub].
 */

class RollingFileLogger(logFilePath: String, fileSizeBytes: Int, numFiles: Int) {
    val logger: Logger

    init {
        // getLogger returns the same named instance on every call, so each construction adds
        // another handler to that one shared logger.
        logger = Logger.getLogger(TmoLog::class.java.name)
        try {
            // Appends to existing files and rotates across numFiles files once the current one
            // reaches fileSizeBytes.
            val fileHandler = FileHandler(logFilePath, fileSizeBytes, numFiles, true)
            fileHandler.formatter = LogFileFormatter()
            logger.addHandler(fileHandler)
            logger.useParentHandlers = false
            logger.level = Level.ALL
        } catch (e: IOException) {
            logger.warning("Failed to initialize logger handler. $e")
        }
    }

    @VisibleForTesting
    internal class LogFileFormatter : Formatter() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        /**
         * A null record yields an empty string; otherwise the line is the record time in
         * default-locale millisecond format, a space, the message and a newline.
         */
        override fun format(record: LogRecord?): String {
            if (record == null) return ""
            val date = Date(record.millis)
            return "${dateFormat.format(date)} ${record.message}\n"
        }
    }
}

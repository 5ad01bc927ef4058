package com.valsaro.pr.androidcommon.log

import android.content.Context
import com.valsaro.pr.androidcommon.string.Strings
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws

/**
 * Logs messages to a text file. All loggers share one queue and one
 * worker thread that writes the queued messages to their files.
 */
class TmoFileLogger(context: Context?, fileName: String) : Runnable {
    /**
     * Null when the file could not be opened; appendStringToFile then silently drops lines.
     */
    private var writer: Writer? = null
    var isAddPrefix = true

    private var file: File? = null
    private var fileName: String? = null

    /**
     * @param context to get access to directory for file and creating File
     * @param fileName the file name, created in the context's external cache directory
     */
    init {
        file = createLogFile(context, fileName)
        this.fileName = fileName
    }

    fun createLogFile(context: Context?, fileName: String): File? {
        var errorMessage: String? = null
        if (context != null) {
            // externalCacheDir may be null, in which case File resolves the name against the
            // current directory.
            file = File(context.externalCacheDir, fileName)
            try {
                val res = file!!.createNewFile()
                // Opened in append mode, so an existing file keeps its earlier lines.
                writer = BufferedWriter(FileWriter(file, true), 8192)
                CommonSdkLog.d("Log creation result: $res")
            } catch (e: IOException) {
                errorMessage = "Cannot create log file: " + e.localizedMessage
            }
        } else {
            errorMessage = "Context not set!"
        }
        if (errorMessage != null) {
            CommonSdkLog.e(errorMessage)
        }
        return file
    }

    /**
     * Messages are only queued here; the worker thread performs the write. A message is dropped
     * once 300 entries are pending.
     */
    fun appendString(aString: String?) {
        if (aString != null && inputQueue != null) {
            val logEntry = LogEntry()
            logEntry.owner = this
            logEntry.message = aString
            inputQueue!!.offer(logEntry)
        }
    }

    /**
     * Appends passed `str` to file, optionally prefixed with a timestamp.
     * @param str the line to write
     */
    fun appendStringToFile(str: String?) {
        if (writer != null && str != null && str.isNotEmpty()) {
            try {
                if (isAddPrefix) {
                    val currentTimeInMillis = System.currentTimeMillis()
                    // The format pattern ends in a space, giving lines like "14:05:09-03.02.24
                    // message".
                    writer!!.write(timestampFormat.format(Date(currentTimeInMillis)) + str)
                } else {
                    writer!!.write(str)
                }
                writer!!.write("\n")
                // Flushed on every line, so the 8192-char buffer only batches the pieces of a
                // single line.
                writer!!.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun closeWriter() {
        try {
            writer?.flush()
            writer?.close()
            file = null
            // Removing by file name also drops a newer logger registered under the same name.
            loggers!!.remove(fileName)
        } catch (e: IOException) {
            // fixme Think about a logger solution to handle error on logging errors?
        }
    }

    fun deleteFile() {
        if (file != null) {
            if (file!!.exists()) {
                try {
                    // Assumes the writer was opened; a null writer throws here and is reported as
                    // a failed delete.
                    writer!!.close()
                    file!!.delete()
                    file = null
                    val deletedFile = fileName
                    fileName = null
                    CommonSdkLog.d("Deleted file: $deletedFile")
                } catch (e: Exception) {
                    CommonSdkLog.e("Failed to delete file: $fileName")
                }
            } else {
                CommonSdkLog.d("file does not exist no need to delete.")
            }
        } else {
            CommonSdkLog.e("Context not set!")
        }
        return
    }

    fun flushWriter() {
        try {
            writer?.flush()
        } catch (e: IOException) {
            // fixme Think about a logger solution to handle error on logging errors?
        }
    }

    /**
     * Delete, flush and terminate travel through the same queue as log lines, so they take effect
     * after every line queued before them.
     */
    fun deleteLogFile() {
        val logEntry = LogEntry()
        logEntry.owner = this
        logEntry.message = deleteAction
        if (inputQueue != null) {
            inputQueue!!.add(logEntry)
        }
    }

    fun flush() {
        val logEntry = LogEntry()
        logEntry.owner = this
        logEntry.message = flushAction
        if (inputQueue != null) {
            inputQueue!!.add(logEntry)
        }
    }

    /**
     * Internal data structure
     */
    inner class LogEntry {
        var owner: TmoFileLogger? = null
        var message: String? = null
    }

    /**
     * Runs on the one worker thread started with the first logger and serves every logger's
     * entries.
     */
    override fun run() {
        if (fileName != null) {
            Thread.currentThread().name = fileName
        } else {
            Thread.currentThread().name = TmoFileLogger::class.java.simpleName + threadCounter++
        }
        running = true
        try {
            while (running) {
                try {
                    val logEntry: LogEntry = inputQueue!!.take()
                    val owner: TmoFileLogger? = logEntry.owner
                    val message: String? = logEntry.message
                    // Control actions are matched by message text, so logging a string equal to
                    // one of the action names triggers that action instead of writing it.
                    when (message) {
                        terminateAction -> {
                            owner!!.closeWriter()
                        }
                        flushAction -> {
                            owner!!.flushWriter()
                        }
                        deleteAction -> {
                            owner!!.deleteFile()
                        }
                        else -> {
                            owner!!.appendStringToFile(message)
                        }
                    }
                } catch (e: InterruptedException) {
                    TmoLog.w(e)
                }
            }
        } finally {
            try {
                for (logger in loggers!!.values) {
                    // Closing stops at the first IOException, leaving later writers open.
                    logger.writer?.close()
                }
            } catch (e: IOException) {
                CommonSdkLog.e("Error closging file.")
            }
        }
    }

    /**
     * Closes this logger's writer and unregisters it; the worker thread keeps running for the
     * other loggers.
     */
    fun terminate() {
        val logEntry = LogEntry()
        logEntry.owner = this
        logEntry.message = terminateAction
        if (inputQueue != null) {
            inputQueue!!.add(logEntry)
        }
    }

    companion object {
        private var instance: TmoFileLogger? = null
        private var running = false
        private var threadCounter = 0
        /**
         * Action strings are built from the class name so ordinary log text is unlikely to collide
         * with them.
         */
        private val terminateAction = "com.valsaro.pr.androidcommon" + TmoFileLogger::class.java.simpleName + ".Terminate"
        private val flushAction = "com.valsaro.pr.androidcommon" + TmoFileLogger::class.java.simpleName + ".Flush"
        private val deleteAction = "com.valsaro.pr.androidcommon" + TmoFileLogger::class.java.simpleName + ".Delete"
        private var inputQueue: ArrayBlockingQueue<LogEntry>? = null
        private var loggers: HashMap<String, TmoFileLogger>? = null
        /**
         * SimpleDateFormat is not thread-safe; it is only used from the worker thread through
         * appendStringToFile.
         */
        private val timestampFormat = SimpleDateFormat("HH:mm:ss-dd.MM.yy ", Locale.ENGLISH)

        /**
         * Creates a logger for the given file. The first call also creates the
         * shared queue and starts the worker thread; later calls create further
         * loggers that are served by the same thread.
         *
         * @param context to get access to directory for file and creating File
         * @param fileName the file name, created in the context's external cache directory
         * @return the new logger, or null if the first logger was created concurrently
         * @throws IllegalStateException when missing valid context or fileName
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun getTmoFileLogger(context: Context?, fileName: String): TmoFileLogger? {
            // Unsynchronized first check; the lock below only guards the double-checked creation
            // of the first logger.
            if (instance == null) {
                synchronized(TmoFileLogger::class.java) {
                    // Context and name are validated only for the first logger; later loggers
                    // accept a null context and just log an error.
                    if (Strings.notNullOrEmpty(fileName) && context != null) {
                        return if (instance == null) {
                            instance = TmoFileLogger(context, fileName)
                            // Queue and map are created after the instance, so a concurrent caller
                            // seeing instance set before they exist would fail on loggers.
                            inputQueue = ArrayBlockingQueue(300)
                            loggers = HashMap()
                            loggers!![fileName] = instance!!
                            Thread(instance).start()
                            instance
                        } else {
                            // A concurrent caller that loses the race for the first logger
                            // receives null rather than a logger.
                            null
                        }
                    } else {
                        throw IllegalStateException("TmoFileLogger must have a valid context and fileName")
                    }
                }
            } else {
                synchronized(TmoFileLogger::class.java) {
                    var l = TmoFileLogger(context, fileName)
                    // A second logger with an existing file name replaces the first in the map,
                    // which is then not closed when the worker exits.
                    loggers!![fileName] = l
                    return l
                }
            }
        }
    }
}

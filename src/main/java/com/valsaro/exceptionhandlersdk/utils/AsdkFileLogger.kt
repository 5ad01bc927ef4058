/*
 * Writes log lines to a file in the app's external cache directory from one background thread.
 * Callers never touch the file: appendString, flush, deleteLogFile and terminate each put a
 * LogTask on one static queue. The run loop takes tasks in order and sends each one to append,
 * flush, delete or clean-up on the task's logger. getTmoFileLogger creates the instance, records
 * it in the loggers map and starts its thread, so queued work is handled in the order it was
 * added.
 */
package com.valsaro.exceptionhandlersdk.utils

import android.content.Context
import androidx.annotation.Keep
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

@Keep
class AsdkFileLogger private constructor(mContext: Context, name: String) : Runnable {
    private val name: String

    private var out: Writer? = null

    private var outFile:File? = null

    /**
     * Runs on the logger thread when a terminate task arrives. Removing this logger from the map
     * keeps run's finally block from closing this writer a second time.
     */
    private fun cleanUp() {
        try {
            if (out != null) {
                out?.close()
            }
            outFile = null
            loggers.remove(name)
        } catch (e: IOException) {
            AsdkLog.e("Clean-up issue(s): " + e.message)
        }
    }

    /**
     * The writer is closed before deleting, and a fresh writer is then opened on the same path so
     * later appends continue in a new file.
     */
    private fun delete() {
        try {
            if (out != null) {
                out!!.close()
                out = null
            }
            if (outFile != null) {
                if (outFile!!.delete()) {
                    AsdkLog.d("Deleted file: $name")
                } else {
                    AsdkLog.d("Failed to delete file: $name. File might not exist.")
                }
                out = BufferedWriter(FileWriter(outFile, true), 8192)
            }
        } catch (e: Exception) {
            AsdkLog.e("Deleting file issue(s): " + e.message)
        }
    }

    /**
     * Serves only queued flush requests, since appendStringToFile already flushes after every
     * line.
     */
    private fun flushFile() {
        try {
            if (out != null) {
                out!!.flush()
            }
        } catch (e: IOException) {
            AsdkLog.e("Flush issue(s): " + e.message)
        }
    }

    /**
     * createNewFile returns false when the file already exists; the writer is then still opened in
     * append mode, so an existing log is continued.
     */
    private fun openFile(context: Context, fileName: String): File? {
        // result is true only when this call created the file.
        var result = false
        try {
            // The name is resolved under externalCacheDir, so the log lives in app-specific
            // external storage.
            outFile = File(context.externalCacheDir, fileName)
            result = outFile!!.createNewFile()
            if (result || outFile!!.exists()) {
                out = BufferedWriter(FileWriter(outFile, true), 8192)
            }
            AsdkLog.d("Log creation result: $result")
        } catch (e: IOException) {
            AsdkLog.e("Cannot create log file: " + e.localizedMessage)
            return null
        }
        return outFile
    }

    /**
     * Only queues the text, so any thread can call this without blocking on file I/O. The line is
     * written later by run, after every task queued before it.
     */
    fun appendString(aString: String) {
        val task = LogTask()
        task.asdkFileLogger = this
        task.dataStr = aString
        inputQueue.add(task)
    }

    /**
     * When true, each line starts with the datePrefix timestamp, which ends in a space so the
     * message follows after one blank.
     */
    var isAddPrefix = true

    /**
     * Runs on the logger thread. If no writer was opened, the line is dropped without any error.
     */
    fun appendStringToFile(line: String) {
        var line = line
        try {
            if (out == null) {
                return
            }
            if (isAddPrefix) {
                val dateStr =
                    datePrefix.format(Date(System.currentTimeMillis()))
                line = dateStr + line
            }
            out!!.write(line)
            out!!.write("\n")
            // Flushing after each line keeps the file current if the process stops, at the cost of
            // the 8192-char buffer.
            out!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Deletion waits behind any lines already queued, so those lines reach the old file before it
     * is removed.
     */
    fun deleteLogFile() {
        val task = LogTask()
        task.asdkFileLogger = this
        task.dataStr = DELETE_STR
        inputQueue.add(task)
    }

    fun flush() {
        val task = LogTask()
        task.asdkFileLogger = this
        task.dataStr = FLUSH_STR
        inputQueue.add(task)
    }

    override fun run() {
        Thread.currentThread().name = name
        running = true
        try {
            while (running) {
                try {
                    // take blocks until a task is available, so the thread sleeps while nothing is
                    // queued.
                    val task = inputQueue.take()
                    val asdkFileLogger = task.asdkFileLogger
                    if (asdkFileLogger == null) {
                        continue
                    }
                    val dataStr = task.dataStr
                    if (dataStr == null) {
                        continue
                    }
                    // Commands are matched by string content, so appended text equal to a marker
                    // string runs that command instead of being logged.
                    if (dataStr == TERMINATE_STR) {
                        asdkFileLogger.cleanUp()
                    } else if (dataStr == FLUSH_STR) {
                        asdkFileLogger.flushFile()
                    } else if (dataStr == DELETE_STR) {
                        asdkFileLogger.delete()
                    } else {
                        asdkFileLogger.appendStringToFile(dataStr)
                    }
                } catch (ex: InterruptedException) {
                    // running is not changed here, so the loop goes on after an interrupt.
                    AsdkLog.w(ex)
                }
            }
        } finally {
            try {
                // Covers every logger still in the map. A logger already removed by cleanUp is
                // skipped.
                val iter = loggers.values
                for (asdkFileLogger in iter) {
                    if (asdkFileLogger.out != null) {
                        asdkFileLogger.out!!.close()
                    }
                }
            } catch (ex: IOException) {
                AsdkLog.e("Error closing file.")
            }
        }
    }

    fun terminate() {
        val task = LogTask()
        task.asdkFileLogger = this
        task.dataStr = TERMINATE_STR
        inputQueue.add(task)
    }

    /**
     * Pairs the target logger with either a line of text or one of the marker strings. Tasks whose
     * fields are null are skipped by run.
     */
    inner class LogTask {
        var asdkFileLogger: AsdkFileLogger? = null
        var dataStr: String? = null
    }

    companion object {
        private val TERMINATE_STR =
            "com.valsaro.exceptionhandlersdkAsdkFileLogger.Terminate"
        private val FLUSH_STR =
            "com.valsaro.exceptionhandlersdkAsdkFileLogger.Flush"
        private val DELETE_STR =
            "com.valsaro.exceptionhandlersdkAsdkFileLogger.Delete"
        private val datePrefix = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS ", Locale.ENGLISH
        )
        private var tmofileLogger: AsdkFileLogger? = null
        private var running = false
        private var busCount = 0
        /**
         * Shared by all instances and read by the one thread started in getTmoFileLogger.
         */
        private val inputQueue =
            LinkedBlockingQueue<AsdkFileLogger.LogTask>()

        // Keep map of TmoFileLogger's.
        private var loggers =
            HashMap<String, AsdkFileLogger>()

        /***
         * Create instance of a TmoFileLogger. singleton.
         * @param context Android context.
         * @param fileName The name of the log file.
         * @return TmoFileLogger The TmoFileLogger instance, or null if one already exists.
         * @throws IllegalStateException Means context or filename empty.
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun getTmoFileLogger(
            context: Context, fileName: String
        ): AsdkFileLogger? {
            // Only the call that creates the instance gets it back. Every later call returns null,
            // so the first caller must keep the reference.
            if (tmofileLogger == null) {
                synchronized(AsdkFileLogger::class.java) {
                    // Context, fileName cannot be empty when a new instance is being created.
                    if (fileName.isEmpty()) {
                        throw IllegalStateException(
                            "TmoFileLogger must have a valid context and fileName"
                        )
                    }
                    // Checked again under the lock, so two threads racing past the outer check
                    // cannot both create an instance.
                    if (tmofileLogger == null) {
                        tmofileLogger = AsdkFileLogger(
                            context, fileName
                        )
                        // A fresh map is made, so it holds only the logger just created.
                        loggers = HashMap()
                        loggers[fileName] = tmofileLogger!!
                        Thread(tmofileLogger).start()
                        return tmofileLogger
                    }
                    return null
                }
            }
            return null
        }
    }

    init {
        // openFile sets outFile itself and returns null on an IOException, so outFile is null when
        // the file could not be created.
        outFile = openFile(mContext, name)
        this.name = name
    }

}

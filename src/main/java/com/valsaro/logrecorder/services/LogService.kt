/*
 * Builds log records from a call, prints them to logcat and saves them through the repository, and
 * turns stored logs into files shared through a chooser intent. prepareLog applies the config,
 * priority and build-variant gates, formats the message through logUtils and builds one entity. It
 * then hands that entity to printToConsole and to the repository. Console output runs on
 * coroutineScope with defaultDispatcher while holding the shared mutex, so the chunks of one long
 * message are not interleaved with another's. Share intents mark the selected logs inactive, write
 * each content string to its own file and expose the files as FileProvider URIs.
 */
package com.valsaro.logrecorder.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import com.valsaro.logrecorder.constants.Config
import com.valsaro.logrecorder.constants.DelimiterType
import com.valsaro.logrecorder.repositories.LogRepository
import com.valsaro.logrecorder.room.LogsDataEntity
import com.valsaro.logrecorder.utils.LogUtils

import java.io.File
import java.util.Calendar

import kotlin.math.min

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * All collaborators are injected, and console printing only serialises against other coroutines
 * that hold this same mutex.
 */
class LogService constructor(
    val logRepository: LogRepository,
    val context: Context,
    val mutex: Mutex,
    val coroutineScope: CoroutineScope,
    val defaultDispatcher: CoroutineDispatcher,
    val logUtils: LogUtils
) {

    /**
     * The console line is formatted on the caller's thread, but printing is only scheduled, so
     * this returns before anything reaches logcat.
     */
    fun printToConsole(priority: Int, tag: String, logEntity: LogsDataEntity) {
        if (Config.isConsoleEnabled()) {
            logUtils.getConsoleLog(
                logEntity,
                Config.consoleDelimiter
            ).let {
                coroutineScope.launch(defaultDispatcher) {
                    mutex.withLock {
                        printLog(priority, tag, it)
                    }
                }
            }
        }
    }

    fun canLogOnCurrentBuildVariant(): Boolean {
        return logUtils.canLogOnCurrentBuildVariant()
    }

    // Splits long messages at line breaks into chunks that fit the logcat line limit
    private fun printLog(priority: Int, tag: String, text: String) {
        // Worked split: 5000 chars with one newline at index 100 print as [0,100), then [101,4101)
        // and [4101,5000). A text of exactly 4000 chars takes the split path.
        val maxLogSize = 4000
        val len = text.length
        if (len < maxLogSize) {
            // ASSERT priority goes through Log.wtf instead of Log.println, here and in the chunk
            // loop below.
            if (priority == Log.ASSERT) Log.wtf(tag, text)
            else Log.println(priority, tag, text)
        } else {
            var i = 0
            do {
                // With no further newline, the rest of the text is one segment, which is cut every
                // maxLogSize chars.
                var splitPoint = text.indexOf('\n', i)
                splitPoint = if (splitPoint == -1) len else splitPoint
                // A blank line gives splitPoint == i, so this loop still runs once and prints an
                // empty chunk.
                do {
                    val end = min(splitPoint, i + maxLogSize)
                    val chunk = text.substring(i, end)
                    if (priority == Log.ASSERT)
                        Log.wtf(tag, chunk)
                    else
                        Log.println(priority, tag, chunk)
                    i = end
                } while (i < splitPoint)
                // Steps over the newline itself so it is never printed; after the last segment
                // this makes i equal len + 1 and ends the loop.
                i++
            } while (i < len)
        }
    }

        /**
         * The delete and count calls below only delegate to the repository and must be called from
         * a coroutine.
         */
        suspend fun deleteAllInactiveLogs() {
            logRepository.deleteAllInactiveLogs()
        }

        suspend fun deleteAllInactiveLogsForLoggerInstance(loggerId: String) {
            logRepository.deleteAllInactiveLogsForLoggerInstance(loggerId)
        }

        suspend fun deleteAllLogs() {
            logRepository.deleteAllLogs()
        }

        suspend fun deleteAllLogsForLoggerInstance(loggerId: String) {
            logRepository.deleteAllLogsForLoggerInstance(loggerId)
        }

        suspend fun deleteLogsFromDbAtMaxCapacity() {
            logRepository.deleteLogsFromDbAtMaxCapacity()
        }

        /**
         * Deletes only the direct entries of the share directory. listFiles returns null on an I/O
         * error, and then nothing is deleted. Each delete result is ignored.
         */
        fun deleteSharedLogFiles() {
            val directory = getLogDirectory()
            if (directory.isDirectory) {
                directory.listFiles()?.forEach {
                    it.delete()
                }
            }
        }


        suspend fun getCountAllLogs(): Long {
            return logRepository.getCountAllLogs()
        }

        /**
         * Returns null when file output is off or the repository's first list is empty. The logs
         * are marked inactive before the intent is built, so they stay inactive even if
         * createShareIntent returns null.
         */
        suspend fun getEmailIntentForAllLoggerInstances(active: Boolean): Intent? {
            if (!Config.isFileEnabled()) return null
            return logRepository.getFileContentsFromAllLoggerInstances(active).run {
                // This return leaves getEmailIntentForAllLoggerInstances itself, not only the run
                // block.
                if (this.first.isEmpty()) return null
                logRepository.markLogsAsInactive(this.first)
                createShareIntent(this.second)
            }
        }

        /**
         * Same flow as above, limited to one logger id.
         */
        suspend fun getEmailIntentLoggerInstance(
            loggerId: String,
            active: Boolean
        ): Intent? {
            if (!Config.isFileEnabled()) return null
            return logRepository.getFileContentsFromThisLoggerInstance(loggerId, active)
                .run {
                    if (this.first.isEmpty()) return null
                    logRepository.markLogsAsInactive(this.first)
                    createShareIntent(this.second)
                }
        }


        /**
         * These getters pass the active flag straight to the repository, which decides which logs
         * match.
         */
        suspend fun getLogsAsListForLoggerInstance(
            loggerId: String,
            active: Boolean
        ): List<String> {
            return logRepository.getLogsAsListForLoggerInstance(loggerId, active)
        }

        suspend fun getLogsAsListOfStrings(active: Boolean): List<String> {
            return logRepository.getLogsAsList(active)
        }

        suspend fun getLogsAsString(active: Boolean): String {
            return logRepository.getLogsAsString(active)
        }

        suspend fun getLogsAsStringForLoggerInstance(
            loggerId: String,
            active: Boolean
        ): String {
            return logRepository.getLogsAsStringForLoggerInstance(loggerId, active)
        }

    /**
     * Files are written before the URI check, so they stay on disk even when null is returned.
     * Null means no file could be mapped to a URI, including when fileContents is empty.
     */
    fun createShareIntent(fileContents: List<String>): Intent? {
        val action = Intent.ACTION_SEND_MULTIPLE
        val intent = Intent(action)
        val uris = getFileUris(writeContentsToFiles(fileContents))
        if (uris.size == 0) return null
        intent.type = getMimeType()
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_EMAIL, Config.fileEmailRecipients.toTypedArray())
        intent.putExtra(Intent.EXTRA_SUBJECT, Config.fileEmailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, Config.fileEmailBody)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        val chooser = Intent.createChooser(intent, "Pick a provider")
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read grant on the chooser lets the picked app open the content URIs in EXTRA_STREAM.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return chooser
    }

    /**
     * A file that FileProvider cannot map throws IllegalArgumentException and is skipped, so the
     * result can be shorter than files. The authority must match a provider declared for the app.
     */
    private fun getFileUris(files: List<File>): ArrayList<Uri> {
        val lstUris = ArrayList<Uri>()
        for (file in files) {
            var uri: Uri? = null
            try {
                uri = FileProvider.getUriForFile(
                    context,
                    "com.valsaro.logrecorder.fileprovider",
                    file
                )
            } catch (e: IllegalArgumentException) {
            }
            uri?.let { lstUris.add(it) }
        }
        return lstUris
    }

    private fun getLogDirectory(): File {
        return File(context.getExternalFilesDir(null), "GenericLoggerDirectory")
    }

    private fun writeContentsToFiles(fileContents: List<String>): List<File> {
        val listOfFiles = mutableListOf<File>()
        // deleteSharedLogFiles clears this same directory.
        val directory = getLogDirectory()
        if (!directory.exists()) {
            directory.mkdirs()
        }
        for ((index, contents) in fileContents.withIndex()) {
            // The name comes from the current time with the index of the contents in front, so
            // contents written within the same second get names of their own. writeText replaces
            // any file of that name that is already there.
            val myFile = File(directory.absolutePath, "${index}_" + generateFileName())
            // writeText uses UTF-8 by default.
            myFile.writeText(contents)
            listOfFiles.add(myFile)
        }
        return listOfFiles
    }

    /**
     * Must stay in step with the extension in generateFileName, since both switch on
     * Config.fileDelimiter.
     */
    private fun getMimeType(): String {
        return when (Config.fileDelimiter) {
            DelimiterType.CSV -> "text/csv"
            else -> "text/plain"
        }
    }

    private fun generateFileName(): String {
        // The name is Date.toString() of the current time, which has one-second resolution and
        // contains spaces and colons.
        val time = Calendar.getInstance().time
        return buildString {
            append(time)
            when (Config.fileDelimiter) {
                DelimiterType.CSV -> append(".csv")
                else -> append(".txt")
            }
        }
    }

    /**
     * loggerId defaults to tag. Nothing is built unless Config is initialized, the general logger
     * is on, the priority is loggable and the build variant allows logging.
     */
    fun prepareLog(
        logType: Int,
        tr: Throwable? = null,
        message: String? = null,
        tag: String?,
        loggerId: String? = tag,
        loggerName: String,
        fileName: String? = null,
        functionName: String? = null,
        lineNumber: String? = null,
        customLogData: Map<String, Any>? = null,
        vararg args: Any?
    ) {
        val priority = logType
        val t = tr
        if (Config.isInitialized() && Config.isGeneralLoggerEnabled()) {
            if (Config.isPriorityLoggable(priority) && logUtils.canLogOnCurrentBuildVariant()) {
                // The throwable, message and args are merged into one string by logUtils before
                // the entity is created.
                val formattedMessage = logUtils.getFormattedMessage(
                    t,
                    message,
                    *args
                )

                val logEntity = logUtils.getNewLogData(
                    packageName = context.packageName,
                    loggerId = loggerId,
                    loggerName = loggerName,
                    priority = priority,
                    tag = tag,
                    message = formattedMessage,
                    fileName = fileName,
                    functionName = functionName,
                    lineNumber = lineNumber,
                    customLogData = customLogData
                )

                if (Config.isConsoleEnabled()) {
                    // loggerName, not tag, becomes the logcat tag for console output.
                    printToConsole(priority, loggerName, logEntity)
                }

                if (Config.isGeneralSavingEnabled()) {
                    // Saving runs on the calling thread, after the console print has only been
                    // scheduled.
                    logRepository.saveLogToDatabase(logEntity)
                }
            }
        }
    }
    }

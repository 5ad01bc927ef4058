/*
 * Stores app log entries through a DAO and reads them back as console text, file-sized text chunks
 * or event objects, with every DAO access made under one shared Mutex so these methods never
 * interleave with each other. Writes go through saveLogToDatabase, which inserts on a background
 * coroutine and then trims the table once it grows past the configured size. Readers that return
 * ids alongside text let a caller later pass those ids to markLogsAsInactive or deleteLogsWithIds.
 * Delete methods log the total row count before and after each delete.
 */
package com.valsaro.logrecorder.repositories

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

import com.valsaro.logrecorder.constants.Config
import com.valsaro.logrecorder.constants.DelimiterType
import com.valsaro.logrecorder.room.LogsDataEntity
import com.valsaro.logrecorder.room.LogsDataEntityDao
import com.valsaro.logrecorder.services.dabsplunk.LogEvent
import com.valsaro.logrecorder.services.dabsplunk.LogTags
import com.valsaro.logrecorder.utils.GenUtils.printLogD
import com.valsaro.logrecorder.utils.GenUtils.printLogE
import com.valsaro.logrecorder.utils.LogUtils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The mutex is a coroutine Mutex, which is not reentrant, so no method here calls another locking
 * method while already holding it.
 */
class LogRepository(
    private val context: Context,
    private val logsDataEntityDao: LogsDataEntityDao,
    private val mutex: Mutex,
    private val coroutineScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val logUtils: LogUtils
) {

    // Helper function to append a line to the string builder with a new line
    fun appendLine(fileContentBuilder: StringBuilder, log: String) {
        fileContentBuilder.append(log)
        // The separator comes from the platform property rather than a fixed "\n", and it follows
        // every line, including the last.
        fileContentBuilder.append(System.getProperty("line.separator"))
    }

    // Check and append log if within size limit
    fun appendIfWithinSize(fileContentBuilder: StringBuilder, log: String, maxSize: Int): Boolean {
        // The log is converted to bytes with Kotlin's default UTF-8, so multi-byte characters
        // count by their encoded size, not their length in chars.
        val logSize = log.toByteArray().size
        // The whole buffer is re-encoded on each call, so the check costs more as the buffer
        // grows; the separator appendLine adds next is not counted. The combined size must be
        // strictly below maxSize once logUtils converts it to MB.
        if (logUtils.getSizeInMb(fileContentBuilder.toString().toByteArray().size + logSize) < maxSize) {
            appendLine(fileContentBuilder, log)
            return true
        }
        return false
    }

    suspend fun deleteAllInactiveLogs() {
        mutex.withLock {
            val countBefore = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllInactiveLogs. BEFORE count: $countBefore ")

            // Both counts are taken inside the same lock, so no other method of this repository
            // can change the table between them.
            logsDataEntityDao.deleteAllInactiveLogs()

            val countAfter = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllInactiveLogs. AFTER count: $countAfter ")
        }
    }

    suspend fun deleteAllInactiveLogsForLoggerInstance(loggerId: String) {
        mutex.withLock {
            // Both counts cover every logger instance, not only loggerId.
            val countBefore = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllInactiveLogsForLoggerInstance. BEFORE count: $countBefore ")

            logsDataEntityDao.deleteAllInactiveLogsForLoggerInstance(loggerId)

            val countAfter = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllInactiveLogsForLoggerInstance. AFTER count: $countAfter ")
        }
    }

    suspend fun deleteAllLogs() {
        mutex.withLock {
            val countBefore = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllLogs. BEFORE count: $countBefore ")

            logsDataEntityDao.deleteAllLogs()

            val countAfter = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllLogs. AFTER count: $countAfter ")
        }
    }

    suspend fun deleteAllLogsForLoggerInstance(loggerId: String) {
        mutex.withLock {
            val countBefore = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllLogsForLoggerInstance. BEFORE count: $countBefore ")

            logsDataEntityDao.deleteAllLogsForLoggerInstance(loggerId)

            val countAfter = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteAllLogsForLoggerInstance. AFTER count: $countAfter ")
        }
    }

    suspend fun deleteLogsFromDbAtMaxCapacity() {
        mutex.withLock {
            val count = logsDataEntityDao.getCountAllLogs()
            // Example: with numberOfLogsIn1MB 1000 and purgeIfExceedsMB 5, a count of 5001 passes
            // the check and deleteLogs receives 4001, while a count of 5000 deletes nothing.
            if (count > ((Config.generalSettings.numberOfLogsIn1MB * Config.generalSettings.purgeIfExceedsMB)))
                logsDataEntityDao.deleteLogs(
                    (count - Config.generalSettings.numberOfLogsIn1MB)
                )
        }
    }

    suspend fun deleteLogsWithIds(logIds: List<Int>) {
        mutex.withLock {
            val countBefore = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteLogsWithIds. BEFORE count: $countBefore ")

            // Ids are sent in batches of at most 999 so that no single DAO call binds more than
            // SQLite's classic limit of 999 parameters; 2500 ids give batches of 999, 999 and 502,
            // and an empty list makes no DAO call.
            logIds.chunked(999).map { ArrayList(it) }.forEach {
                logsDataEntityDao.deleteLogsWithIds(it)
            }

            val countAfter = logsDataEntityDao.getCountAllLogs()
            printLogD("deleteLogsWithIds. AFTER count: $countAfter ")
        }
    }

    suspend fun getCountAllLogs(): Long {
        mutex.withLock {
            return logsDataEntityDao.getCountAllLogs()
        }
    }

    /**
     * Returns the ids of every row read, paired with text chunks that each stay under
     * Config.maxFileSizeInMb, in the order the DAO returns the rows; an empty table gives two
     * empty lists.
     */
    suspend fun getFileContentsFromAllLoggerInstances(active: Boolean): Pair<List<Int>, List<String>> {
        val fileContents = arrayListOf<String>()
        val fileContentBuilder = StringBuilder()
        val maxSize = Config.maxFileSizeInMb
        val listOfIds = arrayListOf<Int>()

        // The read and the chunking both happen under the lock, so the returned ids match exactly
        // the rows whose text went into the chunks.
        mutex.withLock {
            if (active) {
                logsDataEntityDao.getAllActiveLogs().forEach { logEntity ->
                    listOfIds.add(logEntity.id)
                    if (!appendIfWithinSize(
                            fileContentBuilder,
                            logUtils.getFileLog(logEntity, Config.fileDelimiter),
                            maxSize
                        )
                    ) {
                        // When the log does not fit, the current buffer is flushed and cleared and
                        // the rejected log starts the next buffer, so its text stays in the output.
                        fileContents.add(fileContentBuilder.toString())
                        fileContentBuilder.clear()
                        appendLine(fileContentBuilder, logUtils.getFileLog(logEntity, Config.fileDelimiter))
                    }
                }
            } else {
                logsDataEntityDao.getAllLogs().forEach { logEntity ->
                    listOfIds.add(logEntity.id)
                    if (!appendIfWithinSize(
                            fileContentBuilder,
                            logUtils.getFileLog(logEntity, Config.fileDelimiter),
                            maxSize
                        )
                    ) {
                        // The rejected log is re-formatted and placed at the start of the fresh
                        // buffer, so no row's text is dropped.
                        fileContents.add(fileContentBuilder.toString())
                        fileContentBuilder.clear()
                        appendLine(fileContentBuilder, logUtils.getFileLog(logEntity, Config.fileDelimiter))
                    }
                }
            }
            // Flushes the last partial chunk; the guard keeps an empty table from producing an
            // empty chunk.
            if (fileContentBuilder.isNotEmpty()) {
                fileContents.add(fileContentBuilder.toString())
                fileContentBuilder.clear()
            }
        }
        return Pair(listOfIds, fileContents)
    }

    /**
     * Same chunking as getFileContentsFromAllLoggerInstances, limited to rows of the given
     * loggerId.
     */
    suspend fun getFileContentsFromThisLoggerInstance(loggerId: String, active: Boolean): Pair<List<Int>, List<String>> {
        val fileContents = arrayListOf<String>()
        val fileContentBuilder = StringBuilder()
        val maxSize = Config.maxFileSizeInMb
        val listOfIds = arrayListOf<Int>()

        mutex.withLock {
            if (active) {
                logsDataEntityDao.getAllActiveLogsForLoggerInstance(loggerId).forEach { logEntity ->
                    listOfIds.add(logEntity.id)
                    if (!appendIfWithinSize(
                            fileContentBuilder,
                            logUtils.getFileLog(logEntity, Config.fileDelimiter),
                            maxSize
                        )
                    ) {
                        fileContents.add(fileContentBuilder.toString())
                        fileContentBuilder.clear()
                        appendLine(fileContentBuilder, logUtils.getFileLog(logEntity, Config.fileDelimiter))
                    }
                }
            } else {
                logsDataEntityDao.getAllLogsForLoggerInstance(loggerId).forEach { logEntity ->
                    listOfIds.add(logEntity.id)
                    if (!appendIfWithinSize(
                            fileContentBuilder,
                            logUtils.getFileLog(logEntity, Config.fileDelimiter),
                            maxSize
                        )
                    ) {
                        fileContents.add(fileContentBuilder.toString())
                        fileContentBuilder.clear()
                        appendLine(fileContentBuilder, logUtils.getFileLog(logEntity, Config.fileDelimiter))
                    }
                }
            }
            if (fileContentBuilder.isNotEmpty()) {
                fileContents.add(fileContentBuilder.toString())
                fileContentBuilder.clear()
            }
        }
        return Pair(listOfIds, fileContents)
    }

    @SuppressLint("HardwareIds")
    fun getLogTags(): LogTags {
        // Builds tags from the app label, the SDK level, the device model and name, and the Secure
        // ANDROID_ID. Any exception while reading these falls back to a default LogTags().
        return try {
            LogTags(
                context.applicationInfo.loadLabel(context.packageManager)
                    .toString(),
                "osVersion: ${Build.VERSION.SDK_INT}",
                "deviceModel: ${Build.MODEL}, deviceName: ${Build.DEVICE}, deviceId: ${
                    Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                }",
                null
            )
        } catch (ex: Exception) {
            printLogE("getSplunkEventsFromLogMessages err: ${ex.message}", ex)
            LogTags()
        }
    }

    /**
     * Produces one list entry per row, each formatted with the BRACKET delimiter; an empty table
     * gives an empty list.
     */
    suspend fun getLogsAsList(active: Boolean): List<String> {
        val logs = arrayListOf<String>()
        mutex.withLock {
            if (active) {
                logsDataEntityDao.getAllActiveLogs().forEach {
                    logs.add(logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            } else {
                logsDataEntityDao.getAllLogs().forEach {
                    logs.add(logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            }
        }
        return logs
    }

    suspend fun getLogsAsListForLoggerInstance(loggerId: String, active: Boolean): List<String> {
        val logs = arrayListOf<String>()
        mutex.withLock {
            if (active) {
                logsDataEntityDao.getAllActiveLogsForLoggerInstance(loggerId).forEach {
                    logs.add(logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            } else {
                logsDataEntityDao.getAllLogsForLoggerInstance(loggerId).forEach {
                    logs.add(logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            }
        }
        return logs
    }

    /**
     * Joins the console-formatted rows, ending each with the line separator; an empty result set
     * gives "".
     */
    suspend fun getLogsAsString(active: Boolean): String {
        val logs = StringBuilder()
        mutex.withLock {
            if (active) {
                logsDataEntityDao.getAllActiveLogs().toString()
                logsDataEntityDao.getAllActiveLogs().forEach {
                    appendLine(logs, logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            } else {
                logsDataEntityDao.getAllLogs().forEach {
                    appendLine(logs, logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            }
        }
        return logs.toString()
    }

    /**
     * Same output as getLogsAsString, restricted to rows of the given loggerId.
     */
    suspend fun getLogsAsStringForLoggerInstance(loggerId: String, active: Boolean): String {
        val logs = StringBuilder()
        mutex.withLock {
            if (active) {
                logsDataEntityDao.getAllActiveLogsForLoggerInstance(loggerId).forEach {
                    appendLine(logs, logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            } else {
                logsDataEntityDao.getAllLogsForLoggerInstance(loggerId).forEach {
                    appendLine(logs, logUtils.getConsoleLog(it, DelimiterType.BRACKET))
                }
            }
        }
        return logs.toString()
    }

    @SuppressLint("HardwareIds")
    suspend fun getSplunkEventsFromLogMessages(): List<LogEvent>? {
        // Stays null when the DAO call throws, so a null result means failure, while an empty list
        // means no rows.
        var events: List<LogEvent>? = null
        mutex.withLock {
            try {
                val settings = Config.generalSettings
                // At most numberOfLogsIn1MB is passed to the DAO as the size of the batch to
                // fetch.
                events = logsDataEntityDao.getLogMessages(settings.numberOfLogsIn1MB)
                printLogD("getSplunkEventsFromLogMessages: $events")
            } catch (ex: Exception) {
                printLogE("getSplunkEventsFromLogMessages err: ${ex.message}", ex)
            }
        }
        return events
    }

    suspend fun markLogsAsInactive(logIds: List<Int>) {
        mutex.withLock {
            // Same 999-id batching as deleteLogsWithIds, so large id lists from the
            // getFileContents methods can be passed straight in.
            logIds.chunked(999).map { ArrayList(it) }.forEach {
                logsDataEntityDao.makeLogsInactive(it)
            }
        }
    }

    /**
     * Not suspending: the insert runs later on defaultDispatcher, so a read made right after this
     * returns may not see the new row. Entries with a null or empty event are dropped before any
     * coroutine starts.
     */
    fun saveLogToDatabase(logEntity: LogsDataEntity) {
        try {
            if (logEntity.event.isNullOrEmpty()) {
                printLogD("not saving log as message is empty")
                return
            }

            // When general saving is disabled, the entry is skipped with no log message.
            if (Config.isGeneralSavingEnabled()) {
                coroutineScope.launch(defaultDispatcher) {
                    mutex.withLock {
                        logsDataEntityDao.addLog(logEntity)
                    }
                    // Called after the insert's lock is released, because
                    // deleteLogsFromDbAtMaxCapacity takes the same non-reentrant mutex and would
                    // suspend forever if called inside it.
                    deleteLogsFromDbAtMaxCapacity()
                }
            }
        } catch (ex: Exception) {
            // The try covers only the checks and the launch call; an exception thrown inside the
            // launched coroutine goes to the coroutine scope's handling, not to this catch.
            printLogE("error at save log: ${ex.message}", ex)
        }
    }
}

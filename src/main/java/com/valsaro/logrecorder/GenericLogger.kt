package com.valsaro.logrecorder

import android.content.Context
import android.content.Intent
import android.util.Log
import com.valsaro.logrecorder.constants.Config
import com.valsaro.logrecorder.data.LoggerSettingsConfigData
import com.valsaro.logrecorder.koin.LibraryApplication
import com.valsaro.logrecorder.koin.LibraryComponent
import com.valsaro.logrecorder.koin.LibraryContext
import com.valsaro.logrecorder.protocols.IGenericLogger
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.services.dabsplunk.CollectEventsResponse
import com.valsaro.logrecorder.services.dabsplunk.DabGenericApiError
import com.valsaro.logrecorder.services.dabsplunk.DabSplunkService
import com.valsaro.logrecorder.utils.GenUtils
import com.valsaro.logrecorder.workmanager.LoggerWorkerFactory
import com.valsaro.logrecorder.workmanager.WorkManagerScheduler
import com.valsaro.logrecorder.workmanager.WorkManagerStore
import com.valsaro.pr.network.calladapter.NetworkResponse
import java.util.UUID
import org.koin.core.component.inject

/**
 * Logger that tags every entry with loggerId and forwards it to LogService. loggerId defaults to a
 * new random UUID per instance. Pass the same id again to make the ForLoggerInstance queries and
 * deletes reach entries written by an earlier instance.
 */
class GenericLogger(
    override val loggerId: String = UUID.randomUUID().toString(),
    override val loggerName: String,
    val context: Context,
    val loggerSettings: LoggerSettingsConfigData?
) : LibraryComponent(), IGenericLogger {

    /**
     * These are lazy injections. Nothing is resolved at construction; the first .value read
     * happens after initKoin() has run in init.
     */
    private val logServiceLazy = inject<LogService>()
    private val dabSplunkServiceLazy = inject<DabSplunkService>()
    private val loggerWorkerFactoryLazy = inject<LoggerWorkerFactory>()
    private val workManagerSchedulerLazy = inject<WorkManagerScheduler>()

    /**
     * Order matters here. Koin must exist before any lazy service below is read. Config must be
     * loaded before the three schedulers read its flags. The schedulers run last because they call
     * getLoggerWorkerFactory() and getWorkManagerScheduler(), which resolve through the Koin
     * application set up in initKoin().
     */
    init {
        initKoin()
        initConfig()
        schedulePurgeWorkerIfEnabled()
        scheduleFileWorkerIfEnabled()
        scheduleSplunkWorkerIfEnabled()
    }

    private fun getDabSplunkService() : DabSplunkService = dabSplunkServiceLazy.value

    private fun getLogService(): LogService {
        return logServiceLazy.value
    }

    private fun getLoggerWorkerFactory(): LoggerWorkerFactory {
        return loggerWorkerFactoryLazy.value
    }

    private fun getWorkManagerScheduler(): WorkManagerScheduler {
        return workManagerSchedulerLazy.value
    }

    /**
     * This method will schedule a Purge Worker if it is enabled in Config,
     * otherwise it cancels the Purge Worker.
     * */
    private fun schedulePurgeWorkerIfEnabled() {
        if (Config.generalSettings.periodicPurgeEnabled) {
            // The key in WorkManagerStore.workerFactories is also the marker that the purge worker
            // was already scheduled in this process. Building more GenericLogger instances
            // therefore schedules it only once. cancelPurgeWorker removes this same key, so both
            // places must keep the string identical.
            if (WorkManagerStore.workerFactories.containsKey("a544506b-46b1-40fb-9cde-e4812df83870")) {
                GenUtils.printLogD("PurgeWorker is already running ")
            } else {
                // The factory is registered under the key before scheduling, so the key is present
                // by the time the worker is requested.
                WorkManagerStore.workerFactories["a544506b-46b1-40fb-9cde-e4812df83870"] = getLoggerWorkerFactory()
                getWorkManagerScheduler().schedulePurgeWorker()
            }
        } else {
            // When purging is turned off in Config, any purge work left over from an earlier run
            // is cancelled rather than left in place.
            getWorkManagerScheduler().cancelPurgeWorker()
            GenUtils.printLogD("PurgeWorkScheduler is FALSE")
        }
    }

    /**
     * This method will schedule a File Worker if it is enabled in Config
     * */
    private fun scheduleFileWorkerIfEnabled() {
        if (Config.isFileEnabled()) {
            // Same rule as the purge worker: an existing key means the file worker was already
            // scheduled by an earlier instance, so nothing is scheduled again.
            if (WorkManagerStore.workerFactories.containsKey("4cf9fe2e-e5ee-41d4-8139-067912ff8513")) {
                GenUtils.printLogD("FileWorker is already running ")
            } else {
                // This key is separate from the purge and Splunk keys, so each worker is tracked
                // on its own.
                WorkManagerStore.workerFactories["4cf9fe2e-e5ee-41d4-8139-067912ff8513"] = getLoggerWorkerFactory()
                getWorkManagerScheduler().scheduleFileWorker()
            }
        } else {
            GenUtils.printLogD("FileWorkScheduler is FALSE")
        }
    }

    private fun scheduleSplunkWorkerIfEnabled() {
        // Both flags must be true. Remote logging on with periodicSyncEnabled off, or the reverse,
        // schedules nothing.
        if (Config.isRemoteEnabled() && Config.splunkSettings.periodicSyncEnabled)
        {
            // An existing key means the Splunk worker was already scheduled in this process, so it
            // is skipped here.
            if (WorkManagerStore.workerFactories.containsKey("a338d41a-9c4c-4c55-95bf-b674eb0402bd")) {
                GenUtils.printLogD("SplunkWorker is already running ")
            } else {
                WorkManagerStore.workerFactories["a338d41a-9c4c-4c55-95bf-b674eb0402bd"] = getLoggerWorkerFactory()
                getWorkManagerScheduler().scheduleSplunkWorker()
            }
        } else {
            GenUtils.printLogD("periodicSyncEnabled/Remote is FALSE ")
        }
    }

    /**
     * Creates the library's Koin application, stores it in [LibraryContext]
     * and marks it as initialized by the host app.
     * */
    private fun initKoin() {
        // Each GenericLogger builds a new LibraryApplication, and LibraryContext keeps only the
        // most recent one.
        val libraryApplication = LibraryApplication(context)
        LibraryContext.apply {
            koinApplication = libraryApplication.libraryApp
            // allow existing definitions to be overridden
            koinApplication.allowOverride(true)
            // Records that the library was started through this logger.
            isInitializedByTmoApp = true
        }
    }

    private fun initConfig() {
        // Config is filled from loggerSettings. It may be null, and Config.init decides the
        // defaults in that case.
        Config.init(
            this.loggerSettings
        )
    }


    /**
     * This logs an extreme problem occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered a problem or
     * issue that indicates the application is not able to function successfully at some point
     * (e.g., data corruption, database unavailability).<br></br>
     * Log level:  ASSERT<br></br>
     * Best practices:  In case you can't detect a problem early on in development through
     * debugging and testing, your goal in using wtf() is to catch any issues that might occur
     * after deployment.
     *
     * @param message An message to display in the log.
     * @param customLogData extra key/value data logged with the message
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun wtf(message: String?, customLogData: Map<String, Any>?, vararg args: Any?) {
        // Every overload passes loggerId as tag and loggerName separately. The instance-scoped
        // queries and deletes below filter on loggerId, not on loggerName.
        getLogService().prepareLog(
            logType = Log.ASSERT,
            message = message,
            tag = this.loggerId,
            loggerName = this.loggerName,
            customLogData = customLogData,
            args = *args
        )
    }

    /**
     * This logs an extreme problem occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered a problem or
     * issue that indicates the application is not able to function successfully at some point
     * (e.g., data corruption, database unavailability).<br></br>
     * Log level:  ASSERT<br></br>
     * Best practices:  In case you can't detect a problem early on in development through
     * debugging and testing, your goal in using wtf() is to catch any issues that might occur
     * after deployment.
     *
     * @param t An exception to unwrap and log.
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.ASSERT,
            message = message,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
            args = *args
        )
    }

    /**
     * This logs an extreme problem occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered a problem or
     * issue that indicates the application is not able to function successfully at some point
     * (e.g., data corruption, database unavailability).<br></br>
     * Log level:  ASSERT<br></br>
     * Best practices:  In case you can't detect a problem early on in development through
     * debugging and testing, your goal in using wtf() is to catch any issues that might occur
     * after deployment.
     *
     * @param t An exception to unwrap and log.
     */
    override fun wtf(t: Throwable?) {
        // Only the throwable is passed, with no message or args.
        getLogService().prepareLog(
            logType = Log.ASSERT,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs an extreme problem occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered a problem or
     * issue that indicates the application is not able to function successfully at some point
     * (e.g., data corruption, database unavailability).<br></br>
     * Log level:  ASSERT<br></br>
     * Best practices:  In case you can't detect a problem early on in development through
     * debugging and testing, your goal in using wtf() is to catch any issues that might occur
     * after deployment.
     *
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun wtf(message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.ASSERT,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs an exception occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered an error or
     * issue that occurred somewhere in the application.<br></br>
     * Log level:  ERROR
     *
     * @param message An message to display in the log.
     * @param customLogData extra key/value data logged with the message
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     * @param t An exception to unwrap and log.
     */
    override fun e(
        message: String?,
        customLogData: Map<String, Any>?,
        args: Array<Any>,
        t: Throwable?
    ) {
        // Here args is a plain Array rather than a vararg because t follows it; it is spread the
        // same way as in the vararg overloads.
        getLogService().prepareLog(
            logType = Log.ERROR,
            message = message,
            args = *args,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
            customLogData = customLogData,
        )
    }

    /**
     * This logs an exception occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered an error or
     * issue that occurred somewhere in the application.<br></br>
     * Log level:  ERROR
     *
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     * @param t An exception to unwrap and log.
     */
    override fun e(message: String?, args: Array<Any>, t: Throwable?) {
        getLogService().prepareLog(
            logType = Log.ERROR,
            message = message,
            args = *args,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs an exception occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered an error or
     * issue that occurred somewhere in the application.<br></br>
     * Log level:  ERROR
     *
     * @param t An exception to unwrap and log.
     */
    override fun e(t: Throwable?) {
        getLogService().prepareLog(
            logType = Log.ERROR,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs an exception occurred.<br></br>
     * When (if ever) to use:  If your program or an operation has encountered an error or
     * issue that occurred somewhere in the application.<br></br>
     * Log level:  ERROR
     *
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun e(message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.ERROR,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }


    /**
     * Lower priority than debug; logged at VERBOSE level.
     */
    override fun v(message: String?, customLogData: Map<String, Any>?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.VERBOSE,
            message = message,
            args = *args,
            tag = this.loggerId,
            loggerName = this.loggerName,
            customLogData = customLogData
        )
    }

    /**
     * Lower priority than debug; logged at VERBOSE level.
     */
    override fun v(t: Throwable?, message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.VERBOSE,
            message = message,
            tr = t,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * VERBOSE entry carrying only the throwable, with no message or format arguments.
     */
    override fun v(t: Throwable?) {
        getLogService().prepareLog(
            logType = Log.VERBOSE,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * Lower priority than debug; logged at VERBOSE level.
     */
    override fun v(message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.VERBOSE,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs that you just received some information that's evidence that something in your
     * program is working properly.<br></br>
     * When (if ever) to use:  Generally, when an app is in production, it would not go below
     * this priority level to log info-level messages.<br></br>
     * Log level:  INFO
     *
     * @param message An message to display in the log.
     * @param customLogData extra key/value data logged with the message
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun i(message: String?, customLogData: Map<String, Any>?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.INFO,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
            customLogData = customLogData
        )
    }

    /**
     * This logs that you just received some information that's evidence that something in your
     * program is working properly.<br></br>
     * When (if ever) to use:  Generally, when an app is in production, it would not go below
     * this priority level to log info-level messages.<br></br>
     * Log level:  INFO
     *
     * @param t An exception to unwrap and log.
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun i(t: Throwable?, message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.INFO,
            message = message,
            args = *args,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs that you just received some information that's evidence that something in your
     * program is working properly.<br></br>
     * When (if ever) to use:  Generally, when an app is in production, it would not go below
     * this priority level to log info-level messages.<br></br>
     * Log level:  INFO
     *
     * @param t An exception to unwrap and log.
     */
    override fun i(t: Throwable?) {
        getLogService().prepareLog(
            logType = Log.INFO,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs that you just received some information that's evidence that something in your
     * program is working properly.<br></br>
     * When (if ever) to use:  Generally, when an app is in production, it would not go below
     * this priority level to log info-level messages.<br></br>
     * Log level:  INFO
     *
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun i(message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.INFO,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs a warning occurred.<br></br>
     * When (if ever) to use:  It's sort of a gray area as to when to use warn() instead of
     * info() or error() (which are more clear-cut). Some developers choose to never use warn(),
     * either using info() or error() for those messages <br></br>instead. If used, it can serve to
     * indicate recoverable errors or situations that might lead to further trouble in the future.<br></br>
     * Log level:  WARN
     *
     * @param t An exception to unwrap and log.
     */
    override fun w(t: Throwable?) {
        getLogService().prepareLog(
            logType = Log.WARN,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs a warning occurred.<br></br>
     * When (if ever) to use:  It's sort of a gray area as to when to use warn() instead of
     * info() or error() (which are more clear-cut). Some developers choose to never use warn(),
     * either using info() or error() for those messages <br></br>instead. If used, it can serve to
     * indicate recoverable errors or situations that might lead to further trouble in the future.<br></br>
     * Log level:  WARN
     *
     * @param message An message to display in the log.
     * @param customLogData extra key/value data logged with the message
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun w(message: String?, customLogData: Map<String, Any>?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.WARN,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
            customLogData = customLogData
        )
    }

    /**
     * This logs a warning occurred.<br></br>
     * When (if ever) to use:  It's sort of a gray area as to when to use warn() instead of
     * info() or error() (which are more clear-cut). Some developers choose to never use warn(),
     * either using info() or error() for those messages <br></br>instead. If used, it can serve to
     * indicate recoverable errors or situations that might lead to further trouble in the future.<br></br>
     * Log level:  WARN
     *
     * @param t An exception to unwrap and log.
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun w(t: Throwable?, message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.WARN,
            message = message,
            tr = t,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs a warning occurred.<br></br>
     * When (if ever) to use:  It's sort of a gray area as to when to use warn() instead of
     * info() or error() (which are more clear-cut). Some developers choose to never use warn(),
     * either using info() or error() for those messages <br></br>instead. If used, it can serve to
     * indicate recoverable errors or situations that might lead to further trouble in the future.<br></br>
     * Log level:  WARN
     *
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun w(message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.WARN,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs debug information to help developers write and debug their programs.<br></br>
     * When (if ever) to use:  Also, statements that are a part of this priority level tend to be
     * decided more on the basis of what debugging information really means in the context of your
     * application, as opposed to looking at the priority of these log statements and then
     * comparing what it means in Android's documentation. In general, if your log message was
     * previously considered a good candidate for using LogCat and System.out.println(), it's
     * probably a debug-level log message.<br></br>
     * Log level:  DEBUG
     *
     * @param t An exception to unwrap and log.
     */
    override fun d(t: Throwable?) {
        getLogService().prepareLog(
            logType = Log.DEBUG,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId
        )
    }

    /**
     * This logs debug information to help developers write and debug their programs.<br></br>
     * When (if ever) to use:  Also, statements that are a part of this priority level tend to be
     * decided more on the basis of what debugging information really means in the context of your
     * application, as opposed to looking at the priority of these log statements and then
     * comparing what it means in Android's documentation. In general, if your log message was
     * previously considered a good candidate for using LogCat and System.out.println(), it's
     * probably a debug-level log message.<br></br>
     * Log level:  DEBUG
     *
     * @param t An exception to unwrap and log.
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun d(t: Throwable?, message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.DEBUG,
            message = message,
            args = *args,
            tr = t,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    /**
     * This logs debug information to help developers write and debug their programs.<br></br>
     * When (if ever) to use:  Also, statements that are a part of this priority level tend to be
     * decided more on the basis of what debugging information really means in the context of your
     * application, as opposed to looking at the priority of these log statements and then
     * comparing what it means in Android's documentation. In general, if your log message was
     * previously considered a good candidate for using LogCat and System.out.println(), it's
     * probably a debug-level log message.<br></br>
     * Log level:  DEBUG
     *
     * @param message An message to display in the log.
     * @param customLogData extra key/value data logged with the message.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun d(message: String?, customLogData: Map<String, Any>?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.DEBUG,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
            customLogData = customLogData

        )
    }

    /**
     * This logs debug information to help developers write and debug their programs.<br></br>
     * When (if ever) to use:  Also, statements that are a part of this priority level tend to be
     * decided more on the basis of what debugging information really means in the context of your
     * application, as opposed to looking at the priority of these log statements and then
     * comparing what it means in Android's documentation. In general, if your log message was
     * previously considered a good candidate for using LogCat and System.out.println(), it's
     * probably a debug-level log message.<br></br>
     * Log level:  DEBUG
     *
     * @param message An message to display in the log.
     * @param args arguments that will be used for formatting with respect to positional arguments in message
     */
    override fun d(message: String?, vararg args: Any?) {
        getLogService().prepareLog(
            logType = Log.DEBUG,
            message = message,
            args = *args,
            loggerName = this.loggerName,
            tag = this.loggerId,
        )
    }

    override suspend fun startPurgeWorker() {
        // Goes through the same Config check and key check as in init. If purging is enabled and
        // the key is still present, nothing new is scheduled.
        schedulePurgeWorkerIfEnabled()
    }

    override suspend fun cancelPurgeWorker() {
        // The work is cancelled by its tag through the scheduler before the key is removed.
        getWorkManagerScheduler().cancelWorkManager("LoggerPurgeWorkerTag")
        // Removing the key lets a later startPurgeWorker() schedule the purge worker again in this
        // process.
        WorkManagerStore.workerFactories.remove("a544506b-46b1-40fb-9cde-e4812df83870")
        GenUtils.printLogD("cancelled PurgeWorker")
    }

    override suspend fun purgeLogs() {
        // Runs the capacity-based deletion right away, whether or not the periodic purge worker is
        // scheduled.
        this.getLogService().deleteLogsFromDbAtMaxCapacity()
    }

    override suspend fun getCountAllLogs(): Long {
         return getLogService().getCountAllLogs()
    }

    override suspend fun deleteAllLogs() {
        // Unlike deleteAllLogsForLoggerInstance, this is not filtered by loggerId, so entries from
        // every logger instance are removed.
        getLogService().deleteAllLogs()
    }

    override suspend fun deleteAllInactiveLogs() {
        // Not filtered by loggerId; the inactive entries of all logger instances are affected.
        getLogService().deleteAllInactiveLogs()
    }

    override suspend fun deleteAllLogsForLoggerInstance() {
         // Only entries tagged with this instance's loggerId are removed.
         getLogService().deleteAllLogsForLoggerInstance(this.loggerId)
    }

    override suspend fun deleteAllInactiveLogsForLoggerInstance() {
         getLogService().deleteAllInactiveLogsForLoggerInstance(this.loggerId)
    }

    override suspend fun getLogsAsList(active: Boolean): List<String> {
        // Returns entries from all logger instances. Use getLogsAsListForLoggerInstance to limit
        // the result to this loggerId.
        return getLogService().getLogsAsListOfStrings(active)
    }

    override suspend fun getLogsAsListForLoggerInstance(active: Boolean): List<String> {
        // Limited to entries tagged with this loggerId; active selects between active and inactive
        // entries.
        return getLogService().getLogsAsListForLoggerInstance(this.loggerId, active)
    }

    override suspend fun getLogsAsString(active: Boolean): String {
        // Not limited to this instance; covers every logger instance that matches active.
        return getLogService().getLogsAsString(
            active
        )
    }

    override suspend fun getLogsAsStringForLoggerInstance(active: Boolean): String {
       // Same filtering as getLogsAsListForLoggerInstance, but returned as one String.
       return getLogService().getLogsAsStringForLoggerInstance(this.loggerId, active)
    }

    override fun canLogOnCurrentBuildVariant(): Boolean {
       // Answered entirely by LogService; this instance's settings are not consulted here.
       return getLogService().canLogOnCurrentBuildVariant()
    }

    suspend fun getEmailIntentForThisLoggerInstance(): Intent? {
        // allowEmailSelector is always true from this class, so callers cannot request the intent
        // without it.
        return getLogService().getEmailIntentLoggerInstance(loggerId, active = true)
    }

    suspend fun getEmailIntentForAllLoggerInstances(): Intent? {
        // The intent covers logs from every logger instance, not only this loggerId.
        return getLogService().getEmailIntentForAllLoggerInstances(active = true)
    }

    suspend fun sendActiveLogsToSplunk(context: Context): NetworkResponse<CollectEventsResponse, DabGenericApiError> {
        // This is the same Config object that is imported above, just referenced by its full name.
        if ( com.valsaro.logrecorder.constants.Config.isRemoteEnabled() )
        {
            // The network call is made only when remote logging is enabled. periodicSyncEnabled is
            // not checked here, so a manual send works even with periodic sync turned off.
            return getDabSplunkService().sendActiveLogsToSplunk(context)
        } else {
            // When remote logging is disabled, no request is sent. The caller gets an ApiError
            // with code "0" and status 0, which marks the disabled case apart from a real server
            // response.
            return NetworkResponse.ApiError(
                DabGenericApiError(
                    "0",
                    "Splunk settings is disabled",
                    null,
                    null
                ),
                0
            )

        }
    }

}

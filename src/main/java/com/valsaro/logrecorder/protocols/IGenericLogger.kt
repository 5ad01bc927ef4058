package com.valsaro.logrecorder.protocols

/**
 * What a logger of the log recorder offers: the log calls of each level (each one tagged with the
 * logger's id and name), the purge worker switch, and the queries and deletes over the stored
 * logs, for every logger or for this logger instance only.
 */
interface IGenericLogger {
    val loggerId: String
    val loggerName: String

    fun wtf(message: String?, customLogData: Map<String, Any>?, vararg args: Any?)
    fun wtf(t: Throwable?, message: String?, vararg args: Any?)
    fun wtf(t: Throwable?)
    fun wtf(message: String?, vararg args: Any?)

    fun e(message: String?, customLogData: Map<String, Any>?, args: Array<Any> = emptyArray(), t: Throwable? = null)
    fun e(message: String?, args: Array<Any>, t: Throwable?)
    fun e(t: Throwable?)
    fun e(message: String?, vararg args: Any?)

    fun v(message: String?, customLogData: Map<String, Any>?, vararg args: Any?)
    fun v(t: Throwable?, message: String?, vararg args: Any?)
    fun v(t: Throwable?)
    fun v(message: String?, vararg args: Any?)

    fun i(message: String?, customLogData: Map<String, Any>?, vararg args: Any?)
    fun i(t: Throwable?, message: String?, vararg args: Any?)
    fun i(t: Throwable?)
    fun i(message: String?, vararg args: Any?)

    fun w(t: Throwable?)
    fun w(message: String?, customLogData: Map<String, Any>?, vararg args: Any?)
    fun w(t: Throwable?, message: String?, vararg args: Any?)
    fun w(message: String?, vararg args: Any?)

    fun d(t: Throwable?)
    fun d(t: Throwable?, message: String?, vararg args: Any?)
    fun d(message: String?, customLogData: Map<String, Any>?, vararg args: Any?)
    fun d(message: String?, vararg args: Any?)

    suspend fun startPurgeWorker()
    suspend fun cancelPurgeWorker()
    suspend fun purgeLogs()
    suspend fun getCountAllLogs(): Long
    suspend fun deleteAllLogs()
    suspend fun deleteAllInactiveLogs()
    suspend fun deleteAllLogsForLoggerInstance()
    suspend fun deleteAllInactiveLogsForLoggerInstance()
    suspend fun getLogsAsList(active: Boolean): List<String>
    suspend fun getLogsAsListForLoggerInstance(active: Boolean): List<String>
    suspend fun getLogsAsString(active: Boolean): String
    suspend fun getLogsAsStringForLoggerInstance(active: Boolean): String
    fun canLogOnCurrentBuildVariant(): Boolean
}

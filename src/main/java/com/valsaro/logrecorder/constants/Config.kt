/*
 * Holds the logger's settings as process-wide state that init fills from a
 * LoggerSettingsConfigData and the rest of the logger reads. init copies the general, file and
 * remote sections into fields and derives a numeric log priority and a delimiter from their
 * strings. A second init call is ignored unless the new settings set
 * generalSettings.overrideConfig. Before init has stored them, the generalSettings, remoteSettings
 * and splunkSettings getters throw NullPointerException, while the is*Enabled checks return false.
 */
package com.valsaro.logrecorder.constants

import android.util.Log
import com.valsaro.logrecorder.data.ConsoleSettingsConfigData
import com.valsaro.logrecorder.data.FileSettingsConfigData
import com.valsaro.logrecorder.data.GeneralSettingsConfigData
import com.valsaro.logrecorder.data.LoggerSettingsConfigData
import com.valsaro.logrecorder.data.RemoteSettingsConfigData
import com.valsaro.logrecorder.data.SplunkSettingsConfigData

object Config {

    var buildVariants: List<String> = emptyList()
        private set
    var consoleDelimiter: DelimiterType = DelimiterType.BRACKET
        private set
    private var logLevelPriority: Int = -1
    private var initialized = false
    private var consoleSettings: ConsoleSettingsConfigData? = null

    private var generalSettingsValue: GeneralSettingsConfigData? = null
    /**
     * Non-null view of the stored general settings; the !! throws if read before init.
     */
    val generalSettings: GeneralSettingsConfigData
        get() = generalSettingsValue!!

    private var fileSettings: FileSettingsConfigData? = null
    var fileDelimiter: DelimiterType = DelimiterType.BRACKET
        private set
    var fileEmailSubject: String = ""
        private set
    var fileEmailBody: String = ""
        private set
    var fileEmailRecipients: MutableList<String> = mutableListOf()
        private set
    var maxFileSizeInMb: Int = 0
        private set

    private var remoteSettingsValue: RemoteSettingsConfigData? = null
    val remoteSettings: RemoteSettingsConfigData
        get() = remoteSettingsValue!!

    private var splunkSettingsValue: SplunkSettingsConfigData? = null
    val splunkSettings: SplunkSettingsConfigData
        get() = splunkSettingsValue!!

    var includedLogTypes: List<String> = emptyList()
        private set

    internal fun setFileDelimiter(delimiter: String) {
        // Matches the enum name "CSV" in any case, so "csv" or "Csv" selects CSV; any other value,
        // including an empty string, falls back to BRACKET.
        fileDelimiter = if (delimiter.lowercase() == DelimiterType.CSV.toString().lowercase()) DelimiterType.CSV else DelimiterType.BRACKET
    }

    internal fun setBuildVariants(builds: List<String>) {
        // Stored lowercased, so "Release" becomes "release".
        buildVariants = builds.map { it.lowercase() }
    }

    // Unknown levels map to -1, which disables logging in isPriorityLoggable.
    fun configureLogLevelPriority(level: String) {
        // Input is lowercased before matching, so "Warn" maps to Log.WARN (5).
        logLevelPriority = when (level.lowercase()) {
            Scalars.LOG_LEVEL_VERBOSE -> Log.VERBOSE
            Scalars.LOG_LEVEL_DEBUG -> Log.DEBUG
            Scalars.LOG_LEVEL_INFO -> Log.INFO
            Scalars.LOG_LEVEL_WARN -> Log.WARN
            Scalars.LOG_LEVEL_ERROR -> Log.ERROR
            Scalars.LOG_LEVEL_ASSERT -> Log.ASSERT
            else -> -1
        }
    }

    fun init(loggerSettings: LoggerSettingsConfigData?) {
        loggerSettings ?: return
        // A null argument leaves all state unchanged; the first call always applies, and later
        // calls apply only with overrideConfig set.
        if (initialized && !loggerSettings.generalSettings.overrideConfig) return

        //region GENERAL SETTINGS
        initialized = true
        consoleSettings = loggerSettings.consoleSettings
        generalSettingsValue = loggerSettings.generalSettings
        setBuildVariants(loggerSettings.generalSettings.buildVariants)
        configureLogLevelPriority(loggerSettings.generalSettings.logLevel)
        //endregion

        //region FILE SETTINGS
        fileSettings = loggerSettings.fileSettings
        fileEmailSubject = loggerSettings.fileSettings.subject
        fileEmailBody = loggerSettings.fileSettings.body
        fileEmailRecipients = loggerSettings.fileSettings.recipients
        maxFileSizeInMb = loggerSettings.fileSettings.maxSizeInMb
        setFileDelimiter(loggerSettings.fileSettings.delimiter)
        //endregion

        //region REMOTE SETTINGS
        remoteSettingsValue = loggerSettings.remoteSettings
        includedLogTypes = loggerSettings.remoteSettings.includeLogTypes
        splunkSettingsValue = loggerSettings.remoteSettings.splunkSettings
        //endregion
    }

    /**
     * False both before init and when the console section is disabled.
     */
    fun isConsoleEnabled(): Boolean = consoleSettings?.enable ?: false

    fun isFileEnabled(): Boolean = fileSettings?.enable ?: false

    fun isGeneralLoggerEnabled(): Boolean = generalSettingsValue?.enable ?: false

    fun isGeneralSavingEnabled(): Boolean = generalSettingsValue?.saveLogs ?: false

    fun isInitialized(): Boolean = initialized

    /**
     * With level "warn" (5), Log.ERROR (6) passes and Log.DEBUG (3) fails; with -1 no priority
     * passes.
     */
    fun isPriorityLoggable(priority: Int): Boolean = logLevelPriority != -1 && priority >= logLevelPriority

    fun isRemoteEnabled(): Boolean = remoteSettingsValue?.enable ?: false
}

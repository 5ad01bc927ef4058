/*
 * Constants shared across the logger: level names matched by Config.configureLogLevelPriority,
 * file extensions and email MIME types, size and timing limits, a file provider authority, and
 * key, tag and fixed-identifier strings for each background worker. The worker entries come in
 * matching groups per worker (purge, file, Splunk), each with an ID key, ID value, tag and
 * class-name key.
 */
package com.valsaro.logrecorder.constants

object Scalars {
    internal const val BUILD_CONFIG_PACKAGE = "build_config_package"
    internal const val BUILD_CONFIG_DEF_TYPE = "string"
    internal const val DOT_BUILD_CONFIG = ".BuildConfig"
    internal const val FILE_AUTHORITY = "com.valsaro.logrecorder.fileprovider"
    internal const val GENERIC_LOGGER_DIR = "GenericLoggerDirectory"
    /**
     * Lowercase, because configureLogLevelPriority lowercases its input before comparing;
     * LOG_LEVEL_UNKNOWN has no branch there, so it maps to -1 and disables logging.
     */
    internal const val LOG_LEVEL_ASSERT = "assert"
    internal const val LOG_LEVEL_DEBUG = "debug"
    internal const val LOG_LEVEL_ERROR = "error"
    internal const val LOG_LEVEL_INFO = "info"
    internal const val LOG_LEVEL_UNKNOWN = "unknown"
    internal const val LOG_LEVEL_VERBOSE = "verbose"
    internal const val LOG_LEVEL_WARN = "warn"
    internal const val MAX_LOG_DB_SIZE_OPERATION = 999
    internal const val MAX_LOG_LENGTH = 4000
    internal const val MINIMUM_FREQUENCY_IN_MINUTES = 15L
    internal const val TEXT_FILE_EXTENSION = ".txt"
    internal const val CSV_FILE_EXTENSION = ".csv"
    internal const val FILE_MANAGEMENT_FREQUENCY_IN_MINUTES = 60L
    internal const val FILE_EMAIL_INTENT_TYPE = "text/plain"
    internal const val CSV_EMAIL_INTENT_TYPE = "text/csv"

    //region Workers
    internal const val PURGE_WORKER_ID_KEY = "LoggerPurgeWorkerId"
    /**
     * Fixed identifier paired with PURGE_WORKER_ID_KEY; the file and Splunk workers below each
     * have their own value.
     */
    internal const val PURGE_WORKER_ID_VALUE = "a544506b-46b1-40fb-9cde-e4812df83870"
    internal const val PURGE_WORKER_TAG = "LoggerPurgeWorkerTag"
    internal const val PURGE_WORKER_CLASS_NAME_KEY = "PurgeWorkerName"
    internal const val FILE_WORKER_ID_KEY = "FileWorkerId"
    internal const val FILE_WORKER_ID_VALUE = "4cf9fe2e-e5ee-41d4-8139-067912ff8513"
    internal const val FILE_WORKER_TAG = "FileWorkerTag"
    internal const val FILE_WORKER_CLASS_NAME_KEY = "FileWorkerName"
    internal const val SPLUNK_WORKER_ID_KEY = "SplunkWorkerId"
    internal const val SPLUNK_WORKER_ID_VALUE = "a338d41a-9c4c-4c55-95bf-b674eb0402bd"
    internal const val SPLUNK_WORKER_TAG = "SplunkWorkerTag"
    internal const val SPLUNK_WORKER_CLASS_NAME_KEY = "SplunkWorkerName"
    //endregion

}

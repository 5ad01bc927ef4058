package com.evdedex.lp_structured_content.logger

/**
 * A simple enumeration for the logging levels.
 */
enum class SCLogLevel(val apiName: String, val abbreviation: Char) {
    /**
     * apiName is not always the constant name, e.g. WARNING maps to "WARN".
     */
    ERROR("ERROR", 'E'),
    WARNING("WARN", 'W'),
    INFO("INFO", 'I'),
    DEBUG("DEBUG", 'D'),
    VERBOSE("VERBOSE", 'V'),
}

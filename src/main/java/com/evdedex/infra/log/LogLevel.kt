/*
 * Levels ordered by verbosity; LPLog compares them by declaration order.
 */
package com.evdedex.infra.log

enum class LogLevel(val apiName: String, val abbreviation: Char) {
    NONE("NONE", 'N'),
    ERROR("ERROR", 'E'),
    WARNING("WARN", 'W'),
    INFO("INFO", 'I'),
    DEBUG("DEBUG", 'D'),
    VERBOSE("VERBOSE", 'V')
}

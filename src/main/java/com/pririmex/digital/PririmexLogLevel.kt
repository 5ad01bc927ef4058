package com.pririmex.digital

/** How much the survey SDK writes to the log; NONE writes nothing. */
enum class PririmexLogLevel {
    NONE,
    ERROR,
    WARN,
    INFO,
    DEBUG
}

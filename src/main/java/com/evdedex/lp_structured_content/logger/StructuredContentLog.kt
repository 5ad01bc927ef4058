package com.evdedex.lp_structured_content.logger

/**
 * Receiver for log messages produced by the structured content module.
 */
interface StructuredContentLog {
    /**
     * @param level - defines the level of the log. See SCLogLevel for more information
     * @param message - the log message
     */
    fun log(level: SCLogLevel, message: String)
}

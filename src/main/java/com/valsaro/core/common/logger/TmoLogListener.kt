package com.valsaro.core.common.logger

/**
 * Listener that receives the messages logged through TmoLog.
 */
interface TmoLogListener {
    /**
     * The log message to consume.
     *
     * @param log Message to record.
     */
    fun newLog(log: String?)
}

package com.evdedex.lpappointmentscheduler.logger

/**
 * Implementations receive every log call with its level and message.
 */
interface AppointmentSchedulerLog {
    /**
     * Logs a message.
     *
     * @param level indicates the level of the current log.
     * @param message the message of the log
     */
    fun log(level: LogLevel, message: String)
}

package com.evdedex.infra.log

/**
 * Implementations receive the fixed tag "EvdeDex" with the original tag embedded in the message
 * as [[tag]].
 */
interface LoggingDelegate {
    fun d(tag: String, message: String, exception: Throwable?)
    fun e(tag: String, message: String, exception: Throwable?)
    fun i(tag: String, message: String, exception: Throwable?)
    fun v(tag: String, message: String, exception: Throwable?)
    fun w(tag: String, message: String, exception: Throwable?)
    fun wtf(tag: String, message: String, exception: Throwable?)
}

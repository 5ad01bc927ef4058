package com.evdedex.infra.log

/**
 * Reports the SDK's errors: each report records when it happened, so the error log can be sent
 * with the lines that led to it.
 */
class Loggos {

    private val reports = mutableListOf<Long>()

    val reportCount: Int
        @Synchronized get() = reports.size

    @Synchronized
    fun reportError() {
        reports.add(System.currentTimeMillis())
    }
}

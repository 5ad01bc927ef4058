package com.valsaro.payment.capture.log

/**
 * An abstraction to the logging system so that an external client can provide their own
 * logging service.
 */
interface LoggingInterface {
    /**
     * @return `true` if the client has chosen to enable logging
     * `false` otherwise
     *
     * Additionally this function should handle the setup of any extra configurations
     * that logging implementation needs
     */
    fun enable(): Boolean

    /**
     * Provide the abstraction to a notion `Filters` which is defined as a set of tags
     * or class pathnames that should either be included or excluded from the Timber Tree
     */
    var logFilters: LogFilters

    /**
     * @return a flag if the logging is enabled or disabled
     */
    val isEnabled: Boolean
}

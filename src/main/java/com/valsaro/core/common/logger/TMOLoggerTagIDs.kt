/*
 * String constants naming logger tag IDs for network, generic and analytics logging.
 */
package com.valsaro.core.common.logger

object TMOLoggerTagIDs {
    const val NETWORK = "network-logger"
    const val GENERIC = "generic-logger"

    const val ANALYTICS = "analytics-logger"
}

/*
 * Exposes one process-wide logger through a static companion; it starts as
 * DefaultLoggingInterface, and initLogging returns whatever enable() reports.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.log.DefaultLoggingInterface
import com.valsaro.payment.capture.log.LoggingInterface

class PaymentSdk {

    companion object {
        private var logger: LoggingInterface = DefaultLoggingInterface()
        @JvmStatic
        val logging: LoggingInterface get() = logger
        @JvmStatic
        fun initLogging(): Boolean{
            return logging.enable()
        }
    }
}

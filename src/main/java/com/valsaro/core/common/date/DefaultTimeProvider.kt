/*
 * Supplies the system clock's local date and epoch milliseconds on every read.
 */
package com.valsaro.core.common.date

import java.time.LocalDate

class DefaultTimeProvider : TimeProvider {
    override val currentLocalDate: LocalDate
        get() = LocalDate.now()
    override val currentTime: Long
        get() = System.currentTimeMillis()
}

/*
 * Exposes the current date and epoch-millisecond time as read-only properties.
 */
package com.valsaro.core.common.date

import java.time.LocalDate

interface TimeProvider {
    val currentLocalDate: LocalDate
    val currentTime: Long
}

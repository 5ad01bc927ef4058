package com.valsaro.core.testing.date

import com.valsaro.core.common.date.TimeProvider
import java.time.LocalDate

/**
 * Return fixed date and time
 */
class FakeTimeProvider : TimeProvider {
    /**
     * Fixed values keep date- and time-dependent assertions stable across runs.
     */
    override fun getCurrentLocalDate(): LocalDate {
        return LocalDate.of(2018, 7, 22)
    }
    override fun getCurrentTime(): Long {
        return 1532262046724
    }
}

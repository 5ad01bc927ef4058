/*
 * Checks formatToUtcIsoFormat: 1000 ms renders as one second past the epoch in UTC, and null
 * renders as an empty string.
 */
package com.valsaro.core.common.extension

import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeExtensionsTest {

    @Test
    fun aMissingTimeFormatsAsAnEmptyString() {
        assertEquals("1970-01-01T00:00:01.000Z", 1000L.formatToUtcIsoFormat())
        assertEquals("", (null as Long?).formatToUtcIsoFormat())
    }
}

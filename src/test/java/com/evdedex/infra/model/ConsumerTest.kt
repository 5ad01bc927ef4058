/*
 * Two Consumer values that differ only in their last argument must count as one key in a HashSet
 * and in a map lookup.
 */
package com.evdedex.infra.model

import org.junit.Assert.assertEquals
import org.junit.Test

class ConsumerTest {

    @Test
    fun consumersEqualByIdAreOneKeyInHashCollections() {
        val first = Consumer(null, "brand-1", "consumer-1", "consumer-1", "token-1")
        val renewed = Consumer(null, "brand-1", "consumer-1", "consumer-1", "token-2")
        assertEquals(1, hashSetOf(first, renewed).size)
        assertEquals("first", mapOf(first to "first")[renewed])
    }
}

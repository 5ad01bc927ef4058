/*
 * Simulates a slow data source: suspends three seconds on the IO dispatcher, logs the caller, then
 * returns a caller-tagged string.
 */
package com.valsaro.core.common.concurrency

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class TestRepository {

    suspend fun getTestData(who: String): String =
        withContext(Dispatchers.IO) {
            delay(3000)
            "REPOSITORY - getTestData requested by $who"
                .also { println(it) }

            "repo result for $who"
        }
}

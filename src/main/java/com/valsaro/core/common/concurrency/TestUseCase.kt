/*
 * Exposes the repository fetch as a cold flow that emits one formatted line per collection.
 */
package com.valsaro.core.common.concurrency

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TestUseCase internal constructor(
    private val requestHelper: ConcurrentRequestHelper<String>,
    private val testRepository: TestRepository
) {

    /**
     * Nothing runs until collection, and each new collector triggers its own fetch through the
     * helper.
     */
    operator fun invoke(who: String): Flow<String> = flow {

        val data = requestHelper {
            testRepository.getTestData(who)
        }

        emit("$who -> got : $data")
    }
}

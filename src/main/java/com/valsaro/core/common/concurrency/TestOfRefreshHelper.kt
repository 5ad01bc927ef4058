package com.valsaro.core.common.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Invokes one use case three times with a shared ConcurrentRequestHelper, combines the three
 * resulting flows into Triples and prints each Triple through TripleDataPrinter.
 */
suspend fun main() {
    val repository = TestRepository()
    val refresherThing = ConcurrentRequestHelper<String>()
    val testUseCase = TestUseCase(refresherThing, repository)

    CoroutineScope(Dispatchers.Unconfined).launch {
        combine(
            testUseCase("#1"),
            testUseCase("#2"),
            testUseCase("#3"),
            ::Triple
        ).collect(TripleDataPrinter)
    }

    // The launched job is not awaited, so this wait keeps the program alive while the flows emit.
    delay(5000)
}

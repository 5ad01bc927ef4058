/*
 * Provides a JUnit rule that swaps Dispatchers.Main for one test dispatcher before each test and
 * restores it afterwards. The same dispatcher backs every DispatcherProvider slot, so code under
 * test runs all of its coroutines on that dispatcher.
 */
package com.valsaro.core.testing

import com.valsaro.core.common.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/**
 * A [TestWatcher] that initializes [Dispatchers.setMain] and allows using an [UnconfinedTestDispatcher] in its place,
 * or a user-specified dispatcher.
 */
@ExperimentalCoroutinesApi
class CoroutineTestRule(
    val testDispatcher: TestDispatcher = UnconfinedTestDispatcher(),
) : TestWatcher() {

    /**
     * Inject this into classes under test so that default, io, main and unconfined work all run on
     * testDispatcher.
     */
    val testDispatcherProvider = object : DispatcherProvider {
        override fun default(): CoroutineDispatcher = testDispatcher
        override fun io(): CoroutineDispatcher = testDispatcher
        override fun main(): CoroutineDispatcher = testDispatcher
        override fun unconfined(): CoroutineDispatcher = testDispatcher
    }

    override fun finished(description: Description) {
        super.finished(description)
        // Restores the real Main dispatcher so that later tests don't inherit the test dispatcher.
        Dispatchers.resetMain()
    }

    override fun starting(description: Description) {
        super.starting(description)
        Dispatchers.setMain(testDispatcher)
    }
}

/*
 * Checks that the reviews view model, resolved from Koin with the reviews' route arguments, copes
 * with content that cannot be loaded. The test swaps in a repository that always fails and builds
 * the view model. It waits until the view model's scope has no running child jobs. It then
 * requires that no review content is set and that no exception reached the thread's
 * uncaught-exception handler. Koin is started before each test; after each test Koin is stopped
 * and the AemServer is closed.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.domainmodule.aem.model.AemData
import com.valsaro.feature.commerce.domainmodule.aem.repository.AemContentRepository
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.settle
import java.io.IOException
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The product reviews' view model (ReviewWebViewModel from cartModule, which ReviewWebRoute shows),
 * with the route arguments navigateToReviewWeb gives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewWebViewModelTest {
    /**
     * Content server built from an empty map; startCommerceKoin receives it, and tearDown closes
     * it.
     */
    private val aem = AemServer(emptyMap())

    // Neither the content server nor the bundled copy gives the content.
    private val noContent = module {
        // Every call returns a NetworkError, so whatever the view model does with content it does
        // on the error path.
        single<AemContentRepository> {
            object : AemContentRepository {
                override suspend fun getAEMContent(): DataResult<AemData, ApiError> = DataResult.Error.NetworkError(IOException("offline"))
            }
        }
    }

    @Before
    fun setUp() = startCommerceKoin(aem, extra = arrayOf(cartModule, noContent))

    @After
    fun tearDown() {
        // Stops the global Koin graph so the next test's startCommerceKoin starts from nothing.
        stopKoin()
        aem.close()
    }

    @Test
    fun reviewsWhoseContentCannotBeLoadedDoNotCrashTheApp() {
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // An exception that escapes a coroutine with no handler lands in the thread's
        // uncaught-exception handler. Collecting it here lets the test report it as an assertion
        // instead of losing it.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // opened from an accessory's page, which names itself for the reviews' analytics
            GlobalContext.get().get<PDPAnalyticsParamsUseCase>().reviewPageName = "Accessory"
            val args = SavedStateHandle(mapOf("familyName" to "apple-iphone-16", "upcCode" to "194253401896"))
            // parametersOf hands the SavedStateHandle to the view model's Koin definition as the
            // route arguments.
            val reviews = GlobalContext.get().get<ReviewWebViewModel> { parametersOf(args) }
            // Waits, with a 30_000 limit, until the scope has no child jobs, so any load the view
            // model launched has finished or failed.
            settle(30_000) { reviews.viewModelScope.coroutineContext.job.children.none() }

            assertEquals(null, reviews.uiState.value.pdpReviewContent)
        } finally {
            // Restored in finally, so later code on this thread gets the original handler even
            // when the assertion above fails.
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

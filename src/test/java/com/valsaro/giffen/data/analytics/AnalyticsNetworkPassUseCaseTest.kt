/*
 * Stands a java.lang.reflect.Proxy in for FusionRepository that records the name of each method
 * called on it. The test then checks which reporting methods two AnalyticsNetworkPassUseCase calls
 * reach, and in what order.
 */
package com.valsaro.giffen.data.analytics

import android.app.Application
import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The page events that the scorecard's view model sends through AnalyticsNetworkPassUseCase when
// its comparison data changes, as its FusionRepository receives them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsNetworkPassUseCaseTest {
    @Test
    fun aDataStateChangeIsOnePageViewInEachPipeline() {
        val reports = mutableListOf<String>()
        val fusion = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusionRepository::class.java)) { _, method, _ ->
            reports += method.name
            // Each call on the proxy returns null. That is enough for reporting calls whose result
            // is not used, but a method with a primitive return type would fail on it.
            null
        } as FusionRepository
        val analytics = AnalyticsNetworkPassUseCase(fusion)

        analytics.scorecardDataState("better")
        analytics.scorecardEdgeDataState("better")

        // Each data-state call is expected to give exactly one report, the regular pipeline first
        // and the edge one second.
        assertEquals(listOf("reportPageEventAsync", "reportEdgePageEventAsync"), reports)
    }
}

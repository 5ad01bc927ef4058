package com.valsaro.giffen

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's plan selection over the local DAB server when the plan has no price for the line count
// chosen. A class of its own: giffen's Koin container, and the DAB repository it holds, last as
// long as the JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingPlanUnpricedLinesTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun fiveLinesOnAPlanPricedForFourShowTheNoSelectionErrorAndAddNothing() = DabServer().use { dab ->
        val activity = toThePlanPage(dab)
        activity.click("Choose a plan")
        settle(30_000) { activity.texts().contains("Essentials") }
        activity.click("5")
        assertFalse(activity.texts().toString(), "No selection error" in activity.texts())

        // the plan has no price for a fifth line: nothing goes into the cart
        activity.click("Plan selection primary button")
        settle(30_000) { activity.texts().contains("No selection error") }
        assertTrue(activity.texts().toString(), "No selection error" in activity.texts())
        assertFalse(dab.requests.toString(), dab.requests.any { it.startsWith("POST") })
    }
}

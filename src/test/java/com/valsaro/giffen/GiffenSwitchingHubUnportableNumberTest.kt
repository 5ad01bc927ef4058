package com.valsaro.giffen

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's primary line step when the server finds the number can't be ported. A class of its
// own: giffen's Koin container, and the DAB repository it holds, last as long as the JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingHubUnportableNumberTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aNumberThatCantBePortedShowsTheServersMessageLeavesTheLineAsItWasAndGoesBackToThePhoneDetails() = HubDabServer(unportable = setOf("2065550199")).use { server ->
        val activity = toTheHub(server)
        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        activity.click("Yes port in")
        activity.typeInto("Phone number placeholder", "2065550199")
        activity.click("Primary line info primary button")

        settle(30_000) { activity.texts().contains("Back to phone details") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Number not eligible", "The number 2065550199 can't be moved", "Back to phone details")))
        assertFalse(server.dab.requests.toString(), server.dab.requests.any { it.startsWith("PUT") })

        // its button closes the error page on the phone details, where a portable number goes on
        activity.click("Back to phone details")
        settle(30_000) { "Back to phone details" !in activity.texts() }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Phone number placeholder", "Primary line info primary button")))
        assertFalse(activity.texts().toString(), "Primary button lines text" in activity.texts())
        activity.typeInto("Phone number placeholder", "2065550123")
        activity.click("Primary line info primary button")
        settle(30_000) { activity.texts().contains("Personal info primary button") }
        assertEquals("""{"simType":"pSIM","portInIntent":"PORT_IN_LATER","portInDetails":{"portInNumber":"2065550123"}}""",
            server.dab.bodies.getValue("/v1/cart/cart-1/lines/cart-1-line-1").toString())
    }
}

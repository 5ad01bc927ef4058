package com.valsaro.giffen

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's switching hub after plan selection, over the local DAB server that answers the cart's
// profile and lines: the hub's first step, the primary line, with the number to bring over.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingHubLineStepTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun thePrimaryLineStepChecksTheNumberSavesItForPortInAndOpensPersonalInfo() = HubDabServer().use { server ->
        val activity = toTheHub(server)
        // the new cart's profile is empty: the lines step is the one to do
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Lines card title", "Personal info card title", "Primary button lines text")))

        // the step opens the primary line page for the cart's line
        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        assertTrue(server.dab.requests.toString(), "GET /v1/cart/cart-1/bring-your-own-device/lines" in server.dab.requests)
        activity.click("Yes port in")
        activity.typeInto("Phone number placeholder", "2065550123")
        activity.click("Primary line info primary button")

        // the number is portable: the line (a pSIM phone here) keeps it to port in later, and with
        // no more lines the personal info form opens
        settle(30_000) { activity.texts().contains("Personal info primary button") }
        assertEquals("""{"portInNumbers":[{"portInNumber":"2065550123"}]}""", server.dab.bodies.getValue("/v1/port-eligibility").toString())
        assertEquals("""{"simType":"pSIM","portInIntent":"PORT_IN_LATER","portInDetails":{"portInNumber":"2065550123"}}""",
            server.dab.bodies.getValue("/v1/cart/cart-1/lines/cart-1-line-1").toString())
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Personal info title", "First name text field")))
    }
}

package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.di.GiffenKoinContext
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

// giffen's switching PIN page, which the AutoPay opt-out summary opens: the PIN rule (6 to 15
// digits), the PIN sent to the cart, and the hub with the PIN recorded as created.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingPinTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aPinOfSixDigitsIsSavedToTheCartAndAShorterOneIsRefused() = PaymentDabServer().use { server ->
        val requests = server.dab.requests
        val activity = toTheAutoPayLanding(server)
        // opting out: AutoPay is turned off in the cart, and the summary prices the chosen plan
        activity.click("No thanks")
        settle(30_000) { activity.texts().contains("Continue without AutoPay") }
        assertEquals("""{"autoPaySelected":false}""", server.dab.bodies["/v1/cart/cart-1/auto-pay"].toString())
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("You're opting out of the AutoPay discount", "Essentials", "\$55Total cost per month02")))
        activity.click("Continue without AutoPay")
        settle(30_000) { activity.texts().contains("Create pin primary button") }

        // five digits break the rule
        activity.typeInto("Enter pin hint text", "12345")
        assertTrue(activity.texts().toString(), "Error text" in activity.texts())

        activity.typeInto("Enter pin hint text", "123456")
        activity.typeInto("Confirm pin text", "123456")
        assertFalse(activity.texts().toString(), "Error text" in activity.texts())
        activity.click("Create pin primary button")
        settle(30_000) { activity.texts().contains("Security pin card title") }
        assertEquals("""{"pin":"123456"}""", server.dab.bodies["/v1/cart/cart-1/security-pin"].toString())
        // back at the hub, which reads the cart's profile again, with the PIN recorded as created
        assertTrue(requests.toString(), requests.indexOf("POST /v1/cart/cart-1/security-pin") < requests.lastIndexOf("GET /v1/cart/cart-1/profile"))
        assertTrue(GiffenKoinContext.giffenKoinApp.koin.get<PaymentInfoRepository>().getTmoPinCreated)
        assertTrue(activity.texts().toString(), "Primary button add payment text" in activity.texts())
    }
}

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

// giffen's switching payment method page, which the AutoPay landing's "Set up AutoPay" opens: the
// payment methods the server finds eligible, named by the bundled content.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingPaymentMethodTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun thePageListsTheMethodsTheServerFindsEligible() = PaymentDabServer(methods = listOf("Credit", "ACH")).use { server ->
        val activity = toTheAutoPayLanding(server)
        activity.click("Set up AutoPay")
        settle(30_000) { activity.texts().contains("Credit card") }
        assertEquals("Android", server.dab.bodies["/v1/eligible-payment-methods"]!!["osName"].toString().trim('"'))
        // ACH is offered as the debit card, listed first whatever the server's order; no Google Pay
        val shown = activity.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Add your payment method", "Select a payment method")))
        assertTrue(shown.toString(), shown.indexOf("Debit card") in 0 until shown.indexOf("Credit card"))
        assertFalse(shown.toString(), "Google Pay" in shown)
    }
}

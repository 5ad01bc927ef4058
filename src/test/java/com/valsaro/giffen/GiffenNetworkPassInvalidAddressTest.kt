package com.valsaro.giffen

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.text
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's network pass address form, when the local DAB server finds the address invalid. A class
// of its own: giffen's Koin container, and the DAB repository it holds, last as long as the JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassInvalidAddressTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun anAddressTheServerFindsInvalidStaysOnTheFormWithItsErrors() = ConfigServer("310").use { config ->
        DabServer(undeliverableLine1 = "1 Nowhere Rd").use { dab ->
            val activity = toTheAddressForm(config, dab)
            activity.typeInto("Address text field", "1 Nowhere Rd")
            settle(30_000) { "GET /v1/address-suggestions" in dab.requests }
            settle(30_000) { windowNodes().any { it.text() == "1 Nowhere Rd, Springfield, IL 62701" } }
            clickInWindows("1 Nowhere Rd, Springfield, IL 62701")

            // the server's INVALID_ADDRESS marks the address's fields with the content's errors
            activity.click("Address info primary button")
            settle(30_000) { activity.texts().contains("Address error text") }
            val form = activity.texts()
            listOf("Address error text", "City error text", "Zip code error text").forEach { assertTrue(form.toString(), it in form) }
            assertFalse(form.toString(), "Address info primary button 2" in form)
            assertFalse(dab.requests.toString(), dab.requests.any { it.startsWith("POST /v1/trial-offer-eligibility") })
        }
    }
}

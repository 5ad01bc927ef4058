package com.valsaro.giffen

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.text
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's switching hub's address step, after the personal info step: the address typed is
// completed by the server's suggestion and checked by the server, and the step hands on.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingHubAddressTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theAddressIsCheckedByTheServerAndSavedToTheCart() = IdentityDabServer().use { identity ->
        val server = identity.hub
        val activity = toTheHubAt(identity.baseUrl, server.dab)
        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        activity.click("No port in")
        activity.click("Primary line info primary button")
        settle(30_000) { activity.texts().contains("Personal info primary button") }
        activity.typeInto("First name text field", "Ada")
        activity.typeInto("Last name text field", "Lovelace")
        activity.typeInto("Email text field", "ada@example.com")
        activity.typeInto("Phone text field", "2065550123")
        activity.click("Personal info primary button")
        settle(30_000) { activity.texts().contains("Address info primary button") }

        // the street typed is completed by the server's suggestion
        activity.typeInto("Address text field", "12 Main St")
        settle(30_000) { windowNodes().any { it.text() == "12 Main St, Springfield, IL 62701" } }
        clickInWindows("12 Main St, Springfield, IL 62701")

        // the server's verdict on the address: its standard form, shown with the contact info to confirm
        activity.click("Address info primary button")
        settle(30_000) { activity.texts().contains("Primary button2") }
        val confirmation = activity.texts()
        assertEquals(confirmation.map { "[$it]" }.toString(), emptyList<String>(),
            listOf("Address info title2", "Ada Lovelace", "206-555-0123", "ada@example.com", "12 MAIN ST", "SPRINGFIELD, Illinois, 62701").filter { it !in confirmation })
        val validated = server.dab.bodies.getValue("/v1/validate-addresses")["addresses"].toString()
        assertTrue(validated, "\"addressLine1\":\"12 Main St\"" in validated && "PPU" in validated && "E911" in validated)

        // confirmed, the validated address goes to the cart for the primary line, and the identity check opens
        activity.click("Primary button2")
        settle(30_000) { activity.texts().contains("Primary button title") }
        assertEquals("""{"addresses":[{"address":{"addressLine1":"12 MAIN ST","addressLine2":"","city":"SPRINGFIELD","state":"IL","zipCode":"62701","zipCodeExtension":"0001"},""" +
            """"addressTypes":[{"addressUsageType":"PPU","lineId":"cart-1-line-1"},{"addressUsageType":"BILLING","lineId":null},""" +
            """{"addressUsageType":"E911","lineId":"cart-1-line-1"},{"addressUsageType":"SHIPPING","lineId":null}]}]}""",
            server.dab.bodies.getValue("/v1/cart/cart-1/update-addresses").toString())
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Identification info title", "Ssn text field help text")))
    }
}

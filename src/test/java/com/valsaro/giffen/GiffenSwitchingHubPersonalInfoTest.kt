package com.valsaro.giffen

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's switching hub's lines step without a number to bring, which hands on to the personal
// info step: the contact info goes to the cart, and the address form opens.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingHubPersonalInfoTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theContactInfoGoesToTheCartAndOpensTheAddressForm() = HubDabServer().use { server ->
        val activity = toTheHub(server)
        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        activity.click("No port in")
        activity.click("Primary line info primary button")
        settle(30_000) { activity.texts().contains("Personal info primary button") }
        // no number to bring: the line is saved without port-in, and no eligibility is asked
        assertEquals("""{"simType":"pSIM","portInIntent":"NO_PORT_IN"}""", server.dab.bodies.getValue("/v1/cart/cart-1/lines/cart-1-line-1").toString())
        assertFalse(server.dab.requests.toString(), "POST /v1/port-eligibility" in server.dab.requests)

        activity.typeInto("First name text field", "Ada")
        activity.typeInto("Last name text field", "Lovelace")
        activity.typeInto("Email text field", "ada@example.com")
        activity.typeInto("Phone text field", "2065550123")
        activity.click("Personal info primary button")
        settle(30_000) { activity.texts().contains("Address info primary button") }
        assertEquals("""{"accountContactInfo":{"firstName":"Ada","middleName":"","lastName":"Lovelace","emailId":"ada@example.com","phoneNumber":"2065550123"}}""",
            server.dab.bodies.getValue("/v1/cart/cart-1/update-contact-info").toString())
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Address info title", "Address text field")))
    }
}

// giffen's switching hub's personal info card for a profile whose only address is a shipping one:
// the card opens with the name and no address row.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingHubPersonalInfoCardTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theCardOfAProfileWithOnlyAShippingAddressOpensWithoutAnAddressRow() = HubDabServer().use { server ->
        server.dab.bodies["/v1/cart/cart-1/update-contact-info"] = Json.parseToJsonElement(
            """{"accountContactInfo":{"firstName":"Ada","lastName":"Lovelace","emailId":"ada@example.com","phoneNumber":"2065550123"}}""").jsonObject
        server.dab.bodies["/v1/cart/cart-1/update-addresses"] = Json.parseToJsonElement(
            """{"addresses":[{"address":{"addressLine1":"12 MAIN ST","addressLine2":"","city":"SPRINGFIELD","state":"IL","zipCode":"62701","zipCodeExtension":"0001"},""" +
                """"addressTypes":[{"addressUsageType":"SHIPPING","lineId":null}]}]}""").jsonObject
        val activity = toTheHub(server)

        activity.click("Personal info card title")
        val card = listOf("Ada Lovelace", "Credit check successful title")
        settle(30_000) { activity.texts().containsAll(card) }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(card))
        assertFalse(activity.texts().toString(), activity.texts().any { "12 MAIN ST" in it })
    }
}

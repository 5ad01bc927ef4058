/*
 * Drives giffen's secondary-line order flow end to end inside Robolectric, against a local DAB
 * stub that answers only the order-status call for ORD-1. The test opens the flow with an order
 * number and invitation code, types the identity fields, and submits the verification form. It
 * then checks that exactly one request went out and what its body carried. Each wait is bounded
 * and polls the shown texts, so a screen that never appears fails the test instead of hanging it.
 */
package com.valsaro.giffen

import android.app.Application
import android.telephony.euicc.EuiccManager
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// An order number with its invitation code opens giffen on the secondary line's order
// verification (SECONDARY_LINE_INIT): the order's status, asked with the last name and ZIP code
// typed, opens the compatibility check, and an eSIM phone goes on to the line's activation page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSecondaryLineOrderTest {
    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun tearDown() = stopAppKoin()

    /**
     * The stub's lambda gets each call as "METHOD path" and answers only the ORD-1 status post;
     * for any other call it returns null.
     */
    @Test
    fun anInvitedOrderIsVerifiedAndItsESimPhoneOpensTheActivation() = AnsweringDabServer { call, _ ->
        // the order's one line is activated
        if (call == "POST /v1/order-status/ORD-1") buildJsonObject {
            // The cast selects kotlinx.serialization's nullable String overload of put, which
            // writes a JSON null; a bare null would match several overloads.
            put("orderId", "ORD-1"); put("status", "Completed"); put("subStatus", null as String?)
            put("firstName", "Grace"); put("lastName", "Hopper")
            // The one order line is an activated eSIM, which is the case that leads on to the
            // activation page.
            putJsonArray("orderLines") { addJsonObject { put("simType", "ESIM"); put("lineStatus", "Activated"); put("phoneNumber", "2065550111") } }
            put("shippingDetails", null as String?)
        } else null
    }.use { server ->
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        val activity = openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_SWITCHING.value, "ORD-1", "INV-1")
        // Waits until the verification button is shown and the switching hub's first page is
        // absent, so the order page is the one on top.
        settle(30_000) { activity.texts().let { "Order verification primary button text" in it && "Bring my phone" !in it } }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Order verification title", "ORD-1")))
        assertTrue(activity.texts().toString(), "Bring my phone" !in activity.texts())
        activity.typeInto("Last name text field", "Hopper")
        activity.typeInto("Zip code text field", "98101")
        activity.click("Order verification primary button text")
        settle(30_000) { activity.texts().contains("Compatible no port in button text") }
        // The status is asked only once, and only after the button is clicked.
        assertEquals(listOf("POST /v1/order-status/ORD-1"), server.requests.toList())
        // getValue throws if no body was recorded for that path.
        val sent = server.bodies.getValue("/v1/order-status/ORD-1")
        assertEquals("Hopper", sent["lastName"]!!.jsonPrimitive.content)
        assertEquals("98101", sent["zipCode"]!!.jsonPrimitive.content)

        activity.click("Compatible no port in button text")
        settle(30_000) { activity.texts().contains("Secondary line compatible success button text") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Secondary line compatible success title", "Secondary line compatible success sub title")))
    }
}

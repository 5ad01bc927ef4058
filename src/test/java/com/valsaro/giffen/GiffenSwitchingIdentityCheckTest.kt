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

// giffen's switching identity check, which the address step opens: the server's documents, the
// minimum age rule, the credit check sent encrypted with the server's public key, and its status page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingIdentityCheckTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun anAdultsIdentityGoesEncryptedToTheCreditCheckAndAMinorsIsHeldBack() = IdentityDabServer().use { server ->
        val requests = server.hub.dab.requests
        val activity = toTheIdentityCheck(server.baseUrl, server.hub.dab)
        assertTrue(requests.toString(), "GET /v1/cart/identification" in requests)

        activity.typeInto("Ssn text field help text", "123456789")
        activity.typeInto("Date of birth placeholder", "01152020")
        activity.click("Id type placeholder")
        clickInWindows("Passport")
        activity.typeInto("Id number placeholder", "X1234567")
        activity.typeInto("Expiration date placeholder", "12312035")
        activity.click("Collect id legal terms text")

        // born in 2020: under the minimum age, the check is not sent
        activity.click("Primary button title")
        assertTrue(activity.texts().toString(), "Dob minimum age error text" in activity.texts())
        assertFalse(requests.toString(), requests.any { it.endsWith("/credit-check") })

        // an adult's check goes out with SSN, birth date and document number encrypted
        activity.typeInto("Date of birth placeholder", "01152000")
        activity.click("Primary button title")
        settle(30_000) { activity.texts().contains("Credit review success title") }
        assertEquals("""{"identificationShared":true,"hash":"123456789","dob":"2000-01-15","identificationDetails":{"identityDocumentType":"PASSPORT","identityDocumentId":"X1234567","expirationDate":"12/31/2035","identityDocumentState":null,"identityDocumentCountry":null}}""",
            server.creditChecks.single().toString())
        val sent = server.hub.dab.bodies.getValue("/v1/cart/cart-1/credit-check").toString()
        assertFalse(sent, "123456789" in sent || "X1234567" in sent)
        // passed, the status page reads the cart's details and history
        assertTrue(requests.toString(), requests.indexOf("POST /v1/cart/cart-1/credit-check") < requests.lastIndexOf("GET /v1/cart/cart-1/events-history"))
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Credit review success sub title", "Autopay primary button")))
    }
}

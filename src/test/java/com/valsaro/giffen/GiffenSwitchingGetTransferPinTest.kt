/*
 * Takes the switching hub on an eSIM phone through the lines step with a portable number and
 * checks two bodies the hub server recorded. The first is the port eligibility check for that
 * number. The second is the cart line update sent after the user chooses to enter the PIN later.
 * Both are compared as exact JSON text, so field order matters.
 */
package com.valsaro.giffen

import android.app.Application
import android.telephony.euicc.EuiccManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// giffen's switching hub on an eSIM phone: the primary line's portable number opens the transfer
// PIN page (how to get the old carrier's PIN), whose "enter later" keeps the number to port in later.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingGetTransferPinTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun anESimLinesPortableNumberOpensTheTransferPinPageWhichCanLeaveItForLater() = HubDabServer().use { server ->
        val activity = toTheHubAt(server.baseUrl, server.dab)
        val app: Application = RuntimeEnvironment.getApplication()
        // With the eSIM manager enabled, the portable number leads to the transfer PIN page, and
        // the line update below is sent with simType eSIM.
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        activity.click("Yes port in")
        activity.typeInto("Phone number placeholder", "2065550123")
        activity.click("Primary line info primary button")

        settle(30_000) { activity.texts().contains("Port pin info primary button") }
        // By the time the PIN page shows, the eligibility request has been recorded. It holds only
        // the typed number, in a one-element portInNumbers list.
        assertEquals("""{"portInNumbers":[{"portInNumber":"2065550123"}]}""", server.dab.bodies.getValue("/v1/port-eligibility").toString())
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Port pin info header", "Get pin header", "Enter later cta")))

        // Enter later leaves the PIN page without the account number and PIN page and lands on
        // personal info.
        activity.click("Enter later cta")
        settle(30_000) { activity.texts().contains("Personal info primary button") }
        // Compared with the enter-now case, this body has PORT_IN_LATER and no
        // portInAccountDetails at all.
        assertEquals("""{"simType":"eSIM","portInIntent":"PORT_IN_LATER","portInDetails":{"portInNumber":"2065550123"}}""",
            server.dab.bodies.getValue("/v1/cart/cart-1/lines/cart-1-line-1").toString())
    }
}

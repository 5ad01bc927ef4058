/*
 * Drives the switching hub on an eSIM phone through the lines step with a portable number, then
 * the transfer PIN page, then the transfer details page, and checks the exact JSON body that the
 * cart line update received. HubDabServer answers the hub's requests and records each body by
 * path. toTheHubAt opens the hub against that server. The eSIM manager is enabled before the lines
 * step starts, and the body asserted at the end records simType as eSIM.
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

// giffen's switching transfer details page, which the transfer PIN page's main button opens for an
// eSIM line's number: the old carrier's account number and PIN, sent with the line to port in now.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingEnterTransferPinTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theAccountNumberAndPinAreSentToPortTheNumberInNow() = HubDabServer().use { server ->
        val activity = toTheHubAt(server.baseUrl, server.dab)
        val app: Application = RuntimeEnvironment.getApplication()
        // Enabling the EuiccManager shadow is what makes this run an eSIM phone; the body asserted
        // below carries simType eSIM.
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        activity.click("Yes port in")
        activity.typeInto("Phone number placeholder", "2065550123")
        activity.click("Primary line info primary button")
        // The transfer PIN page's button showing is the sign that the lines step handed on for the
        // typed number.
        settle(30_000) { activity.texts().contains("Port pin info primary button") }

        activity.click("Port pin info primary button")
        settle(30_000) { activity.texts().contains("Enter port account primary button") }
        // The details page is identified by its header and both field placeholders before anything
        // is typed into them.
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Enter pin header", "Account number placeholder", "Account pin placeholder")))
        activity.typeInto("Account number placeholder", "ACC123")
        activity.typeInto("Account pin placeholder", "4321")
        activity.click("Enter port account primary button")

        // The personal info page appearing means the line update has been sent, so its recorded
        // body can be read next.
        settle(30_000) { activity.texts().contains("Personal info primary button") }
        // The exact string shows PORT_IN_NOW with the typed number, usePrimaryLinePortInData
        // false, and the account number and PIN as typed. Because the comparison is on the whole
        // text, a reordered or extra field fails the test.
        assertEquals("""{"simType":"eSIM","portInIntent":"PORT_IN_NOW","portInDetails":{"portInNumber":"2065550123",""" +
            """"portInAccountDetails":{"usePrimaryLinePortInData":false,"portInAccountData":{"accountNumber":"ACC123","pin":"4321"}}}}""",
            server.dab.bodies.getValue("/v1/cart/cart-1/lines/cart-1-line-1").toString())
    }
}

package com.valsaro.giffen

import android.app.Application
import android.telephony.euicc.EuiccManager
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The eSIM activation page that the completed hub opens on an eSIM phone (as
// GiffenSwitchingHubESimActivateTest reaches it): its button checks the order's status, but
// switching has saved no order id and no order status request, so no status is asked for: after
// its retries the page shows the generic error page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingESimActivateNoOrderTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun activatingWithoutAnOrderShowsTheErrorPage() = PaymentDabServer().use { server ->
        CardServer().use { card ->
            OrgConfigServer().use { config ->
                BaseEnvironment.configBaseUrl = config.baseUrl
                val activity = toTheCompletedHub(server, card)
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(EuiccManager::class.java)).setIsEnabled(true)
                activity.click("Primary button steps completed text")
                settle(30_000) { "Account setup primary button" in activity.texts() }

                assertTrue(activity.texts().toString(), "Try again" !in activity.texts())
                activity.click("Account setup primary button")
                settle(90_000) { "Try again" in activity.texts() }
                val shown = activity.texts()
                assertTrue(shown.toString(), "Something went wrong" in shown)
                assertTrue(server.dab.requests.toString(), server.dab.requests.none { it.startsWith("POST /v1/order-status/") })
            }
        }
    }
}

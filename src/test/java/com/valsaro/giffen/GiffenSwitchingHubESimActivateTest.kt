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

// giffen's switching hub with its four steps done, as GiffenSwitchingHubCompletedTest reaches it,
// on a phone whose eSIM service is on (EuiccManager.isEnabled, what giffen's SDK checks): the main
// button profiles the device with the configuration's org id and opens the eSIM activation page
// in place of the switched page, with the switching content's account setup texts, and takes the
// switching flow off the back stack.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingHubESimActivateTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theCompletedHubOpensTheESimActivationOnAnESimPhone() = PaymentDabServer().use { server ->
        CardServer().use { card ->
            OrgConfigServer().use { config ->
                BaseEnvironment.configBaseUrl = config.baseUrl
                val activity = toTheCompletedHub(server, card)

                // the phone's eSIM service is on
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(EuiccManager::class.java)).setIsEnabled(true)
                activity.click("Primary button steps completed text")

                // the eSIM activation page, in place of the switched page
                settle(30_000) { activity.texts().let { "Success title" in it && "Primary button steps completed text" !in it } }
                assertTrue(config.requests.toString(), "PUT /dab/tmo-config/v1/configuration" in config.requests)
                val texts = activity.texts()
                assertTrue(texts.toString(), texts.containsAll(listOf("Success subtitle", "Account setup primary button")))
                assertTrue(texts.toString(), "Primary button steps completed text" !in texts && "Take our survey" !in texts)
                // the switching flow is off the back stack: back leaves giffen, not to the hub
                activity.onBackPressedDispatcher.onBackPressed()
                settle(30_000) { activity.isFinishing }
                assertTrue(activity.isFinishing)
            }
        }
    }
}

package com.valsaro.giffen

import android.app.Application
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.NETWORK_PASSPORT_NOTIFICATION_ID_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.NETWORK_PASSPORT_NOTIFICATION_WORKER_ID
import com.valsaro.testing.click
import com.valsaro.testing.pendingWork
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// giffen's network pass with the app's enableNPRedesign flag on, handed to giffen as HomeActivity
// hands on the feature flags' fetch: the redesigned graph from its introduction. Its eligibility
// check goes straight to the eSIM instructions, which lead to the unlock check and the eSIM
// confirmation, and that to the customer type's destination.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassRedesignTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theRedesignFlagOpensTheRedesignedGraphFromItsIntroductionToTheEsimConfirmation() = ConfigServer(allowedMcc = "310").use { server ->
        val redesign = Feature("prospect", listOf(FeatureFlag(FeatureFlag.Action.ON, "enableNPRedesign")))
        val activity = openGiffen(server.baseUrl, simMcc = "310", esimEnabled = true, feature = redesign)
        // the introduction, drawn from the bundled content
        showsTheSplash(activity)

        // its eligibility check reads the configuration from the server and, the phone being
        // eligible, opens the eSIM instructions (for a phone neither Pixel nor Samsung), not the
        // unlock check that the older graph shows first
        server.requests.clear()
        activity.click("Check if your phone is eligible")
        settle(30_000) { activity.texts().contains("Eligibility check link") }
        val instructions = activity.texts()
        listOf("Eligibility check title", "Option 1 title", "Option 2 title", "Eligibility check button text")
            .forEach { assertTrue(instructions.toString(), it in instructions) }
        assertFalse(instructions.toString(), "Unlock phone declaration title" in instructions)
        assertTrue(server.requests.toString(), "PUT /dab/tmo-config/v1/configuration" in server.requests)
        assertEquals("1002", pendingWork(app, NETWORK_PASSPORT_NOTIFICATION_WORKER_ID)!!.input.getString(NETWORK_PASSPORT_NOTIFICATION_ID_KEY))
        activity.click("Eligibility check button text")
        assertEquals("android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS", shadowOf(activity).nextStartedActivity.action)

        // the link: the eSIM is there, on to the unlock check; unlocked, on to the eSIM confirmation
        activity.click("Eligibility check link")
        showsTheUnlockCheck(activity)
        activity.click("Button phone unlocked text")
        settle(30_000) { activity.texts().contains("eSIM availability title") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Button eSIM available text"))
        // available: on to the customer type's destination, which this graph registers with its
        // top bar only
        activity.click("Button eSIM available text")
        settle(30_000) { !activity.texts().contains("eSIM availability title") }
        assertEquals(listOf("Help Menu Icon"), activity.texts())
    }
}

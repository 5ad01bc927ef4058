package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.NETWORK_PASSPORT_NOTIFICATION_ID_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.NETWORK_PASSPORT_NOTIFICATION_WORKER_ID
import com.valsaro.testing.click
import com.valsaro.testing.pendingWork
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

// giffen's network pass, from the home destination that MainActivity opens (as
// GiffenMainActivityTest starts it) with the bundled content: the splash, its CTA's eligibility
// check, the unlock check, the eSIM instructions and confirmation, the account's start page and its
// personal info form.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theSplashCtaTakesAnEsimPhoneOnAUsSimThroughTheChecksToThePersonalInfoForm() = ConfigServer(allowedMcc = "310").use { server ->
        val activity = openGiffen(server.baseUrl, simMcc = "310", esimEnabled = true)
        showsTheSplash(activity)

        activity.click("Check if your phone is eligible")
        showsTheUnlockCheck(activity)
        assertTrue(server.requests.toString(), "PUT /dab/tmo-config/v1/configuration" in server.requests)
        // the check schedules the network pass reminder from the content's first notification
        val reminder = pendingWork(app, NETWORK_PASSPORT_NOTIFICATION_WORKER_ID)!!
        assertEquals("1002", reminder.input.getString(NETWORK_PASSPORT_NOTIFICATION_ID_KEY))

        // unlocked: the instructions for finding the eSIM setting; their button opens the phone's
        // SIM settings, their link says the eSIM is there
        activity.click("Button phone unlocked text")
        settle(30_000) { activity.texts().contains("Eligibility check link") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Eligibility check title"))
        activity.click("Eligibility check button text")
        assertEquals("android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        activity.click("Eligibility check link")
        settle(30_000) { activity.texts().contains("eSIM availability title") }
        assertTrue(activity.texts().toString(), activity.texts().contains("eSIM availability title"))

        // the eSIM is available: on to the account's first page
        activity.click("Button eSIM available text")
        settle(30_000) { activity.texts().contains("Account start title") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Account start title"))
        activity.click("Account start button text")
        settle(30_000) { activity.texts().contains("Personal info title") }
        val personalInfo = activity.texts()
        listOf("Personal info title", "First name text field", "Email text field", "Personal info primary button")
            .forEach { assertTrue(personalInfo.toString(), it in personalInfo) }
    }
}

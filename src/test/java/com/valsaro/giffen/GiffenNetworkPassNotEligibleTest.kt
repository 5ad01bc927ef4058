package com.valsaro.giffen

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's network pass, from the home destination that MainActivity opens (as
// GiffenMainActivityTest starts it) with the bundled content: on a phone without eSIM, the splash's
// CTA shows the content's not-eligible page, whose button goes on as the CTA would have.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassNotEligibleTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aPhoneWithoutEsimGetsTheContentsNotEligiblePageWhoseButtonGoesOnToTheUnlockCheck() = ConfigServer(allowedMcc = "310").use { server ->
        val activity = openGiffen(server.baseUrl, simMcc = "310", esimEnabled = false)
        showsTheSplash(activity)

        activity.click("Check if your phone is eligible")
        settle(30_000) { activity.texts().contains("Not eligible error 1 title") }
        val page = activity.texts()
        listOf("Not eligible error 1 title", "Not eligible error 1 content").forEach { assertTrue(page.toString(), it in page) }

        activity.click("Not eligible error 1 button title")
        showsTheUnlockCheck(activity)
    }
}

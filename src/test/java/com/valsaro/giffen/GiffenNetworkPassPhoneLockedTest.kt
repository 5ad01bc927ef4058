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

// giffen's network pass unlock check when the phone is carrier locked: the locked page from the
// bundled content, whose button compares the networks on the scorecard (asked of the DAB server).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassPhoneLockedTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aLockedPhoneGetsTheLockedPageWhoseButtonOpensTheScorecard() = ConfigServer(allowedMcc = "310").use { server -> DabServer().use { dab ->
        serveGiffenDabAt(dab.baseUrl)
        val activity = openGiffen(server.baseUrl, simMcc = "310", esimEnabled = true)
        showsTheSplash(activity)
        activity.click("Check if your phone is eligible")
        showsTheUnlockCheck(activity)
        activity.click("Button phone locked text")
        settle(30_000) { activity.texts().let { "Locked phone error title" in it && "Unlock phone declaration title" !in it } }
        val shown = activity.texts()
        listOf("Locked phone error description 1", "Locked phone error button title", "Other ctas button title")
            .forEach { assertTrue(shown.toString(), it in shown) }
        assertTrue(shown.toString(), "Unlock phone declaration title" !in shown)

        activity.click("Locked phone error button title")
        settle(30_000) { "POST /v1/network-scorecard" in dab.requests }
        // the scorecard, in place of the network pass, asking for the trial's figures
        settle(30_000) { activity.texts().let { "Compare title" in it && "Locked phone error title" !in it } }
        assertTrue(dab.requests.toString(), "POST /v1/network-scorecard" in dab.requests)
        assertTrue(activity.texts().toString(), "Locked phone error title" !in activity.texts())
    } }
}

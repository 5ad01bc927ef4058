/*
 * Sets the reported manufacturer to samsung before giffen opens, then walks the shared steps
 * through showsTheSplash and showsTheUnlockCheck and answers unlocked. The assertions check which
 * instruction variant replaced the unlock check and that its link reaches the eSIM availability
 * question.
 */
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
import org.robolectric.shadows.ShadowBuild

// On a Samsung phone the network pass's unlock check leads to the Samsung eSIM instructions (the
// Pixel's elsewhere), whose link goes on to the eSIM availability question.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassSamsungTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun anUnlockedSamsungPhoneGetsTheSamsungESimInstructions() = ConfigServer(allowedMcc = "310").use { server ->
        ShadowBuild.setManufacturer("samsung")
        val activity = openGiffen(server.baseUrl, simMcc = "310", esimEnabled = true)
        showsTheSplash(activity)
        activity.click("Check if your phone is eligible")
        showsTheUnlockCheck(activity)
        activity.click("Button phone unlocked text")

        // Both conditions are needed: Option 1 title belongs to the instructions for other phones,
        // so the wait ends only once the Samsung variant, not the generic one, is on screen.
        settle(30_000) { activity.texts().let { "Samsung description" in it && "Option 1 title" !in it } }
        val shown = activity.texts()
        listOf("Eligibility check title", "Available text", "Not available text", "Eligibility check link")
            .forEach { assertTrue(shown.toString(), it in shown) }
        // The generic page's first option must not be shown alongside the Samsung texts.
        assertTrue(shown.toString(), "Option 1 title" !in shown)
        activity.click("Eligibility check link")
        settle(30_000) { activity.texts().contains("Button eSIM available text") }
        assertTrue(activity.texts().toString(), "eSIM availability title" in activity.texts())
    }
}

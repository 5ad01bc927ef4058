package com.valsaro.pr.mytmobile.home.card

import android.app.Application
import android.widget.TextView
import com.valsaro.testing.settle
import com.valsaro.testing.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A card with Pega metadata but no campaign id (the page's "/plans" group here): its labels and
// box cta are shown; its tap on the box cta goes to Pega, its view does not (the page's visibility
// check, a second after it resumes, passes it by).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NonCampaignCardPageTest : CardPageTesting() {
    @Test
    fun aCardWithoutACampaignReportsItsTapButNotItsView() {
        val (controller, page) = openCardPage("/plans")
        val card = waitForCard(page)
        assertEquals(listOf("Plans", "for every line"), listOf("label1", "label2").map { card.findViewById<TextView>(id(it)).text.toString() })
        val button = card.findViewById<TextView>(id("box_cta"))
        assertEquals("Compare", button.text.toString())

        controller.pause().resume()
        settle(2_000)
        assertTrue(button.performClick())
        waitFor(30_000) { published("Clicked").isNotEmpty() }
        settle(1_000)
        assertEquals(emptyList<JSONObject>(), published("Viewed"))
    }
}

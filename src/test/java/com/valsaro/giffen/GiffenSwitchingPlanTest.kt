package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's switching flow from the mailed-SIM page (GiffenSwitchingFlowTest reaches it) into plan
// selection, over the local DAB server that giffen's own Koin container hands its DAB service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingPlanTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun thePlanChosenForTwoLinesGoesIntoANewCartAndTheHubShowsIt() = DabServer().use { dab ->
        val activity = toThePlanPage(dab)
        // plan selection opens a new cart and shows the server's plans for it
        activity.click("Choose a plan")
        settle(30_000) { activity.texts().contains("Essentials") }
        assertEquals(listOf("GET /v1/cart/create-cart", "GET /v1/plans"), dab.requests.toList())
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Standard pricing", "Essentials", "Unlimited talk and text")))

        // two lines: the total adds each line's price (55 and 50)
        activity.click("2")
        assertTrue(activity.texts().toString(), "$105Total cost per month02" in activity.texts())

        // the plan goes into the cart for two lines, and the hub shows it for the cart's two lines
        activity.click("Plan selection primary button")
        settle(30_000) { activity.texts().contains("Plans card title") }
        val added = dab.bodies.getValue("/v1/cart/cart-1/plans").toString()
        assertEquals("""{"lineCount":2,"planFamilyId":"FAMILY-ESSENTIALS","planOptionSoc":"ESSOPT"}""", added)
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Standard", "$100.00 Due monthly text")))
        val lines = runBlocking { GiffenKoinContext.giffenKoinApp.koin.get<LineInfoRepository>().getPlanLinesInfo() }!!
        assertEquals(listOf("cart-1-line-1", "cart-1-line-2"), lines.lines.map { it.lineId })
        // the hub reads the new cart's profile: the plan page saved the cart it opened
        settle(30_000) { "GET /v1/cart/cart-1/profile" in dab.requests }
        assertTrue(dab.requests.toString(), "GET /v1/cart/cart-1/profile" in dab.requests)
        assertEquals("cart-1", runBlocking { GiffenKoinContext.giffenKoinApp.koin.get<ProspectFactRepository>().getCartId() })
    }
}

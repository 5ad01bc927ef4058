package com.valsaro.feature.commerce.presentationmodule.vip

import android.app.Application
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.di.vipModule
import com.valsaro.feature.commerce.presentationmodule.VIPComponent
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The VIP reservation graph that CommerceFeature shows for the VIP launch mode (VIPComponent, with
 * vipModule's view models): from the Magenta status page through the line choice, the list and
 * the phone's page to the reservation's confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VIPComponentTest {
    private val aem = AemServer(emptyMap())

    @Before
    fun setUp() = startCommerceKoin(aem, extra = arrayOf(vipModule))

    @After
    fun tearDown() {
        stopKoin()
        aem.close()
    }

    @Test
    fun aReservationRunsFromTheStatusPageToItsConfirmation() {
        val screen = commerceScreen { VIPComponent(productFamilyName = "apple-iphone-16") }
        settle(30_000) { "Magenta Status" in screen.texts() }

        screen.click("Reserve Now")          // the status page opens the line selector
        settle(30_000) { "Continue" in screen.texts() }
        screen.click("Continue")             // the line selector goes on to the list
        settle(30_000) { "Magenta Status" !in screen.texts() && "Continue" in screen.texts() }
        screen.click("Continue")             // the list opens the phone's page
        settle(30_000) { "Reserve Now" in screen.texts() }
        screen.click("Reserve Now")          // the phone's page reserves it
        settle(30_000) { "Vip reservation confirmation title" in screen.texts() }

        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Vip reservation confirmation title", "Make another Reservation", "Done")))
    }
}

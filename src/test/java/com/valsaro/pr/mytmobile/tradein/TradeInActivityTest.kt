/*
 * Checks that the "shipping_label" card action resolves to TradeInActivity, that the flow opens on
 * the confirmation page with the card's payload passed as navigation arguments, and that the close
 * icon finishes the activity. Koin is started inside the test and stopped in tearDown.
 */
package com.valsaro.pr.mytmobile.tradein

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.coredata.cta.request.RequestPayload
import com.valsaro.cardengine.coredata.cta.request.ShippingLabelPayload
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelConfirmationFragment
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelConfirmationFragmentArgs
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The trade-in shipping label flow that the "shipping_label" card action opens.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInActivityTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theLabelsConfirmationOpensForTheCardsReturnAndTheCloseIconEndsTheFlow() {
        startAppKoin()
        val cta = CeCta(
            url = "shipping_label",
            ctaPayload = CeCtaPayload(requestPayload = RequestPayload(ShippingLabelPayload("RA-77", "pat@mail.example", "Pat"))),
        )
        // The !! fails the test here if openNativeFeature has no intent for this key.
        val opened = openNativeFeature("shipping_label", cta = cta)!!
        // The intent targets TradeInActivity by class name.
        assertEquals(TradeInActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(TradeInActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_trade_in) as NavHostFragment
        // setup() has run, so the start destination is already the primary navigation fragment.
        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown is ShippingLabelConfirmationFragment)
        // The payload is read back through the generated args class, the same way the fragment
        // receives it.
        val payload = ShippingLabelConfirmationFragmentArgs.fromBundle(shown.requireArguments()).shippingLabelPayload
        assertEquals("RA-77" to "pat@mail.example", payload.returnAuthorizationNumber to payload.emailAddress)

        activity.viewBinding.closeIcon.performClick()
        // The close icon ends the whole flow, not just the current page.
        assertTrue(activity.isFinishing)
    }
}

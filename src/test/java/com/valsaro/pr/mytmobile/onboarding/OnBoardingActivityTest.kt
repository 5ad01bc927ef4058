/*
 * Runs the onboarding tour activity under Robolectric with the app's Koin graph, started fresh
 * before each test and stopped after it. Each test may register a tour CTA in ChromeManager's
 * ctaMap, then starts OnBoardingActivity through its startOnBoarding entry. It then checks the
 * tour's spinner and pager, how back presses close it, and whether it finishes at once. The first
 * test also checks that tearing the tour down posts the startup completion event on the bus.
 */
package com.valsaro.pr.mytmobile.onboarding

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.coredata.onboarding.OnboardingFlow
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.testing.awaitOnMain
import com.valsaro.testing.nextBusEvent
import com.valsaro.testing.startAppGraph
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

// A plain Application with the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @Before
    fun start() = startAppGraph(app)

    @After
    fun stop() = stopKoin()

    /**
     * Robolectric records the activity that startOnBoarding starts from the host instead of
     * launching it. The helper reads that recorded intent back with nextStartedActivity and builds
     * the tour from it, so the flow's id and CTA reach the activity as the entry point packed
     * them.
     */
    private fun startTour(cta: String): ActivityController<OnBoardingActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OnBoardingActivity.startOnBoarding(host, OnboardingFlow(id = "tour-1", cta = cta))
        return Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun aTourShowsItsPagesWhileTheirCardsLoadAndLeavingItLetsStartupGoOn() {
        // The tour looks up its CTA by the flow's cta key, so this entry must be in place before
        // startTour runs.
        koin.get<ChromeManager>().ctaMap["onboarding_tour"] =
            CeCta("onboarding_tour", CeCtaPayload(title = "Tour", templateId = "card_page", requestParam = emptyMap()), "/onboarding")
        // set by the app's start (StartupInitializationCommon) before any card request
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        // Asked for before the tour starts, so a completion event sent while the tour runs or is
        // torn down is not missed.
        val done = nextBusEvent { it.name == "startup.event.onboarding.complete" }
        val tour = startTour("onboarding_tour")
        val activity = tour.get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tmo_spinner).visibility)
        assertNotNull(activity.findViewById<View>(R.id.viewpager_onboarding_pages))
        assertFalse(activity.isFinishing)

        // The tour is ended by taking it through its lifecycle to destroy, not by finishing it.
        // The completion event is expected from that teardown.
        tour.pause().stop().destroy()
        assertEquals("startup.event.onboarding.complete", awaitOnMain(done).name)
    }

    @Test
    fun backWhileTheTourCardsLoadClosesTheTour() {
        koin.get<ChromeManager>().ctaMap["onboarding_tour"] =
            CeCta("onboarding_tour", CeCtaPayload(title = "Tour", templateId = "card_page", requestParam = emptyMap()), "/onboarding")
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        val activity = startTour("onboarding_tour").get()
        // no page fragment exists while the spinner shows
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tmo_spinner).visibility)

        // the modal sheet container stays hidden until a modal page opens, so back leaves the tour
        activity.onBackPressed()
        // Runs the tasks the first back press posted, so the container's visibility is checked
        // after they settle.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.modal_sheet_container).visibility)
        // The first press left no modal page to close, so this second press finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTourWithAnUnknownCtaClosesWithoutAPage() {
        // No CTA is registered under this key, so the activity finishes during setup. No view with
        // the spinner's id is ever found.
        val activity = startTour("no_such_cta").get()
        assertTrue(activity.isFinishing)
        assertEquals(null, activity.findViewById<View>(R.id.tmo_spinner))
    }
}

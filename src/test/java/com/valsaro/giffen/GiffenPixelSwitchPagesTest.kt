package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.instruction.switch_.ESIMSwitchViewModel
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel as SwitchESimDownloadViewModel

// On a Pixel, the pages that follow giffen's SDK steps of the eSIM download card's flow (GiffenService
// installing the eSIM, then checking the switch), opened through the navigation callbacks that the
// steps' view models are handed (as GiffenServicePagesTest does); a class of its own, since giffen's
// process-wide state (its Koin, its data stores) serves one opened flow per test JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenPixelSwitchPagesTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun onAPixelTheDownloadOpensThePixelSwitchWhoseSwitchCheckOpensTheSwitchedPage() = AnsweringDabServer { _, _ -> null }.use { server ->
        ShadowBuild.setManufacturer("Google")
        val activity = openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_ESIM_DOWNLOAD.value)
        waitFor(30_000) { "Esim pixel download instructions primary button text" in activity.texts() }
        // the eSIM is installed (SwitchESimDownloadViewModel.downloadESIM)
        activity.calls(activity.viewModel<SwitchESimDownloadViewModel>(), "navigateToNextAction")
        waitFor(30_000) { activity.texts().let { "Esim pixel switch instructions title" in it && "Esim pixel download instructions title" !in it } }
        activity.shows("Esim pixel switch instructions title", "Esim pixel switch instructions subtitle", "Instruction01 text",
            "Esim pixel switch instructions primary button text")
        // the switch is confirmed (ESIMSwitchViewModel.checkESIMSwitchStatus)
        activity.calls(activity.viewModel<ESIMSwitchViewModel>(), "navigateToCompleteAction")
        // the switched page, with its fallback survey texts (no order was verified in this flow)
        waitFor(30_000) { activity.texts().let { "Take our survey" in it && "Esim pixel switch instructions title" !in it } }
        activity.shows("How did we do?", "Take our survey")
    }
}

package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel
import com.valsaro.giffen.ui.networkpassport.account.submit.AccountSubmitViewModel
import com.valsaro.testing.click
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The pages that follow the network pass's trial order (GiffenService reserves its eSIM), opened
// as GiffenServicePagesTest opens them: through the navigation callback that the account submit
// page's view model calls once the order is in, on a phone not Samsung's, and the one its eSIM
// download page's view model calls once the eSIM is in. A class of its own: giffen's network pass
// opens once per JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassPixelDownloadTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theTrialOrderOpensThePixelDownloadWhoseNextActionOpensTheCompletePage() = ConfigServer("310").use { config ->
        DabServer().use { dab ->
            val activity = toTheAccountSubmitPage(config, dab)
            activity.calls(activity.viewModel<AccountSubmitViewModel>(), "navigateNextPixel")
            // the page's own eSIM status check, which giffen's SDK fails here, leaves it shown
            waitFor(30_000) { activity.texts().let { "Esim pixel download instructions title" in it && "Account submit button text" !in it } }
            activity.shows("Esim pixel download instructions title", "Esim pixel download instructions subtitle", "Step1 title",
                "First instruction01 title", "Step2 title", "Second instruction title", "Esim pixel download instructions primary button text")
            // nor can it reserve the eSIM that the download asks for: the page says so
            activity.click("Esim pixel download instructions primary button text")
            waitFor(30_000) { "Something went wrong" in activity.texts() }
            activity.calls(activity.viewModel<ESimDownloadViewModel>(), "navigateToNextAction")
            waitFor(30_000) { activity.texts().let { "Completed title" in it && "Esim pixel download instructions title" !in it } }
            activity.shows("Completed title", "Completed description", "Completed description 2", "Completed button text")
        }
    }
}

package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's eSIM download card (prospect_eSIM_download) opens giffen on the switching eSIM's
// download instructions (the ESIM_DOWNLOAD graph), not on the switching welcome.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenESimDownloadTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theESimDownloadCardOpensTheDownloadInstructions() = AnsweringDabServer { _, _ -> null }.use { server ->
        val activity = openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_ESIM_DOWNLOAD.value)
        settle(30_000) { activity.texts().let { "Esim pixel download instructions primary button text" in it && "Bring my phone" !in it } }
        val shown = activity.texts()
        listOf("Esim pixel download instructions title", "Step1 title", "First instruction01 title", "Step2 title", "Second instruction title")
            .forEach { assertTrue(shown.toString(), it in shown) }
        assertTrue(shown.toString(), "Bring my phone" !in shown)
        // the page asks the DAB server nothing: the eSIM is reserved through giffen's SDK
        assertTrue(server.requests.toString(), server.requests.isEmpty())
    }
}

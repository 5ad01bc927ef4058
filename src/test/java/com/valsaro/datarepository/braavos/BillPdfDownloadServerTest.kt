package com.valsaro.datarepository.braavos

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.util.Base64
import com.sun.net.httpserver.HttpServer
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.home.BillPDFDownloadActivity
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

// The bill download (a bill_pdf link's payload names the bill: id, system, type and cycle):
// NativeFeatureDeeplinkHandler opens BillPDFDownloadActivity, whose BillPDFDownloadViewModel asks
// BraavosRepositoryImpl for the bill at the configuration's Braavos host (a local bill service
// answering the PDF in Base64, as savePdfFile decodes it); the screen stores it as <cycle>.pdf
// in the app's downloads folder and shows it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPdfDownloadServerTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // a bill's PDF, made of the bill named in the request
        createContext("/v1/bill-pdf/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI}"
            val bill = ex.requestURI.path.substringAfterLast('/')
            val pdf = "%PDF-1.4 bill $bill ${ex.requestURI.query}".toByteArray()
            // an unknown bill is not found; a garbled one isn't Base64 (padding before any data)
            val answer = if (bill == "B-garbled") "=garbled".toByteArray() else Base64.encode(pdf, Base64.DEFAULT)
            ex.responseHeaders.add("Content-Type", "application/pdf")
            ex.sendResponseHeaders(if (bill == "B-unknown") 404 else 200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
        }
        start()
    }

    @Before
    fun setUp() {
        startAppKoin()
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(braavos = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices.copy(auth = config.tagServices.auth.local(), unauth = config.tagServices.unauth.local()), config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    @Test
    fun aBillPdfLinkDownloadsTheBillAndStoresItUnderItsCycle() {
        val link = CeCta(url = "bill_pdf", ctaPayload = CeCtaPayload(requestParam =
            mapOf("id" to "B-2027-01", "system" to "SAMSON", "type" to "SUMMARY", "cycle" to "Jan2027")))
        val opened = openNativeFeature("bill_pdf", cta = link)!!
        assertEquals(BillPDFDownloadActivity::class.java.name, opened.component!!.className)
        Robolectric.buildActivity(BillPDFDownloadActivity::class.java, opened).setup()
        val stored = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Jan2027.pdf")
        waitFor(30_000) { stored.exists() && stored.length() > 0 }
        assertEquals(listOf("GET /v1/bill-pdf/B-2027-01?system=SAMSON&type=SUMMARY"), requests)
        assertEquals("%PDF-1.4 bill B-2027-01 system=SAMSON&type=SUMMARY", stored.readText())
    }

    @Test
    fun aBillThatIsNotFoundOrCannotBeReadEndsOnAnErrorMessage() {
        val app = RuntimeEnvironment.getApplication()
        // frames a display's interval apart on the test's clock, so the loader's endless
        // animation lets the looper go idle
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        for (id in listOf("B-unknown", "B-garbled")) {
            ShadowToast.reset()
            val link = CeCta(url = "bill_pdf", ctaPayload = CeCtaPayload(requestParam =
                mapOf("id" to id, "system" to "SAMSON", "type" to "SUMMARY", "cycle" to "Feb2027")))
            val screen = Robolectric.buildActivity(BillPDFDownloadActivity::class.java, openNativeFeature("bill_pdf", cta = link)!!).setup()
            try {
                waitFor(30_000) { ShadowToast.getTextOfLatestToast() != null }
                assertEquals("${app.getString(R.string.error_title)} ${app.getString(R.string.error_message)}", ShadowToast.getTextOfLatestToast())
            } finally {
                // the screen goes, and its loader's last frames with it, so none is left pending
                screen.pause().stop().destroy()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
    }
}

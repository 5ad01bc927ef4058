/*
 * Runs the co-browse start screen under Robolectric against a local HTTP agreements service, and
 * checks what accepting the terms sends and where the screen goes next. setUp starts Koin, starts
 * a loopback HttpServer on a free port, and points the xecm host of both the auth and unauth URL
 * sets at it through ApiUrlManager. tearDown stops the server and then Koin. The handler appends
 * every request body to consents. The refusing flag, which a test sets before opening the
 * activity, decides whether the handler answers 200 with a consent JSON or 500. The tests assert
 * on that list and on where the screen ends up.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.testing.click
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

// The co-browse terms over the app's agreements repository (XecmRepositoryImpl, as
// dataRepositoryModule builds it), with the xECM host pointed at a local agreements service that
// records a consent whose document is the co-browse service agreement.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaConsentServerTest {
    /**
     * Synchronized because the server's handler thread appends to it while the test thread reads
     * its size and entries.
     */
    private val consents: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /** Whether the service refuses every consent (with a 500). */
    @Volatile private var refusing = false

    @Before
    fun setUp() {
        // Koin has to be running before LoadConfigUseCase is fetched from GlobalContext further
        // down.
        startAppKoin()
        // Port 0 lets the OS pick a free port, which is read back from server.address. Backlog 0
        // means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Only this path is served; HttpServer answers any other path with its own 404.
            createContext("/customer-documents/v4/agreements/generate") { ex ->
                val body = ex.requestBody.readBytes().decodeToString()
                // Each body is recorded before it is judged, so a refused consent still counts;
                // the refusal test expects exactly one entry.
                consents += body
                // A consent counts only when the service is not refusing, the method is POST and
                // the body holds the document type literally. The match therefore depends on JSON
                // with no space after the colon.
                val recorded = !refusing && ex.requestMethod == "POST" && "\"documentType\":\"QUARARA_SERVICE_AGREEMENT\"" in body
                // the consent is recorded under the request's transaction id
                val transaction = Regex("\"transactionId\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                // For transactionId "t1" the answer carries documentId "doc-t1" and consentId
                // "consent-t1". With no transactionId the regex yields null and the ids read
                // "doc-null" and "consent-null".
                val answer = ("""{"documentsResponse":{"documentDetails":[{"documentType":"QUARARA_SERVICE_AGREEMENT",""" +
                    """"documentId":"doc-$transaction"}],"consentId":"consent-$transaction"}}""").toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                if (recorded) {
                    // The content length has to be sent before the body is written; closing the
                    // body stream through use ends the exchange.
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                } else {
                    // A length of -1 sends no body: 500 while refusing, 400 for a request that
                    // doesn't match. close ends the exchange because no body stream is written.
                    ex.sendResponseHeaders(if (refusing) 500 else 400, -1); ex.close()
                }
            }
            // start returns at once, and requests are handled on a thread other than the test's.
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Only xecm is replaced; every other host in each ApiUrls keeps its default value.
        fun ApiUrls.local() = copy(xecm = local)
        // Both sets are repointed, so the consent request reaches the local server whichever set
        // the repository reads.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
        stopAppKoin()
    }

    @Test
    fun acceptingTheTermsRecordsTheConsentAndGoesOnToTheSessionCode() {
        // The Intent that the "quarara" deeplink resolves to starts the screen; the !! fails the
        // test if the deeplink resolves to nothing.
        val activity = Robolectric.buildActivity(QuararaStartSessionActivity::class.java, openNativeFeature("quarara")!!).setup().get()
        waitFor { activity.getString(R.string.tmo_quarara_terms_dialog_headline) in activity.texts() }
        activity.click(activity.getString(R.string.tmo_quarara_terms_dialog_accept_and_continue))

        // The long wait covers the round trip to the local server and the switch to the session
        // code dialog.
        waitFor(30_000) { activity.getString(R.string.tmo_quarara_code_dialog_headline) in activity.texts() }
        assertFalse(activity.isFinishing)
        assertEquals(1, consents.size)
        // The body is passed as the failure message, so a failed check prints what was sent.
        assertTrue(consents[0], "\"templateLanguage\":" in consents[0])
    }

    @Test
    fun aConsentTheServiceRefusesEndsOnTheErrorPageWithItsCode() {
        // Set before the activity is built, so the very first consent request is refused.
        refusing = true
        val activity = Robolectric.buildActivity(QuararaStartSessionActivity::class.java, openNativeFeature("quarara")!!).setup().get()
        waitFor { activity.getString(R.string.tmo_quarara_terms_dialog_headline) in activity.texts() }
        activity.click(activity.getString(R.string.tmo_quarara_terms_dialog_accept_and_continue))

        waitFor(30_000) { activity.isFinishing }
        // The shadow hands back the Intent this activity started most recently.
        val error = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, error.component!!.className)
        assertEquals("QUARARA", error.getStringExtra("com.valsaro.pr.mytmobile.error.code"))
        // The message starts with the status the local server returned.
        assertTrue(error.getStringExtra("com.valsaro.pr.mytmobile.error.message").orEmpty().startsWith("xECM Error 500"))
        // Exactly one request: the refused consent is not sent again.
        assertEquals(1, consents.size)
    }
}

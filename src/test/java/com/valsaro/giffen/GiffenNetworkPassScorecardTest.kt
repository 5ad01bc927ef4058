/*
 * Opens giffen's MainActivity on the scorecard card against a local server, after storing a trial
 * line and eligibility id in giffen's prospect fact repository. The test then checks that the
 * days-left and data-used figures appear right after their labels, and that exactly one scorecard
 * POST carried those stored values and no ZIP code. ScorecardServer records each request's method
 * and path and its parsed JSON body. It answers only the scorecard POST, building the trial from
 * the body it was just sent. Setup order matters: frames are paused and the DAB address is loaded
 * before Koin, the providers and the intent start.
 */
package com.valsaro.giffen

import android.app.Activity
import android.app.Application
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import com.valsaro.exceptionhandlersdk.utils.AsdkContextInitProvider
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.settle
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app's network scorecard card (prospect_scorecard) opens giffen on its scorecard screen, whose
// figures come from the DAB network scorecard call.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassScorecardTest {
    /**
     * Stops the app Koin container that startAppKoin started inside the test.
     */
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theScorecardCardOpensTheScorecardWithTheServersFigures() = ScorecardServer().use { server ->
        val app: Application = RuntimeEnvironment.getApplication()
        // Sets a 16 ms frame interval on a paused choreographer, so frames advance with the test's
        // clock instead of all running at once.
        pauseFrames()
        // Must come before the providers and the intent: giffen's start resolves the DAB
        // repository at once, and it uses this same container.
        serveGiffenDabAt(server.baseUrl)
        // WorkManager is started by hand because the package, once reinstalled below, no longer
        // lists the manifest's startup provider.
        startWorkManager(app)
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        // Reinstalls the app's own package with a "Giffen" split name, so the shadow package
        // manager reports that split.
        info.splitNames = arrayOf("Giffen")
        shadowOf(app.packageManager).installPackage(info)
        installAndroidKeyStore()
        FirebaseApp.initializeApp(app)
        startAppKoin()
        Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
        Robolectric.setupContentProvider(GiffenProvider::class.java)
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        // the trial line that the network pass's account submit kept
        val facts = GiffenKoinContext.giffenKoinApp.koin.get<ProspectFactRepository>()
        // Saved before the flow starts; the server's one request body must carry exactly these two
        // values.
        runBlocking { facts.saveTrialMsisdn("2065550100"); facts.saveTrialEligibilityId("elig-98101-2065550123") }
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first two arguments, which openGiffen fills with a configuration server's address
        // and key, are null here.
        val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
        // Only records the started intent on the source activity; the next line builds
        // MainActivity from that intent.
        runBlocking { GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_SCORECARD.value) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()

        // the scorecard itself, not the network pass splash: the trial's days left and data used
        settle(30_000) { activity.texts().let { "Days left text 1" in it && "Check if your phone is eligible" !in it } }
        val shown = activity.texts()
        // The figure must be the text directly after its label: if "Days left text 1" is at index
        // k, "20" must be at k+1. settle has already made sure the label is present, so a -1 from
        // indexOf is not the case here.
        assertTrue(shown.toString(), shown.indexOf("20") == shown.indexOf("Days left text 1") + 1)
        assertTrue(shown.toString(), shown.indexOf("3.50") == shown.indexOf("Data used info text 1") + 1)
        assertTrue(shown.toString(), "Check if your phone is eligible" !in shown)
        // asked once, for the kept trial line and its eligibility, with no ZIP code of its own
        assertEquals(listOf("POST /v1/network-scorecard"), server.requests.toList())
        assertEquals("2065550100", server.bodies.single()["trialPhoneNumber"]!!.jsonPrimitive.content)
        assertEquals("elig-98101-2065550123", server.bodies.single()["eligibilityId"]!!.jsonPrimitive.content)
        // Passes whether searchZipCode is absent or a JSON null.
        assertTrue(server.bodies.single()["searchZipCode"]?.jsonPrimitive?.contentOrNull == null)
    }
}

/** A local DAB server that answers the network scorecard call; any other call gets 404. */
private class ScorecardServer : AutoCloseable {
    /**
     * Synchronized because the server's dispatcher thread appends to these lists while the test
     * thread reads them.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val bodies: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val sent = ex.requestBody.readBytes().decodeToString()
            // Blank bodies are skipped, so bodies does not line up with requests index by index.
            if (sent.isNotBlank()) bodies += Json.parseToJsonElement(sent).jsonObject
            if (ex.requestMethod == "POST" && ex.requestURI.path == "/v1/network-scorecard") {
                // the trial of the line asked for (20 days left, 3.50 of 100 used), compared in its eligibility's ZIP code
                val asked = bodies.last()
                val line = asked["trialPhoneNumber"]?.jsonPrimitive?.contentOrNull
                // The ZIP code is the second dash-separated part of the id:
                // "elig-98101-2065550123" gives "98101". With no id, zip is null and the reply
                // reads "null".
                val zip = asked["eligibilityId"]?.jsonPrimitive?.contentOrNull?.split('-')?.getOrNull(1)
                // With no trial line, trialInfo is a JSON null.
                val trial = if (line == null) "null" else """{"firstName": "Ada", "middleName": null, "lastName": "Lovelace", "trialStartDate": "01-01-2026",""" +
                    """ "trialEndDate": "01-31-2099", "trialEndNumberOfDays": 20, "usageInfo": {"usedData": "3.50", "allocatedData": "100"}}"""
                val body = ("""{"zipCode": "$zip", "serviceProviderName": "Other Carrier", "trialInfo": $trial, "trialStatus": null,""" +
                    """ "networkScorecard": {"benchmark": {"benchmarkStartDate": "01-01-2026", "benchmarkEndDate": "03-31-2026",""" +
                    """ "performance": {"tmo": "87", "primary": "64"}, "availability": {"tmo": "99%", "primary": "95%"},""" +
                    """ "speed": {"tmo": "210", "primary": "95"}}, "actual": {"actualStartDate": "01-01-2026", "actualEndDate": "01-10-2026",""" +
                    """ "performance": {"tmo": "91"}, "availability": {"tmo": "98%"}, "speed": null}}}""").toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } else {
                // A length of -1 sends no body; close ends the exchange.
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    /**
     * Read after start(), once the OS has bound the real port.
     */
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}

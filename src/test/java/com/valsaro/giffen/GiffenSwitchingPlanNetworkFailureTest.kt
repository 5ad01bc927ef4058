/*
 * Drives giffen's switching flow from a bare source activity up to plan selection, with a
 * DroppingServer in front of the DAB server so that the plans call fails without an answer. Each
 * step waits on the texts on screen before the next click. The test checks the generic error page
 * and that the plans call never reached the DAB server. It then turns dropping off, so Try again
 * and a second Choose a plan reach the server's plans. DroppingServer forwards every other call
 * with its method, Content-Type and body, and copies back the status, Content-Type and body.
 */
package com.valsaro.giffen

import android.app.Activity
import android.app.Application
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import com.valsaro.exceptionhandlersdk.utils.AsdkContextInitProvider
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.testing.click
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.settle
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// giffen's error page when a call fails without an answer from the server (the connection drops):
// the page shows the generic error, and its button leads back to try again.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingPlanNetworkFailureTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aDroppedPlansCallShowsTheGenericErrorAndTryAgainLeadsBackToThePlans() = DabServer().use { dab ->
        DroppingServer(dab.baseUrl, "/v1/plans").use { front ->
            val app: Application = RuntimeEnvironment.getApplication()
            pauseFrames()
            // giffen's DAB calls go to the dropping front, not to dab directly, so only the front
            // can drop them.
            serveGiffenDabAt(front.baseUrl)
            startWorkManager(app)
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            // The installed package then lists a split named "Giffen".
            info.splitNames = arrayOf("Giffen")
            shadowOf(app.packageManager).installPackage(info)
            installAndroidKeyStore()
            FirebaseApp.initializeApp(app)
            startAppKoin()
            Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
            Robolectric.setupContentProvider(GiffenProvider::class.java)
            ActivationId.getInstance().activationUuid = UUID.randomUUID()
            val source = Robolectric.buildActivity(Activity::class.java).setup().get()
            val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
            runBlocking { GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_SWITCHING.value) }
            // The activity is built from the intent that startGiffenIntent started from source.
            val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
            settle(30_000) { activity.texts().contains("Bring my phone") }
            activity.click("Bring my phone")
            settle(30_000) { activity.texts().contains("Next: get a SIM card") }
            activity.click("Next: get a SIM card")
            settle(30_000) { activity.texts().contains("Choose a plan") }
            activity.click("Choose a plan")

            // The error page is waited for by its button's text.
            settle(30_000) { activity.texts().contains("Try again") }
            val shown = activity.texts()
            assertTrue(shown.toString(), shown.containsAll(listOf(
                "Something went wrong", "We weren’t able to process your request at this time. Please try again later.", "Try again",
            )))
            // A dropped call is refused before it is forwarded, so the DAB server never records
            // it.
            assertTrue(dab.requests.toString(), "GET /v1/plans" !in dab.requests)

            // From here the plans call is forwarded like any other, so the retry below reaches the
            // server.
            front.dropping = false
            activity.click("Try again")
            settle(30_000) { activity.texts().contains("Choose a plan") }
            activity.click("Choose a plan")
            // Both conditions are needed: the plan's name alone would not show that the error page
            // is gone.
            settle(30_000) { activity.texts().let { "Essentials" in it && "Something went wrong" !in it } }
            assertTrue(activity.texts().toString(), "Something went wrong" !in activity.texts())
        }
    }
}

/**
 * A server in front of [target] that, while [dropping] is set, closes the connection of every call
 * to [path] without an answer; every other call goes on to [target] as sent.
 */
private class DroppingServer(private val target: String, private val path: String) : AutoCloseable {
    /**
     * Written on the test thread and read on the server's handler thread.
     */
    @Volatile var dropping = true
    /**
     * Port 0 lets the system pick a free port, which baseUrl reads once the server is created.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val sent = ex.requestBody.readBytes()
            // The handler throws instead of answering, so the client gets no status at all. The
            // match is on the path only, so any query is ignored.
            if (dropping && ex.requestURI.path == path) throw java.io.IOException("dropped")
            val on = java.net.URL(target.trimEnd('/') + ex.requestURI.toString()).openConnection() as java.net.HttpURLConnection
            on.requestMethod = ex.requestMethod
            // Only Content-Type is passed on; other request headers are not forwarded.
            ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { on.setRequestProperty("Content-Type", it) }
            if (sent.isNotEmpty()) { on.doOutput = true; on.outputStream.use { it.write(sent) } }
            // Reading responseCode sends the request and waits for the target's answer.
            val status = on.responseCode
            // For a status of 400 or more, HttpURLConnection gives its body on errorStream. A null
            // stream becomes an empty body.
            val bytes = (if (status < 400) on.inputStream else on.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            on.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
            // A length of -1 tells HttpServer there is no body, so an empty answer is closed
            // rather than written.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isEmpty()) ex.close() else ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}

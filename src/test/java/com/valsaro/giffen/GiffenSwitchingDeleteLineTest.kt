/*
 * Walks the switching hub through a plan of two lines, opens the second line's page and removes
 * that line. It then checks the cart calls and the return to the hub. DeleteLineDabServer stands
 * in front of a PaymentDabServer: it answers line deletions itself and relays every other request,
 * so all calls land in one request list. The app is booted step by step, and MainActivity is built
 * from the intent that giffen's install manager starts.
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

// giffen's switching hub with a plan of two lines: the second line's page offers to remove the
// line; the removal page prices the cart from its details, and its confirmation deletes the line
// from the cart and goes back to the hub.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingDeleteLineTest {
    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theSecondLineIsRemovedFromTheCartAndTheHubOpens() = DeleteLineDabServer().use { front ->
        val requests = front.payment.dab.requests
        val app: Application = RuntimeEnvironment.getApplication()
        pauseFrames()
        // Hands over the front server's URL, not the payment server's, so DELETE calls pass
        // through the front.
        serveGiffenDabAt(front.baseUrl)
        startWorkManager(app)
        // Registers the app's own package with a split named Giffen, so the shadowed package
        // manager reports that split as present.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.splitNames = arrayOf("Giffen")
        shadowOf(app.packageManager).installPackage(info)
        installAndroidKeyStore()
        FirebaseApp.initializeApp(app)
        startAppKoin()
        Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
        Robolectric.setupContentProvider(GiffenProvider::class.java)
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        // A plain activity serves as the launcher; Robolectric records the intent it starts
        // instead of running it.
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
        // runBlocking finishes the call on the test thread before the started intent is read
        // below.
        runBlocking { GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_SWITCHING.value) }
        // Builds MainActivity from the intent the install manager started.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
        settle(30_000) { activity.texts().contains("Bring my phone") }
        activity.click("Bring my phone")
        settle(30_000) { activity.texts().contains("Next: get a SIM card") }
        activity.click("Next: get a SIM card")
        settle(30_000) { activity.texts().contains("Choose a plan") }
        activity.click("Choose a plan")
        settle(30_000) { activity.texts().contains("Essentials") }
        // Chooses two lines for the plan.
        activity.click("2")
        activity.click("Plan selection primary button")
        // Waits for both the hub and its profile request.
        settle(30_000) { activity.texts().contains("Plans card title") && "GET /v1/cart/cart-1/profile" in requests }
        settle()
        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        activity.click("No port in")
        activity.click("Primary line info primary button")
        settle(30_000) { activity.texts().contains("Delete line text") }

        activity.click("Delete line text")
        settle(30_000) { activity.texts().contains("Yes remove line cta title") }
        // The removal page fetched the cart details before it showed its prices.
        assertTrue(requests.toString(), "GET /v1/cart/cart-1/cart-details" in requests)
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Single delete header", "Cancel cta title")))
        activity.click("Yes remove line cta title")
        // The DELETE names the second line of cart-1, and the hub must be back on screen.
        settle(30_000) { "DELETE /v1/cart/cart-1/lines/cart-1-line-2" in requests && activity.texts().contains("Plans card title") }
        assertTrue(activity.texts().toString(), "Lines card title" in activity.texts())
    }
}

/**
 * [payment] with a line's removal from a cart answered too (204, listed in the DAB server's
 * requests). Every other call goes on to [payment].
 */
private class DeleteLineDabServer(val payment: PaymentDabServer = PaymentDabServer()) : AutoCloseable {
    /**
     * Listens on loopback with port 0, so the OS picks a free port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            // Reads the body first so it can be forwarded unchanged.
            val sent = ex.requestBody.readBytes()
            // matches requires the whole path to fit: /v1/cart/cart-1/lines/cart-1-line-2 matches,
            // while /v1/cart/cart-1/lines or a deeper path does not.
            if (ex.requestMethod == "DELETE" && Regex("/v1/cart/[^/]+/lines/[^/]+").matches(path)) {
                // Recorded in the payment server's list, which the test reads for every call.
                payment.dab.requests += "DELETE $path"
                // A length of -1 sends the 204 with no body.
                ex.sendResponseHeaders(204, -1); ex.close()
            } else {
                // requestURI keeps the query string; trimEnd drops the base's trailing slash so
                // the path's leading slash is not doubled.
                val on = java.net.URL(payment.baseUrl.trimEnd('/') + ex.requestURI.toString()).openConnection() as java.net.HttpURLConnection
                on.requestMethod = ex.requestMethod
                ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { on.setRequestProperty("Content-Type", it) }
                // doOutput is set only when a body exists, because HttpURLConnection would
                // otherwise turn a bodiless GET into a POST.
                if (sent.isNotEmpty()) { on.doOutput = true; on.outputStream.use { it.write(sent) } }
                val status = on.responseCode
                // Statuses of 400 and above are read from errorStream, which may be null; that
                // case becomes an empty body.
                val bytes = (if (status < 400) on.inputStream else on.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                on.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
                ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isEmpty()) ex.close() else ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /**
     * Stops the front first, then the payment server it wraps.
     */
    override fun close() { server.stop(0); payment.close() }
}

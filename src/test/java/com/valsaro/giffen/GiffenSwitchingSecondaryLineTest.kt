/*
 * Starts giffen's switching flow from a bare source activity over a DevicesDabServer and puts
 * Essentials in the cart for two lines. It then does the primary line step without a number and
 * follows on into the second line's page. DevicesDabServer answers the supported-devices lookup
 * itself, with models built from the typed text, and forwards every other call to its
 * HubDabServer. It records the lookup in the hub's DAB request list, so all calls can be checked
 * in one list. The test types a partial model, waits for the suggested "Pixel 8 Pro", picks "Pixel
 * 8", adds an email and reaches the port-in question.
 */
package com.valsaro.giffen

import android.app.Activity
import android.app.Application
import com.google.firebase.FirebaseApp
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
import com.valsaro.testing.text
import com.valsaro.testing.texts
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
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

// giffen's switching hub with a plan of two lines: the primary line's step hands on to the
// second line's page, whose phone model the server's supported devices complete, and which goes
// on to the line's number transfer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingSecondaryLineTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun thePrimaryLineOfTwoHandsOnToTheSecondLine() = DevicesDabServer().use { front ->
        val server = front.hub
        val app: Application = RuntimeEnvironment.getApplication()
        pauseFrames()
        // giffen's DAB calls go to the devices front, which forwards all but the lookup to the
        // hub.
        serveGiffenDabAt(front.baseUrl)
        startWorkManager(app)
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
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
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
        settle(30_000) { activity.texts().contains("Bring my phone") }
        activity.click("Bring my phone")
        settle(30_000) { activity.texts().contains("Next: get a SIM card") }
        activity.click("Next: get a SIM card")
        settle(30_000) { activity.texts().contains("Choose a plan") }
        activity.click("Choose a plan")
        settle(30_000) { activity.texts().contains("Essentials") }
        activity.click("2")
        activity.click("Plan selection primary button")
        // The wait needs the hub card and also the hub's profile read, which comes after the card
        // is shown.
        settle(30_000) { activity.texts().contains("Plans card title") && "GET /v1/cart/cart-1/profile" in server.dab.requests }
        settle()

        activity.click("Primary button lines text")
        settle(30_000) { activity.texts().contains("Yes port in") }
        // With a second line in the plan, this step leads to that line's page instead of the
        // personal info form.
        activity.click("No port in")
        activity.click("Primary line info primary button")
        // the second line's page: its name, and its phone model from the server's supported devices
        settle(30_000) { activity.texts().contains("Secondary line info header") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Line name placeholder", "Phone model placeholder")))
        activity.typeInto("Line name placeholder", "Grace")
        activity.typeInto("Phone model placeholder", "Pixel")
        // The suggestion is searched for across all windows, the same way clickInWindows picks it
        // below.
        settle(30_000) { windowNodes().any { it.text() == "Pixel 8 Pro" } }
        // The lookup appears in the hub's request list because DevicesDabServer records it there.
        assertTrue(server.dab.requests.toString(), "GET /v1/supported-devices" in server.dab.requests)
        // a listed phone asks for the line's email (for its eSIM), and the page goes on to the
        // line's number transfer
        clickInWindows("Pixel 8")
        // Once a listed model is picked, the page asks for the line's email.
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("E sim device note", "Email placeholder")))
        activity.typeInto("Email placeholder", "grace@example.com")
        activity.click("Secondary line info primary button")
        settle(30_000) { activity.texts().contains("Port in intent question") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Yes port in", "No port in")))
    }
}

/**
 * [hub] with the supported-devices lookup answered too: the models whose names start with the
 * partial model typed (that text with " 8" and " 8 Pro"). Every other call goes on to [hub]; all
 * are listed in the DAB server's requests.
 */
private class DevicesDabServer(val hub: HubDabServer = HubDabServer()) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            // The body is read on both branches; only the forwarding branch sends it on.
            val sent = ex.requestBody.readBytes()
            if (ex.requestMethod == "GET" && path == "/v1/supported-devices") {
                // The lookup goes into the hub's list, so the test reads a single record of every
                // call.
                hub.dab.requests += "GET $path"
                // For example, "partial-phone-model=Pixel%208" gives "Pixel 8". With no such
                // parameter, typed is empty and the models are " 8" and " 8 Pro".
                val typed = ex.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("partial-phone-model=") }
                    ?.substringAfter('=')?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty()
                val bytes = buildJsonObject {
                    // With "Pixel" typed, this gives {"phoneModelList":[{"phoneModel":"Pixel
                    // 8"},{"phoneModel":"Pixel 8 Pro"}]}.
                    putJsonArray("phoneModelList") { listOf("$typed 8", "$typed 8 Pro").forEach { addJsonObject { put("phoneModel", it) } } }
                }.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            } else {
                // Forwarded the same way as in DroppingServer: the method, Content-Type and a
                // non-empty body go on, and the status and body come back.
                val on = java.net.URL(hub.baseUrl.trimEnd('/') + ex.requestURI.toString()).openConnection() as java.net.HttpURLConnection
                on.requestMethod = ex.requestMethod
                ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { on.setRequestProperty("Content-Type", it) }
                if (sent.isNotEmpty()) { on.doOutput = true; on.outputStream.use { it.write(sent) } }
                val status = on.responseCode
                val bytes = (if (status < 400) on.inputStream else on.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                on.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
                // A length of -1 means no body, so an empty answer closes the exchange without
                // writing.
                ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isEmpty()) ex.close() else ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /**
     * This server is stopped first, then the hub it forwards to.
     */
    override fun close() { server.stop(0); hub.close() }
}

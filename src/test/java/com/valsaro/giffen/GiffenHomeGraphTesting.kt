/*
 * Holds shared setup for the giffen tests. openGiffenFlow rebuilds, in a fixed order, the state
 * the app's process start creates, then opens MainActivity for a card's flow through
 * startGiffenIntent. AnsweringDabServer is a local HTTP server whose baseUrl tests pass as
 * dabBaseUrl. It answers through a caller-supplied function and records each call and body for
 * later assertions. Callers wrap it in use so it stops when the test ends.
 */
package com.valsaro.giffen

import android.app.Activity
import android.app.Application
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import com.valsaro.exceptionhandlersdk.utils.AsdkContextInitProvider
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.startWorkManager
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity as GiffenModuleInstallManger.startGiffenIntent opens it for the card's [flow] (and
 * an order's [orderNumber] with its [invitationCode]), with giffen's DAB calls going to [dabBaseUrl];
 * [before] runs once giffen's Koin is up, before the intent is sent.
 */
internal fun openGiffenFlow(dabBaseUrl: String, flow: String, orderNumber: String? = null, invitationCode: String? = null, before: () -> Unit = {}): MainActivity {
    val app: Application = RuntimeEnvironment.getApplication()
    pauseFrames()
    // Points giffen's DAB calls at the given server before Koin or giffen's SDK is built.
    serveGiffenDabAt(dabBaseUrl)
    startWorkManager(app)
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    // Reinstalling the package with a "Giffen" split makes the module look installed to
    // startGiffenIntent.
    info.splitNames = arrayOf("Giffen")
    shadowOf(app.packageManager).installPackage(info)
    installAndroidKeyStore()
    FirebaseApp.initializeApp(app)
    startAppKoin()
    Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
    Robolectric.setupContentProvider(GiffenProvider::class.java)
    ActivationId.getInstance().activationUuid = UUID.randomUUID()
    // Runs after Koin and the providers are up but before the intent is sent, so callers can
    // resolve app objects from Koin here.
    before()
    val source = Robolectric.buildActivity(Activity::class.java).setup().get()
    val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
    // startGiffenIntent is suspending, so runBlocking waits for it. The intent it starts is read
    // back from the source's shadow and driven through setup.
    runBlocking { GiffenModuleInstallManger.startGiffenIntent(source, env, flow, orderNumber = orderNumber, invitationCode = invitationCode) }
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
}

/**
 * A local DAB server that answers each "METHOD path" that [answer] gives a reply for (from the
 * request's body) and 404 to any other; [requests] lists "METHOD path", [bodies] the bodies sent.
 */
internal class AnsweringDabServer(private val answer: (String, JsonObject?) -> JsonElement?) : AutoCloseable {
    /**
     * Both collections are synchronized because the handler fills them on the server's thread
     * while the test reads them.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val bodies: MutableMap<String, JsonObject> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Port 0 lets the system choose a free port; baseUrl reads the chosen one back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val call = "${ex.requestMethod} ${ex.requestURI.path}"
            requests += call
            val sent = ex.requestBody.readBytes().decodeToString()
            // A blank body gives null. A non-blank body must be a JSON object or jsonObject
            // throws. Bodies are keyed by path alone, so a later request to the same path replaces
            // the earlier body.
            val body = if (sent.isBlank()) null else Json.parseToJsonElement(sent).jsonObject.also { bodies[ex.requestURI.path] = it }
            // For example, an answer returning an object for "POST /v1/x" sends that object's JSON
            // text with status 200; a null answer sends 404.
            val reply = answer(call, body)?.toString()?.toByteArray()
            if (reply != null) {
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, reply.size.toLong()); ex.responseBody.use { it.write(reply) }
            } else {
                // A length of -1 sends the 404 with no body.
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /**
     * stop(0) shuts the server without waiting for exchanges still in progress.
     */
    override fun close() = server.stop(0)
}

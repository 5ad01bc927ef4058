/*
 * Runs the session capture screen against a local JDK HttpServer that the app reaches as its
 * orchestrator host. start begins the app graph, then points the orchestrator of both the auth and
 * the unauth urls at that server. The server answers the location-rules request with one in-scope
 * rule for each requested rule type. It echoes each consent post back and records its body in
 * consents. The test waits for the auth state to settle, opens the screen, checks that nothing is
 * posted for the default, flips the toggle, then checks the one consent that was posted.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.databinding.SessionCaptureBinding
import com.valsaro.testing.startAppGraph
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The session capture toggle over the app's consent repository (CxConsentRepositoryImpl, as
// SessionCaptureViewModel reaches it), at the configuration's orchestrator host: a local service
// that answers the location rules with an in-scope rule and records each consent posted to it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CxConsentServerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Synchronized, because the server's handler threads add to it while the test thread reads it.
     */
    private val consents: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the system pick a free port, read back later from server.address. The server
     * listens on loopback only and is started when the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val request = JSONObject(ex.requestBody.readBytes().decodeToString())
            val answer = when (ex.requestURI.path) {
                "/v1/do-not-sell/privacy/location-rules" -> {
                    val description = JSONObject().put("paragraph1", "Recording helps us help you.")
                        .put("toggleName", "Session recording").put("toggleDescription", "Let support see your session").toString()
                    // One rule for each entry of the request's ruleTypes, in the same order. For
                    // example, the types CXR_SUPPRESSION then any other type give CxRSuppression
                    // then StateSuppression.
                    val rules = JSONArray((0 until request.getJSONArray("ruleTypes").length()).map { i ->
                        val type = request.getJSONArray("ruleTypes").getJSONObject(i).getString("suppressionRule")
                        JSONObject().put("ruleType", if (type == "CXR_SUPPRESSION") "CxRSuppression" else "StateSuppression")
                            .put("locationClass", "InScope")
                            .put("ruleExpirationDays", 30).put("consentExpirationDays", 365).put("noConsentExpirationDays", 7)
                            .put("templates", JSONArray().put(JSONObject().put("templateName", "CxRecording_Update").put("languageCode", "en")
                                .put("consentTitleText", "Session recording").put("consentDescriptionText", description)))
                    })
                    JSONObject().put("suppressionRules", rules)
                }
                "/v1/do-not-sell/privacy/consent" -> {
                    consents += request
                    // The reply echoes the consentValue that was posted.
                    JSONObject().put("consentValue", request.getString("consentValue"))
                }
                else -> { ex.sendResponseHeaders(404, -1); ex.close(); return@createContext }
            }
            val bytes = answer.toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length sent in the headers is the byte count of the encoded reply.
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @Before
    fun start() {
        startAppGraph(app)
        // Ends in a slash, since it replaces a base url.
        val local = "http://127.0.0.1:${server.address.port}/"
        // Starts from the app's default configuration and replaces only the orchestrator in the
        // auth and unauth ApiUrls; the other services and the tag services pass through unchanged.
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun switchingTheToggleOnPostsAnInScopeOptInAndTheScreenSettlesWhenTheServerAnswers() {
        // the app settles its auth state in the background; the screen is opened once it has
        val authMode = GlobalContext.get().get<AuthMode>()
        // Waits up to 30 seconds for the auth state to move off UNKNOWN.
        waitFor(30_000) { authMode.authState.value != AuthState.UNKNOWN }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionCaptureActivity.show(host)
        val activity = Robolectric.buildActivity(SessionCaptureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The binding is private to the activity, so it is read by reflection.
        val binding = SessionCaptureActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as SessionCaptureBinding
        // Each pass idles the main looper so posted results reach the screen; the spinner going
        // GONE marks the rules as loaded.
        waitFor(30_000) { shadowOf(Looper.getMainLooper()).idle(); binding.tmoSpinner.visibility == View.GONE }
        assertEquals("Session recording", binding.toggleText.text.toString())
        // the in-scope default (off) is shown, not sent
        assertTrue(consents.isEmpty())

        binding.toggleSwitch.performClick()
        // Waits for both the post and the handling of its reply, so the switch checked below is in
        // its settled state.
        waitFor(30_000) { shadowOf(Looper.getMainLooper()).idle(); consents.isNotEmpty() && binding.tmoSpinner.visibility == View.GONE }
        val sent = consents.single()
        assertEquals("InScope", sent.getString("locationClass"))
        assertEquals("CxRecording", sent.getString("consentType"))
        assertEquals("OptIn", sent.getString("consentValue"))
        // The switch stays on after the server confirms OptIn.
        assertTrue(binding.toggleSwitch.isChecked)
    }
}

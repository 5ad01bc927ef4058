/*
 * Runs the session capture screen against an in-process HTTP server that plays the location rules
 * service, then reads the screen's views. The server is built and started as a field, so it is
 * already listening when setup points the orchestrator URL of both the auth and unauth service
 * sets at its port. Its handler logs each request's locationType and returns one rule per
 * requested ruleType. It also echoes locationData into the toggle name, so the screen's text shows
 * which location was sent. Teardown stops the server, then Koin.
 */
package com.valsaro.datarepository.cxsuppression

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.cxsuppression.SessionCaptureActivity
import com.valsaro.pr.mytmobile.databinding.SessionCaptureBinding
import com.valsaro.testing.startAppGraph
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

// The session capture settings over the app's location rules repository (LocationRulesRepositoryImpl,
// as SessionCaptureViewModel reaches it through GetLocationRulesUseCase), at the configuration's
// orchestrator host: a local rules service that puts every located request in scope and names the
// location it was sent in the consent toggle's text.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRulesServerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Written on the server's handler threads and read on the test thread, hence the synchronized
     * list.
     */
    private val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the system choose a free port, which is read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            if (ex.requestURI.path != "/v1/do-not-sell/privacy/location-rules") { ex.sendResponseHeaders(404, -1); ex.close(); return@createContext }
            val request = JSONObject(ex.requestBody.readBytes().decodeToString())
            asked += request.getString("locationType")
            // A missing locationData becomes empty, and the rules below then mark it OutOfScope.
            val where = request.optString("locationData", "")
            // The consent description is this object serialised to a string; with locationData XX
            // the toggle name is "Session recording in XX".
            val description = JSONObject().put("paragraph1", "Recording helps us help you.")
                .put("toggleName", "Session recording in $where").put("toggleDescription", "Let support see your session").toString()
            // One rule per ruleTypes entry, in request order: two ruleTypes give two rules.
            val rules = JSONArray((0 until request.getJSONArray("ruleTypes").length()).map { i ->
                val type = request.getJSONArray("ruleTypes").getJSONObject(i).getString("suppressionRule")
                // Only CXR_SUPPRESSION maps to CxRSuppression; any other value becomes
                // StateSuppression.
                JSONObject().put("ruleType", if (type == "CXR_SUPPRESSION") "CxRSuppression" else "StateSuppression")
                    .put("locationClass", if (where.isEmpty()) "OutOfScope" else "InScope")
                    .put("ruleExpirationDays", 30).put("consentExpirationDays", 365).put("noConsentExpirationDays", 7)
                    .put("templates", JSONArray().put(JSONObject().put("templateName", "CxRecording_Update").put("languageCode", "en")
                        .put("consentTitleText", "Session recording").put("consentDescriptionText", description)))
            })
            val bytes = JSONObject().put("suppressionRules", rules).toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the byte count; use closes the body, which ends the exchange.
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @Before
    fun start() {
        // Must come first, because the default config is read from the Koin graph this starts.
        startAppGraph(app)
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Replaces only orchestrator, leaving every other host in each ApiUrls as the default
        // config has it.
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
    fun aGuestsRulesComeForItsRegionAndAnInScopeRuleShowsItsToggleOff() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionCaptureActivity.show(host)
        // show() starts the screen by intent from the host; the shadow's nextStartedActivity hands
        // that intent over to build the real activity.
        val activity = Robolectric.buildActivity(SessionCaptureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val binding = SessionCaptureActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as SessionCaptureBinding
        // Idles the main looper on each poll so posted UI work runs, until the loading spinner is
        // GONE.
        waitFor(30_000) { shadowOf(Looper.getMainLooper()).idle(); binding.tmoSpinner.visibility == View.GONE }
        // a guest without coordinates is asked about by the region code the use case sends for it
        assertEquals(View.VISIBLE, binding.contentContainer.visibility)
        assertEquals(listOf("REGION"), asked.toList())
        assertEquals("Session recording", binding.consentTitleText.text.toString())
        assertEquals("Session recording in XX", binding.toggleText.text.toString())
        // The rule came back InScope because locationData was non-empty, and the switch starts
        // unchecked.
        assertFalse(binding.toggleSwitch.isChecked)
    }
}

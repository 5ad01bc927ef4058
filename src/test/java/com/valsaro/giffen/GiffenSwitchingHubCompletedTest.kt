/*
 * Tests the end of the switching hub. toTheCompletedHub walks a hub server through every step, the
 * test hands giffen a survey configuration through the app's pririmex, presses the completed
 * button, and then follows the survey link into a web view. Three local servers run for the whole
 * test: PaymentDabServer for the hub, CardServer for the token and card addresses and the DPS
 * service, and OrgConfigServer for the configuration request. The configuration base URL is set on
 * BaseEnvironment before the hub is reached. toTheCompletedHub and OrgConfigServer are internal,
 * so other tests in the package can reuse them.
 */
package com.valsaro.giffen

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.PririmexConfigData
import com.valsaro.giffen.data.giffen.DPSApiService
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.payment.capture.guestpay.ui.GuestCardPayFragment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.network.service.APIServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Collections
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// giffen's switching hub with its four steps done (lines, personal info from the cart's profile, a
// card saved as the payment method as in GiffenSwitchingCardSavedTest, the security PIN): its main
// button profiles the device with the configuration's org id and, on a pSIM phone, opens the
// switched page. Switching places no order, so the page has no order status to show: it shows its
// own fallback texts, and its survey link opens the survey page on the easy-switch survey's address.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingHubCompletedTest {
    @After
    fun tearDown() = stopAppKoin()

    /**
     * The nested use blocks close the three servers in reverse order when the block ends,
     * including when an assertion fails.
     */
    @Test
    fun theCompletedHubOpensTheSwitchedPageOnAPSimPhone() = PaymentDabServer().use { server ->
        CardServer().use { card ->
            OrgConfigServer().use { config ->
                BaseEnvironment.configBaseUrl = config.baseUrl
                // configBaseUrl is already set here, so the configuration PUT asserted below goes
                // to OrgConfigServer.
                val activity = toTheCompletedHub(server, card)

                // the survey configuration the app's pririmex holds, as the app hands it to giffen
                val survey = "https://www.carrier.example/easy-switch-survey"
                // The pririmex comes from the global Koin context, which is a separate container
                // from GiffenKoinContext, used in toTheCompletedHub.
                val pririmex = GlobalContext.get().get<TmoPririmex>()
                // ignoreUnknownKeys lets decoding accept any key in surveyConfig that
                // PririmexConfigData doesn't declare, instead of failing.
                pririmex.pririmexModel = Json { ignoreUnknownKeys = true }.decodeFromString(PririmexConfigData.serializer(), surveyConfig(survey))
                val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
                // getGiffenInterface returns a nullable value, and !! fails the test on null. The
                // pririmex is set before the click below, so the switched page opened by that
                // click already holds the survey address.
                GiffenModuleInstallManger.getGiffenInterface(activity, env)!!.setPririmex(pririmex)
                activity.click("Primary button steps completed text")

                // the switched page, with the fallback survey texts (no order, no status)
                settle(30_000) { activity.texts().let { "Take our survey" in it && "Primary button steps completed text" !in it } }
                // OrgConfigServer records only the method and the path, so this entry matches no
                // matter what apiKey value the query carried.
                assertTrue(config.requests.toString(), "PUT /dab/tmo-config/v1/configuration" in config.requests)
                assertTrue(activity.texts().toString(), "Primary button steps completed text" !in activity.texts())
                activity.click("Take our survey")
                // Collects WebViews depth-first from the view tree. Only ViewGroups are descended
                // into, and any other view ends its branch with nothing.
                fun webViews(v: View): List<WebView> = when (v) {
                    is WebView -> listOf(v)
                    is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
                    else -> emptyList()
                }
                // singleOrNull keeps the wait going while there is no web view, more than one, or
                // a single one that has loaded nothing yet.
                settle(30_000) { webViews(activity.window.decorView).singleOrNull()?.let { shadowOf(it).lastLoadedUrl } != null }
                // single() throws if the number of web views changed after the wait ended.
                assertEquals(survey, shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl)
            }
        }
    }

    /**
     * Builds the pririmex JSON with every field present. Most are empty or null, and only
     * easySwitchSurvey takes the url argument.
     */
    private fun surveyConfig(url: String): String = buildJsonObject {
        // null as String? selects the String? overload of put, which writes a JSON null; a bare
        // null would match several overloads.
        put("enabled", true); put("brandId", null as String?); put("projectId", null as String?); put("publicKeyPemString", null as String?)
        putJsonObject("aesEncryption") { put("aesIteration", 1); put("aesIv", ""); put("aesPsw", ""); put("aesSalt", "") }
        putJsonObject("interceptIds") {
            putJsonObject("performanceSurvey") { put("customer", ""); put("prospect", "") }
            putJsonObject("otherSurvey") { put("customer", ""); put("prospect", "") }
        }
        // easySwitchSurvey is set to url, which is the address the test later expects the web view
        // to have loaded.
        putJsonObject("services") {
            put("alwaysOnSurveyUrl", ""); put("autoPaySurvey", null as String?)
            putJsonObject("paymentSurveyUrl") { put("en", null as String?); put("es", null as String?) }
            putJsonObject("paymentSurveyUrlText") { put("en", null as String?); put("es", null as String?) }
            put("scorecardSurvey", ""); put("easySwitchSurvey", url); put("dataTrialSuccessSignupSurvey", "")
        }
    }.toString()
}

/**
 * giffen's switching hub completed on [server]: the lines, personal info, address and identity
 * steps, a card saved on [card]'s DPS service as the payment method with AutoPay, and the security
 * PIN; it returns once the main button shows that all four steps are done.
 */
internal fun toTheCompletedHub(server: PaymentDabServer, card: CardServer): MainActivity {
    // exp is the current epoch second plus 86,400, so the token expires a day ahead. For example,
    // at 1,700,000,000 it is 1,700,086,400. iat is fixed at 1.
    BaseEnvironment.datFromBase = jwt("""{"iss":"dat","iat":1,"exp":${System.currentTimeMillis() / 1000 + 86_400},"device":{"cnf":"device-key-1"}}""")
    // The token address and the card payment address both point at CardServer.
    BaseEnvironment.tokensBaseUrl = card.baseUrl
    BaseEnvironment.braavosUrl = card.baseUrl
    val activity = toTheAutoPayLanding(server)
    // allowOverride replaces giffen's own DPSApiService binding with one built by the noDAT
    // factory against CardServer. It is loaded before Credit card is chosen, so saving the card
    // reaches the local server.
    GiffenKoinContext.giffenKoinApp.koin.loadModules(listOf(module {
        single<DPSApiService> { get<APIServiceFactory>(named("noDAT")).create(card.baseUrl, DPSApiService::class.java, false, false) }
    }), allowOverride = true)
    activity.click("Set up AutoPay")
    settle(30_000) { activity.texts().contains("Credit card") }
    activity.click("Credit card")
    // The guest card fragment is found by its tag because its form is filled through the
    // fragment's binding, not by matching visible texts.
    settle(30_000) { activity.supportFragmentManager.findFragmentByTag("GuestCardPayFragmentTag") is GuestCardPayFragment }
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
    Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
    Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
    val network = app.getSystemService(ConnectivityManager::class.java)
    // Only NET_CAPABILITY_INTERNET is added to the active network's capabilities.
    shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    val capture = activity.supportFragmentManager.findFragmentByTag("GuestCardPayFragmentTag") as GuestCardPayFragment
    val form = capture.getBinding().cardInformation
    form.name.setText("Ada Lovelace")
    // This number ends in 1111, which is why the saved card later shows as **** **** **** 1111.
    form.editTextCardNumber.setText("4111 1111 1111 1111")
    form.expiry.setText("12/39")
    form.cvv.setText("123")
    form.zipCode.setText("62701")
    // The submit button is pressed through the binding with performClick, not by clicking a
    // visible text.
    capture.getBinding().buttons.buttonMagenta.performClick()
    // The masked number appearing marks the card as saved.
    settle(30_000) { "**** **** **** 1111" in activity.texts() }
    activity.click("Confirm and set up PIN")
    settle(30_000) { activity.texts().contains("Create pin primary button") }
    // The same six digits go into both PIN fields.
    activity.typeInto("Enter pin hint text", "123456")
    activity.typeInto("Confirm pin text", "123456")
    activity.click("Create pin primary button")
    // Returns with the activity still on the hub once the completed button text shows.
    settle(30_000) { activity.texts().contains("Primary button steps completed text") }
    return activity
}

/**
 * Joins three parts with dots: base64url encodings without padding of a fixed RS256 header, of
 * payload, and of the bytes of the word signature. The third part is not computed from the first
 * two.
 */
private fun jwt(payload: String): String {
    val b64 = Base64.getUrlEncoder().withoutPadding()
    return b64.encodeToString("""{"alg":"RS256","typ":"JWT","kid":"k1"}""".toByteArray()) + "." +
        b64.encodeToString(payload.toByteArray()) + "." + b64.encodeToString("signature".toByteArray())
}

/**
 * A local configuration service: giffen's configuration request (a PUT with the API key as a query
 * parameter) gets the bundled default's settings with a device-profiling org id; any other request
 * gets 404.
 */
internal class OrgConfigServer : AutoCloseable {
    /**
     * The list is synchronized because the server's handler thread appends to it while the test
     * thread reads it.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the OS pick a free port, which baseUrl reads back. The second 0 asks for the
     * system default backlog.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // The query is split on & and apiKey only has to be present, with any value. A missing
            // query becomes an empty string, no parameter matches, and the request gets 404.
            val apiKey = ex.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("apiKey=") }
            if (ex.requestMethod == "PUT" && ex.requestURI.path == "/dab/tmo-config/v1/configuration" && apiKey != null) {
                // The body is a fixed configuration; device_profiling under prospect_unauth
                // carries org_id.
                val body = ("""{"prospect_unauth": {"device_profiling": {"connection_retry_count": 2, "connection_timeout": 20,""" +
                    """ "cyber_source_id": "cs-", "org_id": "org-1", "psim_cyber_source_id": "pcs-"}, "speed_test_url": "",""" +
                    """ "mcc_config": {"enable": false, "allowed_mcc": []}, "autopayDiscountEligibleTypes": [],""" +
                    """ "pendingOrderRetryErrors": []}, "fusion_adobe_config": {}}""").toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                // The content length is the body's byte count and is sent before the body is
                // written. use closes the body stream, which ends the exchange.
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } else {
                // A length of -1 means no body follows, so the exchange is closed straight away.
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        // The server starts at construction, so it answers as soon as the object exists.
        start()
    }
    /**
     * server.address.port is the port actually bound after the OS picked one.
     */
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /**
     * stop(0) stops the server without waiting for exchanges still in progress.
     */
    override fun close() = server.stop(0)
}

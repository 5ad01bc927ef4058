/*
 * One test drives the whole path. setUp starts the app's Koin and installs a provider for the
 * Android key store. startServices brings up a loopback HttpServer and points the DAT routes and
 * the card engine's URL at it. The test then puts the device online with automatic time, opens the
 * card page from the search screen and waits for both cards. Every request the server sees is kept
 * as method plus path with its body, and the closing assertions read those for the evaluation's
 * facts and the order of DAT calls.
 */
package com.valsaro.pr.mytmobile.home.card

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Base64
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.valsaro.cardengine.coredata.CardPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.cardengine.render.adapters.CeAdapter
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.deeplink.handler.NativePageDeeplinkHandler
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Security
import java.util.Collections
import java.util.UUID
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec

// A card page as a card_page link opens it (NativePageDeeplinkHandler into the search screen's graph):
// the page asks the card engine for its group's cards with the client facts, which wait for the
// device's DAT from the sign-in SDK. The DAT service (device registration and token) and the card
// engine are a local server, named in the sign-in SDK's environment settings and the app's
// configuration.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardsViewFragmentTest {
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it;
     * each entry is "METHOD path" paired with the request body.
     */
    private val requests: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())
    /**
     * Set only by startServices, which the test calls first; tearDown's stop needs it assigned.
     */
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        installAndroidKeyStore()
    }

    @After
    fun tearDown() {
        // A delay of 0 closes the server without waiting for exchanges still in flight.
        server.stop(0)
        stopAppKoin()
        // Removing the provider by name keeps later tests from seeing the one that setUp
        // installed.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    @Test
    fun aCardPageFetchesItsGroupsCardsAndShowsThem() {
        // Services come first, so the routes are in place before any screen asks for a DAT or
        // cards.
        startServices()
        val app = RuntimeEnvironment.getApplication()
        // the activation id the app's launch (the sign-in SDK's silent login) leaves behind
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        // an online device on network time
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow's active network gets internet capability, so connectivity checks see the
        // device as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        // setup() runs create, start and resume, so the navigation host fragment is attached.
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(app, SearchActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Polls until the NavController has a current destination before the link is followed.
        waitFor { host.navController.currentDestination != null }
        // The CARD_PAGE template sends the handler to a card page; the url names the group, so
        // "/billing" becomes "billing" in the evaluation path.
        val cta = CeCta(url = "/billing", ctaPayload = CeCtaPayload(templateId = NativePageDeeplinkHandler.CARD_PAGE))
        GlobalContext.get().get<NativePageDeeplinkHandler>().navigate(activity, cta, null)
        // primaryNavigationFragment is the host's currently shown child, so this waits for
        // navigation to land on the card page.
        waitFor { host.childFragmentManager.primaryNavigationFragment is CardsViewFragment }
        val page = host.childFragmentManager.primaryNavigationFragment as CardsViewFragment

        // Thirty seconds, because the card load first waits on the DAT registration and token
        // round trips.
        waitFor(30_000) { page.view?.findViewById<RecyclerView>(R.id.recycler_view_dynamic_card)?.adapter?.itemCount == 2 }
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.recycler_view_dynamic_card).adapter as CeAdapter
        // the heavier card first, as the card engine's parser orders them
        assertEquals(listOf("card-2", "card-1"), adapter.cards!!.map { it.cardId })

        // one evaluation of the page's group (its url without the leading slash), with the client facts
        val (path, body) = requests.single { it.first.startsWith("POST v1/evaluate/card/") }
        assertEquals("POST v1/evaluate/card/billing", path)
        val facts = JSONObject(body).getJSONObject("facts")
        // The platform sits under facts.clientAppVersion.subfacts.clientPlatform in the request
        // body.
        assertEquals("Android", facts.getJSONObject("clientAppVersion").getJSONObject("subfacts").getString("clientPlatform"))
        // the DAT was had from the local DAT service first: the device registered, then asked for its token
        assertEquals(listOf("POST api/dat/init/reg", "POST api/dat/token"), requests.map { it.first }.filter { "api/dat/" in it }.distinct())
    }

    private fun startServices() {
        // the DAT service's Diffie-Hellman key, in the SDK's group
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        // BigInteger.toByteArray is two's complement and leads with a zero byte when the top bit
        // is set. Dropping leading zeros gives the unsigned big-endian value; for example, a y
        // starting 0x9A encodes as 00 9A and loses the 00.
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        // Seconds since the epoch, the unit of the token's iat and exp. An exp one hour on keeps
        // the token valid for the whole test.
        val now = System.currentTimeMillis() / 1000
        // Three dot-joined parts in the shape of a JWT: a header naming no signing algorithm, the
        // claims, and a fixed last part.
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"
        // Listed lighter first, so the order assertion can tell that the parser, not this list,
        // sets the order.
        val cards = Json.encodeToString(CeData(pageId = "billing", cards = listOf(
            CeCard(cardId = "card-1", templateId = "cta_text_with_top_line", weight = 1,
                payload = CardPayload(listOf(ContentElement(id = "cta_text", value = listOf("Pay your bill"))))),
            CeCard(cardId = "card-2", templateId = "cta_text_with_top_line", weight = 2,
                payload = CardPayload(listOf(ContentElement(id = "cta_text", value = listOf("See your usage"))))))))

        // Port 0 lets the system pick a free port, read back below from server.address; the server
        // binds to loopback only.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // Recorded before answering, so even unmatched requests show up in requests.
                requests += "${ex.requestMethod} $path" to ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val answer = when {
                    path == "api/dat/init/reg" -> JSONObject().put("DAT_PK", datPk).toString()
                    path == "api/dat/token" -> JSONObject().put("Device_Details", dat).toString()
                    // Every group gets the same two cards; the test checks the evaluated path on
                    // its own.
                    path.startsWith("v1/evaluate/card/") -> cards
                    else -> null
                }?.toByteArray()
                if (answer == null) {
                    // A length of -1 means no body is sent.
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // The byte length is sent rather than the string length, since the two differ
                    // for non-ASCII UTF-8.
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        // the sign-in SDK's DAT routes, in its environment settings
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_DAT_TOKEN")
        // Each key joins PREFERENCE_SUFFIX, the environment name and the route key with
        // underscores, e.g. <suffix>_<env>_API_DAT_TOKEN, and maps to the local route URL.
        listOf("API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_$key", local + route)
        }
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Only the card engine's base URL changes; every other field of the default auth and
        // unauth service sets is copied unchanged.
        fun ApiUrls.local() = copy(cardengine = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    /**
     * URL-safe with no padding or line breaks, the form JWT segments take.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

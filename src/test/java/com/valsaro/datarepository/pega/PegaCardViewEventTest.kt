package com.valsaro.datarepository.pega

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import com.sun.net.httpserver.HttpServer
import com.valsaro.cardengine.coredata.dynamicattributes.DynamicAttributes
import com.valsaro.cardengine.coredata.dynamicattributes.PegaAnalytics
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.home.card.CardFragmentViewModel
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

// A card's Pega "Viewed" event (CardViewModel.pegaCardViewEvent, which CardsViewFragment calls for a
// campaign card still on screen half a second after its visibility check, on the view model Koin's
// cardEngineModule builds -> PegaRepositoryImpl, as dataRepositoryModule builds it): the card's Pega
// metadata goes to the orchestrator's publish service, and once the service has taken the view, the
// card (its page name and offer id) is not reported again (CampaignCardPageTest sends the event from
// the page). The DAT service and the publish service are one local server (the DAT as
// CardsViewFragmentTest gets it).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PegaCardViewEventTest {
    private val requests: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    @Volatile private var publishFails = false

    @Before
    fun setUp() {
        startAppKoin()
        installAndroidKeyStore()
        startServices()
        // an online device on network time with the activation id the app's launch leaves behind, as the DAT needs
        val app = RuntimeEnvironment.getApplication()
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    private fun published() = synchronized(requests) { requests.filter { it.first == "POST dab/orchestrator/v1/publish/nba" }.map { it.second } }

    // The publish service refuses the first view: the card is reported again on the next view,
    // and once the service has taken it, not on later views.
    @Test
    fun aCardsViewIsPublishedWithItsMetadataUntilTheServiceTakesIt() {
        val model = GlobalContext.get().get<CardFragmentViewModel>()
        val card = DynamicAttributes(mapOf("offerId" to "offer-7", "rank" to "1"), PegaAnalytics("offer-7", "offers"))
        publishFails = true
        view(model, card)
        val refused = published().size
        val event = JSONObject(published().first())
        assertEquals("Viewed", event.getString("customerEventType"))
        assertEquals("offer-7", JSONObject(event.getString("pegaMetaData")).getString("offerId"))

        publishFails = false
        view(model, card)
        val taken = published().size
        assertTrue(taken > refused)
        assertEquals(setOf(published().first()), published().toSet())

        view(model, card)
        assertEquals(taken, published().size)
    }

    /** Reports [card] viewed and runs until the publish service has heard nothing more for a second (at most 30 s: the first view waits for the DAT). */
    private fun view(model: CardFragmentViewModel, card: DynamicAttributes) {
        model.pegaCardViewEvent(card)
        val end = System.currentTimeMillis() + 30_000
        var count = published().size
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            if (published().size != count) { count = published().size; quietSince = System.currentTimeMillis() }
            else if (count > 0 && System.currentTimeMillis() - quietSince > 1_000) break
        }
    }

    private fun startServices() {
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        val now = System.currentTimeMillis() / 1000
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"

        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                requests += "${ex.requestMethod} $path" to ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val answer = when {
                    path == "api/dat/init/reg" -> JSONObject().put("DAT_PK", datPk).toString()
                    path == "api/dat/token" -> JSONObject().put("Device_Details", dat).toString()
                    path == "dab/orchestrator/v1/publish/nba" -> if (publishFails) null else ""
                    else -> null
                }?.toByteArray()
                when {
                    answer == null -> { ex.sendResponseHeaders(if (path.endsWith("publish/nba")) 500 else 404, -1); ex.close() }
                    answer.isEmpty() -> { ex.sendResponseHeaders(204, -1); ex.close() }
                    else -> {
                        ex.responseHeaders.add("Content-Type", "application/json")
                        ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                    }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_DAT_TOKEN")
        listOf("API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_$key", local + route)
        }
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local, cardengine = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

package com.valsaro.pr.mytmobile.home.card

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Base64
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.valsaro.cardengine.coredata.CardPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.coredata.dynamicattributes.DynamicAttributes
import com.valsaro.cardengine.coredata.dynamicattributes.PegaAnalytics
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.popsigning.CryptoUtils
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
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Security
import java.util.Collections
import java.util.UUID
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec

// The card page (CardsViewFragment) opened by a card_page link in the search screen's graph, as
// CardsViewFragmentTest opens it, with one local server for the DAT service, the card engine (its
// answer: one card, computed from the group the page asks for; to a single card's load, an error)
// and the orchestrator's Pega publish service (as PegaCardViewEventTest has it). The card page's
// tests extend it, one test a class: the DAT SDK keeps its state as long as the process.
abstract class CardPageTesting {
    protected val requests: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        installAndroidKeyStore()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    protected fun published(type: String) = synchronized(requests) {
        requests.filter { it.first == "POST dab/orchestrator/v1/publish/nba" }.map { JSONObject(it.second) }
            .filter { it.getString("customerEventType") == type }
    }

    /** A test's own answer to a request path ahead of the server's: its HTTP status and JSON body. */
    protected open fun answer(path: String): Pair<Int, String>? = null

    protected fun id(name: String) = RuntimeEnvironment.getApplication().let { it.resources.getIdentifier(name, "id", it.packageName) }

    /** The search screen with the card page of [url] opened in its graph, as a card_page link opens it. */
    protected fun openCardPage(url: String): Pair<ActivityController<SearchActivity>, CardsViewFragment> {
        startServices()
        val app = RuntimeEnvironment.getApplication()
        // an online device on network time with the activation id the app's launch leaves behind, as the DAT needs
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination != null }
        val cta = CeCta(url = url, ctaPayload = CeCtaPayload(templateId = NativePageDeeplinkHandler.CARD_PAGE))
        GlobalContext.get().get<NativePageDeeplinkHandler>().navigate(activity, cta, null)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CardsViewFragment }
        return controller to host.childFragmentManager.primaryNavigationFragment as CardsViewFragment
    }

    /** The page's first card once it takes room on screen. */
    protected fun waitForCard(page: CardsViewFragment): View {
        fun card() = page.view?.findViewById<RecyclerView>(R.id.recycler_view_dynamic_card)?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor(30_000) { (card()?.height ?: 0) > 0 }
        return card()!!
    }

    private fun startServices() {
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        val now = System.currentTimeMillis() / 1000
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"
        val offer = CeCta(ctaId = "offer_cta", url = "/offer-details", ctaPayload = CeCtaPayload(templateId = NativePageDeeplinkHandler.CARD_PAGE))
        // the page's cards, from the group the page asks for: on "offers" a campaign card, whose
        // one cta is the whole card's; on "plans" a card with Pega metadata but no campaign, whose
        // cta is its box cta's
        fun cards(group: String) = Json.encodeToString(CeData(pageId = group, cards = listOf(when (group) {
            "offers" -> CeCard(cardId = "campaign-card", templateId = "cta_text_with_top_line", campaignId = "campaign-7",
                dynamicAttributes = DynamicAttributes(mapOf("offerId" to "offer-7"), PegaAnalytics("offer-7", group)),
                payload = CardPayload(listOf(ContentElement(id = "cta_text", value = listOf("Your offer", " is waiting")))),
                ctas = listOf(offer))
            // on "giffen" a card whose one cta is giffen's trial prospect
            "giffen" -> CeCard(cardId = "giffen-card", templateId = "cta_text_with_top_line",
                payload = CardPayload(listOf(ContentElement(id = "cta_text", value = listOf("Try the network")))),
                ctas = listOf(CeCta(ctaId = "giffen_cta", url = "prospect_trial")))
            else -> CeCard(cardId = "plans-card", templateId = "two_label_box_cta",
                dynamicAttributes = DynamicAttributes(mapOf("offerId" to "plans-3"), PegaAnalytics("plans-3", group)),
                payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Plans")),
                    ContentElement(id = "label2", value = listOf("for every line")),
                    ContentElement(id = "box_cta", value = listOf("Compare"), ctaId = offer.ctaId))),
                ctas = listOf(offer))
        })))

        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                requests += "${ex.requestMethod} $path" to ex.requestBody.readBytes().toString(Charsets.UTF_8)
                answer(path)?.let { (status, body) ->
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(status, body.toByteArray().size.toLong()); ex.responseBody.use { it.write(body.toByteArray()) }
                    return@createContext
                }
                val answer = when {
                    path == "api/dat/init/reg" -> JSONObject().put("DAT_PK", datPk).toString()
                    path == "api/dat/token" -> JSONObject().put("Device_Details", dat).toString()
                    // a single card (a card's own load) the card engine cannot evaluate: an error with its reason
                    path.startsWith("v1/evaluate/card/id/") -> JSONObject().put("status", "422").put("message", "Card not available").toString()
                    path.startsWith("v1/evaluate/card/") -> cards(path.removePrefix("v1/evaluate/card/"))
                    path == "dab/orchestrator/v1/publish/nba" -> ""
                    else -> null
                }?.toByteArray()
                when {
                    answer == null -> { ex.sendResponseHeaders(404, -1); ex.close() }
                    answer.isEmpty() -> { ex.sendResponseHeaders(204, -1); ex.close() }
                    else -> {
                        ex.responseHeaders.add("Content-Type", "application/json")
                        ex.sendResponseHeaders(if (path.startsWith("v1/evaluate/card/id/")) 422 else 200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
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

package com.valsaro.cardengine.page

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.valsaro.CeSDK
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.config.domain.CeApiServices
import com.valsaro.cardengine.datarepository.config.domain.CeApiUrls
import com.valsaro.cardengine.datarepository.config.domain.CeClientConfiguration
import com.valsaro.cardengine.datarepository.network.error.CeErrorEvent
import com.valsaro.cardengine.page.network.CeNetworkMonitor
import com.valsaro.cardengine.page.pages.CeContainerFragment
import com.valsaro.cardengine.page.pages.common.ui.CeBaseFragment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Security
import java.util.Collections
import java.util.UUID
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec
import kotlin.time.ExperimentalTime

/** A host app's screen: a page container and, over it, the container that CeSDK shows modal pages in. */
class CeHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            addView(FrameLayout(context).apply { id = PAGE })
            addView(FrameLayout(context).apply { id = MODAL })
        })
    }

    companion object {
        val PAGE = View.generateViewId()
        val MODAL = View.generateViewId()
    }
}

/** A host app's page of the card engine: a CeContainerFragment that opens [cta]. */
@OptIn(ExperimentalTime::class)
class CeHostPage : CeContainerFragment() {
    lateinit var pageCta: CeCta
    override fun getCta() = pageCta
    override fun handleNavigation(cta: CeCta?) {}
    override fun notifyError(errorType: CeErrorEvent, retry: (templateId: String, cta: CeCta) -> CeBaseFragment) {}
    override fun onBackPressed() = false
    override fun onSwitchToggled(ctaId: String, isChecked: Boolean) {}
    override fun updateChromeStyle(cta: CeCta) {}
    override fun setPreviousChromeStyle() {}
}

// The card engine SDK's own pages as a host app opens them: CeSDK's page engine configured with a
// local server for the card engine (its answer computed by [cards] from the group a page asks
// for) and for the DAT service the engine reads its token from, as CardPageTesting has it. The
// engine keeps its configuration and Koin container as long as the process: one test a class.
@OptIn(ExperimentalTime::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
abstract class CeSdkPageTesting {
    protected val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    /** The cards the server answers for [group]. */
    abstract fun cards(group: String): CeData

    /** The server's answer to a request on any other [path], computed from its [body]; null answers 404. */
    protected open fun answer(path: String, body: String): String? = null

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

    /** The host's screen with its page opened on [cta], once the page shows its first card. */
    protected fun openPage(cta: CeCta): CeHostActivity {
        val local = startServer()
        val app = RuntimeEnvironment.getApplication()
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        // the permissions the manifest asks for, granted at install
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val urls = CeApiUrls(cardengine = local, apigee = local, orchestrator = local)
        val sdk = CeSDK.getInstance(app)
        sdk.cardPages.setConfiguration(CeClientConfiguration(apiServices = CeApiServices(urls, urls)))
        sdk.cardPages.setModalContainer(CeHostActivity.MODAL)
        // the SDK's network monitor, told by the system that the default network is up
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        CeNetworkMonitor(app).startNetworkCallback()
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }

        val activity = Robolectric.buildActivity(CeHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(CeHostActivity.PAGE, CeHostPage().apply { pageCta = cta }).commitNow()
        return activity
    }

    /** The texts of the first card on the list in [root], once it takes room on screen. */
    protected fun firstCardTexts(root: View): List<String> {
        fun card() = root.findViewById<RecyclerView>(R.id.recycler_view_dynamic_card)
            ?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor(30_000) { (card()?.height ?: 0) > 0 }
        return texts(card()!!)
    }

    protected fun id(name: String) = RuntimeEnvironment.getApplication().let { it.resources.getIdentifier(name, "id", it.packageName) }

    protected fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun cardGroupsAsked(): List<String> = synchronized(requests) {
        requests.filter { it.startsWith("v1/evaluate/card/") }.map { it.removePrefix("v1/evaluate/card/") }
    }

    private fun startServer(): String {
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        val now = System.currentTimeMillis() / 1000
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                requests += path
                val answer = when {
                    path == "api/dat/init/reg" -> JSONObject().put("DAT_PK", datPk).toString()
                    path == "api/dat/token" -> JSONObject().put("Device_Details", dat).toString()
                    path.startsWith("v1/evaluate/card/") -> Json.encodeToString(cards(path.removePrefix("v1/evaluate/card/")))
                    else -> answer(path, ex.requestBody.bufferedReader().readText())
                }?.toByteArray()
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        // the DAT SDK's endpoints in the environment the card engine names (CeEnvironment.PROD)
        EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_DAT_TOKEN")
        listOf("API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_PROD_$key", local + route)
        }
        return local
    }

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

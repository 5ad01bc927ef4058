package com.valsaro.giffen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import com.valsaro.exceptionhandlersdk.utils.AsdkContextInitProvider
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.settle
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSubscriptionManager

/**
 * A local configuration service: it answers giffen's configuration request (a PUT with the API key
 * as a query parameter) with SIM blocking on and [allowedMcc] as the allowed country codes; any
 * other request gets 404.
 */
internal class ConfigServer(allowedMcc: String) : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val apiKey = ex.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("apiKey=") }
            if (ex.requestMethod == "PUT" && ex.requestURI.path == "/dab/tmo-config/v1/configuration" && apiKey != null) {
                val body = ("""{"prospect_unauth": {"device_profiling": {"connection_retry_count": 1, "connection_timeout": 30,""" +
                    """ "cyber_source_id": null, "org_id": null, "psim_cyber_source_id": null}, "speed_test_url": null,""" +
                    """ "mcc_config": {"enable": true, "allowed_mcc": ["$allowedMcc"]}, "autopayDiscountEligibleTypes": [],""" +
                    """ "pendingOrderRetryErrors": []}, "fusion_adobe_config": {}}""").toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}

// giffen's network pass as MainActivity opens it (as GiffenMainActivityTest starts it) with the
// bundled content. Each test class runs in a JVM of its own: giffen's Koin and SDK keep static state.

/**
 * MainActivity as GiffenModuleInstallManger starts it, on a phone whose SIM has [simMcc] and
 * whose eSIM service is [esimEnabled].
 */
internal fun openGiffen(configBaseUrl: String, simMcc: String, esimEnabled: Boolean): MainActivity {
    val app: Application = RuntimeEnvironment.getApplication()
    // WorkManager (the content's reminders) starts from the manifest's startup provider, which
    // the package as reinstalled below no longer lists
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
    // the phone: its network's carrier, and one active SIM that the app may read
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Other Carrier")
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    val sim: SubscriptionInfo = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
        .setId(1).setMcc(simMcc).setMnc("260").buildSubscriptionInfo()
    shadowOf(app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager)
        .setActiveSubscriptionInfos(sim)
    shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(esimEnabled)
    // frames come a display's interval apart on the test's clock: unpaused, the choreographer
    // moves the clock itself and runs each frame at once, so the loading view's endless
    // animation would never let the looper go idle
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    val source = Robolectric.buildActivity(Activity::class.java).setup().get()
    val env = GiffenEnvironment(configBaseUrl, "key-1", "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
    runBlocking {
        GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_TRIAL.value)
    }
    val opened = shadowOf(source).nextStartedActivity
    return Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
}

/** The splash, drawn from the bundled content. */
internal fun showsTheSplash(activity: MainActivity) {
    settle(10_000) { activity.texts().contains("Check if your phone is eligible") }
    val splash = activity.texts()
    listOf("Network Pass", "Try the network on your phone", "Feature 1", "Feature 4", "Network Pass terms", "How this works")
        .forEach { assertTrue(splash.toString(), it in splash) }
    // the splash saves the phone's carrier in the background, which the eligibility check reads
    val repository = GiffenKoinContext.giffenKoinApp.koin.get<NetworkPassportRepository>()
    settle(10_000) { !runBlocking { repository.getPrimaryNetworkOperatorName() }.isNullOrEmpty() }
}

internal fun showsTheUnlockCheck(activity: MainActivity) {
    settle(10_000) { activity.texts().contains("Unlock phone declaration title") }
    assertTrue(activity.texts().toString(), activity.texts().contains("Unlock phone declaration title"))
}


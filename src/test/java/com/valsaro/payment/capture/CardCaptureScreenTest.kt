package com.valsaro.payment.capture

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.payment.capture.authpay.ui.AuthCardPayFragment
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// The payment SDK's card capture screen, opened as AutoPay's method screen opens it: the app's
// AutoPayActivity (from its native-feature link) asked to add a card shows the SDK's
// AuthCardPayFragment that TMOPaymentSDKAuthFragmentCreator builds, over the app's Koin graph.
// The payment server's base url comes from the app's config (its cached copy), pointed at a local
// server that records what reaches it.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class CardCaptureScreenTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // every request is refused (400, which the SDK doesn't retry)
        createContext("/") { ex -> requests += ex.requestURI.path; ex.sendResponseHeaders(400, -1); ex.close() }
        start()
    }

    @Before
    fun setUp() {
        startAppKoin()
        // a connected device with automatic time and a key store: the SDK checks for an internet
        // network before it calls its server, and each request is signed (PoP) with the device key
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        installAndroidKeyStore()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val koin = GlobalContext.get()
        val config = koin.get<ConfigRepository>().getDefaultConfig()
        val services = config.services.copy(auth = config.services.auth.copy(braavos = "http://127.0.0.1:${server.address.port}/"))
        runBlocking { koin.get<DataStore>().insertEntity("config", config.copy(services = services), LifeTime.set(1, TimeUnit.HOURS), moshiLegacy = false) }
    }

    @After
    fun tearDown() {
        stopAppKoin()
        server.stop(0)
    }

    @Test
    fun aCardNumberFailingItsCheckDigitIsMarkedAndKeptBackWhileAValidCardGoesToThePaymentServer() {
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_setup")!!).setup().get()
        activity.onAddCardRequested()
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.supportFragmentManager.fragments.filterIsInstance<AuthCardPayFragment>().single()
        val card = capture.binding.cardInformation

        card.name.setText("Pat Doe")
        card.editTextCardNumber.setText("4111 1111 1111 1112")
        card.expiry.setText("12/39")
        card.cvv.setText("123")
        card.zipCode.setText("98006")
        capture.binding.buttons.buttonMagenta.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Valid card number", card.editTextCardNumberContainer.error?.toString())
        // the card is not sent for validation
        assertEquals(emptyList<String>(), requests.toList())

        card.editTextCardNumber.setText("4111 1111 1111 1111")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(card.editTextCardNumberContainer.error)
        // a valid card goes to the payment server (for its encryption key); its failure shows
        // the screen's error banner
        capture.binding.buttons.buttonMagenta.performClick()
        waitFor(30_000) { capture.binding.errorBanner.errorBannerContainer.visibility == View.VISIBLE }
        assertTrue(requests.toList().toString(), requests.isNotEmpty() && requests.all { it.startsWith("/v1/") })
    }
}

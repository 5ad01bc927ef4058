/*
 * Opens links the way the system does, as ACTION_VIEW intents to DeeplinkActivity or as push
 * extras to TmoNotificationActivity, under the app's Koin graph. After each link the test takes
 * the intent the activity started and checks three things: the intent targets HomeActivity, it
 * carries FLAG_ACTIVITY_CLEAR_TOP, and the link Home will show is stored in the
 * DeeplinkSharedPreference held by HomeActivity's companion. Short links go to a local TLS server
 * whose self-signed certificate the JVM trusts through swapped trust-store system properties. stop
 * restores those properties and shuts down the server and Koin. DeeplinkManager's routing is
 * checked by calling it directly.
 */
package com.valsaro.pr.mytmobile.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.valsaro.pr.mytmobile.appindex.AppIndexManager
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.notifications.TmoNotificationActivity
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.valsaro.testing.startAppGraph
import com.valsaro.testing.waitFor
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
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

// A plain Application with the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @Before
    fun start() = startAppGraph(app)

    /**
     * Null unless the short-link test started a host; kept in a field so stop shuts it down even
     * when an assertion fails.
     */
    private var shortLinkHost: HttpsServer? = null
    private val trustProperties = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    /**
     * Captured when the test instance is built, before serveShortLinkHost overwrites the
     * properties. A null value means the property was unset, so stop clears it rather than setting
     * it.
     */
    private val savedTrust = trustProperties.associateWith { System.getProperty(it) }

    @After
    fun stop() {
        stopKoin()
        // A delay of 0 closes the server at once without waiting for open exchanges.
        shortLinkHost?.stop(0)
        // Puts the JVM trust settings back as they were, so later tests do not trust the generated
        // certificate.
        savedTrust.forEach { (name, value) -> if (value == null) System.clearProperty(name) else System.setProperty(name, value) }
    }

    /**
     * Serves the short-link host on 127.0.0.1 (build/hosts points m.carrier.example here) over TLS, with a
     * certificate made for that name which the JVM trusts while the test runs. A link under /tmoapp/go/
     * redirects to the app link its path names; any other link has no redirect. Records each request it gets.
     */
    private fun serveShortLinkHost(requests: MutableList<String>): HttpsServer {
        // The key store and trust store live in a new temporary directory per call, so repeated
        // runs do not clash.
        val dir = Files.createTempDirectory("short-link-host").toFile()
        val keys = File(dir, "host.p12")
        val password = "secret".toCharArray()
        // Uses keytool from the running JDK to make an EC key pair and a self-signed certificate
        // valid for 2 days. The certificate names the host in both its subject and its SAN, so
        // hostname checks on the link's host pass.
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-alias", "host", "-keyalg", "EC", "-dname", "CN=m.carrier.example", "-ext", "SAN=dns:m.carrier.example",
            "-validity", "2", "-storetype", "PKCS12", "-keystore", keys.path, "-storepass", "secret", "-keypass", "secret")
            .inheritIO().start()
        // A nonzero exit means the key store was not written, and loading it below would fail.
        assertEquals(0, keytool.waitFor())
        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, password) } }
        val trust = File(dir, "trust.p12")
        // load(null, null) initialises an empty store. Only the host's certificate is added, so
        // this trust store trusts that one certificate.
        val trusted = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("host", store.getCertificate("host")) }
        trust.outputStream().use { trusted.store(it, password) }
        // Points the JVM's default trust store at that file.
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }.keyManagers
        val tls = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        // Port 0 lets the system pick a free port, which the test reads back from the server's
        // address. A backlog of 0 uses the system default.
        return HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            createContext("/") { exchange ->
                val uri = exchange.requestURI
                // The handler runs on the server's threads while the test reads the list, so both
                // sides lock it. For example, a HEAD for the billing short link is recorded as
                // "HEAD m.carrier.example:<port>/tmoapp/go/billing?promoId=7", because the Host
                // header includes the port.
                synchronized(requests) { requests += "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("Host")}$uri" }
                if (uri.path.startsWith("/tmoapp/go/")) {
                    val query = uri.rawQuery?.let { "?$it" } ?: ""
                    exchange.responseHeaders.add("Location", "https://www.carrier.example/tmoapp/${uri.path.removePrefix("/tmoapp/go/")}$query")
                    // A length of -1 sends the status with no body, so the Location header is the
                    // whole answer.
                    exchange.sendResponseHeaders(301, -1)
                } else {
                    exchange.sendResponseHeaders(404, -1)
                }
                // Closing ends the exchange and frees the connection for the next request.
                exchange.close()
            }
            start()
        }
    }

    /** Opens [link] as the system does and waits for what the activity hands on. */
    private fun openAndWait(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeeplinkActivity::class.java)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, view).setup().get()
        var started: Intent? = null
        // Leaves the polling to the shared waitFor helper. It is used for short links, where the
        // activity hands on only after a request to the host; started is written inside the lambda
        // and read once the wait ends.
        waitFor(30_000) {
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        return started!!
    }

    /** Opens [link] as the system does (ACTION_VIEW on the app's link activity) and returns what it hands on. */
    private fun open(link: String): Pair<DeeplinkActivity, Intent?> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeeplinkActivity::class.java)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, view).setup().get()
        // Polls for up to 30 seconds. Each pass idles the main looper so posted work runs, then
        // sleeps 20 ms so background work can progress. If nothing starts by the deadline, null is
        // returned and assertHomeWasShownWith fails on it.
        val end = System.currentTimeMillis() + 30_000
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        return activity to next
    }

    /** The preference HomeActivity.show saved the link in (its companion's, resolved once per process). */
    private fun savedForHome(): DeeplinkSharedPreference =
        (HomeActivity::class.java.getDeclaredField("deeplinkSharedPreferenceLazy").apply { isAccessible = true }
            .get(null) as Lazy<*>).value as DeeplinkSharedPreference

    /**
     * The intent must target HomeActivity. Masking the flags checks only the CLEAR_TOP bit, so
     * other flags may also be set. Last, the saved URI must equal the expected link.
     */
    private fun assertHomeWasShownWith(expected: String, started: Intent?) {
        assertEquals(HomeActivity::class.java.name, started!!.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertEquals(Uri.parse(expected), savedForHome().deeplinkUri)
    }

    @Test
    fun anAppSchemeLinkBecomesTheWebAppLinkAndIsHandedToHome() {
        // The manifest sends the app's links here.
        val resolved = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tmoapp://tmoapp/billing")), 0)
        assertEquals(DeeplinkActivity::class.java.name, resolved!!.activityInfo.name)
        // The tmoapp scheme link is rewritten to the https web form, and its query is kept.
        val (activity, started) = open("tmoapp://tmoapp/billing?promoId=7")
        assertHomeWasShownWith("https://www.carrier.example/tmoapp/billing?promoId=7", started)
        // An app-scheme link is saved with the force flag set.
        assertTrue(savedForHome().isForceDeeplink)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anExternalLinkToAnUnlistedSiteLosesItsUrlButKeepsItsOtherParameters() {
        // The url parameter points at another site, so it is dropped. Of the two promoId values,
        // only the first is expected in the saved link.
        val (activity, started) = open("https://www.carrier.example/tmoapp?url=https%3A%2F%2Fevil.example%2Fx&promoId=7&promoId=8")
        assertHomeWasShownWith("https://www.carrier.example/tmoapp?promoId=7", started)
        // Handed on, the link screen closes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAssistantSliceLinkOpensItsAppLink() {
        val manager = koin.get<AppIndexManager>()
        manager.tmoappIndex = manager.getAppIndexObject("""{"applinks":[{"cta_id":"usage"}]}""")
        val (_, started) = open("content://com.valsaro.pr.mytmobile/usage")
        assertHomeWasShownWith("tmoapp://usage?ref=googandslc", started)
    }

    @Test
    fun aPushNotificationOpensHomeWithItsLinkAndAPushWithoutOneJustCloses() {
        // A push with a cta_id extra. This activity starts Home during setup, so the started
        // intent is read without polling.
        val push = Intent(app, TmoNotificationActivity::class.java).putExtra("cta_id", "tmoapp://chrome_bill")
        val activity = Robolectric.buildActivity(TmoNotificationActivity::class.java, push).setup().get()
        val started = shadowOf(activity).nextStartedActivity
        assertHomeWasShownWith("tmoapp://chrome_bill", started)
        assertTrue(activity.isFinishing)

        // With no cta_id, nothing is started and the activity still closes.
        val bare = Intent(app, TmoNotificationActivity::class.java).putExtra("title", "Hi")
        val closed = Robolectric.buildActivity(TmoNotificationActivity::class.java, bare).setup().get()
        assertEquals(null, shadowOf(closed).nextStartedActivity)
        assertTrue(closed.isFinishing)
    }

    @Test
    fun homeRoutesAWebLinkByItsSignInNeedItsMinimumAppVersionAndItsPage() {
        // navigateToPage is called directly with a null first argument and returns the page whose
        // url and payload are checked.
        val manager = koin.get<DeeplinkManager>()
        // Signed out, a link that needs a sign-in goes to the login page first.
        assertEquals("login", manager.navigateToPage(null, Uri.parse("https://www.carrier.example/tmoapp/billing?auth=login"))!!.url)
        // A link for a newer app version opens the app-version error page.
        assertEquals("appVersionErrorPage",
            manager.navigateToPage(null, Uri.parse("https://www.carrier.example/tmoapp/billing?minappversion=99.0"))!!.url)
        // An in-app web page opens the page it names, under its title.
        val web = manager.navigateToPage(null, Uri.parse("https://www.carrier.example/tmoapp/webview?title=Plans&url=https%3A%2F%2Fwww.carrier.example%2Fplans"))!!
        // The url parameter arrives percent-encoded and is expected back decoded as the page URL,
        // with the web_page template.
        assertEquals("https://www.carrier.example/plans" to "web_page", web.url to web.ctaPayload?.templateId)
        assertEquals("Plans", web.ctaPayload?.title)
    }

    @Test
    fun aShortLinkOpensTheLinkItsHostRedirectsToOrTheShortLinkItselfWhenItHasNoRedirect() {
        val requests = mutableListOf<String>()
        // The server is stored in the field first, so stop shuts it down whatever happens next.
        val port = serveShortLinkHost(requests).also { shortLinkHost = it }.address.port
        val link = "https://m.carrier.example:$port/tmoapp/go/billing?promoId=7"
        // The manifest sends the short-link host's links here.
        val resolved = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)
        assertEquals(DeeplinkActivity::class.java.name, resolved!!.activityInfo.name)

        assertHomeWasShownWith("https://www.carrier.example/tmoapp/billing?promoId=7", openAndWait(link))
        // Exactly one request, a HEAD, reached the host for this link; the target the app opened
        // came from the 301's Location header.
        assertEquals(listOf("HEAD m.carrier.example:$port/tmoapp/go/billing?promoId=7"), synchronized(requests) { requests.toList() })

        val unknown = "https://m.carrier.example:$port/tmoapp/gone"
        // The host answers 404 for this path, so the short link itself is handed to Home
        // unchanged.
        assertHomeWasShownWith(unknown, openAndWait(unknown))
        // last() is used because the list still holds the first link's request.
        assertEquals("HEAD m.carrier.example:$port/tmoapp/gone", synchronized(requests) { requests.last() })
    }
}

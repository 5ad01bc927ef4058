/*
 * Opens TradeInActivity on the shipping label confirmation with the card-engine and orchestrator
 * hosts pointed at a local HttpServer. The server answers every path with the same content JSON,
 * puts the path's last segment into the header texts and records each path. That lets a test check
 * which content group was fetched and how many requests were made. Each test builds the activity
 * from the intent that openNativeFeature returns, waits for the page's content container to show
 * and reads the page's texts.
 */
package com.valsaro.pr.mytmobile.tradein

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.coredata.cta.request.RequestPayload
import com.valsaro.cardengine.coredata.cta.request.ShippingLabelPayload
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

// The trade-in shipping label's confirmation over the app's shipping label repository
// (ShippingLabelRepositoryImpl, as the trade-in feature module builds it), with the card engine host
// pointed at a local content service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShippingLabelContentServerTest {
    /**
     * Synchronized because the handler thread appends while the test thread reads the list.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // Every request is recorded, so the final assert also shows that no other call was
                // made.
                requests += path
                // the content group asked for, named in its texts
                val group = path.substringAfterLast("/")
                // The success description keeps the {email_address} placeholder, so the page is
                // the one that fills it in.
                val answer = ("""{"email_shipping_label_screen":{"header":"Email $group","description":"d","primary_button":"Send",""" +
                    """"email_address_hint":"Email","email_validation_error":"Invalid"},"success_screen":{"header":"Sent: $group",""" +
                    """"description":"Your label went to {email_address}.","primary_button":"Home","send_email_again_label":"<link>Send again<link>"}}""")
                    .toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                // Every path gets 200 with this body, including paths that are not content groups.
                ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(cardengine = local, orchestrator = local)
        // The plain services (auth and unauth) are redirected here; the tagged services keep their
        // defaults.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    @Test
    fun theConfirmationShowsTheContentServicesTextsWithTheReturnsEmail() {
        val cta = CeCta(
            url = "shipping_label",
            ctaPayload = CeCtaPayload(requestPayload = RequestPayload(ShippingLabelPayload("RA-77", "pat@mail.example", "Pat"))),
        )
        // openNativeFeature gives the intent for the "shipping_label" key; the !! makes a missing
        // mapping fail the test at this line.
        val activity = Robolectric.buildActivity(TradeInActivity::class.java, openNativeFeature("shipping_label", cta = cta)!!).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_trade_in) as NavHostFragment
        // The primary navigation fragment is the current destination, and setup() has already
        // created its view.
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()

        // The container only becomes visible once the content has loaded.
        waitFor { page.findViewById<View>(R.id.content_container).visibility == View.VISIBLE }
        // The header comes from success_screen with the group name the server put into it.
        assertEquals("Sent: ShippingLabelContent", page.findViewById<TextView>(R.id.header_text).text.toString())
        // The placeholder is replaced with the email address from the payload.
        assertEquals("Your label went to pat@mail.example.", page.findViewById<TextView>(R.id.description_text).text.toString())
        assertEquals("Home", page.findViewById<TextView>(R.id.go_home_button).text.toString())
        // Exactly one request, for the shipping label content group.
        assertEquals(listOf("v1/evaluate/card/arc/content/group/ShippingLabelContent"), requests.toList())
    }

    // A payload without an email address: the description is shown as the content service gives it.
    @Test
    fun withoutAnEmailAddressTheConfirmationShowsTheDescriptionAsGiven() {
        val cta = CeCta(
            url = "shipping_label",
            ctaPayload = CeCtaPayload(requestPayload = RequestPayload(ShippingLabelPayload("RA-77", null, "Pat"))),
        )
        val activity = Robolectric.buildActivity(TradeInActivity::class.java, openNativeFeature("shipping_label", cta = cta)!!).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_trade_in) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()

        waitFor { page.findViewById<View>(R.id.content_container).visibility == View.VISIBLE }
        // With a null address the placeholder stays in the text unchanged.
        assertEquals("Your label went to {email_address}.", page.findViewById<TextView>(R.id.description_text).text.toString())
    }
}

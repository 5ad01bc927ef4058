/*
 * Runs the send-again path of the trade-in shipping label flow against a local HttpServer that
 * serves both the content and the orchestrator's shipping-label POST. POSTs are recorded in sent
 * and accepted with 204 only when the emailAddress matches Patterns.EMAIL_ADDRESS; otherwise they
 * get 400 with an error body. Every other request gets the content JSON. The test taps the
 * confirmation's link, checks that the email page is prefilled from the payload, types a new
 * address and confirms. It then waits for a new confirmation instance that names the typed
 * address.
 */
package com.valsaro.pr.mytmobile.tradein

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelConfirmationFragment
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelEmailFragment
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.json.JSONObject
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

// The trade-in "send again" page: from the shipping label confirmation's link to the email page, whose
// confirm button posts the typed address to the orchestrator's shipping-label call (a local server
// that refuses a malformed address), and back to the confirmation naming the new address.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShippingLabelEmailServerTest {
    /**
     * Addresses in the order they were posted; synchronized because the handler thread appends.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path
                val (code, answer) = if (ex.requestMethod == "POST" && path == "/dab/orchestrator/v1/shipping-label") {
                    // the label goes to the address in the request, if it is one
                    val email = JSONObject(ex.requestBody.readBytes().decodeToString()).optString("emailAddress")
                    sent += email
                    // 204 goes with an empty answer, which is sent with no body below.
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) 204 to ""
                    else 400 to """{"code":"400","userMessage":"Malformed address $email"}"""
                } else {
                    200 to ("""{"email_shipping_label_screen":{"header":"Email your label","description":"d","primary_button":"Send",""" +
                        """"email_address_hint":"Email","email_validation_error":"Invalid"},"success_screen":{"header":"Sent",""" +
                        """"description":"Your label went to {email_address}.","primary_button":"Home","send_email_again_label":"<link>Send again<link>"}}""")
                }
                val bytes = answer.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                // -1 tells HttpServer that no body follows, which is what a 204 needs.
                ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Both hosts point here, so the content fetch and the shipping-label POST reach the same
        // handler.
        fun ApiUrls.local() = copy(cardengine = local, orchestrator = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    @Test
    fun sendAgainPostsTheTypedAddressAndTheConfirmationNamesIt() {
        val cta = CeCta(
            url = "shipping_label",
            ctaPayload = CeCtaPayload(requestPayload = RequestPayload(ShippingLabelPayload("RA-77", "pat@mail.example", "Pat"))),
        )
        val activity = Robolectric.buildActivity(TradeInActivity::class.java, openNativeFeature("shipping_label", cta = cta)!!).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_trade_in) as NavHostFragment
        // Read again on each call, because the nav host swaps the current fragment as the flow
        // moves on.
        fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment
        // Kept so the later confirmation can be told apart from this one by identity.
        val first = current()!!
        val confirmation = first.requireView()
        waitFor { confirmation.findViewById<View>(R.id.content_container).visibility == View.VISIBLE }

        // the user taps "Send again"
        val link = confirmation.findViewById<TextView>(R.id.hyperlink_text)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        // Waits for both the destination type and its loaded content, because the fragment exists
        // before its content arrives.
        waitFor { current() is ShippingLabelEmailFragment && current()!!.view?.findViewById<View>(R.id.content_container)?.visibility == View.VISIBLE }
        val page = current()!!.requireView()
        val email = page.findViewById<EditText>(R.id.email_edit_text)
        // The field is prefilled with the payload's address.
        assertEquals("pat@mail.example", email.text.toString())

        email.setText("sam@mail.example")
        page.findViewById<View>(R.id.confirm_button).performClick()

        waitFor {
            val back = current()
            // The identity check makes sure this is a new confirmation, not the first one still on
            // screen.
            back is ShippingLabelConfirmationFragment && back !== first &&
                back.view?.findViewById<View>(R.id.content_container)?.visibility == View.VISIBLE
        }
        val back = current()!!.requireView()
        // The placeholder is now filled with the typed address, not the payload's.
        assertEquals("Your label went to sam@mail.example.", back.findViewById<TextView>(R.id.description_text).text.toString())
        // Exactly one POST, and it carries the typed address; the prefilled address is never sent.
        assertEquals(listOf("sam@mail.example"), sent.toList())
    }
}

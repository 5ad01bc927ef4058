/*
 * Opens IDPActivity from the "idp" native link under Robolectric, with every orchestrator URL in
 * ApiUrlManager pointed at a local HttpServer that acts as the data pass service. Each test sets
 * passes before it opens the screen. The handler answers GET v2/datapass with passes, or with a
 * 500 when passes is null, and answers POST v2/datapass only when the posted soc is among those
 * passes. Each request, with its body when it has one, is logged in requests, so the tests can
 * assert which calls were made and in what order.
 */
package com.valsaro.pr.mytmobile.payments.idp

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.idp.ui.IDPActivity
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

// The international data pass screen ("idp" link) over the app's IDP repository (IDPRepositoryImpl,
// as the IDP feature module builds it), with the orchestrator's tag host pointed at a local data
// pass service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IDPDataPassesServerTest {
    /**
     * The list is synchronized because the server thread appends to it while the test thread reads
     * it.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /** The service's answer to GET v2/datapass, or null for a 500. */
    @Volatile private var passes: String? = null

    @Before
    fun setUp() {
        // Koin is started before the server setup, because LoadConfigUseCase is resolved from it
        // below.
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val call = "${ex.requestMethod} ${ex.requestURI.path.removePrefix("/")}"
                val body = ex.requestBody.readBytes().decodeToString()
                // A call with an empty body is logged as method and path only. A POST is logged
                // with its JSON after a space, which the purchase assertion reads.
                requests += if (body.isEmpty()) call else "$call $body"
                // a purchase goes through for a pass of the list the service answered with
                val soc = Regex("\"soc\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                // A POST succeeds only if the text "soc":"value" appears in the current passes
                // JSON. For example, IDP5 matches pass(5, 35). When passes is null it never
                // matches, and a body with no soc never matches either.
                val answer = when (call) {
                    "GET v2/datapass" -> passes
                    "POST v2/datapass" -> "{}".takeIf { soc != null && passes.orEmpty().contains("\"soc\":\"$soc\"") }
                    else -> null
                }
                if (answer == null) {
                    // A failed list fetch gets 500, the failure the error-page test uses. Any
                    // other unanswered call gets 400.
                    ex.sendResponseHeaders(if (call == "GET v2/datapass") 500 else 400, -1); ex.close()
                } else {
                    val body = answer.toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // copy replaces only the orchestrator host and keeps the other ApiUrls fields.
        fun ApiUrls.local() = copy(orchestrator = local)
        // Both the auth and unauth sets, in both services and tagServices, get the local
        // orchestrator, so the IDP calls reach the server whichever set they use.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices.copy(auth = config.tagServices.auth.local(), unauth = config.tagServices.unauth.local()), config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    /**
     * For example, pass(5, 35) gives name "Pass 5", a 5 GB limit, a duration of 5 days, price 35.0
     * and soc IDP5.
     */
    private fun pass(limit: Int, price: Int) =
        """{"name":"Pass $limit","dataPassLimit":"$limit","dataPassUnit":"GB","duration":"$limit","durationUnit":"days","price":$price.0,"soc":"IDP$limit"}"""

    private fun open(): Pair<IDPActivity, NavHostFragment> {
        // !! fails the test at once if the "idp" link does not resolve to an intent.
        val opened = openNativeFeature("idp")!!
        val activity = Robolectric.buildActivity(IDPActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.idp_fragment_container) as NavHostFragment
        return activity to host
    }

    @Test
    fun theServicesPassesAreListedAndTheChosenOneIsBought() {
        passes = """{"isLocationEligible":true,"isInAppPurchaseEligible":true,"passList":[${pass(1, 5)},${pass(5, 35)}]}"""
        val (activity, host) = open()
        // The wait needs both the destination and its view, because the list is read from that
        // view.
        waitFor { host.navController.currentDestination?.id == R.id.IDPMorePassesFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_data_passes)
        // Each pass's row fills the list: scrolled to in turn
        fun row(position: Int): android.view.View {
            // RecyclerView lays out only the rows on screen, so each row is scrolled to and
            // awaited before it is read.
            list.scrollToPosition(position)
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(2, list.adapter!!.itemCount)
        // The names come from the format string with limit and unit joined, for example "1GB".
        assertEquals(listOf(activity.getString(R.string.data_pass_more_name, "1GB"), activity.getString(R.string.data_pass_more_name, "5GB")),
            (0 until 2).map { row(it).findViewById<TextView>(R.id.name).text.toString() })
        // substringBefore(".") drops whatever decimals the screen shows, so "$35.00" is compared
        // as "$35".
        assertEquals("$35", row(1).findViewById<TextView>(R.id.price).text.toString().substringBefore("."))

        // Row 1 is the 5 GB pass, so its soc, IDP5, is the one the POST must carry.
        row(1).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.IDPLandingFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val landing = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("Pass 5", landing.findViewById<TextView>(R.id.idp_name).text.toString())
        assertEquals("5GB", landing.findViewById<TextView>(R.id.idp_limit).text.toString())

        // the agree button takes no tap within a second of the last (the clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        landing.findViewById<android.view.View>(R.id.button_agree).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.IDPSuccessFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        // Exactly two calls, in order: the list fetch, then one purchase.
        assertEquals(2, requests.size)
        assertEquals("GET v2/datapass", requests[0])
        // requests[1] is also the failure message, so a mismatch prints the logged call.
        assertTrue(requests[1], requests[1].startsWith("POST v2/datapass ") && requests[1].contains("\"soc\":\"IDP5\""))
    }

    @Test
    fun aPlaceWherePassesCantBeUsedOpensTheNotAvailablePage() {
        // Only isLocationEligible differs from the first test, and the list still holds a pass.
        passes = """{"isLocationEligible":false,"isInAppPurchaseEligible":true,"passList":[${pass(1, 5)}]}"""
        val (_, host) = open()
        waitFor { host.navController.currentDestination?.id == R.id.IDPNotAvailableFragment }
    }

    @Test
    fun aFailingDataPassServiceOpensTheErrorPage() {
        // A null value makes the server answer the list fetch with a 500.
        passes = null
        val (_, host) = open()
        waitFor { host.navController.currentDestination?.id == R.id.IDPErrorFragment }
        // Only the list call was made: the error page was reached with no purchase and no second
        // fetch.
        assertEquals(listOf("GET v2/datapass"), requests.toList())
    }
}

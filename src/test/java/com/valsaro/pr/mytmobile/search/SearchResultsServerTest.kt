/*
 * Runs searches in SearchActivity against a loopback HTTP service and checks the results screen's
 * tabs, its handling of an unknown result kind, and its error view and retry. setUp starts Koin,
 * starts the server on a free port, and points the orchestrator and cardengine hosts of both URL
 * sets at it; tearDown stops the server and then Koin. The handler records the q of every
 * v1/search request in searches. It answers with results, or with 500 while failing is set, and
 * any other path gets 404. search opens a fresh activity, submits a query and returns the results
 * fragment's view for the assertions.
 */
package com.valsaro.pr.mytmobile.search

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

// The search results screen over the app's search repository (datarepository's
// SearchSmartRepositoryImpl, as dataRepositoryModule and the search feature module build it), with
// the orchestrator host pointed at a local search service that answers from the query it is sent.
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultsServerTest {
    /**
     * Holds each search's q in arrival order; it is synchronized because the handler thread
     * appends while the test thread reads.
     */
    private val searches: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /**
     * Volatile because the test thread flips it and the handler thread reads it.
     */
    @Volatile private var failing = false

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // Empty pairs are not dropped here, so a request with no query string maps "" to
                // "". A repeated key keeps its last value.
                val query = ex.requestURI.rawQuery.orEmpty().split("&").map { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }.toMap()
                // A search is recorded even while failing, and then gets null, which becomes a 500
                // below.
                val answer = when {
                    path != "v1/search" -> null
                    else -> { searches += query["q"].orEmpty(); if (failing) null else results(query["q"].orEmpty()) }
                }
                if (answer == null) {
                    // Sent with no body: 500 for a failed search, 404 for any other path.
                    ex.sendResponseHeaders(if (path == "v1/search") 500 else 404, -1); ex.close()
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
        fun ApiUrls.local() = copy(orchestrator = local, cardengine = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    /**
     * A search service's answer: one tab per word of the query, each with one article; a word
     * "video" gets a result of a kind the app doesn't know instead.
     */
    private fun results(q: String): String {
        // For "bill roaming" the answer holds two categories, "BILL (1)" and "ROAMING (1)", and
        // two articles. For "bill video" the second entry is a VIDEO item that carries only a
        // length.
        val words = q.split(" ")
        val categories = words.joinToString(",") { """{"id":"$it","value":"${it.uppercase()} (1)","count":1}""" }
        val articles = words.joinToString(",") {
            if (it == "video") """{"type":"VIDEO","category":"$it","length":30}"""
            else """{"type":"ARTICLE","category":"$it","title":"About $it","documentUriHash":"h-$it","source":"support"}"""
        }
        return """{"searchQueryUid":"u1","categories":[$categories],"results":[$articles]}"""
    }

    /**
     * Each call builds a new activity, so tests share no screen state; it waits for the results
     * destination and its view before returning that view.
     */
    private fun search(q: String): View {
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.isLaidOut == true }
        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<SearchView>(R.id.searchView).setQuery(q, true)
        waitFor { host.navController.currentDestination?.label == "SearchResultFragment" && host.childFragmentManager.primaryNavigationFragment?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun theResultsShowATabForEachCategoryTheServiceFindsForTheQuery() {
        val page = search("bill roaming")
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs are filled in after the response arrives, hence the wait.
        waitFor { tabs.tabCount == 2 }
        assertEquals(listOf("BILL (1)", "ROAMING (1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.errorContainer).visibility)
        // The query is sent whole, and only once.
        assertEquals(listOf("bill roaming"), searches.toList())
    }

    @Test
    fun aResultOfAKindTheAppDoesNotKnowLeavesTheOthersShown() {
        val page = search("bill video")
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        // Waits for loading to end rather than for a tab count, so it also catches the case where
        // the unknown result causes the error view.
        waitFor { page.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.errorContainer).visibility)
        assertEquals(listOf("BILL (1)", "VIDEO (1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aFailingSearchServiceShowsTheErrorWhoseRetryAsksAgain() {
        // Set before the search, so the first request gets a 500.
        failing = true
        val page = search("bill")
        val error = page.findViewById<View>(R.id.errorContainer)
        waitFor { page.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tabLayout).visibility)

        // Cleared before the retry, so the second request succeeds.
        failing = false
        error.findViewById<View>(R.id.errorPrimaryButton).performClick()
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        // One word gives one tab once the retry succeeds.
        waitFor { tabs.tabCount == 1 }
        assertEquals("BILL (1)", tabs.getTabAt(0)!!.text.toString())
        // Both the failed request and the retry reached the server with the same query.
        assertEquals(listOf("bill", "bill"), searches.toList())
    }
}

/*
 * Drives the search entry screen under Robolectric against a JDK HttpServer on a free local port,
 * so suggestions, top suggestions, search results and the screen's labels all come from canned
 * JSON built from each request's q parameter. setUp starts Koin first, because the default
 * configuration is read from it. It then moves the orchestrator and card engine hosts of both
 * service sets to the server before any screen is built. Each request is logged as its path plus
 * the decoded q, and the test checks that log together with the rows the list shows and the
 * navigation a tap causes.
 */
package com.valsaro.pr.mytmobile.search

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

// The search entry screen's suggestions over the app's search repository (datarepository's
// SearchSmartRepositoryImpl), with the orchestrator and card engine hosts pointed at a local search
// service that answers from the query it is sent.
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSuggestionsServerTest {
    /**
     * Appended on the server's handler thread and read on the test thread, hence the synchronized
     * list; entries look like "v1/search/suggest?q=roam", or just the path when no q was sent.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        // Port 0 lets the OS pick a free port, read back below from server.address; a backlog of 0
        // takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // One context at "/" catches every path, so routing is done by the when below.
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // Splits the raw query on '&', drops empty pieces and URL-decodes each value, so
                // "q=roaming%20abroad" gives q = "roaming abroad". A piece without '=' maps to
                // itself, and a repeated key keeps its last value.
                val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val q = query["q"]
                requests += if (q == null) path else "$path?q=$q"
                // Suggest answers with or without q, giving the popular searches when it is
                // absent. Top suggestions and search need q and fall to a 404 without it, as does
                // any unknown path.
                val answer = when (path) {
                    "v1/search/suggest" -> suggestions(q)
                    "v1/search/topSuggestions" -> q?.let { topSuggestions(it) }
                    "v1/search" -> q?.let { """{"searchQueryUid":"u1","categories":[{"id":"$it","value":"$it (0)","count":0}],"results":[]}""" }
                    "v1/evaluate/card/arc/content/group/searchContent" -> CONTENT
                    else -> null
                }
                if (answer == null) {
                    // A length of -1 declares that there is no body, and closing the exchange ends
                    // the response.
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    val body = answer.toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // The declared length is the byte count of the encoded body, not its character
                    // count, so it matches what is written even for non-ASCII text.
                    ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        // Needs Koin already started. Only the orchestrator and card engine hosts of the auth and
        // unauth sets change; the tag services and the rest of the config pass through unchanged.
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local, cardengine = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        // A delay of zero means pending exchanges are not waited for.
        server.stop(0)
        stopAppKoin()
    }

    /**
     * A suggest service's answer: with no query, the popular searches; with one, the known
     * expressions that start with it, the typed part marked in braces.
     */
    private fun suggestions(q: String?): String {
        // For "roam", KNOWN keeps "roaming abroad" and "roaming charges", highlighted as
        // "{roam}ing abroad" and "{roam}ing charges". A q that matches nothing yields
        // {"results":[]}.
        val expressions = if (q == null) POPULAR else KNOWN.filter { it.startsWith(q) }
        return expressions.joinToString(",", """{"results":[""", "]}") {
            """{"expression":"$it","highlighted":"${if (q == null) it else "{$q}" + it.removePrefix(q)}"}"""
        }
    }

    /** One category named after the expression it is asked for, and no documents. */
    private fun topSuggestions(q: String) =
        """{"searchQueryUid":"t1","responseTime":1.0,"categories":[{"id":"$q","value":"${q.uppercase()}"}],"results":[]}"""

    /** The list's row at [position], scrolled into view (the screen shows only the first rows). */
    private fun RecyclerView.row(position: Int): View {
        // Only laid-out rows have view holders, so the list is scrolled first and the holder is
        // awaited; the !! holds once waitFor returns.
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each row shows one of the three label views, and the first one present gives its text; a row
     * with none of them makes firstNotNullOf throw. Visiting every row leaves the list scrolled to
     * the last one.
     */
    private fun RecyclerView.labels(): List<String> = (0 until adapter!!.itemCount).map { row(it) }.map { row ->
        listOf(R.id.headerLabel, R.id.suggestionLabel, R.id.autocompleteLabel)
            .firstNotNullOf { id -> row.findViewById<TextView>(id)?.text?.toString() }
    }

    @Test
    fun theEntryShowsPopularSearchesThenSuggestionsForWhatIsTypedAndATapSearchesIt() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host adds the entry fragment after setup, so its view is awaited before it is
        // looked up.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.isLaidOut == true }
        val entry = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = entry.findViewById<RecyclerView>(R.id.suggestionsRecyclerView)

        // Three rows: the "Popular" header from CONTENT's popularLabel and the two POPULAR
        // expressions.
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Popular", "bill pay", "roaming"), list.labels())

        // Longer than the threshold of 3, so the top suggestions' categories come under the first.
        entry.findViewById<SearchView>(R.id.searchView).setQuery("roam", false)
        // The rows are the first suggestion, the category the top-suggestions answer gave for it
        // (its value upper-cased, shown indented after "in"), and then the second suggestion.
        waitFor { list.adapter!!.itemCount == 3 && list.labels() == listOf("roaming abroad", "     in ROAMING ABROAD", "roaming charges") }
        assertEquals(View.VISIBLE, list.visibility)
        // Top suggestions are asked for the first suggestion's expression, not for the typed text.
        // The filter leaves out requests without a q, such as the initial suggest and the content
        // fetch.
        assertEquals(listOf("v1/search/suggest?q=roam", "v1/search/topSuggestions?q=roaming abroad"),
            requests.filter { it.contains("?q=") })

        // Row 2 is "roaming charges"; the tap opens the result screen with it as the "query"
        // argument and sends it to v1/search.
        list.row(2).performClick()
        waitFor { host.navController.currentDestination?.label == "SearchResultFragment" && "v1/search?q=roaming charges" in requests }
        assertEquals("roaming charges", host.navController.currentBackStackEntry!!.arguments!!.getString("query"))
    }

    private companion object {
        /**
         * POPULAR answers a suggest request that has no q; KNOWN is filtered by prefix when a q is
         * given.
         */
        val POPULAR = listOf("bill pay", "roaming")
        val KNOWN = listOf("bill pay", "roaming abroad", "roaming charges")
        /**
         * Served for the card engine's searchContent route; popularLabel is the header seen above
         * the popular rows.
         */
        const val CONTENT = """{"searchPage":{"hintText":"Search","recentSearchesLabel":"Recent","popularLabel":"Popular",""" +
            """"topSuggestionsLabel":"Top","resultsLabel":"Results","filtersLabel":"Filters","noResultsFoundLabel":"None",""" +
            """"primaryButton":"Search","noResultsReturnedLabel":"None","tips":{"header":"Tips","items":["Check spelling"]},""" +
            """"quickLinks":null,"moreLabel":"more","otherSearchResultsLabel":"Other","sellableActionButtonLabel":"Buy",""" +
            """"articleActionButtonLabel":"Read","sellablePriceLabel":null},""" +
            """"filterPage":{"closeLabel":"Close","resetLabel":"Reset","filtersLabel":"Filters","primaryButton":"See",""" +
            """"andAboveLabel":"and above","sortByLabel":"Sort by"}}"""
    }
}

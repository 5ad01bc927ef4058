/*
 * Searches "phones" in SearchActivity against a loopback HTTP service, then opens the category
 * page's filter sheet, ticks a brand and applies it. It checks the request that the tick sends,
 * plus the chip and the list left on the page. setUp starts Koin, starts the server on a free
 * port, and points the orchestrator and cardengine hosts of both URL sets at it; tearDown stops
 * the server and then Koin. The handler parses each query string into a map and records every
 * v1/search map in searches, answering it from results. It serves the fixed CONTENT for the card
 * path and answers 404 otherwise. The test compares the size of searches before and after the tick
 * to find the request the tick caused.
 */
package com.valsaro.pr.mytmobile.search

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.search.ui.CategoryPageFragment
import com.valsaro.pr.mytmobile.search.ui.FilterBottomSheetDialogFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.Collections

// The filter sheet of a category page over the app's search repository, with the orchestrator and
// card engine hosts pointed at a local search service that answers from the request it is sent.
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFilterServerTest {
    /**
     * Synchronized because the handler thread appends maps while the test thread reads the size
     * and the last entry.
     */
    private val searches: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // A missing rawQuery becomes "", whose split gives [""]; the filter drops it. Each
                // pair is split at its first "=" and the value is URL-decoded, so
                // "q=phones&category=phones" gives {q=phones, category=phones}. With a repeated
                // key, associate keeps the last value.
                val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                // Only these two paths get a body; any other path gets null and, below, a 404 with
                // no body.
                val answer = when (path) {
                    "v1/search" -> { searches += query; results(query["q"].orEmpty(), query["filters"]) }
                    "v1/evaluate/card/arc/content/group/searchContent" -> CONTENT
                    else -> null
                }
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    val body = answer.toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // Only the content answer gets a one-hour cache header; search answers carry
                    // none.
                    if (path != "v1/search") ex.responseHeaders.add("Cache-Control", "max-age=3600")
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
     * A search service's answer: one tab named after the query, offering a "brand" filter of two
     * brands, each with one article; the brands named in the request's filters are marked selected
     * and only their articles are returned.
     */
    private fun results(q: String, filters: String?): String {
        // With filters containing "\"Apple\"", picked is [Apple] and shown is [Apple]. values
        // marks Apple selected and Samsung not, there is one article titled "phones by Apple", and
        // the category reads "PHONES (1)". Without filters, picked is empty, so shown is both
        // brands and the category reads "PHONES (2)". The match is a substring test on the quoted
        // name.
        val brands = listOf("Apple", "Samsung")
        val picked = brands.filter { filters.orEmpty().contains("\"$it\"") }
        val shown = picked.ifEmpty { brands }
        // Both brands are always listed, each with count 1, so the sheet offers the same two
        // boxes, such as "Apple (1)", whatever has been picked.
        val values = brands.joinToString(",") { """{"value":"$it","count":1,"selected":${it in picked}}""" }
        val articles = shown.joinToString(",") {
            """{"type":"ARTICLE","category":"$q","title":"$q by $it","documentUriHash":"h-$it","source":"support"}"""
        }
        // The category id is the query itself, and the filter request sends it back as its
        // category parameter.
        return """{"searchQueryUid":"u1","categories":[{"id":"$q","value":"${q.uppercase()} (${shown.size})","count":${shown.size}}],""" +
            """"sortCriterias":[{"id":"relevance","value":"Relevance","selected":true}],""" +
            """"filters":[{"id":"brand","value":"Brand","values":[$values]}],"results":[$articles]}"""
    }

    /**
     * Only the attached children are returned; a RecyclerView keeps just the rows it has bound,
     * which is why the brand row is scrolled to below.
     */
    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    @Test
    fun pickingAFilterAsksTheServiceAgainAndShowsItsChipOnTheCategoryPage() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.isLaidOut == true }
        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<SearchView>(R.id.searchView).setQuery("phones", true)
        waitFor { host.navController.currentDestination?.label == "SearchResultFragment" && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val results = host.childFragmentManager.primaryNavigationFragment!!

        // The category tab's page, as the results' pager creates it.
        waitFor { results.childFragmentManager.fragments.filterIsInstance<CategoryPageFragment>().firstOrNull()?.view?.isLaidOut == true }
        // The first CategoryPageFragment in the results fragment's child manager is the single
        // tab's page.
        val category = results.childFragmentManager.fragments.filterIsInstance<CategoryPageFragment>().first()
        val filterButton = category.requireView().findViewById<View>(R.id.filterButton)
        waitFor { category.requireView().findViewById<View>(R.id.contentContainer).visibility == View.VISIBLE }
        // The filter button is checked only after the content shows.
        assertEquals(View.VISIBLE, filterButton.visibility)

        // The app's buttons drop taps within a second of the clock's start (MultiClickPreventer), as
        // a user's first tap never comes that early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        filterButton.performClick()
        // The sheet is added to the nav host's child fragment manager, not to the results
        // fragment's.
        waitFor { host.childFragmentManager.fragments.filterIsInstance<FilterBottomSheetDialogFragment>().firstOrNull()?.view != null }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<FilterBottomSheetDialogFragment>().first()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.filterOptions)
        // A row is matched by its title text; the lookup returns null until that row is bound.
        fun section(title: String) = options.children().firstOrNull { it.findViewById<TextView>(R.id.filterSection).text == title }
        // The sort section comes first; the brand section is the list's second row (scrolled to
        // until it shows: a scroll asked before the sheet's rows are in is dropped).
        waitFor { options.scrollToPosition(1); section("Brand") != null }
        // Tapping the section opens it and shows its nested checkbox list.
        section("Brand")!!.performClick()
        // Looks up a checkbox by its label inside the section's nested steps list; the lookup
        // returns null while the section is closed or unbound.
        fun box(label: String) = section("Brand")?.findViewById<RecyclerView>(R.id.steps)?.children()
            ?.map { it.findViewById<CheckBox>(R.id.filterBox) }?.firstOrNull { it.text == label }
        waitFor { box("Apple (1)")?.isShown == true }
        // The size is taken before the tick, so the wait below can detect the search the tick
        // sends.
        val searchesBefore = searches.size
        box("Apple (1)")!!.performClick()

        val apply = sheet.requireView().findViewById<View>(R.id.applyFilterButton)
        // Ticking a box sends a new search before Apply is tapped; the wait also holds until the
        // apply button is enabled.
        waitFor { searches.size > searchesBefore && apply.isEnabled }
        val asked = searches.last()
        assertEquals("phones", asked["q"])
        // category sends back the tab id, which results set to the query.
        assertEquals("phones", asked["category"])
        // Checks only that the filters parameter names the brand filter and Apple, not its exact
        // layout.
        assertEquals(true, asked["filters"].orEmpty().contains("\"brand\"") && asked["filters"].orEmpty().contains("\"Apple\""))

        apply.performClick()
        val chips = category.requireView().findViewById<ChipGroup>(R.id.chipsGroup)
        // Waits until the sheet has gone and a single chip is shown, so the reads below see the
        // filtered page.
        waitFor { host.childFragmentManager.fragments.none { it is FilterBottomSheetDialogFragment } && chips.childCount == 1 }
        assertEquals("SearchResultFragment", host.navController.currentDestination?.label)
        assertEquals("Apple", (chips.getChildAt(0) as TextView).text.toString())
        // One item, because results returned only Apple's article.
        assertEquals(1, category.requireView().findViewById<RecyclerView>(R.id.itemsList).adapter!!.itemCount)
    }

    /**
     * CONTENT holds fixed labels that the card path serves for the search and filter pages; no
     * assertion reads any of them.
     */
    private companion object {
        const val CONTENT = """{"searchPage":{"hintText":"Search","recentSearchesLabel":"Recent","popularLabel":"Popular",""" +
            """"topSuggestionsLabel":"Top","resultsLabel":"Results","filtersLabel":"Filters","noResultsFoundLabel":"None",""" +
            """"primaryButton":"Search","noResultsReturnedLabel":"None","tips":{"header":"Tips","items":["Check spelling"]},""" +
            """"quickLinks":null,"moreLabel":"more","otherSearchResultsLabel":"Other","sellableActionButtonLabel":"Buy",""" +
            """"articleActionButtonLabel":"Read","sellablePriceLabel":null},""" +
            """"filterPage":{"closeLabel":"Close","resetLabel":"Reset","filtersLabel":"Filters","primaryButton":"See",""" +
            """"andAboveLabel":"and above","sortByLabel":"Sort by"}}"""
    }
}

/*
 * Shows search results for a query, taken from the navigation arguments or from a tapped popular
 * suggestion, and updates its views from the SearchResultViewModel's LiveData. onViewCreated
 * builds the category pager adapter, then setupUI wires the toolbar, retry and popular-item click
 * handlers, and observeData listens for error events and search states. A Result state fills the
 * tabs through setupCategoriesAdapter and may show a tappable corrected-query line. An Empty state
 * switches to a no-results panel that showEmptyData builds from page content, popular queries and
 * quick links. The binding exists only between onCreateView and onDestroyView, and page-view
 * analytics start in onResume and stop in onPause.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valsaro.coredata.search.model.QuickLinks
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.databinding.FragmentSearchResultBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.search.SearchViewModel
import com.valsaro.pr.mytmobile.search.ui.adapters.CategoryPage
import com.valsaro.pr.mytmobile.search.ui.adapters.CategoryPageAdapter
import com.valsaro.pr.mytmobile.search.ui.adapters.PopularItemsAdapter
import com.valsaro.pr.mytmobile.search.uimodel.HeaderItem
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem
import com.valsaro.pr.mytmobile.search.uimodel.QuickLinksItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.internal.format
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for SearchResults and provides details for different
 * tabs and its categories
 */
@ExperimentalCoroutinesApi
class SearchResultFragment : Fragment() {
    private val navArgs: SearchResultFragmentArgs by navArgs()
    /**
     * The query and category are passed as parameters when the view model is first created.
     * searchTitle wins over navArgs.query only if it is set before viewModel is first used.
     */
    internal val viewModel: SearchResultViewModel by viewModel { parametersOf(searchTitle ?: navArgs.query, navArgs.category) }
    val deeplinkManager: DeeplinkManager by inject()
    /**
     * Scoped to the hosting activity, so search text set here is shared with other fragments that
     * use the same activity-scoped model.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()
    /**
     * Nullable because the fragment outlives its view; it is cleared in onDestroyView.
     */
    private var binding: FragmentSearchResultBinding? = null
    private val loginManager: LoginManager by inject()
    private lateinit var categoryPageAdapter: CategoryPageAdapter
    private val popularItemsAdapter: PopularItemsAdapter = PopularItemsAdapter()
    /**
     * Holds, in order, a header item, the popular queries, then the quick-link items; this list is
     * what popularItemsAdapter is given in showEmptyData.
     */
    private val popularItems: MutableList<ListAdapterItem> = mutableListOf()
    /**
     * Holds the quick-link header followed by one QuickLinksItem per link, built by addQuickLinks.
     */
    private val quickLinkItems: MutableList<ListAdapterItem> = mutableListOf()
    /**
     * Assigned in onViewCreated, which runs before onResume and onPause read it.
     */
    lateinit var pageId: String
    /**
     * Set when a popular suggestion is tapped, and then used instead of navArgs.query for the
     * toolbar title, the shared search text and the corrected-query message.
     */
    internal var searchTitle: String? = null

    /**
     * Throws if used outside the view lifecycle, that is, before onCreateView or after
     * onDestroyView.
     */
    private val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Closes the page view opened in onResume, using the same pageId.
        viewModel.reportAnalytics(AnalyticsReport.PageViewStop(pageId, this.javaClass))
    }

    override fun onResume() {
        super.onResume()
        viewModel.reportAnalytics(AnalyticsReport.PageViewStart(pageId, this.javaClass))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageId = getString(R.string.page_app_search_results)
        // Tied to the view lifecycle, so a new adapter is built each time the view is recreated.
        categoryPageAdapter = CategoryPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        // Handlers and adapters are set up before observing, because LiveData may deliver its
        // current value as soon as observation starts.
        setupUI()
        observeData()
    }

    private fun observeData() {
        // An error is acted on only when getIfNotHandled returns it; otherwise nothing happens.
        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionObserver { error ->
            error.getIfNotHandled()?.let { errorEvent ->
                when (errorEvent) {
                    is ErrorEvent.Unauthorized -> {
                        TmoLog.d("<Search> NEED to Ask loginManager to login")
                        // Once login completes, the search is run again through the view model.
                        loginManager.requestLogin(requireActivity()) {
                            viewModel.search()
                        }
                    }
                    is ErrorEvent.NetworkError,
                    is ErrorEvent.Unknown,
                    -> {
                        TmoLog.d("<Search> NEED to handle ERROR state!!!")
                        // Shows the error panel, whose primary button reruns the search through
                        // onRetryClick.
                        getBinding.run {
                            progressBar.remove()
                            errorContainer.root.show()
                        }
                    }
                    else -> {
                        // no op
                    }
                }
            }
        })

        viewModel.data.observe(viewLifecycleOwner, FunctionObserver { state ->

            when (state) {
                is SearchState.Result -> {
                    // On a result, the progress, no-results and error views are hidden and the
                    // tabs and pager are shown.
                    getBinding.run {
                        progressBar.remove()
                        tabLayout.show()
                        viewPager.show()
                        noResultsFound.remove()
                        errorContainer.root.remove()
                        toolbar.title = searchTitle ?: navArgs.query
                        // Hidden by default; it is shown again only when the state carries a
                        // correctedQuery.
                        correctedText.visibility = View.GONE
                        searchViewModel.setSearchText(searchTitle ?: navArgs.query)

                        state.correctedQuery?.let { correctedQuery ->
                            correctedText.show()
                            // The message template is filled with the query as searched and the
                            // corrected query. Only the correctedQuery text becomes a clickable
                            // span, and it gets an action built with this fragment and that query.
                            UiUtils.textViewToClickableSpan(
                                correctedText,
                                format(getString(R.string.search_corrected_query), searchTitle ?: navArgs.query, correctedQuery),
                                correctedQuery,
                                isUnderlineText = false,
                                action = SearchResultFragmentObserveDataClosure2x1x1x1(this@SearchResultFragment, correctedQuery)
                            )
                        }
                        setupCategoriesAdapter(state.categories)
                    }
                }
                is SearchState.Empty -> {
                    getBinding.progressBar.remove()
                    showEmptyData()
                }
                is SearchState.Loading -> {
                    getBinding.progressBar.show()
                }
            }
        })
    }

    private fun showEmptyData() {
        // Starts a page view under the no-results page id rather than pageId.
        viewModel.reportAnalytics(AnalyticsReport.PageViewStart(getString(R.string.page_app_no_search_results), this.javaClass))
        viewModel.content.observe(viewLifecycleOwner, FunctionObserver { content ->
            content?.let {
                it.searchPage?.let { searchPage ->
                    getBinding.run {
                        noResultsHeader.text = searchPage.noResultsFoundLabel
                        tipsHeader.text = searchPage.tips.header
                        tips.text = searchPage.tips.items.joinToString(
                            separator = "\n",
                            transform = SearchResultFragmentShowEmptyDataClosure1x1x1x1
                        )
                        // The quick links are merged into the popular list before the view
                        // switches from tabs to the no-results panel.
                        addQuickLinks(searchPage.quickLinks, searchPage.otherSearchResultsLabel)
                        tabLayout.remove()
                        viewPager.remove()
                        noResultsFound.show()
                    }
                }
            }
        })
        viewModel.popularQueries.observe(viewLifecycleOwner, FunctionObserver {
            // Popular queries are added only when the list is empty or holds just the header
            // inserted by addQuickLinks. For example, a header plus 3 queries gives a size of 4,
            // so a later emission adds nothing more.
            if (popularItems.size == 1 || popularItems.isEmpty()) {
                popularItems.addAll(it)
            }
            // Quick links are appended only when the list holds exactly the header plus this
            // emission's queries. For example, 3 queries give a size of 4, so the quick links are
            // added; on a later emission the size is already larger, so they are skipped.
            if (quickLinkItems.isNotEmpty() && popularItems.size == it.size + 1) {
                popularItems.addAll(quickLinkItems)
            }
            popularItemsAdapter.setData(popularItems)
        })
    }

    private fun addQuickLinks(quickLinks: QuickLinks?, header: String?) {
        quickLinks?.let {
            // Runs only while one of the lists is still empty; on the first call both lists are
            // empty.
            if (popularItems.isEmpty() || quickLinkItems.isEmpty()) {
                // The header goes to index 0, ahead of any popular queries added later by the
                // popularQueries observer.
                popularItems.add(0, HeaderItem(header ?: ""))
                val list = quickLinks.links.map { link -> QuickLinksItem(link) }.toMutableList()
                quickLinkItems.add(HeaderItem(quickLinks.header))
                quickLinkItems.addAll(list)
                // The add above means popularItems is never empty here, so the header and quick
                // links are always pushed straight to the adapter as well.
                if (popularItems.isNotEmpty()) {
                    popularItemsAdapter.addItemAt(HeaderItem(header ?: ""), 0)
                    popularItemsAdapter.addData(quickLinkItems)
                }
            }
        }
    }

    private fun onNavigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun onSearchMenuItemClick(item: MenuItem): Boolean {
        // Any menu item click is reported as handled, but only the search item goes back to the
        // previous screen.
        if (item.itemId == R.id.search) {
            findNavController().popBackStack()
        }
        return true
    }

    private fun onRetryClick(view: View) {
        viewModel.search()
    }

    private fun configureTab(categoriesList: List<CategoryPage>, tab: TabLayout.Tab, position: Int) {
        TmoLog.d("<Search> - tab created ${categoriesList[position].tabName}")
        tab.text = categoriesList[position].tabName
        // For example, position 0 of 3 categories gives "<name> \n tab 1 of 3".
        tab.contentDescription = "${tab.text} \n tab ${position + 1} of ${categoriesList.size}"
    }

    private fun setupCategoriesAdapter(categoriesList: List<CategoryPage>) {
        getBinding.run {
            val queryType: String = viewModel.query
            categoryPageAdapter.addItems(categoriesList, queryType)
            viewPager.run {
                adapter = categoryPageAdapter
            }
            // The mediator calls configureTab once per pager page to set that tab's label and
            // accessibility text.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(categoriesList, tab, position)
            }.attach()
            var goToTab = -1

            TmoLog.d("<Search> tabs created now check if we need to jump into specific TAB")
            TmoLog.d("<Search> selected category is ${viewModel.selectedCategory}")

            categoriesList.forEach { category ->
                TmoLog.d("<Search> category in list ${category.categoryId}")
            }

            // The labelled run lets return@loop leave forEachIndexed at the first category that
            // matches the selected category.
            run loop@{
                categoriesList.forEachIndexed { i, category ->
                    if (category.categoryId == viewModel.selectedCategory) {
                        goToTab = i
                        return@loop
                    }
                }
            }

            // The index must be above 0 because -1 means no match and index 0 is already the
            // current page. For example, a match at index 2 scrolls to the third tab with
            // animation.
            if (goToTab > 0) {
                viewPager.setCurrentItem(goToTab, true)
            }
            // The listener is built with the category list, the binding and this fragment.
            tabLayout.addOnTabSelectedListener(
                SearchResultFragmentSetupCategoriesAdapterClosure1x3(categoriesList, this, this@SearchResultFragment)
            )

            tabLayout.show()
            viewPager.show()
            noResultsFound.remove()
        }
    }

    private fun setupUI() {
        getBinding.run {
            tabLayout.remove()
            toolbar.run {
                setNavigationIcon(com.valsaro.cardengine.R.drawable.ic_arrow_back_black)
                title = searchTitle ?: navArgs.query

                setNavigationOnClickListener(::onNavigateBack)
                inflateMenu(R.menu.search_menu)
                setOnMenuItemClickListener(::onSearchMenuItemClick)
            }

            viewPager.run {
                isHapticFeedbackEnabled = true
                isMotionEventSplittingEnabled = true
            }
            popularItemsList.adapter = popularItemsAdapter
            // A PopularItem tap reports the term and a card click, then makes the label the new
            // title, searchTitle and shared search text. A QuickLinksItem tap reports the link and
            // opens its URL through deeplinkManager. In both cases any non-null action is executed
            // afterwards.
            popularItemsAdapter.setItemClickListener { action, position ->
                popularItemsAdapter.getItemAt(position).let { item ->
                    if (item is PopularItem) {
                        popularItemsAdapter.getItemAt(position).run {
                            viewModel.reportSearchTermClick((this as PopularItem).label)
                        }
                        viewModel.reportAnalytics(AnalyticsReport.CardClick(
                            controlName = (item as PopularItem).label,
                            elementLocation = getString(R.string.popular_suggestions),
                            cardId = "",
                            pageId = pageId,
                            variantID = getString(R.string.page),
                            pageDestination = getString(R.string.page_app_search_results),
                            dynamicAttributes = null,
                            className = javaClass
                        ))
                        toolbar.title = item.label
                        searchTitle = item.label
                        searchViewModel.setSearchText(item.label)
                    } else if (item is QuickLinksItem) {
                        viewModel.reportQuickLinkClick(item.quickLinks.label)
                        deeplinkManager.navigateToPage(requireActivity(), Uri.parse(item.quickLinks.url))
                    }
                }

                action?.execute()
            }
            // The retry button reruns the search after a network or unknown error.
            errorContainer.errorPrimaryButton.setOnClickListener(::onRetryClick)
        }
    }

    companion object
}

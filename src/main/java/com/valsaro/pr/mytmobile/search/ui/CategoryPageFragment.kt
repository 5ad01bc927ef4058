/*
 * Shows the search results of a single category and drives its screen from a category view model.
 * The view model is built in onCreate from the query and category arguments. The view is then
 * inflated, and the list, the filter button and the retry button are wired up before any LiveData
 * is observed. State updates switch between results, an empty state and a forced refresh. One-shot
 * events show the spinner or open a deeplink, and error events lead either to an inline error view
 * or to an error dialog. The loadingMore flag is cleared by every state update, and the dialog
 * callbacks read it to decide between loading more results and running a new search.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.valsaro.coredata.search.model.SearchPageContent
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.SearchNavigationDirections
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.databinding.FragmentSearchResultCategoryBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.pr.mytmobile.search.ui.adapters.CategoryItemsAdapter
import com.valsaro.pr.mytmobile.search.ui.error.ErrorDialogObserver
import com.valsaro.pr.mytmobile.search.ui.error.SearchErrorVM
import com.valsaro.pr.mytmobile.search.uimodel.LoadMoreItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class CategoryPageFragment : Fragment() {
    companion object {
        /**
         * Only this many filters get their own chip; any extra filters are folded into one summary
         * chip, so 7 filters give 5 chips plus "+2 <moreLabel>".
         */
        const val FILTER_CHIPS_LIMIT = 5
        /**
         * Argument keys read by getSearchArgs to build the view model parameters.
         */
        const val QUERY = "query"
        const val CATEGORY = "category"
    }

    /**
     * Assigned in onCreate, so any access before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: CategoryPageVM

    lateinit var pageId: String
    val deeplinkManager: DeeplinkManager by inject()
    private val loginManager: LoginManager by inject()
    internal val categoryItemsAdapter: CategoryItemsAdapter by lazy(CategoryPageFragmentCategoryItemsAdapterClosure2)
    /**
     * Lazy because loading the animation needs a context; it is first read in initUI, while the
     * fragment is attached.
     */
    private val rvAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.recycler_view_animation_fall_down
        )
    }
    /**
     * A shared view model scoped to the host activity, through which the error dialog reports
     * retry or dismiss back to this fragment.
     */
    private val errorViewModel: SearchErrorVM by sharedViewModel()

    /**
     * Cleared on every state emission; the error dialog callbacks read it to choose between
     * fetching more results and starting a fresh search.
     */
    internal var loadingMore: Boolean = false

    internal var binding: FragmentSearchResultCategoryBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so only
     * view-lifecycle code may call it.
     */
    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Query and category are passed positionally, in that order, as the view model's
        // parameters.
        viewModel = getViewModel { parametersOf(*getSearchArgs) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchResultCategoryBinding.inflate(inflater, container, false)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself stays
        // alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageId = getString(R.string.page_app_search_results)
        // The list and adapter are set up before observeData, so state already held by the
        // LiveData lands in a ready adapter.
        initUI()
        observeData()
    }

    private val getSearchArgs
        get() = arguments?.let {
            // A missing key becomes an empty string, and with no arguments at all the pair is ("",
            // "").
            arrayOf(
                it.getString(
                    QUERY,
                    ""
                ), it.getString(CATEGORY, "")
            )
        } ?: arrayOf("", "")

    //region UI methods
    private fun showError(errorHeader: String? = null, errorMessage: String? = null) {
        // With nothing loaded, the inline error view is shown; if items are already listed, an
        // error dialog opens instead, so those items stay visible.
        if (categoryItemsAdapter.itemCount == 0) {
            getBinding.errorContainer.root.show()
        } else {
            val action =
                SearchNavigationDirections.errorDialogAction(viewModel.category, errorHeader, errorMessage)
            findNavController().navigate(action)
        }
    }

    private fun showEmptyState(state: CategoryPageVM.State.Empty) {
        getBinding.noResultsHeader.text = state.message
        getBinding.tipsHeader.text = state.tipsHeader
        getBinding.tips.text = state.tips
        showResultsCount(state.total)

        getBinding.noResultsFound.show()
    }

    private fun retrySearch(view: View) {
        // Passes false, the same flag as the retry from the error dialog path when not loading
        // more.
        viewModel.doSearch(false)
    }

    private fun showResultsCount(counter: Int) {
        // The count picks the plural form and is also the number formatted into it.
        getBinding.resultsCountLabel.text =
            resources.getQuantityString(
                R.plurals.numberOfResults,
                counter,
                counter
            )
    }

    private fun showFilterChips(chips: List<String>, moreLabel: String = "") {
        // Old chips are cleared and the group is hidden, so an empty filter list leaves no chip
        // group on screen.
        getBinding.chipsGroup.removeAllViews()
        getBinding.chipsGroup.remove()

        if (chips.isNotEmpty()) {
            getBinding.chipsGroup.show()
            chips.forEachIndexed { index, chipLabel ->
                if (index < FILTER_CHIPS_LIMIT) {
                    val chip = layoutInflater.inflate(
                        R.layout.search_filter_chip,
                        getBinding.chipsGroup,
                        false
                    ) as Chip
                    chip.text = chipLabel
                    chip.isClickable = true
                    chip.setOnClickListener(chipClickListener)
                    chip.setOnCloseIconClickListener(chipClickListener)
                    getBinding.chipsGroup.addView(chip)
                }
            }

            // The summary chip has no close icon and a transparent stroke, and it cannot be
            // clicked, so it only shows how many filters were left out.
            if (chips.size > FILTER_CHIPS_LIMIT) {
                val chip = layoutInflater.inflate(
                    R.layout.search_filter_chip,
                    getBinding.chipsGroup,
                    false
                ) as Chip
                chip.text = "+${chips.size - FILTER_CHIPS_LIMIT} $moreLabel"
                chip.closeIcon = null
                chip.isClickable = false
                chip.setChipStrokeColor(activity?.getColorStateList(R.color.transparent))
                getBinding.chipsGroup.addView(chip)
            }
        }
    }

    private fun setFilterLabel(searchPageContent: SearchPageContent) {
        getBinding.filterButton.text = searchPageContent.filtersLabel
    }

    /**
     * A tap on the chip and a tap on its close icon both start the same fade.
     */
    private val chipClickListener = View.OnClickListener { it: View ->
        animateChipClick(it)
    }

    private fun animateChipClick(it: View) {
        val anim = AlphaAnimation(1f, 0f)
        // Fades the chip from fully opaque to transparent over 250 ms; the listener built on the
        // next line handles the end of the animation.
        anim.duration = 250
        anim.setAnimationListener(CategoryPageFragmentChipClickListenerClosure1x1(this, it))
        it.startAnimation(anim)
    }

    fun initUI() {
        // Content stays removed until the first Result state shows it.
        getBinding.contentContainer.remove()

        val layoutManager = LinearLayoutManager(requireContext())

        with(getBinding.itemsList) {
            this.layoutManager = layoutManager
            adapter = categoryItemsAdapter
            layoutAnimation = LayoutAnimationController(rvAnimation)
            addOnScrollListener(CategoryPageFragmentInitUIClosure1x2(layoutManager, this@CategoryPageFragment))
        }

        // The "All" category gets no filter button; every other category opens the filter screen
        // with the current query and category.
        if (viewModel.category != "All") {
            getBinding.filterButton.setSingleOnClickListener {
                val action = SearchNavigationDirections.actionShowFilter(viewModel.query, viewModel.category)
                findNavController().navigate(action)
            }
            getBinding.filterButton.show()
        } else {
            getBinding.filterButton.remove()
        }

        getBinding.errorContainer.errorPrimaryButton.setOnClickListener {
            retrySearch(
                it
            )
        }
    }
    //endregion

    internal fun isLoadMoreItem(position: Int): Boolean =
        categoryItemsAdapter.getItemAt(position) is LoadMoreItem

    private fun observeData() {
        //global error catching
        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionObserver {
            // Only events not yet handled are acted on, and a null result skips the block
            // entirely.
            it.getIfNotHandled()?.run {
                when (this) {
                    is ErrorEvent.NetworkError, is ErrorEvent.Unknown -> {
                        TmoLog.e("<Search> NEED to handle ERROR state!!!")
                        getBinding.progressBar.remove()
                        showError()
                    }
                    is ErrorEvent.Unauthorized -> {
                        // After the login request, its callback runs a search with true.
                        loginManager.requestLogin(this@CategoryPageFragment.requireActivity()) {
                            TmoLog.e("<Search> NEED to Ask loginManager to login")
                            viewModel.doSearch(true)
                        }
                    }
                }
            }
        })

        //SEARCH RESULT PAGES
        errorViewModel.errorDialogAction.observe(viewLifecycleOwner, ErrorDialogObserver(viewModel.category, {
            // Retry: while a page load is in progress, only the next page is requested again;
            // otherwise the whole search is rerun.
            if (loadingMore) viewModel.getMoreResults() else viewModel.doSearch(false)
        }, {
            // Dismiss: while paging, the flag is cleared and the list is scrolled back by one
            // item.
            if (loadingMore) {
                loadingMore = false
                scrollBackOneItem()
            }
        }))

        viewModel.state.observe(viewLifecycleOwner, FunctionObserver {
            // Reset here because any new state ends a pending page load.
            loadingMore = false

            when (it) {
                is CategoryPageVM.State.Result -> {
                    TmoLog.d("<Search> Category (${viewModel.category}) RESULT")

                    getBinding.itemsList.show()
                    getBinding.noResultsFound.remove()
                    // The adapter receives the full item list from this state.
                    categoryItemsAdapter.setData(it.items)

                    showResultsCount(it.total)
                    showFilterChips(it.filters, it.content.searchPage.moreLabel)
                    setFilterLabel(it.content.searchPage)
                    // The button can be hidden per result even though initUI showed it for this
                    // category.
                    if (it.hideFilterButton) {
                        getBinding.filterButton.hide()
                    }
                    getBinding.progressBar.remove()
                    getBinding.contentContainer.show()
                    getBinding.errorContainer.root.remove()
                }

                is CategoryPageVM.State.Empty -> {
                    TmoLog.d("<Search> Category (${viewModel.category}) EMPTY")
                    // The no-results page is reported as an analytics tab click for this category.
                    viewModel.reportAnalytics(
                        AnalyticsReport.TabClick(
                            viewModel.category,
                            getString(R.string.page),
                            getString(R.string.page_app_no_search_results),
                            "", getBinding.javaClass
                        )
                    )

                    getBinding.itemsList.hide()
                    getBinding.noResultsFound.show()
                    // No moreLabel is passed here, so a summary chip in the empty state shows only
                    // "+N".
                    showFilterChips(it.filters)
                    showEmptyState(it)
                    setFilterLabel(it.content.searchPage)
                    getBinding.progressBar.remove()
                }

                CategoryPageVM.State.RefreshNeeded -> {
                    TmoLog.d("<Search> Category (${viewModel.category}) REFRESH NEEDED")
                    // A refresh runs a search with true, the same flag used after login.
                    viewModel.doSearch(true)
                }

                else -> Unit
            }
        })

        viewModel.event.observe(viewLifecycleOwner, FunctionObserver {
            // The event is consumed once, and `it` is still the wrapper, so the when branches
            // match on its type.
            it.getIfNotHandled()?.let { _ ->
                when (it) {
                    is CategoryPageVM.Event.Loading -> {
                        TmoLog.d("<Search> Category (${viewModel.category}) LOADING...")

                        with(getBinding) {
                            progressBar.show()
                            // With hideContent the spinner replaces the content and the error
                            // view; otherwise it appears over the results already shown.
                            if (it.hideContent) {
                                contentContainer.remove()
                                errorContainer.root.remove()
                            }
                        }
                    }

                    is CategoryPageVM.Event.Navigate -> {
                        TmoLog.d("<Search> NAVIGATE: ${it.cta}")
                        // The cast means this fragment must be hosted by SearchActivity, or it
                        // throws ClassCastException.
                        deeplinkManager.navigateToPage(requireActivity() as SearchActivity, Uri.parse(it.cta))
                    }
                }
            }
        })
    }

    private fun scrollBackOneItem() {
        val layoutManager = getBinding.itemsList.layoutManager as LinearLayoutManager
        val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
        TmoLog.d("<Search> first visible position is $pos")
        // If the first fully visible item is at position 10, the list scrolls to position 9.
        getBinding.itemsList.scrollToPosition(pos - 1)
    }
}

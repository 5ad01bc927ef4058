/*
 * Shows search filter and sort options in a bottom sheet and turns each pick into a new search
 * through FilterViewModel. Cached data and query results are observed in observeData, rebuilt into
 * list items by setFilterData and handed to SearchFilterListAdapter. Clicks on those items reach
 * applyFilterSelection or onSortSelected, which change the view model's selected filters, sort
 * criteria and opened accordions in place and then call search(). While a search is pending the
 * apply button stays disabled, and each query result turns it back on. The selections live in the
 * view model, so this fragment only edits and resets them.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsaro.coredata.search.model.FilterPageContent
import com.valsaro.coredata.search.model.FilterValue
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.SearchNavigationDirections
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.common.ui.listadapter.InputAction
import com.valsaro.pr.mytmobile.databinding.SearchFilterDialogBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.search.ui.adapters.SearchFilterListAdapter
import com.valsaro.pr.mytmobile.search.ui.error.ErrorDialogObserver
import com.valsaro.pr.mytmobile.search.ui.error.SearchErrorVM
import com.valsaro.pr.mytmobile.search.uimodel.SearchConvertListAdapterItems
import com.valsaro.pr.mytmobile.search.utils.Util
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet whose filter view model is built from the query and category arguments. It also
 * uses a shared error view model and a LoginManager.
 */
@ExperimentalCoroutinesApi
class FilterBottomSheetDialogFragment :
    BottomSheetDialogFragment() {

    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onResume. That keeps the
     * analytics calls in onResume, onPause and the click handlers from reading it uninitialized.
     */
    private lateinit var pageId: String
    private lateinit var itemsLabel: String
    private lateinit var itemLabel: String
    private lateinit var toLabel: String

    /**
     * Created lazily on first access, with exactly two string parameters in order: query, then
     * category.
     */
    private val filterViewModel by viewModel<FilterViewModel> { parametersOf(*getQueryArguments()) }
    private val loginManager by inject<LoginManager>()

    private var _binding: SearchFilterDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back press or an outside tap throws away unapplied selections. It also
        // closes every accordion, because isResetButton defaults to false.
        clearFilters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold the destroyed view.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the PageViewStart sent in onResume, so each visible period is reported as a
        // start/stop pair.
        filterViewModel.reportAnalytics(
            AnalyticsReport.PageViewStop(
                pageId,
                (FilterBottomSheetDialogFragment::class.java)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        filterViewModel.reportAnalytics(
            AnalyticsReport.PageViewStart(
                pageId,
                (FilterBottomSheetDialogFragment::class.java)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageId = getString(R.string.page_app_search_filters)
        itemsLabel = getString(R.string.search_filter_items)
        itemLabel = getString(R.string.search_filter_item)
        toLabel = getString(R.string.search_filter_to)

        setupUi()
        observeData()
    }

    private fun setupUi() {
        with(binding) {
            applyFilterButton.setSingleOnClickListener { button ->
                filterViewModel.reportAnalytics(
                    AnalyticsReport.ButtonClick(
                        getString(R.string.page_button_see_results),
                        getString(R.string.page),
                        pageId,
                        getString(R.string.page_app_search_results),
                        (this@FilterBottomSheetDialogFragment.javaClass)
                    )
                )
                // Disabling the button blocks repeated taps while the apply result is pending. The
                // observer receives the button and this fragment.
                button.isEnabled = false
                filterViewModel.applyFilterResults.observe(
                    viewLifecycleOwner,
                    LambdaObserver(
                        FilterBottomSheetDialogFragmentSetUIClosure1x1(
                            button,
                            this@FilterBottomSheetDialogFragment
                        )
                    )
                )
            }

            resetButton.setSingleOnClickListener {
                filterViewModel.reportAnalytics(
                    AnalyticsReport.ButtonClick(
                        getString(R.string.page_button_search_filter_reset),
                        getString(R.string.page),
                        pageId,
                        "",
                        (this@FilterBottomSheetDialogFragment.javaClass)
                    )
                )
                // Stays disabled until the search started by clearFilters(true) delivers a
                // queryContentResponse, whose observer enables it again.
                binding.applyFilterButton.isEnabled = false
                clearFilters(true)
            }

            closeButton.setSingleOnClickListener {
                filterViewModel.reportAnalytics(
                    AnalyticsReport.ButtonClick(
                        getString(R.string.page_button_search_filter_reset),
                        getString(R.string.page),
                        pageId,
                        getString(R.string.page_app_search_results),
                        (this@FilterBottomSheetDialogFragment.javaClass)
                    )
                )
                // Selections are cleared before popping, so leaving without applying leaves no
                // filters in the view model.
                clearFilters()
                findNavController().popBackStack()
            }
        }
    }

    private val filterAdapter: SearchFilterListAdapter = SearchFilterListAdapter()
    private val errorViewModel by sharedViewModel<SearchErrorVM>()

    private fun setFilterData(pair: Pair<SearchQueryResponse?, SearchContent?>) {
        // Only shows the reset button, and only when something is selected. Nothing here hides it
        // again.
        if (filterViewModel.filtersQuerySelected.isNotEmpty()) {
            binding.resetButton.show()
        }

        // Runs on every response, so the layout manager and adapter are reassigned each time data
        // arrives.
        binding.filterOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.filterOptions.adapter = filterAdapter

        // The click payload is destructured by position and cast. Its order must be id, display
        // name, FilterValue, checked state, or the casts throw.
        val itemClickAction =
            InputAction { (filterId, filterValueDisplayName, filterValue, isChecked) ->
                binding.applyFilterButton.isEnabled = false
                applyFilterSelection(
                    filterId as String,
                    filterValueDisplayName as String,
                    filterValue as FilterValue,
                    isChecked as Boolean
                )
            }

        // The sort payload is destructured as criteria id, then display name.
        val sortByClickAction =
            InputAction { (sortCriteria, sortCriteriaDisplayName) ->
                binding.applyFilterButton.isEnabled = false
                onSortSelected(
                    sortCriteria as String,
                    sortCriteriaDisplayName as String
                )
            }

        // Null when the response lacks either sortCriterias or filters. In that case the adapter
        // keeps its previous list.
        val listItems =
            pair.first?.sortCriterias?.let { sortCriterias ->
                pair.first?.filters?.let { filters ->
                    SearchConvertListAdapterItems.convertToListAdapterItems(
                        sortCriterias,
                        filters,
                        itemClickAction,
                        sortByClickAction,
                        filterViewModel.openedFilterAccordions,
                        pair.second?.filterPage?.andAboveLabel ?: "",
                        pair.second?.filterPage?.sortByLabel ?: "",
                        itemsLabel,
                        itemLabel,
                        toLabel
                    )
                }
            }
        listItems?.let { filterAdapter.setData(it) }
    }

    private fun applyFilterSelection(
        filterId: String,
        filterValueDisplayName: String,
        filterValue: FilterValue,
        isChecked: Boolean
    ) {
        // Adds or removes the value in filtersQuerySelected and records the opened accordion, both
        // in place. search() then queries with the updated selection.
        Util.addRemoveItemFromQueryFilters(
            filterId,
            filterValue,
            isChecked,
            filterValueDisplayName,
            filterViewModel.openedFilterAccordions,
            filtersQuerySelected = filterViewModel.filtersQuerySelected
        )
        filterViewModel.search()
    }

    private fun onSortSelected(id: String, valueId: String) {
        filterViewModel.reportAnalytics(
            AnalyticsReport.SwitchClick(
                valueId,
                getString(R.string.page),
                pageId,
                "",
                true,
                FilterBottomSheetDialogFragment::class.java
            )
        )
        // Marks the sort accordion as opened so it stays expanded when the list is rebuilt from
        // the next result.
        Util.addToList(
            "Sort by",
            filterViewModel.openedFilterAccordions
        )
        // Only the criteria id goes into the query. The display name, received as valueId, is used
        // only for the analytics event.
        filterViewModel.sortCriteriaQuerySelected = id
        filterViewModel.search()
    }

    private fun observeData() {

        // The retry callback re-runs the search. FRAGMENT_ID ties this observer to the dialog
        // opened by showErrorDialog.
        val dialogObserver = ErrorDialogObserver(FRAGMENT_ID, {
            filterViewModel.search()
        })

        errorViewModel.errorDialogAction.observe(viewLifecycleOwner, dialogObserver)

        filterViewModel.errorEvent.observe(viewLifecycleOwner) {
            it.getIfNotHandled()?.let { error ->
                when (error) {
                    is ErrorEvent.Unauthorized -> {
                        // An unauthorized error asks the user to log in and repeats the search in
                        // the login callback.
                        TmoLog.d("<Search> NEED to ask loginManager to login")
                        loginManager.requestLogin(requireActivity()) {
                            filterViewModel.search()
                        }
                    }
                    is ErrorEvent.NetworkError, is ErrorEvent.Unknown -> showErrorDialog()
                }
            }
        }

        // Cached data is rendered directly, without rebuilding the selection state that query
        // results rebuild.
        filterViewModel.cachedData.observe(viewLifecycleOwner) { response ->
            onQueryResponse(response)
        }

        filterViewModel.queryContentResponse
            .observe(
                viewLifecycleOwner
            ) { response ->
                binding.applyFilterButton.isEnabled = true
                // The selection is rebuilt from the server's selected flags, so the response, not
                // local clicks, decides what is checked. For example, if a filter returns three
                // values with two marked selected, both of those are added back.
                filterViewModel.filtersQuerySelected.clear() // clear filters on query results

                // If no sort criterion is marked selected, the id becomes an empty string, the
                // same value clearFilters sets.
                val sortCriteriaId =
                    response.first?.sortCriterias?.find { sortCriteria ->
                        sortCriteria.selected == true
                    }?.id
                        ?: // get id by selected sort criteria
                        ""

                filterViewModel.sortCriteriaQuerySelected = sortCriteriaId

                // set filters by query
                response?.first?.filters?.forEach { filter ->
                    filter.values?.filter {
                        it.selected == true
                    }?.forEach { filterItem ->

                        Util.addRemoveItemFromQueryFilters(
                            filter.id,
                            filterItem,
                            true,
                            filtersQuerySelected = filterViewModel.filtersQuerySelected
                        )
                    }
                }

                // Runs after the selections are rebuilt, so the list is built against the updated
                // state.
                onQueryResponse(response)
            }

        filterViewModel.content.observe(viewLifecycleOwner) { content ->
            content?.filterPage?.let { filterPage ->
                setPageLabels(filterPage)
            }
        }

        filterViewModel.applyButtonLabel.observe(viewLifecycleOwner) { label ->
            binding.applyFilterButton.text = label
        }
    }

    private fun onQueryResponse(pair: Pair<SearchQueryResponse?, SearchContent?>) {
        // Enables the apply button that the click handlers disabled while a search was pending.
        binding.applyFilterButton.isEnabled = true
        setFilterData(pair)
    }

    /**
     * Reset keeps the accordions open and searches right away. Cancel and close skip the search
     * and close all accordions instead.
     */
    private fun clearFilters(isResetButton: Boolean = false) {
        filterViewModel.filtersQuerySelected.clear()
        filterViewModel.sortCriteriaQuerySelected = ""
        filterViewModel.resetFilters()

        if (isResetButton) {
            filterViewModel.search()
        } else {
            filterViewModel.openedFilterAccordions.clear()
        }
    }

    /**
     * Both texts default to null. The only call here passes neither, so the dialog gets null for
     * header and message.
     */
    private fun showErrorDialog(errorHeader: String? = null, errorMessage: String? = null) {
        val action =
            SearchNavigationDirections.errorDialogAction(
                FRAGMENT_ID,
                errorHeader,
                errorMessage
            )
        findNavController().navigate(action)
    }

    private fun getQueryArguments(): Array<String> {
        // When arguments exist, getString with a default of an empty string yields non-null
        // values. Without arguments both entries fall back to empty strings, so the array always
        // holds two elements.
        return arguments?.getString(QUERY, "")?.let { query ->
            arguments?.getString(CATEGORY, "")?.let { category ->
                arrayOf(
                    query,
                    category
                )
            }
        } ?: arrayOf(
            "",
            ""
        )
    }

    /**
     * Whichever emits last, content or applyButtonLabel, decides the apply button's text.
     */
    private fun setPageLabels(content: FilterPageContent) {
        with(binding) {
            dialogTitle.text = content.filtersLabel
            applyFilterButton.text = content.primaryButton
            resetButton.text = content.resetLabel
            closeButton.text = content.closeLabel
        }
    }

    /**
     * QUERY and CATEGORY are the argument keys read by getQueryArguments. FRAGMENT_ID tags this
     * fragment's error dialog and its observer.
     */
    companion object {
        const val QUERY = "query"
        const val CATEGORY = "category"

        const val FRAGMENT_ID = "filterDialog"
    }
}

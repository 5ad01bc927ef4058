package com.valsaro.pr.mytmobile.search.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.databinding.FragmentSearchEntryBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.search.SearchViewModel
import com.valsaro.pr.mytmobile.search.ui.adapters.SearchEntryListAdapter
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First screen of the search graph: a search box over recent and popular searches, which turn
 * into suggestions and top suggestions once the typed query is long enough.
 */
@ExperimentalCoroutinesApi
@FlowPreview
class SearchEntryFragment : Fragment() {
    internal val viewModel: SearchEntryViewModel by viewModel()
    val deeplinkManager: DeeplinkManager by inject()
    private val loginManager: LoginManager by inject()
    private val searchViewModel: SearchViewModel by activityViewModels()
    private var binding: FragmentSearchEntryBinding? = null
    private val searchEntryListAdapter: SearchEntryListAdapter = SearchEntryListAdapter()

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchEntryBinding.inflate(inflater, container, false)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        observeData()
        viewModel.reportSearchScreenRender()
    }

    private fun setupUI() {
        getBinding.run {
            toolbar.run {
                setNavigationIcon(com.valsaro.cardengine.R.drawable.ic_arrow_back_black)
                // The entry screen is the graph's start, so going back leaves the search.
                setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }

            suggestionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            suggestionsRecyclerView.adapter = searchEntryListAdapter
            // Every row carries its own action, which posts a search action to the view model.
            searchEntryListAdapter.setItemClickListener { action, _ -> action.execute() }

            searchView.setIconifiedByDefault(false)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query.isNullOrBlank()) return false
                    viewModel.reportSearchCustom()
                    showSearchResults(query, "All")
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.getSearchAssistance(newText ?: "")
                    return true
                }
            })

            // The error shows only once a lookup fails. Without a way to look the same query up
            // again, its button only clears the error; the next typed query is looked up.
            errorContainer.root.remove()
            errorContainer.errorPrimaryButton.setOnClickListener {
                errorContainer.root.remove()
                suggestionsRecyclerView.show()
            }
        }
    }

    private fun observeData() {
        viewModel.searchAssistance.observe(viewLifecycleOwner, FunctionObserver { items ->
            searchEntryListAdapter.setData(items)
        })

        viewModel.searchAction.observe(viewLifecycleOwner, FunctionObserver { action ->
            // The last action is delivered again when the view comes back from the results; it is
            // acted on only once.
            if (action.ifNotHandled == null) return@FunctionObserver
            when (action) {
                is SearchEntryViewModel.SearchAction.Query -> {
                    getBinding.searchView.setQuery(action.query, false)
                }
                is SearchEntryViewModel.SearchAction.QuerySubmit -> {
                    viewModel.reportQuerySubmit(action)
                    showSearchResults(action.query, action.category)
                }
                is SearchEntryViewModel.SearchAction.Navigate -> {
                    TmoLog.d("<Search> NAVIGATE: ${action.topSuggestion.cta}")
                    viewModel.postCoveoClickAnalytics(
                        action.topSuggestion,
                        action.searchQueryUid,
                        action.responseTime,
                        action.position
                    )
                    deeplinkManager.navigateToPage(requireActivity(), Uri.parse(action.topSuggestion.cta))
                }
            }
        })

        // The results screen keeps the activity's search text; coming back shows it in the box.
        searchViewModel.searchText.observe(viewLifecycleOwner, FunctionObserver { text ->
            if (getBinding.searchView.query.toString() != text) {
                getBinding.searchView.setQuery(text, false)
            }
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionObserver { error ->
            error.getIfNotHandled()?.let { errorEvent ->
                when (errorEvent) {
                    is ErrorEvent.Unauthorized -> loginManager.requestLogin(requireActivity())
                    is ErrorEvent.NetworkError,
                    is ErrorEvent.Unknown,
                    -> {
                        getBinding.suggestionsRecyclerView.remove()
                        getBinding.errorContainer.root.show()
                    }
                    else -> {
                        // no op
                    }
                }
            }
        })
    }

    private fun showSearchResults(query: String, category: String?) {
        viewModel.saveQueryToRecent(query)
        viewModel.resetSelectedCategory()
        searchViewModel.setSearchText(query)
        getBinding.searchView.clearFocus()
        findNavController().navigate(SearchEntryFragmentDirections.actionShowSearchResults(query, category))
    }
}

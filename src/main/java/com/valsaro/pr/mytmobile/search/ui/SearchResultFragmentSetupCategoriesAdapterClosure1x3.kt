/*
 * Listens to tab changes on the result screen and passes the chosen category page to the view
 * model; unselect and reselect are ignored.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.google.android.material.tabs.TabLayout
import com.valsaro.pr.mytmobile.databinding.FragmentSearchResultBinding
import com.valsaro.pr.mytmobile.search.ui.adapters.CategoryPage

internal class SearchResultFragmentSetupCategoriesAdapterClosure1x3(
    private val categories: List<CategoryPage>,
    private val binding: FragmentSearchResultBinding,
    private val fragment: SearchResultFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The index comes from the binding, not the tab argument, so a null tab is harmless;
        // categories must line up with the tab positions.
        val page = categories[binding.tabLayout.selectedTabPosition]
        fragment.viewModel.reportTabRender(page.tabName)
        fragment.viewModel.selectedCategory = page.categoryId
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}

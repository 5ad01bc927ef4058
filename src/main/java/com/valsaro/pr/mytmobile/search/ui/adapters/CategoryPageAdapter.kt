/*
 * Feeds a ViewPager2 with one search-results page per category. addItems replaces the whole list
 * with new fragments whose arguments carry the shared query and that page's category id.
 * createFragment and getItemById then return those same instances by position, and until addItems
 * runs the count is zero.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valsaro.pr.mytmobile.search.ui.CategoryPageFragment

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class CategoryPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private var fragments: List<Fragment> = emptyList()

    override fun createFragment(position: Int): CategoryPageFragment {
        return fragments[position] as CategoryPageFragment
    }

    override fun getItemCount() = fragments.size

    fun addItems(categories: List<CategoryPage>, query: String) {
        fragments = categories.map { categoryPage ->
            CategoryPageFragment().apply {
                arguments = Bundle().apply {
                    putString("query", query)
                    putString("category", categoryPage.categoryId)
                }
            }
        }
    }

    /**
     * id is used as a list position, so getOrNull gives null for any value outside 0 until size
     * instead of throwing as createFragment would.
     */
    fun getItemById(id: Int): CategoryPageFragment? = fragments.getOrNull(id) as CategoryPageFragment?
}

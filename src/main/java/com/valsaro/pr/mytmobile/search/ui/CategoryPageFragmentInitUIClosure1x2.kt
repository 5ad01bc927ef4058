package com.valsaro.pr.mytmobile.search.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.search.uimodel.LoadMoreItem

/**
 * An [RecyclerView.OnScrollListener] that listens to scroll events to load more results when the last
 * completely visible item is the load-more item
 */
class CategoryPageFragmentInitUIClosure1x2(
    val layoutManager: LinearLayoutManager,
    val fragment: CategoryPageFragment
) : RecyclerView.OnScrollListener() {
    /**
     * Listens to [RecyclerView] scroll events.
     *
     * When scrolling down onto the load-more item while not already loading, it requests more results
     *
     * @param recyclerView the [RecyclerView] instance
     * @param dx not used
     * @param dy set the direction of the scroll
     *
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls (dy > 0) can trigger loading. Upward scrolls and zero-distance
        // scrolls are ignored.
        if (dy > 0) {
            // This is RecyclerView.NO_POSITION (-1) when no item is completely visible, and
            // isLoadMoreItem receives it unchanged.
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            if (!fragment.loadingMore) {
                if (fragment.isLoadMoreItem(lastVisiblePosition)) {
                    TmoLog.d(
                        "<Search> last position is loadMore ${
                            fragment.categoryItemsAdapter.getItemAt(
                                lastVisiblePosition
                            ) is LoadMoreItem
                        }"
                    )
                    // The flag is set before the request, so later scroll events send no duplicate
                    // requests until loadingMore is cleared again.
                    fragment.loadingMore = true
                    fragment.viewModel.getMoreResults()
                }
            }
        }
    }
}

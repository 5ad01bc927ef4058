/*
 * Pages a product's reviews for Jetpack Paging, asking the repository for each page with the sort
 * and time filter fixed at construction. Keys are zero-based page indexes that load turns into
 * review offsets, and paging only moves forward because every page has a null previous key.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TimeOptions
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SortOptionType

class ReviewsDataSource(
    private val reviewsRepository: ReviewsRepository,
    private val productId: String,
    private val sortOptionType: SortOptionType,
    private val timeOptions: TimeOptions
) : PagingSource<Int, ReviewData>() {

    /**
     * Since prevKey is always null, this resolves through nextKey - 1 to the page holding the
     * anchor; on the last page both keys are null, so refresh starts again at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ReviewData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewData> {
        // The first load has no key and starts at page 0.
        val currentPage = params.key ?: 0
        // The key is a page index; the repository expects an offset in reviews, 20 per page
        val offset = currentPage * 20
        val result = reviewsRepository.retrieveReviews(
            productId,
            offset,
            sortOptionType,
            timeOptions
        )
        // Paging stops once this page reaches totalCount: page 2 starts at offset 40, and 15
        // reviews with a total of 55 reach 55, so nextKey is null. A repository failure becomes
        // LoadResult.Error.
        return result.fold(onSuccess = { container ->
            LoadResult.Page(
                data = container.reviews,
                prevKey = null,
                nextKey = if (offset + container.reviews.size >= container.totalCount) null else currentPage + 1
            )
        }, onFailure = {
            LoadResult.Error(it)
        })
    }
}

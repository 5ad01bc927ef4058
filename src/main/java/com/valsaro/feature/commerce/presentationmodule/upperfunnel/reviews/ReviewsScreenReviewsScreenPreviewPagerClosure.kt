/*
 * Provides a singleton factory that builds a paging source of reviews keyed by Int, so a preview
 * can page through reviews from a fake repository.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.paging.PagingSource

import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.FakeReviewsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TimeOptions
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SortOptionType

// Paging source factory for the preview, backed by the fake repository.
internal object ReviewsScreenReviewsScreenPreviewPagerClosure : () -> PagingSource<Int, ReviewData> {
    /**
     * Each call builds a new ReviewsDataSource over a new FakeReviewsRepository, because a
     * PagingSource cannot be reused once invalidated. It uses a fixed string, most-recent sorting
     * and default TimeOptions.
     */
    override fun invoke(): PagingSource<Int, ReviewData> =
        ReviewsDataSource(
            FakeReviewsRepository(),
            "Pixel 7 BILLION",
            SortOptionType.MostRecent("Most Recent"),
            TimeOptions()
        )
}

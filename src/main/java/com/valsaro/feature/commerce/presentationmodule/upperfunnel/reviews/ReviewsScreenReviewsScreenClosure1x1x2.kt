/*
 * Renders one review row of a paged lazy list by reading the item at the given index from
 * LazyPagingItems and, once it is loaded, showing it with a Review component. Each row's vote
 * lambda captures that row's own review, so voteReviewHelpfulness receives the vote type together
 * with the exact review that was voted on.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.compose.LazyPagingItems

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.presentationmodule.components.Review
import com.valsaro.feature.commerce.presentationmodule.components.VoteType

internal class ReviewsScreenReviewsScreenClosure1x1x2(
    private val reviews: LazyPagingItems<ReviewData>,
    private val reviewsStrings: ReviewsStrings,
    private val voteReviewHelpfulness: (VoteType, ReviewData) -> Unit
): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Indexing LazyPagingItems returns null for an unloaded placeholder and also tells the
        // pager which position is being viewed, which can trigger loading of more pages.
        val review = reviews[index]
        // Placeholders of the paged list are not rendered
        if (review != null) {
            Review(
                review,
                reviewsStrings,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TMOTheme.spacing.size8)
                    .testTag("review${index}")
            ) { voteType ->
                voteReviewHelpfulness.invoke(voteType, review)
            }
        }
    }

}

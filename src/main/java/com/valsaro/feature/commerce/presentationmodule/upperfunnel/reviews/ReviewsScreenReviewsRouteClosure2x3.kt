/*
 * Adapts the view model's helpfulness vote into a two-argument function, passing the vote type and
 * the voted review straight through in that order.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.presentationmodule.components.VoteType

internal class ReviewsScreenReviewsRouteClosure2x3(
    private val viewModel: ReviewsViewModel
): (VoteType, ReviewData) -> Unit {
    override fun invoke(voteType: VoteType, review: ReviewData) {
        viewModel.voteReviewHelpfulness(
            voteType,
            review
        )
    }

}

/*
 * Supplies a singleton function object that accepts a vote type and review data and does nothing
 * with them, giving previews a ready vote callback.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.presentationmodule.components.VoteType

// Vote handler for the preview; ignores every vote.
internal object ReviewsScreenReviewsScreenPreviewClosure3 : (VoteType, ReviewData) -> Unit {
    override fun invoke(type: VoteType, data: ReviewData) {
    }
}

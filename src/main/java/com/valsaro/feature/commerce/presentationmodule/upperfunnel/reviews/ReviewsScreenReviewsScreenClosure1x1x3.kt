/*
 * Renders the reviews loading indicator as a lazy list item and replaces all of its semantics with
 * the localized loading description from reviewsStrings.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings

internal class ReviewsScreenReviewsScreenClosure1x1x3(
    private val reviewsStrings: ReviewsStrings
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ReviewLoadingIndicator(
            modifier = Modifier.clearAndSetSemantics {
                // An assertive live region makes accessibility services announce the description
                // immediately, interrupting current speech, whenever the indicator appears or its
                // description changes.
                liveRegion = LiveRegionMode.Assertive
                contentDescription =
                    reviewsStrings.loadingDescription
            }
        )
    }

}

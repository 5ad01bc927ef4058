/*
 * Renders one lazy list item that holds the reviews header: the overall rating, a rating bar
 * graph, the summary display name and a sort-option dropdown, with 24-unit spacers after the name
 * and after the dropdown. All data arrives through the constructor, so the item shows whatever
 * state was captured when the closure was built and reads no view model itself. The (Int) -> Unit
 * callback is handed to the select field unchanged, so whatever Int the field reports reaches the
 * caller directly.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.dropdown.TMOSelectField
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.presentationmodule.components.ReviewBarGraph
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import kotlinx.collections.immutable.ImmutableList

internal class ReviewsScreenReviewsScreenClosure1x1x1(
    private val reviewsStrings: ReviewsStrings,
    private val product: ReviewsUiState,
    private val overallRatingContentDescription: String,
    private val sortOptionLabels: ImmutableList<String>,
    private val selectedSortOption: String?,
    private val onSortOptionSelected: (Int) -> Unit
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        OverallRating(
            reviewsStrings,
            product,
            Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the rating's children, so screen
                    // readers announce only this precomputed description instead of each part
                    // separately.
                    contentDescription =
                        overallRatingContentDescription
                }
        )
        // The extra vertical padding separates the graph from the rating above it and the summary
        // text below it.
        ReviewBarGraph(
            product,
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .padding(vertical = TMOTheme.spacing.size24)
        )
        Text(
            text = product.summary.displayName,
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
        )
        Spacer(
            modifier = Modifier.height(TMOTheme.spacing.size24)
        )
        // selectedSortOption may be null and is passed to the field as is; the test tag lets UI
        // tests locate the dropdown.
        TMOSelectField(
            reviewsStrings.sortOptionsLabel,
            sortOptionLabels,
            selectedSortOption,
            onSortOptionSelected,
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .wrapContentWidth()
                .testTag("sortOptions")
        )
        // This trailing spacer leaves 24 units of space at the bottom of the item, below the
        // dropdown.
        Spacer(
            modifier = Modifier.height(TMOTheme.spacing.size24)
        )
    }

}

/*
 * Draws a horizontal bar chart of review ratings. ReviewBarGraph goes through the bar states in
 * ReviewsUiState and emits one BarRow for each, passing every row the summary's total review
 * count. Each BarRow sets out a label, a PercentageBar and a count text, and merges them into one
 * accessibility node. PercentageBar splits its track between a filled Box and a Spacer weighted by
 * percentage and by one minus percentage, so percentage is read as a fraction from 0 to 1.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewsUiState

@Composable
fun ReviewBarGraph(reviewsUiState: ReviewsUiState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the order of reviewBarStates, and an empty list renders an empty Column.
        reviewsUiState.reviewBarGraphState.reviewBarStates.forEach { barState ->
            BarRow(
                label = barState.label,
                percentage = barState.percentage,
                countDisplay = barState.countDisplay,
                totalReviewCount = reviewsUiState.summary.totalReviewCount,
            )
        }
    }
}

@Composable
fun BarRow(
    label: String,
    percentage: Float,
    countDisplay: String,
    totalReviewCount: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        // Merge the row's children into a single accessibility node
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = {},
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Weights are relative, so the label gets 15 of the 86 weight units, about 17% of the
        // width left after the 8dp gaps.
        Text(
            text = label,
            modifier = Modifier.weight(15f),
            color = TMOTheme.colors.text_primary,
        )
        PercentageBar(
            percentage = percentage,
            modifier = Modifier.weight(60f),
        )
        Text(
            text = countDisplay,
            modifier = Modifier
                .weight(11f)
                .semantics(mergeDescendants = false) {
                    // For example, a countDisplay of "12" with a total of 40 is announced as "12
                    // of 40 reviews".
                    contentDescription = "$countDisplay of $totalReviewCount reviews"
                }
                .testTag("$label Count Display"),
            color = TMOTheme.colors.text_primary,
        )
    }
}

@Composable
fun PercentageBar(percentage: Float, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .height(6.dp)
            .background(
                color = colorResource(id = R.color.ReviewRatingBarBackground),
                shape = CircleShape,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Compose rejects a weight of zero or less, so the fill is left out when percentage is 0.
        if (percentage > 0f) {
            Box(
                modifier = Modifier
                    .weight(percentage)
                    .fillMaxHeight()
                    .background(
                        color = TMOTheme.colors.brand.primary400,
                        shape = CircleShape,
                    ),
            )
        }
        // For example, 0.25 gives a fill weight of 0.25 and a spacer weight of 0.75, which draws a
        // quarter-filled bar. At 1 or more the spacer is skipped, and the fill takes the whole
        // track.
        if (percentage < 1f) {
            Spacer(modifier = Modifier.weight(1f - percentage))
        }
    }
}

@Preview(name = "Light mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(
    name = "Dark mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun PercentageBarPreview() {
    // Both previews show only an empty themed surface, in light mode and in dark mode.
    Surface(
        color = TMOTheme.colors.fill.backgroundPrimary,
    ) {
    }
}

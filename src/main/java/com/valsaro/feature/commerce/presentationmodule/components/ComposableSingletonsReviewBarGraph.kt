/*
 * Builds one shared composable lambda that renders ReviewBarGraph with fixed review data: a
 * summary of 620 reviews averaging 4.5, and five star rows from 5 down to 1. The ReviewSummary and
 * the ReviewBarGraphState travel together inside a single ReviewsUiState that is passed to the
 * graph.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewSummary
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewBarGraphState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewBarState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewsUiState
import kotlinx.collections.immutable.persistentListOf

internal val reviewBarGraphLambda1 = composableLambdaInstance(-310124303, false) @Composable {
    // The row counts add up to the summary total: 100 + 200 + 300 + 0 + 20 = 620. The float is 1.0
    // for the 3-star row, which has the largest count at 300, and 0.0 for the 2-star row, which
    // has none. The padding is 16dp on every side.
    ReviewBarGraph(
        ReviewsUiState(
            ReviewSummary(
                620,
                4.5f,
                "Pixel 6 and a half",
                "Overall rating: 4.5 out of 5 stars, 620 reviews"
            ),
            ReviewBarGraphState(
                persistentListOf(
                    ReviewBarState(
                        "5 stars",
                        0.5f,
                        "(100)",
                        ""
                    ),
                    ReviewBarState(
                        "4 stars",
                        0.7f,
                        "(200)",
                        ""
                    ),
                    ReviewBarState(
                        "3 stars",
                        1.0f,
                        "(300)",
                        ""
                    ),
                    ReviewBarState(
                        "2 stars",
                        0.0f,
                        "(0)",
                        ""
                    ),
                    ReviewBarState(
                        "1 star",
                        0.1f,
                        "(20)",
                        ""
                    ),
                ),
            )
        ),
        androidx.compose.ui.Modifier.padding(16.dp),
    )
}

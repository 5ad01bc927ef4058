package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * One row with two actions: the specifications label opens the specifications, and the review
 * label (rating and count, or the no-rating text) opens the reviews. The reviews action is
 * disabled while [enabled] is false, for a product with no ratings.
 */
@Composable
fun SpecificationAndReviewActionBar(
    onClick: () -> Unit,
    specificationLabel: String,
    reviewLabel: String,
    onReviewClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = TMO_SCREEN_PADDING),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .weight(1f)
                .testTag("SpecificationsButton"),
        ) {
            Text(
                text = specificationLabel,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
                textDecoration = TextDecoration.Underline,
            )
        }
        VerticalDivider(modifier = Modifier.height(TMOTheme.spacing.size20))
        TextButton(
            onClick = onReviewClick,
            enabled = enabled,
            modifier = Modifier
                .weight(1f)
                .testTag("ReviewsButton"),
        ) {
            // Without ratings the label is shown as plain text, since the button does nothing.
            Text(
                text = reviewLabel,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
                textDecoration = if (enabled) TextDecoration.Underline else null,
            )
        }
    }
}

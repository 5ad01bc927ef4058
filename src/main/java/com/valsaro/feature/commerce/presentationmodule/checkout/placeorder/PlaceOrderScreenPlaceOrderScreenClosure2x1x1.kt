/*
 * Returns composable content that shows the page title as a single-line heading, or nothing while
 * no title is available.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.valsaro.core.designsystem.theme.TMOTheme

internal fun PlaceOrderScreenPlaceOrderScreenClosure2x1x1(uiState: PlaceOrderUiState): @Composable (() -> Unit) {
    return {
        val pageTitleLabel = uiState.placeYourOrderScreenContent?.pageTitleLabel
        // A null screen content or a null title emits no Text, so the slot stays empty.
        if (pageTitleLabel != null) {
            // Long titles are cut to one line with an ellipsis; the test tag lets UI tests find
            // the title.
            Text(
                text = pageTitleLabel,
                modifier = Modifier
                    .semantics(properties = HeadingSemantics)
                    .testTag("placeYourOrderScreenTitle")
                    .padding(horizontal = TMOTheme.spacing.size16),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TMOTheme.types.headlineXsStrong,
            )
        }
    }
}

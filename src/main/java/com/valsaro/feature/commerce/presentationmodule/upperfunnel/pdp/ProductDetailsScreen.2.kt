package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Layout order is title row, promo code, optional recurring lines, name, description, then the
 * details link.
 */
@Composable
fun PromoBlade(
    promoUiState: PromotionUiState,
    modifier: Modifier,
    onPromotionLinkClicked: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = promoUiState.title,
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                        contentDescription = promoUiState.title
                        heading()
                    },
                style = TMOTheme.types.bodyMdStrong,
            )
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size8))
            // Applied Checkmark Icon
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CHECK_CIRCLE_FILLED),
                contentDescription = null,
                modifier = Modifier
                    .size(TMOTheme.spacing.size16),
                tint = TMOTheme.colors.brand.statusPositive300,
            )
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
            // Applied status
            Text(
                text = promoUiState.appliedString,
                color = TMOTheme.colors.brand.statusPositive300,
                style = TMOTheme.types.bodySmStrong,
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        // Promo code
        Text(
            text = promoUiState.promoId,
            color = TMOTheme.colors.brand.grayscale500,
            style = TMOTheme.types.bodyXsNormal,
        )
        // The recurring heading and its spacer appear only when the heading is non-null, so a
        // promo without one closes the gap above the name.
        promoUiState.recurringPromoHeading?.let {
            Text(
                text = it,
        style = TMOTheme.types.bodySmStrong,
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        }

        // Same rule as the heading: a null description drops both the text and its 12-unit spacer.
        promoUiState.recurringPromoDescription?.let {
            Text(
                text = it,
                style = TMOTheme.types.bodyXsNormal,
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
        }
        // Promo Name
        Text(
            text = promoUiState.name,
            style = TMOTheme.types.bodySmStrong,
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        Text(
            text = promoUiState.description,
            color = if (isSystemInDarkTheme()) TMOTheme.colors.brand.grayscale400 else TMOTheme.colors.brand.grayscale700,
            style = TMOTheme.types.bodyXsNormal,
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        // The callback always receives true; this button never passes false, so any false handling
        // lives elsewhere.
        TextButton(onClick = {
            onPromotionLinkClicked(true)
        }) {
            Text(
                text = promoUiState.promoDetailsLinkText,
                color = Color(if (isSystemInDarkTheme()) 0xFFFF52A7 else 0xFFE20074),
                style = TMOTheme.types.bodySmNormal.copy(
                    textDecoration = TextDecoration.Underline,
                ),
            )
        }
    }
}

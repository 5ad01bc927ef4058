/*
 * Draws a full-width header card for a trade-in questionnaire: a Surface tinted with the
 * design-system secondary background holds a centered Column, which shows the trade-in message as
 * bold, centered text. Accessibility services read the whole block as one element, and the spoken
 * label is the message itself.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The text on screen comes from tradeInMessage, and the caller's modifier goes on the outer
 * Surface, which always fills the available width.
 */
@Composable
fun TradeInQuestionnaireHeader(
    tradeInDeviceString: String,
    tradeInMessage: String,
    tradeInDeviceImageUrl: String,
    tradeInDeviceModel: String,
    modifier: Modifier = Modifier
) {
    Surface(
        color = TMOTheme.colors.fill.backgroundSecondary,
        modifier = modifier.fillMaxWidth()
    ) {
        // The padding is TMO_SCREEN_PADDING on the sides and 28dp on top and bottom. Merging
        // descendants makes the column one accessibility node, not one per child.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(TMO_SCREEN_PADDING, 28.dp)
                .semantics(mergeDescendants = true) {}
        ) {
            Text(
                text = tradeInMessage,
                color = TMOTheme.colors.text_primary,
                textAlign = TextAlign.Center,
                style = TMOTheme.types.bodyLgNormal.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 24.sp,
                ),
                modifier = Modifier.semantics {
                    // The spoken label repeats the visible text word for word.
                    contentDescription = tradeInMessage
                }
            )
        }
    }
}

/**
 * Builds the header from fixed sample strings so its layout can be checked on its own.
 */
@Composable
fun TradeInQuestionnaireHeaderPreview() {
    TradeInQuestionnaireHeader(
        tradeInDeviceString = "Your Trade-in device",
        tradeInMessage = "Even with damage, your trade-in device may still qualify for great deals.",
        tradeInDeviceImageUrl = "https://images.example/is/image/Apple-iPhone-14-Pro-Deep-Purple-frontimage",
        tradeInDeviceModel = "iPhone 12",
    )
}

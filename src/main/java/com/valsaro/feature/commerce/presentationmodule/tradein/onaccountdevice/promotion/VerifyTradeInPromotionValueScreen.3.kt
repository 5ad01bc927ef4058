package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.extensions.dollarConvert

/**
 * Renders the trade-in promotion header from the page metadata, filling dollar amounts from
 * promotionValues.
 */
@Composable
fun PromotionHeader(state: VerifyTradeInUIState?, modifier: Modifier = Modifier) {
    Surface(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size20,
                vertical = TMOTheme.spacing.size4
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val pageMetaData = state?.tradeInFullPromotionValues

            // Every block is optional and keyed on its own field, so a null state or null metadata
            // renders only the fixed spacer below inside the padded surface.
            pageMetaData?.pageTitle?.let { title ->
                Text(
                    text = title,
                    color = TMOTheme.colors.text_primary,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.headlineSmStrong
                )
            }

            // This spacer is always emitted, even with no title; a present description adds a
            // second 8-step gap, giving 16 between title and description.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

            pageMetaData?.pageDescription?.let { title ->
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                MarkdownText(
                    text = title,
                    fontSize = 11.sp,
                    color = TMOTheme.colors.brand.primary400
                )

            }

            pageMetaData?.promotionValue?.let { promo ->
                val promoValue = state?.promotionValues?.fullPromotionValue ?: 0.0

                // The amount line is hidden unless the value is strictly positive; a missing
                // promotionValues or a zero or negative amount all fall back to 0.0, so a template
                // with an unfilled placeholder is never shown.
                if(promoValue > 0.0) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

                    // The "%@" token is replaced case-insensitively at every occurrence; a
                    // template without it is shown unchanged.
                    Text(
                        text = promo.replace("%@", dollarConvert(promoValue), true),
                        color = TMOTheme.colors.text_primary,
                        fontSize = 40.sp,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.types.bodyMdNormal
                    )
                }

            }

            pageMetaData?.promotionValueTitle?.let { description ->

                Text(
                    text = description,
                    color = TMOTheme.colors.text_primary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyMdStrong
                )
            }

            pageMetaData?.promotionValueDescription?.let { description ->

                val promoValueNoTrade = state?.promotionValues?.tradeInWithOutPromotionValue ?: 0.0

                // Same rule as the full promotion value: the description is dropped entirely,
                // title included, when the no-trade value is absent or not above zero.
                if (promoValueNoTrade > 0.0) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                    Text(
                        text = description.replace("%@",
                           dollarConvert(promoValueNoTrade), true),
                        color = TMOTheme.colors.text_primary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.types.bodyXsNormal
                    )
                }
            }

            pageMetaData?.promotionValueNote?.let { note ->
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

                Text(
                    text = note,
                    color = TMOTheme.colors.brand.grayscale700,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyXsNormal
                )

            }

        }

    }
}

package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.Text
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton

@Composable
fun PromoCodeDisplay(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    onClick: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button always reports true; the caller receives no other value from here.
        CommerceNavButton(
            onClick = {
                onClick(true)
            },
            contentPadding = PaddingValues(
                TMOTheme.spacing.size8
            )
        ) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label comes from the add-a-line flow content even though it's shown on the
                // purchase summary screen.
                val promoCodeText =
                    psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.promotionLabel
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no promotion label in the content, only the applied icon shows in the
                    // header row.
                    promoCodeText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = TMOTheme.spacing.size4),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                    Image(
                        painterResource(id = R.drawable.applied),
                        contentDescription = "Applied",
                        modifier = Modifier
                            .padding(start = TMOTheme.spacing.size4)
                            .align(alignment = Alignment.CenterVertically)
                    )
                }
                // A null promotions list renders no rows. Each promotion gets one bulleted row, in
                // list order.
                uiState.promotions?.forEach {
                    // Autopay discount text when the first line has it, otherwise the promotion's own details
                    val remainingPromoText: String = uiState.cartScreenContent?.let { cartContent ->
                        val monthlyTotal = uiState.cartQuote?.lines?.first()?.monthly
                        // Only the first cart line's monthly pricing decides the branch, so the
                        // same text style applies to every promotion in the list. With autopay,
                        // each row shows the first subtotal promotion's discount, not the
                        // promotion being iterated. An empty cart line list makes first() throw,
                        // so it can't be treated like null.
                        if (monthlyTotal != null && monthlyTotal.hasAutoPayDiscount) {
                            "${uiState.cartQuote?.pricing?.subTotal?.promotions?.firstOrNull()?.discountValue?.display}${cartContent.upgradeFlow.promotionSection.autoPayDiscount}"
                        } else {
                            // A null familyName becomes the literal text "null" through
                            // toString(). Adjacent spaces in the concatenation mean the promo ID
                            // follows two spaces after the device name.
                            val device = uiState.device?.familyName.toString()
                            "${it.discountValue.display} $device " + " " + "Promo ID: ${it.promoGroupId}"
                        }
                    } ?: ""
                    // Descendants are merged so a screen reader announces each promotion row as a
                    // single item.
                    Row(
                        modifier = Modifier
                            .padding(TMOTheme.spacing.size8)
                            .semantics(
                                mergeDescendants = true,
                                properties = PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x2
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The bullet is purely visual, so its semantics are replaced and it isn't
                        // read aloud separately from the promo text.
                        Text(
                            text = "\u2022",
                            modifier = Modifier.clearAndSetSemantics(
                                PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x3x1
                            ),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal

                        )
                        Text(
                            text = remainingPromoText,
                            modifier = Modifier.padding(
                                start = TMOTheme.spacing.size4,
                                bottom = TMOTheme.spacing.size4
                            ),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal
                        )
                    }

                }
            }
        }
    }
}

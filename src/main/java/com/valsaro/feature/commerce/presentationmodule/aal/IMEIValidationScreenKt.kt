package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DccAmount
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate

internal val ImeiIconSize = 35.dp

@Composable
fun DccAmountView(uiState: IMEIValidationUiState) {
    // eSIM prices come from the AEM content; a physical SIM uses the state's own amount
    val amount = if (uiState.isPhysicalSimSelected)
        uiState.dccAmount
    else
        DccAmount(
            uiState.imeiValidationScreenAemContent?.dccListPrice,
            uiState.imeiValidationScreenAemContent?.dccSalePrice
        )

    // Throws ClassCastException unless the hosting activity implements
    // CommerceFeatureFlagsDelegate; with the junk-fee flag off, nothing is drawn.
    if ((LocalContext.current.findFragmentActivity() as CommerceFeatureFlagsDelegate)
            .isCommerceFeatureJunkFee()
    ) {
        // Only the physical-SIM branch can yield null, since the eSIM branch always builds a
        // DccAmount.
        amount?.let {
            Row(
                Modifier.padding(bottom = TMOTheme.spacing.size8),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // +
                uiState.imeiValidationScreenAemContent?.junkFeePlus?.let {
                    Text(
                        text = it,
                        style = TMOTheme.types.bodySmNormal.copy(
                        ),
                        modifier = Modifier.padding(end = TMOTheme.spacing.size4)
                    )
                }
                //rate card strikethrough
                if (amount.salePrice != amount.listPrice) {
                    Text(
                        text = "$" + amount.listPrice,
                        style = TMOTheme.types.bodySmNormal.copy(
                            textDecoration = TextDecoration.LineThrough
                        ),
                        modifier = Modifier.padding(end = TMOTheme.spacing.size4)
                    )
                }

                // Updated Rate Card Amount
                val formattedJunkFee =
                    uiState.imeiValidationScreenAemContent?.junkFeeLabel?.replaceFirst(
                        "%@",
                        "$" + amount.salePrice
                    )

                // Only the first "%@" in the label is replaced, e.g. "%@/mo" with salePrice 5
                // shows "$5/mo". Without AEM content an empty Text is still drawn.
                Text(
                    text = formattedJunkFee ?: "",
                    style = TMOTheme.types.bodySmNormal.copy(
                    )
                )
                Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
                // The online-only tag shows whenever AEM content exists, whatever the prices are.
                uiState.imeiValidationScreenAemContent?.let { content ->
                    Text(
                        text = content.onlineOnly,
                        style = TMOTheme.types.bodySmNormal.copy(
                            color = TMOTheme.colors.brand.statusPositive300
                        )
                    )
                }
            }
        }
    }
}

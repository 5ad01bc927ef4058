/*
 * Shows a selected trade-in device as a column of four text lines. A bold label comes first,
 * followed by the model, line and IMEI strings from SelectedTradeInUiState. The caller supplies
 * the label and the state. Only the modelInfo, lineInfo and imei fields of that state are read
 * here. A preview renders the column with sample data inside the magenta theme.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.SelectedTradeInUiState

/**
 * The modifier parameter applies only to the outer column. Each text builds its own modifier and
 * adds a test tag that UI tests can find.
 */
@Composable
fun TradeInDisplay(
    tradeInDeviceLabel: String,
    tradeInUiState: SelectedTradeInUiState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = tradeInDeviceLabel,
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.testTag("tradeInDeviceText"),
        )

        // Model info and IMEI each get size8 top padding, while line info uses size4.
        Text(
            text = tradeInUiState.modelInfo,
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.padding(top = TMOTheme.spacing.size8).testTag("modelInfoText"),
        )

        Text(
            text = tradeInUiState.lineInfo,
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.padding(top = TMOTheme.spacing.size4).testTag("lineInfoText"),
        )

        // Strings are shown exactly as given, so any label such as "IMEI:" must already be part of
        // the value, as in the preview.
        Text(
            text = tradeInUiState.imei,
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.padding(top = TMOTheme.spacing.size8).testTag("imeiText"),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TradeInDisplayPreview() {
    TMOThemeMagenta {
        TradeInDisplay(
            tradeInDeviceLabel = "Trade-In",
            tradeInUiState =
                SelectedTradeInUiState(
                    productData = ProductData("", "", "", "", "", "", "", "", "", "", 0.0, null, null, ""),
                    modelInfo = "Galaxy S23+ • Cracked glass",
                    lineInfo = "Line: 555-123-4567",
                    imei = "IMEI: 123456789012345",
                    userVerified = false,
                    userDenied = false,
                    value = "",
                ),
        )
    }
}

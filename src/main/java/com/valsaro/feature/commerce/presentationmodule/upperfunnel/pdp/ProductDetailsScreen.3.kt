package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.components.ColorChipSection
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.TextChipGroup
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CartErrorMessage(errorMessage: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.semantics(true, ProductDetailsScreenCartErrorMessageClosure),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = rememberTMOIconPainter(icon = TMOIcon.ERROR_FILLED),
            contentDescription = null, // decorative element
            colorFilter = ColorFilter.tint(TMOTheme.colors.brand.statusCritical300)
        )
        // Fixed gap between the error icon and the message text.
        Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
        Text(
            text = errorMessage,
            color = TMOTheme.colors.brand.statusCritical300
        )
    }
}

@Composable
fun DeviceOptions(
    uiState: ProductDetailsUiState,
    onStorageChanged: (String) -> Unit,
    onColorChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Color chips, availability, divider and the storage picker appear only when
        // productDetailViewContent is non-null; otherwise only the price block is drawn.
        uiState.productDetailViewContent?.let { content ->
            ColorChipSection(
                colors = content,
                colorOptionViewData = uiState.productInformation.colorOptionViewData.toImmutableList(),
                onColorChanged = { onColorChanged(it.name) },
                label = uiState.productDetailViewContent.colorPickerPrefixLabel ?: "",
                selectedColor = uiState.productInformation.selectedColorName,
                horizontalPadding = TMO_SCREEN_PADDING,
                modifier = Modifier
                    .padding(vertical = TMOTheme.spacing.size12)
            )
            DeviceAvailabilityView(
                uiState,
                modifier = Modifier.padding(
                    start = TMO_SCREEN_PADDING,
                    end = TMO_SCREEN_PADDING,
                    bottom = TMO_SCREEN_PADDING
                )
            )
            CommerceDivider()
            // A missing storagePickerLabel falls back to an empty string, so the header row still
            // takes its space.
            Text(
                text = uiState.productDetailViewContent?.storagePickerLabel ?: "",
                style = TMOTheme.types.bodyMdStrong,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier.padding(
                    start = TMO_SCREEN_PADDING,
                    top = TMOTheme.spacing.size24
                )
            )
            // The storage chips get the same view content and color variations as the color chips,
            // so their styling follows the same palette as the color picker.
            TextChipGroup(
                chipModels = TextOptions(uiState.productInformation.storageOptions),
                eachOnSelected = { onStorageChanged(it.text) },
                colors = content,
                colorVariations = uiState.productInformation.colorOptionViewData.toImmutableList(),
                modifier = Modifier
                    .padding(
                        top = TMOTheme.spacing.size8,
                        bottom = TMOTheme.spacing.size12
                    )
                    .testTag("StorageOptions"),
                contentPadding = PaddingValues(
                    TMO_SCREEN_PADDING,
                    0.dp
                )
            )
        }
        // The price block sits outside the null check, so prices are always shown, even when no
        // view content has loaded yet.
        PriceBlock(
            prices = uiState.prices,
            modifier = Modifier
                .padding(
                    start = TMO_SCREEN_PADDING,
                    end = TMO_SCREEN_PADDING
                )
                .testTag("priceBlock"),
            uiState
        )
    }
}

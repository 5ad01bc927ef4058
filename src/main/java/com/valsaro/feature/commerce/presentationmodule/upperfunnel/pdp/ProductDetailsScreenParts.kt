package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

/**
 * The line the device is bought for: its title over its subtitle, read as one node. Nothing is
 * drawn when both are blank.
 */
@Composable
fun LineDetails(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    if (title.isBlank() && subtitle.isBlank()) return
    Column(
        modifier = modifier
            .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMOTheme.spacing.size12)
            .semantics(mergeDescendants = true, properties = ProductDetailsScreenLineDetailsClosure)
    ) {
        Text(
            text = title,
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdStrong
        )
        Text(
            text = subtitle,
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmNormal
        )
    }
}

/**
 * The selected variant's availability copy (out of stock, pre-order, back order); nothing for an
 * in-stock or unknown variant.
 */
@Composable
fun DeviceAvailabilityView(
    uiState: ProductDetailsUiState,
    modifier: Modifier = Modifier,
) {
    val copy = uiState.shippingBlockCopy.availabilityCopy()
    if (copy.isNullOrBlank()) return
    Text(
        text = copy,
        modifier = modifier,
        color = if (uiState.shippingBlockCopy.availabilityStatus == AvailabilityStatus.OUT_OF_STOCK) {
            TMOTheme.colors.brand.statusCritical300
        } else {
            TMOTheme.colors.text_primary
        },
        style = TMOTheme.types.bodySmStrong
    )
}

/**
 * Shipping block: the ship-date estimate and the "get it faster" store pickup copy. Its link opens
 * the store pickup sheet (titled with the AEM sheet title, or the learn-more label) and reports the
 * sheet's load.
 */
@Composable
fun Shipping(
    onGetItFasterStorePickModalLoad: () -> Unit,
    productDetailsUiState: ProductDetailsUiState,
    learnMoreLabel: String,
    modifier: Modifier = Modifier,
) {
    var isStorePickupSheetOpen by rememberSaveable { mutableStateOf(false) }
    val shippingBlockCopy = productDetailsUiState.shippingBlockCopy
    Column(modifier = modifier) {
        shippingBlockCopy.shippingTitleCopy?.let {
            Text(
                text = it,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        }
        shippingBlockCopy.shippingCopy?.let {
            Text(
                text = it.toAnnotatedString(),
                style = TMOTheme.types.bodySmNormal
            )
        }
        shippingBlockCopy.getItFasterCopy?.let { paragraph ->
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
            val text = paragraph.toAnnotatedString()
            ClickableText(
                text = text,
                style = TMOTheme.types.bodySmNormal,
                onClick = { offset ->
                    // Only the link run carries an annotation; taps elsewhere do nothing.
                    if (text.getStringAnnotations(offset, offset).isNotEmpty()) {
                        isStorePickupSheetOpen = true
                        onGetItFasterStorePickModalLoad()
                    }
                }
            )
        }
    }
    StorePickupDetailBottomSheet(
        title = productDetailsUiState.productDetailViewContent?.bottomSheetTitle ?: learnMoreLabel,
        description = productDetailsUiState.productDetailViewContent?.learnMoreBottomSheetDescLabel,
        isSheetOpen = isStorePickupSheetOpen,
        onDismissRequest = { isStorePickupSheetOpen = false }
    )
}

/**
 * The continue (add to cart) button: enabled once the selections can be added, with a spinner
 * while the cart call runs.
 */
@Composable
fun addToCartButton(
    uiState: ProductDetailsUiState,
    onContinueButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LoadingButton(
        isLoading = uiState.isCartLoading,
        label = uiState.productDetailViewContent?.continueButtonLabel.orEmpty(),
        onContinueButtonClicked = onContinueButtonClicked,
        isEnabled = uiState.isContinueButtonEnabled,
        modifier = modifier
    )
}

/*
 * Shows a modal bottom sheet listing the promotions for one product family, but only while the
 * caller's isSheetOpen flag is true. PromotionBottomSheet builds the sheet with its own fully
 * expanded state and a keyboard-accessible drag handle, and uses PromotionBottomSheetContent as
 * its body. PromotionBottomSheetContent applies the magenta theme and a full-size column, then
 * passes every value and callback on to PromotionListScreen. The caller's onDismissRequest is
 * handed to both the drag handle and the list.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions
import com.valsaro.feature.commerce.presentationmodule.accessories.KeyboardAccessibleBottomSheetDragHandle
import kotlinx.coroutines.CoroutineScope

/**
 * Top padding is applied to the sheet itself, while the caller's modifier goes to the content
 * column rather than to the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionBottomSheet(
    interactionSource: MutableInteractionSource,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    promotionTileValue: String?,
    familyName: String,
    urlEncodeFamilyName: String,
    thumbnail: String?,
    content: ProductListAemContent?,
    productPromotionList: List<Promotions>?,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    navigateToProductDetail: (skuId: String, familyName: String) -> Unit,
    onOpenPromotionDetailBottomSheetAnalyticsEvent: (promotionName: String) -> Unit,
    onDismissRequest: () -> Unit,
) {
        // The sheet state is remembered inside this branch, so setting isSheetOpen to false drops
        // it from composition, and the next opening starts from a fresh state.
        if (isSheetOpen) {
            // True makes the sheet skip the half-height stop and open straight to full height.
            val skipPartialExpanded = true
            // The dismiss lambda below is remembered per onDismissRequest instance, so the sheet
            // gets the same lambda across recompositions until the caller passes a new callback.
            val sheetStateAccessory = rememberModalBottomSheetState(
                skipPartiallyExpanded = skipPartialExpanded
            )
            // The drag handle receives sheetStateAccessory, so actions from the handle act on
            // the same state this sheet displays, and onDismissRequest, so that it closes the
            // open sheet rather than partially expanding it, which skipPartiallyExpanded forbids.
            ModalBottomSheet(
                onDismissRequest = remember(onDismissRequest) { { onDismissRequest() } },
                modifier = Modifier.padding(top = TMOTheme.spacing.size20),
                sheetState = sheetStateAccessory,
                dragHandle = {
                    KeyboardAccessibleBottomSheetDragHandle(
                        interactionSource,
                        isFocused,
                        scope,
                        sheetStateAccessory,
                        promotionTileValue ?: "",
                        onDismissRequest
                    )
                }, content = {
                    PromotionBottomSheetContent(
                        familyName,
                        urlEncodeFamilyName,
                        thumbnail,
                        promotionTileValue,
                        content,
                        productPromotionList,
                        modifier,
                        navigateToProductDetail,
                        onDismissRequest,
                        onOpenPromotionDetailBottomSheetAnalyticsEvent
                    )
                })
        }
}

/**
 * Lays the promotion list out in a top-aligned, horizontally centered column that fills the sheet,
 * and applies the caller's modifier to that column.
 */
@Composable
fun PromotionBottomSheetContent(
    familyName: String,
    urlEncodeFamilyName: String,
    thumbnail: String?,
    promotionTileValue: String?,
    productListAemContent: ProductListAemContent?,
    productPromotionList: List<Promotions>?,
    modifier: Modifier = Modifier,
    navigateToProductDetail: (skuId: String, familyName: String) -> Unit,
    onDismissRequest: () -> Unit,
    onOpenPromotionDetailBottomSheetAnalyticsEvent: (promotionName: String) -> Unit
) {

    // Inside this wrapper the list reads its theme values from TMOThemeMagenta instead of the
    // surrounding theme.
    TMOThemeMagenta {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arguments are positional, so their order must match PromotionListScreen's
                // parameters, and navigateToProductDetail is called with a SKU id and a family
                // name.
                PromotionListScreen(familyName,urlEncodeFamilyName,thumbnail,promotionTileValue,
                    productListAemContent, productPromotionList, navigateToProductDetail,
                    onDismissRequest, onOpenPromotionDetailBottomSheetAnalyticsEvent )
            }

    }
}

/*
 * Renders one promotion as a tappable card in a product list and opens a detail bottom sheet for
 * it. A saveable boolean flag is the single source of truth for whether the sheet is shown.
 * Tapping the card sets that flag and reports an analytics label; the chevron icon gets the same
 * state object for its own click handler. While the flag is true, the sheet is composed, and its
 * close or dismiss callbacks clear the flag to remove it again. A focus interaction source created
 * here is handed to the sheet, together with its current focus value.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions

/**
 * Shows a promotion card for one product family and owns the open/closed state of its detail
 * sheet. onDismissRequest is forwarded only when the sheet is dismissed, not when it is closed
 * through onCloseRequest. The analytics callback fires on each card tap with "Promo Details - "
 * followed by promoDisplayName.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionListItem(
    productPromotion: Promotions,
    familyName : String,
    thumbnail: String?,
    content: ProductListAemContent?,
    onDismissRequest: () -> Unit,
    onOpenPromotionDetailBottomSheetAnalyticsEvent: (label: String) -> Unit
) {

    // rememberSaveable keeps the open flag across configuration changes and process recreation, so
    // an open sheet reappears after rotation. The MutableState object itself is kept so it can be
    // passed to the icon's click handler.
    val promotionDetailsBottomSheetState: MutableState<Boolean> = rememberSaveable(
        init = PromotionListItemPromotionListItemPromotionDetailsBottomSheetClosure2
    )
    var promotionDetailsBottomSheet by promotionDetailsBottomSheetState
    val coroutineScope = rememberCoroutineScope()
    val source = remember { MutableInteractionSource() }
    // Reads the source's focus state, not a press state. It recomposes whenever focus on that
    // source changes, and the value is passed to the sheet as isFocused.
    val pressed = source.collectIsFocusedAsState().value
    val card = CardDefaults.cardColors(
        containerColor = TMOTheme.colors.brand.grayscale200
    )

    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = TMOTheme.elevation.xl
    )

    val cardShape = RoundedCornerShape(TMOTheme.spacing.size8)
    Card(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(
                top = TMOTheme.spacing.size16,
                bottom = TMOTheme.spacing.size16,
            )
            .clickable(
                onClick = {
                    promotionDetailsBottomSheet = true
                    onOpenPromotionDetailBottomSheetAnalyticsEvent( "Promo Details - ${productPromotion.promoDisplayName}")
                },
            )
            .shadow(
                elevation = TMOTheme.spacing.size8,
                shape = RoundedCornerShape(
                    TMOTheme.spacing.size4
                )
            )
            .semantics {
                // Gives accessibility services a click label built from the content's clickedLabel
                // followed directly by familyName. action is null, so the card's clickable handler
                // still performs the click.
                onClick(label = content?.clickedLabel + familyName, action = null)
            },
        shape = cardShape,
        colors = card,
        elevation = cardElevation) {
        Row(
            modifier = Modifier
                .padding(TMOTheme.spacing.size16)
                .fillMaxWidth()
                .background(
                    TMOTheme.colors.brand.grayscale200
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With a weight of 0.9 against the icon's 0.1, the title takes most of the row width.
            // Setting both minLines and maxLines to 2 gives every card the same text height
            // whatever the title length.
            Text(
                modifier =
                Modifier
                    .focusable(enabled = true)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.Start)
                    .weight(0.9f),
                text = productPromotion.promoDisplayName.toString(),
                maxLines = 2,
                minLines = 2,
                style = TMOTheme.types.bodyLgStrong
            )
            // minimumInteractiveComponentSize can enlarge the 24dp icon's touch target beyond its
            // drawn size.
            Icon(
                modifier =
                Modifier
                    .size(TMOTheme.spacing.size24)
                    .minimumInteractiveComponentSize()
                    .weight(0.1f)
                    .clickable(
                        onClick = PromotionListItemPromotionListItemClosure3x1x1x1(promotionDetailsBottomSheetState),
                    ),
                painter = rememberTMOIconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
                contentDescription = content?.promotionDetailsLabel,
            )
        }
    }

    // The sheet exists in composition only while the flag is true, so clearing the flag removes it
    // entirely.
    if (promotionDetailsBottomSheet) {

        // Each time the sheet enters composition it gets a fresh state, and skipping the partial
        // state makes it open straight to full height.
        val modalBottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        // Only clears the local flag, unlike onDismissRequest below, which first notifies the
        // caller and then clears it.
        val closePromotionDetailsBottomSheet = {
            promotionDetailsBottomSheet = false
        }
        PromotionDetailsBottomSheet(
            interactionSource = source,
            isFocused = pressed,
            scope = coroutineScope,
            sheetState = modalBottomSheetState,
            thumbnail= thumbnail,
            familyName = familyName,
            productListAemContent = content,
            productPromotion = productPromotion,
            isSheetOpen = promotionDetailsBottomSheet,
            onCloseRequest = closePromotionDetailsBottomSheet,
            onDismissRequest = {
                onDismissRequest()
                promotionDetailsBottomSheet = false
            },
        )
    }
}


/**
 * Preview that sets up the magenta theme around an empty content block.
 */
@Preview(showBackground = true)
@Composable
fun PromotionListItemPreview() {
    TMOThemeMagenta {
    }

}

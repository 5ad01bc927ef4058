/*
 * Shows a promotion's details in a modal bottom sheet that opens fully expanded.
 * PromotionDetailsBottomSheet decides whether the sheet exists and wires up its
 * keyboard-accessible drag handle. PromotionDetailsBottomSheetContent lays out a fixed header from
 * PromotionDetailHeader above a scrollable HTML long description. All labels come from the
 * nullable AEM content object and fall back to empty strings or null descriptions. Dismissing
 * (swipe, scrim, back chevron) and closing (close icon) are reported through separate callbacks,
 * so the caller decides what each does, including setting isSheetOpen to false.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions
import com.valsaro.feature.commerce.presentationmodule.accessories.KeyboardAccessibleBottomSheetDragHandle
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncTmoImage
import com.valsaro.feature.commerce.presentationmodule.components.HtmlText

import kotlinx.coroutines.CoroutineScope

/**
 * Composes the sheet only while isSheetOpen is true; the caller must flip that flag from the
 * callbacks, because nothing here closes the sheet itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionDetailsBottomSheet(
    interactionSource: MutableInteractionSource,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    thumbnail: String?,
    familyName: String?,
    productListAemContent: ProductListAemContent?,
    productPromotion: Promotions,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onCloseRequest: () -> Unit,
) {

    if (isSheetOpen) {
        // Remembered inside the if, so the state is dropped whenever the sheet leaves composition
        // and each reopening starts fresh; skipPartiallyExpanded makes the sheet go straight to
        // full height with no half-way stop.
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // The drag handle receives this same state, so keyboard actions on it move this sheet, and
        // it reports dismissal through the same onDismissRequest as a swipe or scrim tap; its
        // content description is the promotion-details label, or empty when AEM content is null.
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            sheetState = state,
            dragHandle = {
                KeyboardAccessibleBottomSheetDragHandle(
                    interactionSource = interactionSource,
                    isFocused = isFocused,
                    scope = scope,
                    sheetState = state,
                    sheetContentDescription = productListAemContent?.promotionDetailsLabel ?: "",
                    onDismissRequest = onDismissRequest
                )

            },
        ) {


            // The caller's modifier is applied only to the content's outer column, not to the
            // sheet itself.
            PromotionDetailsBottomSheetContent(
                thumbnail = thumbnail,
                familyName = familyName,
                productListAemContent = productListAemContent,
                productPromotionList = productPromotion,
                modifier = modifier,
                onDismissRequest = onDismissRequest,
                onCloseRequest = onCloseRequest
            )

        }
    }
}

@Composable
fun PromotionDetailsBottomSheetContent(
    thumbnail: String?,
    familyName: String?,
    productListAemContent: ProductListAemContent?,
    productPromotionList: Promotions,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onCloseRequest: () -> Unit,
) {
    TMOThemeMagenta {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier.fillMaxSize(),
        ) {
            // The header is placed before the scrolling column and outside it, so the title bar
            // and promo summary stay fixed while only the long description scrolls.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize(),
            ) {

                PromotionDetailHeader(
                    thumbnail = thumbnail,
                    familyName = familyName,
                    productListAemContent = productListAemContent,
                    productPromotion = productPromotionList,
                    onDismissRequest = onDismissRequest,
                    onCloseRequest = onCloseRequest,
                )
                // Modifier order matters here: the 24 dp side padding is applied before
                // verticalScroll, so the scrolling area itself is inset rather than scrolling
                // under the padding.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(start = TMOTheme.spacing.size24, end = TMOTheme.spacing.size24)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                ) {
                    // When promoLongDescription is null nothing is rendered and the scroll area
                    // stays empty; focusable lets keyboard and accessibility focus land on the
                    // description text.
                    productPromotionList.promoLongDescription?.let {
                        HtmlText(
                            text = it,
                            modifier = Modifier
                                .focusable()
                                .fillMaxWidth(),
                            textSize = MaterialTheme.typography.bodyMedium.fontSize,
                            color = TMOTheme.colors.brand.grayscale900,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Emits two rows with no wrapping container, so they stack in the caller's Column: first a bar
 * with back chevron, centred title and close icon, then a grey band with the thumbnail and promo
 * name.
 */
@Composable
fun PromotionDetailHeader(
    thumbnail: String?,
    familyName: String?,
    productListAemContent: ProductListAemContent?,
    productPromotion: Promotions,
    onDismissRequest: () -> Unit,
    onCloseRequest: () -> Unit,
) {
    // spacedBy with 0 dp and Alignment.End packs the three children against the end with no gap
    // between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The back chevron reports dismissal, the same path as swiping the sheet away, while the
        // close icon uses the separate onCloseRequest.
        IconButton(
            onClick = { onDismissRequest() },
        ) {
            // The description replaces only the first "%@" in backPromotionLabel with the family
            // name; for example, "Back to %@" with family "Alpha" becomes "Back to Alpha".
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CHEVRON_LEFT),
                contentDescription = productListAemContent?.backPromotionLabel?.replaceFirst(
                    "%@",
                    familyName.toString(),
                ).toString(),
                modifier = Modifier
                    .size(TMOTheme.spacing.size24)
                    .minimumInteractiveComponentSize()
                    .weight(0.1f),
            )
        }
        // The weighted title takes the width left after the buttons, and wrapContentWidth centres
        // the text inside that space; it is focusable so keyboard users can reach the heading.
        Text(
            text = productListAemContent?.promotionDetailsLabel ?: "",
            style = TMOTheme.types.bodyXxlStrong,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .focusable()
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .weight(0.9f)
                .semantics {
                },
        )
        IconButton(
            onClick = { onCloseRequest() },
        ) {
            // The close glyph is 20 dp against the chevron's 24 dp, and
            // minimumInteractiveComponentSize still keeps both touch targets at the Material
            // minimum.
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = productListAemContent?.closeDetailLabel,
                modifier = Modifier
                    .size(TMOTheme.spacing.size20)
                    .minimumInteractiveComponentSize()
                    .weight(0.1f),
            )
        }
    }
    // Padding comes before background, so the 24 dp above and below stays outside the grey band
    // instead of being filled with grey.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size24)
            .background(TMOTheme.colors.brand.grayscale200),
    ) {
        // The 24 dp start inset is on this inner row, so the grey band still reaches its left edge
        // while the image and text are indented.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = TMOTheme.spacing.size24),
        ) {
            // Image
            CommerceAsyncTmoImage(
                modifier = Modifier
                    .height(120.dp)
                    .width(80.dp)
                    .align(Alignment.CenterVertically)
                    .padding(end = TMOTheme.spacing.size8),
                imageUrl = thumbnail,
                contentDescription = productPromotion.promoDisplayName,
                fallBackImageUrl = productListAemContent?.fallbackImageUrl,
            )
            // Text section
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    TMOTheme.spacing.size4,
                    Alignment.CenterVertically,
                ),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(end = TMOTheme.spacing.size24),
            ) {
                // Setting minLines and maxLines to 2 fixes the name at two lines of height: a
                // short name still reserves two lines, and a longer one is cut off after the
                // second.
                Text(
                    text = productPromotion.promoDisplayName ?: "",
                    style = TMOTheme.types.headlineXsStrong,
                    maxLines = 2,
                    minLines = 2,
                    modifier = Modifier
                        .focusable()
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.Start),
                )
            }
        }
    }
}

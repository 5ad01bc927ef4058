/*
 * Shows promotion terms from landing content in a modal bottom sheet, but only while the caller
 * passes isSheetOpen as true. HeroPromotionBottomSheet wraps ModalBottomSheet with a
 * keyboard-accessible drag handle and hands the body to HeroPromotionBottomSheetContent. That body
 * has three parts: a title row with a close button, a shaded band with the promotion header, and a
 * scrollable terms description. The sheet's own dismiss, the drag handle and the close button all
 * call the same onDismissRequest. Nothing here sets isSheetOpen to false, so the caller must do
 * that for the sheet to actually close.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent
import com.valsaro.feature.commerce.presentationmodule.accessories.KeyboardAccessibleBottomSheetDragHandle
import kotlinx.coroutines.CoroutineScope

/**
 * Note that modifier is not applied to the sheet itself. It is passed through to the outer column
 * of the content.
 */
@Composable
fun HeroPromotionBottomSheet(
    interactionSource: MutableInteractionSource,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    content: LandingAemContent?,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // When isSheetOpen is false, nothing is composed. Leaving composition discards
    // customSheetState, so each reopening starts from a new sheet state.
    if (isSheetOpen) {
        // The sheet and its drag handle share this locally remembered state, so keyboard actions
        // on the handle move the visible sheet. skipPartiallyExpanded = true means the sheet opens
        // straight to full height with no half-open stop, so the handle closes an open sheet
        // through onDismissRequest rather than partially expanding it.
        val customSheetState =
            rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The drag handle's description comes from the terms header. If content, heroPromotion or
        // that header is null, the Elvis fallback is used instead.
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            sheetState = customSheetState,
            dragHandle = {
                KeyboardAccessibleBottomSheetDragHandle(
                    interactionSource = interactionSource,
                    isFocused = isFocused,
                    scope = scope,
                    sheetState = customSheetState,
                    sheetContentDescription = content?.heroPromotion?.heroPromotionTermsHeader ?: "",
                    onDismissRequest = onDismissRequest,
                )
            },
            content = {
                HeroPromotionBottomSheetContent(content, modifier, onDismissRequest)
            }
        )
    }
}


/**
 * Each text is shown only when its field is non-null. With null content, the sheet shows just the
 * close button, an empty shaded band and an empty scroll area.
 */
@Composable
fun HeroPromotionBottomSheetContent(
    content: LandingAemContent?,
    modifier: Modifier,
    onDismissRequest: () -> Unit
) {
    TMOThemeMagenta {
        Column(
            modifier
                .padding(top = TMOTheme.spacing.size4)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // spacedBy(0.dp, Alignment.End) packs the children against the right edge with no gap
            // between them. So when the title is missing, the close button still sits at the far
            // right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is the only weighted child in this row. It therefore takes all the
                // width left after the IconButton is measured, so 0.9f behaves like any other
                // positive weight here. wrapContentWidth then centers the text inside that space,
                // and heading() lets screen readers jump to it by heading.
                content?.heroPromotion?.heroPromotionTermsHeader?.let { header ->
                    Text(
                        text = header,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth()
                            .weight(0.9f)
                            .semantics(mergeDescendants = false, properties = {
                                heading()
                            }),
                        textAlign = TextAlign.Center,
                        style = TMOTheme.types.bodyXxlStrong
                    )
                }
                // The button's content comes from the function named
                // HeroPromotionBottomSheetHeroPromotionBottomSheetContentClosure1x1x1x2. It is
                // called with the Row scope and content, and its result is invoked immediately.
                IconButton(onClick = onDismissRequest, content = {
                    HeroPromotionBottomSheetHeroPromotionBottomSheetContentClosure1x1x1x2(this@Row, content)()
                })
            }
            // Padding comes before background in this chain. That way the top and bottom spacing
            // stays uncolored, and only the band itself gets the grayscale200 fill.
            Row(
                modifier = Modifier
                    .padding(top = TMOTheme.spacing.size8, bottom = TMOTheme.spacing.size20)
                    .background(TMOTheme.colors.brand.grayscale200),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This inner padding keeps the header text inset from all four edges of the gray
                // band.
                Row(
                    modifier = Modifier.padding(
                        start = TMOTheme.spacing.size20,
                        top = TMOTheme.spacing.size24,
                        bottom = TMOTheme.spacing.size24,
                        end = TMOTheme.spacing.size20
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content?.heroPromotion?.heroPromotionHeader?.let { header ->
                        Text(
                            text = header,
                            modifier = Modifier.fillMaxWidth(),
                            color = TMOTheme.colors.brand.grayscale900,
                            style = TMOTheme.types.headlineSmStrong
                        )
                    }
                }
            }
            // Only this column scrolls. The title row and the gray band sit outside it, so they
            // stay in place while long terms scroll in the remaining height.
            Column(
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size20, end = TMOTheme.spacing.size20)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Justified alignment stretches the inner lines of the terms text to the full
                // width. wrapContentWidth(Alignment.Start) keeps any narrower text anchored at the
                // start.
                content?.heroPromotion?.heroPromotionTermsDescr?.let { descr ->
                    Text(
                        text = descr,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.Start),
                        color = TMOTheme.colors.brand.grayscale900,
                        textAlign = TextAlign.Justify,
                        style = TMOTheme.types.bodySmNormal,
                    )
                }
            }
        }
    }
}

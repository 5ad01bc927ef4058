/*
 * Renders the broadband facts bottom sheet of the plan screen. viewBroadbandBottomSheetContent
 * wraps a scrollable column and, only when the plan data holds broadband fact items, passes the
 * same state to loadBottomSheetContent, which draws one bordered card per item. Each card's body
 * is built by ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1 from the item, its price
 * count, the state and the current Android context, then applied to the card's column scope. The
 * preview composables draw a fixed sample header under the magenta theme.
 */
package com.valsaro.giffen.ui.switching.plan

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.giffen.core.aem.model.PlanData

/**
 * Entry point for the sheet: when broadbandFactsModelList or its items is null or empty, only an
 * empty padded column is emitted.
 */
@Composable
fun viewBroadbandBottomSheetContent(
    viewBroadbandState: PlanViewModel.PlanDataState
) {
    // Scrolling sits on the outer column, so several stacked cards scroll as one list inside the
    // sheet.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(top = 25.dp)
    ) {
        // Items are read here only for the emptiness check; loadBottomSheetContent reads them
        // again from the same state.
        val items = viewBroadbandState.planData.broadbandFactsModelList?.items
        // Only show the facts cards when there is at least one item
        if (!items.isNullOrEmpty()) {
            loadBottomSheetContent(viewBroadbandState)
        }
    }
}

/**
 * Emits one card per broadband item in list order. For example, three items give three full-width
 * cards, each padded 16 at start, end and bottom.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun loadBottomSheetContent(
    viewBroadbandState: PlanViewModel.PlanDataState
) {
    // LocalContext.current can only be read during composition, so it is captured here and handed
    // to each card body.
    val localContext = LocalContext.current
    // planPriceCount is planPrice's count(), or 0 when planPrice is null.
    viewBroadbandState.planData.broadbandFactsModelList?.items?.forEach { itemContent ->
        val planPriceCount: Int = itemContent.planPrice?.count() ?: 0
        // The live cards always pass false here, whereas the preview passes isSystemInDarkTheme().
        TMOThemeMagenta(false) {
            Card(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16,
                        bottom = TMOTheme.spacing.size16
                    )
                    .fillMaxWidth()
                    .fillMaxHeight(),
                shape = RoundedCornerShape(TMOTheme.spacing.size4),
                colors = CardDefaults.cardColors(TMOTheme.colors.brand.grayscale100),
                elevation = CardDefaults.cardElevation(TMOTheme.spacing.size12),
                border = BorderStroke(2.dp, TMOTheme.colors.brand.grayscale900)
            ) {
                // The body object is invoked with this, the Card's column scope, so its content is
                // laid out inside the card.
                ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1(itemContent, planPriceCount, viewBroadbandState, localContext)(this)
            }
        }
    }
}

/**
 * Preview entry point that wraps the sample header in the magenta theme, following the system
 * dark-mode setting.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun loadBottomSheetContentPreview(
    viewBroadbandState: PlanData
) {
    TMOThemeMagenta(isSystemInDarkTheme()) { broadbandBottomSheetHeaderPreview()
    }
}

/**
 * Sample of the header of one broadband facts card (label header, consumer disclosure and the
 * divider under them), drawn with fixed texts for the preview.
 */
@Composable
fun broadbandBottomSheetHeaderPreview() {
    // The fill is MaterialTheme's background color rather than the grayscale100 used by the live
    // cards, so it follows the active color scheme.
    Card(
        modifier = Modifier
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size16,
                bottom = TMOTheme.spacing.size16
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(TMOTheme.spacing.size4),
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(TMOTheme.spacing.size12),
        border = BorderStroke(2.dp, TMOTheme.colors.brand.grayscale900)
    ) {
        // Vertical rhythm of the header: headline at top 16, disclosure at top 4, divider at top
        // 12, all inset 16 at the sides.
        Text(
            "Broadband Facts",
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16
                )
                .fillMaxWidth(),
            style = TMOTheme.types.headlineXsExtraStrong, textAlign = TextAlign.Start
        )
        Text(
            "Mobile Broadband Consumer Disclosure",
            modifier = Modifier.padding(
                start = TMOTheme.spacing.size16,
                top = TMOTheme.spacing.size4,
                end = TMOTheme.spacing.size16
            ),
            style = TMOTheme.types.bodyXsRegular, textAlign = TextAlign.Start
        )
        TMODivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size12,
                    end = TMOTheme.spacing.size16
                ),
            style = TMODividerStyle.DEFAULT
        )
    }
}

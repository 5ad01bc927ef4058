/*
 * Shows a horizontal pager with a row of page indicators under it. TmoHorizontalPager stacks the
 * pager and HorizontalPagerIndicator in a column and gives both the same PagerState. The indicator
 * reads that state's page and swipe fraction to slide an active marker over the inactive dots.
 * Tapping a dot scrolls the pager to that page. The overload with a single vertical padding passes
 * it to the two-padding overload.
 */
package com.valsaro.giffen.ui.appcomponent.redesign

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

import kotlinx.coroutines.launch

@Composable
fun HorizontalPagerIndicator(
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = TMOTheme.colors.brand.grayscale1000,
    inactiveColor: Color = TMOTheme.colors.brand.grayscale400,
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = 16.dp,
    indicatorShape: Shape = RectangleShape
) {
    // scrollToPage is a suspend function, so taps need a scope tied to this composition to launch
    // it in.
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Converted to whole pixels because the offset lambda below must return an IntOffset.
    val indicatorWidthPx = with(density) { indicatorWidth.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }

    // The active marker is drawn over the row, and both start at the same left edge, so a marker
    // at x = 0 sits exactly on the first dot.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every dot shares this modifier, with inactiveColor as its background. Only the click
            // handler differs per dot.
            val indicatorModifier = Modifier
                .semantics { }
                .size(width = indicatorWidth, height = indicatorHeight)
                .background(color = inactiveColor, shape = indicatorShape)

            // Each iteration index is also the page number that its dot scrolls to.
            repeat(pageCount) { iteration ->
                Box(
                    modifier = indicatorModifier.clickable {
                        coroutineScope.launch {
                            // Jumps to the page at once, with no animation.
                            pagerState.scrollToPage(iteration)
                        }
                    }
                )
            }
        }

        // The lambda form of offset reads pager state while the layout is placed, so the marker
        // follows a swipe.
        Box(
            modifier = Modifier
                .semantics { }
                .offset {
                    val pageOffset = pagerState.currentPage +
                        pagerState.currentPageOffsetFraction

                    // Keeps the marker within the row when the offset goes past either end. With
                    // pageCount 0 the upper bound is raised to 0, so the marker stays at x = 0.
                    val clampedOffset = pageOffset.coerceIn(
                        minimumValue = 0f,
                        maximumValue = (pageCount - 1).coerceAtLeast(0).toFloat()
                    )

                    // Each page moves the marker by one dot plus one gap. With 8dp dots and 16dp
                    // spacing at density 1 that is 24 px, so page 2 at fraction 0.5 gives 2.5 × 24
                    // = 60 px. toInt drops any fraction of a pixel.
                    IntOffset(
                        x = ((spacingPx + indicatorWidthPx) * clampedOffset).toInt(),
                        y = 0
                    )
                }
                .size(width = indicatorWidth, height = indicatorHeight)
                .background(
                    color = activeColor,
                    shape = indicatorShape
                )
        )
    }
}

@Composable
fun TmoHorizontalPager(
    modifier: Modifier,
    count: Int,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pagerState: PagerState,
    pagerIndicatorVerticalPadding: Dp = TMOTheme.spacing.size8,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit
) {
    // The same vertical padding is used for both the bottom and the top of the indicator.
    return TmoHorizontalPager(
        modifier,
        contentPadding,
        pagerState,
        pagerIndicatorVerticalPadding,
        pagerIndicatorVerticalPadding,
        pagerContent
    )
}

@Composable
fun TmoHorizontalPager(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pagerState: PagerState,
    pagerIndicatorBottomPadding: Dp = TMOTheme.spacing.size8,
    pagerIndicatorTopPadding: Dp = TMOTheme.spacing.size8,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // pagerContent is called with each page index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            pageSpacing = TMOTheme.spacing.size8,
            pageContent = pagerContent
        )

        // The number of dots is taken from pagerState.pageCount, so it always matches the pager's
        // own page count.
        HorizontalPagerIndicator(
            pageCount = pagerState.pageCount,
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = pagerIndicatorTopPadding,
                    bottom = pagerIndicatorBottomPadding
                )
        )
    }
}

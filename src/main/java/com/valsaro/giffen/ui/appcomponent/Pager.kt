/*
 * Draws a horizontal pager with a row of page-indicator dots under it. TmoHorizontalPager stacks
 * an accompanist HorizontalPager above HorizontalPagerIndicator in a Column and gives both the
 * same PagerState, so the indicator follows the pager's current page and scroll offset. The
 * indicator draws one inactive dot per page and lays a single active dot over them whose x offset
 * tracks the scroll position, so it slides between dots during a swipe.
 */
package com.valsaro.giffen.ui.appcomponent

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.valsaro.giffen.ui.theme.color_base_gray_600
import com.valsaro.giffen.ui.theme.color_text_icon_disable
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import kotlinx.coroutines.launch

/**
 * Draws the page dots for pagerState; indicatorHeight and spacing default to indicatorWidth, so by
 * default the dots are square and one dot-width apart.
 */
@ExperimentalPagerApi
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = color_base_gray_600,
    inactiveColor: Color = color_text_icon_disable,
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    // Built once and shared by every inactive dot; each dot appends its own clickable to it.
    val indicatorModifier = Modifier
        .semantics(properties = PagerHorizontalPagerIndicatorIndicatorModifierClosure1x1x1)
        .size(width = indicatorWidth, height = indicatorHeight)
        .background(color = inactiveColor, shape = indicatorShape)

    // Tap handlers launch coroutines in this composition-bound scope, so the coroutines are
    // cancelled when the indicator leaves the composition.
    val scope = rememberCoroutineScope()

    val density = LocalDensity.current

    // Converted to whole pixels once here, because the offset lambda below places the active dot
    // in integer pixels.
    val indicatorWidthPx = with(density) { indicatorWidth.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }

    // Later children of a Box are drawn over earlier ones, so the active dot covers the inactive
    // row; CenterStart lines up its zero offset with the first dot.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one dot per page, so a pageCount of 0 draws none.
            repeat(pagerState.pageCount) {
                Box(
                    modifier = indicatorModifier.clickable {
                        // Passes the pager state and this dot's index to the closure, run as a
                        // coroutine in scope.
                        scope.launch(block = PagerHorizontalPagerIndicatorClosure1x1x1x1x1(pagerState, it))
                    }
                )
            }
        }

        // Active indicator slides over the inactive ones following the scroll position
        Box(
            modifier = Modifier
                .semantics(properties = PagerHorizontalPagerIndicatorClosure1x2)
                .offset {
                    // Clamped to the valid page range; when pageCount is 0, coerceAtLeast raises
                    // the upper bound from -1 to 0, so coerceIn never gets a maximum below its
                    // minimum.
                    val scrollPosition = (pagerState.currentPage.toFloat()
                            + pagerState.currentPageOffset)
                        .coerceIn(0f, (pagerState.pageCount - 1).coerceAtLeast(0).toFloat())
                    // One step is a dot plus a gap. For example, with 16px dots and 16px spacing,
                    // page 1 at offset 0.5 gives 32 × 1.5 = 48px.
                    val indicatorPositionX = (indicatorWidthPx + spacingPx) * scrollPosition
                    // toInt truncates the fraction, so the dot moves in whole-pixel steps.
                    IntOffset(indicatorPositionX.toInt(), 0)
                }
                .size(width = indicatorWidth, height = indicatorHeight)
                .background(color = activeColor, shape = indicatorShape)
        )
    }
}

@Deprecated("Use redesign.TmoHorizontalPager instead")
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TmoHorizontalPager(
    modifier: Modifier,
    count: Int,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pagerState: PagerState,
    pagerIndicatorVerticalPadding: Dp = tmoSpaceB5,
    pageSpacing: Dp = tmoSpaceB2,
    pagerContent: @Composable() (PagerScope.(page: Int) -> Unit),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shares pagerState with the indicator below, which is how the dots follow this pager.
        HorizontalPager(
            count = count,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            itemSpacing = pageSpacing,
            contentPadding = contentPadding,
            content = pagerContent
        )

        HorizontalPagerIndicator(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = pagerIndicatorVerticalPadding, bottom = pagerIndicatorVerticalPadding),
            pagerState = pagerState,
        )
    }
}

/*
 * Drives a horizontal promotion carousel from one remembered index. The buttons change the index,
 * and an effect keyed on it animates the shared list state to that item. The list state's scroll
 * limits flow back to the buttons as edge flags.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.promo.tiles

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.ShopPromotion

import kotlinx.coroutines.launch

@Composable
fun PromoCarouselView(
    promotion: ShopPromotion,
    scrollIndex: Int,
    onNavigateToCta: (String, String, Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Seeded once from scrollIndex, so later values of that parameter are ignored. The first
    // effect run scrolls to this starting item.
    var promoCarouselIndex by remember { mutableStateOf(scrollIndex) }
    val lazyListState = rememberLazyListState()
    // These are true when the list cannot move further that way.
    val showNext = !lazyListState.canScrollForward
    val showPrevious = !lazyListState.canScrollBackward

    PromoHorizontalCarouselButtonView(promotion,
        onPrevious = {
            promoCarouselIndex = (promoCarouselIndex - 1).coerceAtLeast(0)
        },
        onNext = {
            promoCarouselIndex++
        },
        isAtBottom = showNext,
        isAtStart = showPrevious
    )

    PromoHorizontalCarousalView(
        promotion,
        lazyListState,
        { url, title, position -> onNavigateToCta(url.orEmpty(), title.orEmpty(), position) }
    )

    // Scroll the carousel to the selected item whenever the index changes
    LaunchedEffect(promoCarouselIndex) {
        // The animation runs in the composable's remembered scope rather than the effect's own.
        coroutineScope.launch {
            lazyListState.animateScrollToItem(promoCarouselIndex)
        }
    }
}

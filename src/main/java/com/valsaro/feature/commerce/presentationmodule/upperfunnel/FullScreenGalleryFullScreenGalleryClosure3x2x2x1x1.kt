/*
 * Passes the page index that pagerState holds at the moment of each call to
 * onReturnFromFullScreen, as a no-argument callback.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.pager.PagerState

internal class FullScreenGalleryFullScreenGalleryClosure3x2x2x1x1(
    private val onReturnFromFullScreen: (Int) -> Unit,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        onReturnFromFullScreen(pagerState.currentPage)
    }
}

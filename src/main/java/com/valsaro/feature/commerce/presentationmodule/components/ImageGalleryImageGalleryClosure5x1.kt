/*
 * Suspends until the pager jumps, without animation, to the page fixed at construction. The
 * coroutine scope argument is not used.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class ImageGalleryImageGalleryClosure5x1(
    private val pagerState: PagerState,
    private val pageInView: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(pageInView)
    }
}

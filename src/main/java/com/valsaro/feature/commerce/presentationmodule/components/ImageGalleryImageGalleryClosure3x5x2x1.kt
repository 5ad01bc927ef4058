/*
 * Reacts to zoom changes by passing the zoom flag to setSwipeEnabled with the swipe state, then
 * reporting isSwipeEnabled read back from that state to onZoomChanged.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.MutableState

internal class ImageGalleryImageGalleryClosure3x5x2x1(
    private val onZoomChanged: (Boolean) -> Unit,
    private val swipeEnabledState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isZoomed: Boolean) {
        setSwipeEnabled(swipeEnabledState, isZoomed)
        // The read happens after the write, so the callback sees the stored value.
        onZoomChanged(isSwipeEnabled(swipeEnabledState))
    }
}

/*
 * Each call passes the shared flag state and true to setFullScreenGallery, so repeated calls pass
 * the same value.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.MutableState

internal class ImageGalleryImageGalleryClosure3x3x1(
    private val isFullScreenGallery: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFullScreenGallery(isFullScreenGallery, true)
    }
}

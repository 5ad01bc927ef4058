/*
 * Records each new image loading state in the shared state. For error states, it also forwards the
 * underlying painter error to an optional handler.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

internal class ImageGalleryImageGalleryClosure3x5x1x1(
    private val imageLoadingState: MutableState<ImageLoadingState>,
    private val onImageError: ((AsyncImagePainter.State.Error) -> Unit)?
) : (ImageLoadingState) -> Unit {
    override fun invoke(loadState: ImageLoadingState) {
        imageLoadingState.value = loadState
        // With a null handler, an error only updates the stored state.
        if (loadState is ImageLoadingState.Error) {
            onImageError?.invoke(loadState.error)
        }
    }
}

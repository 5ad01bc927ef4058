/*
 * Discards every image loading state passed in, so invoking it does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ImageGalleryZoomableImageClosure : (ImageLoadingState) -> Unit {
    override fun invoke(it: ImageLoadingState) {
    }
}

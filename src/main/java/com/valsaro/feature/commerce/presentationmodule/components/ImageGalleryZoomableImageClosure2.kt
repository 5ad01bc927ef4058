/*
 * Takes a Boolean and ignores it, so calling it has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ImageGalleryZoomableImageClosure2 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}

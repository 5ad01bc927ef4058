/*
 * Takes a Boolean and discards it, so calling it does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ImageGalleryImageGalleryClosure : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}

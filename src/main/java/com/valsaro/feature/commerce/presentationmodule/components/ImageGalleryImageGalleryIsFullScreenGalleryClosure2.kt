/*
 * Each call returns a new, separate observable Boolean state that starts as false, so earlier
 * instances are not shared or changed.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ImageGalleryImageGalleryIsFullScreenGalleryClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

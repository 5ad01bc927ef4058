package com.valsaro.core.designsystem.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.valsaro.core.designsystem.ExperimentalTMOApi

/**
 * get a [Painter] which can be a vector painter, a [BitmapPainter] or the media's own [Painter]
 */
@ExperimentalTMOApi
@Composable
fun TMOMedia.getPainter() = when (media) {
    is ImageVector -> rememberVectorPainter(media as ImageVector)
    is ImageBitmap -> {
        // Only TMOMedia.Image carries a filter quality; other media types get null here and fall
        // back to the BitmapPainter default.
        val currentFilterQuality = (this as? TMOMedia.Image)?.filterQuality
        // The painter is cached per media instance, so it is rebuilt only when media changes.
        remember(media) {
            val imageBitmap = media as ImageBitmap
            currentFilterQuality?.let {
                BitmapPainter(imageBitmap, filterQuality = it)
            } ?: BitmapPainter(imageBitmap)
        }
    }
    is Painter -> media as Painter
    else -> error("TmoMedia type not found")
}

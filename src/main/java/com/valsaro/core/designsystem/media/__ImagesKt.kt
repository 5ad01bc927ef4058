/*
 * Builds the list behind TMOImage.AllImages on first read and keeps it in a file-level variable,
 * so later reads return that same list instance without rebuilding it.
 */
package com.valsaro.core.designsystem.media

import androidx.compose.ui.graphics.vector.ImageVector
import com.valsaro.core.designsystem.ExperimentalTMOApi
import com.valsaro.core.designsystem.media.images.Visa

/** Internal cache of [ImageVector] instances. Backing property for [AllImages]. */
private var allImages: List<ImageVector>? = null

@ExperimentalTMOApi
val TMOImage.AllImages: List<ImageVector>
  get() {
    val cache = allImages
    if (cache != null) return cache
    val list = listOf(
      Visa
    )
    allImages = list

    return list
  }

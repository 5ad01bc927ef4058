/*
 * Darkens a color for button ripples by scaling each RGB channel toward black by a fixed factor.
 */
package com.valsaro.core.designsystem.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun createRippleColor(color: Color): Color {
    val opacity = 0.10f
    // With opacity 0.10 the slope is 0.9, so a channel of 0.5 becomes 0.45.
    val slope = (1f - opacity)
    //Set the new ripple color compositing
    val newRedChannel = (color.red * slope)
    val newGreenChannel = (color.green  * slope)
    val newBlueChannel = (color.blue  * slope)

    // The result is opaque because the input's alpha is not passed on.
    return Color(
        red = newRedChannel.coerceIn(0f, 255f),
        green = newGreenChannel.coerceIn(0f, 255f),
        blue = newBlueChannel.coerceIn(0f, 255f)
    )
}

/*
 * Turns a TMOIcon into a Compose Painter. A non-zero drawableRes takes priority and is loaded as a
 * resource painter; otherwise the icon's imageVector is wrapped in a remembered vector painter.
 */
package com.valsaro.core.designsystem.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

/**
 * Creates a remembered [Painter] from the [TMOIcon].
 *
 * @see [TMOIcon.drawableRes]
 * @see [TMOIcon.imageVector]
 */
@Composable
fun rememberTMOIconPainter(
  icon: TMOIcon
): Painter =
  if (icon.drawableRes != 0) {
    painterResource(id = icon.drawableRes)
  } else {
    rememberVectorPainter(image = icon.imageVector)
  }

@Deprecated(
  message = "Deprecating due to new icon set. Use rememberTMOIconPainter instead.",
  level = DeprecationLevel.ERROR
)
/**
 * DeprecationLevel.ERROR turns every Kotlin call site into a compile error, so callers must move
 * to the painter function.
 */
fun TMOIcon.toImageVector(): ImageVector {
  return imageVector
}

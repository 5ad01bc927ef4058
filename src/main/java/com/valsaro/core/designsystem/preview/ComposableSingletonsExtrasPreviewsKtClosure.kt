/*
 * Previews the theme's border strokes. Brand border scheme properties are found by reflection, and
 * those whose type is Dp-like are dropped. Each remaining property is read from TMOTheme.borders
 * and drawn as the outline of a 50 dp box beside its name.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.border.BrandBorderScheme

internal val ComposableSingletonsExtrasPreviewsKtClosure: @Composable ColumnScope.() -> Unit = {
  val borders = TMOTheme.borders
  // Only the BorderStroke properties are previewed; Dp-typed ones are skipped.
  val borderSchemeProps = remember {
    // The property list is remembered across recompositions, but the filter below sits outside
    // remember and reruns on each recomposition.
    propertiesOf(BrandBorderScheme::class)
  }.filter {
    "Dp" !in it.returnType.toString()
  }
  Column(
    Modifier.fillMaxWidth(),
    Arrangement.Top,
    Alignment.Start
  ) {
    for (prop in borderSchemeProps) {
      // Every kept property must hold a BorderStroke; any other type makes this cast throw
      // ClassCastException.
      val border = prop.get(borders) as BorderStroke
      DemoPreviewRow(prop.name) {
        val boxSize = 50f
        Box(Modifier.size(
          width = boxSize.dp,
          height = boxSize.dp
        ).border(border))
      }
    }
  }
}

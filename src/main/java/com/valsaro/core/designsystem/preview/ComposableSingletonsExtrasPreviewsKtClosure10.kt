/*
 * Previews the theme's spacing scale. Every spacing scheme property except size56 is read from
 * TMOTheme.spacing as a Dp and passed to DemoColoredSquare in a row labelled with its name.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme

internal val ComposableSingletonsExtrasPreviewsKtClosure10: @Composable ColumnScope.() -> Unit = {
  val spacing = TMOTheme.spacing
  val spacingSchemeProps = remember {
    // The filter runs inside remember, so the exclusion happens once rather than on every
    // recomposition.
    propertiesOf(BrandSpacingScheme::class).filterNot {
      it.name == "size56"
    }
  }
  Column(
    Modifier.fillMaxWidth(),
    Arrangement.Top,
    Alignment.Start
  ) {
    repeat(spacingSchemeProps.size) {
      val prop = spacingSchemeProps[it]
      // Every remaining property must hold a Dp, or this cast throws.
      val size = prop.get(spacing) as Dp
      DemoPreviewRow(prop.name) {
        DemoColoredSquare(size)
      }
    }
  }
}

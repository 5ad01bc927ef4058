/*
 * Lays out TMOIcon entries 101 through 120 in a full-width column, adding one DemoPreviewRow,
 * named after the entry, for each entry that has a drawable, and draws it with
 * ExtrasPreviewsColumn3Icon.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon

import kotlin.collections.slice
import kotlin.ranges.IntRange

internal val ExtrasPreviewsColumn3: @Composable ColumnScope.() -> Unit = {
  val icons = TMOIcon.values().slice(IntRange(101, 120))
  Column(modifier = Modifier.fillMaxWidth()) {
    icons.forEach { icon ->
      // Icons without a drawable are left out of the preview.
      if (icon.drawableRes != 0) {
        DemoPreviewRow(icon.name) {
          ExtrasPreviewsColumn3Icon(icon)
        }
      }
    }
  }
}

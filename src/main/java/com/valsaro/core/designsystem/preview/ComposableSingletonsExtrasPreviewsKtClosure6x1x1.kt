/*
 * Supplies the row content for one icon preview row. Each instance holds a single TMOIcon and, on
 * every call, draws that icon at the theme's size32 spacing in the labelPrimary text color,
 * reading theme values from the composer it is given.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.jvm.internal.Lambda

/** Row content of DemoPreviewRow that draws [icon] at 32 size. */
internal class ComposableSingletonsExtrasPreviewsKtClosure6x1x1(
  private val icon: TMOIcon,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
    // When the composer is skipping and the changed bits masked with 81 equal 16, the body is
    // skipped and the earlier icon output is kept.
    if ((changed and 81) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(97990286, changed, -1, "com.valsaro.core.designsystem.preview.ComposableSingletons\$ExtrasPreviewsKt.lambda-14.<anonymous>.<anonymous>.<anonymous> (ExtrasPreviews.kt:373)")
      }
      // The painter comes from rememberTMOIconPainter for the held icon, and the icon name doubles
      // as the content description.
      Icon_ww6aTOc_2(
        rememberTMOIconPainter(icon, composer, 0),
        icon.name,
        size_3ABfNKs(Modifier, TMOTheme.getSpacing(composer, 6).size32_D9Ej5fM),
        TMOTheme.getColors(composer, 6).text.labelPrimary_0d7_KjU,
        composer,
        8,
        0
      )
      // Closes the trace section only if one is in progress, mirroring the guarded start.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}

/*
 * Draws a design-system preview column for twenty TMOIcon entries. It opens a column layout node
 * on the composer and, for each entry with a nonzero drawableRes, emits a DemoPreviewRow named
 * after that entry, whose row content draws the icon. Control runs from the skip check through
 * group and node setup into the entry loop, then closes the groups and the node in reverse order.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.collections.slice
import kotlin.jvm.internal.Lambda

/** Preview column with one row per TMOIcon entry at indices 121..140 that has a drawable. */
internal object ComposableSingletonsExtrasPreviewsKtClosure4 : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    // Skips the body only when the composer is skipping and the changed bits masked with 81 equal
    // 16, keeping the previous output of this group.
    if ((changed and 81) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-104201042, changed, -1, "com.valsaro.core.designsystem.preview.ComposableSingletons\$ExtrasPreviewsKt.lambda-12.<anonymous> (ExtrasPreviews.kt:316)")
      }
      // The range is inclusive, so slice yields 20 entries; TMOIcon needs at least 141 values or
      // slice throws.
      val icons = TMOIcon.values().slice(121..140)
      val modifier = Modifier.fillMaxWidth()
      composer.startReplaceableGroup(-483455358)
      val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      val density = composer.consume(LocalDensity)
      val direction = composer.consume(LocalLayoutDirection)
      val configuration = composer.consume(LocalViewConfiguration)
      val constructor = ComposeUiNode.Constructor
      val function = materializerOf(modifier)
      if (composer.applier !is Applier<*>) {
        invalidApplier()
      }
      composer.startReusableNode()
      // The first composition creates a ComposeUiNode; later compositions reuse the node already
      // at this position.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      // The node must exist before the updater writes the measure policy, density, layout
      // direction and view configuration, and these writes happen with reusing disabled.
      val updater = Updater<ComposeUiNode>(composer)
      updater.set(policy, ComposeUiNode.SetMeasurePolicy)
      updater.set(density, ComposeUiNode.SetDensity)
      updater.set(direction, ComposeUiNode.SetLayoutDirection)
      updater.set(configuration, ComposeUiNode.SetViewConfiguration)
      composer.enableReusing()
      // Applies the fillMaxWidth modifier to the node after its properties are set.
      function.invoke(SkippableUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      composer.startReplaceableGroup(1888515730)
      for (icon in icons) {
        // Every entry opens and closes its own group even when it emits nothing, so starts and
        // ends stay matched across iterations.
        composer.startReplaceableGroup(-429219237)
        // Entries with drawableRes 0 get no row: if 3 of the 20 entries have 0, the column shows
        // 17 rows.
        if (icon.drawableRes != 0) {
          DemoPreviewRow(
            icon.name,
            composableLambda(composer, 1977121232, true, @Composable { _: RowScope, rowComposer: Composer, rowChanged: Int ->
              if ((rowChanged and 81) == 16 && rowComposer.skipping) {
                rowComposer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(1977121232, rowChanged, -1, "com.valsaro.core.designsystem.preview.ComposableSingletons\$ExtrasPreviewsKt.lambda-12.<anonymous>.<anonymous>.<anonymous> (ExtrasPreviews.kt:321)")
                }
                // The row draws the remembered painter with the entry name as content description,
                // the theme's size32 spacing as its size and labelPrimary as its color.
                Icon_ww6aTOc_2(
                  rememberTMOIconPainter(icon, rowComposer, 0),
                  icon.name,
                  size_3ABfNKs(Modifier, TMOTheme.getSpacing(rowComposer, 6).size32_D9Ej5fM),
                  TMOTheme.getColors(rowComposer, 6).text.labelPrimary_0d7_KjU,
                  rowComposer,
                  8,
                  0
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            }),
            composer,
            48
          )
        }
        composer.endReplaceableGroup()
      }
      // Closes in the reverse order of the starts: the loop group, the 2058660585 group, the node,
      // then the -1323940314 and -483455358 groups.
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // Ends the trace section opened at the top, guarded the same way so that start and end stay
      // paired.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}

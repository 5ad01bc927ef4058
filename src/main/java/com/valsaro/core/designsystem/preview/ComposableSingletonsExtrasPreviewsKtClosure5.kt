/*
 * Renders a preview column of twenty more TMOIcon entries. It takes a slice of the enum, builds
 * one column node, and inside it adds a DemoPreviewRow for every entry whose drawableRes is
 * nonzero, with each row's content drawing the entry's icon. The steps run as a fixed sequence:
 * skip check, group and node setup, entry loop, then every group and the node are closed in the
 * opposite order to their opening.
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

/** Preview column with one row per TMOIcon entry at indices 141..160 that has a drawable. */
internal object ComposableSingletonsExtrasPreviewsKtClosure5 : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    // When the composer is skipping and the changed bits masked with 81 equal 16, nothing is
    // recomposed and the earlier output stays.
    if ((changed and 81) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1103717133, changed, -1, "com.valsaro.core.designsystem.preview.ComposableSingletons\$ExtrasPreviewsKt.lambda-13.<anonymous> (ExtrasPreviews.kt:342)")
      }
      // Covers indices 141 through 160 inclusive, which is 20 entries; fewer than 161 TMOIcon
      // values makes slice throw.
      val icons = TMOIcon.values().slice(141..160)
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
      // While inserting, a new ComposeUiNode is created; on recomposition the existing node is
      // used again.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      // These property writes need the node from the step above, and they run between
      // disableReusing and enableReusing.
      val updater = Updater<ComposeUiNode>(composer)
      updater.set(policy, ComposeUiNode.SetMeasurePolicy)
      updater.set(density, ComposeUiNode.SetDensity)
      updater.set(direction, ComposeUiNode.SetLayoutDirection)
      updater.set(configuration, ComposeUiNode.SetViewConfiguration)
      composer.enableReusing()
      // The materializer applies the full-width modifier once the node's layout properties are in
      // place.
      function.invoke(SkippableUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      composer.startReplaceableGroup(1382958090)
      for (icon in icons) {
        // A group is opened per entry whether or not a row follows, so entries without a drawable
        // still keep the group structure balanced.
        composer.startReplaceableGroup(-398198445)
        // For example, if 5 of the 20 entries have drawableRes 0, only 15 rows appear.
        if (icon.drawableRes != 0) {
          DemoPreviewRow(
            icon.name,
            composableLambda(composer, -1109927889, true, @Composable { _: RowScope, rowComposer: Composer, rowChanged: Int ->
              if ((rowChanged and 81) == 16 && rowComposer.skipping) {
                rowComposer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(-1109927889, rowChanged, -1, "com.valsaro.core.designsystem.preview.ComposableSingletons\$ExtrasPreviewsKt.lambda-13.<anonymous>.<anonymous>.<anonymous> (ExtrasPreviews.kt:347)")
                }
                // The icon gets its painter from rememberTMOIconPainter, the entry name as content
                // description, size32 spacing as its size and the labelPrimary text color.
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
      // These ends close the loop group and the 2058660585 group, then the node, then the
      // -1323940314 and -483455358 groups, mirroring the starts above.
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // Closes the trace section only if tracing is active, matching the guarded start.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}

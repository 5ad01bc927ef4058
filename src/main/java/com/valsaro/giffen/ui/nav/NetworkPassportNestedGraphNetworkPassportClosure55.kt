/*
 * Builds an exit transition that slides the outgoing screen left by its full width while fading it
 * out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure55 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
  /**
   * For content 1080 pixels wide the target offset is -1080, so it finishes past the left edge;
   * plus combines slide and fade.
   */
  override fun invoke(
    `$this$composable`: AnimatedContentTransitionScope<NavBackStackEntry>,
  ): ExitTransition? =
      slideOutHorizontally(targetOffsetX = (
    fun(fullWidth: Int): Int = -fullWidth
  )).plus(fadeOut())
}

/*
 * Builds an enter transition that slides the incoming screen in from the left by its full width
 * while fading it in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure56 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
  /**
   * For content 1080 pixels wide the start offset is -1080, so it starts off the left edge; plus
   * runs slide and fade together.
   */
  override fun invoke(
    `$this$composable`: AnimatedContentTransitionScope<NavBackStackEntry>,
  ): EnterTransition? =
      slideInHorizontally(initialOffsetX = (
    fun(fullWidth: Int): Int = -fullWidth
  )).plus(fadeIn())
}

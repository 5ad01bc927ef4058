/*
 * Slides leaving content out horizontally while fading it out, and `+` runs both animations at the
 * same time.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure118 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The content ends one full width to the right, so it exits past the right edge. At 1080
     * pixels wide it finishes at x = 1080 while fading out.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = { fullWidth: Int -> fullWidth }) + fadeOut()
}

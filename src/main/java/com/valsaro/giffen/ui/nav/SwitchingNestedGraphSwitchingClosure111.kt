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

internal object SwitchingNestedGraphSwitchingClosure111 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * A target offset of -fullWidth moves the content one full width to the left. On a
     * 1080-pixel-wide screen it ends at x = -1080, so it exits leftward. The result never depends
     * on scope.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = { fullWidth: Int -> -fullWidth }) + fadeOut()
}

/*
 * Slides entering content in horizontally while fading it in, and `+` runs both animations at the
 * same time.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure120 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The content enters from the right edge, moving from x = fullWidth to 0, for example 1080 to
     * 0. The result is always non-null and ignores scope.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = { fullWidth: Int -> fullWidth }) + fadeIn()
}

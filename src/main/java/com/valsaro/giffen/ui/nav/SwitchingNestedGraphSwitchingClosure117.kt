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

internal object SwitchingNestedGraphSwitchingClosure117 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The content begins at minus the full width, so it enters from the left. At 1080 pixels wide
     * it travels from x = -1080 to 0 as it fades in.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = { fullWidth: Int -> -fullWidth }) + fadeIn()
}

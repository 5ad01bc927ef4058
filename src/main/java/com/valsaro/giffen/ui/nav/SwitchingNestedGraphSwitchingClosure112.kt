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

internal object SwitchingNestedGraphSwitchingClosure112 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * A starting offset of -fullWidth places the content one width to the left. On a 1080-pixel
     * screen it moves from x = -1080 to 0, so it arrives from the left.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = { fullWidth: Int -> -fullWidth }) + fadeIn()
}

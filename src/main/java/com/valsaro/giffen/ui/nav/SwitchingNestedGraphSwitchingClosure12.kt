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

internal object SwitchingNestedGraphSwitchingClosure12 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Starting at +fullWidth brings the content in from the right. On a 1080-pixel screen it
     * slides from x = 1080 to 0 whatever entries are involved.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = { fullWidth: Int -> fullWidth }) + fadeIn()
}

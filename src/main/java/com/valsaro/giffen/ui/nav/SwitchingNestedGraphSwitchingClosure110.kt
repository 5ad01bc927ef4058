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

internal object SwitchingNestedGraphSwitchingClosure110 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The starting offset comes from SwitchingNestedGraphSwitchingClosure110x1, not an inline
     * lambda. The same transition is returned whatever the initial and target entries are, and it
     * is never null even though the type allows it.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = SwitchingNestedGraphSwitchingClosure110x1) + fadeIn()
}

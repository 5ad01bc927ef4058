/*
 * Produces a navigation enter transition in which incoming content starts one full width to the
 * right, slides in and fades in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure17 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The scope is not read, so each call yields the same transition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideInHorizontally(initialOffsetX = SwitchingEnterOffset17) + fadeIn()
}

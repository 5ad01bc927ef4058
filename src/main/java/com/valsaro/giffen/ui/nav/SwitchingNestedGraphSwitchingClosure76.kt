/*
 * Builds an enter transition where content slides in from one full width to the left while fading
 * in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object SwitchingNestedGraphSwitchingClosure76 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The scope is ignored, so every navigation gets this same transition, and the result is never
     * null.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = SwitchingEnter76Offset) + fadeIn()
}

/*
 * Builds a navigation enter transition: a horizontal slide-in starting at the
 * SwitchingNestedGraphSwitchingClosure95x1 offset, combined with a fade-in from full transparency.
 * The scope argument is not read, so every call returns the same animation.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure95 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideInHorizontally(
        initialOffsetX = SwitchingNestedGraphSwitchingClosure95x1,
    ) + fadeIn(
        initialAlpha = 0f,
    )
}

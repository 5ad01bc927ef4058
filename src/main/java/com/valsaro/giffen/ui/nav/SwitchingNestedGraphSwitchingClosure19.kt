/*
 * Builds a navigation enter transition that slides content in horizontally while fading it in, and
 * the + operator merges both into one EnterTransition so they run at the same time.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure19 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>):
        EnterTransition?  {
        // The start offset comes from SwitchingNestedGraphSwitchingClosure19x1, which receives the
        // content's full width in pixels.
        return slideInHorizontally(
            initialOffsetX = SwitchingNestedGraphSwitchingClosure19x1,
        ) + fadeIn()
    }
}

/*
 * Builds an enter transition that slides the incoming destination in from the right while it fades
 * in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure7 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    /**
     * The start offset equals the full width, so on a 1080 px wide screen the content begins at x
     * = 1080 and moves to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = { it }) + fadeIn()
}

/*
 * Builds an exit transition that slides the outgoing destination off to the left while it fades
 * out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure63 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {

    /**
     * The offset is one full negative width, so on a 1080 px wide screen the content ends at x =
     * -1080, just past the left edge.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = { -it }) + fadeOut()
}

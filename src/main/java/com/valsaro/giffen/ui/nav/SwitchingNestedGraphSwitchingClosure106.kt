/*
 * Builds an exit transition that slides content out sideways while fading it, with the two effects
 * merged into one transition.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure106 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    /**
     * It always returns a transition, never null. SwitchingOffset106 negates the full width, so a
     * width of 1080 sends the content to offset -1080 on the left.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? =
        slideOutHorizontally(targetOffsetX = SwitchingOffset106) + fadeOut()
}

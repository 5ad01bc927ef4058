/*
 * Builds an exit transition pairing a horizontal slide out with a fade out, both played together
 * through the plus operator.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure103 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    /**
     * It always returns a transition, never null. SwitchingOffset103 keeps the full width
     * unchanged, so a width of 1080 gives a target offset of 1080, off to the right.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? =
        slideOutHorizontally(targetOffsetX = SwitchingOffset103) + fadeOut()
}

/*
 * Builds an exit animation for a back-stack entry that slides the outgoing screen horizontally
 * while fading it out; the end offset comes from SwitchingNestedGraphSwitchingClosure3x1, which
 * receives the full width in pixels.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure3 :
    (@JvmSuppressWildcards ((AnimatedContentTransitionScope<NavBackStackEntry>)) -> @JvmSuppressWildcards ExitTransition?) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return slideOutHorizontally(targetOffsetX = SwitchingNestedGraphSwitchingClosure3x1).plus(fadeOut())
    }
}

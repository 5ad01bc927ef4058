/*
 * Builds an exit animation where the outgoing entry fades while sliding right by its full width,
 * so on a 1080-pixel-wide layout it ends 1080 pixels right, fully off screen.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure30 :
    (@JvmSuppressWildcards ((AnimatedContentTransitionScope<NavBackStackEntry>)) -> @JvmSuppressWildcards ExitTransition?) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return slideOutHorizontally(targetOffsetX = { it }).plus(fadeOut())
    }
}

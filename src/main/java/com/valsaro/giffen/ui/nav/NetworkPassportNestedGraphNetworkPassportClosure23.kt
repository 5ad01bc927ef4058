/*
 * Builds an exit animation where the screen slides off to the left and fades out at once.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure23 : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): @JvmSuppressWildcards ExitTransition? {
        // NegatedOffset23 maps a width of 1080 to -1080, so the screen ends one full width left,
        // out of view.
        return slideOutHorizontally(targetOffsetX = NegatedOffset23) + fadeOut()
    }
}

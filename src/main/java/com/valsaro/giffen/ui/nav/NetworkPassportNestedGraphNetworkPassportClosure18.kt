/*
 * Builds the exit animation for a navigation destination: the screen slides horizontally while it
 * fades out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition: slides the screen out horizontally while fading it out.
 */
internal object NetworkPassportNestedGraphNetworkPassportClosure18 :
    (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): @JvmSuppressWildcards ExitTransition? {
        // NetworkPassportNestedGraphNetworkPassportClosure18x1 is called with the full width in
        // pixels and gives the end offset; plus runs the slide and the fade together.
        return slideOutHorizontally(targetOffsetX = NetworkPassportNestedGraphNetworkPassportClosure18x1) + fadeOut()
    }
}

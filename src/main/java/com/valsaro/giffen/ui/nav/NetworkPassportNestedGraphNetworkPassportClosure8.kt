/*
 * Builds an exit transition that slides outgoing content left by its full width while fading it
 * out. On a 1080-wide screen the content ends at x = -1080. The scope argument is not read.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure8 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // Both effects run at the same time.
        return slideOutHorizontally(targetOffsetX = NetworkPassportExitSlideA) + fadeOut()
    }
}

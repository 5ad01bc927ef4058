/*
 * Builds an exit transition that, unlike Closure8 and Closure80, slides outgoing content right by
 * its full width while fading it out. It does this because ExitSlideC returns the width unchanged.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure82 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return slideOutHorizontally(targetOffsetX = NetworkPassportExitSlideC) + fadeOut()
    }
}

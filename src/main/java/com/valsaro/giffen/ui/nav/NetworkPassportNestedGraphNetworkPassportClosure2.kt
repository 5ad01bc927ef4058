/*
 * Builds an enter animation that slides the screen in from the right while it fades in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure2 : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): @JvmSuppressWildcards EnterTransition? {
        // OffsetIdentity2 returns the width unchanged, so a 1080-pixel screen starts 1080 pixels
        // to the right and moves to 0.
        return slideInHorizontally(initialOffsetX = OffsetIdentity2) + fadeIn()
    }
}

/*
 * Builds an enter animation that brings the screen in from the right while it fades in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure27 : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): @JvmSuppressWildcards EnterTransition? {
        // OffsetIdentity27 returns the width itself, so at 1080 pixels the content begins at +1080
        // and slides left to 0.
        return slideInHorizontally(initialOffsetX = OffsetIdentity27) + fadeIn()
    }
}

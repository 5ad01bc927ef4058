/*
 * Builds an enter animation that slides the screen in from the left while it fades in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure19 :
    (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): @JvmSuppressWildcards EnterTransition? {
        // NegatedOffset19 turns a width of 1080 into -1080, so the screen starts one full width to
        // the left of its place and moves to 0.
        return slideInHorizontally(initialOffsetX = NegatedOffset19) + fadeIn()
    }
}

/*
 * Supplies a navigation enter transition in which the incoming screen slides in from the right
 * while fading in, with both effects running together.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure69 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The offset lambda receives the full content width, so on a 1080 px screen the slide starts
     * at x = 1080 and ends at 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = { offsetX: Int -> offsetX }).plus(fadeIn())
}

/*
 * Builds an enter transition in which incoming content slides in from one full width to the left
 * while it fades in. The scope argument is never read, so every navigation gets the same
 * animation.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure79 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // The + operator runs the slide and the fade together.
        return slideInHorizontally(initialOffsetX = NetworkPassportNestedGraphNetworkPassportClosure79x1) + fadeIn()
    }
}

/*
 * Builds an enter transition whose content slides in from one full width to the left through
 * EnterSlideC. A fade-in runs alongside the slide.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure9 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return slideInHorizontally(initialOffsetX = NetworkPassportEnterSlideC) + fadeIn()
    }
}

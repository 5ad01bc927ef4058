/*
 * Builds an enter transition whose content starts one full width to the left, so a width of 1080
 * starts at -1080. It then slides to its resting place while fading in. The scope is never read.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure81 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return slideInHorizontally(initialOffsetX = NetworkPassportEnterSlideB) + fadeIn()
    }
}

/*
 * Builds an enter animation: the incoming entry fades in while sliding from the right, starting
 * one full width away (1080 pixels on a 1080-pixel layout) and ending at zero.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure32 :
    (@JvmSuppressWildcards ((AnimatedContentTransitionScope<NavBackStackEntry>)) -> @JvmSuppressWildcards EnterTransition?) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return slideInHorizontally(initialOffsetX = { it }).plus(fadeIn())
    }
}

/*
 * Builds an enter transition that slides the incoming destination in horizontally while it fades
 * in, with both effects running together.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure62 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    /**
     * The offset function receives the content's full width in pixels and returns the x position
     * where the slide starts.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = SwitchingNestedGraphSwitchingClosure62x1) + fadeIn()
}

/*
 * Builds an exit transition for a destination, in which content slides out horizontally and fades
 * out together.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object NetworkPassportNestedGraphNetworkPassportClosure40 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {

    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = NetworkPassportExitOffset40) + fadeOut()
}

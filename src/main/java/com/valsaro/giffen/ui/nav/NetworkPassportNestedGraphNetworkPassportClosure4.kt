/*
 * Gives a destination an enter transition that slides and fades content in at the same time.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object NetworkPassportNestedGraphNetworkPassportClosure4 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {

    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = NetworkPassportEnterOffset4) + fadeIn()
}

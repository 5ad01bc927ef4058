/*
 * Builds an enter transition for a destination that slides content in horizontally and fades it in
 * at the same time.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object NetworkPassportNestedGraphNetworkPassportClosure48 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {

    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(initialOffsetX = NetworkPassportEnterOffset48) + fadeIn()
}

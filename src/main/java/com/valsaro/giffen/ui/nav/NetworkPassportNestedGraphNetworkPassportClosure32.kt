/*
 * Builds an enter transition where content starts one full width to the right via
 * EnterSlideOffset32 and slides in while fading in. The scope is never read, so every call gives
 * the same transition.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NetworkPassportNestedGraphNetworkPassportClosure32 : Lambda<EnterTransition?>(1),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideInHorizontally(initialOffsetX = EnterSlideOffset32).plus(fadeIn())
}

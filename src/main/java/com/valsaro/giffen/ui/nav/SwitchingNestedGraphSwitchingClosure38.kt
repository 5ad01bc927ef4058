/*
 * Exit animation in which the outgoing entry fades out and slides left by its full width; the
 * negated lambda turns a 1080-pixel width into a -1080 end offset.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure38 :
    (@JvmSuppressWildcards ((AnimatedContentTransitionScope<NavBackStackEntry>)) -> @JvmSuppressWildcards ExitTransition?) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return slideOutHorizontally(targetOffsetX = { -it }).plus(fadeOut())
    }
}

package com.valsaro.giffen.ui.networkpassport.splash

import androidx.constraintlayout.compose.ConstrainScope

/**
 * SplashScreenSplashMainContentClosure1x3 centers view horizontally and constrains it to bottom of parent
 *
 */
internal object SplashScreenSplashMainContentClosure1x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            // No top link is set, so the view takes its own height and sits against the bottom of
            // its parent.
            bottom.linkTo(parent.bottom)
        }
    }
}

package com.valsaro.giffen.ui.networkpassport.splash

import android.content.Context

// Runs the eSIM eligibility check with the given context
internal class SplashScreenSplashMainContentClosure1x4x1(
    private val checkESIMEligibility: (Context) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The captured context is the one passed in when this closure was built.
        checkESIMEligibility(context)
    }
}

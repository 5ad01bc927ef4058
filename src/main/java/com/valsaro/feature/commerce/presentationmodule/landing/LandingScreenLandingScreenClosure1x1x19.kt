/*
 * Boolean callback that ignores its argument and does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

internal object LandingScreenLandingScreenClosure1x1x19 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}

/*
 * Singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.error

internal object ErrorScreenFullScreenErrorStatePreviewClosure3 : () -> Unit {
    override fun invoke() = Unit
}

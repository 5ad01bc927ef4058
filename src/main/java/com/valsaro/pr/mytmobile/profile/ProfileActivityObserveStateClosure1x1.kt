/*
 * Exposes a start state's loading flag as a function returning Boolean.
 */
package com.valsaro.pr.mytmobile.profile

internal class ProfileActivityObserveStateClosure1x1(
    private val state: ProfileActivityViewModel.StartState
) : () -> Boolean {
    override fun invoke(): Boolean = state.loading
}

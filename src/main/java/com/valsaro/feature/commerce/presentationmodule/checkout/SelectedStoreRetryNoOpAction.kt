/*
 * Stateless singleton callback that does nothing when invoked, given as a store retry action.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

object SelectedStoreRetryNoOpAction : () -> Unit {
    override fun invoke() {}
}

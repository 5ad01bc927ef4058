/*
 * Stateless singleton callback that does nothing when invoked; used for store errors.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

object SelectedStoreErrorNoOpAction : () -> Unit {
    override fun invoke() {}
}

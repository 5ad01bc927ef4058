/*
 * Switches the loading state off and ignores the nullable throwable, so loading ends the same way
 * whether or not an error is passed.
 */
package com.valsaro.giffen.ui.switching.account.identity

import kotlinx.coroutines.flow.FlowCollector

internal class IdentityCheckViewModelRetrieveAcceptableDocumentsAndAEMContentClosure1x3(
    private val model: IdentityCheckViewModel
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        model.onLoading(false)
    }
}

/*
 * Deletes a line as a suspend callable. It turns on the model's loading state and reads the cart
 * id. When a cart id exists, it pipes the repository's delete result through fetchDabResData, an
 * onEach handler, a catch handler and a collector, each built from the model.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * Calls the delete line endpoint from the repo and handles the results
 */
internal class DeleteLineScreenViewModelOnDeleteLineClosure(
    private val model: DeleteLineScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.onLoading(true)

        val cartId = model.prospectFactRepository.getCartId()
        // With no cart id, no request is sent and loading is switched back off.
        cartId?.let {
            model.dabRepository
                .deleteLine(cartId, model.lineId)
                .fetchDabResData()
                .onEach(
                    DeleteLineScreenViewModelOnDeleteLineClosure1x1x1(model),
                )
                .catch(
                    DeleteLineScreenViewModelOnDeleteLineClosure1x1x2(model),
                )
                .collect(DeleteSuccessCollector(model))
        } ?: model.onLoading(false)
    }
}

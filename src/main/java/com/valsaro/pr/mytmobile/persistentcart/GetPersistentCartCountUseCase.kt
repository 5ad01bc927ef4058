/*
 * Builds the user identifiers from account number, phone number, optional selected line and
 * optional id, then asks the persistent cart repository for the cart item count. The request runs
 * inside the shared ConcurrentRequestHelper, and its single result is emitted as a flow on the IO
 * dispatcher.
 */
package com.valsaro.pr.mytmobile.persistentcart

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountRequest
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountResponse
import com.valsaro.coredata.orchestrator.cart.model.UserIdentifiers
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.orchestrator.cart.PersistentCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetPersistentCartCountUseCase(
    private val persistentCartRepository: PersistentCartRepository,
    private val requestHelper: ConcurrentRequestHelper<RepositoryResult<CartItemCountResponse, DabApiError>> =
        ConcurrentRequestHelper()
) {
    /**
     * Returns a cold flow: nothing runs until it is collected, and each collection repeats the
     * request and emits exactly one result, success or error alike.
     */
    suspend operator fun invoke(
        ban: String,
        msisdn: String,
        selectedLine: String?,
        tmoId: String?
    ): Flow<RepositoryResult<CartItemCountResponse, DabApiError>> = flow {
        // selectedLine and tmoId are passed on unchanged, including when they are null.
        val userIdentifiers = UserIdentifiers(
            accountNumber = ban,
            phoneNumber = msisdn,
            selectedLine = selectedLine,
            tmoid = tmoId
        )

        val result = requestHelper.invoke {
            val request = CartItemCountRequest(userIdentifiers = userIdentifiers)
            persistentCartRepository.getCartItemCount(request)
        }
        // The flowOn below runs this block, repository call included, on the IO dispatcher, while
        // collectors receive the value in their own context.
        emit(result)
    }.flowOn(Dispatchers.IO)
}

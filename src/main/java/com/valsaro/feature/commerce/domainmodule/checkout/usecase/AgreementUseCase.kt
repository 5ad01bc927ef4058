/*
 * Wraps CheckoutRepository.getPolicyAgreement in a cold Flow that emits exactly one DataResult and
 * runs the repository call on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.DocumentDetail
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AgreementUseCase(
    private val checkoutRepository: CheckoutRepository
) {
    /**
     * The parameter named cardId is passed on as getPolicyAgreement's cartId, and the arguments
     * keep the same order.
     */
    operator fun invoke(
        cardId: String,
        profileId: String,
        isSpanish: Boolean,
        transactionType: String,
        installmentPlanId: String,
        returnHtml: Boolean

    ): Flow<DataResult<List<DocumentDetail>, ApiError>> = flow {
        // Each collection makes a new repository call; flowOn moves that call to Dispatchers.IO
        // while the collector keeps its own context.
        emit(
            checkoutRepository.getPolicyAgreement(
                cardId,
                profileId,
                isSpanish,
                transactionType,
                installmentPlanId,
                returnHtml
            )
        )
    }.flowOn(Dispatchers.IO)

}

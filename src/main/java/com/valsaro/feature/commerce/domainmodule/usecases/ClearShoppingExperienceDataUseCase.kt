/*
 * Prepares state for entering a shopping experience. It first resets the selected device SKU and
 * line upgrade. It then wipes all commerce data and stores the new session id, but only when that
 * id differs from the stored one.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class ClearShoppingExperienceDataUseCase constructor(
    private val getShoppingSessionIdUseCase: GetShoppingSessionIdUseCase,
    private val saveShoppingSessionIdUseCase: SaveShoppingSessionIdUseCase,
    private val clearCommerceDataUseCase: ClearCommerceDataUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    /**
     * The two selection clears run as soon as invoke is called, even if the returned flow is never
     * collected. The session comparison and any wiping run only on collection, on the IO
     * dispatcher.
     */
    operator fun invoke(newSessionId: String): Flow<DataResult<Unit, ApiError>> {

        //always clear the selected device SKU and line upgrade when entering a shopping experience
        commerceGlobalRepository.clearSelectedDeviceSku()
        commerceGlobalRepository.clearSelectedLineUpgrade()

        // For example, with stored id "a" and new id "b", everything is cleared and "b" is saved.
        // With stored id "b", nothing is cleared or saved.
        return getShoppingSessionIdUseCase().dataResultFlatMapConcat { currentSessionId ->
            if (currentSessionId != newSessionId) {
                clearCommerceDataUseCase().dataResultFlatMapConcat {
                    saveShoppingSessionIdUseCase(newSessionId)
                }
            } else {
                // When the ids match, success is emitted directly.
                flowOf(DataResult.Success(Unit))
            }
        }.flowOn(Dispatchers.IO)
    }
}

package com.valsaro.datarepository.tradein

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.tradein.ShippingLabelContent
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

/**
 * Both calls return a Flow of RepositoryResult, carrying a CommonApiError on failure instead of
 * throwing.
 */
interface ShippingLabelRepository {

    /**
     * Returns success with Shipping label details.
     */
    fun getContent(): Flow<RepositoryResult<ShippingLabelContent, CommonApiError>>

    /**
     * Returns success if the email has been sent.
     */
    fun sendShippingLabelEmail(shippingLabelPayload: ShippingLabelPayload): Flow<RepositoryResult<Unit, CommonApiError>>
}

/*
 * Fetches a CustomerAccount for a deviceSku and a list of compatiblePlanSoc values; clear returns
 * Unit, not a DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.CustomerAccount

interface CustomerAccountRepository {

    suspend fun getCustomerAccount(compatiblePlanSoc: List<String>, deviceSku: String): DataResult<CustomerAccount, ApiError>

    suspend fun clear()

}

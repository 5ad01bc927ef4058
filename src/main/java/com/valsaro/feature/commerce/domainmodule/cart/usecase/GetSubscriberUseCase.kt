/*
 * Looks up shop eligibility for a device SKU, uses its compatible plan SOC to fetch the customer
 * account, and combines one chosen subscriber with an eligibility error code into
 * SubscriberLineData. A missing plan SOC, or an account with no subscribers, throws inside the
 * chain, and the catch turns that into a GeneralError emission. All upstream work runs on
 * Dispatchers.IO.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GetSubscriberUseCase(
    private val getCustomerShopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val getCustomerAccountUseCase: GetCustomerAccountUseCase,
    private val getMsisdnUseCase: GetMsisdnUseCase
) {
    operator fun invoke(
        deviceSku: String,
        selectedLineUpgradeMsisdn: String?
    ): Flow<DataResult<SubscriberLineData, ApiError>> =
        getCustomerShopEligibilityUseCase(
            deviceSku
        ).dataResultMap { it }.dataResultFlatMapConcat { eligibilityData ->
            val plaSoc = eligibilityData.compatiblePlanSoc ?: throw Exception("PlanSoc was not found")
            getCustomerAccountUseCase(plaSoc, deviceSku).dataResultMap { customerAccount ->
                // Match the selected line, or the current MSISDN when none was selected; fall back to the first line
                val subscriber = customerAccount.subscribers.find {
                    // The elvis binds tighter than ==, so each phoneNumber is compared with the
                    // selected MSISDN, or with getMsisdnUseCase() when that is null; the call then
                    // runs once per subscriber checked.
                    it.phoneNumber == selectedLineUpgradeMsisdn ?: getMsisdnUseCase()
                } ?: customerAccount.subscribers.firstOrNull()
                ?: throw Exception("matched subscriber was not found")

                // Only the first ineligibility error is used; when the list is null or empty, the
                // code defaults to "10000".
                val code = eligibilityData.ineligibilityErrors?.firstOrNull()?.code
                    ?: "10000"

                SubscriberLineData(
                    subscriber = subscriber,
                    ineligibilityErrorCode = code
                )
            }
        }.catch {
            emit(DataResult.Error.GeneralError(it))
        }.flowOn(Dispatchers.IO)
}

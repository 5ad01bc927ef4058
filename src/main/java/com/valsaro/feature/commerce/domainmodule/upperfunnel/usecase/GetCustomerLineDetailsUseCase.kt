/*
 * Builds one customer line's details as a flow of results, but only once a device SKU has been
 * selected. The three use cases are nested: error-screen data first, then shop eligibility inside
 * its flat map, then subscriber data inside the next one, so they run in that order. A Pair
 * carries the first two results forward. The last step folds all three into one CustomerLineData,
 * using empty strings for missing contact fields.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.usecase.AALEligibleErrorUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberDeviceDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * The four dependencies are only read from invoke, and the class keeps no state between calls.
 */
class GetCustomerLineDetailsUseCase(
    private val shopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val subscriberUseCase: GetSubscriberUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
    private val aalEligibleErrorUseCase: AALEligibleErrorUseCase,
) {
    /**
     * selectedLineUpgradeMssidn is only passed as the second argument to subscriberUseCase, and it
     * may be null. The returned flow's upstream work runs on Dispatchers.IO because of the
     * trailing flowOn.
     */
    operator fun invoke(
        selectedLineUpgradeMssidn: String?,
    ): Flow<DataResult<CustomerLineData, ApiError>> {
        // The SKU value itself is ignored, and only whether it is non-null matters. If it is null,
        // the flow emits a single GeneralError and none of the three use cases is called.
        commerceGlobalRepository.getSelectedDeviceSku()?.let { _ ->
            return aalEligibleErrorUseCase().dataResultMap { data -> data }.dataResultFlatMapConcat { eligibilityErrorScreensData ->
                shopEligibilityUseCase(
                    "",
                ).dataResultMap { shopEligibility ->
                    Pair(eligibilityErrorScreensData, shopEligibility)
                }.dataResultFlatMapConcat { pairData ->
                    subscriberUseCase(
                        "",
                        selectedLineUpgradeMssidn,
                    ).dataResultMap { subscriberLineData ->
                        CustomerLineData(
                            firstName = subscriberLineData.subscriber.contact?.firstName
                                ?: "",
                            lastName = subscriberLineData.subscriber.contact?.lastName
                                ?: "",
                            // A line with no device gets an empty one, shown as the number alone.
                            subscriberDeviceDetails = subscriberLineData.subscriber.deviceDetails.firstOrNull()
                                ?: SubscriberDeviceDetails("", "", "", "", ""),
                            phoneNumber = subscriberLineData.subscriber.phoneNumber,
                            state = subscriberLineData.subscriber.contact?.state ?: "",
                            zip = subscriberLineData.subscriber.contact?.zipCode ?: "",
                            eligibility = subscriberLineData.subscriber.eligibility,
                            eligibilityErrorScreensData = pairData.first,
                            ineligibilityErrorCode = subscriberLineData.ineligibilityErrorCode,
                            deviceFinance = subscriberLineData.subscriber.deviceFinance,
                            isEipEligible = pairData.second.isEipEligible,
                        )
                    }
                }
            }.flowOn(Dispatchers.IO)
        } ?: return flowOf(DataResult.Error.GeneralError(Exception("Device SKU is not available")))
    }
}

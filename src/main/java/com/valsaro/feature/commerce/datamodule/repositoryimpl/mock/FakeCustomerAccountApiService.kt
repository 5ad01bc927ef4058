/*
 * Stands in for the customer account REST service by answering every getCustomerAccount call with
 * the same successful response, whatever request arrives. The response holds one contact with one
 * address and one subscriber. That subscriber has one device, one eligibility record and one
 * payment-details entry. This lets code that maps these DTOs to domain models run without a
 * network. No state is kept between calls.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.ContactDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.DeviceFinanceDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.EligibilityDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.LineType
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.SubscriberAddressDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.SubscriberContactDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.SubscriberDeviceDetailsDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.SubscriberDto
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.pr.network.calladapter.NetworkResponse

@StabilityInferred(parameters = 1)
internal class FakeCustomerAccountApiService : CustomerAccountApiService {
    /**
     * The request is never read, so every account identifier yields this one account, and the
     * error branch of NetworkResponse is never produced.
     */
    override suspend fun getCustomerAccount(request: AccountDevicesRequestDto): NetworkResponse<AccountDevicesResponseDto, CommonApiError> {
        // skuCodes, esn, identifier, modelCode, deviceImageUrl and coverageLevel are null, so
        // mapping code must cope with absent device fields. lineType holds the same text as model,
        // and creditClass is taken from LineType.STANDARD.value. The single payment entry has
        // empty dates, imei and sku, and all of its amounts are 0.0.
        val query = AccountDevicesResponseDto(
            contact = listOf(
                ContactDto(
                    address = listOf(
                        SubscriberAddressDto(postalCode = "98052")
                    )
                )
            ),
            subscriber =
            listOf(
                SubscriberDto(
                    device = listOf(
                        SubscriberDeviceDetailsDto(
                            storage = "128GB",
                            skuCodes = null,
                            esn = null,
                            identifier = null,
                            modelCode = null,
                            model = "iPhone 15 Pro Max",
                            deviceImageUrl = null,
                            deviceBatteryPercentage = 94,
                            coverageLevel = null
                        )
                    ),
                    number = "5550100123",
                    name = SubscriberContactDto(
                        firstName = "Jordan",
                        lastName = "Sample",
                        addresses = null
                    ),
                    lineType = "iPhone 15 Pro Max",
                    eligibility = EligibilityDto(
                        creditClass = LineType.STANDARD.value,
                        isFiUpgradeEligible = true,
                        ban = "1",
                        subscriberNumber = "1",
                        deviceFullRetailPriceEligible = true,
                        socLessRedemptionEligible = true
                    ),
                    connectionFee = 345.0,
                    paymentDetails = listOf(
                        DeviceFinanceDto(
                            contractStartDate = "",
                            contractEndDate = "",
                            imei = "",
                            sku = "",
                            remainingBalance = 0.0,
                            downPayment = 0.0,
                            monthlyPayment = 0.0
                        )
                    )
                )
            )
        )

        return NetworkResponse.Success(query)
    }
}

/*
 * Checks whether a phone number can be ported in. The number is trimmed at the end and
 * Base64-encoded URL-safe without wrapping, then sent to the repository. The returned list is
 * searched for the entry carrying that same encoded number. The match, or null, becomes a
 * PortInValidationResult, emitted once from a flow that runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.portin.usecase

import android.util.Base64
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInValidationResult
import com.valsaro.feature.commerce.domainmodule.portin.model.PortInInformation
import com.valsaro.feature.commerce.domainmodule.portin.repository.PortInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ValidatePortInUseCase
constructor(private val portInRepository: PortInRepository) {
    // Nothing runs until the flow is collected, and each collection makes its own repository call.
    operator fun invoke(msisdn: String): Flow<DataResult<PortInValidationResult, ApiError>> = flow {
        // Only trailing whitespace is trimmed, so "555 " encodes like "555", while a leading space
        // changes the encoding and finds no match.
        emit(
            //performing transformation to fit in PortInValidationResultModel
            portInRepository.getPortInInformation(msisdn = String(Base64.encode(msisdn.trimEnd().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)))
                .transform { listPortIN ->
                    listPortIN.firstOrNull { portin ->
                        portin.mobileNumber == String(
                            Base64.encode(
                                msisdn.trimEnd().toByteArray(),
                                Base64.URL_SAFE or Base64.NO_WRAP
                            )
                        )
                    }
                }.transform {
                    // The untrimmed msisdn is passed on here, so trailing spaces reach
                    // PortInData.msisdn.
                    toValidationResult(msisdn, it)
                }
        )
    }.flowOn(Dispatchers.IO)

    private fun toValidationResult(
        msisdn: String,
        portInInformation: PortInInformation?
    ) = if (portInInformation != null) {
        // Eligibility needs portEligibility to equal "Yes" exactly, case included;
        // isTransferIneligible is true only for serviceProviderCode "6529".
        PortInValidationResult(
            isEligible = portInInformation.portEligibility == "Yes",
            portInData = PortInData(
                msisdn = msisdn,
                carrier = portInInformation.serviceProviderCode,
                carrierName = portInInformation.serviceProviderName,
                isTransferIneligible = portInInformation.serviceProviderCode == "6529"
            ),
            ineligibilityReason = portInInformation.ineligibilityReason
        )
    } else {
        // With no matching entry, the result is ineligible and has neither port-in data nor a
        // reason.
        PortInValidationResult(
            isEligible = false,
            portInData = null,
            ineligibilityReason = null
        )
    }
}

/*
 * Maps the port-in information DTO onto the domain model field by field, copying each value
 * unchanged under the same name.
 */
package com.valsaro.feature.commerce.datamodule.portin.dto

import com.valsaro.feature.commerce.domainmodule.portin.model.PortInInformation

fun PortInInformationDto.toModel(): PortInInformation {
    // Named arguments keep each value tied to its matching parameter even if the constructor's
    // order changes; a new model field without a default must also be set here, or this call will
    // not compile.
    return PortInInformation(
        coordinates = coordinates,
        ineligibilityReason = ineligibilityReason,
        isTmobileNumber = isTmobileNumber,
        localRoutingNumber = localRoutingNumber,
        mobileNumber = mobileNumber,
        numberGroup = numberGroup,
        openPortRequestExist = openPortRequestExist,
        portEligibility = portEligibility,
        rateCenterIndicator = rateCenterIndicator,
        requestNumber = requestNumber,
        requestStatus = requestStatus,
        returningToOriginalServiceProvider = returningToOriginalServiceProvider,
        serviceProviderCode = serviceProviderCode,
        serviceProviderName = serviceProviderName,
        serviceProviderShortName = serviceProviderShortName,
        submarket = submarket,
        withinCoverageArea = withinCoverageArea,
    )
}

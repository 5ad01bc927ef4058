/*
 * Hands back the ValidateCustomerResponse it is given as-is, so callers that expect a Mapper get
 * the same object without any conversion.
 */
package com.valsaro.coredata.braavos.dto.guestpay

import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.coredata.utils.Mapper

object ValidateCustomerMapper : Mapper<ValidateCustomerResponse, ValidateCustomerResponse> {
    override fun map(input: ValidateCustomerResponse): ValidateCustomerResponse {
        return input
    }
}

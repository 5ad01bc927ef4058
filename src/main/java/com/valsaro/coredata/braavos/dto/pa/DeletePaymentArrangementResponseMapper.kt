/*
 * Turns a DeletePaymentArrangementResponseDTO, whose fields may be null, into a
 * DeletePaymentArrangementResponse with defaults filled in, sending the nested OTP details through
 * a private helper.
 */
package com.valsaro.coredata.braavos.dto.pa

import com.valsaro.coredata.braavos.model.pa.DeletePaymentArrangementResponse
import com.valsaro.coredata.utils.Mapper

object DeletePaymentArrangementResponseMapper :
    Mapper<DeletePaymentArrangementResponseDTO, DeletePaymentArrangementResponse> {
    /**
     * Missing strings become empty and missing flags become false, but a missing otpDetails stays
     * null rather than being given a default.
     */
    override fun map(input: DeletePaymentArrangementResponseDTO): DeletePaymentArrangementResponse =
        DeletePaymentArrangementResponse(
            status = input.status ?: "",
            isEligibleForPA = input.isEligibleForPA ?: false,
            isEligibleForOtp = input.isEligibleForOtp ?: false,
            autoPayIndicator = input.autoPayIndicator ?: false,
            autoPayDate = input.autoPayDate ?: "",
            totalDue = input.totalDue ?: "",
            otpDetails = input.otpDetails?.let { mapOtpDetails(it) }
        )

    /**
     * A null pastDue becomes 0.0f and a null billDueDate becomes an empty string.
     */
    private fun mapOtpDetails(input: DeletePaymentArrangementResponseDTO.OtpDetailsDTO) =
        DeletePaymentArrangementResponse.OtpDetails(
            pastDue = input.pastDue ?: 0.0f,
            billDueDate = input.billDueDate ?: ""
        )
}

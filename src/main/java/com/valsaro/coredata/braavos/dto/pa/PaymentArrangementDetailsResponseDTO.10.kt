package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Payment arrangement details, with the nested types for an existing arrangement
 * and for the options of a new one.
 */
@Serializable
class PaymentArrangementDetailsResponseDTO {

    @Serializable
    class ExistingPAInfo {

        /**
         * Every field is nullable with a null default, so each key is optional and decoding
         * succeeds when the payload omits it.
         */
        @Serializable
        data class InstallmentDetail(
            val installmentNumber: Int? = null,
            val installmentDate: String? = null,
            val remainingDays: Int? = null,
            val amount: Float? = null,
            val status: InstallmentStatus? = null,
        ) {

            /**
             * Constants match the wire string by name, so renaming one changes which status
             * decodes.
             */
            enum class InstallmentStatus {
                SCHEDULED,
                PROCESSING,
                MISSED,
                PAID,
            }
        }
    }

    /**
     * An absent key decodes to null, not false or zero.
     */
    @Serializable
    data class NewPAInfo(
        val isPAEligible: Boolean? = null,
        val firstDepositPaymentRequired: Boolean? = null,
        val maxDaysFirstInstallment: Int? = null,
        val maxInstallmentInterval: Int? = null,
        val startDate: String? = null,
        val minAmountForEachSubsequentInstallment: Float? = null,
        val paymentArrangementType: String? = null,
        val totalDuePADetails: DuePADetails? = null,
        val pastDuePADetails: DuePADetails? = null,
    )
}

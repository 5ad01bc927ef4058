package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

@Serializable
class PaymentArrangementDetailsResponseDTO {
    @Serializable
    class ExistingPAInfo {
        /**
         * Every field defaults to null, so decoding accepts JSON that omits any key.
         */
        @Serializable
        data class ExistingPaymentMethodInfo(
            val paymentType: String? = null,
            val creditCard: ExistingCreditCard? = null,
            val bankAccount: ExistingBankAccount? = null
        ) {
            @Serializable
            data class ExistingBankAccount(
                val nickname: String? = null,
                val accountNumber: String? = null
            )
        }
    }
}

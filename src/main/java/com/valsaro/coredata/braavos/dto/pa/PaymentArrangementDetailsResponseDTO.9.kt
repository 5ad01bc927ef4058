package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

@Serializable
class PaymentArrangementDetailsResponseDTO(
) {

    @Serializable
    class ExistingPAInfo(
    ) {
        /**
         * Has no fields and only groups ExistingCreditCard, so serializing it alone yields an
         * empty object.
         */
        @Serializable
        class ExistingPaymentMethodInfo(
        ) {
            /**
             * This is a class with values for the existing credit card.
             */
            @Serializable
            data class ExistingCreditCard(
                val nickname: String? = null,
                val cardNumber: String? = null,
                val type: String? = null,
            )
        }
    }

}

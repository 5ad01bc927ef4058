/*
 * Holds the card details for a nonce-based guest payment as a serializable, `@Keep` data class.
 * The companion `from` builds it from a `PaymentInfoForm`, taking an already encrypted card number
 * and a CVV as separate arguments. Card brand and category are nested enums.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.network.paymentcapture.utils.toTypeCode
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NoncePaymentCard(
    val cardHolderName: String,
    val pKitNonce: String,
    val cardNumber: String? = null,
    val expirationMonthYear: String,
    val cardHolderAddress: CardHolderAddress,
    val last4CardNumber: String,
    val typeCode: TypeCode? = null,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null,
    val cvv: String? = null,
    val paymentCardAlias: String? = null,
    val category: Category? = null
) {
    @Serializable
    @Keep
    enum class TypeCode(val value: String) {
        visa("Visa"),
        masterCard("MasterCard"),
        mSCD("MSCD"),
        amex("Amex"),
        dISC("DISC")
    }
    @Serializable
    @Keep
    enum class Category(val value: String) {
        credit("Credit"),
        debit("Debit"),
        hybrid("Hybrid"),
        prepaid("Prepaid")
    }

    companion object {
        /**
         * Leaves `pKitNonce` empty and the optional name, alias and category fields null. It
         * strips slashes from the expiry, so "12/27" becomes "1227". It keeps the form number's
         * last four characters, so "4111111111111111" gives "1111". A number under four characters
         * makes the start index negative, and `substring` throws.
         */
        internal fun from(
            form: PaymentInfoForm,
            encryptedCardNumber: String,
            cvvNumber: String
        ): NoncePaymentCard = NoncePaymentCard(
            cardHolderName = form.name.toString(),
            pKitNonce = "",
            cardNumber = encryptedCardNumber,
            expirationMonthYear = form.expiryDate.toString().replace("/",""),
            cardHolderAddress = CardHolderAddress.from(form),
            last4CardNumber = form.cardNumber.toString()
                .substring(startIndex = form.cardNumber.toString().length - 4),
            typeCode = form.cardType.toTypeCode(),
            cvv = cvvNumber
        )
    }
}

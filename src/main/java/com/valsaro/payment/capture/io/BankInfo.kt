package com.valsaro.payment.capture.io

import android.os.Parcelable
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.getLast4Digits
import kotlinx.parcelize.Parcelize

@Parcelize

/**
 *This data class contains the bank information.
 * * @property [name] Name of the User
 * * @property [nickName] nick name of Bank provided by user
 * * @property [routingNumber] Bank routing number
 * * @property [encryptedValidatedAccountNumber] Encrypted and validated bank account number
 * * @property [accountNumberLast4Digits] last 4 digits of bank account number
 * * @property [bankAccountAlias] Bank account alias, may be null
 * * @property [paymentMethodCode] Payment method code
 * * @property [status] Bank account status
 */

data class BankInfo(
    val name : CharSequence,
    val nickName  : CharSequence,
    val routingNumber : CharSequence,
    val encryptedValidatedAccountNumber : CharSequence = "",
    val accountNumberLast4Digits : CharSequence,
    val bankAccountAlias : CharSequence?,
    val paymentMethodCode : CharSequence,
    val status : CharSequence
): Parcelable{
    /**
     * Builds a BankInfo from a filled PaymentInfoForm plus values the form does not hold.
     */
    companion object{
        /**
         * Routing number, last four digits and nickname default to the form's values, so callers
         * override them only when they differ, such as when values come back from the service;
         * bankAccountAlias defaults to null.
         */
        fun from(
            form : PaymentInfoForm, encAccountNumber : CharSequence, paymentMethodCode : CharSequence,
            status : CharSequence, bankAccountAlias : CharSequence? = null,
            routingNumber : CharSequence = form.routingNumber,
            last4Digits : CharSequence = form.accountNumber.getLast4Digits(),
            nickName : CharSequence = form.nickName
        ) : BankInfo{
            // The form's full account number is never stored; only the encrypted value passed in
            // and its last four digits (from getLast4Digits) are kept.
            return BankInfo(
                name = form.name, nickName= nickName, routingNumber= routingNumber,
                encryptedValidatedAccountNumber= encAccountNumber,
                accountNumberLast4Digits = last4Digits,
                bankAccountAlias= bankAccountAlias, paymentMethodCode= paymentMethodCode, status= status

            )
        }
    }
}

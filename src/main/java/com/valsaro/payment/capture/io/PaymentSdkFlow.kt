/*
 * Models, as one closed set, each way the payment capture flow can be started, with the values
 * that way needs. Guest variants carry an account identifier and an apigeeToken. Signed-in
 * variants carry an idToken. Wallet variants add the walletId of a stored method, and in-session
 * edit variants add the metadata passed in. Because the hierarchy is sealed, a `when` over it can
 * be exhaustive, and @Parcelize on each subclass lets it travel in a Bundle or Intent.
 */
package com.valsaro.payment.capture.io

import android.os.Parcelable
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import kotlinx.parcelize.Parcelize

sealed class PaymentSdkFlow : Parcelable {

    @Parcelize
    class GuestCardOTP(val msisdnOrAccountNumber: String, val nameOnCard: String? = null, val apigeeToken: String) :
        PaymentSdkFlow()

    @Parcelize
    class GuestCardInSessionEdit(
        val msisdnOrAccountNumber: String,
        val guestPayMetadata: GuestPayMetadata,
        val apigeeToken: String
    ) :
        PaymentSdkFlow()

    @Parcelize
    class AutoPayCard(val idToken: String) :
        PaymentSdkFlow()

    @Parcelize
    class AuthCard(
        val idToken: String,
        val canSaveToWallet: Boolean
    ) :
        PaymentSdkFlow()

    @Parcelize
    class AuthCardInSessionEdit(
        val idToken: String,
        val canSaveToWallet: Boolean,
        val isAutoPay: Boolean = false,
        val authCardPayMetadata: AuthCardPayMetadata
    ) :
        PaymentSdkFlow()

    @Parcelize
    class AuthCardManageWallet(
        val idToken: String,
        val walletId: String,
        val authCardPayMetadata: AuthCardPayMetadata
    ) :
        PaymentSdkFlow()

    @Parcelize
    class AutoPayBank(val idToken: String) :
        PaymentSdkFlow()

    @Parcelize
    class AuthBank(
        val idToken: String,
        val canSaveToWallet: Boolean
    ) : PaymentSdkFlow()

    @Parcelize
    class AuthBankInSessionEdit(
        val idToken: String,
        val canSaveToWallet: Boolean,
        val isAutoPay: Boolean = false,
        val bankPayMetadata: BankPayMetadata
    ) :
        PaymentSdkFlow()

    @Parcelize
    class AuthBankManageWallet(
        val idToken: String,
        val walletId: String,
        val bankPayMetadata: BankPayMetadata
    ) :
        PaymentSdkFlow()

    /**
     * Unlike the other manage-wallet variants, the autopay ones also carry
     * storePaymentMethodIndicator and disableDeleteOption flags.
     */
    @Parcelize
    class AutoPayCardManageWallet(
        val idToken: String,
        val walletId: String,
        val storePaymentMethodIndicator: Boolean,
        val disableDeleteOption: Boolean,
        val authCardPayMetadata: AuthCardPayMetadata
    ) :
        PaymentSdkFlow()

    @Parcelize
    class AutoPayBankManageWallet(
        val idToken: String,
        val walletId: String,
        val storePaymentMethodIndicator: Boolean,
        val disableDeleteOption: Boolean,
        val bankPayMetadata: BankPayMetadata
    ) :
        PaymentSdkFlow()

    @Parcelize
    class CommerceAuthCard(
        val idToken: String,
        val shippingAddress: Address
    ) :
        PaymentSdkFlow()

    @Parcelize
    class CommerceAuthCardInSessionEdit(
        val idToken: String,
        val authCardPayMetadata: AuthCardPayMetadata,
        val addressInfo: AddressInfo
    ) :
        PaymentSdkFlow()

}

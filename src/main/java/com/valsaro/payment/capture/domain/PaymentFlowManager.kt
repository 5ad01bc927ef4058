/*
 * Answers the payment capture screen's questions about which fields, checks and web calls apply,
 * by branching on the configured SDK flow and the optional custom field settings. Most methods
 * only read the config. shouldCallMpiWebApi also compares the form with bank metadata from the
 * helper. One mutable flag tracks whether the prefilled masked number in the four in-session edit
 * flows is still pending. shouldClearMaskedField consumes that flag once, and from then on
 * validation, web API calls and card type parsing follow the cleared state.
 */
package com.valsaro.payment.capture.domain

import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.utils.PaymentHelper

open class PaymentFlowManager(
    val form: PaymentInfoForm,
    val paymentCaptureConfig: PaymentCaptureConfig,
    val paymentHelper: PaymentHelper
) {

    /**
     * True only in the four in-session edit flows. It goes from true to false at most once and is
     * never set back to true.
     */
    private var maskedFieldPending = when (paymentCaptureConfig.paymentSDKMode) {
        is PaymentSdkFlow.AuthBankInSessionEdit, is PaymentSdkFlow.AuthCardInSessionEdit,
        is PaymentSdkFlow.GuestCardInSessionEdit, is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> true

        else -> false
    }

    fun enableCardScanFeature(): Boolean {
        return paymentCaptureConfig.cardScanFeature
    }

    fun allowPrePaidCards(): Boolean {
        // Missing custom field info counts as false, both here and in the three settings below.
        return paymentCaptureConfig.customFieldInfo?.isPrepaidCardAllowed ?: false
    }

    fun encryptCvv(): Boolean {
        return paymentCaptureConfig.customFieldInfo?.shouldEncryptCvv ?: false
    }

    fun hideZipCodeField(): Boolean {
        return paymentCaptureConfig.customFieldInfo?.shouldHideZipCode ?: false
    }

    fun disableNameField(): Boolean {
        return paymentCaptureConfig.customFieldInfo?.isNameDisabled ?: false
    }

    fun shouldCallValidatePaymentMethodWebApi(): Boolean {
        return when (paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.GuestCardOTP, is PaymentSdkFlow.AuthBank,
            is PaymentSdkFlow.AuthCard, is PaymentSdkFlow.CommerceAuthCard,
            is PaymentSdkFlow.AutoPayBank, is PaymentSdkFlow.AutoPayCard -> true

            is PaymentSdkFlow.GuestCardInSessionEdit, is PaymentSdkFlow.AuthCardInSessionEdit,
            is PaymentSdkFlow.AuthBankInSessionEdit, is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> {
                // In edit flows the web API is called only after shouldClearMaskedField has
                // consumed the masked flag.
                !maskedFieldPending
            }

            else -> false
        }
    }

    fun shouldCallMpiWebApi(): Boolean {
        return when (paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AuthCardManageWallet, is PaymentSdkFlow.AutoPayCardManageWallet -> true
            is PaymentSdkFlow.AuthBankManageWallet, is PaymentSdkFlow.AutoPayBankManageWallet -> {
                // Bank wallet edits need the API only when the name, nick name or default flag
                // differs from the stored metadata. toString makes the CharSequence comparison go
                // by content, so a name of "A" against a stored "A", with the other fields equal,
                // gives false.
                val data = paymentHelper.requireBankPayMetadata()
                data.let {
                    form.name.toString() != data.bankInfo.name.toString()
                            || form.nickName.toString() != data.bankInfo.nickName.toString()
                            || form.setAsDefaultPaymentMethod != data.isSetAsDefault
                }
            }

            else -> false
        }
    }

    /**
     * Throws IllegalStateException whenever provideWalletId yields null, which includes every flow
     * outside the four manage-wallet flows.
     */
    fun requireWalletId(): String = provideWalletId() ?: error("Wallet Id is needed")

    fun provideWalletId(): String? {
        return when (val mode = paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AuthBankManageWallet -> mode.walletId
            is PaymentSdkFlow.AuthCardManageWallet -> mode.walletId
            is PaymentSdkFlow.AutoPayBankManageWallet -> mode.walletId
            is PaymentSdkFlow.AutoPayCardManageWallet -> mode.walletId
            else -> null
        }
    }

    /**
     * Number fields are disabled in the four manage-wallet flows and enabled in all other flows.
     */
    fun enableCardNumberField(): Boolean {
        return when (paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AutoPayCardManageWallet, is PaymentSdkFlow.AuthCardManageWallet,
            is PaymentSdkFlow.AutoPayBankManageWallet, is PaymentSdkFlow.AuthBankManageWallet -> false

            else -> true
        }
    }

    /**
     * The account and routing fields follow the card number rule exactly.
     */
    fun enableAccountNumberField() = enableCardNumberField()

    fun enableRoutingNumberField() = enableCardNumberField()


    /**
     * Returns the flow's disableDeleteOption flag, or false outside the two autopay manage-wallet
     * flows.
     */
    fun autopayEnabledIndicator(): Boolean {
        return when (val mode = paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AutoPayCardManageWallet -> mode.disableDeleteOption
            is PaymentSdkFlow.AutoPayBankManageWallet -> mode.disableDeleteOption
            else -> false
        }
    }

    /**
     * Returns null rather than false outside the autopay manage-wallet flows, so callers can tell
     * an absent value from an off value.
     */
    fun storePaymentMethodIndicator(): Boolean? {
        return when (val mode = paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AutoPayCardManageWallet -> mode.storePaymentMethodIndicator
            is PaymentSdkFlow.AutoPayBankManageWallet -> mode.storePaymentMethodIndicator
            else -> null
        }
    }

    /**
     * Manage-wallet flows always validate. Edit flows validate only while the masked value is
     * still pending.
     */
    fun forceValidateMaskedFieldNumber(): Boolean {
        return when (paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AuthBankManageWallet,
            is PaymentSdkFlow.AuthCardManageWallet,
            is PaymentSdkFlow.AutoPayBankManageWallet,
            is PaymentSdkFlow.AutoPayCardManageWallet -> true

            is PaymentSdkFlow.AuthCardInSessionEdit,
            is PaymentSdkFlow.AuthBankInSessionEdit,
            is PaymentSdkFlow.GuestCardInSessionEdit,
            is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> maskedFieldPending
            else -> false
        }
    }

    /**
     * Returns true at most once per instance, because the first call in an edit flow clears the
     * flag and later calls see it cleared.
     */
    fun shouldClearMaskedField(): Boolean {
        if (maskedFieldPending) {
            maskedFieldPending = false
            return true
        }
        return false
    }

    /**
     * Card type is not parsed from masked digits. Parsing starts once the flag is cleared, or
     * immediately in flows that are not edit flows.
     */
    fun shouldParseCardType(): Boolean {
        return !maskedFieldPending
    }


}

/*
 * Answers flow-dependent questions for the payment screens by switching on config.paymentSDKMode,
 * which each method reads directly or through another method. Each method chooses its result by
 * PaymentSdkFlow subtype: metadata, tokens and identifiers come from the flow object when that
 * subtype carries them, while flags and button text come from fixed sets of subtypes. The require
 * variants wrap the nullable metadata getters and throw IllegalStateException when the current
 * flow has none, so callers use them only in flows that carry that metadata.
 */
package com.valsaro.payment.capture.utils

import android.content.Context

import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata

class PaymentHelper(private val context: Context, val config: PaymentCaptureConfig) {

    /**
     * Only the plain and InSessionEdit variants of AuthCard and AuthBank carry a canSaveToWallet
     * flag; every other flow, including the manage wallet ones, answers false.
     */
    fun canSaveToWallet(): Boolean =
        when (val flow = config.paymentSDKMode) {
            is PaymentSdkFlow.AuthCard -> {
                flow.canSaveToWallet
            }
            is PaymentSdkFlow.AuthCardInSessionEdit -> {
                flow.canSaveToWallet
            }
            is PaymentSdkFlow.AuthBank -> {
                flow.canSaveToWallet
            }
            is PaymentSdkFlow.AuthBankInSessionEdit -> {
                flow.canSaveToWallet
            }
            else -> false
        }

    /**
     * Card metadata exists only for the in-session edit and manage wallet card flows; plain
     * AuthCard, CommerceAuthCard and AutoPayCard return null.
     */
    fun getAuthCardPayMetadata(): AuthCardPayMetadata? =
        when (val flow = config.paymentSDKMode) {
            is PaymentSdkFlow.AuthCardInSessionEdit -> {
                flow.authCardPayMetadata
            }
            is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> {
                flow.authCardPayMetadata
            }
            is PaymentSdkFlow.AuthCardManageWallet -> {
                flow.authCardPayMetadata
            }
            is PaymentSdkFlow.AutoPayCardManageWallet -> {
                flow.authCardPayMetadata
            }
            else -> null
        }

    fun provideBankPayMetadata(): BankPayMetadata? =
        when (val flow = config.paymentSDKMode) {
            is PaymentSdkFlow.AuthBankInSessionEdit -> {
                flow.bankPayMetadata
            }
            is PaymentSdkFlow.AuthBankManageWallet -> {
                flow.bankPayMetadata
            }
            is PaymentSdkFlow.AutoPayBankManageWallet -> {
                flow.bankPayMetadata
            }
            else -> null
        }

    fun getGuestPayMetadata(): GuestPayMetadata? =
        when (val flow = config.paymentSDKMode) {
            is PaymentSdkFlow.GuestCardInSessionEdit -> {
                flow.guestPayMetadata
            }
            else -> null
        }

    /**
     * This when has no else, so PaymentSdkFlow must be a sealed type and adding a subtype breaks
     * compilation here until it is listed; the two guest flows supply apigeeToken instead of
     * idToken.
     */
    fun getIdToken(): String? =
        when (val flow = config.paymentSDKMode) {
            is PaymentSdkFlow.AuthCard -> flow.idToken
            is PaymentSdkFlow.AutoPayBank -> flow.idToken
            is PaymentSdkFlow.AutoPayCard -> flow.idToken
            is PaymentSdkFlow.AuthCardInSessionEdit -> flow.idToken
            is PaymentSdkFlow.AuthCardManageWallet -> flow.idToken
            is PaymentSdkFlow.AuthBank -> flow.idToken
            is PaymentSdkFlow.AuthBankInSessionEdit -> flow.idToken
            is PaymentSdkFlow.AuthBankManageWallet -> flow.idToken
            is PaymentSdkFlow.AutoPayCardManageWallet -> flow.idToken
            is PaymentSdkFlow.AutoPayBankManageWallet -> flow.idToken
            is PaymentSdkFlow.CommerceAuthCard -> flow.idToken
            is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> flow.idToken
            is PaymentSdkFlow.GuestCardOTP -> flow.apigeeToken
            is PaymentSdkFlow.GuestCardInSessionEdit -> flow.apigeeToken
        }

    fun isManageWalletFlow() =
        when (config.paymentSDKMode) {
            is PaymentSdkFlow.AuthBankManageWallet,
            is PaymentSdkFlow.AuthCardManageWallet,
            is PaymentSdkFlow.AutoPayBankManageWallet,
            is PaymentSdkFlow.AutoPayCardManageWallet -> {
                true
            }
            else -> false
        }

    fun isBankFlow() =
        when (config.paymentSDKMode) {
            is PaymentSdkFlow.AuthBank, is PaymentSdkFlow.AuthBankInSessionEdit, is PaymentSdkFlow.AuthBankManageWallet -> true
            is PaymentSdkFlow.AutoPayBank, is PaymentSdkFlow.AutoPayBankManageWallet -> true
            else -> false
        }

    fun isAuthCardFlow() =
        when (config.paymentSDKMode) {
            is PaymentSdkFlow.AuthCard, is PaymentSdkFlow.AuthCardInSessionEdit, is PaymentSdkFlow.AuthCardManageWallet -> true
            is PaymentSdkFlow.AutoPayCard, is PaymentSdkFlow.AutoPayCardManageWallet -> true
            is PaymentSdkFlow.CommerceAuthCard, is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> true
            else -> false
        }

    /**
     * True only for AuthCardInSessionEdit and AuthBankInSessionEdit; the guest and commerce
     * in-session edit flows answer false.
     */
    fun isAutoPayInSessionEdit() =
        when (config.paymentSDKMode) {
            is PaymentSdkFlow.AuthCardInSessionEdit, is PaymentSdkFlow.AuthBankInSessionEdit -> true
            else -> false
        }

    /**
     * Only the two guest flows carry this value; every other flow returns an empty string rather
     * than null.
     */
    fun getMssidOrAccountNumber(): String =
        when (val flow = config.paymentSDKMode) {
            is PaymentSdkFlow.GuestCardInSessionEdit -> flow.msisdnOrAccountNumber
            is PaymentSdkFlow.GuestCardOTP -> flow.msisdnOrAccountNumber
            else -> ""
        }

    fun getNameOnCard(): String? =
        when (val flow = config.paymentSDKMode) {
            is PaymentSdkFlow.GuestCardOTP -> flow.nameOnCard
            else -> null
        }

    /**
     * Matches isManageWalletFlow case for case, so both return the same answer for every flow.
     */
    fun showCancelButton(): Boolean =
        when (config.paymentSDKMode) {
            is PaymentSdkFlow.AuthCardManageWallet,
            is PaymentSdkFlow.AuthBankManageWallet,
            is PaymentSdkFlow.AutoPayBankManageWallet,
            is PaymentSdkFlow.AutoPayCardManageWallet -> true
            else -> false
        }

    /**
     * Guest flows get the un-auth/ suffix appended as is, so an endpoint ending in "v1/" becomes
     * one ending in "v1/un-auth/"; without a trailing slash on the endpoint the suffix would merge
     * into its last segment.
     */
    fun getPaymentCaptureNetworkBaseUrl(): String =
        when (config.paymentSDKMode) {
            is PaymentSdkFlow.GuestCardOTP, is PaymentSdkFlow.GuestCardInSessionEdit -> {
                config.endpoint + "un-auth/"
            }
            else -> config.endpoint
        }

    /**
     * Manage wallet flows get the save label and every other flow the continue label, both read
     * from string resources through the stored context.
     */
    fun getMagentaButtonText(): String =
        when (config.paymentSDKMode) {
            is PaymentSdkFlow.AuthCardManageWallet,
            is PaymentSdkFlow.AuthBankManageWallet,
            is PaymentSdkFlow.AutoPayBankManageWallet,
            is PaymentSdkFlow.AutoPayCardManageWallet -> context.getString(R.string.payment_save)
            else -> context.getString(R.string.payment_continue)
        }

    /**
     * Throws IllegalStateException with this message whenever getAuthCardPayMetadata returns null
     * for the current flow.
     */
    fun requireAuthCardPayMetadata(): AuthCardPayMetadata =
        checkNotNull(getAuthCardPayMetadata()) {
            "AuthCardPayMetadata is needed"
        }

    fun requireBankPayMetadata(): BankPayMetadata =
        checkNotNull(provideBankPayMetadata()) {
            "BankPayMetadata is needed"
        }

    fun requireGuestPayMetadata(): GuestPayMetadata =
        checkNotNull(getGuestPayMetadata()) {
            "GuestPayMetadata is needed"
        }
}

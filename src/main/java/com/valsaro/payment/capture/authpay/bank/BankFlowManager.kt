package com.valsaro.payment.capture.authpay.bank

import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.utils.PaymentHelper

/**
 * Flow manager for bank payment capture. It decides when the routing number must be checked by the
 * web API.
 */
class BankFlowManager(
    form: PaymentInfoForm,
    paymentCaptureConfig: PaymentCaptureConfig,
    paymentHelper: PaymentHelper
) : PaymentFlowManager(form, paymentCaptureConfig, paymentHelper) {

    init {
        // Only the bank modes listed below are accepted. Any other mode throws here, so a
        // BankFlowManager can never exist for a non-bank flow.
        when (paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AuthBank,
            is PaymentSdkFlow.AuthBankInSessionEdit,
            is PaymentSdkFlow.AuthBankManageWallet,
            is PaymentSdkFlow.AutoPayBank,
            is PaymentSdkFlow.AutoPayBankManageWallet -> {
                // valid scenario
            }
            else -> {
                // Failing at construction keeps a wrongly chosen manager from running later with a
                // mode it cannot handle.
                throw IllegalStateException(
                    "Bank manager cannot be initialized for ${paymentCaptureConfig.paymentSDKMode}"
                )
            }
        }
    }

    /**
     * Flow:
     * 1. form init -> should call validate routing number api
     * 2. form editing -> should call validate routing number api
     * in session edit (while managing wallet):
     * 3. form init -> should not call validate routing number api
     * 4. form editing -> should call validate routing number api if routing number is changed
     */
    fun shouldCallValidateRoutingNumberWebApi() = when (paymentCaptureConfig.paymentSDKMode) {
        is PaymentSdkFlow.AuthBank,
        is PaymentSdkFlow.AutoPayBank -> true
        is PaymentSdkFlow.AuthBankInSessionEdit -> {
            // if number different from the previous one
            form.routingNumber.toString() != (paymentCaptureConfig.paymentSDKMode as PaymentSdkFlow.AuthBankInSessionEdit)
                .bankPayMetadata.bankInfo.routingNumber.toString()
        }
        else -> false
    }
}

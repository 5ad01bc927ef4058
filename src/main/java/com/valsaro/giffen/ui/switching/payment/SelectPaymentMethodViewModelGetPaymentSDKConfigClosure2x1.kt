/*
 * Callback for an Apigee auth request that resumes a coroutine suspended while it waits for the
 * payment SDK configuration. A success token yields a PaymentCaptureConfig for the guest card OTP
 * flow, carrying a fresh random trace id, the DAT token from the Apigee config and the Apigee id
 * token. An auth error resumes the coroutine with null instead.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.payment.capture.io.CustomFieldInfo
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SelectPaymentMethodViewModelGetPaymentSDKConfigClosure2x1(
    private val apigeeConfig: ApigeeConfig,
    private val viewModel: SelectPaymentMethodViewModel,
    private val customFieldInfo: CustomFieldInfo,
    private val coroutine: Continuation<PaymentCaptureConfig?>
) : (ApigeeAuthResult) -> Unit {
    override fun invoke(result: ApigeeAuthResult) {
        when (result) {
            is ApigeeAuthResult.SucessToken -> {
                // Apart from the tokens, client version, name and custom fields, the values are
                // fixed: an empty msisdn, Android as the OS, card scan on and the BYOD sub
                // workflow.
                val paymentConfig = PaymentCaptureConfig(
                    traceId = UUID.randomUUID().toString(),
                    datToken = apigeeConfig.datToken,
                    endpoint = BaseEnvironment.braavosUrl,
                    loadingCallback = false,
                    paymentSDKMode = PaymentSdkFlow.GuestCardOTP(
                        msisdnOrAccountNumber = "",
                        nameOnCard = "${viewModel.pendingPaymentToken} ${viewModel.lastSelectedMethod}",
                        apigeeToken = result.apigeeAccessToken.idToken
                    ),
                    deviceOS = "Android",
                    clientVersion = viewModel.clientVersion,
                    cardScanFeature = true,
                    subWorkFlowId = "BYOD",
                    customFieldInfo = customFieldInfo
                )

                coroutine.resume(paymentConfig)
            }
            is ApigeeAuthResult.Error -> {
                coroutine.resume(null)
            }
            else -> {
                // Other results are not handled here
            }
        }
    }
}

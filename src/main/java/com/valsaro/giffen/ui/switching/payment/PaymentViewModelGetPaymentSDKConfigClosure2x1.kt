/*
 * Turns an Apigee authentication result into the value of a suspended caller's continuation. A
 * success token yields a PaymentCaptureConfig for the guest card OTP flow, built from the Apigee
 * DAT token, the ID token and view-model fields. An error yields null. Resuming a continuation
 * twice is an error, so this callback should run only once per suspension.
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

internal class PaymentViewModelGetPaymentSDKConfigClosure2x1(
    val apigeeConfig: ApigeeConfig,
    val model: PaymentViewModel,
    val customFieldInfo: CustomFieldInfo,
    val continuation: Continuation<PaymentCaptureConfig?>
) :
    (ApigeeAuthResult) -> Unit {
    override fun invoke(result: ApigeeAuthResult) {
        when (result) {
            is ApigeeAuthResult.SucessToken -> {
                // Each successful call makes a new random request id. Null fields print as "null"
                // in the order details, so paymentPublicKey "abc" with a null paymentPrice gives
                // "abc null".
                val captureConfig = PaymentCaptureConfig(
                    requestId = UUID.randomUUID().toString(),
                    datToken = apigeeConfig.datToken,
                    baseUrl = BaseEnvironment.braavosUrl,
                    logsEnabled = false,
                    userInfo = PaymentSdkFlow.GuestCardOTP(
                        msisdn = "",
                        orderDetails = "${model.paymentPublicKey} ${model.paymentPrice}",
                        idToken = result.apigeeAccessToken.idToken
                    ),
                    platform = "Android",
                    merchantId = model.merchantId,
                    isBYO = true,
                    clientId = "BYOD",
                    customFieldInfo = customFieldInfo
                )

                continuation.resume(captureConfig)
            }
            is ApigeeAuthResult.Error -> {
                // A failure does not throw, so the caller must treat null as "no configuration".
                continuation.resume(null)
            }
        }
    }
}

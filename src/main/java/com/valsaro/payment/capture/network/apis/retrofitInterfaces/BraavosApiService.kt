/*
 * Declares the suspend Retrofit calls made against the service's base URL, each returning the
 * parsed body directly.
 */
package com.valsaro.payment.capture.network.apis.retrofitInterfaces

import com.valsaro.payment.capture.io.apis.model.braavos.processpayment.ProcessPayment
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodResponse
import com.valsaro.payment.capture.io.apis.model.braavos.spm.PaymentMethodsV2ResponseModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

internal interface BraavosApiService {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @GET("native-spm")
    suspend fun getNativeSPM(): PaymentMethodsV2ResponseModel

    @POST("payment-process")
    suspend fun processPayment(): ProcessPayment

    @HTTP(method = "DELETE", path = "mpi", hasBody = true)
    suspend fun deletePaymentMethod(@Body request: AddPaymentMethodRequest): AddPaymentMethodResponse
}

/*
 * Suspending wrappers for two stored-payment-method calls. Each builds the API service from the
 * base URL, both tokens, trace ID and client version, then calls one endpoint inside
 * NetworkUtil.getResult. The caller receives the outcome as a PaymentApiResult.
 */
package com.valsaro.payment.capture.io.apis

import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodResponse
import com.valsaro.payment.capture.io.apis.model.braavos.spm.PaymentMethodsV2ResponseModel
import com.valsaro.payment.capture.network.apis.PaymentApiNetwork
import com.valsaro.payment.capture.network.apis.utils.NetworkUtil

internal object PaymentApis {

  /**
   * Sends the removal request to deletePaymentMethod, reusing the add-payment-method request and
   * response models.
   */
  suspend fun deleteStoredPaymentMethod(
    baseUrl: String,
    idToken: String,
    datToken: String,
    traceId: String,
    clientVersion: String,
    deletePaymentMethodRequest: AddPaymentMethodRequest
  ): PaymentApiResult<AddPaymentMethodResponse> {
    return NetworkUtil.getResult {
      PaymentApiNetwork.getBraavosApiService(
        baseUrl,
        idToken,
        datToken,
        traceId,
        clientVersion
      ).deletePaymentMethod(deletePaymentMethodRequest)
    }
  }

  /**
   * Sends no request body, so getNativeSPM relies only on the values given to the service builder.
   */
  suspend fun getStoredPaymentMethods(
    baseUrl: String,
    idToken: String,
    datToken: String,
    traceId: String,
    clientVersion: String,
  ): PaymentApiResult<PaymentMethodsV2ResponseModel> {
    return NetworkUtil.getResult {
      PaymentApiNetwork.getBraavosApiService(
        baseUrl,
        idToken,
        datToken,
        traceId,
        clientVersion
      ).getNativeSPM()
    }
  }

}

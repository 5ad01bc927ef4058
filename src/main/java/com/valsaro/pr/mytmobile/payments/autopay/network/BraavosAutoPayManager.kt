/*
 * Runs AutoPay setup, update, landing-details and delete requests against BraavosRepository
 * without blocking the caller. Each method logs, launches a coroutine on a new IO-dispatcher
 * scope, and collects the repository's flow into a collector that routes each result to onSuccess
 * or onFailure. Exceptions thrown by the flow itself go through catch instead. Callbacks therefore
 * run on IO threads after the method has returned.
 */
package com.valsaro.pr.mytmobile.payments.autopay.network

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayRequest
import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse
import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.payments.TMOPayments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BraavosAutoPayManager(private val braavosRepository: BraavosRepository) {

    fun setupAutoPay(
        request: AutoPayRequest,
        onSuccess: (AutoPayResponse) -> Unit,
        onFailure: (PaymentGenericErrorResponse) -> Unit
    ) {
        TmoLog.d("<AutoPay> setupAutoPay API called")
        // The scope is created per call and not kept, so this class cannot cancel a request;
        // `this` inside launch is the launched coroutine's scope, which the collector receives.
        CoroutineScope(Dispatchers.IO).launch {
            // catch sits before collect, so it handles only exceptions from the repository flow;
            // an exception thrown in the collector or a callback does not reach onFailure.
            braavosRepository.setupAutoPay(request)
                .catch(BraavosAutoPayManagerSetupAutoPayClosure1x1(onFailure))
                .collect(SetupAutoPayCollector(onSuccess, this, onFailure))
        }
    }

    fun updateAutoPay(
        request: AutoPayRequest,
        onSuccess: (AutoPayResponse) -> Unit,
        onFailure: (PaymentGenericErrorResponse) -> Unit
    ) {
        TmoLog.d("<AutoPay> updateAutoPay API called")
        CoroutineScope(Dispatchers.IO).launch {
            braavosRepository.updateAutoPay(request)
                .catch(BraavosAutoPayManagerUpdateAutoPayClosure1x1(onFailure))
                .collect(UpdateAutoPayCollector(onSuccess, this, onFailure))
        }
    }


    fun getAutoPayLandingDetails(
        onSuccess: (AutoPayDetailsResponse) -> Unit,
        onFailure: (PaymentGenericErrorResponse) -> Unit
    ) {
        TmoLog.d("<AutoPay> getAutoPayLandingDetails API called")
        CoroutineScope(Dispatchers.IO).launch {
            braavosRepository.getAutoPayLandingDetails()
                .catch { e ->
                    TmoLog.e("<AutoPay> getAutoPayLandingDetails API Failed with exception", e)
                    // A thrown exception has no error body or HTTP code, so null and 0 are passed
                    // along with the throwable.
                    onFailure(TMOPayments.getGenericErrorResponse(null, 0, e))
                }
                .collect(AutoPayLandingCollector(onSuccess, this, onFailure))
        }

    }


    fun deleteAutoPay(
        onSuccess: () -> Unit,
        onFailure: (PaymentGenericErrorResponse) -> Unit
    ) {
        TmoLog.d("<AutoPay> deleteAutoPay API called")
        CoroutineScope(Dispatchers.IO).launch {
            braavosRepository.deleteAutoPay()
                .catch { e ->
                    TmoLog.e("<AutoPay> deleteAutoPay API Failed with exception", e)
                    onFailure(TMOPayments.getGenericErrorResponse(null, 0, e))
                }
                .collect(DeleteAutoPayCollector(onSuccess, this, onFailure))
        }
    }
}

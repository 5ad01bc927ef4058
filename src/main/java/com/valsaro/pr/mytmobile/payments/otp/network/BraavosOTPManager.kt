/*
 * Runs the OTP payment requests and feature-flag lookups, each on a new coroutine on the IO
 * dispatcher, and reports results only through the caller's callbacks. Repository calls return a
 * flow: catch turns a thrown exception into a generic error with a null body, code 0 and the
 * throwable, while collect maps an Error result to a generic error built from its body and code,
 * and casts a Success result to the expected response type. Feature-flag calls pass an API name to
 * the features use case and hand catch and collect to separate closure and collector objects.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentRequest
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.TMOPayments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Each method builds its own CoroutineScope and drops the returned Job, so callers cannot cancel a
 * request, and nothing ties the work to a lifecycle.
 */
class BraavosOTPManager(
    private val repository: BraavosRepository,
    private val featuresUseCase: GetFeaturesUseCase
) {


    fun getOTPLandingDetails(
        onSuccess: (data: OtpDetailsResponse) -> Unit,
        onFailure: (error: PaymentGenericErrorResponse?) -> Unit
    ) {
        TmoLog.d("<OTP> getOTPLandingDetails API called")
        // The callbacks below are invoked on an IO worker thread, so a caller updating UI must
        // switch threads itself.
        CoroutineScope(Dispatchers.IO).launch {
            // Flow catch only sees exceptions from upstream of it, so anything thrown inside
            // collect, including by the callbacks or the cast below, is not routed to onFailure
            // here.
            repository.getOtpLandingDetails().catch {
                TmoLog.e("<OTP> getOtpLandingDetails API Failed with exception", it)
                // A null body and code 0 are how this error is built when no server response
                // exists, so consumers can tell it from an Error result.
                onFailure(
                    TMOPayments.getGenericErrorResponse(
                        null,
                        0,
                        it
                    )
                )

            }.collect {
                when (it) {
                    is RepositoryResult.Error -> {
                        TmoLog.e("<OTP> getOtpLandingDetails API Failed with ${it.errorCode} ${it.errorBody?.description}")
                        onFailure(TMOPayments.getGenericErrorResponse(it.errorBody, it.errorCode, null))
                    }
                    is RepositoryResult.Success<*> -> {
                        TmoLog.d("<OTP> getOtpLandingDetails API Succeeded")
                        // Success is star-projected, so data must be cast; if the repository
                        // emitted another type this throws a ClassCastException from inside
                        // collect.
                        onSuccess(it.data as OtpDetailsResponse)
                    }
                }
            }
        }
    }

    fun getOtpFeatureFlag(
        onSuccess: (data: FeatureFlag?) -> Unit,
        onFailure: (error: PaymentGenericErrorResponse) -> Unit
    ) {
        TmoLog.d("<OTP> getFeaturesUseCase API called")
        // The API name selects which flag the use case fetches; the other two flag methods differ
        // only in this name and in their handlers.
        val apiName = TmoFirebasePerformance.ApiHeimdall.BRAAVOS_OTP
        CoroutineScope(Dispatchers.IO).launch {
            // An error result reaches collect as a value, not an exception, so the collector
            // converts it to the same error shape that catch produces.
            featuresUseCase.invoke(apiName)
                .catch(BraavosOTPManagerGetOtpFeatureFlagClosure1x1(onFailure))
                .collect(OtpFeatureFlagCollector(onSuccess, onFailure))
        }
    }

    /**
     * No failure callback is taken, so on error the caller is never called back unless the closure
     * or collector does so.
     */
    fun getPAFeatureFlag(
        onSuccess: (data: FeatureFlag?) -> Unit,
    ) {
        TmoLog.d("<PA> getFeaturesUseCase API called")
        val apiName = TmoFirebasePerformance.ApiHeimdall.PA_SETUP_VM
        CoroutineScope(Dispatchers.IO).launch {
            featuresUseCase.invoke(apiName)
                .catch(BraavosOTPManagerGetPAFeatureFlagClosure1x1())
                .collect(PaFeatureFlagCollector(onSuccess))
        }
    }
    fun getQuantumMetricsFeatureFlag(
        onSuccess: (data: FeatureFlag?) -> Unit,
    ) {
        TmoLog.d("<OTP> getFeaturesUseCase API called")
        val apiName = TmoFirebasePerformance.ApiHeimdall.BRAAVOS_OTP_QM
        CoroutineScope(Dispatchers.IO).launch {
            featuresUseCase.invoke(apiName)
                .catch(BraavosOTPManagerGetQuantumMetricsFeatureFlagClosure1x1())
                .collect(QuantumMetricsFeatureFlagCollector(onSuccess))
        }
    }

    fun processPayment(
        request: OtpProcessPaymentRequest,
        onSuccess: (data: OtpProcessPaymentResponse) -> Unit,
        onFailure: (error: PaymentGenericErrorResponse?) -> Unit
    ) {
        TmoLog.d("<OTP> getOTPLandingDetails API called")
        CoroutineScope(Dispatchers.IO).launch {
            // Same exception and result mapping as getOTPLandingDetails, with the request passed
            // to the repository.
            repository.processOtpPayment(request).catch {
                TmoLog.e("<OTP> processPayment API Failed with exception $it")
                onFailure(
                    TMOPayments.getGenericErrorResponse(
                        null,
                        0,
                        it
                    )
                )

            }.collect {
                when (it) {
                    is RepositoryResult.Error -> {
                        TmoLog.e("<OTP> processPayment API Failed with ${it.errorCode} ${it.errorBody?.description}")
                        onFailure(TMOPayments.getGenericErrorResponse(it.errorBody, it.errorCode, null))
                    }
                    is RepositoryResult.Success<*> -> {
                        TmoLog.d("<OTP> processPayment API Succeeded")
                        // Cast to OtpProcessPaymentResponse for the same star-projection reason as
                        // above.
                        onSuccess(it.data as OtpProcessPaymentResponse)
                    }
                }
            }
        }
    }
}

/*
 * Drives the bank-account payment screen: it checks the form, calls the repository to validate,
 * edit or delete a bank payment method, and reports each outcome through LiveData. onContinue
 * posts Loading and then takes one of two paths. In the manage-wallet flow it runs the edit call.
 * Otherwise it runs routing-number and payment-method validation at the same time, and posts the
 * payment-method result once the routing check has finished. Delete posts to its own LiveData, so
 * the screen can tell its outcome from the validate or edit outcome. The BankFlowManager checks
 * can turn any web call into a no-op that reuses the metadata PaymentHelper already holds.
 */
package com.valsaro.payment.capture.authpay.bank.ui.viewmodel

import android.annotation.SuppressLint

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.payment.capture.authpay.bank.BankFlowManager
import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationRequest
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodRequest
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodResponse
import com.valsaro.payment.capture.commons.PaymentBaseViewModel
import com.valsaro.payment.capture.data.DataRepository
import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.domain.PublicKey
import com.valsaro.payment.capture.io.AddPaymentMethodFailedException
import com.valsaro.payment.capture.io.BankInfo
import com.valsaro.payment.capture.io.CardValidationFailedException
import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.RsaEncryptionFailedException
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.models.toPaymentCaptureErrorMessage
import com.valsaro.payment.capture.security.encryptString
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.validator.FormValidator

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * As a data class, equals, hashCode and copy are built from the four constructor values only, not
 * from the LiveData fields declared in the body.
 */
@SuppressLint("NullSafeMutableLiveData")
data class BankPayViewModel(
        val form: PaymentInfoForm,
        private val repository: DataRepository,
        private val paymentHelper: PaymentHelper,
        private val bankFlowManager: BankFlowManager
): PaymentBaseViewModel() {
    /**
     * It is internal, so code in the same module can write to it, while status gives only a
     * read-only view of the same object.
     */
    internal val mutableStatus = MutableLiveData<PaymentCaptureSDKResult<BankPayMetadata>>()
    val status: LiveData<PaymentCaptureSDKResult<BankPayMetadata>> = mutableStatus

    private val mutableDeleteStatus = MutableLiveData<PaymentCaptureSDKResult<BankPayMetadata>>()
    val deleteStatus: LiveData<PaymentCaptureSDKResult<BankPayMetadata>> = mutableDeleteStatus

    /**
     * onContinue passes this handler to its launch, so an exception thrown by validation reaches
     * it instead of the status being set; onDelete's launch does not use it.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        BankPayViewModelSpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler, this@BankPayViewModel)

    fun onContinue() {
        // When the form is invalid the method returns before any coroutine starts, so status keeps
        // its last value and no Loading is posted.
        if (!FormValidator.validateBankPayForm(form)) {
            return
        }
        viewModelScope.launch(exceptionHandler) {
            mutableStatus.value = PaymentCaptureSDKResult.Loading
            if (paymentHelper.isManageWalletFlow()) {
                mutableStatus.value = editPaymentMethod()
                return@launch
            }
            // Both async blocks start at once in the same scope. If either one throws, the parent
            // launch is cancelled, its sibling is cancelled too, and status never gets a result.
            val routingDeferred = async(block = RoutingNumberValidation(this@BankPayViewModel))
            val paymentMethodDeferred = async(block = PaymentMethodValidation(this@BankPayViewModel))
            routingDeferred.await()
            // The routing check has no result of its own: awaiting it only stops the
            // payment-method result from being posted while that check is still running or has
            // failed.
            mutableStatus.value = paymentMethodDeferred.await()
        }
    }

    @UiThread
    @VisibleForTesting
    @Throws(PaymentMethodException::class)
    suspend fun validatePaymentMethod(): PaymentCaptureSDKResult<BankPayMetadata> {
        // When the flow manager skips the web call, the result is built from the form and the
        // encrypted number, payment method code and status held in PaymentHelper's metadata, with
        // the nickname taken from the form.
        if (!bankFlowManager.shouldCallValidatePaymentMethodWebApi()) {
            PSdkLog.i("Not calling validate payment method. Using BankPayMetaData passed in to compose PaymentCaptureSdkResult.Success")
            return BankPayMetadata.from(
                form, BankInfo.from(
                    form, paymentHelper.requireBankPayMetadata().bankInfo.encryptedValidatedAccountNumber,
                    paymentHelper.requireBankPayMetadata().bankInfo.paymentMethodCode,
                    paymentHelper.requireBankPayMetadata().bankInfo.status, nickName = form.nickName
                )
            ).let {
                PaymentCaptureSDKResult.Success(
                    it
                )
            }
        }

        val rsaResult = repository.getRSAKey()

        if (rsaResult is ApiResult.Failure) {
            // PaymentMethodException.from may map the error to a known exception; when it returns
            // null, an RsaEncryptionFailedException is built from the error's code, message and
            // throwable.
            throw PaymentMethodException.from(rsaResult.error) ?: RsaEncryptionFailedException(
                rsaResult.error.code,
                rsaResult.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                rsaResult.error.throwable
            )
        }
        // This unchecked cast relies on a non-Failure result being a Success whose data is a
        // PublicKey.
        val publicKey = (rsaResult as ApiResult.Success).data as PublicKey
        val encryptedValidatedAccountNumber = encryptString(form.accountNumber.toString(), publicKey)
        // An empty string from encryptString counts as an encryption failure, and code 604 is
        // thrown so the raw account number is never sent.
        if (encryptedValidatedAccountNumber.isEmpty()){
            val errorMessage = "Unable to Encrypt User account number information with the Downloaded RSA Public key"
            throw RsaEncryptionFailedException(604,
                PaymentCaptureErrorMessage("604",errorMessage,errorMessage),
                RuntimeException(errorMessage))
        }

        // The request carries the encrypted account number, never the plain one from the form.
        val request = ValidatePaymentMethodRequest.from(form, encryptedValidatedAccountNumber, null, paymentHelper = paymentHelper)
        val result = repository.validatePaymentMethod(request)

        if (result is ApiResult.Failure) {
            throw PaymentMethodException.from(result.error) ?: CardValidationFailedException(
                result.error.code,
                result.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                result.error.throwable
            )
        }

        val response = (result as ApiResult.Success).data as ValidatePaymentMethodResponse
        return PaymentCaptureSDKResult.Success(
            BankPayMetadata.from(
                form,
                BankInfo.from(
                    form, encryptedValidatedAccountNumber, response.paymentMethodCode!!, response.status.toString(), nickName = form.nickName
                )
            )
        )
    }

    @UiThread
    @VisibleForTesting
    @Throws(PaymentMethodException::class)
    suspend fun validateRoutingNumber() {
        // When skipped, the method returns normally, so onContinue's await goes through and
        // payment-method validation decides the result on its own.
        if (!bankFlowManager.shouldCallValidateRoutingNumberWebApi()) {
            PSdkLog.i("Not calling validate routing number method.")
            return
        }
        val request = RoutingNumberValidationRequest(form.routingNumber.toString())

        val result = repository.validateRoutingNumber(request)

        // Only failure matters here: a successful response is thrown away and the method returns
        // Unit.
        if (result is ApiResult.Failure) {
            throw PaymentMethodException.from(result.error) ?: AddPaymentMethodFailedException(
                result.error.code,
                result.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                result.error.throwable
            )
        }
    }

    fun onDelete() {
        viewModelScope.launch {
            mutableDeleteStatus.value = PaymentCaptureSDKResult.Loading
            // requireBankPayMetadata and requireWalletId are called in the coroutine after Loading
            // is posted, and this launch has no exception handler.
            val addPaymentMethodRequest = AddPaymentMethodRequest.bankDeleteAccountRequest(
                form,
                bankPayMetadata = paymentHelper.requireBankPayMetadata(),
                walletId = bankFlowManager.requireWalletId()
            )
            // Success hands back the same metadata that PaymentHelper held before the delete.
            mutableDeleteStatus.value = deletePaymentMethod(addPaymentMethodRequest, paymentHelper.requireBankPayMetadata())
        }
    }

    @UiThread
    @VisibleForTesting
    suspend fun deletePaymentMethod(
            req: AddPaymentMethodRequest,
            metadata: BankPayMetadata
    ): PaymentCaptureSDKResult<BankPayMetadata> {
        // Unlike the validate methods, failures here become a Failure result instead of an
        // exception, so onDelete can post them directly.
        return when (val result = repository.deletePaymentMethod(req)) {
            is ApiResult.Failure -> {
                PaymentCaptureSDKResult.Failure(
                    PaymentMethodException.from(result.error)
                        ?: AddPaymentMethodFailedException(
                            result.error.code,
                            result.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                            result.error.throwable
                        )
                )

            }
            is ApiResult.Success -> {
                PaymentCaptureSDKResult.Success(
                    metadata
                )
            }
        }
    }

    @UiThread
    @VisibleForTesting
    suspend fun editPaymentMethod(): PaymentCaptureSDKResult<BankPayMetadata> {
        // When the flow manager skips the call, the stored metadata is returned as it is, and form
        // changes are not merged in.
        if (!bankFlowManager.shouldCallMpiWebApi()) {
            PSdkLog.i("Not calling edit payment method. Using BankPayMetaData passed in to compose PaymentCaptureSdkResult.Success")
            return PaymentCaptureSDKResult.Success(paymentHelper.requireBankPayMetadata())
        }

        val request =
            AddPaymentMethodRequest.bankManageWalletRequest(form, paymentHelper.requireBankPayMetadata(), bankFlowManager.requireWalletId(),bankFlowManager.autopayEnabledIndicator())
        return when (val result = repository.editPaymentMethod(request)) {
            is ApiResult.Failure -> {
                PaymentCaptureSDKResult.Failure(
                    PaymentMethodException.from(result.error)
                        ?: AddPaymentMethodFailedException(
                            result.error.code,
                            result.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                            result.error.throwable
                        )
                )

            }
            is ApiResult.Success -> {
                // The response data is not read: the new metadata merges the form with the stored
                // encrypted number, code, status, alias, routing number and last four digits.
                PaymentCaptureSDKResult.Success(
                    BankPayMetadata.from(
                        form,
                        BankInfo.from(
                            form, paymentHelper.requireBankPayMetadata().bankInfo.encryptedValidatedAccountNumber,
                            paymentHelper.requireBankPayMetadata().bankInfo.paymentMethodCode,
                            paymentHelper.requireBankPayMetadata().bankInfo.status,
                            paymentHelper.requireBankPayMetadata().bankInfo.bankAccountAlias,
                            paymentHelper.requireBankPayMetadata().bankInfo.routingNumber,
                            paymentHelper.requireBankPayMetadata().bankInfo.accountNumberLast4Digits
                        )
                    )
                )
            }
        }
    }
}

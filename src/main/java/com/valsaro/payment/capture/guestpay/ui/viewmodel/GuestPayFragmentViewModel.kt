/*
 * Captures and checks a guest's card details for payment, publishing progress and the outcome
 * through `status`. `onContinue` validates the form, then launches a coroutine that emits Loading
 * followed by the result of `validateCard`. `validateCard` either reuses stored guest pay metadata
 * or encrypts the card number with a downloaded RSA key and validates it through the API, then
 * hands off to `nonceToken`. `nonceToken` either rebuilds metadata around the stored nonce or
 * requests a new nonce. The shared `form` supplies every input, and `validateCard` writes the
 * API's card type back into it.
 */
package com.valsaro.payment.capture.guestpay.ui.viewmodel

import android.annotation.SuppressLint

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.payment.capture.commons.PaymentBaseViewModel
import com.valsaro.payment.capture.data.DataRepository
import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.domain.PublicKey
import com.valsaro.payment.capture.guestpay.GuestFlowManager
import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationRequest
import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceRequest
import com.valsaro.payment.capture.io.CardInfo
import com.valsaro.payment.capture.io.CardValidationFailedException
import com.valsaro.payment.capture.io.NonceFailedException
import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentInformationNotSupportedException
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.RsaEncryptionFailedException
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.models.toPaymentCaptureErrorMessage
import com.valsaro.payment.capture.network.paymentcapture.utils.toCardType
import com.valsaro.payment.capture.security.encryptString
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.removeSpacesAndHyphens
import com.valsaro.payment.capture.utils.validator.DataValidatorImpl
import com.valsaro.payment.capture.utils.validator.FormValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@SuppressLint("NullSafeMutableLiveData")
class GuestPayFragmentViewModel(
    val form: PaymentInfoForm,
    private val repository: DataRepository,
    private val paymentHelper: PaymentHelper,
    private val guestFlowManager: GuestFlowManager
) : PaymentBaseViewModel() {

    /**
     * Wraps the same `form` instance the view model reads, so field feedback always reflects the
     * values that `onContinue` will submit.
     */
    val inputFeedback = InputFeedbackValidator(DataValidatorImpl(form))

    /**
     * Only this class writes the backing field; observers get the read-only `status`, which moves
     * from Loading to one final result for each launched validation.
     */
    private val mutableStatus = MutableLiveData<PaymentCaptureSDKResult<GuestPayMetadata>>()
    val status: LiveData<PaymentCaptureSDKResult<GuestPayMetadata>> = mutableStatus

    /**
     * Catches exceptions that escape coroutines launched with this handler, such as one thrown
     * from `encryptCvv`. `PaymentMethodException` instances become a Failure on `status`; any
     * other type is logged and rethrown so it is not silently swallowed.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable: Throwable ->
        when (throwable) {
            is PaymentMethodException -> {
                PSdkLog.e("Co-routine Error Happened:  handled by sending PaymentCaptureSDKResult.Failure : $throwable")
                // Assigns `value` directly rather than posting, so this depends on running on the
                // main thread, which `viewModelScope`'s default dispatcher provides.
                mutableStatus.value = PaymentCaptureSDKResult.Failure(throwable)
            }
            else -> {
                PSdkLog.e("Co-routine Error Happened:  cannot be handled re-throwing to jvm exception handler : $throwable")
                throw throwable
            }
        }
    }

    /**
     * Each accepted call launches a new coroutine, so repeated calls can run validations
     * concurrently, each writing to `status`.
     */
    fun onContinue() {
        if (FormValidator.validateGuestPayForm(form, guestFlowManager).not()) {
            // An invalid form returns here without emitting anything, so `status` keeps its
            // previous value.
            return
        }

        viewModelScope.launch(exceptionHandler) {
            // Loading is emitted before any suspending network work so the UI can show progress;
            // the next assignment replaces it with the final result.
            mutableStatus.value = PaymentCaptureSDKResult.Loading
            mutableStatus.value = validateCard()
        }
    }

    /**
     * Returns a Failure for API errors, empty card-number encryption, or a prepaid card that is
     * not allowed. Errors thrown by `encryptCvv` propagate to the caller instead of being
     * returned.
     */
    @UiThread
    @VisibleForTesting
    suspend fun validateCard(): PaymentCaptureSDKResult<GuestPayMetadata> {

        // When the flow says validation already happened, the card-validation API is skipped and
        // only the CVV may need fresh handling.
        if (guestFlowManager.shouldCallValidatePaymentMethodWebApi().not()) {
            // Card details were validated earlier; reuse the stored guest pay metadata
            val guestPayMetadata = paymentHelper.requireGuestPayMetadata()
            // Overwritten in both branches before use; the RSA failure branch returns before `cvv`
            // is read.
            var cvv = ""

            if (guestFlowManager.encryptCvv()) {
                // A fresh key is fetched only to encrypt the CVV, because the stored card info is
                // not reused for it in this case.
                val rsaApiResult = repository.getUnAuthRSAKey()

                when(rsaApiResult) {
                    is ApiResult.Success -> {
                        val rsaData = rsaApiResult.data
                        // `encryptCvv` re-checks the same flag, which is true here, so it encrypts
                        // the CVV currently in `form`, not the stored one.
                        cvv = encryptCvv(rsaData)
                    }
                    is ApiResult.Failure -> {
                        // A specific exception mapped by `PaymentMethodException.from` takes
                        // precedence; otherwise the error's code, message and cause are wrapped as
                        // an RSA failure.
                        return PaymentCaptureSDKResult.Failure(PaymentMethodException.from(rsaApiResult.error) ?:
                        RsaEncryptionFailedException(
                            code = rsaApiResult.error.code,
                            message = rsaApiResult.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                            cause = rsaApiResult.error.throwable
                        ))
                    }
                }
            } else {
                cvv = guestPayMetadata.cardInfo.cvv.toString()
            }
            // Stored validated values are passed through unchanged; `nonceToken` may itself skip
            // the nonce API.
            return nonceToken(
                validatedEncCardNumber = guestPayMetadata.cardInfo.encryptedValidatedCardNumber.toString(),
                status = guestPayMetadata.cardInfo.paymentMethodStatus.toString(),
                paymentMethodCode = guestPayMetadata.cardInfo.paymentMethodCode.toString(),
                cardType = guestPayMetadata.cardInfo.cardType.toString(),
                cvv = cvv)
        } else {
            // Encrypt the card number and validate it through the web API
            val rsaApiResult = repository.getUnAuthRSAKey()

            when(rsaApiResult) {
                is ApiResult.Success -> {
                    val rsaData = rsaApiResult.data
                    // Spaces and hyphens are stripped before encryption, so "4111 1111-1111 1111"
                    // is encrypted as "4111111111111111".
                    val encryptedValidatedCardNumber = encryptString(
                        form.cardNumber.toString().removeSpacesAndHyphens().toString(),
                        rsaData
                    )

                    // An empty ciphertext from `encryptString` is treated as an encryption failure
                    // and reported with code 604 before any validation request is made.
                    if (encryptedValidatedCardNumber.isEmpty()) {
                        return PaymentCaptureSDKResult.Failure(
                            RsaEncryptionFailedException(
                                code = 604,
                                message = PaymentCaptureErrorMessage(
                                    code = "604",
                                    systemMessage = "Unable to Encrypt User credit card number information with the Downloaded RSA Public key",
                                    userMessage = "Unable to Encrypt User credit card number information with the Downloaded RSA Public key"
                                ),
                                cause = RuntimeException("Unable to Encrypt User credit card number information with the Downloaded RSA Public key")
                            )
                        )
                    }
                    val apiCardValidationResult = repository.cardTypeValidation(
                        request = CardTypeValidationRequest.from(form, encryptedValidatedCardNumber)
                    )
                    when (apiCardValidationResult) {
                        is ApiResult.Success -> {
                            // The converted card type is stored on the shared form, so the prepaid
                            // check below and later readers of `form` see the API's answer.
                            form.cardType = apiCardValidationResult.data.cardType.toCardType()

                            // Compares the string form of the converted card type with "PD". When
                            // prepaid cards are disallowed, this returns a 608 Failure before any
                            // nonce request.
                            if (guestFlowManager.allowPrePaidCards().not() && "PD" == form.cardType.toString()) {
                                return PaymentCaptureSDKResult.Failure(
                                    PaymentInformationNotSupportedException(608,
                                        PaymentCaptureErrorMessage(
                                            code = "608",
                                            systemMessage = "Card type not supported",
                                            userMessage = "Card type not supported",
                                        ), RuntimeException("Card type not supported"))
                                )
                            }

                            // Passes the raw `cardType` string from the API, not the converted
                            // `form.cardType`. `encryptCvv` reuses the same RSA key that encrypted
                            // the card number.
                            return nonceToken(
                                validatedEncCardNumber = encryptedValidatedCardNumber,
                                status = apiCardValidationResult.data.status,
                                paymentMethodCode = apiCardValidationResult.data.paymentMethodCode,
                                cardType = apiCardValidationResult.data.cardType,
                                cvv = encryptCvv(rsaData)
                            )
                        }
                        is ApiResult.Failure -> return PaymentCaptureSDKResult.Failure(
                            PaymentMethodException.from(apiCardValidationResult.error) ?:
                            CardValidationFailedException(
                                code = apiCardValidationResult.error.code,
                                message = apiCardValidationResult.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                                cause = apiCardValidationResult.error.throwable
                            )
                        )
                    }

                }
                is ApiResult.Failure -> return PaymentCaptureSDKResult.Failure(PaymentMethodException.from(rsaApiResult.error) ?:
                RsaEncryptionFailedException(
                    code = rsaApiResult.error.code,
                    message = rsaApiResult.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                    cause = rsaApiResult.error.throwable
                ))
            }

        }
    }

    /**
     * Name, nickname, expiry and zip code always come from the current form, and `cardAlias` is
     * always null. Only the last four digits and the nonce differ by source.
     */
    @UiThread
    @VisibleForTesting
    suspend fun nonceToken(validatedEncCardNumber: String, status: String, paymentMethodCode: String, cardType: String, cvv: String): PaymentCaptureSDKResult<GuestPayMetadata> {
        // Skipping the nonce API reuses the last four digits and nonce from the stored metadata
        // and combines them with the current form fields and the given values.
        if (guestFlowManager.shouldCallNonceWebApi().not()) {
            val guestPayMetadata = paymentHelper.requireGuestPayMetadata()

            val proceedResult = GuestPayMetadata(
                CardInfo (
                    name = form.name,
                    nickName = form.nickName,
                    expiry = form.expiryDate,
                    cardAlias = null,
                    cvv = cvv,
                    zipCode = form.zipCode,
                    last4CardNumber = guestPayMetadata.cardInfo.last4CardNumber,
                    encryptedValidatedCardNumber = validatedEncCardNumber,
                    cardType = cardType,
                    paymentMethodCode = paymentMethodCode,
                    paymentMethodStatus = status
                ),
                guestPayMetadata.pKitNonce
            )
            // No network call is made on this path, so it always succeeds as long as stored
            // metadata can be obtained.
            return PaymentCaptureSDKResult.Success(proceedResult)
        } else {
            // The request is built from the form plus the already-encrypted card number and the
            // CVV, which is encrypted or plain depending on the flow.
            val apiNonceResult = repository.nonceToken(
                request = NonceRequest.from(form, validatedEncCardNumber, cvv)
            )
            // On success, the last four digits and the nonce are both read from the response's
            // `paymentInstrument.paymentCard`.
            return when (apiNonceResult) {
                is ApiResult.Success -> PaymentCaptureSDKResult.Success(
                    GuestPayMetadata(
                        CardInfo (
                            name = form.name,
                            nickName = form.nickName,
                            expiry = form.expiryDate,
                            cardAlias = null,
                            cvv = cvv,
                            zipCode = form.zipCode,
                            last4CardNumber = apiNonceResult.data.paymentInstrument!!.paymentCard!!.last4CardNumber,
                            encryptedValidatedCardNumber = validatedEncCardNumber,
                            cardType = cardType,
                            paymentMethodCode = paymentMethodCode,
                            paymentMethodStatus = status
                        ),
                        apiNonceResult.data.paymentInstrument!!.paymentCard!!.pKitNonce
                    )
                )
                is ApiResult.Failure -> PaymentCaptureSDKResult.Failure(PaymentMethodException.from(apiNonceResult.error) ?:
                NonceFailedException(
                    code = apiNonceResult.error.code,
                    message = apiNonceResult.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                    cause = apiNonceResult.error.throwable
                ))
            }
        }
    }

    /**
     * Returns the CVV to send with the request, encrypted when the flow requires it and as entered
     * otherwise.
     */
    @VisibleForTesting
    internal fun encryptCvv(rsaData: PublicKey) : String {
        var encryptCvv = ""
        if (guestFlowManager.encryptCvv()) {
            // The CVV is normalized the same way as the card number before encryption.
            encryptCvv = encryptString(form.cvv.toString().removeSpacesAndHyphens().toString(), rsaData)
            if (encryptCvv.isNullOrEmpty()) {
                // Unlike the card-number case, which returns a Failure, an empty result is thrown
                // here. It reaches `status` only through `exceptionHandler` when this runs inside
                // `onContinue`'s coroutine.
                throw RsaEncryptionFailedException(
                        code = 604,
                        message = PaymentCaptureErrorMessage(
                            code = "604",
                            systemMessage = "Unable to Encrypt CVV number with the Downloaded RSA Public key",
                            userMessage = "Unable to Encrypt CVV number with the Downloaded RSA Public key"
                        ),
                        cause = RuntimeException("Unable to Encrypt CVV number with the Downloaded RSA Public key")
                    )
            }
        } else {
            // The plain CVV is sent as typed, without stripping spaces or hyphens.
            encryptCvv = form.cvv.toString()
        }
        return encryptCvv
    }

}

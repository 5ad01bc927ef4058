/*
 * Drives a screen for editing a stored payment card and for deleting it, and publishes each
 * outcome through LiveData. onContinue validates the form and, in a coroutine, publishes Loading
 * and then the result of validateCardApi. When the flow manager asks for validation,
 * validateCardApi fetches an RSA public key, encrypts the card number and CVV, and validates the
 * card with the server. It then rejects prepaid cards where they are not allowed. Otherwise it
 * reuses the stored card metadata; either path ends in editCardPayment, which calls the edit
 * endpoint only when the MPI flag is set. onDelete runs on its own and publishes to a separate
 * deleteStatus stream; all paths read the shared form, billingAddressInfoForm and flowManager.
 */
package com.valsaro.payment.capture.authpay.ui.viewmodel

import android.annotation.SuppressLint

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.payment.capture.commons.PaymentBaseViewModel
import com.valsaro.payment.capture.data.DataRepository
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodRequest
import com.valsaro.payment.capture.domain.BillingAddressInfoForm
import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage
import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.domain.PublicKey
import com.valsaro.payment.capture.io.AddPaymentMethodFailedException
import com.valsaro.payment.capture.io.Address
import com.valsaro.payment.capture.io.AddressInfo
import com.valsaro.payment.capture.io.CardInfo
import com.valsaro.payment.capture.io.CardValidationFailedException
import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentInformationNotSupportedException
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.RsaEncryptionFailedException
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.models.toPaymentCaptureErrorMessage
import com.valsaro.payment.capture.network.paymentcapture.utils.toCardType
import com.valsaro.payment.capture.security.encryptString
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.removeSpacesAndHyphens
import com.valsaro.payment.capture.utils.validator.DataValidatorImpl
import com.valsaro.payment.capture.utils.validator.FormValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The injected form is the single source of user input for validation, encryption, request
 * building and address building, while paymentHelper and flowManager supply the stored card
 * metadata, the wallet id and the feature flags that choose each branch.
 */
@SuppressLint("NullSafeMutableLiveData")
class AuthCardPayViewModel(
    val form: PaymentInfoForm,
    private val repository: DataRepository,
    private val paymentHelper: PaymentHelper,
    private val flowManager: PaymentFlowManager
) : PaymentBaseViewModel() {

    val billingAddressInfoForm = BillingAddressInfoForm()
    val inputFeedback = InputFeedbackValidator(DataValidatorImpl(form))
    /**
     * Only onContinue writes this: first Loading, then the final Success or Failure; status is the
     * read-only view handed to observers.
     */
    internal val mutableStatus = MutableLiveData<PaymentCaptureSDKResult<AuthCardPayMetadata>>()
    val status: LiveData<PaymentCaptureSDKResult<AuthCardPayMetadata>> = mutableStatus

    /**
     * Written only by onDelete, so delete progress never mixes with the continue/validate results
     * in status.
     */
    private val mutableDeleteStatus =
        MutableLiveData<PaymentCaptureSDKResult<AuthCardPayMetadata>>()
    val deleteStatus: LiveData<PaymentCaptureSDKResult<AuthCardPayMetadata>> = mutableDeleteStatus

    /**
     * Attached only to the coroutine that onContinue launches; the launch in onDelete is given no
     * handler.
     */
    private val exceptionHandler =
        AuthCardPayViewModelSpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key, this)

    @UiThread
    suspend fun editCardPayment(
        encryptedCardNumber: String,
        paymentMethodCode: String,
        cardType: String,
        paymentMethodStatus: String,
        encryptedCvv: String
    ): PaymentCaptureSDKResult<AuthCardPayMetadata> {
        // With the MPI call turned off, no request is sent: the result is built from the form and
        // the given values, and the form's nickname stands in for the card alias.
        if (!flowManager.shouldCallMpiWebApi()) {
            val editedPayment = AuthCardPayMetadata.from(
                form,
                CardInfo.from(
                    form, encryptedCardNumber, encryptedCvv, cardType,
                    paymentMethodCode,
                    paymentMethodStatus, nickName = form.nickName
                ),
                buildAddressInfo()
            )
            return PaymentCaptureSDKResult.Success(editedPayment)
        }
        // On the network path the card alias comes from the stored metadata and goes both into the
        // edit request and into the returned CardInfo.
        val metadata = paymentHelper.requireAuthCardPayMetadata()
        val walletId = flowManager.requireWalletId()
        val req = AddPaymentMethodRequest.cardManageWalletRequest(
            form,
            metadata.cardInfo.cardAlias.toString(),
            paymentMethodCode,
            walletId,
            flowManager.autopayEnabledIndicator(),
            encryptedCvv
        )
        // A failure first goes through PaymentMethodException.from; only when that yields null
        // does it become an AddPaymentMethodFailedException that carries the error code, the
        // mapped message and the original throwable.
        return when (val result = repository.editPaymentMethod(req)) {
            is ApiResult.Failure -> PaymentCaptureSDKResult.Failure(
                PaymentMethodException.from(result.error) ?: AddPaymentMethodFailedException(
                    code = result.error.code,
                    message = result.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                    cause = result.error.throwable
                )
            )
            is ApiResult.Success -> {
                // Success returns fresh metadata built from the current form. It differs from the
                // offline branch only in using the stored card alias rather than the form
                // nickname.
                val editedPayment = AuthCardPayMetadata.from(
                    form,
                    CardInfo.from(
                        form, encryptedCardNumber, encryptedCvv, cardType,
                        paymentMethodCode,
                        paymentMethodStatus,
                        metadata.cardInfo.cardAlias
                    ),
                    buildAddressInfo()
                )
                PaymentCaptureSDKResult.Success(editedPayment)
            }
        }
    }

    /**
     * Returns the same-as-shipping flag together with a billing Address, and the Address is null
     * whenever billing matches shipping.
     */
    fun buildAddressInfo(): AddressInfo {
        val isBillingAddressSameAsShipping = billingAddressInfoForm.isBillingAddressSameAsShipping()
        val billingAddress = if (!billingAddressInfoForm.isBillingAddressSameAsShipping()) {
            // Blank billing names fall back to a split of form.name at its first space. For
            // example, "Ana Maria Lopez" yields first "Ana" and last "Maria Lopez". "Cher" has no
            // space, so indexOf gives -1: the first name takes the whole string, and the last name
            // starts at index 0 and is also "Cher".
            val firstName = billingAddressInfoForm.firstName.toString().let {
                if (it.isEmpty()) {
                    form.name.subSequence(
                        0,
                        form.name.indexOf(' ').let { i -> if (i < 0) form.name.length else i }
                    ).toString()
                } else {
                    it
                }
            }
            val lastName = billingAddressInfoForm.lastname.toString().let {
                if (it.isEmpty()) {
                    form.name.subSequence(
                        form.name.indexOf(' ') + 1,
                        form.name.length
                    ).toString()
                } else {
                    it
                }
            }

            // Only the state comes from the billing form; street, apartment, city and zip are read
            // from the main payment form.
            Address(
                firstName = firstName,
                lastName = lastName,
                street = form.address.toString(),
                apartment = form.apartment.toString(),
                city = form.city.toString(),
                state = billingAddressInfoForm.state.toString(),
                zip = form.zipCode.toString()
            )
        } else {
            null
        }
        return AddressInfo(isBillingAddressSameAsShipping, billingAddress)
    }

    /**
     * When encryption is on, spaces and hyphens are stripped before encrypting, and a null or
     * empty cipher text throws a 604 RsaEncryptionFailedException rather than returning a Failure.
     * When encryption is off, the form CVV is returned as typed.
     */
    fun encryptCvvValue(key: PublicKey): String {
        return if (flowManager.encryptCvv()) {
            encryptString(form.cvv.toString().removeSpacesAndHyphens().toString(), key).also {
                if (it.isNullOrEmpty()) {
                    throw RsaEncryptionFailedException(
                            code = 604,
                            message = PaymentCaptureErrorMessage(
                                "604",
                                "Unable to Encrypt CVV number "
                                        + "with the Downloaded RSA Public key",
                                "Unable to Encrypt CVV number "
                                        + "with the Downloaded RSA Public key"
                            ),
                            cause = RuntimeException(
                                "Unable to Encrypt CVV number "
                                        + "with the Downloaded RSA Public key"
                            )
                        )
                }
            }
        } else {
            form.cvv.toString()
        }
    }

    @UiThread
    @VisibleForTesting
    suspend fun deletePaymentMethod(
        req: AddPaymentMethodRequest,
        metadata: AuthCardPayMetadata
    ): PaymentCaptureSDKResult<AuthCardPayMetadata> {
        // Uses the same failure mapping as editCardPayment. On success the metadata passed in is
        // echoed back, so callers get back the card that was removed.
        return when (val result = repository.deletePaymentMethod(req)) {
            is ApiResult.Failure -> PaymentCaptureSDKResult.Failure(
                PaymentMethodException.from(result.error) ?: AddPaymentMethodFailedException(
                    code = result.error.code,
                    message = result.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                    cause = result.error.throwable
                )
            )
            is ApiResult.Success -> PaymentCaptureSDKResult.Success(metadata)
        }
    }

    /**
     * The billing-address form is validated only when billing differs from shipping. Any failed
     * check returns before the coroutine starts, so status is not updated at all.
     */
    fun onContinue() {
        if (!billingAddressInfoForm.isBillingAddressSameAsShipping() && !FormValidator.validateBillingAddressForm(
                form,
                flowManager
            )
        ) return

        if (!FormValidator.validateAuthCardPayForm(form, flowManager)) return

        viewModelScope.launch(exceptionHandler) {
            // Loading is posted before the suspending call so that observers can show progress;
            // the second assignment then replaces it with the final result.
            mutableStatus.value = PaymentCaptureSDKResult.Loading
            mutableStatus.value = validateCardApi()
        }
    }

    fun onDelete() {
        viewModelScope.launch {
            // Loading is posted before the stored metadata and wallet id are read and the delete
            // request is built from them.
            mutableDeleteStatus.value = PaymentCaptureSDKResult.Loading
            val metadata = paymentHelper.requireAuthCardPayMetadata()
            val walletId = flowManager.requireWalletId()
            val req = AddPaymentMethodRequest.cardDeleteAccountRequest(metadata, walletId)

            mutableDeleteStatus.value = deletePaymentMethod(req, metadata)
        }
    }

    @UiThread
    @VisibleForTesting
    suspend fun validateCardApi(): PaymentCaptureSDKResult<AuthCardPayMetadata> {

        // Chooses between full server validation of the newly entered card and reuse of the card
        // data already held in the stored metadata.
        if (flowManager.shouldCallValidatePaymentMethodWebApi()) {
            // A key failure returns at once. A PaymentMethodException mapping is preferred, and
            // otherwise the error is wrapped as an RsaEncryptionFailedException.
            val publicKey = when (val key = repository.getRSAKey()) {
                is ApiResult.Failure -> return PaymentCaptureSDKResult.Failure(
                    PaymentMethodException.from(key.error) ?: RsaEncryptionFailedException(
                        code = key.error.code,
                        message = key.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                        cause = key.error.throwable
                    )
                )
                is ApiResult.Success -> key.data
            }

            // The number is normalised first, so "4111-1111 1111" is encrypted as
            // "41111111111111".
            val cardNumber = form.cardNumber
                .toString()
                .removeSpacesAndHyphens()
                .toString()
            val encryptedCardNumber = encryptString(cardNumber, publicKey)
            // Unlike the CVV path, an empty card-number cipher text is returned as a 604 Failure
            // value and not thrown.
            if (encryptedCardNumber.isEmpty()) {
                return PaymentCaptureSDKResult.Failure(
                    RsaEncryptionFailedException(
                        code = 604,
                        message = PaymentCaptureErrorMessage(
                            "604",
                            "Unable to Encrypt User credit card number information "
                                    + "with the Downloaded RSA Public key",
                            "Unable to Encrypt User credit card number information "
                                    + "with the Downloaded RSA Public key"
                        ),
                        cause = RuntimeException(
                            "Unable to Encrypt User credit card number information "
                                    + "with the Downloaded RSA Public key"
                        )
                    )
                )
            }

            // This may throw the 604 exception. When called from onContinue, it escapes to the
            // coroutine's exceptionHandler instead of becoming a status value.
            val encryptedCvv = encryptCvvValue(publicKey)
            val validatePaymentMethodRequest = ValidatePaymentMethodRequest.from(
                form,
                encryptedCardNumber, encryptedCvv, paymentHelper
            )
            val response = when (val apiResponse = repository.validatePaymentMethod(validatePaymentMethodRequest)) {
                is ApiResult.Failure -> return PaymentCaptureSDKResult.Failure(
                    PaymentMethodException.from(apiResponse.error) ?: CardValidationFailedException(
                        code = apiResponse.error.code,
                        message = apiResponse.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                        cause = apiResponse.error.throwable
                    )
                )
                is ApiResult.Success -> apiResponse.data
            }

            // The server's card type overwrites the form's value before the prepaid check, so the
            // check reads what the server reported.
            form.cardType = response.cardType.toString().toCardType()
            // "PD" is the card type rejected when prepaid cards are not allowed
            if (!flowManager.allowPrePaidCards() && "PD" == form.cardType.toString()) {
                return PaymentCaptureSDKResult.Failure(
                    PaymentInformationNotSupportedException(
                        code = 608,
                        message = PaymentCaptureErrorMessage(
                            "608",
                            "Card type not supported",
                            "Card type not supported"
                        ),
                        cause = RuntimeException("Card type not supported")
                    )
                )
            }
            // The edit step receives the raw response card type string, not the converted value
            // just stored in form.cardType.
            val paymentMethodCode = response.paymentMethodCode!!
            val status = response.status.toString()
            val cardType = response.cardType.toString()
            return editCardPayment(
                cardType = cardType,
                encryptedCardNumber = encryptedCardNumber,
                paymentMethodCode = paymentMethodCode,
                paymentMethodStatus = status,
                encryptedCvv = encryptedCvv
            )
        } else {
            // This branch sends no validation request and takes the card number, code, type and
            // status from the stored metadata.
            val metadata = paymentHelper.requireAuthCardPayMetadata()
            // When CVV encryption is on, a new RSA key is fetched and the CVV encrypted with it on
            // success. When it is off, a stored CVV is used if it is non-empty, and the form CVV
            // otherwise.
            val encryptedCvv = if (flowManager.encryptCvv()) {
                var cvv = ""
                when (val key = repository.getRSAKey()) {
                    is ApiResult.Failure -> PaymentCaptureSDKResult.Failure(
                        PaymentMethodException.from(key.error) ?: RsaEncryptionFailedException(
                            code = key.error.code,
                            message = key.error.errorResponseDto.toPaymentCaptureErrorMessage(),
                            cause = key.error.throwable
                        )
                    )
                    is ApiResult.Success -> {
                        cvv = encryptCvvValue(key.data)
                    }
                }
                cvv
            } else {
                (if (metadata.cardInfo.cvv.isNotEmpty()) metadata.cardInfo.cvv else form.cvv).toString()
            }
            // Inside with, the names resolve to the stored cardInfo fields, so the previously
            // encrypted and validated card number is passed on unchanged.
            val cardInfo = with(metadata.cardInfo) {
                editCardPayment(
                    encryptedCardNumber = encryptedValidatedCardNumber.toString(),
                    paymentMethodCode = paymentMethodCode.toString(),
                    cardType = cardType.toString(),
                    paymentMethodStatus = paymentMethodStatus.toString(),
                    encryptedCvv = encryptedCvv
                )
            }
            return cardInfo
        }
    }
}

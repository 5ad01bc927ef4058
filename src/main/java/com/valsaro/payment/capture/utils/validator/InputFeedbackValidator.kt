/*
 * Wraps a DataValidator so that each overridden validate call also publishes its result to a
 * per-field LiveData. The UI can then observe field status while callers still get the Boolean.
 * Length-only checks are not overridden and update no status. Statuses are set through value,
 * which LiveData allows only on the main thread, so these checks must run there.
 */
package com.valsaro.payment.capture.utils.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Accept results from downstream data validators and keep the status of each field.
 */
class InputFeedbackValidator(dataValidator: DataValidator) : DataValidatorDecorator(dataValidator) {
    /**
     * Each private mutable holder stays empty until its check first runs, and only this class
     * writes to it.
     */
    private val _nameInputStatus = MutableLiveData<Boolean>()
    private val _nickNameInputStatus = MutableLiveData<Boolean>()
    private val _cardNumberInputStatus = MutableLiveData<Boolean>()
    private val _routingInputStatus = MutableLiveData<Boolean>()
    private val _accountNumberInputStatus = MutableLiveData<Boolean>()
    private val _expiryInputStatus = MutableLiveData<Boolean>()
    private val _cvvInputStatus = MutableLiveData<Boolean>()
    private val _zipCodeInputStatus = MutableLiveData<Boolean>()
    private val _addressInputStatus = MutableLiveData<Boolean>()
    private val _cityInputStatus = MutableLiveData<Boolean>()
    private val _apartmentInputStatus = MutableLiveData<Boolean>()

    /**
     * Observers see these read-only views of the holders, so outside code cannot set a status.
     */
    val nameInputStatus: LiveData<Boolean> get() = _nameInputStatus
    val nickNameInputStatus: LiveData<Boolean> get() = _nickNameInputStatus
    val cardNumberInputStatus: LiveData<Boolean> get() = _cardNumberInputStatus
    val routingInputStatus: LiveData<Boolean> get() = _routingInputStatus
    val accountNumberInputStatus: LiveData<Boolean> get() = _accountNumberInputStatus
    val expiryInputStatus: LiveData<Boolean> get() = _expiryInputStatus
    val cvvInputStatus: LiveData<Boolean> get() = _cvvInputStatus
    val zipCodeInputStatus: LiveData<Boolean> get() = _zipCodeInputStatus
    val addressInputStatus: LiveData<Boolean> get() = _addressInputStatus
    val cityInputStatus: LiveData<Boolean> get() = _cityInputStatus
    val apartmentInputStatus: LiveData<Boolean> get() = _apartmentInputStatus

    override fun validateNickname(): Boolean {
        // Inside apply, this is the Boolean result; it is posted to the status and then returned
        // unchanged.
        return super.validateNickname().apply {
            _nickNameInputStatus.value = this
        }
    }

    override fun validateName(): Boolean {
        return super.validateName().apply {
            _nameInputStatus.value = this
        }
    }

    /**
     * When forceValidate is true, the status becomes true without any length or Luhn test being
     * run.
     */
    override fun validateCreditCardNumber(forceValidate: Boolean): Boolean {
        return super.validateCreditCardNumber(forceValidate).apply {
            _cardNumberInputStatus.value = this
        }
    }

    override fun validateRoutingNumber(): Boolean {
        // The check runs twice: once directly for the status and once through super for the return
        // value. Both reach the same wrapped validator, so they agree unless the form changes in
        // between.
        _routingInputStatus.value = dataValidator.validateRoutingNumber()
        return super.validateRoutingNumber()
    }

    override fun validateAccountNumber(): Boolean {
        // Like the routing check, this runs the account validation twice: once for the status and
        // once for the result.
        _accountNumberInputStatus.value = dataValidator.validateAccountNumber()
        return super.validateAccountNumber()
    }

    override fun validateExpiry(): Boolean {
        return super.validateExpiry().apply {
            _expiryInputStatus.value = this
        }
    }

    override fun validateCVV(): Boolean {
        return super.validateCVV().apply {
            _cvvInputStatus.value = this
        }
    }

    override fun validateZipCode(): Boolean {
        // The zip status records the wrapped zip check alone, even when the flow hides the zip
        // field.
        return super.validateZipCode().apply {
            _zipCodeInputStatus.value = this
        }
    }

    override fun validateAddress(): Boolean {
        return super.validateAddress().apply {
            _addressInputStatus.value = this
        }
    }

    override fun validateCity(): Boolean {
        return super.validateCity().apply {
            _cityInputStatus.value = this
        }
    }

    /**
     * Apartment status updates only when this method is called, and callers may skip it entirely.
     */
    override fun validateApartment(): Boolean {
        return super.validateApartment().apply {
            _apartmentInputStatus.value = this
        }
    }
}

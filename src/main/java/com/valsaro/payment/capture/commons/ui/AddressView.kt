package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.AddressInputFilter
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

/**
 * Input field for the street address, keeping PaymentInfoForm.address in step with the text and
 * showing its validation error.
 */
internal open class AddressView : PaymentInfoView {

    /**
     * Create a new instance of the address view.
     *
     * @param context used to load and process view attributes
     */
    constructor(context: Context) : super(context) {
        // Each constructor ends with onCreated so setup runs the same way however the view is
        // inflated.
        onCreated()
    }

    /**
     * Create a new instance of the address view.
     *
     * @param context used to load and process view attributes
     * @param attributes specify the custom attributes defined in XML
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        onCreated()
    }

    /**
     * Create a new instance of the address view.
     *
     * @param context used to load and process view attributes
     * @param attributes specify the custom attributes defined in XML
     * @param defStyleAttr an attribute in the current theme
     */
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        onCreated()
    }

    /**
     * Filters run in list order: AddressInputFilter first, then the length cap.
     */
    override fun getFilters(): Array<InputFilter> {
        val filters = mutableListOf<InputFilter>()
        filters.add(AddressInputFilter())
        // The address length cap reuses the pay_name_length resource, so changing that integer
        // also changes this limit.
        filters.add(InputFilter.LengthFilter(context.resources.getInteger(R.integer.pay_name_length)))

        return filters.toTypedArray()
    }

    /**
     * The observer is registered with observeForever, so it stays attached and is not tied to any
     * lifecycle.
     */
    override fun onInputFeedbackEnabled(form: PaymentInfoForm, inputFeedbackValidator: InputFeedbackValidator) {
        // Show or clear the error whenever the address validity changes
        inputFeedbackValidator.addressInputStatus.observeForever { isValid ->
            if (isValid) {
                clearError()
            } else {
                setError(context.getString(R.string.valid_address))
            }
        }
    }

    override fun onViewInitialized() {
        // Custom accessibility delegate so screen readers hear the asterisk replaced and learn
        // when the field is invalid.
        container.setTextInputAccessibilityDelegate(object :
            TextInputLayout.AccessibilityDelegate(container) {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // The default node info is filled first; the overrides below only adjust it.
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Replace the asterisk (*) character in the accessibility node info
                info.text = A11yUtils.replaceAsterisk(host.context, info.text)

                // Mark the content invalid when an error message is present
                info.isContentInvalid = !container.error.isNullOrBlank()
            }
        })
    }

    /**
     * Every text change is copied into the form, so the form always holds the current address
     * text.
     */
    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        form.address = text
    }

    /**
     * Returns the validator's verdict for the address field alone.
     */
    override fun triggerValidation(dataValidator: DataValidator): Boolean {
        return dataValidator.validateAddress()
    }
}

/*
 * A nickname field built on PaymentInfoView: typed characters pass a nickname filter and a length
 * cap taken from resources, each edit is copied into the form's nickName, and an error appears or
 * clears as the validator's nickname status changes. Each constructor calls onCreated after the
 * base constructor has inflated the views that onCreated needs.
 */
package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.NicknameInputFilter
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

class NickNameView : PaymentInfoView {

    constructor(context: Context) : super(context) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        onCreated()
    }

    /**
     * Filters apply in array order, so the character filter sees input before the length cap trims
     * it.
     */
    override fun getFilters(): Array<InputFilter> {
        return arrayOf(
            NicknameInputFilter(),
            InputFilter.LengthFilter(context.resources.getInteger(R.integer.pay_card_nick_name_length))
        )
    }

    fun isEnabled(isEnabled: Boolean) {
        container.isEnabled = isEnabled
    }

    override fun onInputFeedbackEnabled(form: PaymentInfoForm, inputFeedbackValidator: InputFeedbackValidator) {
        // Observes with no lifecycle owner, so the callback stays registered; false shows the
        // nickname error and true clears it.
        inputFeedbackValidator.nickNameInputStatus.observeForever { isValid ->
            if (isValid)
                clearError()
            else
                setError(context.getString(R.string.valid_nickname))
        }
    }

    override fun onViewInitialized() {
        container.setTextInputAccessibilityDelegate(object : TextInputLayout.AccessibilityDelegate(container) {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Recomputed each time node info is built, so screen readers report the field
                // invalid exactly while a non-blank error is shown.
                info.isContentInvalid = !container.error.isNullOrBlank()
            }
        })
    }

    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        form.nickName = text
    }

    /**
     * The base class calls this from processInput and validateUIField once dataValidator exists.
     */
    override fun triggerValidation(dataValidator: DataValidator) = dataValidator.validateNickname()
}

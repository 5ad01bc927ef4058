/*
 * A base for single-line payment inputs: the constructors inflate a text field inside a
 * TextInputLayout, and a styled integer picks keyboard type, hint and an optional help icon.
 * Subclass constructors must then call onCreated, which applies their filters, attaches the text
 * watcher and focus handling, and runs onViewInitialized. Assigning form passes it to the edit
 * text and calls onFormAdded. Assigning formValidator builds an InputFeedbackValidator that
 * onInputFeedbackEnabled subscribes to. On each edit the watcher copies form into formValidator,
 * clears the error, then hands the new text to the subclass.
 */
package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.commons.FocusChanger
import com.valsaro.payment.capture.commons.OpenFragmentListener
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.DataValidatorImpl
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class PaymentInfoView : FrameLayout, KoinComponent {

    /**
     * With no attributes, setInputType never runs, so the field keeps the layout's input type and
     * hint.
     */
    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        initViews(attributes)
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        initViews(attributes)
    }

    /**
     * Set by initViews during construction; reading them earlier throws.
     */
    lateinit var root: View
    lateinit var container: TextInputLayout
    @VisibleForTesting
    lateinit var editText: CustomEditText
    lateinit var questionMark: ImageView

    var openFragmentListener: OpenFragmentListener? = null
        set(value) {
            field = value
            editText.openFragmentListener = value
        }

    open var form: PaymentInfoForm? = null
        set(value) {
            field = value
            editText.form = value
            // A null form is stored and forwarded, but only a non-null one reaches onFormAdded.
            if (value != null) {
                onFormAdded(value)
            }
        }

    open var formValidator: PaymentInfoForm? = null
        set(value) {
            field = value
            editText.form = value
            // Each non-null assignment replaces dataValidator with a new validator over this form
            // and lets the subclass subscribe; null keeps the previous dataValidator.
            if (value != null) {
                dataValidator = InputFeedbackValidator(DataValidatorImpl(value))
                dataValidator?.let { onInputFeedbackEnabled(value, it) }
            }
        }

    /**
     * Resolved through Koin on the first read of paymentHelper, which setInputType does during
     * construction.
     */
    private val paymentHelperLazy: Lazy<PaymentHelper> = inject()
    val paymentHelper: PaymentHelper
        get() = paymentHelperLazy.value

    var focusChanger: FocusChanger? = null

    /**
     * Null until formValidator gets a form, so validation calls do nothing before the first edit
     * or assignment.
     */
    var dataValidator: InputFeedbackValidator? = null

    abstract fun getFilters(): Array<InputFilter>?

    abstract fun onTextChanged(form: PaymentInfoForm, text: CharSequence)

    abstract fun onInputFeedbackEnabled(form: PaymentInfoForm, inputFeedbackValidator: InputFeedbackValidator)

    abstract fun triggerValidation(dataValidator: DataValidator): Boolean

    open fun onFormAdded(form: PaymentInfoForm) {
    }

    abstract fun onViewInitialized()

    fun initViews(attrs: AttributeSet?) {
        root = inflate(context, R.layout.payment_info_view, this)
        container = findViewById(R.id.edit_text_container)
        editText = findViewById(R.id.edit_text)
        questionMark = findViewById(R.id.cvv_a11y_view)
        questionMark.setOnClickListener { openFragmentListener?.openFragment() }
        // Only IME Next is handled, returning focusChanger's result; with no focusChanger, or any
        // other action, false leaves default handling to the edit text.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                focusChanger?.onMoveFocus(this) ?: false
            } else {
                false
            }
        }
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.CardInfoView,
                0,
                0
            ).apply {
                // Defaults to 0, so attributes without cardInfoInputType yield a card-name field.
                val inputType = getInteger(R.styleable.CardInfoView_cardInfoInputType, 0)
                setInputType(inputType)
            }
        }
    }

    private fun setInputType(type: Int) {
        // Values 0 to 10 map to the kinds named in the comments; any other value leaves input type
        // and hint unchanged. For example, 3 sets a numeric keyboard and the CVV hint and shows
        // the help icon.
        when (type) {
            0 -> { // TYPE_CARD_NAME
                editText.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                if (paymentHelper.isBankFlow())
                    container.hint = editText.context.getString(R.string.hint_account_name)
                else
                    container.hint = editText.context.getString(R.string.hint_card_name)
            }
            1 -> { // TYPE_CARD_NUMBER
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                container.hint = editText.context.getString(R.string.hint_card_number)
            }
            2 -> { // TYPE_EXPIRY_DATE
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                container.hint = editText.context.getString(R.string.hint_expiry_date)
            }
            3 -> { // TYPE_CVV
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                container.hint = editText.context.getString(R.string.hint_cvv)
                questionMark.visibility = View.VISIBLE
                questionMark.contentDescription = editText.context.getString(R.string.help_find_cvv)
            }
            4 -> { // BILLING_ZIPCODE
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                container.hint = editText.context.getString(R.string.hint_billing_zip_code)
            }
            5 -> { // NICKNAME
                editText.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                container.hint = editText.context.getString(R.string.hint_nickname)
            }
            6 -> { // ROUTING_NUMBER
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                container.hint = editText.context.getString(R.string.hint_routing_number)
            }
            7 -> { // ACCOUNT_NUMBER
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                container.hint = editText.context.getString(R.string.hint_account_number)
                questionMark.visibility = View.VISIBLE
                questionMark.contentDescription = editText.context.getString(R.string.help_find_account_number)
            }
            8 -> { // ADDRESS
                editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
                container.hint = editText.context.getString(R.string.hint_address)
            }
            9 -> { // CITYTOWN
                editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
                container.hint = editText.context.getString(R.string.hint_city)
            }
            10 -> { // APARTMENT_SUITE
                editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                container.hint = editText.context.getString(R.string.hint_apartment)
            }
        }
    }

    /**
     * Once onCreated has attached the watcher, this clears the error and sends empty text to the
     * form.
     */
    fun clearData() {
        editText.setText("")
    }

    fun enableField(enable: Boolean) {
        editText.isEnabled = enable
        editText.isFocusable = enable
    }

    fun processInput() {
        dataValidator?.let { triggerValidation(it) }
    }

    fun requestKeyboardFocus() {
        // The keyboard is only shown if focus was actually taken, which fails while
        // enableField(false) has made the field unfocusable.
        if (editText.requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setError(msg: CharSequence) {
        container.error = msg
    }

    fun clearError() {
        container.error = null
        // Also turns error display off, not just the message.
        container.isErrorEnabled = false
    }

    fun validateUIField() {
        dataValidator?.let { triggerValidation(it) }
    }

    fun setText(text: CharSequence) {
        editText.setText(text, TextView.BufferType.EDITABLE)
    }

    val textChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not required
        }

        // Reassigning formValidator here builds a fresh validator and subscription on every change
        // while form is set, before any error is cleared.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            editText.form = form
            formValidator = form
            clearError()
        }

        override fun afterTextChanged(s: Editable?) {
            // The subclass sees the text only when both the text and form are non-null.
            s?.let { form?.let { form -> onTextChanged(form, s) } }
        }
    }

    fun onCreated() {
        // A null filter array keeps the layout's own filters.
        getFilters()?.let { editText.filters = it }
        editText.addTextChangedListener(textChangeListener)
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            if (isFocused) {
                clearError()
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        }
        onViewInitialized()
    }
}

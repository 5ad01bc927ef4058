/*
 * Keeps a PaymentInfoForm's card number and card type in step with what the user types in a
 * masking card-number field, groups the digits with the current type's pattern, and swaps in a
 * masked number once it validates. onTextChanged strips spaces and hyphens, can detect the card
 * type from CreditCard.supportedCards, and writes both into the form. The form's card-type
 * observable then calls onCardTypeChanged, which replaces the icon, the beautifier filter and the
 * length limit. The afterTextChanged watcher either formats, masks or restores the number.
 * refreshMaskedText restores the unmasked number with that watcher detached. Nothing reaches the
 * model until a form is assigned, because every write goes through form?.
 */
package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet

import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.commons.CameraClickListener
import com.valsaro.payment.capture.domain.CardType
import com.valsaro.payment.capture.domain.CreditCard
import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.CardNumberBeautifierInputFilter
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.payment.capture.utils.maskCardNumber
import com.valsaro.payment.capture.utils.removeSpacesAndHyphens
import com.valsaro.payment.capture.utils.validator.isMask

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class CreditCardEditText : MaskingFormFieldView, KoinComponent {

    constructor(context: Context) : super(context) {
        // Each constructor registers the watcher and shows the generic card icon, so the field has
        // an icon before any card type has been reported.
        addTextChangedListener(callback)
        setCardIcon(context.getDrawable(R.drawable.pay_ic_generic_card)!!)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(callback)
        setCardIcon(context.getDrawable(R.drawable.pay_ic_generic_card)!!)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTextChangedListener(callback)
        setCardIcon(context.getDrawable(R.drawable.pay_ic_generic_card)!!)
    }

    /**
     * Each non-null assignment calls observeCardType, which registers a further observeForever
     * observer on that form.
     */
    override var form: PaymentInfoForm? = null
        set(value) {
            field = value
            value?.let {
                observeCardType(it)
            }
        }

    var cardCameraClickListener: CameraClickListener? = null

    /**
     * Starts with the default card type's pattern and is replaced whenever the observed card type
     * changes, so formatting always uses the latest type.
     */
    private var cardNumberFilter =
        CardNumberBeautifierInputFilter(CreditCard.defaultCardType.maskingPattern)

    /**
     * Resolved from Koin when the instance is created.
     */
    private val paymentFlowManager : PaymentFlowManager = get()

    /**
     * Validate the contents of a field each time the field
     * content changes. Use this to describe logic changes that
     * should happen upon each change.
     */
    private val callback = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val validator = dataValidator
            if (validator != null) {
                val form = form
                if (form != null) {
                    val text = text
                    if (text != null) {
                        // Masked text is never reformatted. When the masked text, without
                        // separators, is shorter than the stored number, the number is restored on
                        // the next frame. If an accessibility service is on, refreshMaskedText
                        // then drops the stored number's last character.
                        if (text.toString().isMask()) {
                            if (text.removeSpacesAndHyphens().length < form.cardNumber.length) {
                                refreshText(A11yUtils.isAccessibilityServiceEnabled(context))
                            }
                        } else {
                            // If model is not already formatted, format it and
                            // update model accordingly.
                            if (cardNumberFilter.isFormatted(text.toString())) {
                                if (validator.requiredMaxCCLength()) {
                                    maskIfValid()
                                    // Without this, the cursor gets set to the beginning of the field instead of
                                    // after the text we changed.
                                    setSelection(text.length)
                                }
                            } else {
                                // The watcher is detached so that this setText does not re-enter
                                // afterTextChanged and loop on its own output.
                                removeTextChangedListener(this)
                                setFormattedText(form.cardNumber)
                                addTextChangedListener(this)
                            }
                        }
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Attempt to validate a credit card field.
     * Note: Requires a PaymentInfoForm to be attached for this method to succeed.
     */
    fun maskIfValid() {
        val validator = dataValidator;
        if (validator != null) {
            val form = form
            if (form != null) {
                // The mask is applied only if the validator accepts the number, with the flow
                // manager's force flag passed through.
                if (validator.validateCreditCardNumber(
                        paymentFlowManager.forceValidateMaskedFieldNumber()
                    )
                ) {
                    // Masks the form's stored digits and type, not the view text, which may still
                    // contain separators.
                    setText(maskCardNumber(form.cardNumber.toString(), form.cardType))
                }
            }
        }
    }

    private fun onCardTypeChanged(cardType: CardType) {
        setCardIcon(cardType.iconDrawable(context)!!)
        val maskingPattern = cardType.maskingPattern
        cardNumberFilter = CardNumberBeautifierInputFilter(maskingPattern)
        // Allows the type's digit count plus the pattern's extra. For example, a type with 16
        // digits and an extra of 3 accepts 19 characters.
        filters = arrayOf(
            InputFilter.LengthFilter(cardType.maxCardNumberLength + cardType.maskingPattern.extra),
            cardNumberFilter
        )
    }

    private fun setFormattedText(number: CharSequence) {
        // The cursor is moved to the end so that further typing appends after the formatted
        // groups.
        val formattedText = cardNumberFilter.format(number)
        setText(formattedText)
        setSelection(formattedText.length)
    }

    private fun refreshMaskedText(cameraButtonClick: Boolean, form: PaymentInfoForm) {
        //to prevent callback of textWatcher
        removeTextChangedListener(callback)
        // The flow manager's clear request wins, then the camera case drops the last stored
        // character, and otherwise the full stored number is shown.
        setText(
            when {
                paymentFlowManager.shouldClearMaskedField() ->
                    ""
                cameraButtonClick ->
                    form.cardNumber.subSequence(0, form.cardNumber.length - 1)
                else ->
                    form.cardNumber
            }
        )
        // Puts the cursor after the restored text. Without this, setText leaves it at the start.
        getText()?.let {
            setSelection(it.length)
        }
        addTextChangedListener(callback)
    }

    /**
     * Observe the CreditCardType and change the mask accordingly.
     */
    fun observeCardType(form: PaymentInfoForm) {
        // observeForever is not tied to a lifecycle, so the observer stays until it is removed
        // elsewhere.
        form.cardTypeObservable.observeForever(::onCardTypeChanged)
    }

    fun refreshText(cameraIconClicked: Boolean) {
        form?.let {
            // Posting runs the refresh after the current text-change dispatch has finished, not
            // inside the watcher that requested it.
            post {
                refreshMaskedText(cameraIconClicked, it)
            }
        }
    }

    private fun setCardIcon(icon: Drawable) {
        icon.setBounds(27, 0, 0, 17)
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun forceMaskData() =
        form?.let { setText(maskCardNumber(it.cardNumber as String, it.cardType)) } ?: Unit


    override fun getKoin(): Koin {
        // Uses KoinComponent's default implementation to supply the container that get() resolves
        // from.
        return super<KoinComponent>.getKoin()
    }

    // In order to apply card type filter to the edittext on the fly
    // while the user is typing the digits.
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // The superclass constructor can call this override before this class's properties are
        // initialized, so the non-null-typed field may still be null here.
        if(paymentFlowManager == null) {
            PSdkLog.w("HALF BAKED OBJECT!! paymentFlowManager is null returning from onTextChanged() callback.")
            return
        }
        // Text containing '*' is masked output, so it is skipped and never overwrites the stored
        // number.
        if (text != null && !text.contains('*' , true)) {
            val cleanedText = text.removeSpacesAndHyphens()
            // Card type is only parsed when the flow manager asks for it.
            if(paymentFlowManager.shouldParseCardType()) {
                // Detect card type
                var cardType = CreditCard.defaultCardType
                // The first pattern that finds a match wins, so the order of supportedCards
                // decides overlaps. With no match, the default type is kept.
                CreditCard.supportedCards
                    .firstOrNull { it.numberPattern.matcher(cleanedText).find() }
                    ?.also { cardType = it }
                form?.cardType = cardType
            }
            // Update card number model
            form?.cardNumber = cleanedText
        }
        // The base class is always notified, except in the early return above.
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    // Shows the full number or masks it again.
    override fun toggleData(show: Boolean) {
        // true restores the full number. false masks it again, but only if it validates.
        if (show) {
            refreshText(false)
        } else {
            maskIfValid()
        }
    }

    fun validateUIField() {
        // The Boolean result is discarded.
        dataValidator?.validateCreditCardNumber(
            paymentFlowManager.forceValidateMaskedFieldNumber()
        )
    }
}

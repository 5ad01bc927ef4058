package com.valsaro.payment.capture.utils

import android.text.InputFilter
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valsaro.payment.capture.domain.CardType
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.validator.getCardLength

/**
 * Caps the card number length at the length of the current card type. The cap starts at
 * defaultCard until an observed card type changes it.
 */
class CreditCardNumberMaxLengthFilter(defaultCard: CardType) : InputFilter {
    var cardTypeObservable: LiveData<CardType>? = null
    private var maxLength: Int = defaultCard.getCardLength()

    private val cardTypeObserver = Observer<CardType> { maxLength = it.getCardLength() }

    /**
     * This method is called when the buffer is going to replace the range dstart .. dend of dest
     * with the new text from the range start .. end of source. Return the CharSequence that you
     * would like to have placed there instead, including an empty string if appropriate, or null
     * to accept the original replacement. Be careful to not change the text in source; if you
     * need to, you can make a copy and then come back and modify that.
     *
     * Note: If source is an instance of Spanned, the span objects in the new range should be
     * copied into dest.
     *
     */

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

        // Number of characters that still fit within the limit
        val keep = maxLength - (dest.length - (dend - dstart))
        var replacement: CharSequence? = null

        // keep is the room left once the replaced range is freed. For example, with maxLength 19,
        // dest length 18 and a single character replaced, keep is 2.
        when {
            // Reject entire string
            keep <= 0 -> replacement = ""
            // Keep original
            keep >= end - start -> return null
            // End of string is start of a surrogate pair
            Character.isHighSurrogate(source[start + keep - 1]) -> {
                // Reject
                replacement = if (keep == 1) {
                    ""
                } else {
                    source.subSequence(start, start + keep - 1)
                }
            }
            // Replace text
            else -> replacement = source.subSequence(start, start + keep)
        }

        return replacement
    }

    /**
     * The old observer is detached before the new one is attached, so only one card type source
     * can change maxLength.
     */
    fun setCardTypeObservable(form: PaymentInfoForm) {
        cardTypeObservable?.removeObserver(cardTypeObserver)
        cardTypeObservable = null

        val observable = form.cardTypeObservable
        cardTypeObservable = observable
        // observeForever keeps this observer attached until the next call to
        // setCardTypeObservable.
        observable?.observeForever(cardTypeObserver)
    }
}

package com.valsaro.payment.capture.domain

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.util.regex.Pattern

/**
 * A card brand the payment capture accepts: the prefix pattern that recognises its numbers, its
 * icon and name, its number and security code lengths and how its number is shown.
 */
open class CardType(
    val id: Int,
    val pattern: Pattern,
    @DrawableRes val displayResId: Int,
    val accountLength: Int,
    val maxCardLength: Int,
    val minCardLength: Int,
    val types: Array<String>,
    @StringRes val displayNameResId: Int,
    val cardNumberMaskingPattern: CardNumberMaskingPattern
) {
    val key: Int get() = id
    val numberPattern: Pattern get() = pattern
    val maskingPattern: CardNumberMaskingPattern get() = cardNumberMaskingPattern
    val maxCardNumberLength: Int get() = maxCardLength
    val minCardNumberLength: Int get() = minCardLength
    /** Digits of the card's security code. */
    val cvvLength: Int get() = accountLength
    /** The names the payment APIs use for this brand. */
    val validNames: Array<String> get() = types
    @get:StringRes
    val a11yText: Int get() = displayNameResId

    fun iconDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, displayResId)

    override fun toString(): String = types.firstOrNull() ?: super.toString()
}

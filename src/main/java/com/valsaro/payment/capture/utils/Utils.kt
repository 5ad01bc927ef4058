/*
 * Helpers for payment capture: building a zero-padded card number ending in given characters,
 * taking the last four characters of a sequence, hiding the soft keyboard, a 9-character
 * account-number check, and a bracketed list of Koin module names. The functions share no state,
 * so they can be called in any order.
 */
package com.valsaro.payment.capture.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.valsaro.payment.capture.di.authBankPaySingletons
import com.valsaro.payment.capture.di.authBankPayUiModule
import com.valsaro.payment.capture.di.authCardPaySingletons
import com.valsaro.payment.capture.di.authCardPayUiModule
import com.valsaro.payment.capture.di.guestPayFactoryModule
import com.valsaro.payment.capture.di.guestPaySingletons
import com.valsaro.payment.capture.di.guestPayUiModule
import com.valsaro.payment.capture.di.paymentCoreFactoryModule
import com.valsaro.payment.capture.di.paymentCoreSingletons
import org.koin.core.module.Module

/**
 * Generates a synthetic card number with [last4] and [cardDigits] length.
 *
 */
internal fun generateSyntheticNumberForInSessionEditMode(cardDigits: Int, last4: CharSequence) =
    StringBuilder().apply {
        // Pads with cardDigits minus four zeros, and a count of zero or less adds none. Example:
        // cardDigits 16 and last4 "1234" give twelve zeros then "1234". The total is cardDigits
        // only when last4 has four characters.
        repeat(cardDigits - 4) {
            append('0')
        }
        append(last4)
    }.toString()

/**
 * Read last 4 [CharSequence] from the given [CharSequence]
 */
internal fun CharSequence.getLast4Digits() =
    if (length >= 4) {
        // Example: "12345678" gives "5678". Input shorter than four characters gives an empty
        // result, not a partial one.
        subSequence(length - 4, length)
    } else {
        ""
    }

/**
 * Hides keyboard.
 */
internal fun hideKeyboardFrom(context: Context, view: View) {
    // The cast to a non-null type throws if the system service lookup returns null.
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Returns `true` if the [String] is a valid account number (length is 9).
 *
 */
internal val String.isAccountNumber: Boolean
    get() = length == 9

/**
 * Prints the modules as an array.
 */
internal fun printModules(modules: List<Module>): String {
    val result = StringBuilder("[")
    modules.forEachIndexed { index, module ->
        val moduleName = when (module) {
            paymentCoreSingletons -> "PaymentCoreSingletons"
            paymentCoreFactoryModule -> "PaymentCoreFactoryModule"
            guestPayUiModule -> "GuestPayUiModule"
            guestPaySingletons -> "GuestPaySingletons"
            guestPayFactoryModule -> "GuestPayFactoryModule"
            authCardPayUiModule -> "AuthCardPayUiModule"
            authCardPaySingletons -> "AuthCardPaySingletons"
            authBankPayUiModule -> "AuthBankPayUiModule"
            authBankPaySingletons -> "AuthBankPaySingletons"
            else -> ""
        }
        // The separator goes before every entry except the first, so two modules give "[A, B]" and
        // an empty list gives "[]".
        if (index != 0) {
            result.append(", $moduleName")
        } else {
            result.append(moduleName)
        }
    }
    result.append("]")
    return result.toString()
}

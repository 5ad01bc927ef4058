package com.valsaro.pr.mytmobile.utils

import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * Utility to check whether a number is valid Luhn number
 *
 * @param num the number to return whether it is valid using Luhn algorithm
 * @return `true` if it is a valid number, or `false` if it isn't
 */
fun isValidLuhnNumber(num: CharSequence?): Boolean {
    // Null or empty input is invalid.
    if (null == num || 0 == num.length) {
        return false
    }

    var valid = false
    try {
        // Initialization
        var cardNo = 0
        var alternate = false
        var i: Int = num.length - 1

        while (i > -1) {
            // A non-digit character makes toInt throw, which ends up as false through the catch
            // below.
            val mod: Int =
                num.subSequence(i, i + 1).toString().toInt()

            // Every second digit from the right is doubled, starting with the second-to-last.
            cardNo += if (alternate) {
                val doubleMod = mod shl 1
                // Doubling a digit above 4 and summing its digits is the same as adding 1 to the
                // last digit; for example 7 becomes 14, giving 1+4 = 5.
                if (doubleMod > 9) doubleMod % 10 + 1 else doubleMod
            } else {
                mod
            }
            alternate = !alternate

            // Next value
            i--
        }

         valid = cardNo % 10 == 0

    } catch (ignored: Exception) {
    }

    TmoLog.d("<Debug> ", "Luhn check: is number Valid:? $valid")

    return valid
}

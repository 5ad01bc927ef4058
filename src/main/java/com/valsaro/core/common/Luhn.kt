package com.valsaro.core.common

/**
 * Helper class for performing data validation based on the Luhn algorithm
 */
object Luhn {

    /**
     * Validates if an account number satisfies the Luhn algorithm
     *
     * @param number the account number to be validated
     * @return true if number is valid, otherwise false
     */
    fun isValid(number: String): Boolean {

        // Any length outside 13 to 16 characters is rejected before any digit is checked.
        if (number.length !in 13..16) {
            return false
        }

        val digits = number
            .map {
                // Non-digit characters become -1, or other values for letters, so they skew the
                // sum rather than throwing.
                Character.getNumericValue(it)
            }
            .toIntArray()

        // Doubles every second digit from the right, skipping the check digit; 8 doubles to 16,
        // stored as 7.
        for (i in (digits.size - 2) downTo 0 step 2) {
            val d = digits[i] * 2
            digits[i] = if (d > 9) d % 10 + 1 else d
        }

        return (digits.sum() % 10 == 0)
    }


}

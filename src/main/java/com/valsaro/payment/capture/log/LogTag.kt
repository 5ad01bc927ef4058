/*
 * Module-internal log tag constant for adding a new card.
 */
package com.valsaro.payment.capture.log

internal const val ADD_CARD = "AddNewCard"

/*
 * Holds the transaction code for the payment SDK screen, read from saved state.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

class PaymentSdkNavArgs(val transactionCode: TransactionCode) {
    /**
     * Fails with IllegalStateException if the key is missing or null.
     */
    constructor(savedStateHandle: SavedStateHandle) :
            this(checkNotNull(savedStateHandle.get<TransactionCode>("transactionCode")))
}

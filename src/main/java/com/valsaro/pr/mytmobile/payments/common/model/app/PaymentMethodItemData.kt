/*
 * Holds the mutable display state for one payment method row, with its flags, text, icon and the
 * underlying PaymentMethod.
 */
package com.valsaro.pr.mytmobile.payments.common.model.app

import androidx.annotation.DrawableRes

import com.valsaro.coredata.braavos.model.PaymentMethod

/**
 * Every field has a default, so a row can start empty and be filled in. The icon starts at 0,
 * which is not a valid resource id, and canEditMethod starts true.
 */
data class PaymentMethodItemData(
    var enableMethod: Boolean = false,
    var isSelected: Boolean = false,
    var isDefault: Boolean = false,
    var isCard: Boolean = false,
    var isCardExpired: Boolean = false,
    var errorMessage: String? = null,
    var name: String? = null,
    var description: String? = null,
    var expiration: String? = null,
    var lastFourDigits: String? = null,
    @DrawableRes var icon: Int = 0,
    var method: PaymentMethod? = null,
    var paymentMethodType: Int = 0,
    var isCurrentAutoPayMethod: Boolean = false,
    var canEditMethod: Boolean = true
)

package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Enum representing different transaction modes.
 *
 * @property mode The string representation of the transaction mode.
 */
@Serializable
@Parcelize
enum class TransactionCode(val mode: String): Parcelable {
    /**
     * Each mode string matches its constant name, so code can compare or serialize by either; a
     * new constant should follow the same pattern.
     */
    UPGRADE(mode = "UPGRADE"),
    ADDALINE(mode = "ADDALINE")
}

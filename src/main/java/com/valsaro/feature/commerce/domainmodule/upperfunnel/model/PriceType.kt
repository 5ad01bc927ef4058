package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents the type of a price entry.
 *
 * This class encapsulates the type of a price, as well as any additional information specific to that type.
 *
 * @see Monthly
 * @see Full
 * @see Taxes
 * @see DownPayment
 */
@Serializable
@Parcelize
sealed class PriceType : Parcelable {
    /** The amount of the payment. */
    abstract val amount: Double

    /** The ISO currency code, if applicable. */
    abstract val isoCode: String?

    /** The identifier of this price type. */
    abstract val typeValue: String

    /** The amount formatted for display with the currency code. */
    val displayAmount: String get() = amount.formatCurrency(isoCode)

    /**
     * Represents a monthly price.
     *
     * @property amount The base monthly price.
     * @property saleAmount The sale price, if applicable.
     * @property discountedMonthlyAmount The discounted monthly price, if applicable.
     * @property isoCode The ISO currency code, if applicable.
     * @property duration The duration of the monthly price.
     */
    @Serializable
    @Parcelize
    data class Monthly(
        override val amount: Double,
        val saleAmount: Double? = null,
        val discountedMonthlyAmount: Double? = null,
        override val isoCode: String? = null,
        val duration: Int?
    ) : PriceType() {
        /** The sale amount formatted for display. */
        val displaySaleAmount: String get() = saleAmount.formatCurrency(isoCode)
        // Always MONTHLY_TYPE_VALUE regardless of amounts or duration, so every Monthly instance
        // shares one identifier.
        override val typeValue: String get() = MONTHLY_TYPE_VALUE
    }

    /**
     * Represents a full, non-monthly price.
     *
     * @property amount The full price.
     * @property isoCode The ISO currency code, if applicable.
     */
    @Serializable
    @Parcelize
    data class Full(
        override val amount: Double,
        override val isoCode: String? = null
    ) : PriceType() {
        /**
         * Declared as a getter rather than a constructor property, so typeValue is not part of
         * equals, copy or the Parcelable and serialized fields.
         */
        override val typeValue: String get() = FULL_TYPE_VALUE
    }

    /**
     * Represents a taxes price.
     *
     * @property amount The taxes amount.
     * @property isoCode The ISO currency code, if applicable.
     * @property label A descriptive label for the taxes.
     */
    @Serializable
    @Parcelize
    data class Taxes(
        override val amount: Double,
        override val isoCode: String? = null,
        val label: String?
    ) : PriceType() {
        /**
         * Fixed to TAXES_TYPE_VALUE; the label varies per instance but never changes this
         * identifier.
         */
        override val typeValue: String get() = TAXES_TYPE_VALUE
    }

    /**
     * Represents a down payment price.
     *
     * @property amount The down payment amount.
     * @property isoCode The ISO currency code, if applicable.
     */
    @Serializable
    @Parcelize
    data class DownPayment(
        override val amount: Double,
        override val isoCode: String? = null
    ) : PriceType() {
        /**
         * A down payment gets its own identifier even though its fields match Full, so the two
         * stay distinguishable by typeValue as well as by class.
         */
        override val typeValue: String get() = DOWN_PAYMENT_TYPE_VALUE
    }

    /**
     * Each subtype's typeValue returns one of these constants, so they identify the price kind as
     * plain strings; keeping them distinct lets a typeValue map back to exactly one subtype.
     */
    companion object {
        const val MONTHLY_TYPE_VALUE = "monthly_price"
        const val FULL_TYPE_VALUE = "full_price"
        const val TAXES_TYPE_VALUE = "applied_taxes"
        const val DOWN_PAYMENT_TYPE_VALUE = "down_payment"
    }
}

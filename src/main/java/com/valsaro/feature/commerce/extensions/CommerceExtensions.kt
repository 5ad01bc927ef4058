/*
 * Formats dollar amounts, rounds doubles and reads the build's debug flag. Each overload gives the
 * same result as the extension it calls.
 */
package com.valsaro.feature.commerce.extensions

import com.valsaro.core.common.BuildConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * US dollar text of an amount, e.g. 1234.5 gives "$1,234.50". A missing amount reads as $0.00.
 */
fun Double?.formatAsCurrency(decimalPlaces: Int = 2): String {
    // A new US currency formatter is built on each call, so changing its digit settings affects no
    // other caller.
    val format = NumberFormat.getCurrencyInstance(Locale.US)
    // The minimum and maximum are equal, so the decimals are fixed. The formatter rounds
    // half-even, so 0.125 at 2 places gives "$0.12", while roundTo(2) gives 0.13.
    format.minimumFractionDigits = decimalPlaces
    format.maximumFractionDigits = decimalPlaces
    return format.format(this ?: 0.0)
}

/**
 * Plain-function form of the extension, always with 2 decimal places.
 */
fun formatAsCurrency(amount: Double?): String = amount.formatAsCurrency()

/**
 * Same text as formatAsCurrency(), 2 places; 5.0 gives "$5.00".
 */
fun Double.dollarConvert(): String = formatAsCurrency()

/**
 * The extension and this function both compile to a static dollarConvert(double), so the JVM name
 * keeps the two signatures apart.
 */
@JvmName("dollarConvertOf")
fun dollarConvert(value: Double): String = value.formatAsCurrency()

/**
 * Rounds half up to the given number of decimal places.
 */
fun Double.roundTo(decimalPlaces: Int): Double =
    BigDecimal.valueOf(this).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()

/**
 * Renamed on the JVM for the same reason as dollarConvertOf: it would otherwise clash with the
 * roundTo extension.
 */
@JvmName("roundValueTo")
fun roundTo(value: Double, decimalPlaces: Int): Double = value.roundTo(decimalPlaces)

/**
 * Reads DEBUG from the core common module's BuildConfig, as imported, not from this module's.
 */
fun isDebugFlavor(): Boolean = BuildConfig.DEBUG

/**
 * Two-letter state codes to the states' full names.
 */
val US_STATES_LONG_MAP: Map<String, String> = mapOf(
    "AL" to "Alabama", "AK" to "Alaska", "AS" to "American Samoa", "AZ" to "Arizona",
    "AR" to "Arkansas", "CA" to "California", "CO" to "Colorado", "CT" to "Connecticut",
    "DE" to "Delaware", "DC" to "District of Columbia", "FL" to "Florida", "GA" to "Georgia",
    "GU" to "Guam", "HI" to "Hawaii", "ID" to "Idaho", "IL" to "Illinois", "IN" to "Indiana",
    "IA" to "Iowa", "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana", "ME" to "Maine",
    "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota",
    "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska",
    "NV" to "Nevada", "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico",
    "NY" to "New York", "NC" to "North Carolina", "ND" to "North Dakota",
    "MP" to "Northern Mariana Islands", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon",
    "PA" to "Pennsylvania", "PR" to "Puerto Rico", "RI" to "Rhode Island",
    "SC" to "South Carolina", "SD" to "South Dakota", "TN" to "Tennessee", "TX" to "Texas",
    "UT" to "Utah", "VT" to "Vermont", "VI" to "Virgin Islands", "VA" to "Virginia",
    "WA" to "Washington", "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming",
)

package com.valsaro.payment.capture.io

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This data class defines the address.
 * @property [firstName] holds first name
 * @property [lastName] holds Lastname
 * @property [street] holds street address
 * @property [apartment] holds apartment name
 * @property [city] holds city
 * @property [state] holds State
 * @property [zip] holds Pincode/Zip code
 */
@Parcelize
data class Address(
    val firstName: String,
    val lastName: String,
    val street: String,
    val apartment: String,
    val city: String,
    val state: String,
    val zip: String
): Parcelable

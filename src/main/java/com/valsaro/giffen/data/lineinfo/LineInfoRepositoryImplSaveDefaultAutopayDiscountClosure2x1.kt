/*
 * Writes one captured Int under DEFAULT_AUTOPAY_DISCOUNT when applied to MutablePreferences.
 */
package com.valsaro.giffen.data.lineinfo

import androidx.datastore.preferences.core.MutablePreferences

import com.valsaro.giffen.data.preference.LineInfoKeys

internal class LineInfoRepositoryImplSaveDefaultAutopayDiscountClosure2x1(
    private val value: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier discount, and stores zero or negative values as given.
        preferences[LineInfoKeys.DEFAULT_AUTOPAY_DISCOUNT] = value
    }
}

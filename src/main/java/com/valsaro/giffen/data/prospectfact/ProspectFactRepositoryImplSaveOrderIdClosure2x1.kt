/*
 * Overwrites the ORDER_ID preference with the order id string captured at construction whenever
 * this transform is invoked.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.ORDER_ID

internal class ProspectFactRepositoryImplSaveOrderIdClosure2x1(
    private val orderId: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) {
        return prefs.set(ORDER_ID, orderId)
    }
}

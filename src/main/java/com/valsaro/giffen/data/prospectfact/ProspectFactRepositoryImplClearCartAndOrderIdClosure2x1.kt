/*
 * Removes both the cart id and the order id entries from the mutable preferences it is given, so
 * it can serve as one data store edit block.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.CART_ID
import com.valsaro.giffen.data.preference.ORDER_ID

internal class ProspectFactRepositoryImplClearCartAndOrderIdClosure2x1 : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(key = CART_ID)
        preferences.remove(key = ORDER_ID)
    }
}

/*
 * Removes only the cart id entry from the given mutable preferences and leaves the order id in
 * place, for use inside a data store edit.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.CART_ID

internal class ProspectFactRepositoryImplClearCartIdClosure2x1 : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(key = CART_ID)
    }
}

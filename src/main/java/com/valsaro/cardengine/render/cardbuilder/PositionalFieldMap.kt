/*
 * Gives views freshly generated ids and records them under lowercased names, so layout rules can
 * find a view case-insensitively.
 */
package com.valsaro.cardengine.render.cardbuilder

import android.view.View

import java.util.HashMap
import java.util.Locale

class PositionalFieldMap {
    @JvmField
    val viewIds: HashMap<String, Int> = HashMap()

    fun addNewReference(name: String, view: View) {
        // Overwrites any id the view already had; reusing a name replaces the older entry.
        view.id = View.generateViewId()
        viewIds[name.lowercase(Locale.getDefault())] = view.id
    }

    fun getReferenceViewId(name: String): Int? {
        return viewIds[name.lowercase(Locale.getDefault())]
    }
}

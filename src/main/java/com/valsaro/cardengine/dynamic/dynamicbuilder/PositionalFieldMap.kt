/*
 * Gives each registered view a freshly generated id and records it under a name, so views can
 * later be found by name.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder

import android.view.View

class PositionalFieldMap {
    private val viewIds = mutableMapOf<String, Int>()

    fun addNewReference(name: String, view: View) {
        view.id = View.generateViewId()
        viewIds.put(name, view.id)
    }

    val map: Map<String, Int> get() = viewIds
    fun getReferenceViewId(name: String): Int? {
        return viewIds[name]
    }
}

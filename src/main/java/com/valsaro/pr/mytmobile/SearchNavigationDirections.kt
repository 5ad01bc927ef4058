/*
 * Builds navigation directions for the search graph: a filter action carrying a query and
 * category, and an error dialog action carrying an id with optional header and message. Each is a
 * private data class reached only through its companion factory, and each arguments read returns a
 * new Bundle keyed by property name.
 */
package com.valsaro.pr.mytmobile

import android.os.Bundle
import androidx.navigation.NavDirections

class SearchNavigationDirections private constructor() {
    private data class ActionShowFilter(val query: String, val category: String) : NavDirections {
        override val actionId = R.id.actionShowFilter

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("query", this.query)
                result.putString("category", this.category)
                return result
            }
    }

    private data class ErrorDialogAction(
        val id: String,
        val header: String?,
        val message: String?
    ) : NavDirections {
        override val actionId = R.id.errorDialogAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                result.putString("header", this.header)
                // header and message may be null; they are still put under their keys.
                result.putString("message", this.message)
                return result
            }
    }

    companion object {
        fun actionShowFilter(query: String, category: String): NavDirections =
            ActionShowFilter(query, category)

        fun errorDialogAction(
            id: String,
            header: String?,
            message: String?
        ): NavDirections = ErrorDialogAction(id, header, message)
    }
}

/*
 * Serializable row holding an optional title and subtitle text.
 */
package com.valsaro.pr.mytmobile.appindex

import kotlinx.serialization.Serializable

@Serializable
class AppIndexableRow {
    var title: String? = null
    var subtitle: String? = null

    fun isAppIndexableRowSane(): Boolean {
        // False only when both title and subtitle are null or empty.
        return !(title.isNullOrEmpty() && subtitle.isNullOrEmpty())
    }
}

/*
 * A serializable model of an indexable entry, in which cta_id maps to ctaId. isAppIndexableSane
 * decides whether the entry has enough data to use.
 */
package com.valsaro.pr.mytmobile.appindex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AppIndexable {

    @SerialName("cta_id")
    var ctaId: String? = null

    var web: String? = null
    var image: String? = null
    var title: String? = null
    var subtitle: String? = null
    var keywords: List<String>? = null
    var rows: List<AppIndexableRow>? = null

    /**
     * ctaId, web, image and keywords are all required, plus at least one of title, subtitle or
     * rows.
     */
    fun isAppIndexableSane(): Boolean {
        return !ctaId.isNullOrEmpty()
                && !web.isNullOrEmpty()
                && !image.isNullOrEmpty()
                && !keywords.isNullOrEmpty()
                && (!title.isNullOrEmpty() || !subtitle.isNullOrEmpty() || !rows.isNullOrEmpty())
    }

}

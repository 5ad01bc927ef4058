package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A quick action of the launcher icon: its id, label, the CTA id it opens (used as a URI) and the
 * name of its local icon.
 */
@Keep
@Serializable
data class Shortcut(
    @SerialName("shortcut_id") val shortcutId: String? = null,
    @SerialName("shortcut_title") val shortcutTitle: String? = null,
    @SerialName("shortcut_cta_id") val shortcutCtaId: String? = null,
    @SerialName("shortcut_icon_name") val shortcutIconName: String? = null
)

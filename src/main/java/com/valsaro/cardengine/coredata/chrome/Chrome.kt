/*
 * Holds one decoded configuration bundle (identifiers, a tab bar, calls to action, styles, quick
 * actions and optional onboarding), where every field has a default so JSON missing any key still
 * decodes.
 */
package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.onboarding.Onboarding
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops shrinking from stripping the class; quickActions alone is a nullable list, so an
 * explicit JSON null decodes there instead of failing.
 */
@Keep
@Serializable
data class Chrome (
    @SerialName("id")
    val id: String = "",
    @SerialName("version")
    val version: String ="",
    @SerialName("ttl")
    val ttl: String = "",
    @SerialName("tab_bar")
    val tabBar: TabBar = TabBar(items = emptyList()),
    @SerialName("ctas")
    val ctas: List<CeCta> = emptyList(),
    @SerialName("chrome_styles")
    val chromeStyles: List<ChromeStyle> = emptyList(),
    @SerialName("quick_actions")
    val quickActions: List<Shortcut>? = emptyList(),
    @SerialName("onboarding")
    val onboarding: Onboarding? = null,
)

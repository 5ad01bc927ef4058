/*
 * Asset kinds, each carrying the lowercase string kept as its value.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

enum class AssetType(val value: String) {
    ICON("icon"),
    LINK("link"),
    TAB("tab")
}

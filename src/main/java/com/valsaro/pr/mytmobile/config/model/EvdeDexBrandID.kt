/*
 * Names a brand ID key for each of five environments. names and ids are both built in declaration
 * order, so the same index in each list refers to the same constant.
 */
package com.valsaro.pr.mytmobile.config.model

@Suppress("Unused")
enum class EvdeDexBrandID(val id: String) {
    Production("EVDEDEX_BRAND_ID_PRODUCTION"),
    Staging("EVDEDEX_BRAND_ID_STAGING"),
    PreProd("EVDEDEX_BRAND_ID_PREPROD"),
    QLAB02("EVDEDEX_BRAND_ID_QLAB02"),
    QLAB03("EVDEDEX_BRAND_ID_QLAB03");

    companion object {
        val names: List<String> = values().map { it.name }
        val ids: List<String> = values().map { it.id }
    }
}

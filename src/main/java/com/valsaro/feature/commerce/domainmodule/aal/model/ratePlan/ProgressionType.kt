/*
 * Lists three progression kinds; PlanInfo.progressionType holds them as plain strings, not this
 * enum.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

enum class ProgressionType {
    CHANGE,
    CURRENT,
    MIGRATION
}

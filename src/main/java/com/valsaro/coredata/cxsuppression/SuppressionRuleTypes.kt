/*
 * Enumerates suppression rule kinds, each given twice: upper snake case and camel case spellings.
 */
package com.valsaro.coredata.cxsuppression

enum class SuppressionRuleTypes {
    STATE_SUPPRESSION,
    CXR_SUPPRESSION,
    StateSuppression,
    CxRSuppression
}

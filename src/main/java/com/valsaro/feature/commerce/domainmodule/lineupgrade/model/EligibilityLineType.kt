/*
 * Lists the known eligibility line types, with NONE for unmatched values.
 */
package com.valsaro.feature.commerce.domainmodule.lineupgrade.model

enum class EligibilityLineType{
    STANDARD,
    JUMP,
    JUMP2,
    YU1,
    NONE
}

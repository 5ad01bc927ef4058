/*
 * Shared string constants for analytics fields: "evar"-numbered key names, delimiter characters
 * for joining values, and fixed product labels.
 */
package com.valsaro.giffen.core.analytics.fusion

/**
 * Holds the same text as ProductType.PLANS.value, so both give the label "plans".
 */
const val PLANS = "plans"

const val SEPARATOR = "|"

const val EQUALS = "="

const val SEMICOLON = ";"

const val COMMA = ","

const val EVAR22 = "evar22"

const val EVAR29 = "evar29"

const val EVAR83 = "evar83"

const val EVAR110 = "evar110"

const val EVAR100 = "evar100"

const val EVAR125 = "evar125"

const val EVAR35 = "evar35"

const val EVAR26 = "evar26"

const val SIM_CARD = "SIM Card"

const val EVAR24 = "evar24"

const val EVAR117 = "evar117"

const val POST_PAY = "postpay"

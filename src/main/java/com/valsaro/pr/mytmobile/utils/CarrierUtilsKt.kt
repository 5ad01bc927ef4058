/*
 * Carrier names compared case-insensitively by CarrierUtils to classify active SIMs.
 */
package com.valsaro.pr.mytmobile.utils

const val TMOBILE = "T-Mobile"

const val SPRINT = "sprint"

const val METRO = "Metro"

const val METROPCS = "MetroPCS"

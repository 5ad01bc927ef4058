/*
 * Two account states, suspended and active, with lowercase constant names.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

enum class FusionAccountStatus {
    suspended,
    active
}

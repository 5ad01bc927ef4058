/*
 * Two policy-period booleans that EventHistoryMapper copies into the response unchanged.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class AutoPayDiscountFlags(val inThePrePolicyPeriod: Boolean,
                                val inThePostPolicyPeriod: Boolean)

/*
 * Holds a plan's discount name, family id, monthly price and tax-included flag for kotlinx
 * serialization.
 */
package com.valsaro.giffen.core.datastore

import kotlinx.serialization.Serializable

@Serializable
data class PlanDetail(val planDiscountName: String, val planFamilyId: String, val monthlyPrice: Float, val taxIncluded: Boolean)

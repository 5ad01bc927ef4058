package com.valsaro.giffen.core.plan

import kotlinx.serialization.Serializable

/**
 * Body of the add-plans call: how many lines the cart should hold and the plan (family and
 * option soc) they take.
 */
@Serializable
data class AddPlansRequest(
    val lineCount: Int,
    val planFamilyId: String,
    val planOptionSoc: String
)

/*
 * Serializable holder pairing a segment string with two nullable lists of Term.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class PlanTermsList(
    val segment: String,
    val planTerms: List<Term>?,
    val planFullTerms: List<Term>?
)

package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * Every field is required: decoding fails when any is missing or null.
 */
@Serializable
/**
 * IneligibleReason data model class
 * @param code [String]
 * @param description [String]
 * @param systemDescription [String]
 *
 */
data class IneligibleReason(
        val code: String,
        val description: String,
        val systemDescription: String
)

/*
 * Holds the phone, line, contact and port-in details for a secondary line transfer as one
 * immutable value.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization maps each property by its own name, and the nullable properties accept
 * null.
 */
@Serializable
data class SecondaryLineTransferDetailsRequest(
    val phoneModel: String,
    val lineName: String,
    val emailAddress: String?,
    val lineNumber: String,
    val lineId: String,
    val portInNumber: String?,
    val portInIntent: String?,
    val usePrimaryLineData: String?,
    val primaryPortInDetailsExist: Boolean?,
    val accountNumber: String?,
    val transferPin: String?
)

/*
 * Ten required text strings, decoded with kotlinx.serialization, supply one screen's labels,
 * placeholders, error messages and button captions.
 */
package com.valsaro.giffen.core.aem.model.switch_.lines

import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so decoding fails whenever any of these keys is absent.
 */
@Serializable
data class EnterPortAccountAEMContent(
    val bannerImageText: String,
    val enterPinHeader: String,
    val step2Text: String,
    val accountNumberPlaceholder: String,
    val accountNumberError: String,
    val accountPinPlaceholder: String,
    val accountPinError: String,
    val numberTransferNote: String,
    val primaryButton: String,
    val enterLaterCTA: String
)

/*
 * Cart message pairing a code with separate system and user texts.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class Notification(
    val code: String,
    val systemMessage: String,
    val userMessage: String
)

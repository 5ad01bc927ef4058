/*
 * Pairs an attachment's content string with its typeCode, both required non-null strings.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.agreement

data class Attachment(val content: String, val typeCode: String)

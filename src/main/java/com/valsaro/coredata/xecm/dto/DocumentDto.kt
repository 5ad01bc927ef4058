/*
 * Serializable pair of strings: a document type and its template language.
 */
package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

@Serializable
data class DocumentDto(val documentType: String, val templateLanguage: String)

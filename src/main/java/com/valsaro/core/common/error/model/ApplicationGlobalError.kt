/*
 * Describes one error to show with its type, text and userAction callback.
 */
package com.valsaro.core.common.error.model

data class ApplicationGlobalError(
    val type: ErrorType,
    val title: String?,
    val message: String,
    val cta: String? = null,
    val icon: String? = null,
    val code: Int? = null,
    val userAction: () -> Unit
)

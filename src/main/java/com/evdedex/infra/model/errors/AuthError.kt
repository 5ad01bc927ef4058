package com.evdedex.infra.model.errors

/**
 * A failed authentication; the exception, when there is one, says why.
 */
data class AuthError(val exception: Exception? = null)

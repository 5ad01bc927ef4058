package com.evdedex.infra.model.errors

import com.evdedex.infra.model.types.PkceGenerateFailureReason

/**
 * A failed PKCE parameter generation: the step that failed and its exception.
 */
data class PkceGenerateError(val reason: PkceGenerateFailureReason, val exception: Exception?)

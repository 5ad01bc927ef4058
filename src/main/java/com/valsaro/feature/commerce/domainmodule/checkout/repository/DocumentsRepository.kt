/*
 * Declares saving a PDF that is given as a base64 string under a file name; context defaults to
 * null, so callers may leave it out.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.repository

import android.content.Context
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult

interface DocumentsRepository {
    suspend fun savePdf(
        base64String: String,
        fileName: String,
        context: Context? = null
    ): DataResult<Boolean, ApiError>
}

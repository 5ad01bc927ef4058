package com.valsaro.datarepository.deeplink

import android.net.Uri
import kotlinx.coroutines.flow.Flow

/**
 * Resolves a short deeplink to the link it redirects to.
 */
interface DeeplinkRepository {
    fun getDeeplink(deeplinkUri: Uri): Flow<String>
}

package com.valsaro.giffen.data.lineinfo

import androidx.datastore.preferences.core.MutablePreferences

import com.valsaro.giffen.data.preference.LineInfoKeys

/** Drops the cached order status request, its init vector and the plan lines info. */
internal class LineInfoRepositoryImplClearCacheClosure2x1 : suspend (MutablePreferences) -> Unit {
    /**
     * All three keys go together, because a stored request without its init vector cannot be
     * decrypted; missing keys are no-ops.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences -= LineInfoKeys.ORDER_STATUS_REQUEST
        preferences -= LineInfoKeys.ORDER_STATUS_REQUEST_IV
        preferences -= LineInfoKeys.PLAN_LINES_INFO
    }
}

/*
 * Ignores each emitted Unit and logs a debug line saying that loading of the content and document
 * ids is complete.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

object InitialLoadCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        TmoLog.d("Initial loading aem content and document ids complete")
    }
}

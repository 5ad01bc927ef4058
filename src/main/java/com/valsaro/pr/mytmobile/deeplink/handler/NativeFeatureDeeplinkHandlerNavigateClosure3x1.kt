/*
 * Acts as a catch handler for a Features flow, logging the caught error under the
 * getFeaturesUseCase message; since it emits nothing, the flow completes with no value.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.coredata.heimdall.model.Features
import kotlinx.coroutines.flow.FlowCollector

internal class NativeFeatureDeeplinkHandlerNavigateClosure3x1 :
    suspend (FlowCollector<Features>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Features>, error: Throwable) {
        TmoLog.e("getFeaturesUseCase error", error as Throwable?)
    }
}

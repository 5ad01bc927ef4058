/*
 * Serves as a catch handler for a Features flow: it logs the caught error under the
 * getFeaturesUseCase message and emits nothing, so collection ends without a value.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.coredata.heimdall.model.Features
import kotlinx.coroutines.flow.FlowCollector

internal class NativeFeatureDeeplinkHandlerNavigateClosure2x1 :
    suspend (FlowCollector<Features>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Features>, error: Throwable) {
        TmoLog.e("getFeaturesUseCase error", error as Throwable?)
    }
}

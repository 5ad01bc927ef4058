package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * A failed toolbar features request ends the stream; the icons keep their state until the next
 * resume fetches again.
 */
internal class AppToolbarControllerFetchHeimdallDataClosure1x1x2(
    private val controller: AppToolbarController
) : suspend (FlowCollector<RepositoryResult<*, *>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<*, *>>, e: Throwable) {
        TmoLog.e("<Toolbar> <Heimdall> fetch Heimdall failed for $controller: $e")
    }
}

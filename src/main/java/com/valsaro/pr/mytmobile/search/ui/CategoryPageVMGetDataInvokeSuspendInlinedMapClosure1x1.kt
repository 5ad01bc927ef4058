/*
 * Flow of search content that wraps a flow of repository results. Each collection collects the
 * upstream flow anew through GetDataMapCollector, which unwraps successes and throws on errors.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryPageVMGetDataInvokeSuspendInlinedMapClosure1x1(private val flow: Flow<RepositoryResult<*, *>>) :
    Flow<SearchContent> {
    override suspend fun collect(collector: FlowCollector<SearchContent>) {
        flow.collect(GetDataMapCollector(collector))
    }

}

package com.valsaro.pr.mytmobile.home

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs and swallows an upstream error while reading the `redesignedTabBar` flag.
 */
internal class HomeActivityViewModelIsRedesignedTabBarClosure3() : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    /**
     * Nothing is emitted, so the flow completes without a value and collectors see no fallback.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        TmoLog.e("<Home> Exception while reading redesignedTabBar flag: ${e.message}")
    }
}

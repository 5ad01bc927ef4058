package com.valsaro.pr.androidcommon.eventbus

import com.valsaro.pr.androidcommon.memory.ManagedInstance

/**
 * The [EventBus] kept in the Instances registry under "EventBus"; it holds no cache to release.
 */
class RxBus : EventBus(), ManagedInstance {
    override fun onTrimMemory(level: Int) = Unit
}

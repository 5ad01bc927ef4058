package com.valsaro.pr.androidcommon.memory

/**
 * An object kept in [Instances]; it is told when the system asks the app to trim memory.
 */
interface ManagedInstance {
    fun onTrimMemory(level: Int)
}

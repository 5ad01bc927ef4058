/*
 * Reports whether initialization succeeded, or the exception it failed with.
 */
package com.evdedex.infra.callbacks

/**
 * Result of EvdeDex.initialize.
 */
interface InitEvdeDexCallBack {
    fun onInitSucceed()

    fun onInitFailed(exception: Exception)
}

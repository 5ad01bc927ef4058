package com.valsaro.commonssdk

import androidx.annotation.Keep

@Keep
enum class RunState {
    /**
     * The value before the operation has been queued.
     */
    Undefined,
    //InQueue: set when the Operation is added to the inputQueue
    InQueue,
    //Running: set when the Operation is taken from the inputQueue
    Running,
    //Finished: set when the Operation's tasks completed
    Finished,
    /**
     * Processor never assigns this state; it only logs the queue-to-end duration.
     */
    InOutQueue,
    //Crashed: set when the Operation's tasks threw an exception
    Crashed
}

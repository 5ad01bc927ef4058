/*
 * Runs queued Operations one at a time on a single background coroutine and reports their progress
 * as status messages. addOperation marks an Operation InQueue, emits a message and puts it on the
 * bounded queue. The worker loop takes each one, marks it Running, runs its tasks with the shared
 * statusFlow, then marks it Finished or Crashed, calls done and reports the elapsed time. A
 * sibling coroutine collects statusFlow and logs each event.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.concurrent.ArrayBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Keep
abstract class Processor {
    internal val statusFlow = MutableSharedFlow<Event>()
    private val logStatus = true

    open var defaultQueueSize: Int = 9
    /**
     * Capacity is fixed when the queue is built, nine by default.
     */
    val inputQueue = ArrayBlockingQueue<Operation>(defaultQueueSize)

    init {
        CoroutineScope(Dispatchers.IO).launch {
            if (logStatus) {
                launch {
                    statusFlow.collect {
                        statusEvents(it)
                    }
                }
            }
            while (true) {
                // take() blocks until an Operation is queued, so Operations run strictly one after
                // another in FIFO order.
                inputQueue.take().apply {
                    AsdkLog.d(" <----------------- Start $name: ----------------->")
                    val start = System.currentTimeMillis()
                    state = RunState.Running
                    statusFlow.emit(StatusMessage("$name", "Running"))

                    try {
                        executeTasks(statusFlow)
                        state = RunState.Finished
                        statusFlow.emit(StatusMessage("$name", "Finished"))
                    } catch (e: Exception) {
                        sendResultOnCrash(e)
                        state = RunState.Crashed
                        AsdkLog.e("StackTrace for failed $name:", e)
                        statusFlow.emit(StatusMessage("$name", "Crashed: ${e.message}"))
                    }
                    done()
                    val end = System.currentTimeMillis()
                    // Elapsed time counts from taking the Operation off the queue, not from its
                    // enqueueing.
                    statusFlow.emit(StatusMessage("$name", "InOutQueue in ${end - start}ms"))
                    AsdkLog.d(" <----------------- End $name: ----------------->")
                }
            }
        }
    }

    internal fun statusEvents(event: Event) {
        with(event as StatusMessage) {
            AsdkLog.d("Name: $name - Msg: $msg")
        }
    }

    open suspend fun addOperation(op: Operation) {
        op.apply {
            state = RunState.InQueue
            statusFlow.emit(StatusMessage("$name", "InQueue"))
            // add() throws IllegalStateException once the queue is full.
            inputQueue.add(this)
        }
    }
}

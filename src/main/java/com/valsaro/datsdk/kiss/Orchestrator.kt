/*
 * Runs queued operations one at a time on a background thread that starts when the object is first
 * used, and reports each operation's progress on a shared event bus. For each operation, status
 * messages go out as Running, then Finished or Crashed, then InOutQueue, followed by an
 * OperationEvent carrying the operation itself. Listeners register through listenForChannelEvents
 * with the event types they want, and the main dispatcher is passed along for delivery.
 */
package com.valsaro.datsdk.kiss

import android.os.Looper
import com.valsaro.commonssdk.RunState
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import dat.BusEvent2
import dat.EventBus
import dat.Operation
import dat.OperationEvent
import dat.StatusMessage
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

internal object Orchestrator {

    @ExperimentalCoroutinesApi
    fun publishStatus(statusMsg: StatusMessage) {
        bus.send(statusMsg)
    }

    /**
     * The queue orders operations by their priority ordering, and 99 is only the initial capacity
     * because this queue grows without bound.
     */
    private val operationQueue = PriorityBlockingQueue<Operation>(99)
    val bus = EventBus()
    /**
     * This counter is incremented each time a ProcessorThread is constructed.
     */
    private var processorCount = 0

    init {
        // Constructing the processor starts its worker thread, so operations are processed as soon
        // as the object is initialised.
        ProcessorThread()
    }

    /**
     * Only events whose eventType is in the given set reach the listener, so an empty set lets
     * nothing through.
     */
    @FlowPreview
    fun listenForChannelEvents(listener: (BusEvent2) -> Unit, events: Set<Int>) =
        bus.subscribe(listener, Dispatchers.Main, { events.contains(it.eventType) })

    // Takes queued operations one at a time and reports their run state on the bus
    private class ProcessorThread : Runnable {
        init {
            Thread(this).start()
            Thread.currentThread().name = "KissProcessor-${processorCount++}"
        }

        @ExperimentalCoroutinesApi
        override fun run() {
            // Gives the worker thread a Looper, so operation code running here can create Android
            // handlers.
            Looper.prepare()
            AsdkLog.d("KissProcessor: Starting Processor on Thread: ${Thread.currentThread().name}")
            Thread.currentThread().setName(ProcessorThread::class.java.simpleName)
            @Suppress("InfiniteLoopStatement")
            while (true) {
                // take blocks until an operation is queued, so the loop waits without spinning.
                val operation = operationQueue.take()
                AsdkLog.d(" <----------------- Start Operation ${operation.name}: ----------------->")
                // The bus is attached before execute so the operation can publish events while it
                // runs.
                operation.bus = bus
                operation.state = RunState.Running
                publishStatus(
                    StatusMessage(
                        operation.name,
                        RunState.Running.name
                    )
                )
                try {
                    operation.execute()
                    operation.state = RunState.Finished
                    publishStatus(
                        StatusMessage(
                            operation.name,
                            RunState.Finished.name
                        )
                    )
                    operation.finish()
                } catch (e: Exception) {
                    operation.state = RunState.Crashed
                    operation.data["task uncaught exception"] = e
                    operation.finish()
                    AsdkLog.e("StackTrace Below:")
                    e.printStackTrace()
                    publishStatus(
                        StatusMessage(
                            operation.name,
                            RunState.Crashed.name + ": " + e.message
                        )
                    )
                }
                // InOutQueue is published whatever the outcome, marking that the operation has
                // left the processor.
                publishStatus(
                    StatusMessage(
                        operation.name,
                        RunState.InOutQueue.name
                    )
                )
                // The operation is sent last, so listeners see its final state and data, including
                // any stored exception.
                bus.send(OperationEvent(operation))
                AsdkLog.d(" <----------------- End Operation ${operation.name}: ----------------->")
            }
        }
    }
}

/*
 * Runs Operations on a fixed pool of background threads that drain one bounded queue held in the
 * companion, so every IOBroker instance shares it. addOperation enqueues an operation, optionally
 * rejecting one whose name is already pending. A worker takes the operation, runs call(), records
 * status and executionState, and sends the response or an error to the operation's emitter before
 * releasing its name. getInstance lazily creates the shared instance, and destroy or a
 * TerminateOperation ends the worker loops.
 */
package com.valsaro.networkhandler

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import java.lang.System.currentTimeMillis
import java.util.Collections
import java.util.SortedSet
import java.util.TreeSet
import java.util.concurrent.ArrayBlockingQueue
import timber.log.Timber

class IOBroker(count: Int) {
    private var workers: ArrayList<Worker2>? = null
    companion object{
        val DEBUG = true

        /**
         * Execution states run UNDEFINED 1400, IN_QUEUE 1401, RUNNING 1402, FINISHED 1403.
         */
        val UNDEFINED = 1400
        val IN_QUEUE = UNDEFINED + 1
        val RUNNING = IN_QUEUE + 1
        val FINISHED = RUNNING + 1

        const val queueCapacity = 150

        private const val defaultThreads = 1

        const val nullResponseMessage ="IOBroker: Null response from call. %s"
        private val tag: String = IOBroker::class.java.simpleName
        private var instance: IOBroker? = null

        /**
         * Names of deduplicated operations that are queued or running, synchronized because
         * callers and workers both change it.
         */
        private val pendingNames: SortedSet<String> =
        Collections.synchronizedSortedSet(TreeSet<String>())
        /**
         * Holds at most queueCapacity (150) operations; add throws IllegalStateException when full
         * instead of blocking.
         */
        private val queue = ArrayBlockingQueue<Operation>(queueCapacity)

        fun addOperation(op: Operation): Boolean {
            var isAdded = false

            // The name is reserved before enqueuing; if the queue is full it is released and the
            // exception rethrown, so a retry is not taken for a duplicate. A second op named x
            // returns false while the first x is pending.
            if (op.preventDuplicates && op.name != null) {
                if (pendingNames.add(op.name!!)) {
                    isAdded = true
                    op.isAdded = isAdded
                    try {
                        queue.add(op)
                    } catch (e: IllegalStateException) {
                        pendingNames.remove(op.name!!)
                        throw e
                    }
                    op.executionState = IN_QUEUE
                    if (DEBUG) Timber.d("Added operation ${op.name} to queue.")
                } else {
                    if (DEBUG) Timber.d("Operation       ${op.name} already queued.")
                }
            } else {
                queue.add(op)
                isAdded = true
                op.executionState = IN_QUEUE
            }

            op.isAdded = isAdded
            return isAdded
        }
        /**
         * qCount only takes effect on the first call; later calls return the existing instance.
         */
        fun getInstance(qCount: Int): IOBroker? {
            if (instance == null) {
                instance = IOBroker(qCount)
            }
            return instance
        }

        fun getInstance(): IOBroker? {
            return if (instance == null) {
                getInstance(defaultThreads)
            } else {
                instance
            }
        }
    }
    inner class Worker2 : Runnable {
        private var active = true

        fun stop() {
            active = false

        }

        override fun run() {
            while (active){
                // Blocks until an operation arrives, so a stopped worker only exits after taking
                // its next item.
                val op = queue.take()
                // Ends this worker only, without touching status, so one TerminateOperation is
                // needed per worker.
                if (op is TerminateOperation) {
                    break
                }

                try {
                    Timber.d("Starting Op:    ${op.name}")

                    val start = currentTimeMillis()
                    op.executionState = RUNNING
                    op.call()
                    // SUCCESS is set first and overwritten with FAILED when the call left response
                    // null.
                    op.status = Operation.SUCCESS

                    op.executionState = FINISHED
                    if (op.response != null) {
                        op.emitter?.onNext(op.response!!)
                        op.emitter?.onComplete()
                    } else {
                        op.status = Operation.FAILED
                        op.emitter?.onError(
                            ASDKException(
                                String.format(
                                    nullResponseMessage,
                                    "javaClass"
                                )
                            )
                        )
                    }
                    if (DEBUG) Timber.d("ReqTime: ${currentTimeMillis() - start}")
                } catch (e: Exception) {
                    op.status = Operation.FAILED
                    op.emitter?.onError(e)
                }

                // The name is released after success or failure, letting the same name be queued
                // again.
                if (op.preventDuplicates && op.name != null) {
                    pendingNames.remove(op.name!!)
                }
                if (DEBUG) Timber.d("Ending Operation: ${op.name}")
            }
        }
    }
    class TerminateOperation : Operation() {}
    init {
        workers = java.util.ArrayList<Worker2>(count)
        // Starts count threads named after the class plus an index, such as IOBroker_0 when count
        // is 1.
        for (i in 0 until count) {
            val worker = Worker2()
            workers!!.add(worker)
            val t = Thread(worker)
            t.name = "${tag}_$i"
            t.start()
        }
    }
    fun destroy() {
        workers?.forEach {
            it.stop()
        }
    }
}

/*
 * Runs a chain of tasks as one operation: executeTasks starts at currentTask and follows each
 * task's successTask or failedTask link until none is left. Every task gets the shared
 * operationData map and the previous task's result. Progress goes to the status flow, and the
 * subclass's send methods deliver the outcome where a branch ends. beforeExecuteTask and
 * afterExecuteTask are per-task hooks, and startTime and endTime bracket the whole walk.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow

@Keep
abstract class Operation(
    var name: String = "Operation",
    private val channel: SendChannel<Event>
) : Comparable<Operation> {
    var currentTask: Task? = null
    val operationData = HashMap<String, Any>()
    var state: RunState = RunState.Undefined

    var startTime: Long? = null
    var endTime: Long? = null

    /**
     * Every pair compares equal, so ordering operations never changes their order.
     */
    override fun compareTo(other: Operation): Int {
        return 0
    }

    open fun beforeExecuteTask(aTask: Task) {}
    abstract suspend fun sendResult(result: Any)
    abstract suspend fun sendResultOnException(ex: Exception)
    abstract suspend fun sendResultOnCrash(ex: Exception)
    open suspend fun executeTasks(statusFlow: MutableSharedFlow<Event>) {
        startTime = System.currentTimeMillis()
        // Carries each task's result into the next task's runTask; the first task receives null.
        var result: Result<Any>? = null
        while (currentTask != null) {
            // the task run in this pass; currentTask moves on to its follow-up below
            val task = currentTask as Task
            (currentTask as Task).channel = channel
            statusFlow.emit(StatusMessage(currentTask?.name, "Running"))
            beforeExecuteTask(currentTask as Task)
            val timeStart = System.currentTimeMillis()
            result = (currentTask as Task).runTask(operationData, result)
            when (result) {
                is Result.Success<*> -> {
                    statusFlow.emit(
                        StatusMessage(
                            currentTask?.name,
                            "Finished Success Result: ${result.data?.javaClass?.simpleName}  data: ${result.data.toString().take(20)}"
                        )
                    )
                    // The outcome is delivered only at the end of a branch; a task with a
                    // follow-up just passes its result on.
                    if (currentTask?.successTask == null) {
                        sendResult(result.data as Any)
                    }
                    currentTask = currentTask?.successTask
                }
                is Result.ExceptionError -> {
                    statusFlow.emit(StatusMessage(currentTask?.name, "Finished with Exception: ${result.exception.message}"))
                    if (currentTask?.failedTask == null) {
                        sendResultOnException(result.exception)
                    }
                    currentTask = currentTask?.failedTask
                }
                is Result.Error<*> -> {
                    statusFlow.emit(StatusMessage(currentTask?.name, "Finished with Error: ${(result as Result.Error<*>).data}"))
                    if (currentTask?.failedTask == null) {
                        // An Error at the end of a branch goes out through sendResult, not
                        // sendResultOnException.
                        sendResult(result.data as Any)
                    }
                    currentTask = currentTask?.failedTask
                }
                else -> {
                    statusFlow.emit(StatusMessage(currentTask?.name, "Finished Unknown Error!!!" ))
                    // No send method is called here, so an unrecognised result with no failedTask
                    // ends the chain without delivering anything.
                    currentTask = currentTask?.failedTask
                }
            }
            // Uses task because currentTask already points at the follow-up.
            statusFlow.emit(StatusMessage(task.name, "Ran in ${System.currentTimeMillis() - timeStart}ms"))
            afterExecuteTask(task)
        }
        endTime = System.currentTimeMillis()
    }

    open fun afterExecuteTask(aTask: Task) {}
    open fun done() {
    }

    companion object {
        const val EQUAL = 0
    }
}

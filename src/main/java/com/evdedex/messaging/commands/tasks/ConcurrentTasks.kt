/*
 * Runs a group of connection tasks together and reports one success once every registered task has
 * succeeded. The concurrentTasks map records each task's state. addConcurrentTask wraps the task
 * with a per-task callback and marks it CREATED. execute marks eligible tasks STARTED and runs
 * them, and each callback then marks its task SUCCESS or FAILURE. Because execute runs only
 * CREATED or FAILURE tasks, calling it again retries failed tasks while leaving succeeded or
 * running ones alone. Tasks must be added before execute to be run.
 */
package com.evdedex.messaging.commands.tasks

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.types.AuthFailureReason
import com.evdedex.infra.model.types.FailureReason
import com.evdedex.messaging.LpError
import com.evdedex.messaging.TaskExecutionState
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.model.AmsConnectionAnalytics

internal class ConcurrentTasks : BaseAmsAccountConnectionTask() {

    companion object {
        private const val TAG = "ConcurrentTasks"
    }

    private fun createCallback(task: BaseAmsAccountConnectionTask): BaseAmsAccountConnectionCallback {
        return object : BaseAmsAccountConnectionCallback {
            override fun onTaskError(type: TaskType?, lpError: LpError?, reason: FailureReason?, exception: Exception?) {
                LPLog.w(TAG, "Failed to execute task: ${task.name}")
                // The check runs before this task is marked FAILURE. The first ordinary failure is
                // therefore forwarded, while later ones are dropped while any earlier failure is
                // still recorded.
                if (shouldNotifyFailedTask(lpError,reason)) {
                    mCallback?.onTaskError(type, lpError, reason, exception)
                }
                concurrentTasks[task] = TaskExecutionState.FAILURE
            }
            override fun onTaskError(type: TaskType?, lpError: LpError?, exception: Exception?) {
                LPLog.w(TAG, "Failed to execute task: ${task.name}")
                if (shouldNotifyFailedTask(lpError,null)) {
                    mCallback?.onTaskError(type, lpError, exception)
                }
                concurrentTasks[task] = TaskExecutionState.FAILURE
            }

            override fun onTaskSuccess() {
                synchronized(this) {
                    LPLog.d(TAG, "Finished executing task: ${task.name}")
                    concurrentTasks[task] = TaskExecutionState.SUCCESS
                    // The outer callback fires only when every entry is SUCCESS. With three tasks,
                    // only the last of the three successes triggers it.
                    if (successfullyExecutedAllTasks()) {
                        AmsConnectionAnalytics.concurrentTasksEnd()
                        mCallback?.onTaskSuccess()
                    }
                }
            }

            /**
             * Passed straight through to the outer callback without touching task state.
             */
            override fun setSecondaryTask(secondaryTask: Boolean) {
                mCallback?.setSecondaryTask(secondaryTask)
            }

            /*
                Check that all the tasks succeeded. Otherwise return false.
            */
            private fun successfullyExecutedAllTasks(): Boolean {
                concurrentTasks.forEach {
                    if (it.value.compareTo(TaskExecutionState.SUCCESS) != 0)
                        return false
                }
                return true
            }

            private fun shouldNotifyFailedTask(lpError: LpError?, reason: FailureReason?): Boolean {
                // These expiry and certificate failures are always forwarded, even if another task
                // already failed.
                if (reason == AuthFailureReason.USER_EXPIRED ||
                    reason == AuthFailureReason.TOKEN_EXPIRED ||
                    reason == AuthFailureReason.INVALID_CERTIFICATE ||
                    lpError == LpError.INVALID_SDK_VERSION ||
                    lpError == LpError.INVALID_CERTIFICATE)
                    return true

                // Other errors are reported only if no concurrent task has failed already.
                concurrentTasks.forEach {
                    if (it.value.compareTo(TaskExecutionState.FAILURE) == 0)
                        return false
                }
                return true
            }
        }
    }

    override fun addConcurrentTask(task: BaseAmsAccountConnectionTask) {
        // The callback captures this task, so each completion updates its own map entry.
        task.setCallback(createCallback(task))
        // The map is keyed by task. Adding the same instance twice keeps one entry and resets it
        // to CREATED.
        concurrentTasks[task] = TaskExecutionState.CREATED
    }

    override fun execute() {
        // Marks the start of the concurrent tasks for analytics.
        AmsConnectionAnalytics.concurrentTasksStart()
        concurrentTasks.forEach {
            synchronized(this) {
                val task = it.key
                val state = it.value
                // Run only tasks that are in CREATED or FAILURE state
                if ((state == TaskExecutionState.CREATED || state == TaskExecutionState.FAILURE)) {
                    // The group's brand id is copied into each task before it runs, because tasks
                    // read mBrandId during execute.
                    task.mBrandId = mBrandId
                    LPLog.d(TAG, "Executing task: ${task.name} with state: $state")
                    concurrentTasks[task] = TaskExecutionState.STARTED
                    task.execute()
                }
            }
        }
    }

    override fun getName(): String = TAG
}

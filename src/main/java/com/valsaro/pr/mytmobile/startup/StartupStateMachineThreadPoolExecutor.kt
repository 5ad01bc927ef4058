package com.valsaro.pr.mytmobile.startup

import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog

internal class StartupStateMachineThreadPoolExecutor(
        name: String = "StartUp"
) : CommonThreadPoolExecutor(name) {

    /**
     * Overridden to print log statements for threads started in StartUp State Machine.
     */
    override fun execute(command: Runnable?) {
        // Only logs when a com.valsaro frame outside this executor and EventBus is found;
        // otherwise the task is submitted without a log line.
        val callerStackElement = findCallerStackElement()

        callerStackElement?.let {
            // activeCount and completedTaskCount are read before this task is submitted, so they
            // do not include it.
            val activeThreads = activeCount
            val completedThreads = completedTaskCount

            TmoLog.v("$TAG$callerStackElement thread started, active: $activeThreads, completed: $completedThreads")
        }
        super.execute(command)
    }

    private fun findCallerStackElement(): StackTraceElement? =
            Thread.currentThread().stackTrace.firstOrNull {
                // Frames from this class and from EventBus are skipped so the log names the code
                // that asked for the thread rather than the code that passed it along.
                !it.className.startsWith(StartupStateMachineThreadPoolExecutor::class.java.name) &&
                        !it.className.contains(EventBus::class.java.name) &&
                        it.className.startsWith("com.valsaro")
            }

    companion object {
        const val TAG = "<StartUp-Threads> "
    }
}

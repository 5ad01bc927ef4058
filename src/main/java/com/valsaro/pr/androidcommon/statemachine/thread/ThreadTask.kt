package com.valsaro.pr.androidcommon.statemachine.thread

/**
 * A worker loop for one thread: it runs [action] while that finds work, then sleeps until
 * [raiseEvent] or [stop]. Other threads can wait for the loop to start or to end.
 */
abstract class ThreadTask : Runnable {

    private val lock = Object()
    private var started = false
    private var stopRequested = false
    private var stopped = false
    private var pendingEvents = 0

    /** Does one piece of work; false when there was nothing to do. */
    abstract fun action(): Boolean

    /** Called on the loop's thread before the first action. */
    open fun onStart() = Unit

    /** Called on the loop's thread after the last action. */
    open fun onStop() = Unit

    /** Name given to the thread while the loop runs. */
    open fun getThreadName(): String = javaClass.simpleName

    /** Receives a RuntimeException thrown by [action]; the loop ends after it. */
    open fun handleUncaughtException(exception: RuntimeException): Unit = throw exception

    override fun run() {
        Thread.currentThread().name = getThreadName()
        synchronized(lock) {
            started = true
            lock.notifyAll()
        }
        onStart()
        try {
            while (true) {
                synchronized(lock) {
                    if (stopRequested) return
                    pendingEvents = 0
                }
                while (action()) {
                    synchronized(lock) { if (stopRequested) return }
                }
                synchronized(lock) {
                    while (pendingEvents == 0 && !stopRequested) lock.wait()
                }
            }
        } catch (interrupted: InterruptedException) {
            Thread.currentThread().interrupt()
        } catch (exception: RuntimeException) {
            handleUncaughtException(exception)
        } finally {
            onStop()
            synchronized(lock) {
                stopped = true
                lock.notifyAll()
            }
        }
    }

    /** Wakes the loop because new work is queued. */
    fun raiseEvent() = synchronized(lock) {
        pendingEvents++
        lock.notifyAll()
    }

    /** Asks the loop to end after its current action. */
    fun stop() = synchronized(lock) {
        stopRequested = true
        lock.notifyAll()
    }

    fun isStopped(): Boolean = synchronized(lock) { stopped }

    fun waitForStart() = synchronized(lock) {
        while (!started) lock.wait()
    }

    fun waitForStop() = synchronized(lock) {
        while (started && !stopped) lock.wait()
    }
}

package com.valsaro.pr.connectionsdk.sdk

import android.os.Handler
import android.os.Looper
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException
import com.valsaro.pr.eventcollector.utils.CsdkLog
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs a request ([NetworkCallable.call]) off the caller's thread and hands its
 * [NetworkResponse] to the success consumer, whatever its status (the callers read the status and
 * error), or the exception thrown by the call to the error consumer. [observeOn] the main thread
 * delivers both on the main looper.
 */
class TmoObservable<T>(private val callable: Callable<*>) {

    private var observeThread: Thread? = null

    /** Delivers the result on [thread]: the main thread is reached through its looper. */
    fun observeOn(thread: Thread): TmoObservable<T> {
        observeThread = thread
        return this
    }

    fun subscribe(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        run(normalPool, onSuccess, onError)

    fun subscribeHighPriority(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        run(highPool, onSuccess, onError)

    fun subscribeLowPriority(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        run(lowPool, onSuccess, onError)

    /** Runs the request on the calling thread and gives [consumer] the response, success or not. */
    fun subscribeInThread(consumer: Consumer<in T>) {
        deliver(consumer, execute())
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(pool: ExecutorService, onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        Disposables.fromFuture(pool.submit(Runnable {
            val response = try {
                callable.call() as T
            } catch (e: Exception) {
                CsdkLog.e(e)
                deliver(onError, e)
                return@Runnable
            }
            deliver(onSuccess, response)
        }))

    @Suppress("UNCHECKED_CAST")
    private fun execute(): T = try {
        callable.call() as T
    } catch (e: Exception) {
        CsdkLog.e(e)
        NetworkResponse.error<Any>(e as? ConnectionSdkException ?: ConnectionSdkException(e)) as T
    }

    private fun <V> deliver(consumer: Consumer<in V>, value: V) {
        val accept = Runnable {
            try {
                consumer.accept(value)
            } catch (e: Exception) {
                CsdkLog.e(e)
            }
        }
        if (observeThread != null && observeThread == Looper.getMainLooper().thread && Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post(accept)
        } else {
            accept.run()
        }
    }

    private companion object {
        fun pool(name: String, priority: Int): ExecutorService {
            val count = AtomicInteger()
            return Executors.newCachedThreadPool { runnable ->
                Thread(runnable, "$name-${count.incrementAndGet()}").apply { this.priority = priority }
            }
        }

        val highPool = pool("CsdkHigh", Thread.MAX_PRIORITY - 1)
        val normalPool = pool("CsdkNormal", Thread.NORM_PRIORITY)
        val lowPool = pool("CsdkLow", Thread.MIN_PRIORITY + 1)
    }
}

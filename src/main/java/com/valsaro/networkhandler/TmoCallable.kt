/*
 * Turns a network job into an RxJava Observable. Each subscription builds a NetworkOperation
 * holding the callable, its name, its duplicate setting and the emitter, then passes it to
 * OperationQueue. The queue's answer is copied into isAdded, and a rejected operation raises a
 * duplicate-operation exception.
 */
package com.valsaro.networkhandler

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.NetworkOperation
import net.OperationQueue
import java.io.IOException
import java.util.concurrent.Callable

@Keep
interface TmoCallable<T> : Callable<Any?> {

    /**
     * Creates and adds a network operation to [OperationQueue]
     * @param callable TmoCallable object
     * @param subscriber Observable Emitter object
     */
    private fun registerOperation(callable: TmoCallable<T>, subscriber: ObservableEmitter<Any>) {
        val operation = NetworkOperation()
        operation.callable = callable
        operation.setPreventDuplicates(callable.preventDuplicates)
        operation.name = callable.name
        operation.emitter = subscriber
        OperationQueue.addOperation(operation)
        // isAdded is read only after addOperation returns, so it holds the queue's decision for
        // this operation.
        callable.isAdded = operation.isAdded
        if (!callable.isAdded) {
            // This is thrown inside Observable.create's subscribe callback, so RxJava delivers it
            // to the subscriber as onError.
            throw CustomException.DuplicateNetworkOperationException(ExceptionCode.DUPLICATE_NETWORK_OPERATION.errorCode,
                                                                     ExceptionCode.DUPLICATE_NETWORK_OPERATION.errorDescription + " " + operation.name);
        }

    }

    /**
     * Creates [Observable] from this [TmoCallable]
     * @return rxJava [Observable] object
     */
    fun asObservable(): Observable<Any> {
        // Nothing is queued until subscription, and every subscription registers its own
        // operation.
        return Observable.create<Any> { emitter -> registerOperation(this, emitter) }
    }

    @Throws(ASDKException::class, IOException::class)
    override fun call(): Any?

    var name: String?

    var preventDuplicates: Boolean

    var isAdded: Boolean

}

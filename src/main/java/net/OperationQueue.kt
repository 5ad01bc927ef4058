package net

import com.valsaro.networkhandler.IOBroker
import com.valsaro.networkhandler.Operation
import io.reactivex.ObservableEmitter

/**
 * Queue the network callables go through. Each operation is handed to the shared [IOBroker],
 * whose worker runs the call and sends the response (or the error) to the operation's emitter.
 */
object OperationQueue {

    @Suppress("UNCHECKED_CAST")
    fun addOperation(operation: NetworkOperation) {
        // Starts the broker's worker thread on first use; the queue it takes from is shared.
        IOBroker.getInstance()
        val brokerOperation = Operation().apply {
            callable = operation.callable
            name = operation.name
            preventDuplicates = operation.preventsDuplicates
            emitter = operation.emitter as ObservableEmitter<Any?>?
        }
        operation.isAdded = IOBroker.addOperation(brokerOperation)
    }
}

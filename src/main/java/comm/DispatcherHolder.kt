package comm

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatcher the network-time requests run on: the IO pool, the same one NetworkTime launches
 * its other work on.
 */
object DispatcherHolder {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}

package com.valsaro.pr.androidcommon.eventbus

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The app-wide bus: every [broadcast] event reaches each current Rx observer and each collector of
 * [events]. Events are not replayed to later subscribers.
 */
open class EventBus {

    private val subject: Subject<BusEvent> = PublishSubject.create<BusEvent>().toSerialized()
    private val mutableEvents = MutableSharedFlow<BusEvent>(extraBufferCapacity = EVENT_BUFFER)
    private val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Sends [event] to all subscribers on the caller's thread. */
    open fun broadcast(event: BusEvent) {
        subject.onNext(event)
        mutableEvents.tryEmit(event)
    }

    /** Sends [event] from the bus's own background scope, so the caller does not wait. */
    open fun broadcastDefaultScope(event: BusEvent) {
        defaultScope.launch { broadcast(event) }
    }

    /** The events as a flow, for coroutine collectors. */
    open val events: SharedFlow<BusEvent> get() = mutableEvents.asSharedFlow()

    /** Observes the events on the thread that broadcasts them. */
    open fun observe(consumer: Consumer<BusEvent>): Disposable = subject.subscribe(consumer)

    /** Observes the events on [scheduler]. */
    open fun observeOn(consumer: Consumer<BusEvent>, scheduler: Scheduler): Disposable =
        subject.observeOn(scheduler).subscribe(consumer)

    /** Observes the events on the main thread. */
    open fun observeOnMain(consumer: Consumer<BusEvent>): Disposable =
        observeOn(consumer, AndroidSchedulers.mainThread())

    private companion object {
        const val EVENT_BUFFER = 64
    }
}

package com.valsaro.diagnostics.devicehealth.diagnostic;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Event bus of the diagnostics SDK: events submitted by any component reach every subscriber
 * registered for the event's class or one of its super types.
 */
@Singleton
public class DiagnosticsBus {

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    @Inject
    public DiagnosticsBus() {
    }

    public void submit(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventClass) {
        return bus.ofType(eventClass);
    }

    public void unregister(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

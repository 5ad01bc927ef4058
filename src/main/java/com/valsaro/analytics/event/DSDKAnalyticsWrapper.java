/*
 * Publishes analytics events through one lazily created instance: track passes each event to a
 * serialized observer wrapping a replay subject, and getDSDKEventObservable exposes that subject,
 * so a new subscriber first gets up to the last 16 events and then every later one.
 */
package com.valsaro.analytics.event;

import com.valsaro.analytics.event.model.DSDKAnalyticsBaseEvent;

import io.reactivex.Observable;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.subjects.ReplaySubject;

public class DSDKAnalyticsWrapper {

    private static DSDKAnalyticsWrapper dsdkAnalyticsWrapperInstance = null;
    private ReplaySubject<DSDKAnalyticsBaseEvent> dsdkEventPublishSubject;
    private SerializedObserver<DSDKAnalyticsBaseEvent> observer;

    private DSDKAnalyticsWrapper() {
        // Keeps at most 16 events for replay; older ones are dropped.
        this.dsdkEventPublishSubject = ReplaySubject.createWithSize(16);
        this.observer = new SerializedObserver<DSDKAnalyticsBaseEvent>(dsdkEventPublishSubject);
    }

    public static DSDKAnalyticsWrapper getInstance() {

        if (dsdkAnalyticsWrapperInstance == null) {
            dsdkAnalyticsWrapperInstance = new DSDKAnalyticsWrapper();
        }

        return dsdkAnalyticsWrapperInstance;
    }

    public Observable<DSDKAnalyticsBaseEvent> getDSDKEventObservable() {
        return dsdkEventPublishSubject;
    }

    public void track(DSDKAnalyticsBaseEvent dsdkEvent){
        observer.onNext(dsdkEvent);
    }

}

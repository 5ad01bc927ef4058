package com.valsaro.tmoid.sdk.impl.store.jedux;

import java.util.List;

/**
 * A store subscription: unsubscribe takes the subscriber off the store's list, so it hears of no
 * later state change.
 */
public class Subscription {

    private final List<Subscriber> subscribers;
    private final Subscriber subscriber;

    private Subscription(List<Subscriber> subscribers, Subscriber subscriber) {
        this.subscribers = subscribers;
        this.subscriber = subscriber;
    }

    public static Subscription create(List<Subscriber> subscribers, Subscriber subscriber) {
        return new Subscription(subscribers, subscriber);
    }

    public void unsubscribe() {
        subscribers.remove(subscriber);
    }
}

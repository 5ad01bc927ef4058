/*
 * Bridges incoming Firebase remote messages into an RxJava Observable. Each subscription installs
 * its own listener into the shared remoteMessageListener field, replacing any earlier one, so only
 * the latest subscriber receives messages. onMessageReceived forwards a message to that listener,
 * which emits it and completes. A message that arrives while no listener is set is dropped.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RemoteMessageManager {

    public Observable<RemoteMessage> observable;
    public RemoteMessageListener remoteMessageListener;

    @Inject
    public RemoteMessageManager() {
        // Built once, but Observable.create is cold, so the subscribe body below runs again for
        // every subscriber.
        this.observable = createRemoteMessageObservable();
    }

    public Observable<RemoteMessage> createRemoteMessageObservable() {
        return Observable.create(new ObservableOnSubscribe<RemoteMessage>() {
            @Override
            public void subscribe(final ObservableEmitter<RemoteMessage> emitter) throws Exception {
                final RemoteMessageListener listener = new RemoteMessageListener() {
                    @Override
                    public void onMessageReceived(RemoteMessage remoteMessage) {
                        emitter.onNext(remoteMessage);
                        // Completing after the first message means each subscription delivers at
                        // most one message; waiting for another needs a new subscription.
                        emitter.onComplete();
                    }
                };
                // Overwrites the listener of any earlier live subscriber. That subscriber then
                // gets no messages, and its cancel leaves the field alone because the field no
                // longer holds its listener.
                remoteMessageListener = listener;

                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        // After disposal the listener field is cleared if it still holds this
                        // subscription's listener, and later messages are dropped.
                        if (remoteMessageListener == listener) {
                            remoteMessageListener = null;
                        }
                    }
                });
            }

        });
    }

    public Observable<RemoteMessage> getObservable() {
        return observable;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Copying the field to a local keeps the null check and the call on the same reference
        // even if cancel clears the field in between.
        RemoteMessageListener remoteMessageListener = this.remoteMessageListener;
        if (remoteMessageListener != null) {
            remoteMessageListener.onMessageReceived(remoteMessage);
        }
    }

    public interface RemoteMessageListener {

        void onMessageReceived(RemoteMessage remoteMessage);
    }

}

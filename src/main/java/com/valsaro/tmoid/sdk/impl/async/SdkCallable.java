/*
 * Base class for one asynchronous SDK operation that AsyncCallRunner executes serially.
 * setConsumer must be called before subscribe. subscribe builds an Observable whose subscribe
 * action installs a FinishListener and then calls the subclass's run. When run reports through
 * finish, the listener emits the response to the consumer and the runner's semaphore is released.
 * cancel disposes the subscription, marks the call cancelled and releases the runner so it can
 * continue.
 */
package com.valsaro.tmoid.sdk.impl.async;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AsyncCall;

import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import timber.log.Timber;

abstract public class SdkCallable<T> implements AsyncCall, Runnable
{
    public interface FinishListener {
        void onFinish(RunnerResponse r);
    }

    public FinishListener finishListener;
    public boolean isCancelled;
    public Disposable disposable;
    public AsyncCallRunner asyncCallRunner;
    public Consumer<RunnerResponse<T>> consumer;


    /**
     * Does nothing for a call that was never subscribed, since asyncCallRunner is only set in
     * subscribe.
     */
    private void release() {
        if (asyncCallRunner != null) {
            asyncCallRunner.releaseCall();
        }
    }

    /**
     * On a cancelled call this only logs: cancel has already released the runner, and releasing
     * again would add a spare permit.
     */
    public void finish(RunnerResponse<T> r) {
        if(!isCancelled()) {
            if (finishListener != null) {
                finishListener.onFinish(r);
            }
            release();
        } else {
            Timber.e("hmm, finish called on cancelled call %s", getClass().getSimpleName());
        }
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void cancel() {
        Timber.i("CANCEL CALL(" + getClass().getSimpleName() + ")");
        if (disposable!=null) {
            disposable.dispose();
            disposable = null;
        }
        // Disposing first triggers the Cancellable, which nulls finishListener, so nothing is
        // emitted after cancellation.
        isCancelled = true;
        release();
    }

    @Override
    public abstract void run();

    public void setConsumer(Consumer<RunnerResponse<T>> consumer) {
        this.consumer = consumer;
    }

    /**
     * Subscribing and observing both happen on the Android main thread, so run and the consumer
     * execute there. If run throws, onErrorReturn turns the exception into an error response and
     * releases the runner, because finish will not be reached.
     */
    public void subscribe(AsyncCallRunner asyncCallRunner) {
        Preconditions.checkNotNull(consumer);
        this.asyncCallRunner = asyncCallRunner;
        disposable = createRunnerResponseObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<T>>() {
                    @Override
                    public RunnerResponse<T> apply(Throwable ex) throws Exception {
                        release();
                        return RunnerResponse.error(new AgentException(ex));
                    }
                })
                .subscribe(consumer);
    }

    public  Observable<RunnerResponse<T>> createRunnerResponseObservable() {

        return Observable.create(new ObservableOnSubscribe<RunnerResponse<T>>()
        {
            @Override public void subscribe(final ObservableEmitter<RunnerResponse<T>> emitter)
                    throws Exception {
                // The listener captures this emitter, so each subscription replaces the previous
                // listener.
                finishListener = new FinishListener() {
                    @Override public void onFinish(RunnerResponse r) {
                        emitter.onNext(r);
                        emitter.onComplete();
                    }
                };
                // On disposal the listener is dropped, so a late finish call emits nothing.
                emitter.setCancellable(new Cancellable() {
                    @Override public void cancel() throws Exception {
                        finishListener = null;
                    }
                });
                SdkCallable.this.run();
            }
        });
    }

}

/*
 * Runs queued SdkCallable instances strictly one at a time on a dedicated background thread. add
 * wraps each call in a QCall and enqueues it. The Runner thread takes a call, subscribes it, then
 * blocks on the semaphore until releaseCall runs, which happens through SdkCallable.finish, cancel
 * or the error path. start creates the semaphore and the thread and empties the queue, so calls
 * added before start are dropped and releaseCall must not run before it. stop enqueues the
 * NullQCall sentinel, whose null callable ends the loop.
 */
package com.valsaro.tmoid.sdk.impl.async;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AsyncCallRunner {
    /**
     * Common type for the queue, so it can hold both real calls and the NullQCall sentinel.
     */
    public interface QueuableCall { SdkCallable asSdkCallable(); }

    public class QCall implements QueuableCall {
        public SdkCallable call;
        @Override public SdkCallable asSdkCallable() { return call; }

        public QCall(SdkCallable call) { this.call = call; }
    }

    /**
     * Sentinel whose null callable makes doCall return false, which ends the Runner loop; stop
     * enqueues it.
     */
    public enum NullQCall implements QueuableCall {
        INSTANCE
        ;

        @Override public SdkCallable asSdkCallable() { return null; }
    }

    @Inject public AsyncCallRunner() {
        Injection.instance().getComponent().inject(this);
        q = new LinkedBlockingDeque<>();
    }

    public static final boolean DEBUG = true;

    public BlockingQueue<QueuableCall> q;
    public SdkCallable currentCall;
    public Semaphore semaphore;

    /**
     * The semaphore starts with zero permits, so the runner's first acquire blocks until some call
     * releases it.
     */
    public void start() {
        AsyncCallRunner.Runner r = new AsyncCallRunner.Runner();
        if(DEBUG) Timber.i("START");
        runnerThread = new Thread(r);
        runnerThread.setName("AsyncCallRunner");
        q.clear();
        semaphore = new Semaphore(0);
        runnerThread.start();
        if(DEBUG) Timber.i("STARTED");
    }

    /**
     * Clearing first cancels the in-flight call, which releases the semaphore, and leaves the
     * sentinel as the only entry, so the runner wakes and exits next.
     */
    public void stop() {
        if(DEBUG) Timber.i("STOP QSIZE=%d",q.size());
        clear();
        q.add(NullQCall.INSTANCE);
        if(DEBUG) Timber.i("STOPPED ");
    }

    public void add(SdkCallable c) {
        if(DEBUG) Timber.i("ADD_CALL(%s) QSIZE=%d",c.getClass().getSimpleName(),q.size());
        q.add(new QCall(c));
    }

    /**
     * Cancelling the current call goes through SdkCallable.cancel, which releases the semaphore
     * and unblocks the runner waiting in doCall.
     */
    public void clear() {
        synchronized (this) {
            if(DEBUG) Timber.i("CLEAR QSIZE=%d",q.size());
            q.clear();
            if (currentCall != null) {
                currentCall.cancel();
            }
        }
    }

    /**
     * Each release lets the single blocked acquire in doCall proceed, so exactly one queued call
     * advances per permit.
     */
    public void releaseCall() {
        if(DEBUG) Timber.i("RELEASING SEMAPHORE QSIZE=%d",q.size());
        semaphore.release();
    }

    public Thread runnerThread;

    /**
     * Reads currentCall under the lock but finishes it outside. A cancelled call receives nothing,
     * and a response arriving when no call is current is only logged.
     */
    public void finishCurrentCall(RunnerResponse r) {
        SdkCallable c;
        synchronized (this) {
            c = currentCall;
        }
        if(c != null) {
            if(!c.isCancelled()) {
                if(DEBUG) Timber.i("FINISH CALL(%s)", c.getClass().getSimpleName());
                c.finish(r);
            } else {
                Timber.d("finish called on cancelled call %s", c.getClass().getSimpleName());
            }
        } else {
            Timber.e("huch? callback for non-existent call result=%s", r.isSuccess() ? "SUCCESS" : r.getError().toMsg());
        }
    }


    public class Runner implements Runnable
    {
        public boolean running;

        /**
         * Returns false only for the sentinel. A call already cancelled is skipped without
         * subscribing, so no permit is awaited for it. currentCall is cleared afterwards, so a
         * late finishCurrentCall logs instead of reaching a stale call.
         */
        private boolean doCall() throws InterruptedException {
            if(DEBUG) Timber.i("TAKE CALL QSIZE=%d ...",q.size());
            currentCall = q.take().asSdkCallable();

            if(currentCall==null) {
                if(DEBUG) Timber.i("TOOK NULL, break loop");
                return false;
            }
            if(DEBUG) Timber.i("TOOK CALL(%s) QSIZE=%d",currentCall.getClass().getSimpleName(),q.size());

            if (!currentCall.isCancelled()) {
                if(DEBUG) Timber.i("SUBSCRIBE CALL(%s)",currentCall.getClass().getSimpleName());
                currentCall.subscribe(AsyncCallRunner.this);
                if(DEBUG) Timber.i("WAIT CALL(%s) QSIZE=%d ...",currentCall.getClass().getSimpleName(),q.size());
                semaphore.acquire();  // wait until call completed #rx
                if(DEBUG) Timber.i("CONTINUING");
            }
            synchronized (this) {
                currentCall=null;
            }
            return true;
        }

        /**
         * The loop ends when doCall returns false or the thread is interrupted. Re-setting the
         * interrupt flag lets the while condition see it and stop.
         */
        @Override public void run() {
            if(DEBUG) Timber.i("RUN");
            running = true;
            while (running && !Thread.currentThread().isInterrupted()) {
                try {
                    running = doCall();
                } catch (InterruptedException e) {
                    Timber.w("Interrupted thread ");
                    Thread.currentThread().interrupt();
                }
            }
            Timber.i("runner thread exiting");
        }
    }
}

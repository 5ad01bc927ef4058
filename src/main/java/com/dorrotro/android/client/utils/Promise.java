package com.dorrotro.android.client.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that comes later. then runs its listener once the promise resolves and gives a new
 * promise for the listener's result (a Promise result is waited for); error runs its listener once
 * the promise is rejected and gives a new promise rejected with the listener's result. A
 * resolution passes through error promises unchanged, and a rejection through then promises.
 * Listeners added after the promise has settled run at once, on the calling thread; the others run
 * on the thread that settles it.
 */
public class Promise {

    public interface Listener<P, R> {
        R onDone(P param);
    }

    private enum State { PENDING, RESOLVED, REJECTED }

    private State state = State.PENDING;
    private Object value;
    private final List<Runnable> pending = new ArrayList<>();

    public void resolve(Object result) {
        settle(State.RESOLVED, result);
    }

    public void reject(Object error) {
        settle(State.REJECTED, error);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Promise then(final Listener listener) {
        final Promise next = new Promise();
        whenSettled(new Runnable() {
            @Override
            public void run() {
                if (state == State.RESOLVED) {
                    next.follow(listener.onDone(value));
                } else {
                    next.reject(value);
                }
            }
        });
        return next;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Promise error(final Listener listener) {
        final Promise next = new Promise();
        whenSettled(new Runnable() {
            @Override
            public void run() {
                if (state == State.REJECTED) {
                    next.reject(listener.onDone(value));
                } else {
                    next.resolve(value);
                }
            }
        });
        return next;
    }

    private void follow(Object result) {
        if (result instanceof Promise) {
            ((Promise) result).then(new Listener<Object, Object>() {
                @Override
                public Object onDone(Object param) {
                    resolve(param);
                    return param;
                }
            }).error(new Listener<Object, Object>() {
                @Override
                public Object onDone(Object param) {
                    reject(param);
                    return param;
                }
            });
        } else {
            resolve(result);
        }
    }

    private void settle(State newState, Object newValue) {
        List<Runnable> toRun;
        synchronized (this) {
            if (state != State.PENDING) {
                return;
            }
            state = newState;
            value = newValue;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    private void whenSettled(Runnable runnable) {
        synchronized (this) {
            if (state == State.PENDING) {
                pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }
}

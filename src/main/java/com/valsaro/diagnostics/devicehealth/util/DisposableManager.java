/*
 * Groups Rx Disposables in one CompositeDisposable so a single dispose call ends them all; add and
 * dispose reach it only through getCompositeDisposable.
 */
package com.valsaro.diagnostics.devicehealth.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility class to keep track of Subscriptions
 */

@Singleton
public class DisposableManager {

    private CompositeDisposable compositeDisposable;

    @Inject
    public DisposableManager() {
    }

    /**
     * Creates the composite on first use and again after a dispose, because a disposed
     * CompositeDisposable would dispose each newly added item at once.
     */
    private CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null || compositeDisposable.isDisposed())
            compositeDisposable = new CompositeDisposable();
        return compositeDisposable;
    }

    public void add(Disposable subscription) {
        getCompositeDisposable().add(subscription);
    }

    public void dispose() {
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        if (compositeDisposable == null || compositeDisposable.isDisposed())
            return;
        compositeDisposable.dispose();
    }

}

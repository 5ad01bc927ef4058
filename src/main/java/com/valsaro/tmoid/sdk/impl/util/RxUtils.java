/*
 * Supplies the scheduler for network work. The constructor injects context through the existing
 * component.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RxUtils {

    @Inject
    public Context context;

    @Inject
    public RxUtils() {
        Injection.instance().getComponent().inject(this);

    }


    public Scheduler getDefaultNetworkScheduler() {
        // Schedulers.single() is one shared worker thread, so work on it runs one task at a time
        // in submission order.
        return Schedulers.single();
    }
}

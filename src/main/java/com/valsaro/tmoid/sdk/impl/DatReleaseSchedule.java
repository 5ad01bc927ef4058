/*
 * Runs as a scheduled job service that sets the attempted-dat counter to zero, both in the store
 * state and in the TMO-ID-SDK private preferences. The job then reports itself finished at once.
 */
package com.valsaro.tmoid.sdk.impl;

import android.content.SharedPreferences;
import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

/**
 * DatReleaseSchedule resets the count of attempted dat refreshes in shared preferences to 0.
 * This internally uses FireBase JobService for the scheduled job.
 */
public class DatReleaseSchedule extends JobService {

    public static final String TAG = "DatReleaseSchedule";

    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;

    @Override
    public boolean onStartJob(JobParameters job) {
        // Builds the injection graph from the application context and injects this service before
        // the store or preferences are touched.
        Injection.create(getApplicationContext());
        Injection.instance().getComponent().inject(this);
        sharedPreferences = getApplicationContext().getSharedPreferences("TMO-ID-SDK", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ActionCreator.getInstance().setCountOfAttemptedDat(0);
        // The store is reset first and its value is then read back, so the preference holds
        // whatever the store reports after the reset, 0 in the expected case.
        editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS", Store.getInstance().getState().countOfAttemptedDat());
        // commit writes synchronously, so the value is saved before onStartJob returns.
        editor.commit();
        Log.d(TAG,"onStartJob: "+Store.getInstance().getState().countOfAttemptedDat());
        // false tells the dispatcher that no work is still running in the background.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // There is no pending work to cancel, so false asks that the job not be rescheduled.
        return false;
    }
}

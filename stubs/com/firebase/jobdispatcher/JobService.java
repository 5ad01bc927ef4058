// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), not served by the registry.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that runs scheduled jobs. No dispatcher binds to it here, so the job callbacks run only
 * when the app or a test calls them.
 */
public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Runs the UAF intent processor on the intent that launched this activity, off the main thread,
 * and hands the result back through the activity tracker. On a fresh start it gets a new id,
 * registers under it, marks a request as started in IntentQueue and runs UafProcessorTask on
 * IntentQueue's executor. On re-creation it restores the saved id and registers again, so the
 * running task still reaches this screen. Back presses are ignored.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.IntentQueue;
import com.dorrotro.android.client.utils.Logger;

public class MfacIntentActivity extends Activity {

    public static final String TAG = MfacIntentActivity.class.getSimpleName();
    public static String getTag() { return TAG; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        // A null bundle means a fresh launch, so the task starts only here and a re-creation does
        // not process the intent a second time.
        if (savedInstanceState == null) {
            activityId = ActivityTracker.getActivityTracker().generateActivityId();
            ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);
            IntentQueue.startRequest();
            new UafProcessorTask(activityId)
                .executeOnExecutor(IntentQueue.getExecutor(), this);
        } else {
            // Reads the id stored by onSaveInstanceState, so the new instance registers under the
            // id the running task will update.
            activityId = savedInstanceState.getInt("activityId");
            ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getActivityTracker().onDestroyActivity(activityId);
    }

    @Override
    public void onBackPressed() {
        //block back button during processing
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("activityId", activityId);
    }

    public int activityId;

    /**
     * The task keeps only the id, so its result goes to whichever instance is registered under
     * that id when it finishes.
     */
    public static class UafProcessorTask extends AsyncTask<MfacIntentActivity, Void, Intent> {
        public UafProcessorTask(int activityId){
            mActivityId = activityId;
        }
        private final int mActivityId;
        @Override
        public Intent doInBackground(MfacIntentActivity... activities) {
            Logger.i(MfacIntentActivity.getTag(), "Starting doInBackground");
            // Only the first activity passed to executeOnExecutor is read.
            Activity activity = activities[0];
            final Intent intent = activity.getIntent();
            return new UafIntentProcessor().processIntent(intent, activity,false);
        }

        @Override
        public void onPostExecute(Intent result) {
            super.onPostExecute(result);
            Logger.i(MfacIntentActivity.getTag(), "Starting onPostExecute");
            // Pairs with the IntentQueue.startRequest call made before this task was started; the
            // tracker then gets RESULT_CANCELED for a null result and RESULT_OK otherwise.
            IntentQueue.finishRequest();
            ActivityTracker.getActivityTracker().updateActivity(mActivityId, new ActivityTracker.SetResultUpdater(result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,result));
        }
    }
}

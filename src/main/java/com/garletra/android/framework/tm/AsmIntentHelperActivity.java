/*
 * Forwards a request to an external module and returns its reply through ActivityStarter. On first
 * creation it starts a FIDO_OPERATION intent for the component in the COMPONENT_NAME extra,
 * carrying IN_PARAM as its message. onActivityResult then passes the returned message, or null, to
 * finishWithResult. ActivityStarter's state for the intent decides whether a new instance
 * launches, rebinds or just closes.
 */
package com.garletra.android.framework.tm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;

public class AsmIntentHelperActivity extends Activity {

    private static final String TAG = "AsmIntentHelperActivity";

    /**
     * A Started request stores the result before finishing, and a Completed one just finishes. A
     * New request throws, since setActivity has not yet run.
     */
    public final void finishWithResult(String result) {
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Started)
            ActivityStarter.setResult(getIntent(), result);
        else if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.New)
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        finish();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "AsmIntentHelperActivity onActivityResult" +
                ((resultCode == RESULT_CANCELED) ? " RESULT_CANCELED" : ""));
        String result = null;
        // Cancellation or a missing data intent both yield a null result.
        if (resultCode == RESULT_OK && data != null) {
            result = data.getStringExtra("message");
        }
        finishWithResult(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only New launches the module; a recreated instance in Started just rebinds to wait for
        // the pending result, so the request is not sent twice.
        switch (ActivityStarter.getState(intent)) {
            case New:
                ActivityStarter.setActivity(this, intent);
                Logger.d(TAG, "AsmIntentHelperActivity onCreate");
                Intent startActivityIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
                startActivityIntent.setComponent((ComponentName) intent.getParcelableExtra("COMPONENT_NAME"));
                startActivityIntent.setType("application/fido.uaf_asm+json");
                startActivityIntent.putExtra("message", intent.getStringExtra("IN_PARAM"));
                // If the component is absent or may not be started, the caller gets a null result
                // at once.
                try {
                    startActivityForResult(startActivityIntent, 0);
                }catch (ActivityNotFoundException ex) {
                    finishWithResult(null);
                }
                catch (SecurityException ex1) {
                    finishWithResult(null);
                }
                break;
            case Started:
                ActivityStarter.setActivity(this, intent);
                break;
            case Completed:
                Logger.e(TAG, "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "AsmIntentHelperActivity onConfigurationChanged");
    }

    /**
     * Back presses are ignored, so the activity ends only through finishWithResult or the
     * Completed branch.
     */
    @Override
    public void onBackPressed() {
    }
}

/*
 * Hosts one UAF request sent by intent and reports its outcome through ActivityStarter. onCreate
 * branches on the ActivityStarter state carried in the intent. A new request is registered and
 * forwarded to UafAppSdkIntent, a recreated started one is only re-registered, and a completed one
 * finishes at once. The reply arrives in onActivityResult, which parses it into a FidoOut and sets
 * it as the result. onDestroy also sets a CANCELED result, so every exit path reports something.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.uaf.UafIntentParser;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.uaf.framework.agent.UafAppSdkIntent;

/**
 * Activity class to be used with Android Intents.
 *
 */
public class IntentHelperActivity extends Activity {

    private static final String logTag = "IntentHelperActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        switch (ActivityStarter.getState(intent)) {
            case Started:
                // Started means the request was already forwarded before this instance was
                // created, so only the new instance is registered and the message is not sent
                // again.
                ActivityStarter.setActivity(this, intent);
                break;
            case Completed:
                Logger.e(logTag, "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
            case New:
                ActivityStarter.setActivity(this, intent);
                Logger.d(logTag, "IntentHelperActivity onCreate");

                // Only the extras are copied, into an intent with no component or action, before
                // being handed to processUAFMessage.
                final Intent appInstanceIntent = new Intent();
                appInstanceIntent.putExtras(intent);
                final Outcome outcome = UafAppSdkIntent.instance().processUAFMessage(this, appInstanceIntent);

                // Only NOT_INSTALLED is answered here; any other outcome waits for
                // onActivityResult.
                if (outcome == Outcome.NOT_INSTALLED) {
                    Logger.i(logTag, "Return not installed error");
                    // finish only schedules teardown, so the result below is still set during this
                    // call, before onDestroy adds its CANCELED one.
                    finish();

                    FidoOut fidoOut = new FidoOut();
                    fidoOut.fidoResponse = null;
                    fidoOut.fidoStatus = ResultType.fromOutcome(outcome);
                    ActivityStarter.setResult(getIntent(), fidoOut);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(logTag, "IntentHelperActivity onConfigurationChanged");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(logTag, "IntentHelperActivity onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ")");

        // As in onCreate, finish is requested first, and the result is still set before onDestroy
        // runs.
        finish();

        // Return the result to the client.
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Started) {
            FidoOut fidoOut;
            // OK and CANCELED replies are both parsed; a parsed FAILURE under RESULT_CANCELED
            // becomes CANCELED. Any other result code gives PROTOCOL_ERROR with no response.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                fidoOut = UafIntentParser.parseUafResponseIntent(data);
                if (fidoOut.fidoStatus.equals(ResultType.FAILURE) && resultCode == Activity.RESULT_CANCELED) {
                    fidoOut.fidoStatus = ResultType.CANCELED;
                }
            } else {
                // Fabricate some response information to return to the caller
                fidoOut = new FidoOut();
                fidoOut.fidoStatus = ResultType.PROTOCOL_ERROR;
            }
            Logger.i(logTag, "return from onActivity Result");
            ActivityStarter.setResult(getIntent(), fidoOut);
        } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.New) {
            // Reaching here in the New state means setActivity never ran for this intent.
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        }
    }

    /**
     * The back press is swallowed, so the activity ends only through its own finish calls.
     */
    @Override
    public void onBackPressed() {
        // do not let user press back button
    }

    @Override
    public void onDestroy() {
        // Sets a CANCELED result on every destruction, including after a result was already set
        // above.
        FidoOut fidoOut = new FidoOut();
        fidoOut.fidoStatus = ResultType.CANCELED;
        ActivityStarter.setResult(getIntent(), fidoOut);
        super.onDestroy();
    }
}

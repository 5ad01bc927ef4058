/*
 * Asks for the fine and coarse location permissions for a worker thread blocked in
 * ActivityStarter.startActivityForResult, and reports a Boolean back through
 * ActivityStarter.setResult. onCreate uses the request state to decide whether to ask, to
 * re-attach after re-creation, or to close.
 */
package com.dorrotro.android.client.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks the user for the location permission for an extension processor, which waits on
 * ActivityStarter until the answer comes.
 */
public class HelperActivity extends Activity {
    private static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity in state Started only registers itself again, so a timeout can
        // still finish it; Inactive, Completed or an unknown request closes at once.
        switch (ActivityStarter.getState(getIntent())) {
            case New:
                ActivityStarter.setActivity(this, getIntent());
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
                break;
            case Started:
                ActivityStarter.setActivity(this, getIntent());
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry, fine location, decides; an empty result, as when the request is
        // interrupted, counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        ActivityStarter.setResult(getIntent(), granted);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing excludes destruction for re-creation, which must not answer; a
        // timeout-driven finish sends false to the waiting thread.
        if (isFinishing() && ActivityStarter.getState(getIntent()) != ActivityStarter.State.Completed) {
            ActivityStarter.setResult(getIntent(), false);
        }
    }
}

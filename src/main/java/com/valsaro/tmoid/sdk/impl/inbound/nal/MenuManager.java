/*
 * Inflates the menu resource into the options menu and keeps the activity in a public field; item
 * selection returns false, so no item is consumed here.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.view.Menu;
import android.view.MenuItem;

import com.valsaro.tmoid.helperlib.R;

public class MenuManager {

    public NalActivity activity;

    public void onCreateOptionsMenu(NalActivity activity, Menu menu) {
        this.activity = activity;
        activity.getMenuInflater().inflate(R.menu.menu, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }

        return false;
    }

}

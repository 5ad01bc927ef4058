/*
 * Shows a titled list of strings from the launching intent's extras and reports the chosen
 * position, or -1 if the dialog is dismissed, through ActivityStarter. onCreate checks the
 * ActivityStarter state and registers the activity; a click, a back press or a pause after window
 * attachment each record a result and finish. The intent, and the state ActivityStarter keeps for
 * it, are shared by every step.
 */
package com.dorrotro.android.client.utils;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.common.R;

import java.util.ArrayList;

public class SelectFromDialogActivity extends FragmentActivity {
    public static final String TAG = "SelectFromDialogActivity";
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    /**
     * Set only once the window is attached, so onPause ignores pauses that come before the dialog
     * is on screen.
     */
    public boolean attached = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i(TAG, "onAttachedToWindow");
        attached = true;
    }

    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed called");
        // -1 lies outside the 0-based list positions, which keeps a back press apart from any real
        // choice.
        ActivityStarter.setResult(getIntent(), -1);
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.i(TAG, "onConfigurationChanged called");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");

        // Runs before the window is set up, so the lock-screen flag is in place before the layout
        // appears.
        if (getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false)) {
            ShowWhenLocked.enable(this);
        }

        // Android requires requestWindowFeature to be called before setContentView; otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nnl_select_from_dialog_layout);
        Intent intent = getIntent();
        ActivityStarter.State state = ActivityStarter.getState(intent);
        switch (state) {
            case Completed:
                // A recreated activity whose intent is already Completed has delivered its result,
                // so it finishes without rebuilding the list.
                Logger.e(TAG, "Activity had been recreated in Completed state and will be finished.");
                finish();
                return;
            case New:
            case Started:
                ActivityStarter.setActivity(this, intent);
                break;
            default:
                break;
        }
        Bundle b = getIntent().getExtras();
        if (b == null) {
            throw new IllegalStateException("Unexpected empty bundle.");
        }
        ArrayList<String> items = b.getStringArrayList("DIALOGLIST");
        Logger.v(TAG, "items: " + items);

        // A list needs at least two entries, so a single choice such as ["A"] is rejected like a
        // missing one.
        if (items == null || items.size() < 2) {
            throw new IllegalStateException("DIALOGLIST is not set");
        }
        String title = b.getString("DIALOGTITLEID");
        Logger.v(TAG, "title: " + title);

        if (title == null || "".equals(title)) {
            throw new IllegalStateException("DIALOGTITLEID is not set");
        }
        TextView dialogHeader = (TextView) this.findViewById(R.id.dialogHeaderText);
        dialogHeader.setText(title);
        ListView dialogList = (ListView) this.findViewById(R.id.dialogListView);
        ArrayAdapter<String> adapter = new ArrayAdapter<> (this, R.layout.nnl_select_from_dialog_list_item, items);
        dialogList.setAdapter(adapter);
        dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is 0-based: clicking the third row of ["A","B","C"] records 2.
                ActivityStarter.setResult(getIntent(), position);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause called");
        super.onPause();
        // Leaving the dialog once it is shown ends it: a Started intent is given -1, an intent
        // still in New means setActivity was never called, and any other state just finishes.
        if (attached) {
            if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Started) {
                ActivityStarter.setResult(getIntent(), -1);
            } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.New) {
                throw new IllegalStateException("Illegal ActivityStarter state, should call ActivityStarter.setActivity first");
            }
            finish();
        }
    }
}

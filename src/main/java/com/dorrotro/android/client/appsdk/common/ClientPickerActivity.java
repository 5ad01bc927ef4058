/*
 * Shows the strings passed in the launching intent's CLIENTS_LIST extra as a list, and reports the
 * position the user taps back through ActivityStarter when the activity finishes. onCreate first
 * reads the intent's ActivityStarter state. For New or Started it registers this activity with
 * ActivityStarter; for Completed it finishes at once. A tap stores the position in selectedIndex
 * and calls finish, and onStop then passes that index to ActivityStarter.setResult.
 */
package com.dorrotro.android.client.appsdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrotro.android.client.appsdk.R;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;

public class ClientPickerActivity extends Activity {
    public final String tag = ClientPickerActivity.class.getSimpleName();

    public static final String CLIENTS_LIST = "CLIENTS_LIST";

    public ArrayList<String> clients = null;
    /**
     * Stays 0 unless a row is tapped, so a finish without a tap reports index 0.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.nnl_appsdk_client_picker);

        // handle returning to a previous state
        Intent intent = getIntent();
        ActivityStarter.State state = ActivityStarter.getState(intent);

        switch (state) {
            case New:
                ActivityStarter.setActivity(this, intent);
                break;

            case Started:
                ActivityStarter.setActivity(this, intent);
                break;

            case Completed:
                Logger.e(tag, "Activity had been recreated in Completed state and will be finished.");
                finish();
                // Returning here skips building the list, so no adapter or click listener exists
                // for a flow that has already completed.
                return;
        }

        clients = getIntent().getStringArrayListExtra(CLIENTS_LIST);
        ListView listView = (ListView) findViewById(R.id.clientChooseListView);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.nnl_appsdk_client_picker_row, clients);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                        // Position is the zero-based row index into clients, so tapping the third
                        // row stores 2.
                        selectedIndex = position;
                        finish();
                    }
                });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a started flow takes a result, so a stop after completion does not overwrite it; a
        // stop that isn't the picker finishing (rotation, another app) reports nothing.
        if(isFinishing() && ActivityStarter.getState(getIntent()) == ActivityStarter.State.Started) {
            ActivityStarter.setResult(getIntent(), selectedIndex);
        }
    }

}

/*
 * Home screen that shows the HomeTabs entries in a grid and opens the matching screen when one is
 * tapped. The grid adapter gets HomeTabs.values(), and the click handler maps the tapped position
 * back to an enum constant by the same index, so the enum order fixes both what is shown and where
 * each tap leads.
 */
package com.valsaro.diagnostics.playground.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valsaro.diagnostics.playground.adapters.HomeAdapter;
import com.valsaro.diagnosticsdk.R;

public class PlayGroundActivity extends BasePlayGroundActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;

    /**
     * Each constant carries a display name; setTabName changes it on the shared enum constant, so
     * the change is seen wherever that constant is used in the process.
     */
    public enum HomeTabs {
        DEVICE_HEALTH("Device Health"), ISSUE_ASSIST("Issue Assist"), HOURLY_SNAPSHOT("Hourly snapshot"), ECHO_LOCATE("Echo locate"), DEVICE_HELP("Device Help");

        private String tabName;

        HomeTabs (String t) {
            tabName = t;
        }

        public String getTabName() {
                return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView () {
        gridView=findViewById(R.id.home_grid);
        gridView.setAdapter(new HomeAdapter(HomeTabs.values()));
        gridView.setOnItemClickListener(this);

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position equals the enum ordinal only while HomeAdapter shows the values in array order.
        HomeTabs selectedTab = HomeTabs.values()[position];
        switch(selectedTab) {
            case DEVICE_HEALTH:
                // Device Health passes groupsArray and its own position (0); Issue Assist also
                // passes its position (1), while the other gotoScreen calls pass null and 0.
                gotoScreen(DiagnosticCategoryActivity.class, groupsArray, position);
                break;
            case HOURLY_SNAPSHOT:
                gotoScreen(HourlySnapshotActivity.class, null, 0);
                break;
            case DEVICE_HELP:
                launchDeviceHelpScreen();
                break;
            case ISSUE_ASSIST:
                gotoScreen(IssueAssistActivity.class, null, position);
                break;
            case ECHO_LOCATE:
                gotoScreen(EcholocateSettingsActivity.class, null, 0);
                break;
            default:
                break;
        }
    }
}

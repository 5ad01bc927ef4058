/*
 * Shows the stored Issue Assist reports as text when a button is tapped. Clicking reads four
 * report stores, turns each list into JSON with GsonUtils, and joins them into one labelled block
 * in a TextView. Only the media-session and location-freshness sections are passed through
 * CommonUtils.formatJsonForDisplay; the issue and coverage JSON is shown as Gson returns it.
 */
package com.valsaro.diagnostics.playground.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageReport3;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.issues.model.IssueReport;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessReport;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionReport;
import com.valsaro.diagnostics.issueassist.mediasession.storage.MediaSessionReportStorage;
import com.valsaro.diagnostics.playground.utils.CommonUtils;
import com.valsaro.diagnosticsdk.R;

import java.util.List;

public class IssueAssistActivity extends DSDKBaseActivity {
    private TextView txtIAReport;
    private GsonUtils gsonUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection.create runs before the layout is set and before any report store is used by
        // the click handler.
        Injection.create(this);
        setContentView(R.layout.activity_issue_assist);
        gsonUtils = new GsonUtils();

        initActionBar(getResources().getString(R.string.ia_reports));
        initViews();
    }

    private void initViews() {
        txtIAReport = findViewById(R.id.txtIAReport);
        View btnIAGetResultBtn = findViewById(R.id.btnIAGetResultBtn);
        btnIAGetResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStatisticsReport();
            }
        });
    }

    /**
     * Runs on the UI thread on each button tap and replaces the whole text each time rather than
     * appending to it.
     */
    private void getStatisticsReport() {
        List<IssueReport> issueReports = new IssueReportStorage().getReports();
        List<CoverageReport3> coverageReports = new CoverageReportStorage3().getReports();
        // Only the media-session store is built with a Context; the other three are built with no
        // arguments.
        List<MediaSessionReport> mediaSessionReports = new MediaSessionReportStorage(getApplicationContext()).getReports();
        List<LocationFreshnessReport> locationFreshnessReports =
                new LocationFreshnessReportStorage().getReports();

        StringBuilder result = new StringBuilder();
        // Sections keep a fixed order (issues, coverage, media session, location freshness), each
        // headed by its label and separated by a blank line.
        result.append("IssueReport : \n").append(gsonUtils.toJson(issueReports))
                .append("\n\nCoverageReport3 : \n").append(gsonUtils.toJson(coverageReports))
                .append("\n\nMediaSessionReport : \n").append(CommonUtils.formatJsonForDisplay(gsonUtils.toJson(mediaSessionReports)))
                .append("\n\nLocationFreshnessReport : \n").append(CommonUtils.formatJsonForDisplay(gsonUtils.toJson(locationFreshnessReports)));

        txtIAReport.setText(result);
    }
}

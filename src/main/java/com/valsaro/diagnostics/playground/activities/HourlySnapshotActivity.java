/*
 * Lists the report files in a debug_logs folder on external storage, opens the tapped one in
 * LogViewer, and offers menu actions to generate or delete reports. readFiles, onItemClick and the
 * delete path all share the files array that getFilesInDir fills. Generating a report sends a
 * broadcast, shows a spinner for about five seconds on a helper thread, then uploads the report on
 * the UI thread and closes the screen. Deleting runs on the AsyncTask executor and posts list
 * refreshes and the final toast back to the UI thread.
 */
package com.valsaro.diagnostics.playground.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.playground.adapters.ReportAdapter;
import com.valsaro.diagnosticsdk.R;

import java.io.File;

import timber.log.Timber;

public class HourlySnapshotActivity extends DSDKBaseActivity implements AdapterView.OnItemClickListener,
    PopupMenu.OnMenuItemClickListener{
    private static final String LOG_DIRECTORY = "debug_logs";
    /**
     * Intent extra key that LogViewer reads to get the absolute path of the log to show.
     */
    public static final String LOG_FILE_PATH  = "LOG_FILE_PATH";
    private static final String HS_REPORT = "Hourly Snapshot Reports";


    private ReportAdapter reportAdapter;
    /**
     * Filled by getFilesInDir; onItemClick indexes it by list position, so it must hold the same
     * array the adapter was built from.
     */
    private File[] files;
    private ListView listReports;
    /**
     * Kept only so onDestroy can dismiss a spinner that is still showing when the activity goes
     * away.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_snapshot);
        initActionBar(getResources().getString(R.string.hs_reports));
        initViews();
        readFiles();
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing after its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.hs_menu, menu);
        return true;
    }

    /**
     * Returns null without storage permission, or when listFiles finds no readable directory; it
     * also stores the result in the files field as a side effect.
     */
    private File[] getFilesInDir() {
        PermissionUtil util = new PermissionUtil();
        if (!util.hasStoragePermissions(this)) {
            Timber.i("hasStoragePermissions - false");
            return null;
        }
        // When DeviceUtils.isRDevice() is true the folder sits under the app's external cache dir,
        // otherwise under the external storage root; either way debug_logs is appended.
        String logPath = DeviceUtils.isRDevice() ? getExternalCacheDir().toString() + "/" + LOG_DIRECTORY : Environment.getExternalStorageDirectory().toString() + "/" + LOG_DIRECTORY;
        File root = new File(logPath);
        files = root.listFiles();
        return files;
    }

    private void initViews () {
        listReports = findViewById(R.id.lstReports);
    }

    private void readFiles() {
        files = getFilesInDir();
        // Both null (no permission or no folder) and an empty folder end in the same "Reports not
        // found" toast, with no adapter set.
        if (files != null && files.length > 0) {
            reportAdapter = new ReportAdapter(files);
            listReports.setAdapter(reportAdapter);
            listReports.setOnItemClickListener(this);
        } else {
            Toast.makeText(this, "Reports not found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File selectedItem = files[position];
        goToLogViewerActivity(selectedItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.make_report) {
            makeReport();
        } else if (itemId == R.id.delete_report) {
            // Deletion sleeps and does file I/O, so it runs off the UI thread on the shared
            // AsyncTask executor.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    deleteFilesInDir();
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {

    return true;
    }
    @WorkerThread
    private void makeReport() {
       // The broadcast goes out first, then the spinner starts the timed wait that leads to the
       // upload.
       sendTimeoutIntent();
       showProgressBar();

    }

    private void showProgressBar() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Please wait, Report generating...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        // Ten passes of 500 ms give about five seconds before the upload; an interrupted sleep
        // skips the increment, so that pass repeats.
        new Thread() {
            @Override
            public void run() {
                int jumpTime = 0;
                while (jumpTime < 100) {
                    try {
                        sleep(500);
                        jumpTime += 10;
                        progress.incrementProgressBy(jumpTime);
                    } catch (InterruptedException e) {
                       Timber.e(e);
                    }
                }
                // The upload, dismiss, finish and toast are posted back to the UI thread, since
                // the dialog and activity must be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       generateReport();
                    }
                });
            }
            // Uploads with the flag true, closes the spinner, then finishes this screen;
            // showMessage posts the toast through the application context.
            public void generateReport () {
                HsReportModule.uploadDcfReport(getApplicationContext(), true);
                progress.dismiss();
                finish();
                showMessage("Report is Generated...");
            }
        }.start();
        // Stored after the thread starts so onDestroy can still dismiss it if the user leaves
        // during the wait.
        progressDialog = progress;
        progress.show();
    }

    private void sendTimeoutIntent() {
        Intent timeoutIntent = new Intent("imitated.timeout.intent");
        getApplicationContext().sendBroadcast(timeoutIntent);
    }

    private void showMessage (final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deleteFilesInDir() {
        // Reloads the list first so deletion works on what is on disk now; with no files nothing
        // happens and no toast is shown.
        files = getFilesInDir();
        if (files != null && files.length > 0) {
            for (int i= 0; i < files.length; i++) {
                deleteGeneratedFiles(i);
            }
            try {
                // Waits one second after the deletes before finishing the screen and showing
                // "Reports deleted..".
                Thread.sleep(1000);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
        finish();
            showMessage("Reports deleted..");
        }
    }

    private void deleteGeneratedFiles(int position) {
        // The bounds check guards against the array being replaced between calls; each successful
        // delete posts one list refresh.
        if (files != null && files.length > position) {
            File toDelete = files[position];
            if (toDelete.exists()) {
                if (toDelete.delete()) {
                    refreshListView();
                }
            }
        }
    }

    private void refreshListView() {
        // Runs on the UI thread because deletion calls this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reportAdapter != null) {
                  reportAdapter.notifyDataSetChanged();
                  reportAdapter.notifyDataSetInvalidated();
                  listReports.setAdapter(reportAdapter);
                }
            }
        });
    }

    private void goToLogViewerActivity(File selectedLog) {
        String selectedLogPath = selectedLog.getAbsolutePath();
        Intent showLog = new Intent(this, LogViewer.class);
        showLog.putExtra(LOG_FILE_PATH, selectedLogPath);
        startActivity(showLog);
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(HS_REPORT);
            actionBar.setHomeActionContentDescription(HS_REPORT);
        }
    }




}

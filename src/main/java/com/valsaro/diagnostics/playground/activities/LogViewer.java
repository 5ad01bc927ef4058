/*
 * Shows a text log file whose absolute path comes in the LOG_FILE_PATH extra, and can share that
 * file. onCreate reads the path, takes the file name for the title, and starts a background thread
 * that reads the file line by line. The text is posted to the TextView in chunks of 1000 lines
 * through runOnUiThread, so a large file shows up bit by bit. The share menu item sends the same
 * file through a FileProvider content URI.
 */
package com.valsaro.diagnostics.playground.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valsaro.diagnosticsdk.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogViewer extends DSDKBaseActivity {
    private TextView logTextView;
    private String absFilePath;
    private String fileName;

    /**
     * Runs on a worker thread; for example, 2500 lines are posted as chunks of 1000, 1000 and 500.
     * An IOException is only printed, so the view keeps whatever was posted before it.
     */
    private void showLog() {
        StringBuilder text = new StringBuilder();
        try {
            File selectedFile = new File(absFilePath);
            FileInputStream fis = new FileInputStream(selectedFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line;
            int lineCount = 0;
            while ((line = br.readLine()) != null) {
                // Each line gets its "\n" back, since readLine strips line endings.
                text.append(line).append("\n");
                lineCount++;
                if (lineCount % 1000 == 0) {
                    appendText(text.toString());
                    text = new StringBuilder();
                }
            }
            // Posts the leftover partial chunk; an empty file leaves lineCount at 0, so nothing is
            // posted.
            if (lineCount % 1000 != 0) {
                appendText(text.toString());
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * TextView may only be changed on the UI thread, so each chunk is queued there in the order it
     * was read.
     */
    private void appendText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logTextView.append(text);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        setupViews();

        absFilePath = getIntent().getStringExtra(HourlySnapshotActivity.LOG_FILE_PATH);
        if (!TextUtils.isEmpty(absFilePath)) {
            // Keeps the text after the last "/", so "/x/debug_logs/a.txt" becomes "a.txt"; a path
            // with no slash is kept whole because lastIndexOf gives -1.
            fileName = absFilePath.substring(absFilePath.lastIndexOf("/") + 1);
            logTextView.setText("");
            // ScrollingMovementMethod lets the TextView scroll its own text as chunks are
            // appended.
            logTextView.setMovementMethod(new ScrollingMovementMethod());
            // File reading is kept off the UI thread; the title is set right after the thread
            // starts.
            new Thread(new Runnable() {
                public void run() {
                    showLog();
                }
            }).start();
            initActionBar(fileName);
        } else {
            Toast.makeText(this, "Invalid file name is passed",Toast.LENGTH_SHORT).show();
        }
    }

    private void setupViews() {
        logTextView = findViewById(R.id.txtLog);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.logviewer_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.share_log) {
            shareLogFile();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when no valid path arrived; the title-based fileName is used as the share
     * subject.
     */
    private void shareLogFile() {
        if (!TextUtils.isEmpty(absFilePath)) {
            File fileWithinMyDir = new File(absFilePath);
            // FileProvider needs the authority to match a declared provider and the file to sit
            // under one of its configured paths, or getUriForFile throws.
            Uri apkURI = FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider", fileWithinMyDir);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
            shareIntent.setType("text/plain");
            // Lets the receiving app read the content URI, which it could not open without this
            // grant.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_log)));
        }
    }

}

/*
 * Manages a plain-text debug log file in the app's internal files directory: appends lines to it,
 * reads it back, deletes it, and offers it through a share chooser. readLog and writeToLogFile are
 * static synchronized, so they take the class lock and do not overlap with each other. Each method
 * catches its own exceptions and logs them with android.util.Log instead of passing them on.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.valsaro.pr.analyticssdk.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogUtils {
    public static final String FILE_NAME = "tmoanalytics-log.txt";
    private static final String TAG = "DebugLogUtils";

    /**
     * Returns true when the file is already gone or was deleted, and false if deletion fails or
     * anything throws.
     */
    public static boolean deleteLog(Context context) {

        try {
            // Also clears the device logcat buffer before touching the file, so the command runs
            // even when no log file exists.
            Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
            File file = new File(context.getFilesDir() + File.separator + FILE_NAME);
            return !file.isFile() || file.delete();

        } catch (Exception e) {
            Log.d(TAG, "deleteLog: " + e.getMessage().toString());
        }

        return false;
    }

    /**
     * Opens a share chooser with a plain-text message; the log file is attached only when it can
     * be read, and otherwise the body explains that no logs are available.
     */
    public static void launchSendDebugLogWithAttachment(@NonNull Context context) {

        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Debug logs ");

            File logFile = new File(context.getApplicationContext().getFilesDir() + File.separator + FILE_NAME);
            if (logFile.canRead()) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Attached is " + context.getString(R.string.app_name) + " log file!");
                // FileProvider requires the authority packageName + ".provider" to match a
                // provider declared by the app; if it does not, getUriForFile throws and the catch
                // below only logs the error.
                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationContext().getPackageName() + ".provider", logFile);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.no_debug_logs));
            }
            // Lets the app that receives the intent read the content URI without holding storage
            // permission of its own.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_debug_logs)));


        } catch (Exception e) {
            Log.d(TAG, "launchSendDebugLogWithAttachment: " + e.getMessage().toString());
        }
    }

    public static synchronized String readLog(Context context) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(context.getFilesDir() +
                    File.separator + FILE_NAME));
            String line = "";
            StringBuilder text = new StringBuilder("");

            // A "\n" is appended after every line, so a non-empty result always ends with a
            // newline; if the file is missing, the FileReader throws and the method returns "".
            while ((line = bufferedReader.readLine()) != null) {
                text.append(line);
                text.append("\n");
            }

            bufferedReader.close();

            return text.toString();
        } catch (Exception e) {
            Log.d(TAG, "readLog: " + e.getMessage().toString());
        }
        return "";
    }

    /**
     * A null context makes this a no-op; otherwise the text is appended as one line.
     */
    public static synchronized void writeToLogFile(String text, Context context) {

        if (context != null) {
            File file = new File(context.getFilesDir() + File.separator + FILE_NAME);
            BufferedWriter buf;

            try {

                if (!file.exists()) {
                    file.createNewFile();
                }

                // The second argument true opens the file in append mode, so earlier entries are
                // kept.
                buf = new BufferedWriter(new FileWriter(file, true));
                buf.append(text);
                buf.newLine();
                buf.close();
            } catch (IOException e) {
                Log.d(TAG, "writeToLogFile: " + e.getMessage().toString());
            }
        }
    }

}

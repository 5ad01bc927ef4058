/*
 * Shows blocking one-button alerts and lets any part of the app request one through an ordered
 * broadcast. displayAlertDialog broadcasts the title and message. Each activity passed to register
 * gets its own AlertReceiver, tracked in a static map keyed by activity, and the first receiver to
 * get the broadcast aborts it and opens the dialog on its activity. Calls to register and
 * unregister must be paired for each activity; if no activity is registered, none of these
 * receivers shows the alert. Showing a dialog and confirming it each send an analytics event.
 */
package com.valsaro.pr.mytmobile.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.receiver.TMobileBroadcastReceiver;

import java.util.HashMap;

public class TmoAppAlertView {
    public static void showAlert(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    public static void showDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The dialog is not cancelable, so back presses and outside taps do not close it. Only Ok
        // closes it, so every dismissal goes through onOkClicked and its click event.
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        "Ok",
                        (dialog, id) -> onOkClicked(title, context, dialog, id));

        builder.create().show();

        Analytics.alertView(title, message, TmoAppAlertView.class);
    }

    public static void onOkClicked(String alertTitle, Context context, DialogInterface dialog, int id) {
        // The alert title passed in from showDialog identifies which alert was clicked in the
        // analytics event.
        Analytics.alertClickEvent(alertTitle, context.getString(R.string.home), context.getString(R.string.alert_element_location), "", TmoAppAlertView.class);
        dialog.cancel();
    }

    public static void displayAlertDialog(Context context, String title, String message) {
        // The action and the two extra keys must match the IntentFilter in registerAlertReceiver
        // and the extras read in onReceive, or no alert is shown.
        Intent intent = new Intent("TmobileApplication.INTENT_DISPLAY.ERROR");
        intent.putExtra("push.notification.TITLE", title);
        intent.putExtra("push.notification.MESSAGE", message);
        // Ordered delivery hands the intent to one receiver at a time, which is what lets
        // AlertReceiver stop it with abortBroadcast. The null permission places no requirement on
        // receivers.
        context.sendOrderedBroadcast(intent, null);
    }

    public static void register(Activity activity) {
        AlertReceiver.registerAlertReceiver(activity);
    }

    public static void unregister(Activity activity) {
        AlertReceiver.unregisterAlertReceiver(activity);
    }

    public static class AlertReceiver extends TMobileBroadcastReceiver {
        /**
         * Raw static map from Activity to its AlertReceiver. It keeps each activity referenced
         * until unregisterAlertReceiver removes it.
         */
        public static final HashMap receivers = new HashMap<>();
        public Context context;

        public AlertReceiver(Activity context) {
            this.context = context;
        }


        public static void registerAlertReceiver(Activity context) {
            // A second registration for the same activity is ignored, so each activity has at most
            // one receiver and handles each alert once.
            if (!receivers.containsKey(context)) {
                AlertReceiver receiver = new AlertReceiver(context);

                // The receiver is not exported, so only this app's broadcasts reach it. Before Android
                // 13 that is done by ContextCompat's signature permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, new IntentFilter("TmobileApplication.INTENT_DISPLAY.ERROR"), Context.RECEIVER_NOT_EXPORTED);
                }
                else {
                    ContextCompat.registerReceiver(context, receiver, new IntentFilter("TmobileApplication.INTENT_DISPLAY.ERROR"), ContextCompat.RECEIVER_NOT_EXPORTED);
                }

                receivers.put(context, receiver);
            }
        }

        public static  void unregisterAlertReceiver(Activity context) {
            // Skipping activities not in the map avoids calling unregisterReceiver for a receiver
            // that was never registered, which Android rejects with IllegalArgumentException.
            if (receivers.containsKey(context)) {
                AlertReceiver tempReceiver = (AlertReceiver) receivers.get(context);

                if (tempReceiver != null) {
                    context.unregisterReceiver(tempReceiver);
                    receivers.remove(context);
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent)  {
            // Aborting stops the ordered broadcast here, so when several activities are registered
            // only one of them shows the alert.
            abortBroadcast();
            // Uses the activity saved at registration, not the context passed to onReceive,
            // because the dialog needs an activity to attach to.
            TmoAppAlertView.showAlert(this.context,
                    intent.getStringExtra("push.notification.TITLE"),
                    intent.getStringExtra("push.notification.MESSAGE")
            );
        }
    }
}

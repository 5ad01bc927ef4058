/*
 * Shows a two-button AlertDialog and turns the user's response into broadcasts on the event bus
 * from AppInstances. The positive button sends the caller's positive event, and the negative
 * button and cancelling both send the negative event. Any dismissal also sends a DISMISSED event,
 * so subscribers usually see a response event and then DISMISSED.
 */
package com.valsaro.pr.mytmobile.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

/* Helper to display an AlertDialog and broadcast events based on the user's response. */

public final class AlertDialogBusEvents {

    /* Bus events */

    public static final String DISMISSED = "alertdialog.event.dismissed";
    public static final String CANCELED = "alertdialog.event.canceled";
    public static final String OPEN_SETTINGS_APP = "alertdialog.event.open.settings";

    /* ALERT DIALOG */
    public static AlertDialog show(Context context, String title, String message, String positiveEventLabel,
                                   String negativeEventLabel, final BusEvent positiveEventBusEvent, final BusEvent negativeEventBusEvent) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveEventLabel,
                (dialogInterface, i) -> AppInstances.Companion.getEventBus().broadcast(positiveEventBusEvent));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeEventLabel,
                (dialogInterface, i) -> {
                    AppInstances.Companion.getEventBus().broadcast(negativeEventBusEvent);
                    dialogInterface.dismiss();
                });
        // Pressing back or tapping outside cancels the dialog, and it reports the same negative
        // event as the negative button.
        dialog.setOnCancelListener(dialogInterface -> {
            AppInstances.Companion.getEventBus().broadcast(negativeEventBusEvent);
            dialogInterface.dismiss();
        });
        dialog.setOnDismissListener(dialogInterface -> AppInstances.Companion.getEventBus().broadcast(new BusEvent(DISMISSED)));
        dialog.show();

        Analytics.alertView(title, message,AlertDialogBusEvents.class);

        // If the caller closes the returned dialog from code, only DISMISSED is broadcast and no
        // response event.
        return dialog;
    }

    private AlertDialogBusEvents(){ }

}

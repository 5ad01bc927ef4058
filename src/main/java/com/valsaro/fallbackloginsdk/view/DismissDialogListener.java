/*
 * Dialog button listener that only dismisses the dialog whose button was clicked, whatever button
 * index it receives.
 */
package com.valsaro.fallbackloginsdk.view;

import android.content.DialogInterface;

@SuppressWarnings({"ALL", "ClassHasNoToStringMethod"})
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

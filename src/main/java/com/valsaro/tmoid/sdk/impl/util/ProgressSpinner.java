/*
 * Builds a non-cancelable progress dialog from the progress_dialog layout, and shows or dismisses
 * it only while its context is a live Activity. The constructor picks one of two looks: a
 * transparent window, or a window shown at once at 800 by 350 with the dialogcorner background and
 * visible progress text. A Store flag read through ProgressSpinnerSettings can then also remove
 * the dimming behind the dialog.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.valsaro.tmoid.helperlib.R;

public class ProgressSpinner {
    public Dialog dialog;
    public TextView progressText;
    public ProgressBar progressBar;
    public Context context;

    public ProgressSpinner(Context context, boolean isClearBackgroundOn) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(R.layout.progress_dialog);
        dialog = builder.create();
        // In this branch the dialog is not shown yet, and progressText and progressBar stay null.
        if (isClearBackgroundOn) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {

            // Shown before the lookups because the layout is inflated only once the dialog has
            // been created, which show does; earlier, findViewById would return null. The spinner
            // is therefore already on screen when this branch ends.
            dialog.show();
            progressText = dialog.findViewById(R.id.progress_text);
            progressBar = dialog.findViewById(R.id.pb);
            // The sizes are in pixels, so the on-screen size changes with screen density.
            dialog.getWindow().setLayout(800, 350);
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dialogcorner));
            progressText.setVisibility(View.VISIBLE);
        }

        ProgressSpinnerSettings progressSpinnerSettings = new ProgressSpinnerSettings(context);
        if (progressSpinnerSettings.isClearBackgroundEnabled()) {
            clearBackground();
        }
        dialog.setCancelable(false);
    }

    private boolean canUpdateUI() {
        // False for any context that isn't an Activity, so show and dismiss do nothing then.
        return (context instanceof Activity) && !((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed();
    }

    public void clearBackground() {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void dismiss() {
        if (canUpdateUI()) {
            dialog.hide();
            dialog.dismiss();
        }
    }

    public void show() {
        if (canUpdateUI()) {
            dialog.show();
        }
    }
}

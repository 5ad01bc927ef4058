/*
 * Wraps a Dialog with a transparent background that shows the spinner layout; the dialog is built
 * once in the constructor. show makes the spinner visible before showing the dialog, and hide
 * hides the dialog and then the spinner.
 */
package com.valsaro.pr.mytmobile.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.utils.TmoSpinner;

public class TmoProgressDialog {
    public Context context;
    public Dialog dialog;
    /**
     * Defaults to true; initDialog, which the constructor runs, passes this value to the dialog.
     */
    public boolean cancellable = true;

    public TmoSpinner spinner;

    public TmoProgressDialog(@NonNull Context context) {
        this.context = context;

        initDialog();
    }

    public final void initDialog() {
        this.dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.tmoapp_spinner);
            spinner = dialog.findViewById(R.id.tmo_spinner);

            // The dialog keeps the flag's value as it is at this moment.
            dialog.setCancelable(cancellable);
        }
    }

    public void hide() {
        dialog.hide();
        spinner.setVisibility(View.GONE);
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void show() {
        spinner.setVisibility(View.VISIBLE);
        dialog.show();
    }
}

/*
 * Shows one push message dialog at a time and keeps it in the static dialog field, so any caller
 * can dismiss it. showDialogButtons replaces a dialog that is showing and fills in the header and
 * message, hiding either one when it is null or empty. It wires accept and decline buttons that
 * call the listener and then dismiss. The dialog is not cancelable, so only the buttons or
 * dismissDialog close it.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.PushMessageActionsListener;

public class PushMessageDialog {
    public static Dialog dialog;

    public static void dismissDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that exists but is
        // hidden stays referenced.
        if (dialog != null)
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
    }

    public static void showDialogButtons(@NonNull Context context, @Nullable String header,
                                         @Nullable String message, boolean showAllowButton, final @Nullable PushMessageActionsListener listener) {
        // Only a dialog that is showing gets dismissed; the field is then overwritten by the new
        // one either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.push_message_dialog);
        dialog.setCancelable(false);

        TextView textView = dialog.findViewById(R.id.pushMessageHeader);
        textView.setText(header);
        textView.setVisibility(TextUtils.isEmpty(header)? View.GONE : View.VISIBLE);

        textView = dialog.findViewById(R.id.pushDetailMessage);
        textView.setText(message);
        textView.setVisibility(TextUtils.isEmpty(message)? View.GONE : View.VISIBLE);

        Button button = dialog.findViewById(R.id.btn_pos);
        // The accept button is hidden when showAllowButton is false, while the decline button is
        // always shown.
        button.setVisibility(showAllowButton ? View.VISIBLE : View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismissal, so it still finds the dialog in the
                    // static field.
                    listener.onAcceptClick();
                }
                dismissDialog();
            }
        });

        button = dialog.findViewById(R.id.btn_neg);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeclineClick();
                }
                dismissDialog();
            }
        });

        dialog.show();
    }
}

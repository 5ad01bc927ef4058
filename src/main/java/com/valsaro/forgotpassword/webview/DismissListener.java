/*
 * Dismisses whichever dialog its button belongs to, without checking which button was pressed.
 */
package com.valsaro.forgotpassword.webview;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

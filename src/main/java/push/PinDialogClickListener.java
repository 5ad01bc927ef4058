/*
 * Click handler for the pin dialog's button. It dismisses the dialog and builds an analytics
 * alert-click event with the incorrect-pin text, the "Ok" label and the activity's page id.
 */
package push;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.view.PinActivity;

public final class PinDialogClickListener implements DialogInterface.OnClickListener {

    @NonNull public final PinActivity activity;

    public PinDialogClickListener(@NonNull final PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // With a null dialog, nothing is dismissed and no event is built.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
            TmoAnalytics.alertClickEvent(activity.getString(R.string.incorrect_pin_two_times), "Ok",  "page", activity.pageId).build();
        }
    }
}

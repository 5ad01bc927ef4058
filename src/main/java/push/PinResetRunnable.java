package push;

import android.view.View;

import androidx.annotation.NonNull;

import com.valsaro.pushhandlersdk.view.PinActivity;

/**
 * Puts the pin screen back into its idle state and closes it; it is posted to run later on the
 * activity.
 */
public final class PinResetRunnable implements Runnable {

    @NonNull public final PinActivity activity;

    public PinResetRunnable(@NonNull final PinActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the views, clears the pin fields and finishes the activity.
     */
    @Override
    public final void run() {
        activity.binding.firstProgressBar.setVisibility(View.GONE);
        activity.binding.descriptionText.setVisibility(View.GONE);
        // The pin field is emptied before finish so no typed pin stays in the view.
        activity.binding.pinInput.setText("");
        activity.finish();
    }
}

/*
 * Drives one fingerprint scan through the platform FingerprintManager and reflects its progress in
 * an icon and a status text. startListening begins authentication with a new cancellation signal
 * and stopListening cancels it. Success, hard errors and failed matches are forwarded to the
 * Callback. Help messages and failed matches show a warning that reverts to the hint after a short
 * delay.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

@TargetApi(23)
public class FpUiHandler extends FingerprintManager.AuthenticationCallback {

    public final FingerprintManager fingerprintManager;
    public final ImageView iconView;
    public final TextView statusView;
    public final Callback callback;
    public CancellationSignal cancellationSignal;

    /**
     * Set by stopListening so that the error the platform raises for the cancellation is not
     * forwarded to the callback.
     */
    public boolean stopped;

    /**
     * Creates a handler that shows the fingerprint status in the given views
     * and reports the outcome to the callback.
     */
    public FpUiHandler(ImageView iconView, TextView statusView, Callback callback) {
        fingerprintManager =  iconView.getContext().getSystemService(FingerprintManager.class);
        this.iconView = iconView;
        this.statusView = statusView;
        this.callback = callback;
    }

    /**
     * Restores the hint colour, hint text and normal icon after a warning.
     */
    public final Runnable resetHintRunnable = new Runnable() {
        @Override
        public void run() {
            statusView.setTextColor(statusView.getResources().getColor(R.color.nnl_hint_color, null));
            statusView.setText(statusView.getResources().getString(R.string.nnl_asm_native_fps_hint));
            iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic);
        }
    };

    /**
     * Sets the error message and icon
     */
    public final void showError(CharSequence error) {
        iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic_fingerprint_error);
        statusView.setText(error);
        statusView.setTextColor(statusView.getResources().getColor(R.color.nnl_warning_color, null));
        // Cancelling the pending reset first means each new warning stays for a full 1600 ms
        // instead of being cleared early by a reset queued for an earlier one.
        statusView.removeCallbacks(resetHintRunnable);
        statusView.postDelayed(resetHintRunnable, 1600);
        statusView.announceForAccessibility(error);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errorString) {
        // Errors after stopListening are dropped, so the callback does not react to the
        // cancellation it caused.
        if (!stopped) {
            callback.onError(errMsgId);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A non-matching finger is not final: the warning is shown, the callback is told, and the
        // sensor keeps listening.
        showError(iconView.getResources().getString(R.string.nnl_asm_native_fps_not_recognized));
        callback.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticated(result);
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        boolean fingerprintAvailable = fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
        // With no hardware or no enrolled fingers this returns silently, no signal is created and
        // the callback never fires.
        if (!fingerprintAvailable) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        // Cleared before authenticate so that errors from this new session are forwarded again.
        stopped = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */,
                this, null);
        iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic);
    }

    public void stopListening() {
        // Does nothing when not listening, so repeated calls are harmless.
        if (cancellationSignal != null) {
            stopped = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public interface Callback {

        void onAuthenticated(FingerprintManager.AuthenticationResult result);
        void onError(int errorCode);
        void onAuthenticationFailed();
    }
}

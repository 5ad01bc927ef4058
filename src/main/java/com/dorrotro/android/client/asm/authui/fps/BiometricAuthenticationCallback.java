/*
 * Receives the platform biometric prompt's asynchronous outcome and passes it to a waiting thread
 * through a shared BiometricResultHolder. Success stores the crypto object's signature and
 * SUCCESS, while errors map platform error codes to matcher results. Both paths then release the
 * holder's semaphore. A 60-second countdown starts at construction and restarts on each rejected
 * attempt. When it expires, it only cancels the prompt through the cancellation signal; it writes
 * no result and does not release the semaphore. The signal is created here and must be fetched
 * with getCancellationSignal before a timeout or error nulls it.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.CountDownTimer;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.Logger;

/**
 * This class implements the AuthenticationCallback to receive asynch callbacks from the native
 * BiometricPrompt
 */
@TargetApi(28)
public class BiometricAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
    public static final String TAG = BiometricAuthenticationCallback.class.getSimpleName();

    /**
     * Shared with the thread blocked on its semaphore, so result and signature are written before
     * each release.
     */
    public final BiometricMatcher.BiometricResultHolder matcherResult;
    public final CountDownTimer timeoutTimer;
    public CancellationSignal cancellationSignal;

    public BiometricAuthenticationCallback(BiometricMatcher.BiometricResultHolder matcherResult) {
        this.matcherResult = matcherResult;
        cancellationSignal = new CancellationSignal();
        //noinspection SuspiciousNameCombination
        timeoutTimer = new CountDownTimer(60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                // Locks on the holder's semaphore object while checking and clearing the signal.
                synchronized (matcherResult.semaphore) {
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                        // Nulled so a later error callback skips cancelling again.
                        cancellationSignal = null;
                    }
                    Logger.d("Timer", "Time out: Biometric dialog is closed");
                }
            }
        };
        timeoutTimer.start();
    }

    public CancellationSignal getCancellationSignal() {
        return cancellationSignal;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);

        // Stopped so the timeout cannot cancel anything after a result is delivered.
        timeoutTimer.cancel();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        // An error result never carries a signature.
        matcherResult.signature = null;
        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
                matcherResult.result = IMatcher.RESULT.TIMEOUT;
                break;
            // Both temporary and permanent lockout become USER_LOCKOUT.
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                matcherResult.result = IMatcher.RESULT.USER_LOCKOUT;
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                matcherResult.result = IMatcher.RESULT.SYSTEM_CANCELED;
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                matcherResult.result = IMatcher.RESULT.USER_NOT_ENROLLED;
                break;
            // The matcher's negative button also calls this method with this code, so pressing
            // cancel yields CANCEL.
            case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                matcherResult.result = IMatcher.RESULT.CANCEL;
                break;
            // Any other platform code becomes ERRORAUTH.
            default:
                matcherResult.result = IMatcher.RESULT.ERRORAUTH;
        }
        matcherResult.semaphore.release();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();

        // A rejected attempt keeps the prompt open, and the restart gives the user another full 60
        // seconds.
        timeoutTimer.cancel();
        timeoutTimer.start();
        Logger.d(TAG, "timeout is restarted");
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        // Nothing to do here
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);

        timeoutTimer.cancel();
        // Without a crypto object, for example on the weak-matcher path, the signature stays null.
        if (result.getCryptoObject() != null) {
            matcherResult.signature = result.getCryptoObject().getSignature();
        }
        matcherResult.result = IMatcher.RESULT.SUCCESS;
        matcherResult.semaphore.release();
    }

}

/*
 * Hosts a fingerprint UI fragment for a registration or authentication run launched through
 * ActivityStarter, and reports the outcome as an FpMatcher.ActivityStarterResult before finishing.
 * onCreate reads prompt, fallback and show-when-locked extras. On first start it binds itself to
 * ActivityStarter, decodes the action and takes the Signature from the incoming ActivityParams. It
 * then either reports a lockout or shows the fragment with a crypto object and description. Back
 * press, lockout, pause and resume on a locked device all go through onCompleted. onCompleted
 * turns an Inactive starter state into TIMEOUT and downgrades a SUCCESS lacking a crypto object to
 * ERRORAUTH.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ShowWhenLocked;

import java.security.Signature;

public class FpActivity extends FragmentActivity {

    public static final String TAG = FpActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate; FPS_ACTION holds the ordinal of an FPS_ACTION value.
     */
    public static final String KEY_FPS_ACTION = "FPS_ACTION";
    public static final String KEY_IN_TRANSACTION_TEXT = "TRANS_TEXT";
    public static final String KEY_FALLBACK_TEXT = "KEY_FALLBACK_TEXT";
    public static final String KEY_PROMPT_TEXT = "KEY_PROMPT_TEXT";
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    /**
     * Taken from ActivityParams in onCreate and wrapped in a FingerprintManager.CryptoObject each
     * time the fragment is shown.
     */
    public Signature cryptoSignature;
    public FPS_ACTION action;
    public String transactionText = null;
    /**
     * Set once the window is attached; onPause uses it to decide whether a pause cancels the run.
     */
    public boolean mAttachedToWindow = false;
    public String fallbackText = null;
    public String promptText = null;
    public boolean showWhenLocked = false;

    /**
     * ACTION_MAX is the default when the intent has no action extra.
     */
    public enum FPS_ACTION {
        REGISTER, AUTHENTICATE, ACTION_MAX
    }

    public final void showAuthenticationFragment() {
        Logger.d(TAG, "showAuthenticationFragment");

        FragmentManager manager = getSupportFragmentManager();

        // Reuses the fragment by tag, so a repeated call, such as after a permission grant, does
        // not add a second one.
        FpAuthUiFragment fragment = (FpAuthUiFragment) manager.findFragmentByTag("FPSFragment");
        if (fragment == null) {
            //No previous instances of the fragment. Create a new one
            fragment = new FpAuthUiFragment();
            manager.beginTransaction().add(fragment, "FPSFragment").commit();
        }
        fragment.setCryptoObject(new FingerprintManager.CryptoObject(cryptoSignature));

        // Precedence is a non-empty promptText, then the registration default, then the
        // transaction default, then the authentication default. For example, an empty promptText
        // with AUTHENTICATE and no transaction text takes the authentication default.
        String description;
        if (promptText != null && !promptText.isEmpty()) {
            description = promptText;
        } else {
            if (FPS_ACTION.REGISTER.equals(action)) {
                description = getString(R.string.nnl_asm_reg_default_prompt);
            } else if (transactionText != null) {
                description = getString(R.string.nnl_asm_trans_default_prompt);
            } else {
                // Only plain authentication sets the fallback title, and it returns early so the
                // shared setter below is skipped.
                fragment.setDescriptionText(getString(R.string.nnl_asm_auth_default_prompt));
                if (fallbackText != null) {
                    fragment.setFallbackTitle(fallbackText);
                }
                return;
            }
        }
        fragment.setDescriptionText(description);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i(TAG, "onAttachedToWindow");
        mAttachedToWindow = true;
    }

    @Override
    public void onBackPressed() {
        Logger.v(TAG, "onBackPressed");

        // Back is reported as a user cancel.
        onCompleted(IMatcher.RESULT.CANCEL, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onCompleted(IMatcher.RESULT authSuccess, FingerprintManager.AuthenticationResult authResult) {

        ActivityStarter.State state = ActivityStarter.getState(getIntent());
        // In case of Activity was finished because Inactive state (timeout), the result code should
        // be set to RESULT.TIMEOUT
        if (state == ActivityStarter.State.New) {
            // New means ActivityStarter.setActivity was never called for this intent.
            throw new IllegalStateException("Illegal ActivityStarter state, should call ActivityStarter.setActivity first");
        } else if (state == ActivityStarter.State.Inactive) {
            // Inactive overrides whatever result was passed with TIMEOUT. The state is promoted so
            // the result is still recorded below.
            authSuccess = IMatcher.RESULT.TIMEOUT;
            // Set state to started in order to prevent next condition fail on this state
            state = ActivityStarter.State.Started;
        }

        Logger.d(TAG, "Activity: " + this + " onCompleted, authSuccess = " + authSuccess);
        // In Completed state no result is written; the activity only finishes.
        if (state == ActivityStarter.State.Started) {
            FpMatcher.ActivityStarterResult result = new FpMatcher.ActivityStarterResult();
            result.Result = authSuccess;

            // SUCCESS needs the platform crypto object. For example, SUCCESS with a null
            // authResult is reported as ERRORAUTH with a null cryptoObject.
            if (authSuccess == IMatcher.RESULT.SUCCESS) {
                FingerprintManager.CryptoObject crObj = null;
                if ((authResult != null) && (authResult.getCryptoObject() != null)) {
                    crObj = authResult.getCryptoObject();
                } else {
                    result.Result = IMatcher.RESULT.ERRORAUTH;
                }
                result.cryptoObject = crObj;
            }
            ActivityStarter.setResult(getIntent(), result);
        }
        // Every non-throwing path ends the activity.
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fallbackText = getIntent().getStringExtra(KEY_FALLBACK_TEXT);
        promptText = getIntent().getStringExtra(KEY_PROMPT_TEXT);
        // When set, the lock-screen checks in onPause and onResume no longer end the run.
        if (getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false)) {
            showWhenLocked = true;
            ShowWhenLocked.enable(this);
        }

        setContentView(R.layout.nnl_asm_native_fps_activity_main);

        Intent intent = getIntent();
        // New is a first launch, Started is a recreation while running, and Completed is a
        // recreation after the result was set.
        switch (ActivityStarter.getState(intent)) {
            case New:
                ActivityStarter.setActivity(this, intent);
                // A missing extra gives the ACTION_MAX ordinal.
                action = FPS_ACTION.values()[intent.getIntExtra(KEY_FPS_ACTION, FPS_ACTION.ACTION_MAX.ordinal())];
                // With ACTION_MAX no fragment is shown and no result is written.
                if (FPS_ACTION.ACTION_MAX.equals(action)) {
                    // Do nothing. Invalid invocation.
                    return;
                }

                // Set up the crypto object for later. The object will be authenticated by use
                // of the fingerprint.
                transactionText = intent.getStringExtra(KEY_IN_TRANSACTION_TEXT);
                if (transactionText != null) {
                    Logger.d(TAG, "Transaction Text: " + transactionText);
                }

                Logger.d(TAG, "Starting Identify and Sign Action");

                FpMatcher.ActivityParams params = (FpMatcher.ActivityParams) ActivityStarter.getIncomingData(getIntent());
                cryptoSignature = params.signature;
                // Without a signature, no fragment is shown and no result is written.
                if (cryptoSignature == null) {
                    Logger.e(TAG, "Signature crypto object is null");
                    return;
                }

                // A lockout is reported at once without showing any UI.
                if (params.lockedOut) {
                    Logger.e(TAG, "FPMatcher.UserLockout");
                    onCompleted(IMatcher.RESULT.USER_LOCKOUT, null);
                    return;
                }

                showAuthenticationFragment();
                break;

            case Started:
                // Rebinds ActivityStarter to this new instance so later results reach the same
                // request.
                ActivityStarter.setActivity(this, intent);
                break;

            case Completed:
                Logger.e(TAG, "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");

        super.onPause();
        // Without show-when-locked, pausing reports SYSTEM_CANCELED if the device is locked or the
        // window had been attached.
        if (!showWhenLocked && (isDeviceLocked() || mAttachedToWindow)) {
            onCompleted(IMatcher.RESULT.SYSTEM_CANCELED, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 with the first permission granted shows the fragment.
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.d(TAG, "FPS permission granted, performing authentication");
            showAuthenticationFragment();
        } else {
            Logger.d(TAG, "FPS permission not granted");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming onto a locked screen without show-when-locked ends the run as CANCEL.
        if (isDeviceLocked() && !showWhenLocked) {
            onCompleted(IMatcher.RESULT.CANCEL, null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void resetInactivityTimer() {
        // Restarts the inactivity timeout that ActivityStarter tracks for this intent.
        ActivityStarter.resetTimeout(getIntent());
    }

    public boolean isDeviceLocked() {
        KeyguardManager kgm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is showing.
        return kgm.isKeyguardLocked();
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }
}

/*
 * Runs one fingerprint prompt for FpActivity, as a bottom sheet or a plain dialog, and records the
 * outcome in result. The host sets the crypto object, description and fallback title through the
 * setters before the view is created. onCreateView then either shows a no-fingerprint error or
 * starts an FpUiHandler, which calls back into onAuthenticated, onAuthenticationFailed or onError.
 * The buttons and these callbacks set result and dismiss, while onPause stops listening and hands
 * result and authenticationResult to FpActivity.onCompleted. Each FpUiHandler callback also resets
 * the activity's inactivity timer, and uiConfig picks the dialog type and the per-device display
 * mode.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.Dialog;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.Logger;

public class FpAuthUiFragment extends BottomSheetDialogFragment implements TextView.OnEditorActionListener, FpUiHandler.Callback {
    public static final String TAG = FpAuthUiFragment.class.getSimpleName();
    public Button fallbackButton = null;
    public ImageView fingerprintIcon = null;
    public FpUiHandler uiHandler = null;
    public FingerprintManager.CryptoObject cryptoObject = null;
    public String descriptionText = null;
    public String fallbackTitle = null;
    /**
     * Starts as SYSTEM_CANCELED, so a pause before any button or sensor outcome reports a system
     * cancel to the activity.
     */
    public IMatcher.RESULT result = IMatcher.RESULT.SYSTEM_CANCELED;
    public FingerprintManager.AuthenticationResult authenticationResult = null;

    public FingerprintUIConfig uiConfig;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent of the inflated view is the sheet container; making it transparent leaves
        // only the inflated layout's own drawing visible.
        View bottomSheet = (View) getView().getParent();
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAuthenticated(FingerprintManager.AuthenticationResult result) {
        // Every sensor callback resets the activity's inactivity timer, because the user is still
        // interacting with the prompt.
        if(getActivity() != null) {
            ((FpActivity)getActivity()).resetInactivityTimer();
        }
        this.result = IMatcher.RESULT.SUCCESS;
        this.authenticationResult = result;
        dismiss();
    }

    @Override
    public void onAuthenticationFailed() {
        // fallbackButton is only non-null when onCreateView found a non-blank fallbackTitle, so a
        // failed match reveals the fallback option only when one was configured.
        if(getActivity() != null) {
            ((FpActivity)getActivity()).resetInactivityTimer();
        }
        // Enable fallback button if present
        if (fallbackButton != null) fallbackButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here because onCreateDialog, onViewCreated and onStart all read uiConfig, and
        // onCreate runs before each of them.
        uiConfig = FingerprintUIConfig.getConfig(getContext());
        // Retaining the instance keeps result, cryptoObject and the other fields across
        // configuration changes instead of resetting them to their defaults.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState){

        Dialog dialog;

        if(uiConfig.useBottomSheetDialog){
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // setStyle must come before getTheme on the next line, otherwise the plain Dialog
            // would be built without the fingerprint dialog theme.
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NNLFPDialogTheme);
            dialog = new Dialog(getActivity(), getTheme());
        }

        FpActivity baseActivity = (FpActivity) getActivity();
        // The window flags are added only when the caller requested show-when-locked and the
        // device is actually locked.
        if (baseActivity.isShowWhenLocked() && baseActivity.isDeviceLocked()) {
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.nnl_asm_native_fps_dialog_container, container, false);
        View fingerprintContainer = v.findViewById(R.id.fingerprint_container);
        Button cancelButton = v.findViewById(R.id.ok_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = IMatcher.RESULT.CANCEL;
                dismiss();
            }
        });
        fingerprintIcon = fingerprintContainer.findViewById(R.id.fingerprint_icon);
        // A null crypto object means there is nothing to sign, so the error screen is shown and
        // the cancel button turns into an OK button that reports USER_NOT_ENROLLED.
        if (cryptoObject == null) {
            // Init error UI
            result = IMatcher.RESULT.USER_NOT_ENROLLED;
            TextView noFpView = fingerprintContainer.findViewById(R.id.fingerprint_status);
            noFpView.setText(R.string.nnl_asm_native_fps_no_fp_template);
            cancelButton.setText(R.string.nnl_asm_native_fps_ok);
            // This overrides any description passed through setDescriptionText.
            descriptionText = getString(R.string.nnl_asm_native_fps_error_description);
        }
        else {
            // Init fingerprint UI
            if (fallbackTitle != null && !fallbackTitle.trim().isEmpty()) {
                // Init fallback button if present
                fallbackButton = v.findViewById(R.id.fallback_button);
                fallbackButton.setText(fallbackTitle);
                fallbackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        result = IMatcher.RESULT.FALLBACK;
                        dismiss();
                    }
                });
            }
            // Listening starts here, so the sensor is active as soon as the view exists. uiHandler
            // stays null on the error path, which onPause checks before stopping it.
            cancelButton.setText(R.string.nnl_asm_native_fps_cancel);
            uiHandler = new FpUiHandler(fingerprintIcon, v.findViewById(R.id.fingerprint_status), this);
            uiHandler.startListening(cryptoObject);
        }
        getDialog().setTitle(getString(R.string.nnl_asm_native_fps_title));

        TextView descriptionTextView = fingerprintContainer.findViewById(R.id.fingerprint_description);
        // Shows either the caller's text or the error description; it is null when the setter was
        // never called and the error path was not taken.
        descriptionTextView.setText(descriptionText);

        return v;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the IME "Go" action and lets every other editor action fall through.
        return actionId == EditorInfo.IME_ACTION_GO;
    }

    @Override
    public void onError(int errorCode) {
        Logger.e(TAG, "Fingerprint returned error code: " + errorCode);
        if(getActivity() != null) {
            ((FpActivity)getActivity()).resetInactivityTimer();
        }
        // Maps the platform error code to a matcher result. For example, both temporary and
        // permanent lockout give USER_LOCKOUT, and any code not listed, such as a hardware error,
        // gives ERRORAUTH.
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                result = IMatcher.RESULT.SYSTEM_CANCELED;
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                result = IMatcher.RESULT.USER_LOCKOUT;
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                result = IMatcher.RESULT.USER_LOCKOUT;
                break;
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                result = IMatcher.RESULT.CANCEL;
                break;
            default:
                result = IMatcher.RESULT.ERRORAUTH;
        }
        dismiss();
    }

    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");
        super.onPause();
        // Nothing is reported while the activity is not attached to its window.
        if (!((FpActivity) getActivity()).mAttachedToWindow) return;
        if (uiHandler!= null) uiHandler.stopListening();
        ((FpActivity)getActivity()).onCompleted(result, authenticationResult);
        dismiss();
    }

    @Override
    public void onStart () {
        super.onStart();

        // "hide" keeps the dialog but hides it, so listening continues without visible UI;
        // "no_icon" only hides the fingerprint image.
        String uiMode = uiConfig.getModeForDeviceIfExists(getContext());

        if(uiMode.equalsIgnoreCase("hide")){
            getDialog().hide();
        } else if(uiMode.equalsIgnoreCase("no_icon")){
            fingerprintIcon.findViewById(R.id.fingerprint_icon).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(uiConfig.useBottomSheetDialog) {
            // The listener is never removed, so it runs on every layout pass and re-expands the
            // sheet each time.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // A peek height of zero means the sheet has no partially collapsed state to
                    // fall back to.
                    mBehavior.setPeekHeight(0);


                }
            });
        }
    }

    /**
     * These three setters must be called before onCreateView, which reads all of their values once
     * when it builds the UI.
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setFallbackTitle(String title) {
        this.fallbackTitle = title;
    }
}
